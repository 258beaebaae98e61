/*
 * Shows a list of banks fetched from the server and returns the one the user taps to the calling
 * screen. onCreate binds the views and starts the fetch; the fetch callback stores the full list
 * in banks and shows it, and the search button rebuilds the shown list by name. Both paths keep
 * mData equal to the list held by the current adapter, because the click handler maps a row
 * position back to a bank through mData.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.BankAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TBank;

import java.util.ArrayList;
import java.util.List;

public class BankActivity extends BaseActivity {
    /**
     * Full list from the last server response; null until the fetch returns, and the name filter
     * reads from it.
     */
    List<TBank> banks;
    /**
     * List behind the current adapter; a row position in the ListView indexes into it, so it must
     * be replaced whenever the adapter is.
     */
    List<TBank> mData;

    @BindView(R.id.bankList)
    ListView bankList;
    @BindView(R.id.btnSearch)
    ImageButton btnSearch;
    @BindView(R.id.bankName)
    EditText etName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_bank, "银行信息");
        ButterKnife.bind(this);

        // Starts the fetch asynchronously; the list is filled only later, in the subscriber's
        // onNext.
        getBankList();

        bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BankActivity.this, ReportAccountActivity.class);
                // Reads mData rather than banks, so after a name filter the position still points
                // at the row the user sees.
                intent.putExtra("bank", mData.get(position));

                // The pick goes back under RESULT_CANCELED, the code Back also gives, so the caller
                // must read the extra, not the code.
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
    }

    /**
     * Requests the bank list through AppApi; LoadingSubscriber is given this activity, and the
     * work happens in onNext once the data arrives.
     */
    public void getBankList() {
        AppApi.getInstance().getBankList(new LoadingSubscriber<List<TBank>>(BankActivity.this) {
            @Override
            public void onNext(List<TBank> tBanks) {
                banks = tBanks;
                // An empty response leaves mData null and sets no adapter, so the list stays empty
                // and no row can be clicked.
                if (banks.size() == 0)
                    showToast("没有银行信息！");
                else {
                    // Before any filter, mData and banks are the same list object.
                    mData = banks;
                    BankAdapter adapter = new BankAdapter(BankActivity.this, banks);
                    bankList.setAdapter(adapter);
                }
            }
        });
    }

    @OnClick(R.id.btnSearch)
    public void Search(View v) {
        LoadBank();
    }

    /**
     * 根据名称筛选银行列表
     */
    public void LoadBank() {
        // Does nothing until the fetch has returned, so a search tap before then leaves the list
        // as it is.
        if (banks != null) {
            mData = new ArrayList<>();
            for (TBank bk : banks) {
                // Banks whose name is the empty string are kept whatever was typed.
                if (bk.getBANK_NAME().equals("")) {
                    mData.add(bk);
                } else {
                    // Plain substring match, case-sensitive; an empty search box matches every
                    // name and shows the full list again.
                    if (bk.getBANK_NAME().contains(etName.getText().toString())) {
                        mData.add(bk);
                    }
                }
            }
            // A new adapter over the filtered list, set together with mData so that clicks map to
            // the filtered rows.
            BankAdapter adapter = new BankAdapter(BankActivity.this, mData);
            bankList.setAdapter(adapter);
        }

    }
}
