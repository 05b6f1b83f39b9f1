/*
 * Animates a segmented order-progress bar for a voucher by raising the level of each ClipDrawable
 * segment in turn, then shows a tooltip describing the chosen step. The constructor picks one of
 * two view sets from the voucher: seven segments and four steps when isAftershipTrackable() is
 * true, otherwise five segments and three steps. It also wires the track button, the delivery text
 * and link handling in the description. startFillupProgress resets every segment, sets speed and
 * segment count from the status, fills the tooltip and posts a Runnable. The Runnable reposts
 * itself through a Handler until enough segments are full; step taps then route through onClick
 * into setStepContent.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldetec.wowcher.R;
import com.caldetec.wowcher.model.mywowcher.DealVoucher;
import com.caldetec.wowcher.util.CustomLinkifyClickListener;
import com.caldetec.wowcher.util.CustomLinkifyTextView;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Utils;

public class FillupProgressView implements View.OnClickListener {

	public static final int READY_FOR_REDEEM = 0;//shows nothing -default
	public static final int REDEEMED = 1;//shows status1
	public static final int PROCESSING_ORDER = 2;//shows status2
	public static final int DISPATCHED = 3;//shows status3
	public static final int DELIVERED = 4;//shows status4

	/**
	 * Number of segments to fill for the current status; 0 means no animation runs.
	 */
	private int maxClips;
	/**
	 * Level of the segment now being filled, counted up toward the ClipDrawable maximum of 10000.
	 */
	private int mLevel;
	/**
	 * These two values are static, so startFillupProgress changes them for every instance at once.
	 */
	private static long DELAY_IN_NEXT_ANIMATION = 25;
	private static int LEVEL_INCREMENT_VALUE = 500;
	/**
	 * Index into clipDrawables of the segment being filled; it only moves forward during one run.
	 */
	private int counter = 0;

	private final TextView statusLabel, statusDesc;
	private final RelativeLayout step1, step2, step3, toolTipLay, fillup_progress_parent;
	private RelativeLayout step4,btn_track_myorder;
	private TextView internation_delivery_status;
	private final ImageView statusIcon, triangleTip1,triangleTip2,triangleTip3;
	private ImageView triangleTip4;
	private final LinearLayout tip_triangle_lay;
	/**
	 * Segments fill in array order, so the order of the findViewById calls below sets the visual
	 * fill order.
	 */
	private ClipDrawable[] clipDrawables;
	private Handler mHandler;
	private final Context mContext;
	public com.caldetec.wowcher.model.mywowcher.DealVoucher mDealVoucher;
	private boolean isAfterShipTrackable = false;
	private boolean isInternationalDelivery = false;
	private boolean isShowTrackingToCustomer = false;
	public CustomProgressDialog customProgressDialog = null;
	private String voucherCode;
	private String mBusinessName;

	public FillupProgressView(Context ctx, LinearLayout layout, String voucherCode,com.caldetec.wowcher.model.mywowcher.DealVoucher mDealVoucher) {
		this.mDealVoucher=mDealVoucher;
		mContext = ctx;
		customProgressDialog=new CustomProgressDialog(ctx);


		this.isAfterShipTrackable= mDealVoucher.isAftershipTrackable();
		this.isInternationalDelivery= mDealVoucher.isInternationalDelivery();
		this.isShowTrackingToCustomer= mDealVoucher.isShowTrackingToCustomer();
		// The tracked layout has a fourth step and seven segments; the other layout leaves step4
		// and triangleTip4 null, so every use of them is guarded by isAfterShipTrackable.
		if(isAfterShipTrackable) {
			clipDrawables = new ClipDrawable[7];
			clipDrawables[0] = (ClipDrawable) ((ImageView) layout.findViewById(R.id.fillup_prgrs_c1_delivery)).getDrawable();
			clipDrawables[1] = (ClipDrawable) ((ImageView) layout.findViewById(R.id.fillup_prgrs_b1_delivery)).getDrawable();
			clipDrawables[2] = (ClipDrawable) ((ImageView) layout.findViewById(R.id.fillup_prgrs_c2_delivery)).getDrawable();
			clipDrawables[3] = (ClipDrawable) ((ImageView) layout.findViewById(R.id.fillup_prgrs_b2_delivery)).getDrawable();
			clipDrawables[4] = (ClipDrawable) ((ImageView) layout.findViewById(R.id.fillup_prgrs_c3_delivery)).getDrawable();
			clipDrawables[5] = (ClipDrawable) ((ImageView) layout.findViewById(R.id.fillup_prgrs_b3_delivery)).getDrawable();
			clipDrawables[6] = (ClipDrawable) ((ImageView) layout.findViewById(R.id.fillup_prgrs_c4_delivery)).getDrawable();


			step1 = (RelativeLayout) layout.findViewById(R.id.step_1_delivery);
			step2 = (RelativeLayout) layout.findViewById(R.id.step_2_delivery);
			step3 = (RelativeLayout) layout.findViewById(R.id.step_3_delivery);
			step4 = (RelativeLayout) layout.findViewById(R.id.step_4_delivery);
			fillup_progress_parent = (RelativeLayout) layout.findViewById(R.id.rellyt_fillup_with_delivery_tracking);
			tip_triangle_lay = (LinearLayout) layout.findViewById(R.id.tip_triangle_lay_delivery);

			triangleTip1 = (ImageView) layout.findViewById(R.id.tooltip_triangle_1_delivery);
			triangleTip2 = (ImageView) layout.findViewById(R.id.tooltip_triangle_2_delivery);
			triangleTip3 = (ImageView) layout.findViewById(R.id.tooltip_triangle_3_delivery);
			triangleTip4 = (ImageView) layout.findViewById(R.id.tooltip_triangle_4_delivery);

		}else{
			clipDrawables = new ClipDrawable[5];
			clipDrawables[0] = (ClipDrawable) ((ImageView) layout.findViewById(R.id.fillup_prgrs_c1)).getDrawable();
			clipDrawables[1] = (ClipDrawable) ((ImageView) layout.findViewById(R.id.fillup_prgrs_b1)).getDrawable();
			clipDrawables[2] = (ClipDrawable) ((ImageView) layout.findViewById(R.id.fillup_prgrs_c2)).getDrawable();
			clipDrawables[3] = (ClipDrawable) ((ImageView) layout.findViewById(R.id.fillup_prgrs_b2)).getDrawable();
			clipDrawables[4] = (ClipDrawable) ((ImageView) layout.findViewById(R.id.fillup_prgrs_c3)).getDrawable();



			step1 = (RelativeLayout) layout.findViewById(R.id.step_1);
			step2 = (RelativeLayout) layout.findViewById(R.id.step_2);
			step3 = (RelativeLayout) layout.findViewById(R.id.step_3);
			fillup_progress_parent = (RelativeLayout) layout.findViewById(R.id.rellyt_fillup_progress_step);
			tip_triangle_lay = (LinearLayout) layout.findViewById(R.id.tip_triangle_lay);
			triangleTip1 = (ImageView) layout.findViewById(R.id.tooltip_triangle_1);
			triangleTip2 = (ImageView) layout.findViewById(R.id.tooltip_triangle_2);
			triangleTip3 = (ImageView) layout.findViewById(R.id.tooltip_triangle_3);
		}
		// The button and delivery text are only looked up when tracking is shown and the matching
		// voucher value is non-null; otherwise they stay null and setStepContent skips them.
		if (isShowTrackingToCustomer) {
			if (mDealVoucher.getTrackingUrl() != null) {
				btn_track_myorder = (RelativeLayout) layout.findViewById(R.id.layout_btn_track_myorder);
				btn_track_myorder.setOnClickListener(this);
			}
			if (mDealVoucher.getTrackingReference()!=null){
				internation_delivery_status=(TextView) layout.findViewById(R.id.internation_delivery_desc);
			}
		}

		tip_triangle_lay.setVisibility(View.VISIBLE);
		fillup_progress_parent.setVisibility(View.VISIBLE);
		toolTipLay = (RelativeLayout) layout.findViewById(R.id.fillup_progress_tooltip);
		statusLabel = (TextView) layout.findViewById(R.id.tooltip_status_label);
		statusLabel.setTypeface(Utils.getBoldTypeface(ctx));
		statusDesc = (TextView) layout.findViewById(R.id.tooltip_status_desc);
		statusDesc.setTypeface(Utils.getSemiBoldTypeface(ctx));
		// Redeem instructions from the hosting activity, when non-empty, replace the description
		// text before any step is selected.
		if (ctx instanceof OrderProgressActivity) {
			String redeemInstructions = ((OrderProgressActivity) ctx).redeemInstructions;
			if (redeemInstructions != null && !redeemInstructions.isEmpty()) {
				// The tag is cleared so a tracking reference left on the view from step 3 does not
				// stay attached to this text.
				statusDesc.setTag(null);
				statusDesc.setText(redeemInstructions);
			}
		}
		((CustomLinkifyTextView)statusDesc).setLinkifyClickListener(new CustomLinkifyClickListener() {
			@Override
			public void onUrlClick(String url) {
				// IS_REDEMED is set before the URL opens in a custom tab, with the progress dialog
				// shown and hidden around the call.
				showProgressDialog();
				Utils.IS_REDEMED=true;
				Utils.initChromeCustomTab(mContext, url);
				hideProgressDailog();
			}

			@Override
			public void onEmailClick(String email) {
				// The cast requires the context passed to the constructor to be an Activity.
				Utils.sendEmail((Activity) mContext, email);
			}
		});
		statusIcon = (ImageView) layout.findViewById(R.id.tooltip_status_icon);
		resetLevels();
		mHandler = new Handler();
	}

	/**
	 * Returns false if any exception is thrown while setting up; a null business name becomes ""
	 * so the description strings still format.
	 */
	public boolean startFillupProgress(int pType, String businessName) {
		if (businessName == null) {
			businessName = "";
		}
		try {
			resetLevels();
			mBusinessName = businessName;
			statusIcon.setAlpha(1f);
			// Each delivery status fills more segments faster. For example, DISPATCHED adds 750
			// per tick, so a segment takes 14 ticks (the 14th reaches 10500) at 20 ms, about 280
			// ms each, over 5 segments. REDEEMED takes 21 ticks of 25 ms for its one segment.
			switch (pType) {
				case REDEEMED:
					LEVEL_INCREMENT_VALUE = 500;
					DELAY_IN_NEXT_ANIMATION = 25;
					maxClips = 1;
					break;
				case PROCESSING_ORDER:
					LEVEL_INCREMENT_VALUE = 600;
					DELAY_IN_NEXT_ANIMATION = 22;
					maxClips = 3;
					break;
				case DISPATCHED:
					LEVEL_INCREMENT_VALUE = 750;
					DELAY_IN_NEXT_ANIMATION = 20;
					maxClips = 5;
					break;
				case DELIVERED:
					LEVEL_INCREMENT_VALUE = 1000;
					DELAY_IN_NEXT_ANIMATION = 15;
					maxClips = 7;
					break;

				// Ready or unknown statuses show the tooltip at once with a dimmed icon and start
				// no animation.
				case READY_FOR_REDEEM:
				default:
					toolTipLay.setVisibility(View.VISIBLE);
					statusIcon.setAlpha(0.3f);
					maxClips = 0;
					break;
			}

			// The status constants 1 to 4 double as step numbers, so the tooltip shows the reached
			// step while the bar fills after a 300 ms delay.
			if (maxClips > 0) {
				setStepContent(pType);
				mHandler.postDelayed(animateImage, 300);
				enableClickOfSteps(true);
			}

		} catch (Exception ex) {
			return false;
		}
		return true;
	}

	/**
	 * A null listener removes click handling; step4 exists only in the tracked layout.
	 */
	private void enableClickOfSteps(boolean isEnable) {
		View.OnClickListener listener = isEnable ? this : null;
		step1.setOnClickListener(listener);
		step2.setOnClickListener(listener);
		step3.setOnClickListener(listener);
		if(isAfterShipTrackable)
		step4.setOnClickListener(listener);
	}

	/**
	 * Zeroes every segment and cancels any pending frame, so a restart never runs two animation
	 * chains at once; any exception here is swallowed.
	 */
	private void resetLevels() {
		try {
			for (int i = 0; i < clipDrawables.length; i++) {
				clipDrawables[i].setLevel(0);
			}
			mLevel = 0;
			counter = 0;
			mHandler.removeCallbacks(animateImage);
		} catch (Exception ex) {
		}
	}

	// This Runnable implements the animation
	private final Runnable animateImage = new Runnable() {
		@Override
		public void run() {
			// counter is read when the frame runs, so each tick animates whichever segment is
			// current.
			doTheAnimation(clipDrawables[counter]);
		}
	};

	// This private method does the actual animation processing
	// It adds an increment to the level of a ClipDrawable.
	private void doTheAnimation(ClipDrawable d) {
		// Raises the level first, then decides whether this segment needs another tick.
		d.setLevel(mLevel += LEVEL_INCREMENT_VALUE);

		// Up to 10000 the same segment keeps filling; past it, the counter moves to the next
		// segment and the level restarts at 0.
		if (mLevel <= 10000) {
			mHandler.postDelayed(animateImage, DELAY_IN_NEXT_ANIMATION);
		} else {
			counter++;
			mLevel = 0;
			// Stops at whichever comes first, the end of the array or maxClips; DELIVERED asks for
			// 7, but the five-segment layout stops at 5. The tooltip appears only once filling
			// ends.
			if (counter == clipDrawables.length || counter == maxClips) {// Stop the animation
				mHandler.removeCallbacks(animateImage);
				toolTipLay.setVisibility(View.VISIBLE);

			} else {
				mHandler.postDelayed(animateImage, DELAY_IN_NEXT_ANIMATION);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Step ids from both layouts map to the same step numbers.
		switch (view.getId()) {
			case R.id.step_1:
			case R.id.step_1_delivery:
				setStepContent(1);
				break;

			case R.id.step_2:
			case R.id.step_2_delivery:
				setStepContent(2);
				break;

			case R.id.step_3:
			case R.id.step_3_delivery:
				setStepContent(3);
				break;
			case R.id.step_4_delivery:
				setStepContent(4);
				break;

			// The track button logs an analytics event, sets IS_REDEMED and opens the voucher's
			// tracking URL in a custom tab.
			case R.id.layout_btn_track_myorder:
					OmnitureTrackingManager.getInstance().trackTrackMyOrder(mContext);
				Utils.IS_REDEMED=true;
				String trackingUrl=mDealVoucher.getTrackingUrl();

				Utils.initChromeCustomTab(mContext,trackingUrl);
		}
	}

	/**
	 * Shows only the selected step's tip triangle, then sets the icon, label and description for
	 * that step.
	 */
	private void setStepContent(int stepNumber) {
		switch (stepNumber) {
			case 1:

				triangleTip1.setVisibility(View.VISIBLE);
				triangleTip2.setVisibility(View.INVISIBLE);
				triangleTip3.setVisibility(View.INVISIBLE);
				// Only the triangleTip4 line is guarded by this condition; the null checks after
				// it run in both layouts.
				if(isAfterShipTrackable)
					triangleTip4.setVisibility(View.INVISIBLE);
					if(btn_track_myorder!=null)
						btn_track_myorder.setVisibility(View.GONE);
					if(internation_delivery_status!=null)
						internation_delivery_status.setVisibility(View.GONE);

				statusIcon.setImageResource(R.drawable.redeemed_icon);
				statusLabel.setText(mContext.getResources().getString(R.string.redeemed_label));
				statusDesc.setTag(null);
				statusDesc.setText(mContext.getResources().getString(R.string.redeemed_description));
				break;

			case 2:

				triangleTip1.setVisibility(View.INVISIBLE);
				triangleTip2.setVisibility(View.VISIBLE);
				triangleTip3.setVisibility(View.INVISIBLE);
				if(isAfterShipTrackable)
					triangleTip4.setVisibility(View.INVISIBLE);
					if(btn_track_myorder!=null)
						btn_track_myorder.setVisibility(View.GONE);
					if(internation_delivery_status!=null)
						internation_delivery_status.setVisibility(View.GONE);

				statusIcon.setImageResource(R.drawable.receivedbymerchant_icon);
				statusLabel.setText(mContext.getResources().getString(R.string.processing_order_label));
				statusDesc.setTag(null);
				// mBusinessName comes from startFillupProgress, which has already run before steps
				// become clickable.
				statusDesc.setText(mContext.getResources().getString(R.string.received_by_merchant_description, mBusinessName));
				break;

			case 3:

				triangleTip1.setVisibility(View.INVISIBLE);
				triangleTip2.setVisibility(View.INVISIBLE);
				triangleTip3.setVisibility(View.VISIBLE);

				// Step 3 is the only step that shows the track button and the domestic or
				// international delivery text.
				if(btn_track_myorder!=null)
					btn_track_myorder.setVisibility(View.VISIBLE);
				if(internation_delivery_status!=null){
					if(isInternationalDelivery)
						internation_delivery_status.setText(mContext.getResources().getString(R.string.international_delivery_text));
					else
						internation_delivery_status.setText(mContext.getResources().getString(R.string.noninternational_delivery_text));

					internation_delivery_status.setVisibility(View.VISIBLE);
				}
				if(isAfterShipTrackable)
					triangleTip4.setVisibility(View.INVISIBLE);

				statusIcon.setImageResource(R.drawable.dispatched_icon);
				statusLabel.setText(mContext.getResources().getString(R.string.dispatched_label));
				// The tracking reference goes into the description and onto its tag only when
				// tracking is shown and both reference and courier name are present.
				if(isShowTrackingToCustomer&&mDealVoucher.getTrackingReference()!=null&&mDealVoucher.getCourierName()!=null){
					String trackingDetailText=mContext.getResources().getString(R.string.courier_tracking_dispatch_description,mBusinessName,mDealVoucher.getCourierName(),mDealVoucher.getTrackingReference());
					statusDesc.setTag(mDealVoucher.getTrackingReference());
					statusDesc.setText(trackingDetailText);
				}
				else {
					statusDesc.setTag(null);
					statusDesc.setText(mContext.getResources().getString(R.string.courier_dispatch_description, mBusinessName));
				}
				break;
			// In the untracked layout this hides the three triangles and shows none, since
			// triangleTip4 is null there.
			case 4:
					triangleTip1.setVisibility(View.INVISIBLE);
					triangleTip2.setVisibility(View.INVISIBLE);
					triangleTip3.setVisibility(View.INVISIBLE);
					if(isAfterShipTrackable)
						triangleTip4.setVisibility(View.VISIBLE);
				if (btn_track_myorder != null)
					btn_track_myorder.setVisibility(View.GONE);
				if (internation_delivery_status != null)
					internation_delivery_status.setVisibility(View.GONE);

					statusIcon.setImageResource(R.drawable.readyfordispatch_icon);
					statusLabel.setText(mContext.getResources().getString(R.string.delivered_label));
				statusDesc.setTag(null);
					statusDesc.setText(R.string.courier_delivered_description);
				break;

			default:
				break;
		}
	}


	/**
	 * The field is replaced with the dialog returned by show, so hideProgressDailog dismisses the
	 * most recent one.
	 */
	public void showProgressDialog() {
		if (!customProgressDialog.isShowing()) {
			customProgressDialog = CustomProgressDialog.show(mContext,"Loading...", false);
		}
	}

	public void hideProgressDailog() {
		if (customProgressDialog.isShowing())
			customProgressDialog.dismiss();
	}

}
