/*
 * Backs a grid of function modules held in a caller-owned list. It inflates item_module only when
 * no recycled cell is offered, then refills the icon and the label on every getView.
 */
package com.galdador.ehealth.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.TFunctionInfo;
import com.galdador.utils.ImageLoadUtils;

import java.util.List;

/**
 * Home grid cell: the module's icon (FUNC_ICON) above its name.
 */
public class ModuleAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<TFunctionInfo> funcs;

    public ModuleAdapter(Activity activity, List<TFunctionInfo> funcs) {
        this.activity = activity;
        this.funcs = funcs;
    }

    @Override
    public int getCount() {
        return funcs.size();
    }

    @Override
    public Object getItem(int position) {
        return funcs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are reused, so every field is set again below; otherwise a reused cell would keep
        // the previous module's icon or name.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_module, parent, false);
        }
        // Only an exactly empty FUNC_NAME is replaced by a fixed label; any other value is shown
        // as it is.
        TFunctionInfo func = funcs.get(position);
        ImageLoadUtils.load(activity, func.getFUNC_ICON(), (ImageView) convertView.findViewById(R.id.imgModule));
        ((TextView) convertView.findViewById(R.id.txtModule)).setText("".equals(func.getFUNC_NAME()) ? "添加" : func.getFUNC_NAME());
        return convertView;
    }
}
