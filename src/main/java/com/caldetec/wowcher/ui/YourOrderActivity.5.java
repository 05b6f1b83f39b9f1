package com.caldetec.wowcher.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.PaymentMethods;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.VipSummary;
import com.caldetec.wowcher.ui.adapter.SpinnerHintAdapter;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;

/**
 * Checkout screen that shows the order price breakdown, the VIP and express-checkout totals, and
 * enables payment only when the user may pay.
 */
public class YourOrderActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ResponseListener, GoogleSignInResonseListener, TabSelectionListener, PayPalListener, GooglePayListener, CustomerClientIdApiListener, BraintreeSavedNonceListener, EmailOptOutSelectionListener, View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {

	private LinearLayout postagePricingLay = null;
	private SwitchCompat switchExpressCheckoutVipLoggedIn;
	private TextView txtExpressCheckoutPayAmountWithCardLoggedIn, txtYourOrderProductShoppingBasketLabel;
	private LinearLayout lnVipAdminFeeDiscountLyt;
	private TextView txtVipAdminFeeDiscountValue;
	private LinearLayout mLytRemainingWalletBalance = null;
	private boolean isUserAddressRequired;
	public boolean isPurchaseCapReached;
	private boolean isPaymentNeedsToEnabled;
	private RelativeLayout payment_warning_lyt;
	private Checkout mCheckoutObj;
	private TextView mTxtToPay, txtTotalToPayLabel, woVipTxtToPayLabel, txtYourorderVipWelcomeDiscountLabel;
	private RelativeLayout mTxtToPayBg;
	private LinearLayout layoutSubTotal, layoutTotalPrice, layoutGiftPackInclPostage, layoutPromoDiscount, adminFeeLay;
	private LinearLayout layoutPaymentDetails, layoutTermsNOrder;
	private String currencySymbol;
	private LinearLayout vipDoubleDiscountLyt;
	private LinearLayout yourorderVipDiscountLabelLayout;
	private TextView woVipTxtToPay;
	private TextView txtTotalPrice;
	private VipSummary paymentTypeVipSummary;
	private VipSummary expressCheckoutLoggedInPaymentTypeVipSummary;
	private boolean isExpressCheckoutVipBenefitsAlreadyConfigured;
	private LinearLayout woVipTxtTotalToPayLyt;
	private TextView txtEnjoyVipDiscount;
	private LinearLayout yourorderVipEnjoyDiscountLayoutNew;
	private LinearLayout vipDiscountValidityLyt;
	private SpinnerHintAdapter mMonthAdapter = null;
	private SpinnerHintAdapter mYearAdapter = null;
	private boolean payPalButtonSelected = false;
	private boolean googlePaybuttonSelected = false;
	private boolean klarnabuttonSelected = false;
	private boolean clearPayButtonSelected = false;
	/**
	 * Payment type and VIP summary read by setVipTotalToPayPrice;
	 * setExpressCheckoutLoggedInPaymentTypeVipSummary overwrites both from the express-checkout
	 * fields.
	 */
	private String vipPaymentType = PaymentMethods.CARD;
	private String expressCheckoutLoggedInVipPaymentType = PaymentMethods.CARD;

	/**
	 * Puts fresh month and year adapters back on the card spinners and selects the position equal
	 * to each adapter's count. Listeners are attached only after the selection is set.
	 */
	public void resetChangeCardDetailsValues() {
		((Spinner) findViewById(R.id.spnr_yourorder_cardmonth)).setAdapter(mMonthAdapter);
		((Spinner) findViewById(R.id.spnr_yourorder_cardmonth)).setSelection(mMonthAdapter.getCount());
		addListenerToSpinner((Spinner) findViewById(R.id.spnr_yourorder_cardmonth));

		((Spinner) findViewById(R.id.spnr_yourorder_cardyear)).setAdapter(mYearAdapter);
		((Spinner) findViewById(R.id.spnr_yourorder_cardyear)).setSelection(mYearAdapter.getCount());
		addListenerToSpinner((Spinner) findViewById(R.id.spnr_yourorder_cardyear));

	}

	private void showPaymentLayout() {
		// Payment stays disabled unless the user is logged in, no address is still required and
		// the purchase cap is not reached; any one failing condition disables it.
		isPaymentNeedsToEnabled = Utils.isUserloggedIn(this) && !isUserAddressRequired && !isPurchaseCapReached;
		enableDisableViews(layoutPaymentDetails, isPaymentNeedsToEnabled);
		enableDisableViews(layoutTermsNOrder, isPaymentNeedsToEnabled);
		// The place-order button is validated against whether any of PayPal, Google Pay, Klarna or
		// Clearpay is selected.
		validatePlaceorderBtn(payPalButtonSelected || googlePaybuttonSelected || klarnabuttonSelected || clearPayButtonSelected);
	}

	/**
	 * Unlike showPaymentLayout, this disables payment unconditionally and gives the order button
	 * its inactive background.
	 */
	private void hidePaymentLayout() {
		isPaymentNeedsToEnabled = false;
		enableDisableViews(layoutPaymentDetails, isPaymentNeedsToEnabled);
		enableDisableViews(layoutTermsNOrder, isPaymentNeedsToEnabled);
		handleYourOrderBtnBg(false);
	}

	private void setExpressCheckoutLoggedInPaymentTypeVipSummary(String vipPaymentType) {
		// The argument is not read; both values come from the express-checkout fields.
		this.vipPaymentType = expressCheckoutLoggedInVipPaymentType;
		paymentTypeVipSummary = expressCheckoutLoggedInPaymentTypeVipSummary;
	}

	private void setExpressCheckoutTotalToPayPriceLoggedIn(String vipPaymentType) {
		// VIP renewal data is initialised only once
		if (!isExpressCheckoutVipBenefitsAlreadyConfigured) {
			isExpressCheckoutVipBenefitsAlreadyConfigured = true;
			initVipRenewalDataExpressCheckoutLoggedIn(vipPaymentType);
		}
		// Priority: the express-checkout VIP summary, then the order's own VIP summary when it has
		// an opt-in subscription, both only while the VIP switch is on. Otherwise the plain final
		// amount is used. With no checkout or order summary, both texts stay as they were.
		if (expressCheckoutLoggedInPaymentTypeVipSummary != null && switchExpressCheckoutVipLoggedIn.isChecked()) {
			txtExpressCheckoutPayAmountWithCardLoggedIn.setText(currencySymbol + Utils.roundCheckout(expressCheckoutLoggedInPaymentTypeVipSummary.getVipOptInFinalOrderAmount()));
			txtYourOrderProductShoppingBasketLabel.setText(getString(R.string.deal_summary_express_checkout_with_total_price, currencySymbol + Utils.roundCheckout(expressCheckoutLoggedInPaymentTypeVipSummary.getVipOptInFinalOrderAmount())));
		} else if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null && switchExpressCheckoutVipLoggedIn.isChecked()) {
			txtExpressCheckoutPayAmountWithCardLoggedIn.setText(currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount()));
			txtYourOrderProductShoppingBasketLabel.setText(getString(R.string.deal_summary_express_checkout_with_total_price, currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount())));
		} else if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null) {
			txtExpressCheckoutPayAmountWithCardLoggedIn.setText(currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
			txtYourOrderProductShoppingBasketLabel.setText(getString(R.string.deal_summary_express_checkout_with_total_price, currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount())));
		}
	}

	/**
	 * Shows the given amount as the plain 'To pay' price, hiding the non-VIP total
	 */
	private void setToPayPrice(String Price) {
		woVipTxtTotalToPayLyt.setVisibility(View.GONE);
		txtTotalToPayLabel.setText(getResources().getString(R.string.yourorder_page_to_pay_label));
		mTxtToPay.setText(currencySymbol + Price);
	}

	private void setVipTotalToPayPrice() {
		Log.i("VIP_CONFIG_VALUE", Utils.configVipTrial);
		boolean vipTwoButtonEnabled = getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons));
		// Same priority as the express-checkout total: the payment-type VIP summary first, then
		// the order's VIP summary with an opt-in subscription, then the plain price.
		if (paymentTypeVipSummary != null) {
			mTxtToPay.setText(currencySymbol + Utils.roundCheckout(paymentTypeVipSummary.getVipOptInFinalOrderAmount()));
			woVipTxtTotalToPayLyt.setVisibility(View.VISIBLE);

			// The non-VIP label and the VIP discount label layout are shown only in the two-button
			// layout, for a logged-in user who is not already VIP, when the UI variant is "MODERN"
			// (compared ignoring case).
			if (vipTwoButtonEnabled && Utils.isUserloggedIn(this) && mCheckoutObj != null && mCheckoutObj.getVipSubscriptionDetails() != null && mCheckoutObj.getVipSubscriptionDetails().getUserInterfaceVariant() != null && mCheckoutObj.getVipSubscriptionDetails().getUserInterfaceVariant().equalsIgnoreCase("MODERN") && !mCheckoutObj.getUserInfo().isVipUser()) {
				woVipTxtToPayLabel.setText(getResources().getString(R.string.yourorder_page_to_pay_non_vip_label));
				mTxtToPayBg.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_location_and_push_popup, null));
				yourorderVipDiscountLabelLayout.setVisibility(View.VISIBLE);
				txtYourorderVipWelcomeDiscountLabel.setVisibility(View.GONE);
			} else {
				yourorderVipDiscountLabelLayout.setVisibility(View.GONE);
				txtYourorderVipWelcomeDiscountLabel.setVisibility(View.VISIBLE);
			}
			// The non-VIP final amount is shown next to the VIP price so the two can be compared.
			woVipTxtToPay.setText(currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
			if (vipTwoButtonEnabled) {
				txtTotalToPayLabel.setText(getResources().getString(R.string.yourorder_page_to_pay_vip_label));
				txtTotalToPayLabel.setVisibility(View.VISIBLE);

				// The admin fee appears as a negative VIP discount line only when it is above
				// zero.
				if (mCheckoutObj.getOrderSummary().getTotalAdminFee() > 0) {
					txtVipAdminFeeDiscountValue.setText("-" + getCurrencySymbol() + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalAdminFee()));
					lnVipAdminFeeDiscountLyt.setVisibility(View.VISIBLE);
				}
				mTxtToPayBg.setVisibility(View.VISIBLE);
			} else {
				txtTotalToPayLabel.setVisibility(View.GONE);
				mTxtToPayBg.setVisibility(View.GONE);
				lnVipAdminFeeDiscountLyt.setVisibility(View.GONE);
				txtEnjoyVipDiscount.setVisibility(View.GONE);
				yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
			}
		} else if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
			mTxtToPay.setText(currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount()));
			woVipTxtTotalToPayLyt.setVisibility(View.VISIBLE);
			if (vipTwoButtonEnabled && Utils.isUserloggedIn(this) && mCheckoutObj != null && mCheckoutObj.getVipSubscriptionDetails() != null && mCheckoutObj.getVipSubscriptionDetails().getUserInterfaceVariant() != null && mCheckoutObj.getVipSubscriptionDetails().getUserInterfaceVariant().equalsIgnoreCase("MODERN") && !mCheckoutObj.getUserInfo().isVipUser()) {
				woVipTxtToPayLabel.setText(getResources().getString(R.string.yourorder_page_to_pay_non_vip_label));
				mTxtToPayBg.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_location_and_push_popup, null));
				yourorderVipDiscountLabelLayout.setVisibility(View.VISIBLE);
				txtYourorderVipWelcomeDiscountLabel.setVisibility(View.GONE);
			} else {
				yourorderVipDiscountLabelLayout.setVisibility(View.GONE);
				txtYourorderVipWelcomeDiscountLabel.setVisibility(View.VISIBLE);
			}
			woVipTxtToPay.setText(currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
			if (vipTwoButtonEnabled) {
				txtTotalToPayLabel.setText(getResources().getString(R.string.yourorder_page_to_pay_vip_label));
				txtTotalToPayLabel.setVisibility(View.VISIBLE);
				mTxtToPayBg.setVisibility(View.VISIBLE);
				if (mCheckoutObj.getOrderSummary().getTotalAdminFee() > 0) {
					txtVipAdminFeeDiscountValue.setText("-" + getCurrencySymbol() + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalAdminFee()));
					lnVipAdminFeeDiscountLyt.setVisibility(View.VISIBLE);
				}
			} else {
				txtTotalToPayLabel.setVisibility(View.GONE);
				mTxtToPayBg.setVisibility(View.GONE);
				lnVipAdminFeeDiscountLyt.setVisibility(View.GONE);
				txtEnjoyVipDiscount.setVisibility(View.GONE);
				yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
			}
		} else {
			// With no VIP data at all, the discount validity row is hidden and the plain price is
			// shown.
			vipDiscountValidityLyt.setVisibility(View.GONE);
			if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null) {
				setToPayPrice(Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
			}
		}
	}

	/**
	 * Shows the total price; the total and subtotal rows are visible only when a price breakdown row is visible
	 */
	private void setTotalPrice(String totalPrice) {
		// This reads the visibility of the breakdown rows, so their visibility must be set before
		// this is called. Only the VIP validity and double-discount rows may be null.
		if (postagePricingLay.getVisibility() == View.VISIBLE || mLytRemainingWalletBalance.getVisibility() == View.VISIBLE || layoutPromoDiscount.getVisibility() == View.VISIBLE || adminFeeLay.getVisibility() == View.VISIBLE || layoutGiftPackInclPostage.getVisibility() == View.VISIBLE || (vipDiscountValidityLyt != null && vipDiscountValidityLyt.getVisibility() == View.VISIBLE) || (vipDoubleDiscountLyt != null && vipDoubleDiscountLyt.getVisibility() == View.VISIBLE)) {
			layoutTotalPrice.setVisibility(View.VISIBLE);
			layoutSubTotal.setVisibility(View.VISIBLE);
		} else {
			layoutTotalPrice.setVisibility(View.GONE);
			layoutSubTotal.setVisibility(View.GONE);
		}
		txtTotalPrice.setText(currencySymbol + totalPrice);
	}

	/**
	 * Method to enable/disable views
	 *
	 * @param viewGroup group whose children are enabled or disabled
	 * @param enabled   true to enable, false to disable and dim
	 */
	private void enableDisableViews(ViewGroup viewGroup, boolean enabled) {
		for (int child = 0; child < viewGroup.getChildCount(); child++) {

			View view = viewGroup.getChildAt(child);
			// Spinners and EditTexts are treated as single views, so they are enabled or disabled
			// as a whole rather than descended into.
			if (view instanceof ViewGroup && !(view instanceof Spinner) && !(view instanceof EditText)) {

				// The payment warning layout is skipped entirely: it is neither descended into nor
				// dimmed, so it keeps its current state.
				if (view != payment_warning_lyt) {
					enableDisableViews((ViewGroup) view, enabled);
				}

			} else {
				if (enabled) {
					view.setEnabled(true);
					view.setAlpha(1);
				} else {
					view.setEnabled(false);
					// Disabled views are dimmed to 10% opacity, not hidden, so the layout keeps
					// its size.
					view.setAlpha((float) 0.1);
				}
			}
		}
	}

}
