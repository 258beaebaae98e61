/*
 * Takes a search term and sends it, along with the stored province, to the target-therapy search
 * API. On a zero result code it opens TargetListActivity with the returned list; otherwise it
 * shows a "no information" toast. ButterKnife wires the input field and search button.
 */
package com.galdador.ehealth.ui.assistant.TargetGuide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.CommonResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TargetInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Function：助手-->靶向治疗
 **/
public class TargetIntroActivity extends BaseActivity {

    @BindView(R.id.edtTargetInput)
    EditText edtTargetInput;
    /**
     * Defaults to an empty string, so the search sends "" rather than null when the app has no
     * province.
     */
    private String province = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_target_intro, "靶向治疗");
        ButterKnife.bind(this);
        // Only a non-empty stored province replaces the default.
        if (!TextUtils.isEmpty(appContext.getProvince()))
            province = appContext.getProvince();
        // Keeps the soft keyboard hidden when the screen opens, until the user taps the field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @OnClick(R.id.btnTargetSearch)
    public void searchTarget(View view) {
        // The input text is read when the button is clicked and passed through as typed, including
        // an empty string.
        AppApi.getInstance().searchTarget(new LoadingSubscriber<CommonResponse<List<TargetInfo>>>(this){
            @Override
            public void onNext(CommonResponse<List<TargetInfo>> listCommonResponse) {
                // Result code 0 counts as success; a null response or any other code falls through
                // to the toast.
                if (null!=listCommonResponse && listCommonResponse.getResult().getResultCode()==0) {
                    List<TargetInfo> targetInfos = listCommonResponse.getModel();
                    Intent intent = new Intent(TargetIntroActivity.this, TargetListActivity.class);
                    // The cast needs the returned list to be Serializable at run time, and its
                    // TargetInfo items must be too, since TargetItemActivity reads one back with
                    // getSerializableExtra.
                    intent.putExtra("TargetInfos", (Serializable) targetInfos);
                    startActivity(intent);
                } else showToast("暂无信息");
            }
        }, edtTargetInput.getText().toString(), province);
    }
}
