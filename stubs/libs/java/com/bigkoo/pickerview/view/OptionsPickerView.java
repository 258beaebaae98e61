// Stand-in for Android-PickerView's OptionsPickerView (library not served): a bottom Dialog with a title,
// three linked single-choice ListViews (level 2 follows level 1, level 3 follows level 2) and a "确定"
// button that calls the select listener with the three chosen indices.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title) {
        this.context = context;
        this.listener = listener;
        this.title = title;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 24, 0, 24);
        root.addView(titleView);
        LinearLayout wheels = new LinearLayout(context);
        int height = (int) (240 * context.getResources().getDisplayMetrics().density);
        final ListView[] lists = new ListView[3];
        for (int i = 0; i < 3; i++) {
            lists[i] = new ListView(context);
            lists[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            wheels.addView(lists[i], new LinearLayout.LayoutParams(0, height, 1f));
        }
        root.addView(wheels);
        // There is only a confirm button; the library's picker also has a cancel button. Here the
        // dialog can be closed only by back or an outside touch, and then the listener is never
        // called.
        Button submit = new Button(context);
        submit.setText("确定");
        root.addView(submit);

        fill(lists[0], options1);
        fill(lists[1], pick(options2, 0));
        fill(lists[2], pick(pick(options3, 0), 0));
        lists[0].setOnItemClickListener((parent, view, position, id) -> {
            fill(lists[1], pick(options2, position));
            fill(lists[2], pick(pick(options3, position), 0));
        });
        lists[1].setOnItemClickListener((parent, view, position, id) ->
                fill(lists[2], pick(pick(options3, checked(lists[0])), position)));
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onOptionsSelect(checked(lists[0]), checked(lists[1]), checked(lists[2]), v);
        });

        dialog.setContentView(root);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static <E> List<E> pick(List<List<E>> lists, int index) {
        return lists == null || index >= lists.size() ? null : lists.get(index);
    }

    private static int checked(ListView list) {
        int position = list.getCheckedItemPosition();
        return position == ListView.INVALID_POSITION ? 0 : position;
    }

    private void fill(ListView list, List<?> items) {
        List<String> labels = new ArrayList<>();
        for (Object o : items == null ? Collections.emptyList() : items) {
            labels.add(o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o));
        }
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, labels));
        if (!labels.isEmpty()) list.setItemChecked(0, true);
    }
}
