package com.caldetec.wowcher.ui;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusApiController;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.carddetails.CreditCards;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.VipSummary;
import com.caldetec.wowcher.tooltip.Tooltip;
import com.caldetec.wowcher.util.ClearPayController;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.KlarnaPaymentManager;
import com.caldetec.wowcher.util.KlarnaPaymentViewCallBackImpl;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.YourOrderUtility;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Checkout screen. One click handler drives every payment button, the promo code panel, the VIP
 * opt-in, the wallet toggle and the saved-card switch. The VIP status and flow callbacks come back
 * here too.
 */
public class YourOrderActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, ResponseListener,BraintreeSavedNonceListener,
		GoogleSignInResonseListener, TabSelectionListener, PayPalListener,
		GooglePayListener, CustomerClientIdApiListener, EmailOptOutSelectionListener, View.OnScrollChangeListener,
		VipStatusListener,FlowCompletionListener {

	private Checkout mCheckoutObj;

	private CheckBox mChkUseWallet = null;

	private RelativeLayout layoutPromoCode;
	private View viewFadedPromo;
	private TextView txtApplyPromoCode;
	private TextView txtPromoCode, txtPromoCodeAlert;
	private EditText editPromoCode;
	private LinearLayout layoutPromoDiscount;

	private String cardNumber;
	private TextView txtChangeCard;
	private LinearLayout getCreditDetails;

	private boolean isPromoApplyOrRemoveClicked;
	private WindowManager mWindowManager;

	private static final int REQ_CODE_CHANGEADDRESS = 1008;

	private boolean klarnabuttonSelected = false;
	/**
	 * Static, so the touched flag is shared by every instance of this screen and outlives it for
	 * the life of the process.
	 */
	public static boolean isVipCheckBoxTouched = false;
	private KlarnaPaymentViewCallBackImpl callBackKp;
	private boolean clearPayButtonSelected = false;
	private ClearPayController clearPayController;

	private boolean shouldOfferPayLater =false;
	private boolean braintreePaymentRequired;
	private CreditCards braintreeDefaultCard;
	private Tooltip.Builder builder;
	protected CheckBox vipOrderSummaryCheckBox;
	private boolean vipOptedIn;
	private VipSummary paymentTypeVipSummary;
	private ScrollView scrollView;


	private boolean isGpayExpressCheckoutButtonClickedLoggedIn;
	private boolean isCardExpressCheckoutButtonClickedLoggedIn;
	private boolean isPromoCodeAllowed;
	private String prevCustomerAuthToken;


	@Override
	public void onClick(View v) {
		// Recorded on every click, before any branch runs, so it holds the token as it was at the
		// moment of the tap.
		prevCustomerAuthToken = Utils.getCustomerAuthToken(this);
		switch (v.getId()) {

			case R.id.btn_yourorder_placeyourorderkp:
				isCardExpressCheckoutButtonClickedLoggedIn = false;
				isGpayExpressCheckoutButtonClickedLoggedIn = false;
				// Klarna takes precedence over ClearPay. If neither is selected, this button does
				// nothing.
				if (klarnabuttonSelected) {
					placeOrderKlarna();
				} else if (clearPayButtonSelected) {
					placeYourOrder();
				}
				break;

			case R.id.btn_pay_later:
			case R.id.btn_pay_later_vip:
				isCardExpressCheckoutButtonClickedLoggedIn = false;
				isGpayExpressCheckoutButtonClickedLoggedIn = false;
				// Pay-later and PayPal share placeYourOrder. Only this flag tells them apart, so
				// each branch must set it explicitly.
				shouldOfferPayLater = true;
				placeYourOrder();
				trackBuyNowClickEvent();
				break;
			case R.id.btn_pay_pal:
			case R.id.btn_pay_pal_vip:
			case R.id.single_paypal_button_layout:
			case R.id.single_paypal_button_layout_vip:
				isCardExpressCheckoutButtonClickedLoggedIn = false;
				isGpayExpressCheckoutButtonClickedLoggedIn = false;
				shouldOfferPayLater = false;
				placeYourOrder();
				trackBuyNowClickEvent();
				break;
			// Unlike the other payment buttons, this path leaves the express-checkout flags as
			// they are.
			case R.id.btn_yourorder_placeyourorder:
				placeYourOrder();
				break;
			case R.id.txt_apply_promo_code:

				// When promo codes are not allowed, the panel never opens. The link is greyed and
				// disabled for the rest of this screen, but the click is still tracked.
				if (!isPromoCodeAllowed) {
					viewFadedPromo.setVisibility(View.VISIBLE);
					txtPromoCodeAlert.setVisibility(View.VISIBLE);
					txtPromoCodeAlert.setText(getString(R.string.promo_code_alert));
					txtApplyPromoCode.setTextColor(getResources().getColor(R.color.total_color));
					txtApplyPromoCode.setEnabled(false);
					// Track Promo code click event
					OmnitureTrackingManager.getInstance().trackAddPromoClicks(this);
				} else {
					// Toggles the panel. Tracking fires only when it opens.
					if (layoutPromoCode.getVisibility() == View.VISIBLE) {
						Drawable drawable = getResources().getDrawable(
								R.drawable.arrow_down);
						txtApplyPromoCode.setCompoundDrawablesWithIntrinsicBounds(
								null, null, drawable, null);
						layoutPromoCode.setVisibility(View.GONE);
						txtPromoCodeAlert.setVisibility(View.GONE);
					} else {
						OmnitureTrackingManager.getInstance().trackAddPromoClicks(this);
						Drawable drawable = getResources().getDrawable(
								R.drawable.arrow_up);
						txtApplyPromoCode.setCompoundDrawablesWithIntrinsicBounds(
								null, null, drawable, null);
						layoutPromoCode.setVisibility(View.VISIBLE);
					}
				}
				break;

			case R.id.layout_apply_promo_code:
				Utils.hideSoftKeyboard(YourOrderActivity.this);
				isPromoApplyOrRemoveClicked = true;
				// The button label doubles as state. "remove", in any case, means a code is
				// currently applied.
				if (txtPromoCode.getText().toString()
						.equalsIgnoreCase("remove")) {
					couponApplied(false);
					editPromoCode.setText("");
					applyOrRemovePromoCode(mChkUseWallet.isChecked(), false);
					setPromoWalletViewLayout(layoutPromoDiscount, View.GONE);
				} else {
					// Whitespace-only input is cleared and rejected without calling the API.
					if (editPromoCode.getText().toString().trim().isEmpty()) {
						editPromoCode.setText("");
						txtPromoCodeAlert.setVisibility(View.VISIBLE);
						txtPromoCodeAlert
								.setText("Please enter a valid promo code");
					} else if (mCheckoutObj.getOrderSummary().getFinalOrderAmount() <= 0 && !mCheckoutObj.isWalletApplied()) {
						txtPromoCodeAlert.setVisibility(View.VISIBLE);
						txtPromoCodeAlert
								.setText("Promo code can't be applied on this price");
					} else {
						txtPromoCodeAlert.setVisibility(View.GONE);
						applyOrRemovePromoCode(mChkUseWallet.isChecked(), false);
					}
				}
				break;

			// Tapping the label flips the checkbox, then the checkbox case runs with the new
			// state.
			case R.id.text_vip:
				if (vipOrderSummaryCheckBox.isChecked()) {
					vipOrderSummaryCheckBox.setChecked(false);
				} else {
					vipOrderSummaryCheckBox.setChecked(true);
				}
				// falls through to the VIP checkbox handling
			case R.id.check_vip:
				// mark the VIP checkbox as touched and call the VIP status API
				isVipCheckBoxTouched = true;
				// "ELIGIBLE" when ticked, "NOT_CHECKED" when unticked.
				String vipTicked = "ELIGIBLE";
				if(!vipOrderSummaryCheckBox.isChecked()){
					vipOptedIn = false;
					vipTicked = "NOT_CHECKED";
				} else {
					vipOptedIn = true;
				}
				// The choice is persisted before the API call, so it survives even if the call
				// fails.
				Prefs.setPreferences(this, "userTickedVipPrefs", vipOptedIn);
				// VIP opt-in changes the payable amount, so a ClearPay token fetched earlier is
				// refreshed.
				if (clearPayButtonSelected && clearPayController != null) {
					handleYourOrderBtnBg(false);
					clearPayController.fetchCheckoutToken(mCheckoutObj, paymentTypeVipSummary);
				}
				// Success and failure both reload checkout, so the dialog is expected to close on
				// that path either way.
				showProgressDialog();
				handleVipStatusApi(vipTicked);
				break;

			case R.id.info_vip:
			case R.id.info_vip_hub:
				showVIPDialog();
				break;
			// Only the VIP Google Pay button tracks the buy click before falling through.
			case R.id.btn_googlepay_placeyourorder_vip:
				trackBuyNowClickEvent();
				// falls through to start Google Pay
			case R.id.btn_googlepay_placeyourorder:
				showProgress("Reserving products");
				// Amount choice: the payment-type VIP summary wins when present. Otherwise the
				// order summary's VIP amount is used, but only if opted in and a VIP summary
				// exists. Otherwise the plain final amount is used.
				enableGooglePay(paymentTypeVipSummary != null ? String.valueOf(vipOptedIn ? paymentTypeVipSummary.getVipOptInFinalOrderAmount(): mCheckoutObj.getOrderSummary().getFinalOrderAmount())
								: String.valueOf(vipOptedIn && mCheckoutObj.getOrderSummary().getVipSummary() != null ? mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount()
												: mCheckoutObj.getOrderSummary().getFinalOrderAmount())
						, null);
				break;
			case R.id.information_tooltip:
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				Display display = mWindowManager.getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics();
				display.getMetrics(outMetrics);
				int width = outMetrics.widthPixels;
				int height = outMetrics.heightPixels;

				// show the tooltip below the view in the upper half of the screen, above it otherwise
				Drawable drawable;
				int gravity;
				// location[1] is the view's top in screen pixels. With a 2000 px screen, a view at
				// y=800 gets the tooltip below it with an up arrow.
				if (location[1] < (height/2)) {
					drawable = getResources().getDrawable(R.drawable.tooltip_info_arrow_up);
					gravity = Gravity.BOTTOM;
				} else {
					drawable = getResources().getDrawable(R.drawable.tooltip_info_arrow_down);
					gravity = Gravity.TOP;
				}



				builder = new Tooltip.Builder(v, R.style.TooltipInformation)
						.setCancelable(true)
						.setDismissOnClick(true)
						.setCornerRadius(6f)
						.setStrokeColor(getResources().getColor(R.color.deposit_disc_1))
						.setStrokeWidth(2)
						.setGravity(gravity)
						.setPadding(30f)
						.setArrowWidth(60f)
						.setArrowHeight(60f)
						.setArrow(drawable)
						.setFocusable(true)
						.setWidth((int)  (width * 0.75f))
						.setText("<html><b>How is postage calculated?</b><br/> We will only charge for postage on the 2 items with most expensive postage. The rest comes free!</html>")
						.setTextGravity(Gravity.LEFT);

				builder.show();
				break;

			case R.id.proceed_btn_layout:
				scrollPageToPayment();
				break;

			case R.id.text_wallet:
				if (mChkUseWallet.isChecked())
					mChkUseWallet.setChecked(false);
				else
					mChkUseWallet.setChecked(true);
				break;

			case R.id.change_address_details:
				saveChangeCardDetailsValues();
				Intent intentChangeAddress = new Intent(YourOrderActivity.this,
						ChangeAddressActivity.class);
				startActivityForResult(intentChangeAddress, REQ_CODE_CHANGEADDRESS);
				break;
			case R.id.home_continue_shopping:
				Bundle bundle = new Bundle();
				bundle.putString("user_id",
						Utils.getCustomerAuthToken(this));
				bundle.putString("user_email", Utils.getUserName(this));
				FirebaseAnalytics.getInstance(this)
						.logEvent("continue_shopping_checkout",
								bundle);

				// Omniture Tracking
				OmnitureTrackingManager.getInstance();
				OmnitureTrackingManager.trackContinueShopping(this);

				setEmptyBasketResult();
				break;

			case R.id.txt_change_card:
				LinearLayout layoutAddNewCard = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_showcreditdetails);
				// A visible credit-details section means new-card entry is showing. Switching back
				// restores the masked number from cardNumber, and switching to a new card sets it
				// to null.
				if (getCreditDetails.getVisibility() == View.VISIBLE) {
					/* show the saved card section */
					YourOrderUtility.setChangeCardDetailsClicked(false);

					// the card details may be missing, so failures here are ignored
					try {
						// Without Braintree, the default card's masked PAN is used. With
						// Braintree, braintreeDefaultCard is preferred when present.
						if (!braintreePaymentRequired) {
							mCheckoutObj.getUserInfo().getPaymentOptions()
									.getDefaultCreditCard().getDetails()
									.setMaskedPan(cardNumber);
						} else {
							if(braintreeDefaultCard!=null){
								braintreeDefaultCard.setMaskedNumber(cardNumber);
							}else {
								mCheckoutObj.getUserInfo().getPaymentOptions()
										.getDefaultCreditCard().getDetails()
										.setMaskedPan(cardNumber);
							}
						}
					} catch (Exception e){}

					checkForCvvVisibility();
					getCreditDetails.setVisibility(View.GONE);
					validatePlaceorderBtn(false);
					layoutAddNewCard.setVisibility(View.VISIBLE);
					txtChangeCard.setText(Html.fromHtml("Or use another card"));
				} else {
					/* show the Add new card section */
					YourOrderUtility.setChangeCardDetailsClicked(true);

					setCvvLayoutVisibility(false);
					getCreditDetails.setVisibility(View.VISIBLE);
					layoutAddNewCard.setVisibility(View.GONE);
					txtChangeCard.setText(Html
							.fromHtml("You can also use your saved card"));

					// the card details may be missing, so failures here are ignored
					try {
						if (!braintreePaymentRequired) {
							mCheckoutObj.getUserInfo().getPaymentOptions()
									.getDefaultCreditCard().getDetails()
									.setMaskedPan(null);
						} else {
							if(braintreeDefaultCard!=null){
								braintreeDefaultCard.setMaskedNumber(null);
							}else {
								mCheckoutObj.getUserInfo().getPaymentOptions()
										.getDefaultCreditCard().getDetails()
										.setMaskedPan(null);
							}
						}
					} catch (Exception e){}

					validatePlaceorderBtn(false);
					scrollPageToBottom();
				}
				break;
			case R.id.buy_with_vip_layout:
			case R.id.buy_wo_vip_btn_lyt:
				isCardExpressCheckoutButtonClickedLoggedIn = false;
				isGpayExpressCheckoutButtonClickedLoggedIn = false;
				// The opt-in is taken from which of the two buttons was pressed, overriding the
				// checkbox state.
				vipOptedIn = v.getId() == R.id.buy_with_vip_layout;
				if (klarnabuttonSelected) {
					updateKnSessionAndPlaceOrder();
				} else if (clearPayButtonSelected) {
					showProgress("Reserving products");
					clearPayController.fetchCheckoutTokenForVip(mCheckoutObj, new ClearPayController(this),paymentTypeVipSummary);
				} else {
					placeYourOrder();
				}
				trackBuyNowClickEvent();
				break;
			default:
				Log.i(getClass().getName(), "Default onclick");

		}
	}

	private void scrollPageToBottom() {
		// Posted so the scroll runs after the newly shown card section has been laid out.
		// Otherwise the scroll would stop short of the new bottom.
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
	}

	/**
	 * Should be called whenever user clicks on VIP checkbox.
	 * @param vipStatusType: ELIGIBLE when the checkbox is ticked, NOT_CHECKED when it is unticked.
	 */
	private void handleVipStatusApi(String vipStatusType){
		// The constructor starts the request. The instance is not kept, and results arrive through
		// the VipStatusListener callbacks.
		new VipStatusApiController(this, this, vipStatusType);
	}

	/** Callback for VIP API success. */
	@Override
	public void onVipStatusSuccess() {
		Log.i("VIP_STATUS","HANDLE VIP CHECK Success");
		processCheckoutAPI();
	}

	/** Callback for VIP API failure. */
	@Override
	public void onVipStatusFailure() {
		Log.i("VIP_STATUS","HANDLE VIP CHECK Failure");
		processCheckoutAPI();
	}

	/**
	 * Passes the current VIP choice and VIP summary into the Klarna session update, after
	 * switching the order button background off.
	 */
	public void placeOrderKlarna() {
		callBackKp.setActivity(this, false);
		handleYourOrderBtnBg(false);
		KlarnaPaymentManager.getInstance(this).updateKlarnaSession(mCheckoutObj, true, vipOptedIn, 1117, paymentTypeVipSummary);
	}

}
