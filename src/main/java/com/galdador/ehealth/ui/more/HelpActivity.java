/*
 * Walks the user through three server requests, each made only from the previous one's result. The
 * section list fills a plain text list, a tapped section's topic titles appear in a selection
 * dialog, and a chosen topic's HTML text is shown in an alert. Each request goes through a
 * LoadingSubscriber tied to this activity. The data fetched at each level is held only by the
 * listeners and callbacks that start the next level.
 */
package com.galdador.ehealth.ui.more;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.HelpTitle;
import com.galdador.model.HelpType;
import com.galdador.utils.DialogUtil;

import java.util.List;

/** Help centre: the sections; a section lists its topics, a topic shows its text. */
public class HelpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_help, "帮助中心");
        final ListView list = findViewById(R.id.listHelp);
        AppApi.getInstance().getNavList(new LoadingSubscriber<List<HelpType>>(this) {
            @Override
            public void onNext(final List<HelpType> types) {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(HelpActivity.this, android.R.layout.simple_list_item_1);
                for (HelpType t : types) adapter.add(t.getNAV_TITLE());
                list.setAdapter(adapter);
                // Row i of the adapter was filled from types.get(i), so the position maps straight
                // back to its section; the topic request receives the section's title, not an id.
                list.setOnItemClickListener((parent, view, position, id) -> showTitles(types.get(position).getNAV_TITLE()));
            }
        });
    }

    private void showTitles(final String navTitle) {
        AppApi.getInstance().getHelpTitleList(new LoadingSubscriber<List<HelpTitle>>(this) {
            @Override
            public void onNext(final List<HelpTitle> titles) {
                String[] names = new String[titles.size()];
                for (int i = 0; i < names.length; i++) names[i] = titles.get(i).getTITLE();
                DialogUtil.showSelectDialog(HelpActivity.this, navTitle, names, item -> {
                    // The dialog hands back the chosen display string, so the topic is found again
                    // by comparing titles.
                    for (HelpTitle t : titles) if (t.getTITLE().equals(item)) showDesc(t);
                });
            }
        }, navTitle);
    }

    private void showDesc(final HelpTitle title) {
        AppApi.getInstance().getHelpDescList(new LoadingSubscriber<String>(this) {
            @Override
            public void onNext(String html) {
                new AlertDialog.Builder(HelpActivity.this).setTitle(title.getTITLE())
                        .setMessage(Html.fromHtml(html)).setPositiveButton("确定", null).show();
            }
        }, title.getID());
    }
}
