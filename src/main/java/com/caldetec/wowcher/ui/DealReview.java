/*
 * Binds a deal's rating bar and review-count text on a parent view and, when the count text is
 * tapped, opens a full-width dialog built from a reviews layout. initviews must run first, because
 * it stores the deal and looks up the views that setReviewSummary and the click handler rely on.
 * While the dialog is up, a white overlay in the hosting activity is shown. The dialog's dismiss
 * listener hides that overlay again, whether the dialog closes through the close icon,
 * closeReviewsDialog or any other dismissal.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.Review;
import com.caldetec.wowcher.model.deals.ReviewSummary;

import java.util.List;

public class DealReview implements View.OnClickListener {

    private final Activity mActivity;
    private final View mParentView;
    RatingBar dealRatingBar;
    TextView dealReviewSummaryTv;
    private RelativeLayout dealRatingLyt;
    private LinearLayout containerLayout;
    private View customReviewListLyt;
    /**
     * Created anew each time the reviews open, and kept so closeReviewsDialog can dismiss the
     * latest one.
     */
    private Dialog customerReviewsDialog;
    private RecyclerView reviewRecyclerView;
    /**
     * Deal passed to initviews; its review list decides whether the dialog opens at all.
     */
    private Deal reviewDeal;
    private RelativeLayout customerReviewLyt;
    private RelativeLayout travelReviewTitleLyt;
    private TextView travelReviewTitle;
    /**
     * Set by initviews to choose between the travel rating bar and the standard one.
     */
    boolean isTravelDeal;

    public DealReview(Activity activity, View parentView) {
        mActivity = activity;
        mParentView = parentView;
    }

    /**
     * Must follow initviews, which binds both views. The average is parsed from its string form,
     * so 4.5 becomes a rating of 4.5, and each part is applied only when present.
     */
    public void setReviewSummary(ReviewSummary reviewSummary) {
        if (reviewSummary.getAverage() != null) {
            float rating = Float.parseFloat(reviewSummary.getAverage().toString());
            dealRatingBar.setRating(rating);
        }
        if (reviewSummary.getTotal() != null) {
            // OR-ing the underline flag keeps the text's other paint flags.
            dealReviewSummaryTv.setPaintFlags(dealReviewSummaryTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Singular wording is used only for exactly one: 1 gives "1 review", 3 gives "3
            // reviews" and 0 gives "0 reviews".
            if (reviewSummary.getTotal() == 1) {
                dealReviewSummaryTv.setText(reviewSummary.getTotal() + " review");
            } else {
                dealReviewSummaryTv.setText(reviewSummary.getTotal() + " reviews");
            }
        }
    }

    public void initviews(Deal dealDetails) {
        reviewDeal = dealDetails;
        String categoryType = dealDetails.getCategory().getCanonicalPathType();
        // Matching ignores case, so a path type of "Travel" also counts as travel.
        isTravelDeal = (categoryType.equalsIgnoreCase("travel")) ? true : false;
        if (isTravelDeal) {
            dealRatingBar = (RatingBar) mParentView.findViewById(R.id.travel_deal_ratingBar);
        } else {
            dealRatingBar = (RatingBar) mParentView.findViewById(R.id.deal_ratingBar);
        }
        dealReviewSummaryTv = (TextView) mParentView.findViewById(R.id.review_summary_text);
        dealRatingLyt = (RelativeLayout) mParentView.findViewById(R.id.deal_review_lyt);
        dealRatingLyt.setOnClickListener(this);
        dealReviewSummaryTv.setOnClickListener(this);
        dealRatingBar.setVisibility(View.VISIBLE);
        // Only a positive average shows the block. A null summary, a null average or 0 leaves it
        // INVISIBLE, which still keeps its space in the layout.
        if (dealDetails.getReviewSummary() != null && dealDetails.getReviewSummary().getAverage() != null
                && dealDetails.getReviewSummary().getAverage() > 0) {
            setReviewSummary(dealDetails.getReviewSummary());
            dealRatingLyt.setVisibility(View.VISIBLE);
        } else {
            dealRatingLyt.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // The count text and the dialog's close icon both register this object as their listener,
        // so both route here.
        int id = v.getId();
        if (id == R.id.review_summary_text) {
            showCustomerReview();
        } else if (id == R.id.img_close_dialog) {
            closeReviewsDialog();
        }
    }

    private void showCustomerReview() {
        // A null or empty review list opens nothing.
        if (reviewDeal.getReviews() != null && reviewDeal.getReviews().size() != 0) {
            setCustomerReview(reviewDeal.getReviews());
        }
    }

    private void setCustomerReview(List<Review> customerReviewsList) {

        // The dialog is rebuilt on every tap, so a fresh view hierarchy is inflated each time.
        customerReviewsDialog = new Dialog(mActivity, R.style.CustomerReviewDialog);
        customerReviewsDialog.setCanceledOnTouchOutside(false);
        final View overlay = mActivity.findViewById(R.id.white_overlay);
        overlay.setVisibility(View.VISIBLE);
        customerReviewsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                overlay.setVisibility(View.GONE);
            }
        });
        // Releases starting "1.", "2.0" or "2.1" always drop the title bar. Later ones drop it
        // only on low or medium density screens turned to landscape: a medium-density display at
        // ROTATION_90 loses the title, while the same display at ROTATION_0 keeps it. The feature
        // request comes before setContentView, as Android requires.
        if (Build.VERSION.RELEASE.startsWith("1.") || Build.VERSION.RELEASE.startsWith("2.0") || Build.VERSION.RELEASE.startsWith("2.1")) {
            customerReviewsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            if (mActivity.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_LOW || mActivity.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
                int rotation = ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                switch (rotation) {
                    case Surface.ROTATION_90:
                    case Surface.ROTATION_270:
                        customerReviewsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        break;
                }
            }
        }

        View reviewLayout = LayoutInflater.from(mActivity).inflate(R.layout.deal_reviews_list, null);
        RecyclerView reviewListRecyclerView = (RecyclerView) reviewLayout
                .findViewById(R.id.deal_review_recycleView);
        ImageView closeDialogIcon = (ImageView) reviewLayout.findViewById(R.id.img_close_dialog);
        // The close icon calls back into onClick, which dismisses the dialog.
        closeDialogIcon.setOnClickListener(this);
        reviewListRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity,
                RecyclerView.VERTICAL, false));
        customerReviewsDialog.setContentView(reviewLayout);

        // Showing is skipped when the activity is finishing.
        if (!mActivity.isFinishing()) {
            customerReviewsDialog.show();
        }
        // Stretches the window to full width while its height follows the content.
        customerReviewsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }


    public void closeReviewsDialog() {
        // Does nothing if no dialog has been built or if it is already hidden.
        if (customerReviewsDialog != null && customerReviewsDialog.isShowing()) {
            customerReviewsDialog.dismiss();
        }

    }
}
