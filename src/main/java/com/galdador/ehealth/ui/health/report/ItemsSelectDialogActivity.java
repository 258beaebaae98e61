/*
 * Shows a searchable pick list of public codes of one type, fetched by the SYSV_TYPE extra. It
 * returns the chosen description to the activity that started it, with result code 9. The fetched
 * list is shared by the codes field, the adapter and the click handler. So Search's in-place
 * filtering at once changes both what is shown and what each position maps to; allCodes keeps the
 * whole fetched list to filter from.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.PublicCode;
import com.galdador.ehealth.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 供选择代码列表弹出框
 * 在AntiMoneyLaunderingActivity中用到
 */
public class ItemsSelectDialogActivity extends BaseActivity {
    @BindView(R.id.lstItems)
    ListView lstItems;
    @BindView(R.id.edtInput)
    EditText edtInput;

    private ItemsAdapter adapter;
    /**
     * Stays null until the fetch succeeds with a list. Search checks this, and since adapter is
     * created only when the list is non-null, a non-null codes also means adapter exists.
     */
    private List<PublicCode> codes;
    private List<PublicCode> allCodes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.dialog_activity_select_items, "搜索");
        ButterKnife.bind(this);
        // Keeps the keyboard closed on open, so the list is visible before the user chooses to
        // type.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        final String SYSV_TYPE = getIntent().getStringExtra("SYSV_TYPE");
        AppApi.getInstance().getPublicCode(new LoadingSubscriber<List<PublicCode>>(this) {
            @Override
            public void onNext(final List<PublicCode> publicCodes) {
                codes = publicCodes;
                if (publicCodes != null) {
                    allCodes = new ArrayList<>(publicCodes);
                    adapter = new ItemsAdapter(ItemsSelectDialogActivity.this,codes);
                    lstItems.setAdapter(adapter);
                    lstItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(ItemsSelectDialogActivity.this, AntiMoneyLaunderingActivity.class);
                            // publicCodes is the same instance as codes, so after a search the
                            // position still matches the narrowed list on screen.
                            intent.putExtra("Item", publicCodes.get(position).getSYSV_DESC());
                            // The result reaches whichever activity started this one for a result;
                            // the class named in the intent starts nothing.
                            setResult(9, intent);
                            finish();
                        }
                    });
                } else {
                    showToast(SYSV_TYPE + "数据获取异常");
                }
            }
        }, SYSV_TYPE);
    }

    @OnClick(R.id.ibSearch)
    public void Search(View v) {
        // Each search filters the whole fetched list again, in the shared list. Example:
        // ["AB","A","B"] filtered by "A" leaves ["AB","A"], then "B" leaves ["AB","B"]. An empty
        // input shows the whole list again.
        String input = edtInput.getText().toString();
        if (codes != null) {
            codes.clear();
            codes.addAll(allCodes);
            Iterator<PublicCode> iterator = codes.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().getSYSV_DESC().contains(input)) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows each code's description in a one-line item layout, reading straight from the list it
     * was given, so in-place changes show after notifyDataSetChanged.
     */
    class ItemsAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<PublicCode> publicCodes;

        public ItemsAdapter(Context context, List<PublicCode> publicCodes) {
            this.publicCodes = publicCodes;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return publicCodes.size();
        }

        @Override
        public Object getItem(int position) {
            return publicCodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // A recycled row keeps its TextView in the tag, so the view lookup runs only when the
            // row is first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_string, parent, false);
                textView = convertView.findViewById(R.id.textView);
                convertView.setTag(textView);
            } else {
                textView = (TextView) convertView.getTag();
            }
            textView.setText(publicCodes.get(position).getSYSV_DESC());
            return convertView;
        }
    }
}
