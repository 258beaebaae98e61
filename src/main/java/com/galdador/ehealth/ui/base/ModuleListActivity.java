/*
 * Builds one checkable list from the health and assistant modules and checks those whose id is in
 * the comma-separated hot string. Saving writes the checked ids back in that same format.
 */
package com.galdador.ehealth.ui.base;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galdador.ehealth.R;
import com.galdador.model.TFunctionInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lets the user choose which modules the home grid shows; saving stores their ids as the hot
 * modules and returns RESULT_OK so the grid is rebuilt.
 */
public class ModuleListActivity extends BaseActivity {
    /**
     * Row i of the list is modules.get(i), because names is built in the same order; both the
     * initial checks and save rely on this.
     */
    private final List<TFunctionInfo> modules = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_module_list, "模块管理");
        modules.addAll(appContext.getHealthModules());
        modules.addAll(appContext.getAssistantModules());
        List<String> names = new ArrayList<>();
        for (TFunctionInfo m : modules) {
            names.add(m.getFUNC_NAME());
        }
        list = findViewById(R.id.moduleList);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // Hot ids are stored with a trailing comma, for example "3,7,". split drops the empty last
        // piece and gives [3, 7], so the rows whose FUNC_ID is 3 or 7 start checked.
        List<String> hot = Arrays.asList(appContext.getHotModules().split(","));
        for (int i = 0; i < modules.size(); i++) {
            list.setItemChecked(i, hot.contains(modules.get(i).getFUNC_ID()));
        }
        findViewById(R.id.btnSave).setOnClickListener(v -> save());
    }

    private void save() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < modules.size(); i++) {
            if (list.isItemChecked(i)) {
                ids.append(modules.get(i).getFUNC_ID()).append(",");
            }
        }
        // An empty choice is refused with a toast and the screen stays open, so a save never
        // stores an empty hot list.
        if (ids.length() == 0) {
            showToast("请至少选择一个模块");
            return;
        }
        appContext.setHotModules(ids.toString());
        setResult(RESULT_OK);
        finish();
    }
}
