/*
 * A full-screen dialog that explains location access before it is requested. It shows three lines
 * of text, each built from a template and a phrase colored in the primary color. Allowing
 * dismisses it and hands the stored activity to WowcherLocationManager. Declining or closing
 * dismisses it, logs decline_location_apps to Omniture and Firebase, and then asks the hosting
 * WowcherActivity to open the push notification primer. Back press and outside taps do not close
 * it.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.WowcherLocationManager;
import com.google.firebase.analytics.FirebaseAnalytics;

public class LocationPrimerDialog extends Dialog implements View.OnClickListener {

    /**
     * Set only by the single-argument constructor; onClick passes it to the location manager and
     * to both trackers.
     */
    private Activity activity;
    private Context mContext;

    /**
     * The only constructor that stores the activity; the other two leave activity and mContext
     * null.
     */
    public LocationPrimerDialog(@NonNull Activity activity) {
        super(activity,R.style.Theme_Dialog);
        this.activity = activity;
        // The same object as activity, kept as a Context. On the decline path, onClick casts it to
        // WowcherActivity, so the activity passed in must be one.
        mContext = (Context)activity;
    }

    public LocationPrimerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LocationPrimerDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_primer_layout);
        // Stretches the window to fill the screen on both axes.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView imvClose = findViewById(R.id.close);
        TextView location_primer_text1 = findViewById(R.id.location_primer_text1);
        TextView location_primer_text2 = findViewById(R.id.location_primer_text2);
        TextView location_primer_text3 = findViewById(R.id.location_primer_text3);

        RelativeLayout btnAllowLocationPermission = findViewById(R.id.btn_allow_location_permission);
        TextView btnNotNow = findViewById(R.id.btn_not_now);

        btnAllowLocationPermission.setOnClickListener(this);
        btnNotNow.setOnClickListener(this);
        imvClose.setOnClickListener(this);

        // Both are disabled, so back press and outside taps leave the primer open and only its
        // buttons close it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);


        Context context = getContext();
        String s1 = context.getString(R.string.exclusive_deals);
        final SpannableString spannableString1 = new SpannableString(s1);
        // The span runs from 0 to the phrase's full length, coloring the whole phrase;
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
        spannableString1.setSpan(
                new ForegroundColorSpan(context.getColor(R.color.ColorPrimary)),
                0,
                spannableString1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        String s2 = context.getString(R.string.timely_alerts);
        final SpannableString spannableString2 = new SpannableString(s2);
        spannableString2.setSpan(
                new ForegroundColorSpan(context.getColor(R.color.ColorPrimary)),
                0,
                spannableString2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        String s3 = context.getString(R.string.limited_time_offers);
        final SpannableString spannableString3 = new SpannableString(s3);
        spannableString3.setSpan(
                new ForegroundColorSpan(context.getColor(R.color.ColorPrimary)),
                0,
                spannableString3.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        String text1 = context.getString(R.string.location_permission_popup_text1);
        // Passes the colored phrase with the template to SpanFormatter.format to build the
        // displayed text; the same pattern repeats for the other two lines.
        location_primer_text1.setText(SpanFormatter.format(
                text1,
                spannableString1
        ));

        String text2 = context.getString(R.string.location_permission_popup_text2);
        location_primer_text2.setText(SpanFormatter.format(
                text2,
                spannableString2
        ));

        String text3 = context.getString(R.string.location_permission_popup_text3);
        location_primer_text3.setText(SpanFormatter.format(
                text3,
                spannableString3
        ));
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }

    @Override
    public void setOnCancelListener(@Nullable OnCancelListener cancelListener) {
        // Registering a cancel listener also dismisses the dialog straight away.
        super.setOnCancelListener(cancelListener);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_allow_location_permission) {
            // Dismissed before the location flow starts, so the primer is already closing when the
            // manager takes over.
            dismiss();
            WowcherLocationManager.getInstance().initiateLocationManager(activity);
        } else if (id == R.id.btn_not_now || id == R.id.close) {
            dismiss();
            OmnitureTrackingManager.getInstance().trackCustomLinks(activity, "decline_location_apps", null);
            FirebaseAnalytics.getInstance(activity).logEvent("decline_location_apps",null);
            // The push primer opens only when mContext was set, which only the single-argument
            // constructor does.
            if(mContext != null)
                ((WowcherActivity)mContext).openPushPrimerPopUp();
        }
    }
}
