/*
 * Dialog showing terms text in which two phrases are clickable links, plus continue and close
 * controls that are forwarded to a OneTapTermsClickListeners. onCreate sets the layout, builds the
 * link spans through loadTermsText, and then wires the two controls. Each link opens
 * HyperLinkActivity with a URL read from Prefs at tap time. Neither control dismisses the dialog
 * itself, so the listener decides what happens next. setListener must be called before either
 * control is tapped.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.caldetec.wowcher.controllers.OneTapTermsClickListeners;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;

public class CustomDialogGoogleOneTapTerms extends Dialog {

    public Activity activity;
    public OneTapTermsClickListeners oneTapTermsClickListeners;
    private TextView terms;
    private AppCompatButton continueButton;
    private TextView cancel;

    /**
     * constructor of the class
     * @param activity host activity
     */
    public CustomDialogGoogleOneTapTerms(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public CustomDialogGoogleOneTapTerms(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CustomDialogGoogleOneTapTerms(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setListener(OneTapTermsClickListeners oneTapTermsClickListeners) {
        this.oneTapTermsClickListeners = oneTapTermsClickListeners;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_onetap_terms);


        terms = (TextView) findViewById(R.id.google_one_tap_terms);
        // activity is stored only by the Activity constructor, and the typeface, resources and
        // link intents all depend on it.
        terms.setTypeface(Utils.getRegularTypeface(activity));
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        loadTermsText(activity.getResources().getString(R.string.terms_text_google_one_tap));

        continueButton = findViewById(R.id.dialog_btn_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneTapTermsClickListeners.continueProcess();
            }
        });

        cancel = findViewById(R.id.dialog_close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneTapTermsClickListeners.onCancel();
            }
        });


    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    private void loadTermsText(String termsOfUse) {
        try {
            String privacyPolicy;
            String termsOfuse;

            // When Constants.TTD equals 1, the signup_ versions of the two link phrases are used;
            // any other value uses the link_text versions. The chosen phrases must appear word for
            // word inside the terms string.
            if (1 != Constants.TTD){
                 privacyPolicy = activity.getResources().getString(R.string.link_text_privacy_policy);
                 termsOfuse = activity.getResources().getString(R.string.link_text_terms_of_use);
            }else{
                privacyPolicy = activity.getResources().getString(R.string.signup_link_text_privacy_policy);
                termsOfuse = activity.getResources().getString(R.string.signup_link_text_terms_of_use);
            }

            // LinkMovementMethod is needed for the TextView to pass taps to the ClickableSpans.
            terms.setLinkTextColor(activity.getResources().getColor(R.color.link_color));
            terms.setMovementMethod(LinkMovementMethod.getInstance());

            // SpannableString.valueOf returns a SpannableString, which implements Spannable, so
            // the cast succeeds.
            Spannable spannableText = (Spannable) SpannableString.valueOf(termsOfUse);

            ClickableSpan termsOfUseClick = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(activity, HyperLinkActivity.class);
                    // The URL is read from preferences when the link is tapped, not when the
                    // dialog is built.
                    intent.putExtra("urlToLoad", Prefs.getPref(Constants.TERMSOFUSE_KEY, activity));
                    activity.startActivity(intent);
                }
            };

            ClickableSpan privacyPolicyClick = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(activity, HyperLinkActivity.class);
                    intent.putExtra("urlToLoad", Prefs.getPref(Constants.PRIVACYPOLICY_KEY, activity));
                    activity.startActivity(intent);
                }
            };

            // Each span covers the first occurrence of its phrase. For example, in "Read our Terms
            // of Use" the phrase "Terms of Use" starts at 9 and ends at 21. If a phrase is
            // missing, indexOf returns -1, setSpan throws, and the catch below skips setText.
            spannableText.setSpan(termsOfUseClick, termsOfUse.indexOf(termsOfuse), termsOfUse.indexOf(termsOfuse) + termsOfuse.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableText.setSpan(privacyPolicyClick, termsOfUse.indexOf(privacyPolicy), termsOfUse.indexOf(privacyPolicy) + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            terms.setText(spannableText);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("setText", "loadTermsText: ");
        }
    }


}
