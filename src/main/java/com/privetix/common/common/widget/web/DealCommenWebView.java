/*
 * WebView with JavaScript and DOM storage on. Its client keeps link navigation inside the view,
 * and setUrl just loads the address.
 */
package com.privetix.common.common.widget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that opens its pages and their links inside itself.
 */
public class DealCommenWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public DealCommenWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes clicked links load here instead of in an outside browser.
        setWebViewClient(new WebViewClient());
    }

    public void setUrl(String url) {
        loadUrl(url);
    }
}
