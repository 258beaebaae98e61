/*
 * Ties a LoadingDialog to the lifetime of an rx subscription. onStart shows the dialog, and
 * onCompleted and onError hide it. onError also logs the failure and shows it in a toast. The
 * dialog is given this subscriber as its LoadingCancelListener, and that listener's onCancel
 * unsubscribes from the source.
 */
package com.galdador.ehealth.api.subscriber;

import android.content.Context;
import android.widget.Toast;

import com.galdador.utils.LogUtils;
import com.galdador.view.LoadingCancelListener;
import com.galdador.view.LoadingDialog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ConcurrentModificationException;

import rx.Subscriber;

public abstract class LoadingSubscriber<T> extends Subscriber<T> implements LoadingCancelListener {
    private Context context;
    private LoadingDialog mLoadingDialog;

    public LoadingSubscriber(Context context) {
        this.context = context;
        this.mLoadingDialog = new LoadingDialog(context, this);
    }

    public void showLoading() {
        // A null dialog is rebuilt before it is shown, and the isShowing check keeps an existing
        // dialog from being shown twice.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(context, this);
            mLoadingDialog.show();
        } else {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            // A failed dismiss is only printed, so hiding never stops onCompleted or onError from
            // finishing.
            try {
                mLoadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        showLoading();
    }

    @Override
    public void onCompleted() {
        hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        LogUtils.e("onError", e);
        if (e instanceof ConnectException
                || e instanceof SocketTimeoutException) {
            // Connection and timeout failures show a fixed network message instead of the
            // exception text.
            Toast.makeText(context, "请检查网络连接是否正常!", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConcurrentModificationException) {
            // no message shown for this error
        } else {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel() {
        // The guard keeps repeated cancels from unsubscribing twice. The dialog itself is not
        // hidden here.
        if (!this.isUnsubscribed()) {
            LogUtils.v("cancel");
            this.unsubscribe();
        }
    }


}
