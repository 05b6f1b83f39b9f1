/*
 * Shows a full-screen, non-cancellable prompt that asks the user to turn on push notifications.
 * onCreate() picks one of three layouts from Utils config flags, wires the buttons and logs a view
 * event to Omniture and Firebase. onClick() dismisses the dialog and logs the choice. On "notify"
 * it either hands off to the host activity's permission request or opens the system notification
 * settings, depending on SDK level. Analytics and the settings intent go through the activity
 * field, which is null when the dialog was built from a non-Activity context.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class PushPrimerDialog extends Dialog implements View.OnClickListener {


    /**
     * Holds the host activity, or null when the dialog was built with a plain Context. It is used
     * for analytics, permission hand-off and starting settings.
     */
    private Activity activity;

    /**
     * Always set; used for string and colour lookups in the new design.
     */
    private Context mContext;
    /**
     * Every constructor sets mContext, and activity when the context is an Activity. onCreate and
     * onClick both use them.
     */
    public PushPrimerDialog(Activity activity) {
        super(activity, R.style.Theme_Dialog);
        this.activity = activity;
        this.mContext = activity;
    }

    public PushPrimerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.mContext = context;
    }

    protected PushPrimerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The new design takes precedence. The Christmas layout is chosen only when the new design
        // is off.
        if (Utils.configPushPrimerNewDesign){
            setContentView(R.layout.push_primer_layout);

            // Stretches the dialog window to fill the whole screen in both width and height.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            ImageView close = (ImageView) findViewById(R.id.close);
            TextView text1 = (TextView) findViewById(R.id.push_primer_text1);
            TextView text2 = (TextView) findViewById(R.id.push_primer_text2);
            TextView text3 = (TextView) findViewById(R.id.push_primer_text3);
            RelativeLayout notifyButton = (RelativeLayout) findViewById(R.id.notify_btn);
            TextView buttonMayBeLater = (TextView) findViewById(R.id.txt_maybelater);
            notifyButton.setOnClickListener(this);
            buttonMayBeLater.setOnClickListener(this);
            close.setOnClickListener(this);
            // Back and outside taps do nothing, so only the buttons and close icon can end the
            // dialog.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            // Each of the three highlight strings is coloured with ColorPrimary over its whole
            // length.
            SpannableString wow = new SpannableString(mContext.getString(R.string.live_wow));
            wow.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ColorPrimary)),0,wow.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString beFirst = new SpannableString(mContext.getString(R.string.be_first_to_know));
            beFirst.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ColorPrimary)),0,beFirst.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString save = new SpannableString(mContext.getString(R.string.save_now));
            save.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ColorPrimary)),0,save.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Unless FIVE_PM is 1, the coloured span is passed as the argument to
            // SpanFormatter.format, with the resource text as the pattern. When it is 1, the plain
            // resource text is shown with no argument inserted.
            if (Constants.FIVE_PM != 1) {
                text1.setText(SpanFormatter.format(mContext.getString(R.string.notification_permission_popup_text1),wow));
                text2.setText(SpanFormatter.format(mContext.getString(R.string.notification_permission_popup_text2),beFirst));
                text3.setText(SpanFormatter.format(mContext.getString(R.string.notification_permission_popup_text3),save));
            } else{
                text1.setText(mContext.getString(R.string.notification_permission_popup_text1));
                text2.setText(mContext.getString(R.string.notification_permission_popup_text2));
                text3.setText(mContext.getString(R.string.notification_permission_popup_text3));
            }
            // The "_new" event name tells this view apart from the older layouts in the analytics
            // data.
            OmnitureTrackingManager.getInstance().trackCustomLinks(activity,"RE_view_pushprimer_popup_new", null);
            FirebaseAnalytics.getInstance(activity).logEvent("RE_view_pushprimer_popup_new", null);

        }else{


            if (Utils.configPushPrimerXMasDesign){
                setContentView(R.layout.xmas_push_primer_layout);
            }else {
                setContentView(R.layout.push_primer_layout_old);
            }

            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // The older layouts use maybe_later_btn, not txt_maybelater, and have no close icon;
            // onClick handles both sets of ids.
            LinearLayout notifyButton = (LinearLayout) findViewById(R.id.notify_btn);
            LinearLayout buttonMayBeLater = (LinearLayout) findViewById(R.id.maybe_later_btn);
            notifyButton.setOnClickListener(this);
            buttonMayBeLater.setOnClickListener(this);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            // The same "_old" event is logged for both the Christmas layout and the plain older
            // layout.
            OmnitureTrackingManager.getInstance().trackCustomLinks(activity,"RE_view_pushprimer_popup_old", null);
            FirebaseAnalytics.getInstance(activity).logEvent("RE_view_pushprimer_popup_old", null);


        }

    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * Registering a cancel listener also dismisses the dialog at once.
     */
    @Override
    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
        PushPrimerDialog.this.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Every button dismisses the dialog before logging. The close icon and both "maybe later"
        // ids share one branch.
        switch (view.getId()){
            case R.id.close:
            case R.id.maybe_later_btn:
            case R.id.txt_maybelater:
                PushPrimerDialog.this.dismiss();
                OmnitureTrackingManager.getInstance().trackCustomLinks(activity,"RE_Click_pushprimer_maybe_later", null);
                FirebaseAnalytics.getInstance(activity).logEvent("RE_Click_pushprimer_maybe_later", null);
                break;
            case R.id.notify_btn:
                PushPrimerDialog.this.dismiss();
                OmnitureTrackingManager.getInstance().trackCustomLinks(activity,"RE_Click_pushprimer_Notify_me", null);
                FirebaseAnalytics.getInstance(activity).logEvent("RE_Click_pushprimer_Notify_me", null);
                // On SDK 33 and above, notification permission is requested at runtime. This is
                // handed to WowcherActivity or DailyEmailActivity, and any other host gets
                // nothing.
                if(Build.VERSION.SDK_INT >= 33){
                    if (activity instanceof WowcherActivity){
                        ((WowcherActivity)activity).handlePushPermission();
                    }else  if (activity instanceof DailyEmailActivity){
                        ((DailyEmailActivity)activity).handlePushPermission();
                    }
                }else {
                    openPushSettings();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the system notification settings screen for this app, started from the host activity.
     */
    private void openPushSettings() {

        Intent intent = new Intent();
        // Above N_MR1 the standard EXTRA_APP_PACKAGE extra is used. Older levels get the
        // "app_package" and "app_uid" extras instead, with the same action.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N_MR1) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        activity.startActivity(intent);
    }
}
