/*
 * Shows the result of a registered batch from the "TBatchInfo" extra: its batch ID in red and, for
 * the "报案上传" upload type, an extra description panel. Its buttons open a report screen, a
 * tag-print screen with a JSON QR payload, or the batch list. Pressing back, and any RESULT_OK
 * from a screen opened for result, set RESULT_OK so that a caller acting on RESULT_OK can close
 * too.
 */
package com.galdador.ehealth.ui.health.batch;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.assistant.TagPrintActivity;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.report.BatchReportActivity;
import com.galdador.model.TBatchInfo;

import java.util.HashMap;
import java.util.Map;

public class BatchConfirmActivity extends BaseActivity {

    @BindView(R.id.rlOfflineDesc)
    RelativeLayout rlOfflineDesc;
    @BindView(R.id.tvID)
    TextView tvID;

    private TBatchInfo batchInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_batch_confirm, "完成登记");
        ButterKnife.bind(this);

        batchInfo = (TBatchInfo) getIntent().getSerializableExtra("TBatchInfo");
        String batchType = batchInfo.getCREATE_COMMENT();
        if ("报案上传".equals(batchType)) {
            rlOfflineDesc.setVisibility(View.VISIBLE);
        }
        // Html.fromHtml applies the font tag, so only the batch ID value appears in red after the
        // label.
        tvID.setText(Html.fromHtml(String.format("批次号:<span><font color='red'>%s</font></span>", batchInfo.getCLBC_BATCH_ID())));
    }

    @OnClick(R.id.btn_batch_confirm_bad)
    protected void goReport(View v) {
        Intent it = new Intent(this, BatchReportActivity.class);
        it.putExtra("CLBC_ID", batchInfo.getCLBC_BATCH_ID());
        it.putExtra("CLBC_KY", batchInfo.getCLBC_KY());
        it.putExtra("COMP_ID", batchInfo.getCOMP_ID());
        it.putExtra("COMP_NAME", batchInfo.getCOMP_NAME());
        it.putExtra("MNG_ID", batchInfo.getMNG_ID());
        it.putExtra("MNG_NAME", batchInfo.getMNG_NICK_NAME());
        startActivity(it);
        // The screen stays open, and the result is delivered to the caller only when this activity
        // later finishes.
        setResult(RESULT_OK);
    }

    @OnClick(R.id.btn_batch_print)
    public void print(View view) {
        Intent it = new Intent(this, TagPrintActivity.class);
        it.putExtra("TagType", "Batch");
        it.putExtra("BatchID", batchInfo.getCLBC_BATCH_ID());
        it.putExtra("GroupName", batchInfo.getGPGP_NAME());
        // The QR text is this map serialized by fastjson, with keys in HashMap iteration order
        // rather than insertion order.
        Map<String, String> qrcode_dic = new HashMap<>();
        qrcode_dic.put("CLBC_ID", batchInfo.getCLBC_BATCH_ID());
        qrcode_dic.put("GPGP_NAME", batchInfo.getGPGP_NAME());
        qrcode_dic.put("PLPL_ID", batchInfo.getPLPL_ID());
        qrcode_dic.put("CLAIM_CNT", batchInfo.getCLBC_ORI_CLAIM_CNT());
        qrcode_dic.put("CREATE_DT", batchInfo.getCREATE_DT());
        String qrcodeStr = JSON.toJSONString(qrcode_dic);
        it.putExtra("QrcodeText", qrcodeStr);
        startActivity(it);
    }

    @OnClick(R.id.btn_share_close)
    protected void finalClose(View v) {
        // Opened for result, so a RESULT_OK from the list closes this screen through
        // onActivityResult.
        Intent it = new Intent(this, BatchListActivity.class);
        it.putExtra("CLBC_KY", batchInfo.getCLBC_KY());
        startActivityForResult(it, 0);
    }

    @Override
    protected void goBack() {
        setResult(RESULT_OK);
        super.goBack();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
