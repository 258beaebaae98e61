/*
 * Each row of the More tab is wired by ButterKnife's @OnClick to a method that opens a screen,
 * shows a notice dialog, or changes stored login state. The fingerprint row and logout act on
 * appContext directly. Logout ends the activity stack before going back to the login screen.
 */
package com.galdador.ehealth.ui.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.app.AppManager;
import com.galdador.ehealth.app.UpdateManager;
import com.galdador.ehealth.ui.base.BaseFragment;
import com.galdador.ehealth.ui.health.report.ReportAccountListActivity;
import com.galdador.ehealth.ui.more.HelpActivity;
import com.galdador.ehealth.ui.more.chat.ChatActivity;
import com.galdador.ehealth.ui.user.ChangePasswordActivity;
import com.galdador.ehealth.ui.user.LoginActivity;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.MD5Utils;
import com.galdador.utils.SharePreferenceUtil;

/**
 * The More tab: password, receiving accounts, fingerprint login, update check, consult, help,
 * about, contact and logout.
 */
public class MoreFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // Without this bind, the @OnClick methods below receive no taps from this layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.reChangePwd)
    public void changePwd(View v) {
        startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
    }

    @OnClick(R.id.reReportAccount)
    public void showReportAccount(View v) {
        startActivity(new Intent(getActivity(), ReportAccountListActivity.class));
    }

    /** Turns on fingerprint login for the user logged in now, with the password hash the server checks. */
    @OnClick(R.id.fingerPrint)
    public void fingerPrint(View v) {
        SharePreferenceUtil reference = appContext.getReference();
        // The ID comes from getUser_2 and the password from the stored USUS_PWD preference, so
        // both must exist when the row is tapped. The password passes through MD5Utils.md5Encode
        // before it is stored.
        reference.setFigurePrintUserID(appContext.getUser_2().getUSUS_ID());
        reference.setFigurePrintUserPWD(MD5Utils.md5Encode(reference.getUSUS_PWD()));
        reference.setLoginByFigurePrint(true);
        Toast.makeText(getActivity(), "指纹登录已开启", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.reUpdate)
    public void update(View v) {
        new UpdateManager(getActivity()).checkUpdate(true);
    }

    @OnClick(R.id.reChat)
    public void showChat(View v) {
        startActivity(new Intent(getActivity(), ChatActivity.class));
    }

    @OnClick(R.id.reHelp)
    public void showHelp(View v) {
        startActivity(new Intent(getActivity(), HelpActivity.class));
    }

    @OnClick(R.id.reAbout)
    public void showAbout(View v) {
        String version = "";
        try {
            // Reads the installed package's own info. If that lookup fails, the stack trace is
            // printed and version stays empty.
            version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The version is formatted into the R.string.version resource, so an empty version still
        // shows the dialog.
        DialogUtil.showNoticeDialog(getActivity(), getString(R.string.app_name) + "\n" + getString(R.string.version, version));
    }

    @OnClick(R.id.reUs)
    public void showRelationWays(View v) {
        DialogUtil.showNoticeDialog(getActivity(), getString(R.string.relation_ways));
    }

    @OnClick(R.id.btnLogout)
    public void logout(View v) {
        // Clears the app config and asks AppManager to finish every activity. It then starts
        // LoginActivity from this fragment's activity, which still works because finishing takes
        // effect only later.
        appContext.setAppConfig(null);
        AppManager.getAppManager().finishAllActivity();
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }
}
