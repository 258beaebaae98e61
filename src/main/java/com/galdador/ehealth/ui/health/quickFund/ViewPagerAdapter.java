/*
 * Supplies one ViewPager page per title, and each page is a ListView of the report cases stored in
 * reportsMap under that page's index. Pages that destroyItem removes go into viewLists, and
 * instantiateItem reuses one of them before it inflates a new page. A tap opens a screen chosen by
 * the case's queue code, and a long press on a Q1001 case offers to delete it through AppApi.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page that is
 * showing.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.model.TReportCaseInfo;
import com.galdador.utils.DialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<String> titles;
    /**
     * The key is the page position. Each page that gets instantiated needs an entry, because a
     * missing key gives FundReportAdapter a null list.
     */
    private HashMap<Integer, List<TReportCaseInfo>> reportsMap;
    /**
     * This holds detached page views for reuse. They are taken from the front and added at the
     * back.
     */
    private List<View> viewLists;

    public ViewPagerAdapter(Context context, List<String> list, HashMap<Integer, List<TReportCaseInfo>> reportsMap) {
        this.titles = list;
        this.reportsMap = reportsMap;
        this.context = context;
        inflater = LayoutInflater.from(context);
        viewLists = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View convertView;
        ListView listView;
        // A reused page keeps its ListView in the view tag, so only a new inflate needs
        // findViewById.
        if (viewLists.size() == 0) {
            convertView = inflater.inflate(R.layout.item_fundreport_viewpager, container, false);
            listView = convertView.findViewById(R.id.lstFundPagerItem);
            convertView.setTag(listView);
        } else {
            convertView = viewLists.remove(0);
            listView = (ListView) convertView.getTag();
        }


        // A new adapter is made even for a reused view, so the list always shows the cases for
        // this position and not those of the page it last held.
        final FundReportAdapter adapter = new FundReportAdapter(context, reportsMap.get(position));
        listView.setAdapter(adapter);
        // The listener captures position, so a tap looks up the case in this page's list in
        // reportsMap.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int itemPosition, long id) {
                final String code = reportsMap.get(position).get(itemPosition).getQUEUE_CODE();
                if ("Q1001".equals(code)) {
                    Intent i = new Intent(context, InvoiceListActivity.class);
                    i.putExtra("ReportCaseInfo", reportsMap.get(position).get(itemPosition));
                    i.putExtra("type", "update");
                    context.startActivity(i);
                } else if ("Q3011".equals(code)) {
                    Intent i = new Intent(context, FundReportTurnOffActivity.class);
                    i.putExtra("TReportCaseInfo", reportsMap.get(position).get(itemPosition));
                    context.startActivity(i);
                } else if ("Q1013".compareTo(code) <= 0) {
                    // Results are fetched by the case's REPT_ID, and the result screen opens only
                    // when onNext delivers them.
                    AppApi.getInstance().getFundReportResult(new LoadingSubscriber<List<FundReportResult>>(context) {
                        @Override
                        public void onNext(List<FundReportResult> fundReportResults) {
                            Intent i = new Intent(context, FundReportResultActivity.class);
                            i.putExtra("ReportCaseInfo", reportsMap.get(position).get(itemPosition));
                            i.putExtra("FundReportResults", (Serializable) fundReportResults);
                            context.startActivity(i);
                        }
                    }, reportsMap.get(position).get(itemPosition).getREPT_ID());
                } else {
                    Toast.makeText(context, "案件正在处理中，请稍后查看", Toast.LENGTH_SHORT).show();
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int itemPosition, long id) {
                String code = reportsMap.get(position).get(itemPosition).getQUEUE_CODE();
                if ("Q1001".equals(code)) {
                    // Only Q1001 cases can be deleted, after confirmation. Only then is the long
                    // click consumed, so the item click doesn't also open the case.
                    DialogUtil.showAlertDialog(context, "提示", "确认删除该条未完成报案?", new DialogUtil.AlertDialogListener() {
                        @Override
                        public void OnPositiveClick() {
                            // The delete request sends the case's REPT_KY. On result code 0, the
                            // entry at itemPosition is removed from the lists under keys 0 and 2,
                            // and then the pager is refreshed.
                            AppApi.getInstance().deleteReport(new LoadingSubscriber<ResultResponse>(context) {
                                @Override
                                public void onNext(ResultResponse httpResult) {
                                    if (httpResult.getResult().getResultCode() == 0) {
                                        reportsMap.get(0).remove(itemPosition);
                                        reportsMap.get(2).remove(itemPosition);
                                        // Because getItemPosition returns POSITION_NONE, this
                                        // destroys and re-instantiates the visible pages, and each
                                        // one gets a new adapter over the shortened lists.
                                        notifyDataSetChanged();
                                    }
                                }
                            }, reportsMap.get(position).get(itemPosition).getREPT_KY());
                        }

                        @Override
                        public void OnNegativeClick() {

                        }
                    });
                }
                return "Q1001".equals(code);
            }
        });
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View convertView = (View) object;
        container.removeView(convertView);
        // This view is kept so that the next instantiateItem can reuse it instead of inflating
        // again.
        viewLists.add(convertView);
    }

    /**
     * 返回该页在标签上显示的标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
