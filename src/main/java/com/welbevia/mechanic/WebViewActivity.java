/*
 * Shows the page named by the "url" extra in an embedded WebView, and the back key walks the page
 * history before it closes the activity.
 */
package com.welbevia.mechanic;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.welbevia.mechanic.databinding.ActivityWebViewBinding;

/**
 * Shows the page of the "url" extra (the device shop) inside the app.
 */
public class WebViewActivity extends MyActivity {

    private ActivityWebViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this view rather than sending them to
        // an outside browser.
        binding.webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without the extra nothing loads and the view stays blank.
        if (url != null) binding.webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack();
        else super.onBackPressed();
    }
}
