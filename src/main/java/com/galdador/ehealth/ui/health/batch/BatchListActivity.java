/*
 * Lists claim batches and the actions on them. initData loads either the single batch whose
 * CLBC_KY the launching intent carries, or every batch for the intent's group key, policy and date
 * range. Each result goes to initList, which filters it by the checked radio button and installs a
 * new adapter with tap and long-press handlers. A reload runs on create, on resume, on each radio
 * change and when a child screen returns RESULT_OK.
 */
package com.galdador.ehealth.ui.health.batch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.BatchAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.ui.assistant.TagPrintActivity;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.report.BatchReportListActivity;
import com.galdador.model.TBatchInfo;
import com.galdador.utils.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchListActivity extends BaseActivity {
    @BindView(R.id.lv_batch_list)
    ListView mListBatch;
    @BindView(R.id.radioGroup1)
    RadioGroup radioGroup1;

    private BatchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContent(R.layout.activity_batch_list,"批次列表");
        ButterKnife.bind(this);

        initData();

        // Changing the filter reloads from the server because initList only sees the data a load
        // hands it.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                initData();
            }
        });
    }

    @OnClick(R.id.btnReg)
    public void addBatch(View view) {
        Intent intent = new Intent(this, BatchAddActivity.class);
        intent.putExtra("MNG_LIST",getIntent().getStringExtra("MNG_LIST"));
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reload also covers screens started with plain startActivity, such as adding a batch
        // or printing a tag, because onActivityResult never sees those.
        initData();
    }

    /**
     * radio0 shows the data unchanged, radio1 shows only 报案上传 batches and radio2 only 批量上传
     * batches, and with no button checked the list is empty. For example, three batches tagged
     * 报案上传, 批量上传 and null give one row each under radio1 and radio2, and all three under radio0.
     */
    private void initList(final List<TBatchInfo> data) {
        List<TBatchInfo> reportData = getReportBatch(data);
        List<TBatchInfo> commonData = getCommonBatch(data);

        // Every handler below captures this filtered list, so positions from the list view index
        // into it and not into data.
        final List<TBatchInfo> listData = new ArrayList<>();
        if (radioGroup1.getCheckedRadioButtonId()== R.id.radio0) {
            listData.addAll(data);
        }else if (radioGroup1.getCheckedRadioButtonId()== R.id.radio1){
            listData.addAll(reportData);
        }else if (radioGroup1.getCheckedRadioButtonId()== R.id.radio2){
            listData.addAll(commonData);
        }

        adapter = new BatchAdapter(BatchListActivity.this, listData);
        mListBatch.setAdapter(adapter);
        mListBatch.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The menu is rebuilt on each long press. 删除 is offered only when SYSV_QUEUE
                // equals Q1001, and 查看报案 only for 报案上传 batches, so a Q1001 batch tagged 批量上传 gets
                // five entries.
                List<String> operators = new ArrayList<>();
                operators.add("查看");
                operators.add("打印批次标签");
                operators.add("查看批次二维码");
                if (listData.get(position).getSYSV_QUEUE().equals("Q1001")) {
                    operators.add("删除");
                }
                if ("报案上传".equals(listData.get(position).getCREATE_COMMENT())) {
                    operators.add("查看报案");
                }
                operators.add("取消");
                String[] types = operators.toArray(new String[operators.size()]);
                DialogUtil.showSelectDialog(BatchListActivity.this, "请选择", types, new DialogUtil.SelectDialogListener<String>() {
                    @Override
                    public void OnSelect(String select) {
                        // The switch matches the chosen label text, so each case must stay
                        // identical to the string added to operators. 取消 falls to default and does
                        // nothing.
                        switch (select) {
                            case "查看":
                                Intent intent = new Intent(BatchListActivity.this, BatchAddActivity.class);
                                intent.putExtra("Batch", listData.get(position));
                                intent.putExtra("MNG_LIST",getIntent().getStringExtra("MNG_LIST"));
                                startActivityForResult(intent, 0);
                                break;
                            case "删除":
                                DialogUtil.showAlertDialog(BatchListActivity.this, "提示", "确认删除该批次？", new DialogUtil.AlertDialogListener() {
                                    @Override
                                    public void OnPositiveClick() {
                                        deleteBatch(listData, listData.get(position));
                                    }

                                    @Override
                                    public void OnNegativeClick() {
                                    }
                                });
                                break;
                            case "查看报案":
                                Intent i = new Intent(BatchListActivity.this, BatchReportListActivity.class);
                                i.putExtra("CLBC_ID", listData.get(position).getCLBC_BATCH_ID());  //在我的数据集里面找到点击的批次的ID
                                i.putExtra("CLBC_KY", listData.get(position).getCLBC_KY());   //在我的数据集里面找到点击的批次的KY
                                i.putExtra("COMP_ID", listData.get(position).getCOMP_ID());
                                i.putExtra("COMP_NAME", listData.get(position).getCOMP_NAME());
                                i.putExtra("MNG_ID", listData.get(position).getMNG_ID());
                                i.putExtra("MNG_NAME", listData.get(position).getMNG_NICK_NAME());
                                //判断批次是否到了理赔
                                if ("Q1001".compareTo(listData.get(position).getSYSV_QUEUE()) < 0) {
                                    // The comparison is on strings. A queue of Q1002 sorts after
                                    // Q1001 (compareTo gives -1), so REPT_ENABLE is set to N,
                                    // while Q1001 itself gives 0 and the extra is left out.
                                    i.putExtra("REPT_ENABLE", "N");
                                }
                                startActivityForResult(i, 0);
                                break;
                            case "打印批次标签":
                                Intent printIntent = new Intent(BatchListActivity.this, TagPrintActivity.class);
                                printIntent.putExtra("TagType", "Batch");
                                printIntent.putExtra("BatchID", listData.get(position).getCLBC_BATCH_ID());
                                printIntent.putExtra("GroupName", listData.get(position).getGPGP_NAME());
                                // The printed tag's QR payload is a JSON object with code-style
                                // keys. By default fastjson drops null map values, so a batch with
                                // no PLPL_ID produces a payload without that key, and key order
                                // follows HashMap iteration.
                                Map<String,String> qrcode = new HashMap<>();
                                qrcode.put("CLBC_ID",listData.get(position).getCLBC_BATCH_ID());
                                qrcode.put("GPGP_NAME",listData.get(position).getGPGP_NAME());
                                qrcode.put("PLPL_ID",listData.get(position).getPLPL_ID());
                                qrcode.put("CLAIM_CNT",listData.get(position).getCLBC_ORI_CLAIM_CNT());
                                qrcode.put("CREATE_DT",listData.get(position).getCREATE_DT());
                                String qrcodeText = JSON.toJSONString(qrcode);
                                printIntent.putExtra("QrcodeText",qrcodeText);
                                startActivity(printIntent);
                                break;
                            case "查看批次二维码":
                                Intent codeIntent = new Intent(BatchListActivity.this, QRCodeActivity.class);
                                // The on-screen QR code uses display labels as its keys and
                                // carries CREATE_COMMENT in place of the claim count.
                                Map<String, String> qrcodeMap = new HashMap<>();
                                codeIntent.putExtra("TagType", "Batch");
                                qrcodeMap.put("批次号", listData.get(position).getCLBC_BATCH_ID());
                                qrcodeMap.put("团体名称", listData.get(position).getGPGP_NAME());
                                qrcodeMap.put("保单号", listData.get(position).getPLPL_ID());
                                qrcodeMap.put("批次类型", listData.get(position).getCREATE_COMMENT());
                                qrcodeMap.put("创建日期", listData.get(position).getCREATE_DT());
                                String text = JSON.toJSONString(qrcodeMap);
                                codeIntent.putExtra("QrcodeText", text);
                                startActivity(codeIntent);
                                break;
                            default:
                                break;
                        }
                    }
                });
                // Returning true consumes the long press, so the item click listener does not fire
                // as well.
                return true;
            }
        });
        mListBatch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BatchListActivity.this, BatchAddActivity.class);
                // This opens the same screen as 查看 and passes the batch as an extra, which
                // requires TBatchInfo to be Serializable or Parcelable. A RESULT_OK reply reloads
                // the list.
                intent.putExtra("Batch", listData.get(position));
                intent.putExtra("MNG_LIST",getIntent().getStringExtra("MNG_LIST"));
                startActivityForResult(intent, 0);
            }
        });
    }

    private void initData() {
        // Clearing the adapter first removes the stale rows and their handlers while the request
        // is in flight.
        mListBatch.setAdapter(null);
        Intent intent = getIntent();
        String key = intent.getStringExtra("GPGP_KY");
        String policy = intent.getStringExtra("PLPL_ID");
        String start = intent.getStringExtra("dtStar");
        String end = intent.getStringExtra("dtEnd");
        String clbc_ky = intent.getStringExtra("CLBC_KY");
        // A non-empty, non-zero CLBC_KY selects the single-batch request and ignores the group,
        // policy and date extras. A missing extra or "0" falls through to the list query.
        if (!TextUtils.isEmpty(clbc_ky) && (Integer.parseInt(clbc_ky) != 0)) {
            AppApi.getInstance().getBatchInfo(new LoadingSubscriber<TBatchInfo>(BatchListActivity.this) {
                @Override
                public void onNext(TBatchInfo batchInfo) {
                    // The single result is wrapped in a one-item list so initList and its filters
                    // treat both paths the same way.
                    List<TBatchInfo> list = new ArrayList<>();
                    list.add(batchInfo);
                    initList(list);
                }
            }, clbc_ky);
        } else {
            AppApi.getInstance().getBatchInfoList(new LoadingSubscriber<List<TBatchInfo>>(BatchListActivity.this) {
                @Override
                public void onNext(List<TBatchInfo> list) {
                    initList(list);
                }
            }, key, policy, start, end);
        }
    }

    /**
     * Calling equals on the literal means a null CREATE_COMMENT is skipped instead of failing. A
     * batch can belong to neither this list nor the 批量上传 list.
     */
    private List<TBatchInfo> getReportBatch(List<TBatchInfo> batchs) {
        List<TBatchInfo> list = new ArrayList<>();
        for (TBatchInfo batch : batchs) {
            if ("报案上传".equals(batch.getCREATE_COMMENT())) {
                list.add(batch);
            }
        }
        return list;
    }

    private List<TBatchInfo> getCommonBatch(List<TBatchInfo> batchs) {
        List<TBatchInfo> list = new ArrayList<>();
        for (TBatchInfo batch : batchs) {
            if ("批量上传".equals(batch.getCREATE_COMMENT())) {
                list.add(batch);
            }
        }
        return list;
    }


    /**
     * The row is removed from listData, matched by equals, and the adapter is notified only after
     * onNext reports success. The server request is keyed by MBBC_KY, not by CLBC_BATCH_ID.
     */
    public void deleteBatch(final List<TBatchInfo> listData, final TBatchInfo batchInfo) {
        AppApi.getInstance().deleteBatchInfo(new LoadingSubscriber<ResultResponse>(BatchListActivity.this) {
            @Override
            public void onNext(ResultResponse httpResult) {
                listData.remove(batchInfo);
                adapter.notifyDataSetChanged();
            }

        }, batchInfo.getMBBC_KY());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so a RESULT_OK from any child started for a result
        // triggers a reload.
        switch (resultCode) {
            case RESULT_OK:
                initData();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void goBack() {
        // Back starts a new BatchQueryActivity instead of returning to an earlier one, so the
        // query screen opens with its picked fields unset.
        Intent intent=new Intent(this,BatchQueryActivity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
