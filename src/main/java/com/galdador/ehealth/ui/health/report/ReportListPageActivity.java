/*
 * Shows a paged list of report cases for a queue code and loads further pages as the user scrolls
 * down to the footer row. onCreate wires the views, the radio group and the scroll listener, and
 * loads page 1 of queue Q1001 when a user is present. InitData requests one page and, when the
 * response arrives, rebuilds the field-config map, drops filtered cases, and then either replaces
 * or appends to the shared data list. onScroll records the last visible position, and
 * onScrollStateChanged compares it with the footer's position to request the next page. Tapping a
 * row opens a detail screen chosen by that row's queue code and passes it the latest field
 * configs.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.ReportAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.ReportListResponse;
import com.galdador.ehealth.testListActivity;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TReportCaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * @描述
 * 自助理赔-分页
 **/
public class ReportListPageActivity extends BaseActivity implements AbsListView.OnScrollListener  {
    @BindView(R.id.radioGroup1)
    RadioGroup radioGroup1;
    @BindView(R.id.list1)
    ListView list1;
    @BindView(R.id.btnTestList)
    Button btntestList;
    private int count = 20;
    /**
     * Sent with every request as the page length.
     */
    private int pageSize = 5;// 一页显示的数据
    /**
     * Written by onScroll and compared in onScrollStateChanged with data.size(), which is the
     * footer's position.
     */
    private int visibleLastIndex = 0;// 最后的可视项索引
    /**
     * Incremented on each idle scroll that ends at the bottom, and reset to 1 when the queue
     * changes.
     */
    private int pageIndex = 1;  //分页当前页
    private int visibleItemCount;// 当前窗口可见项总数
    private View footView;
    private TextView footText;
    private ReportAdapter adapter;
    /**
     * Shared by the adapter and the click listener, so list positions map straight to indexes
     * here. A reload clears it, and a paging load appends to it.
     */
    final List<TReportCaseInfo> data = new ArrayList<>();
    /**
     * Maps FIELD_NAME to its config and is rebuilt on every response; a later entry with the same
     * name overwrites an earlier one.
     */
    HashMap<String, TFieldConfig> fielddic = new HashMap<String, TFieldConfig>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_report_listpage, "自助理赔-分页");
        ButterKnife.bind(this);

        footView = View.inflate(this, R.layout.item_loading, null);
        footText = footView.findViewById(R.id.loading);
        // 将底部提示刷新布局添加到列表底部
        list1.addFooterView(footView, null, false);
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than radio1, including -1 when the selection is cleared, falls back
                // to Q1001.
                int checkedRadioButtonId = radioGroup1.getCheckedRadioButtonId();
                String queue = "Q1001";
                switch (checkedRadioButtonId) {
                    case R.id.radio1:
                        queue = "Q2001";
                        break;
                    default:
                        queue = "Q1001";
                        break;
                }
                // Switching queue reloads from scratch, starting again at page 1.
                InitData(queue, pageIndex = 1, true);
            }
        });
        // Without a user there is no initial load and no adapter, so scrolling requests nothing
        // until the radio group changes.
        if (appContext.getUser_2() != null){
            InitData("Q1001", 1, true);
        }

        // 绑定监听器
        list1.setOnScrollListener(this);
        btntestList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(ReportListPageActivity.this, testListActivity.class);
                startActivityForResult(it, 0);
            }
        });
    }

    /**
     * The pageIndex parameter shadows the field. With reload true, the data is cleared and a new
     * adapter is built; with false, the rows are appended to the existing adapter.
     */
    private void InitData(String queue,int pageIndex, boolean reload){
        AppApi.getInstance().getReportListPageNew(new LoadingSubscriber<ReportListResponse.ReportModel>(this){
            @Override
            public void onNext(ReportListResponse.ReportModel model) {
                // Overwritten by every page, so detail screens receive the configs from the most
                // recent response.
                configs = model.getConfigs();
                fielddic.clear();
                for (TFieldConfig fieldConfig : configs) {
                    fielddic.put(fieldConfig.getFIELD_NAME(), fieldConfig);
                }
                List<TReportCaseInfo> reports = filterFundReport(model.getTable());
                if (reload){
                    data.clear();
                }
                data.addAll(reports);
                if (reload){
                    // The adapter gets the display name configured for the MEME_NAME field.
                    adapter = new ReportAdapter(ReportListPageActivity.this, data, fielddic.get("MEME_NAME").getFIELD_DISP_NAME());
                    //设置适配器
                    list1.setAdapter(adapter);
                }
                // On an append this call alone refreshes the existing adapter over the grown list.
                adapter.notifyDataSetChanged();


                // A new click listener replaces the old one on every response; it reads data by
                // position (the footer row can't be selected).
                list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Q1001 rows open ReportActivity in update mode, Q1031 rows open
                        // ReviewDescActivity, and any other code opens ReportActivity read-only.
                        if ("Q1001".equals(data.get(position).getQUEUE_CODE())){
                            loadReportCase(data.get(position), "update");
                        }else if ("Q1031".equals(data.get(position).getQUEUE_CODE())){
                            // 核单
                            Intent it = new Intent(ReportListPageActivity.this, ReviewDescActivity.class);
                            it.putExtra("TReportCaseInfo", data.get(position));
                            it.putExtra("TFieldConfig", (Serializable) configs);
                            startActivityForResult(it, 0);
                        }else {
                            loadReportCase(data.get(position), "read");
                        }

                    }


                });

            }
        }, "自助理赔", pageSize, pageIndex, "2022-01-01" ,"2023-12-01", queue);
    }
    private List<TFieldConfig> configs = null;
    /**
     * Passes the case, the current configs list cast to Serializable, and the mode string under
     * the "Type" extra.
     */
    public void  loadReportCase(TReportCaseInfo rpt, String type) {
        Intent it = new Intent(ReportListPageActivity.this, ReportActivity.class);
        it.putExtra("TReportCaseInfo", rpt);
        it.putExtra("TFieldConfig", (Serializable) configs);
        it.putExtra("Type", type);
        startActivityForResult(it, 0);
    }

    //过滤掉基金闪赔
    private List<TReportCaseInfo> filterFundReport(List<TReportCaseInfo> list) {
        // Removes entries in place through the iterator, so the response's own list is changed and
        // then returned; that list must support remove.
        for (Iterator<TReportCaseInfo> iterator = list.iterator(); iterator.hasNext(); ) {
            TReportCaseInfo tr = iterator.next();
            if("基金闪赔".equals(tr.getCASE_TYPE())) {
                iterator.remove();
            }
        }
        return list;
    }
    /**
     * Example: with 10 loaded rows the footer is at position 10. When a scroll goes idle with
     * visibleLastIndex at 10, pageIndex goes from 2 to 3 and page 3 is appended.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 获取最后一个可视item索引
        int itemsLastIndex = data.size() - 1;
        // 获取当前列表最底部索引 （由于添加了一个FooterView，所以列表的总项等于列表最后的索引+1，以此类推）
        int lastIndex = itemsLastIndex + 1;
        // 判断滚动到底部并且停止滚动 (only once the first page has built the adapter)
        if (scrollState == SCROLL_STATE_IDLE && adapter != null && visibleLastIndex == lastIndex) {
            // 当前页数加1
            pageIndex ++;
            // The next page of the queue the radio group has selected.
            InitData(radioGroup1.getCheckedRadioButtonId() == R.id.radio1 ? "Q2001" : "Q1001", pageIndex, false);
        }
    }

    /**
     * Example: if firstVisibleItem is 6 and 5 rows are visible, visibleLastIndex becomes 10.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        this.visibleItemCount = visibleItemCount;
        //获取最后展示出来的item位置
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
    }
}
