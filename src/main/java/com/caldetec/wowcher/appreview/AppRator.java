/*
 * Decides when to ask the user to rate the app, and shows that prompt. Each launchAppRater method
 * reads a counter for one event from Prefs, counts the current event, calls showRateDialog when
 * the count hits its trigger value, and saves the counter. Three of them also store a done flag so
 * the check stops for good. showRateDialog builds a bottom sheet from the app_rator binding on the
 * main thread, wires its rating bar and two buttons, and reports each display and click to the
 * tracking manager.
 */
package com.caldetec.wowcher.appreview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.AppRatorBinding;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.SimpleRatingBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class AppRator {


    /**
     * Each trigger has its own preference keys, so the visit, purchase, redeem and view counts
     * never affect one another.
     */
    private static final String PREF_VISIT_COUNT = "review_visit_count";
    private static final String PREF_IS_VISITED = "review_is_visited";
    private static final String PREF_PURCHASE_COUNT = "review_purchase_count";
    private static final String PREF_IS_PURCHASED = "review_is_purchased";
    private static final String PREF_REDEEM_COUNT = "review_redeem_count";
    /**
     * This is the only key that code outside this class can see.
     */
    public static final String PREF_VIEW_COUNT = "review_view_count";
    private static final String PREF_IS_VIEWED = "review_is_viewed";

    /***
     * This method is called to show the rating dialog on the main thread
     * @param mContext {@link Context}
     */
    public static void showRateDialog(final Context mContext) {
        // The Handler is bound to the main looper whatever thread the caller is on. With a delay
        // of 0 the dialog is built as the next main-thread message, not inside the caller's
        // current call.
        new Handler(Looper.getMainLooper())
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final String appName = mContext.getString(R.string.app_name);
                        final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
                        // The view is inflated with no parent and attached later by
                        // setContentView, after all listeners are set.
                        final AppRatorBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.app_rator, null, false);
                        // Taps outside the sheet do not close it, so the user has to use one of
                        // the two buttons.
                        dialog.setCanceledOnTouchOutside(false);
                        binding.dialogReviewTitle.setText(appName);
                        binding.dialogReviewMessage.setText(String.format(mContext.getString(R.string.review_rate_message), appName));
                        binding.dialogReviewSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Ratings of 3 or more open the store page, lower ones open the help site
                                if (binding.dialogReviewRatingBar.getRating() >= 3) {
                                    // The store URL resource is filled in with this app's package
                                    // name. A rating of 3 or 4 goes to the store, while 2 goes to
                                    // the help page.
                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(mContext.getString(R.string.playstore_url), mContext.getPackageName()))));
                                } else {
                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.dealshop.example")));
                                }

                                // The cast drops any fraction from the rating, so a rating of 4.0
                                // sends the suffix _rating_4.
                                OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "app_review_popup_submit_click_rating_" + (int) binding.dialogReviewRatingBar.getRating(), null);
                                dialog.dismiss();
                            }
                        });
                        binding.dialogReviewNotNow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "app_review_popup_notnow_clicked", null);
                            }
                        });

                        binding.dialogReviewRatingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
                            @Override
                            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                                Log.e("Value", String.valueOf(rating));
                                // A rating of 0 means no star is picked, and submit stays greyed
                                // and disabled. Any rating of 1 or more enables submit and changes
                                // the second button's label to the cancel text.
                                if (rating >= 1) {
                                    // set enable button and txt
                                    binding.dialogReviewSubmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_with_pink_color));
                                    binding.dialogReviewSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                                    binding.dialogReviewSubmit.setEnabled(true);
                                    binding.dialogReviewSubmit.setClickable(true);
                                    binding.dialogReviewNotNow.setText(mContext.getString(R.string.review_cancel));
                                } else {
                                    //set disable button and text
                                    binding.dialogReviewSubmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_with_grey_color));
                                    binding.dialogReviewSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                                    binding.dialogReviewSubmit.setEnabled(false);
                                    binding.dialogReviewSubmit.setClickable(false);
                                    binding.dialogReviewNotNow.setText(mContext.getString(R.string.review_not_now));
                                }
                            }
                        });
                        dialog.setContentView(binding.getRoot());
                        // The cast needs mContext to be an Activity. The dialog is not shown on an
                        // activity that is finishing, because its window is going away.
                        if (!((Activity) mContext).isFinishing()) {
                            dialog.show();
                        }
                        OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "app_review_popup_displayed", null);
                    }
                }, 0);
    }

    /***
     * This method checks the conditions for rating dialog
     * It will get to call, If user home screen visit count is exactly 2 or 5
     * @param mContext {@link Context}
     */
    public static void launchAppRaterAfterVisit(Context mContext) {
        boolean isVisited = Prefs.getPreferences(mContext, PREF_IS_VISITED, false);
        // The stored count plus one includes the current visit. For example, the first call turns
        // 0 into 1 with no dialog, the second gives 2 and shows it, and the fifth gives 5, shows
        // it and sets the flag.
        long visitCount = Prefs.getLongPreferences(mContext, PREF_VISIT_COUNT, 0) + 1;
        if (!isVisited) {
            if (visitCount == 2) {
                showRateDialog(mContext);
            } else if (visitCount == 5) {
                showRateDialog(mContext);
                Prefs.setPreferences(mContext, PREF_IS_VISITED, true);
            }
            // The count is saved even when no dialog is shown, so the next visit carries on from
            // it. Once the flag is set, the count is neither read nor written again.
            Prefs.setPreferences(mContext, PREF_VISIT_COUNT, visitCount);
        }
    }

    /***
     * This method is called to check the condition after purchase of deal
     * It will call, If user purchase the deal for the first time ONLY
     * @param mContext {@link Context}
     */
    public static void launchAppRaterAfterPurchase(Context mContext) {
        boolean isPurchased = Prefs.getPreferences(mContext, PREF_IS_PURCHASED, false);
        long purchaseCount = Prefs.getLongPreferences(mContext, PREF_PURCHASE_COUNT, 0) + 1;
        if (!isPurchased) {
            // Only the first purchase triggers the dialog. The flag is set at the same moment, so
            // later calls skip the whole block.
            if (purchaseCount == 1) {
                showRateDialog(mContext);
                Prefs.setPreferences(mContext, PREF_IS_PURCHASED, true);
            }
            Prefs.setPreferences(mContext, PREF_PURCHASE_COUNT, purchaseCount);
        }
    }

    /***
     * This method is called to check the conditions of redeem
     * It will call, If user redeems a deal for the first time ONLY
     * @param mContext {@link Context}
     */
    public static void launchAppRaterAfterRedemption(Context mContext) {
        // There is no flag here, so the counter serves as one. A stored 0 shows the dialog and is
        // saved as 1, and after that the value stays at 1 because it is only raised from 0.
        long redeemCount = Prefs.getLongPreferences(mContext, PREF_REDEEM_COUNT, 0);
        if (redeemCount == 0) {
            AppRator.showRateDialog(mContext);
            redeemCount += 1;
        }
        Prefs.setPreferences(mContext, PREF_REDEEM_COUNT, redeemCount);
    }

    /***
     * This method is called to check the condition on view deals
     * It will call, If user views deals for the second time ONLY
     * @param mContext {@link Context}
     */
    public static void launchAppRaterAfterViewDeals(Context mContext) {
        boolean isViewed = Prefs.getPreferences(mContext, PREF_IS_VIEWED, false);
        // This counter is read as an int, while the other counters are read as longs.
        int viewCount = Prefs.getPreferences(mContext, AppRator.PREF_VIEW_COUNT, 0) + 1;
        if (!isViewed) {
            // The first view stores 1. The second gives 2, shows the dialog and sets the flag, and
            // later views change nothing.
            if (viewCount == 2) {
                AppRator.showRateDialog(mContext);
                Prefs.setPreferences(mContext, PREF_IS_VIEWED, true);
            }
            Prefs.setPreferences(mContext, AppRator.PREF_VIEW_COUNT, viewCount);
        }
    }

}
