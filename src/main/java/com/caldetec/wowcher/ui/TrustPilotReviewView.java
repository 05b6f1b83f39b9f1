/*
 * Shows a Trustpilot review widget inside a WebView held by a custom LinearLayout. initView
 * inflates the layout, finds the WebView and an underline view, then calls setUpReview.
 * setUpReview picks the widget HTML by the Constants flags, by tablet versus phone and by the
 * subscription flag, and loads it together with the widget script. isSubscriptionPage stores the
 * flag and rebuilds the widget, inflating first if no constructor has done so. The underline can
 * be hidden or shown on its own.
 */
package com.caldetec.wowcher.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.caldetec.wowcher.R;
import com.caldetec.wowcher.util.Constants;

public class TrustPilotReviewView extends LinearLayout {

    private WebView reviewWebview;
    private View view;
    /**
     * Base URL for the loaded HTML; the script's protocol-relative src "//widget..." resolves
     * against it to https.
     */
    private String oneTrustBaseUrl="https://widget.trustpilot.com";
    private Activity context;
    private boolean isSubscriptionPage;

    /**
     * Unlike the other constructors this one does not inflate, so the layout appears only after
     * isSubscriptionPage is called; every constructor requires the context to be an Activity.
     */
    public TrustPilotReviewView(Context context) {
        super(context);
        this.context=(Activity)context;
    }

    public TrustPilotReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=(Activity)context;
        initView();
    }

    public TrustPilotReviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=(Activity)context;
        initView();
    }

    public TrustPilotReviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=(Activity)context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.trust_pilot_webview, this);
        reviewWebview = findViewById(R.id.review_webview);
        view=findViewById(R.id.review_underline);
        setUpReview();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUpReview(){

        // Marked async, so loading it does not block the widget markup that follows it in the
        // page.
        String scriptJavaScript="<!-- TrustBox script -->\n" +
                "<script type=\"text/javascript\" src=\"//widget.trustpilot.com/bootstrap/v5/tp.widget.bootstrap.min.js\" async></script>\n" +
                "<!-- End TrustBox script -->";

        String trustBoxHtml;

        // The first matching flag wins: TTD, then FIVE_PM, otherwise the third set. In each set, a
        // non-subscription page gets the Micro Combo widget on tablets and a 20 px Micro Star on
        // phones. A subscription page gets a 24 px Micro Star with a text link.
        if (1 ==Constants.TTD) {
           trustBoxHtml = !isSubscriptionPage ?
                   context.getResources().getBoolean(R.bool.isTablet)?
                           "<!-- TrustBox widget - Micro Combo -->\n" +
                                   "<div class=\"trustpilot-widget\" data-locale=\"en-GB\" data-template-id=\"5419b6ffb0d04a076446a9af\" data-businessunit-id=\"YOUR_BUSINESS_UNIT_ID_1\" data-style-height=\"20px\" data-style-width=\"100%\" data-token=\"YOUR_WIDGET_TOKEN_1\">\n" +
                                   "</div>\n" +
                                   "<!-- End TrustBox widget -->" :  "<!-- TrustBox widget - Micro Star -->\n" +
                           "<div class=\"trustpilot-widget\" data-locale=\"en-GB\" data-template-id=\"5419b732fbfb950b10de65e5\" data-businessunit-id=\"YOUR_BUSINESS_UNIT_ID_1\" data-style-height=\"20px\" data-style-width=\"100%\" data-token=\"YOUR_WIDGET_TOKEN_2\">\n" +
                           "</div>\n" +
                           "<!-- End TrustBox widget -->" :
                    "<!-- TrustBox widget - Micro Star -->\n" +
                            "<div class=\"trustpilot-widget\" data-locale=\"en-GB\" data-template-id=\"5419b732fbfb950b10de65e5\" data-businessunit-id=\"YOUR_BUSINESS_UNIT_ID_1\" data-style-height=\"24px\" data-style-width=\"100%\" data-token=\"YOUR_WIDGET_TOKEN_2\">\n" +
                            "  <a href=\"https://uk.trustpilot.com/review/deals-one.example\" target=\"_blank\" rel=\"noopener\">Trustpilot</a>\n" +
                            "</div>\n" +
                            "<!-- End TrustBox widget -->";



        }
        else if(1 ==Constants.FIVE_PM){
            trustBoxHtml = !isSubscriptionPage ?
                    context.getResources().getBoolean(R.bool.isTablet)?

                            "<!-- TrustBox widget - Micro Combo -->\n" +
                                    "<div class=\"trustpilot-widget\" data-locale=\"en-GB\" data-template-id=\"5419b6ffb0d04a076446a9af\" data-businessunit-id=\"YOUR_BUSINESS_UNIT_ID_2\" data-style-height=\"20px\" data-style-width=\"100%\" data-token=\"YOUR_WIDGET_TOKEN_3\">\n" +
                                    "</div>\n" +
                                    "<!-- End TrustBox widget -->" : "<!-- TrustBox widget - Micro Star -->\n" +
                            "<div class=\"trustpilot-widget\" data-locale=\"en-GB\" data-template-id=\"5419b732fbfb950b10de65e5\" data-businessunit-id=\"YOUR_BUSINESS_UNIT_ID_2\" data-style-height=\"20px\" data-style-width=\"100%\" data-token=\"YOUR_WIDGET_TOKEN_4\">\n" +
                            "</div>\n" +
                            "<!-- End TrustBox widget -->" :
                    "<!-- TrustBox widget - Micro Star -->\n" +
                            "<div class=\"trustpilot-widget\" data-locale=\"en-GB\" data-template-id=\"5419b732fbfb950b10de65e5\" data-businessunit-id=\"YOUR_BUSINESS_UNIT_ID_2\" data-style-height=\"24px\" data-style-width=\"100%\" data-token=\"YOUR_WIDGET_TOKEN_4\">\n" +
                            "  <a href=\"https://uk.trustpilot.com/review/deals-two.example\" target=\"_blank\" rel=\"noopener\">Trustpilot</a>\n" +
                            "</div>\n" +
                            "<!-- End TrustBox widget -->";

        }

        else{
            // Unlike the other two sets, the tablet and phone widgets here carry no data-token,
            // and the phone one uses the en-US locale with a light theme.
            trustBoxHtml = !isSubscriptionPage ?
                    context.getResources().getBoolean(R.bool.isTablet)?
                            "<!-- TrustBox widget - Micro Combo -->\n" +
                                    "<div class=\"trustpilot-widget\" data-locale=\"en-GB\" data-template-id=\"5419b6ffb0d04a076446a9af\" data-businessunit-id=\"YOUR_BUSINESS_UNIT_ID_3\" data-style-height=\"20px\" data-style-width=\"100%\">\n" +
                                    "</div>\n" +
                                    "<!-- End TrustBox widget -->" : "<!-- TrustBox widget - Micro Star -->\n" +
                            "<div class=\"trustpilot-widget\" data-locale=\"en-US\" data-template-id=\"5419b732fbfb950b10de65e5\" data-businessunit-id=\"YOUR_BUSINESS_UNIT_ID_3\" data-style-height=\"20px\" data-style-width=\"100%\" data-theme=\"light\">\n" +
                            "</div>\n" +
                            "<!-- End TrustBox widget -->" :
                    "<!-- TrustBox widget - Micro Star --> <div class=\"trustpilot-widget\" data-locale=\"en-GB\" data-template-id=\"5419b732fbfb950b10de65e5\" data-businessunit-id=\"YOUR_BUSINESS_UNIT_ID_3\" data-style-height=\"24px\" data-style-width=\"100%\" data-token=\"YOUR_WIDGET_TOKEN_5\">   <a href=\"https://uk.trustpilot.com/review/www.deals-three.example\" target=\"_blank\" rel=\"noopener\">Trustpilot</a> </div> <!-- End TrustBox widget -->";
        }


        // The widget script needs JavaScript to run, hence the lint suppression on this method.
        reviewWebview.getSettings().setJavaScriptEnabled(true);
        // The script tag and the widget markup are joined into one page; encoding and history URL
        // are passed as null.
        reviewWebview.loadDataWithBaseURL(oneTrustBaseUrl, scriptJavaScript+trustBoxHtml, "text/html", null, null);

        reviewWebview.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes every touch, so the widget never receives taps or
                // scrolls and its links cannot be opened from here.
                return true;
            }

        });


    }

    public void removeUnderline(){
        // view is null until initView has run, which the single-argument constructor skips.
        if (view!=null){

            view.setVisibility(View.GONE);
        }
    }

    public void showUnderline(){
        if (view!=null){

            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setting the flag alone would not change the widget, so this re-renders: it inflates on first
     * use, otherwise it reloads HTML into the existing WebView. With the inflating constructors,
     * the widget is first drawn with the flag false and then drawn again here.
     */
    public  void isSubscriptionPage(boolean isSubscrotipnPage){
        this.isSubscriptionPage=isSubscrotipnPage;
        if (reviewWebview == null) {
            initView();
        } else {
            setUpReview();
        }
    }

}
