package com.galdador.ehealth;

import com.galdador.ehealth.ui.health.report.ReportListActivity;

/** The test button's list (ReportListPageActivity): the same reports as ReportListActivity, unpaged. */
public class testListActivity extends ReportListActivity {
}
