/*
 * Gathers search criteria for batches. The user finds a group by name keyword in
 * GroupListActivity, whose reply fills the group, policy and manager fields, and picks start and
 * end dates through date dialogs. goNext requires the group, the policy and both dates before it
 * opens BatchListActivity, while addBatch opens BatchAddActivity with whatever has been picked so
 * far. The MNG_LIST extra this screen receives is passed on to every screen it opens.
 */
package com.galdador.ehealth.ui.health.batch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.utils.DialogUtil;

import java.text.DecimalFormat;

public class BatchQueryActivity extends BaseActivity {
    @BindView(R.id.edit_batch_query_name)
    TextView mEditName;
    @BindView(R.id.txtStart)
    TextView txtStart;
    @BindView(R.id.txtEnd)
    TextView txtEnd;

    /**
     * These are set only from the group list's reply in onActivityResult and stay null until a
     * group has been picked.
     */
    private String gpgp_name;
    private String plpl_id;
    private String gpgp_ky;
    private String mngID;
    private String mngName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_batch_query,"批次查询");
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_batch_query_add)
    public void addBatch(View view) {
        Intent intent=new Intent(this,BatchAddActivity.class);
        intent.putExtra("MNG_LIST",getIntent().getStringExtra("MNG_LIST"));
        // Unlike goNext, this checks nothing, so any field not yet picked is sent as a null extra.
        intent.putExtra("GPGP_NAME",gpgp_name);
        intent.putExtra("GPGP_KY",gpgp_ky);
        intent.putExtra("PLPL_ID",plpl_id);
        intent.putExtra("MNG_ID",mngID);
        intent.putExtra("MNG_NAME",mngName);
        startActivity(intent);
    }

    @OnClick(R.id.linear_batch_query_start_date)
    public void getStartDt(View v){
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int dayOfMonth) {
                // The "00" pattern pads one-digit parts, so month 3 and day 9 become "03" and
                // "09". The month is written exactly as the dialog passes it.
                String pattern = "00";
                DecimalFormat df = new DecimalFormat(pattern);

                txtStart.setText(year+"-"+ df.format(month)+"-"+df.format(dayOfMonth));
            }
        });
    }

    @OnClick(R.id.linear_batch_query_end_date)
    public void getEndDt(View v){
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int dayOfMonth) {
                String pattern = "00";
                DecimalFormat df = new DecimalFormat(pattern);

                txtEnd.setText(year+"-"+ df.format(month)+"-"+df.format(dayOfMonth));
            }
        });
    }
    @OnClick(R.id.btn_batch_add_search_name)
    public void searchGroupName(View v){
        // Only an empty box is rejected, so a box holding just spaces still starts a search.
        if (mEditName.getText().toString().equals("")) {
            showToast("请输入团体名关键字后再进行检索");
        } else {
            Intent intent=new Intent(this,GroupListActivity.class);
            intent.putExtra("name",mEditName.getText().toString());
            intent.putExtra("from", "BatchQuery");
            intent.putExtra("MNG_LIST",getIntent().getStringExtra("MNG_LIST"));
            // onActivityResult reads the reply by result code and extras alone and never checks
            // request code 0.
            startActivityForResult(intent,0);
        }
    }
    @OnClick(R.id.btn_batch_query_search)
    public void goNext(View v){
        // The group and policy are checked before the dates, so with nothing picked only the group
        // message appears.
        if(TextUtils.isEmpty(gpgp_ky) || TextUtils.isEmpty(gpgp_name) ||TextUtils.isEmpty(plpl_id)){
            showToast("请检索团体及保单");
        }else{
            // The dates are checked only for presence, so an end date earlier than the start date
            // is passed on unchanged.
            if(txtStart.getText().toString().equals("")){
                showToast("请输入开始时间");
            }else if(txtEnd.getText().toString().equals("")){
                showToast("请输入结束时间");
            }else{
                Intent intent=new Intent(this,BatchListActivity.class);
                intent.putExtra("GPGP_KY",gpgp_ky);
                intent.putExtra("PLPL_ID",plpl_id);
                // The start date travels under the key "dtStar", and BatchListActivity reads it
                // back with that same spelling.
                intent.putExtra("dtStar",txtStart.getText().toString());
                intent.putExtra("dtEnd",txtEnd.getText().toString());
                intent.putExtra("MNG_LIST",getIntent().getStringExtra("MNG_LIST"));
                startActivity(intent);
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The group list returns its pick as RESULT_CANCELED, the same code as a plain back. The
        // data check is what filters those cases out. Each field is overwritten only when its
        // extra is present.
        if(resultCode==RESULT_CANCELED&&data!=null){
            if(data.hasExtra("name")){
                gpgp_name=data.getStringExtra("name");
                mEditName.setText(data.getStringExtra("name"));
            }
            if(data.hasExtra("policy")){
                plpl_id=data.getStringExtra("policy");
            }
            if(data.hasExtra("key")){
                gpgp_ky=data.getStringExtra("key");
            }
            if (data.hasExtra("mng_id")){
                mngID=data.getStringExtra("mng_id");
            }
            if (data.hasExtra("mng_name")){
                mngName=data.getStringExtra("mng_name");
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
