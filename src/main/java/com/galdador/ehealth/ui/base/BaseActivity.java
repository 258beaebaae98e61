/*
 * Provides the shared base screen that other activities extend: in onCreate it reads the server
 * URL and company ID from the application object, picks a theme style named after the company,
 * inflates the common frame and registers the activity with AppManager. Subclasses then call
 * setContent to put their own layout into that frame, which also sets up the toolbar and runs the
 * annotation-based function injection. The class also manages one reusable loading dialog, fetches
 * and displays notices from the server, and adds support and help menu entries for logged-in
 * users.
 */
package com.galdador.ehealth.ui.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdador.ehealth.R;
import com.galdador.ehealth.annotation.ActivityUtils;
import com.galdador.ehealth.annotation.Function;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.app.AppContext;
import com.galdador.ehealth.app.AppManager;
import com.galdador.ehealth.response.CommonResponse;
import com.galdador.ehealth.ui.more.HelpActivity;
import com.galdador.ehealth.ui.more.chat.ChatActivity;
import com.galdador.model.NoticeConfig;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.LogUtils;
import com.galdador.view.LoadingDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Subscriber;

@Function
@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {
    public AppContext appContext;

    /**
     * Copied from AppContext once in onCreate, so subclasses may read it only after calling
     * super.onCreate.
     */
    public String url;
    public String compid;
    public LoadingDialog dialog;
    public String meeting_url;
    /**
     * Read by initTop, so a subclass must set it before calling setContent for it to affect the
     * toolbar.
     */
    public Boolean showBack = true;
    /**
     * SplashActivity sets this to false before calling super.onCreate.
     */
    public Boolean requireLogin = true;
    protected Toolbar toolbar;
    private ImageView toolbarImage;
    private TextView toolbarTitle;


    public RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast is valid only if the manifest's application class is AppContext.
        appContext = (AppContext) getApplicationContext();
        //这两个变量不是全局变量，也不是私有变量，作为对外服务
        url = appContext.getHttpUrl();
        compid = appContext.getCompID();
        meeting_url = "http://203.0.113.10:8088/";

        //设置Application默认Theme
        ApplicationInfo appInfo = getApplicationInfo();
        int themeID;
        // 如果公司是PH使用单独的主题样式
        if (appContext.getPH()) {
            themeID = getResources().getIdentifier("PH", "style", appInfo.packageName);
        } else {
            themeID = getResources().getIdentifier(compid, "style", appInfo.packageName);
        }
        // The theme must be set before setContentView so the inflated base layout picks up the
        // company style.
        setTheme(themeID);
        // Hook that runs after the company theme, letting subclasses layer extra styles on top of
        // it.
        setAdditionTheme();

        setContentView(R.layout.activity_base);

        //将Activity加入Activity栈
        AppManager.getAppManager().addActivity(this);

        rxPermissions = RxPermissions.getInstance(this);
        rxPermissions.setLogging(true);
    }

    /**
     * funcName is passed through to the notice request; the result only has an effect when the
     * server returns result code 0.
     */
    public void getNotice(String funcName) {
        AppApi.getInstance().getNoticeMessage(new Subscriber<CommonResponse<NoticeConfig>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonResponse<NoticeConfig> noticeConfigCommonResponse) {
                if (noticeConfigCommonResponse.getResult().getResultCode() == 0) {
                    NoticeConfig config = noticeConfigCommonResponse.getModel();
                    // Only the two notice types below are handled; any other type value is
                    // ignored.
                    switch (config.getNOTICE_TYPE()) {
                        case "DIALOG_NOTICE":
                            DialogUtil.showNoticeDialog(BaseActivity.this, noticeConfigCommonResponse.getModel().getMESSAGE());
                            break;
                        case "INLINE_NOTICE":
                            // Inline notices need a TextView with id notice in the subclass's
                            // layout, and the message is rendered as HTML.
                            TextView noticeView = findViewById(R.id.notice);
                            if (noticeView != null) {
                                noticeView.setVisibility(View.VISIBLE);
                                noticeView.setText(Html.fromHtml(noticeConfigCommonResponse.getModel().getMESSAGE()));
                            } else {
                                LogUtils.v(BaseActivity.this.getClass().getName() + "视图中没有id为notice的TextView");
                            }
                            break;
                    }

                }
            }
        }, funcName);
    }

    protected void setAdditionTheme() {

    }

    @Override
    protected void onDestroy() {
        // hideLoadingDialog skips a finishing activity, so a dialog still showing is dismissed here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    /**
     * Creates the dialog lazily on first use and reuses it afterwards; nothing is shown while the
     * activity is finishing.
     */
    public void showLoadingDialog() {
        if (!this.isFinishing()) {
            if (dialog == null) {
                dialog = new LoadingDialog(this);
                dialog.show();
            } else if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public void hideLoadingDialog() {
        if (!this.isFinishing() && dialog != null) {
            // Dismissal errors are printed and swallowed so that hiding the dialog never crashes
            // the screen.
            try {
                dialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Uses the toolbar, toolbar image and title views, which this method looks up by id each time
     * it is called.
     */
    protected void initTop(String title) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbarImage = findViewById(R.id.toolbarImage);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbar.setBackgroundColor(getResources().getColor(R.color.red));
        toolbarTitle.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            toolbarTitle.setText(title);
        }
        // With back enabled, the toolbar image is hidden and a back arrow calls goBack; otherwise
        // the image is shown and there is no navigation icon.
        if (showBack) {
            toolbarImage.setVisibility(View.GONE);
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
        } else {
            toolbarImage.setVisibility(View.VISIBLE);
        }
        // The default action bar title is turned off so only the custom toolbarTitle text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * Requires that onCreate has already inflated activity_base, since R.id.content is looked up
     * there; the previous content is removed first so a second call replaces it.
     */
    protected void setContent(int contentResId, String title) {
        LinearLayout content = findViewById(R.id.content);
        content.removeAllViews();
        // Inflated with the container as parent but not attached, so the layout params come from
        // the container before addView.
        View contentView = getLayoutInflater().inflate(contentResId, content, false);
        content.addView(contentView);
        initTop(title);
        // Runs after the content and toolbar exist, so injection can see the subclass's views.
        ActivityUtils.injectFunction(this);
    }


    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With exactly one inflated item, it is shown in the toolbar if there is room.
        if (menu != null && menu.size() == 1) {
            menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        // The extra items appear only when getUser_2 returns a user; the support chat item is
        // skipped for a fixed list of company IDs, while help is always added.
        if (appContext.getUser_2() != null) {
            if (!(appContext.getCompID().equals("PH") || appContext.getCompID().equals("C000006_SH") ||
                    appContext.getCompID().equals("C000016") || appContext.getCompID().equals("C000016_HKWS") ||
                        appContext.getCompID().equals("C000018_BD"))) {
                // Item ids 10 and 11 in group 2 are the ones onOptionsItemSelected checks.
                menu.add(2, 10, 1, "咨询客服");
            }

            menu.add(2, 11, 2, "帮助中心");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == 10) {
            Intent intent = new Intent(this, ChatActivity.class);
            startActivity(intent);
        } else if (id == 11) {
            Intent intent = new Intent(this, HelpActivity.class);
            startActivity(intent);
        }

        // Super still runs after starting the matching activity, so other handlers see the
        // selection too.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);

    }

    protected void goBack() {
        AppManager.getAppManager().finishActivity(this);
    }
}
