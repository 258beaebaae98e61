/*
 * Fetches the latest version from AppApi and compares its numeric code with the installed
 * versionCode. If the server's code is greater, it shows a dialog whose button opens the download
 * URL in a viewer. checkUpdate picks the subscriber: a manual check shows loading, then a toast or
 * an error, while an automatic check drops errors and stays quiet when no update exists. Both
 * paths end in handle, which owns the comparison and the UI.
 */
package com.galdador.ehealth.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.galdador.ehealth.api.ApiException;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.model.TVersionInfo;

import rx.Subscriber;

/** Asks the server for the latest version and offers to open its download link when it is newer. */
public class UpdateManager {
    private final Context context;

    public UpdateManager(Context context) { this.context = context; }

    /** manual: show a loading dialog and report "up to date"; otherwise silent, errors ignored. */
    public void checkUpdate(final boolean manual) {
        Subscriber<TVersionInfo> subscriber;
        if (manual) {
            // LoadingSubscriber supplies the loading dialog and the default error handling used
            // for errors other than ApiException.
            subscriber = new LoadingSubscriber<TVersionInfo>(context) {
                @Override
                public void onNext(TVersionInfo info) { handle(info, true); }

                @Override
                public void onError(Throwable e) {
                    // An ApiException is taken to mean the server has no newer build, so the
                    // dialog is hidden and handle(null) shows the "up to date" toast instead of an
                    // error.
                    if (e instanceof ApiException) { // server: no newer build
                        hideLoading();
                        handle(null, true);
                    } else {
                        super.onError(e);
                    }
                }
            };
        } else {
            // Silent path for background checks: completion and every error are ignored, and only
            // a newer version produces a dialog.
            subscriber = new Subscriber<TVersionInfo>() {
                @Override public void onCompleted() { }
                @Override public void onError(Throwable e) { }
                @Override public void onNext(TVersionInfo info) { handle(info, false); }
            };
        }
        AppApi.getInstance().getLastVersion(subscriber);
    }

    private void handle(final TVersionInfo info, boolean manual) {
        // Example: VERSION_CODE " 12 " parses to 12. An installed 11 shows the dialog, while an
        // installed 12 falls through to the toast or, when not manual, nothing. A null or
        // unparsable code gives -1, which is never newer.
        if (info != null && parse(info.getVERSION_CODE()) > installedVersionCode()) {
            new AlertDialog.Builder(context)
                    .setTitle("发现新版本")
                    .setMessage(info.getDESCRIPTION())
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDOWNLOAD_URL()));
                            // NEW_TASK is needed because context may not be an Activity, and
                            // starting an activity from another kind of Context needs this flag.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton("以后再说", null)
                    .show();
        } else if (manual) {
            Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    private static int parse(Object versionCode) {
        try {
            return versionCode == null ? -1 : Integer.parseInt(String.valueOf(versionCode).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @SuppressWarnings("deprecation")
    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // If the installed code can't be read, MAX_VALUE makes every server code look older,
            // so a failed lookup never prompts an update.
            return Integer.MAX_VALUE;
        }
    }
}
