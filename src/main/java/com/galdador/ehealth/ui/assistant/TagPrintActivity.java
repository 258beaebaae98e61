/*
 * Builds a printable label on screen from intent extras and sends it to a label printer. onCreate
 * picks the report or batch text from "TagType" and draws the QR code of "QrcodeText" at 300
 * pixels through QRCodeActivity.encode. It keeps the label view and its id in fields for the print
 * button's listener.
 */
package com.galdador.ehealth.ui.assistant;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.batch.QRCodeActivity;
import com.galdador.stubs.printer.LabelPrinter;

import java.io.IOException;

/**
 * Shows the label of a batch ("TagType" Batch: BatchID, GroupName) or a case (Report: ReportID,
 * ReportName, CertID, ReportDate, ReportAmt) with the QR code of "QrcodeText", and prints it.
 */
public class TagPrintActivity extends BaseActivity {
    private View label;
    private String labelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_tag_print, "标签打印");
        label = findViewById(R.id.layLabel);
        String text;
        // Only the exact string "Report" selects the case label; any other value, or no TagType at
        // all, falls to the batch label. A missing extra appears as "null" through string
        // concatenation.
        if ("Report".equals(getIntent().getStringExtra("TagType"))) {
            labelId = getIntent().getStringExtra("ReportID");
            text = "报案号：" + labelId + "\n出险人：" + getIntent().getStringExtra("ReportName")
                    + "\n证件号：" + getIntent().getStringExtra("CertID") + "\n报案日期：" + getIntent().getStringExtra("ReportDate")
                    + "\n申请金额：" + getIntent().getStringExtra("ReportAmt");
        } else {
            labelId = getIntent().getStringExtra("BatchID");
            text = "批次号：" + labelId + "\n团体名称：" + getIntent().getStringExtra("GroupName");
        }
        ((TextView) findViewById(R.id.tvLabel)).setText(text);
        ((ImageView) findViewById(R.id.ivQRCode)).setImageBitmap(QRCodeActivity.encode(getIntent().getStringExtra("QrcodeText"), 300));
        findViewById(R.id.btnPrint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Prints the whole layLabel view and passes the report or batch id with it. An
                    // IOException is caught below and its message shown in a toast, and the screen
                    // stays open so the user can press print again.
                    LabelPrinter.print(label, labelId);
                    showToast("标签已打印");
                } catch (IOException e) {
                    showToast("打印失败：" + e.getMessage());
                }
            }
        });
    }
}
