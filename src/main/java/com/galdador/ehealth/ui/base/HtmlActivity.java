/*
 * Opens the "url" extra in the layout's WebView under an empty title.
 */
package com.galdador.ehealth.ui.base;

import android.os.Bundle;
import android.webkit.WebView;

import com.galdador.ehealth.R;

/**
 * Shows the page of a banner ("url" extra).
 */
public class HtmlActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_webview, "");
        ((WebView) findViewById(R.id.webView)).loadUrl(getIntent().getStringExtra("url"));
    }
}
