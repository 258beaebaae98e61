package com.galdador.ehealth.report;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galdador.ehealth.AppTest;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Steps of the self-service report flow shared by the report tests. */
abstract class ReportSteps extends AppTest {

    /** Logs in and opens 自助理赔 (the first home module). */
    void openList(String user, String pwd) {
        login(user, pwd);
        phone.tapItem("gridView1", 0);
        assertTop("ReportListActivity");
    }

    /** New report: case type, visit date, insured person (pick positions), amount and phone. */
    void newReport(int type, int member, String amount) {
        phone.tap("btnNew");
        phone.tap("CASE_TYPE");
        phone.pick(type);
        phone.tap("VISIT_FRM_DT");
        phone.date(2023, 6, 10);
        phone.tap("btnSearch");
        phone.pick(member);
        phone.type("etxtAPPL_AMT", amount);
        phone.type("etxtPHONE_NUM", "13900001111");
    }

    String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    String dialogText() {
        return ((TextView) phone.dialog().findViewById(android.R.id.message)).getText().toString();
    }

    int dialogItems() {
        return ((AlertDialog) phone.dialog()).getListView().getCount();
    }

    /** The input of the anti-money-laundering row labelled so. */
    EditText amlField(String label) {
        return (EditText) ((ViewGroup) phone.view(label).getParent()).getChildAt(1);
    }

    /** Waits (the clock and the real time of background work) until the condition holds. */
    void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) phone.waitSeconds(0.05);
        assertTrue(phone.describe(), condition.getAsBoolean());
    }
}
