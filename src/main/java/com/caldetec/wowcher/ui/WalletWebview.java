/*
 * Loads the page named by the "url" extra into a full-screen WebView, and on back skips the close
 * animation while the static fromSettings flag is 0.
 */
package com.caldetec.wowcher.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the wallet information page given in the "url" extra. fromSettings is 1 when opened from
 * the settings screen and 0 when opened from a deal.
 */
public class WalletWebview extends BaseActivity {

    /**
     * Static, so one value is shared by all instances and outlives any one of them; nothing here
     * resets it.
     */
    public static int fromSettings = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        // Without the extra, the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Opened from a deal, the screen closes without a transition, as the deal opened it.
        if (fromSettings == 0) {
            overridePendingTransition(0, 0);
        }
    }
}
