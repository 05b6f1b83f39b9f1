/*
 * Shows a dialog with the Google sign-in terms, a consent checkbox and a continue button. In
 * onCreate it inflates the layout, stretches the window to full width, turns the "here" part of
 * the terms text into a link, and wires continue to the listener with the checkbox state.
 * setListener must be called before the user taps continue, because the click handler calls the
 * listener directly. The link starts an activity from the stored Activity, so only an Activity or
 * an Activity context gives a working link.
 */
package com.caldetec.wowcher.ui.vve;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.caldetec.wowcher.controllers.GoogleSignInProceedListeners;
import com.caldetec.wowcher.ui.HyperLinkActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Prefs;

public class CustomDialogGoogleSignInTerms extends Dialog {

    /**
     * Used both as the Intent's context and to start the link's activity. It is null when the
     * dialog was built from a context that is not an Activity.
     */
    public Activity activity;
    public GoogleSignInProceedListeners googleSignInProceedListeners;
    private TextView cancel, terms;
    private AppCompatButton continueButton;
    private CheckBox termsCheckBox;

    /**
     * The constructors store the activity when one is given, which setUpTermsView needs to open
     * the link.
     */
    public CustomDialogGoogleSignInTerms(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public CustomDialogGoogleSignInTerms(Context context, int themeResId) {
        super(context, themeResId);
        // A context such as the application context leaves activity null, and a tap on the terms
        // link then has no Activity to start from.
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    protected CustomDialogGoogleSignInTerms(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    public void setListener(GoogleSignInProceedListeners googleSignInProceedListeners) {
        this.googleSignInProceedListeners = googleSignInProceedListeners;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_google_sign_in_terms);

        // The terms view is looked up before setUpTermsView, because that method writes into it.
        terms = findViewById(R.id.google_sign_in_terms_2);
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        setUpTermsView();
        // The checkbox only needs to exist before the first continue click, which reads its
        // checked state.
        termsCheckBox = findViewById(R.id.check_google_signin_terms);
        // Called after setContentView so the window is full width and only as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        continueButton = findViewById(R.id.dialog_btn_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports whether the box is ticked; the listener decides whether sign-in
                // goes ahead.
                googleSignInProceedListeners.continueProcess(termsCheckBox.isChecked());
            }
        });

    }

    /**
     * Adds nothing and only forwards to the Dialog implementation.
     */
    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * Builds the terms text from the google_sign_terms_2 string and makes the first occurrence of
     * the here string clickable.
     */
    private void setUpTermsView() {

        final String termsTwo = getContext().getResources().getString(R.string.google_sign_terms_2);

        final String here = getContext().getResources().getString(R.string.here);

        // LinkMovementMethod is what passes taps on the span to ClickableSpan.onClick; without it
        // the text shows but does nothing when tapped.
        terms.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString ss1 = SpannableString.valueOf(termsTwo);

        // For "Read more here", start is 10 and end is 14. The string resource must contain the
        // here text, because a start of -1 is out of range for setSpan.
        int startIndexOfLink = termsTwo.indexOf(here);

        int endIndexOfLink = termsTwo.indexOf(here) + here.length();

        ss1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                Intent intent = new Intent(activity, HyperLinkActivity.class);
                // The page address is read from Prefs under PRIVACYPOLICY_KEY and passed to
                // HyperLinkActivity as the "urlToLoad" extra.
                intent.putExtra("urlToLoad", Prefs.getPref(Constants.PRIVACYPOLICY_KEY, activity));
                activity.startActivity(intent);

            }
        }, startIndexOfLink, endIndexOfLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        terms.setText(ss1);
        // ClickableSpan draws its text in the TextView's link colour, so this sets the colour of
        // the clickable part.
        terms.setLinkTextColor(Color.parseColor("#037CFD"));


    }
}
