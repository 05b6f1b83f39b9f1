/*
 * Shows HTML passed in the launching intent inside a WebView, optionally styled as a dialog
 * ("social cue") with a close label instead of a toolbar. Boolean extras pick a
 * terms-and-conditions heading to search for once the page finishes loading, so the view moves to
 * that part. In social cue mode, http and https links are sent to an external viewer. Each
 * creation also lowers the stored applaunchcount preference by one and sets the static
 * fromWebActivity flag.
 */
package com.caldetec.wowcher.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;

public class HyperLinkActivity extends BaseActivity {

    Bundle bundle;
    /**
     * Holds the applaunchcount value after this screen's decrement.
     */
    int counter = 0;
    private TextView txtClose;
    private boolean isSocialCue = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because setTheme has to be applied before the window is
        // created; the extras bundle must be non-null here.
        isSocialCue = getIntent().getExtras().getBoolean("isSocialCue", false);
        if (isSocialCue) {
            setTheme(R.style.SocialCueDialog);
        }
        super.onCreate(savedInstanceState);
        String urlToPass;
        setContentView(R.layout.hyperlink_layout);

        Window window =getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.ColorPrimaryDark));

        // Social cue mode hides the toolbar and shows the close label in its place.
        if(isSocialCue)
        {
            findViewById(R.id.change_address_tool_bar).setVisibility(View.GONE);
            txtClose = (TextView) findViewById(R.id.close);
            txtClose.setVisibility(View.VISIBLE);
        }
        
        setUpActionBar();
        bundle = getIntent().getExtras();

        WebView aboutus_webview = (WebView) findViewById(R.id.web_aboutus);

        WebView.setWebContentsDebuggingEnabled(false);
        // Despite its key name, this extra is loaded below as HTML markup through
        // loadDataWithBaseURL, not fetched as an address.
        urlToPass = bundle.getString("urlToLoad");


        boolean isVoucherValidityExtension = bundle.getBoolean("voucherValidityExtension", false);
        boolean isPmVoucherAssurence = bundle.getBoolean("pmv", false);
        boolean isvipCheckout = bundle.getBoolean("vipCheckoutTerms", false);

        // Flags are checked in priority order: validity extension, then VIP checkout, then voucher
        // protection, so at most one heading search is registered.
        if (isVoucherValidityExtension) {

            scrollWebView("Part D - Voucher Validity Extensions", aboutus_webview);

        } else if (isvipCheckout) {

            String term;
            // The heading depends on Constants.TTD and, when it equals 1, on whether the location
            // is IE. TTD 1 with an IE location searches Part D, TTD 1 elsewhere searches the
            // LivingSocial Part E, and any other TTD searches the Wowcher Part E heading.
            if (1 != Constants.TTD) {
                term = "Part E - Terms and Conditions for Wowcher VIP";
            } else {
                if (Utils.isLocationIE(this))
                    term = "Part D - Terms and Conditions for LivingSocial VIP";
                else
                    term = "Part E - Terms and Conditions for LivingSocial VIP";
            }
            scrollWebView(term, aboutus_webview);

        } else if (isPmVoucherAssurence) {

            scrollWebView("Part F - Protect My Voucher", aboutus_webview);

        }
        if(isSocialCue) {
            setupWebviewClickExternalBrowser(aboutus_webview);
        }

                aboutus_webview.getSettings().setDefaultTextEncodingName("utf-8");
                // Uses a null base URL, with the content given as UTF-8 HTML.
                aboutus_webview.loadDataWithBaseURL(null, urlToPass, "text/html", "utf-8", null);
                aboutus_webview.setHorizontalScrollBarEnabled(false);



        fromWebActivity = true;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Lowers the stored launch count by one each time this activity is created; with no stored
        // value the result is -1. commit writes synchronously.
        counter = preferences.getInt("applaunchcount", 0) - 1;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("applaunchcount", counter);
        editor.commit();

        if (isSocialCue && txtClose != null) {
            txtClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

    }

    /**
     * Overrides link handling. http and https URLs go to an ACTION_VIEW intent and return true, so
     * the WebView does not load them; any other scheme returns false and loads in place.
     */
    private void setupWebviewClickExternalBrowser(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl() != null && (request.getUrl().toString().startsWith("http://") || request.getUrl().toString().startsWith("https://"))) {
                    //open in external
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString())));
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * After the page finishes, findAllAsync starts highlighting every match of word; 200 ms later,
     * findNext(true) is posted to the WebView to move forward to a match.
     */
    private void scrollWebView(final String word, final WebView aboutus_webview) {

        aboutus_webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

                aboutus_webview.findAllAsync(word);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Scroll to the first match once the page has had time to render it
                        aboutus_webview.post(new Runnable() {
                            @Override
                            public void run() {
                                aboutus_webview.findNext(true);
                            }
                        });
                    }
                }, 200);
            }
        });
    }

    /**
     * Static, so it stays true after this activity ends and can be read anywhere in the process.
     */
    public static boolean fromWebActivity = false;

    /**
     * Installs a custom action bar whose back button simply calls onBackPressed.
     */
    private void setUpActionBar() {
        Toolbar toolBar = (Toolbar) findViewById(R.id.change_address_tool_bar);
        setSupportActionBar(toolBar);
        final LayoutInflater inflater = getLayoutInflater();
        final View customActionBar = inflater.inflate(R.layout.more_options_action_bar_layout, null);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setCustomView(customActionBar);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setTitle("");

        ImageView backButton = (ImageView) customActionBar
                .findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        addPaddingForEdgeToEdge(findViewById(R.id.lyt_hyperlink_main), toolBar);
    }


}
