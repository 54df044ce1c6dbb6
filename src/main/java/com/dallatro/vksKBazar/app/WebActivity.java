/*
 * Shows a web page for one item. It reads the item's name from the "Name" extra and uses it as the
 * screen title. It then loads the web_url string followed by the encoded name into the layout's
 * WebView.
 */
package com.dallatro.vksKBazar.app;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows the web page of the item whose name arrives in the "Name" extra from DetailActivity.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        String name = getIntent().getStringExtra("Name");
        setTitle(name);

        // The name is encoded so that one with a space still makes a valid address
        WebView webView = findViewById(R.id.webview);
        // For "Bajri", encoding changes nothing, so the address is web_url followed by Bajri.
        webView.loadUrl(getString(R.string.web_url) + Uri.encode(name));
    }

}
