/*
 * Builds an anti-money-laundering form for one report at runtime, from field configurations and
 * saved values the server returns for the report key. In onNext, each configuration becomes a
 * title, a tip, or an input row appended to parentLayout. Each input row is keyed by its SQL
 * column name in a local map. Picker callbacks write chosen values into the shared result map, and
 * the "下一步" button first copies every row's displayed text into result. It then validates result
 * with checkInput and saves it before opening UploadActivity. Read mode skips saving and goes
 * straight to UploadActivity. onActivityResult either finishes the screen or fills the
 * search-selected text into currentEditText.
 */
package com.galdador.ehealth.ui.health.report;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.AntiMoneyLaunderingConfig;
import com.galdador.ehealth.response.AntiMoneyLaunderingResult;
import com.galdador.ehealth.response.CommonResponse;
import com.galdador.ehealth.response.Level1;
import com.galdador.ehealth.response.Level2;
import com.galdador.ehealth.response.PublicCode;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.YDReportCaseInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.TimeUtil;
import com.galdador.view.AntiMoneyLaunderingClickListener;
import com.galdador.view.AntiMoneyLaunderingConfigEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * All state below is set in onCreate from the launching Intent and read by the callbacks created
 * there, so those callbacks only work after onCreate has run.
 */
public class AntiMoneyLaunderingActivity extends BaseActivity {

    /**
     * The empty default is replaced in onCreate by the "operType" extra. A missing extra yields
     * null, and because every check is "read".equals(operType), null behaves as edit mode.
     */
    private String operType = "";
    /**
     * Column name to value sent to saveScheduleReport. It is filled by picker callbacks and by the
     * submit loop, and it stays null in read mode.
     */
    private HashMap<String, String> result;
    /**
     * The report being edited. Its REPT_KY is both the key for loading saved values and the first
     * entry in result, so the "TReportCaseInfo" extra must be present.
     */
    private TReportCaseInfo reportCase;
    /**
     * Target of the SEARCHCODE selector. It is set just before ItemsSelectDialogActivity starts
     * and read in onActivityResult, where the chosen item arrives after the click callback has
     * returned.
     */
    private EditText currentEditText;
    /**
     * Forwarded to UploadActivity only after a successful save in edit mode. The read-mode path
     * does not pass it on.
     */
    private String relation;
    /**
     * Defaults to false when the "FilterTag" extra is absent. Like relation, it is only forwarded
     * on the edit-mode save path.
     */
    private boolean filterTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_anti_money_laundering, "反洗钱信息");

        // Every generated row and the final button are appended here in the order the server lists
        // the configurations.
        final LinearLayout parentLayout = findViewById(R.id.parentLayout);

        // The three extras are read before any view is built, because editability of each row and
        // the creation of result both depend on operType.
        relation = getIntent().getStringExtra("relation");
        filterTag = getIntent().getBooleanExtra("FilterTag", false);
        operType = getIntent().getStringExtra("operType");
        reportCase = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        // In read mode no result map is created, and every field is built as not editable. Code
        // that writes to result must therefore only run in edit mode. The map
        // always starts with the report key so the save request identifies the report.
        if (!"read".equals(operType)) {
            result = new HashMap<>();
            result.put("REPT_KY", reportCase.getREPT_KY());
        }

        //读取已保存的反洗钱配置
        AppApi.getInstance().getSavedAntiMoneyLaunderingConfig(new LoadingSubscriber<List<AntiMoneyLaunderingResult>>(this) {
            // Runs once the saved configuration list arrives. Nothing is added to the layout until
            // then, so the form is empty while the request is loading.
            @Override
            public void onNext(List<AntiMoneyLaunderingResult> antiMoneyLaunderingResults) {
                // Keeps every configuration, including titles and tips, because checkInput walks
                // this list rather than the view map.
                final List<AntiMoneyLaunderingConfig> configs = new ArrayList<>();
                //字段名字和输入控件的映射 用于下一步验证用户输入
                final Map<String, View> map = new HashMap<>();
                // One row per result, in list order. A tag not matched by the switch adds no view
                // but its configuration still lands in configs.
                for (AntiMoneyLaunderingResult antiMoneyLaunderingResult : antiMoneyLaunderingResults) {
                    final AntiMoneyLaunderingConfig config = antiMoneyLaunderingResult.getConfig();
                    configs.add(config);
                    // The saved value pre-fills the row, so a report opened again shows what was
                    // stored before.
                    String value = antiMoneyLaunderingResult.getValue();

                    // The tag code alone picks the widget. TEXT, CODE, SEARCHCODE, DATE, CERTENDDT
                    // and LEVEL3 all become AntiMoneyLaunderingConfigEditText rows and differ only
                    // in the click listener.
                    switch (config.getTAG_CODE()) {
                        case "TITLE":
                            //标题
                            TextView textView = new TextView(AntiMoneyLaunderingActivity.this);
                            // Titles get a "※" prefix and a fixed 50dp row height, and they are
                            // not put into the map.
                            textView.setText("※" + config.getFIELD_DISP_NAME());
                            textView.setTextSize(16);
                            textView.setBackgroundResource(R.drawable.vlist_item_bg);
                            textView.setGravity(Gravity.CENTER_VERTICAL);
                            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    dipToPixels(50));
                            parentLayout.addView(textView, textViewParams);
                            break;
                        case "TEXT":
                            AntiMoneyLaunderingConfigEditText text;
                            String hint;
                            // A disabled TEXT field shows no hint, since it is built not editable
                            // below.
                            if ("N".equals(config.getIS_ENABLED())) {
                                hint = "";
                            } else {
                                hint = "请输入" + config.getFIELD_DISP_NAME();
                            }
                            // TEXT is the only input whose editability also needs IS_ENABLED to be
                            // "Y". It passes false and a null listener where the picker-style rows
                            // pass true and a click callback.
                            text = new AntiMoneyLaunderingConfigEditText(AntiMoneyLaunderingActivity.this,
                                    null,
                                    0,
                                    !"read".equals(operType) && "Y".equals(config.getIS_ENABLED()),
                                    false,
                                    config.getFIELD_DISP_NAME(),
                                    hint, value, null);
                            text.setOrientation(LinearLayout.HORIZONTAL);
                            text.setGravity(Gravity.CENTER_VERTICAL);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    dipToPixels(50));
                            parentLayout.addView(text, params);
                            // Registered so the submit loop can read its typed text, because
                            // typing never writes into result directly.
                            map.put(config.getSQL_COLUMN_NAME(), text);
                            break;
                        case "CODE":
                            // Unlike TEXT, CODE editability depends only on read mode, not on
                            // IS_ENABLED.
                            AntiMoneyLaunderingConfigEditText code = new AntiMoneyLaunderingConfigEditText(AntiMoneyLaunderingActivity.this,
                                    null,
                                    0,
                                    !"read".equals(operType),
                                    true,
                                    config.getFIELD_DISP_NAME(),
                                    "请选择" + config.getFIELD_DISP_NAME(),
                                    value,
                                    new AntiMoneyLaunderingClickListener() {
                                        @Override
                                        public void editTextClick(final EditText editText) {
                                            // The option list is fetched on every click, filtered
                                            // by this field's SYSV_TYPE, with no caching between
                                            // clicks.
                                            AppApi.getInstance().getPublicCode(new LoadingSubscriber<List<PublicCode>>(AntiMoneyLaunderingActivity.this) {
                                                @Override
                                                public void onNext(List<PublicCode> publicCodes) {
                                                    // A null or empty list shows a toast naming the
                                                    // SYSV_TYPE instead of opening an empty dialog.
                                                    if (publicCodes != null && publicCodes.size() > 0) {
                                                        String[] descriptions = new String[publicCodes.size()];
                                                        for (int i = 0; i < publicCodes.size(); i++) {
                                                            // Only descriptions are shown, so the value stored
                                                            // for this column is the description text, not a
                                                            // code.
                                                            descriptions[i] = publicCodes.get(i).getSYSV_DESC();
                                                        }

                                                        DialogUtil.showSelectDialog(AntiMoneyLaunderingActivity.this, "请选择", descriptions, new DialogUtil.SelectDialogListener<String>() {
                                                            @Override
                                                            public void OnSelect(String item) {
                                                                editText.setText(item);
                                                                // Stored immediately. The submit loop later
                                                                // overwrites it with the row's displayed text, which
                                                                // is the same string here.
                                                                result.put(config.getSQL_COLUMN_NAME(), item);
                                                            }
                                                        });
                                                    } else {
                                                        showToast(config.getSYSV_TYPE() + "数据获取异常");
                                                    }
                                                }
                                            }, config.getSYSV_TYPE());
                                        }
                                    });
                            code.setOrientation(LinearLayout.HORIZONTAL);
                            code.setGravity(Gravity.CENTER_VERTICAL);
                            LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    dipToPixels(50));
                            parentLayout.addView(code, codeParams);
                            map.put(config.getSQL_COLUMN_NAME(), code);
                            break;
                        case "SEARCHCODE":
                            AntiMoneyLaunderingConfigEditText searchCode = new AntiMoneyLaunderingConfigEditText(AntiMoneyLaunderingActivity.this,
                                    null,
                                    0,
                                    !"read".equals(operType),
                                    true,
                                    config.getFIELD_DISP_NAME(),
                                    "请选择" + config.getFIELD_DISP_NAME(),
                                    value,
                                    new AntiMoneyLaunderingClickListener() {
                                        @Override
                                        public void editTextClick(EditText editText) {
                                            // The row is remembered because the selection comes
                                            // back later through onActivityResult, not through
                                            // this callback.
                                            currentEditText = editText;
                                            Intent intent = new Intent(AntiMoneyLaunderingActivity.this, ItemsSelectDialogActivity.class);
                                            intent.putExtra("SYSV_TYPE", config.getSYSV_TYPE());
                                            // Request code 1 is not checked later.
                                            // onActivityResult decides by resultCode, and 9 means
                                            // an item was chosen.
                                            startActivityForResult(intent, 1);
                                        }
                                    });
                            searchCode.setOrientation(LinearLayout.HORIZONTAL);
                            searchCode.setGravity(Gravity.CENTER_VERTICAL);
                            LinearLayout.LayoutParams searchCodeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    dipToPixels(50));
                            parentLayout.addView(searchCode, searchCodeParams);
                            map.put(config.getSQL_COLUMN_NAME(), searchCode);
                            break;
                        case "DATE":
                            AntiMoneyLaunderingConfigEditText date = new AntiMoneyLaunderingConfigEditText(
                                    AntiMoneyLaunderingActivity.this,
                                    null,
                                    0,
                                    !"read".equals(operType),
                                    true,
                                    config.getFIELD_DISP_NAME(),
                                    "请选择" + config.getFIELD_DISP_NAME(),
                                    value,
                                    new AntiMoneyLaunderingClickListener() {
                                        @Override
                                        public void editTextClick(final EditText editText) {
                                            DialogUtil.showDatePickerDialog(AntiMoneyLaunderingActivity.this, new DialogUtil.DatePickerDialogListener() {
                                                @Override
                                                public void OnSetDate(int year, int monthOfYear, int dayOfMonth) {
                                                    // Year, month and day are joined with "-" without
                                                    // zero padding, for example month 3 and day 7 give
                                                    // "…-3-7". TimeUtil.transformNoneZeroDate then
                                                    // produces the stored and displayed text.
                                                    String dateStr = year + "-" + monthOfYear + "-" + dayOfMonth;
                                                    String formattedDate = TimeUtil.transformNoneZeroDate(dateStr);
                                                    editText.setText(formattedDate);
                                                    // The date is saved under this row's column, and the
                                                    // submit loop re-reads the same text from the row.
                                                    result.put(config.getSQL_COLUMN_NAME(), formattedDate);
                                                }
                                            });
                                        }
                                    });
                            date.setOrientation(LinearLayout.HORIZONTAL);
                            date.setGravity(Gravity.CENTER_VERTICAL);
                            LinearLayout.LayoutParams dateParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    dipToPixels(50));
                            parentLayout.addView(date, dateParams);
                            map.put(config.getSQL_COLUMN_NAME(), date);
                            break;
                        case "CERTENDDT":
                            //证件有效期
                            AntiMoneyLaunderingConfigEditText validity = new AntiMoneyLaunderingConfigEditText(
                                    AntiMoneyLaunderingActivity.this,
                                    null,
                                    0,
                                    !"read".equals(operType),
                                    true,
                                    config.getFIELD_DISP_NAME(),
                                    "请选择" + config.getFIELD_DISP_NAME(),
                                    value,
                                    new AntiMoneyLaunderingClickListener() {
                                        @Override
                                        public void editTextClick(final EditText editText) {
                                            // Certificate validity is either the fixed label
                                            // "长期有效" or a concrete date picked in a second dialog.
                                            final String[] times = {"长期有效", "选择具体日期"};
                                            DialogUtil.showSelectDialog(AntiMoneyLaunderingActivity.this, "请选择", times, new DialogUtil.SelectDialogListener<String>() {
                                                @Override
                                                public void OnSelect(String item) {
                                                    // Exact string match on the first option. That label
                                                    // itself becomes the stored value, not a date.
                                                    if ("长期有效".equals(item)) {
                                                        editText.setText(item);
                                                        result.put(config.getSQL_COLUMN_NAME(), item);
                                                    } else {
                                                        // Any other choice falls through to the same
                                                        // date-picker flow as DATE, with the same
                                                        // formatting.
                                                        DialogUtil.showDatePickerDialog(AntiMoneyLaunderingActivity.this, new DialogUtil.DatePickerDialogListener() {
                                                            @Override
                                                            public void OnSetDate(int year, int monthOfYear, int dayOfMonth) {
                                                                String dateStr = year + "-" + monthOfYear + "-" + dayOfMonth;
                                                                String formattedDate = TimeUtil.transformNoneZeroDate(dateStr);
                                                                editText.setText(formattedDate);
                                                                result.put(config.getSQL_COLUMN_NAME(), formattedDate);
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }
                                    });
                            validity.setOrientation(LinearLayout.HORIZONTAL);
                            validity.setGravity(Gravity.CENTER_VERTICAL);
                            LinearLayout.LayoutParams validityParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    dipToPixels(50));
                            parentLayout.addView(validity, validityParams);
                            map.put(config.getSQL_COLUMN_NAME(), validity);
                            break;
                        case "LEVEL3":
                            // 职业三级联动
                            AntiMoneyLaunderingConfigEditText level3 = new AntiMoneyLaunderingConfigEditText(
                                    AntiMoneyLaunderingActivity.this,
                                    null,
                                    0,
                                    !"read".equals(operType),
                                    true,
                                    config.getFIELD_DISP_NAME(),
                                    "请选择" + config.getFIELD_DISP_NAME(),
                                    value,
                                    new AntiMoneyLaunderingClickListener() {
                                        @Override
                                        public void editTextClick(final EditText editText) {
                                            // The loading dialog opens before the request, and
                                            // each of the three exits below (failure, parse error,
                                            // empty body) hides it.
                                            showLoadingDialog();
                                            // The occupation tree is downloaded on each click
                                            // through a raw OkHttp Callback, whose methods do not
                                            // run on the main thread.
                                            AppApi.getInstance().getLevelInfo(new Callback() {
                                                @Override
                                                public void onFailure(Call call, final IOException e) {
                                                    // Network failures reach the UI only through
                                                    // runOnUiThread, with the exception message prefixed
                                                    // to the toast.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            hideLoadingDialog();
                                                            showToast(e.getMessage() + " 获取职业失败，请重试。");
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onResponse(Call call, Response response) throws IOException {
                                                    // Reads the whole body as one string. The body can
                                                    // be consumed only once, so it is kept in json.
                                                    final String json = response.body().string();

                                                    // An empty body skips parsing and goes to the final
                                                    // else, which shows a generic failure toast.
                                                    if (!TextUtils.isEmpty(json)) {
                                                        try {
                                                            Gson gson = new Gson();
                                                            // The TypeToken keeps the nested generic type, so
                                                            // Gson builds Level1 objects instead of plain maps.
                                                            final CommonResponse<List<Level1>> commonResponse = gson.fromJson(json, new TypeToken<CommonResponse<List<Level1>>>() {
                                                            }.getType());

                                                            // Copying the model into a new list means a null
                                                            // model throws inside the try and ends in the
                                                            // catch's toast.
                                                            final ArrayList<Level1> level1Items = new ArrayList<>(commonResponse.getModel());
                                                            // The three lists are built in parallel so their
                                                            // indexes line up with the picker's three wheels.
                                                            final ArrayList<ArrayList<String>> level2Items = new ArrayList<>();
                                                            final ArrayList<ArrayList<ArrayList<String>>> level3Items = new ArrayList<>();
                                                            for (int i = 0; i < level1Items.size(); i++) {
                                                                ArrayList<String> level2 = new ArrayList<>();
                                                                ArrayList<ArrayList<String>> level3 = new ArrayList<>();
                                                                // Example: if the second Level1 has two Level2
                                                                // entries, level2Items.get(1) holds their two names
                                                                // and level3Items.get(1) holds their two Level3
                                                                // string lists.
                                                                for (int j = 0; j < level1Items.get(i).getLevelList().size(); j++) {
                                                                    String level2Name = level1Items.get(i).getLevelList().get(j).getLevel2();
                                                                    level2.add(level2Name);
                                                                    // Each Level3 list is copied so the picker holds its
                                                                    // own ArrayList type for the third wheel.
                                                                    ArrayList<String> strings = new ArrayList<>(level1Items.get(i).getLevelList().get(j).getLevel3());
                                                                    level3.add(strings);
                                                                }
                                                                level2Items.add(level2);
                                                                level3Items.add(level3);
                                                            }

                                                            // Parsing finishes on the background thread, and
                                                            // only the dialog work moves to the main thread.
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    hideLoadingDialog();
                                                                    OptionsPickerView pvOptions = new OptionsPickerBuilder(AntiMoneyLaunderingActivity.this, new OnOptionsSelectListener() {
                                                                        @Override
                                                                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                                                            // The chosen indexes walk the nested lists. For
                                                                            // example, options (1, 0, 2) read the third
                                                                            // occupation of the first group under the second
                                                                            // top-level entry.
                                                                            String jobClassStr = level3Items.get(options1).get(options2).get(options3);
                                                                            editText.setText(jobClassStr);
                                                                            result.put(config.getSQL_COLUMN_NAME(), jobClassStr);
                                                                        }
                                                                    }).setTitleText("职业选择").build();

                                                                    // Level1 objects go to the first wheel directly, so
                                                                    // the picker needs a display text for each Level1.
                                                                    pvOptions.setPicker(level1Items, level2Items, level3Items);
                                                                    pvOptions.show();
                                                                }
                                                            });


                                                        } catch (final Exception e) {
                                                            // 回调运行在后台线程，界面操作需切回主线程
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // Any parse or shape error, including a null model,
                                                                    // ends here with the error message in the toast.
                                                                    hideLoadingDialog();
                                                                    showToast(e.getMessage() + " 获取职业失败，请重试");
                                                                }
                                                            });
                                                        }
                                                    } else {
                                                        // Reached when the body text is empty.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                hideLoadingDialog();
                                                                showToast("获取职业失败，请重试。");
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }
                                    });
                            level3.setOrientation(LinearLayout.HORIZONTAL);
                            level3.setGravity(Gravity.CENTER_VERTICAL);
                            LinearLayout.LayoutParams level3Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    dipToPixels(50));
                            parentLayout.addView(level3, level3Params);
                            map.put(config.getSQL_COLUMN_NAME(), level3);
                            break;
                        case "TIPS":
                            // Tips use orange centered text and are added without layout params,
                            // unlike the fixed 50dp rows, so their height follows their text.
                            TextView tips = new TextView(AntiMoneyLaunderingActivity.this);
                            tips.setText(config.getFIELD_DISP_NAME());
                            tips.setTextSize(15);
                            tips.setGravity(Gravity.CENTER_HORIZONTAL);
                            tips.setPadding(0, 0, 0, 8);
                            tips.setTextColor(getResources().getColor(R.color.orange));
                            tips.setBackgroundResource(R.drawable.vlist_item_bg);
                            parentLayout.addView(tips);
                            break;
                    }
                }

                // The button is added after the loop, so it is always the last child, below every
                // generated row.
                Button button = new Button(AntiMoneyLaunderingActivity.this);
                button.setText("下一步");
                button.setBackground(getResources().getDrawable(R.drawable.btn_green));
                button.setTextColor(getResources().getColor(R.color.white));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read mode does no validation or save and opens the upload screen with
                        // request code 0. It passes only the report, operType and upload type.
                        if ("read".equals(operType)) {
                            Intent intent = new Intent(AntiMoneyLaunderingActivity.this, UploadActivity.class);
                            intent.putExtra("TReportCaseInfo", reportCase);
                            intent.putExtra("operType", operType);
                            intent.putExtra("UploadType", UploadType.ReportImage);
                            startActivityForResult(intent, 0);
                        } else {
                            // Copies each row's current text into result. Typed TEXT values get in
                            // only this way, and SEARCHCODE choices too, since onActivityResult
                            // only sets the text.
                            Iterator<Map.Entry<String, View>> iterator = map.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, View> entry = iterator.next();
                                // Entries are skipped only when the stored view is null, which the
                                // map put calls above do not produce.
                                if (entry.getValue() != null) {
                                    AntiMoneyLaunderingConfigEditText configEditText = (AntiMoneyLaunderingConfigEditText) entry.getValue();
                                    // Text already stored by a picker callback is replaced by what
                                    // the row shows now, so the displayed text is what gets saved.
                                    result.put(entry.getKey(), configEditText.getText());
                                }
                            }

                            // Nothing is sent when a required field is missing or empty.
                            // checkInput has already shown the reason.
                            if (checkInput(configs, result)) {
                                // The whole result map, REPT_KY included, goes to
                                // saveScheduleReport.
                                AppApi.getInstance().saveScheduleReport(new LoadingSubscriber<YDReportCaseInfo>(AntiMoneyLaunderingActivity.this) {
                                    @Override
                                    public void onNext(YDReportCaseInfo ydReportCaseInfo) {
                                        // A null reply keeps the user on this screen with a retry
                                        // toast.
                                        if (ydReportCaseInfo != null) {
                                            Intent intent = new Intent(AntiMoneyLaunderingActivity.this, UploadActivity.class);
                                            intent.putExtra("TReportCaseInfo", reportCase);
                                            intent.putExtra("operType", operType);
                                            intent.putExtra("UploadType", UploadType.ReportImage);
                                            intent.putExtra("relation", relation);
                                            intent.putExtra("FilterTag", filterTag);
                                            // The same request code as in read mode. Both return
                                            // paths are handled by onActivityResult.
                                            startActivityForResult(intent, 0);
                                        } else {
                                            showToast("信息保存异常，请重试");
                                        }
                                    }
                                }, result);
                            }
                        }
                    }
                });
                // Added inside onNext, so a failed or empty config load leaves the screen without
                // this button.
                parentLayout.addView(button);
            }
        }, reportCase.getREPT_KY());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from any child, the upload screen or the selector, is passed up and closes
        // this screen. The caller then sees the whole flow as done.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (resultCode == 9) {
            if (data != null) {
                // Only the row text changes here, and the submit loop copies it into result later.
                // currentEditText must have been set by a SEARCHCODE click before this runs.
                currentEditText.setText(data.getStringExtra("Item"));
            }
        }

        // The base class is called after handling, whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
    }


    //验证用户输入
    private boolean checkInput(List<AntiMoneyLaunderingConfig> configs, HashMap<String, String> values) {
        // Validates in configuration order and stops at the first failure, so only one missing
        // field is reported per press.
        for (AntiMoneyLaunderingConfig config : configs) {
            // Only fields whose IS_REQUIRED is exactly "Y" are checked. Other values, including
            // null, are treated as optional.
            if (!"Y".equals(config.getIS_REQUIRED())) {
                continue;
            }

            // A required column with no key at all gets the same "未录入" toast as an empty value.
            if (!values.containsKey(config.getSQL_COLUMN_NAME())) {
                showToast(config.getFIELD_DISP_NAME() + "未录入");
                return false;
            }

            // TextUtils.isEmpty treats both null and "" as missing, so a row showing nothing fails
            // here.
            if (TextUtils.isEmpty(values.get(config.getSQL_COLUMN_NAME()))) {
                showToast(config.getFIELD_DISP_NAME() + "未录入");
                return false;
            }
        }
        // Reached only when every required column has a non-empty value.
        return true;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dipToPixels(int dip) {
        Resources r = getResources();
        // Scales by the display density. For example, 50dp gives 100px at density 2.0 and 75px at
        // 1.5.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
        // The cast drops the fraction rather than rounding. At density 1.33, 50dp is 66.5px and
        // becomes 66.
        return (int) px;
    }
}
