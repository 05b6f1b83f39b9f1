package com.caldetec.wowcher.ui;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.volley.AuthFailureError;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.PaymentOptions;
import com.caldetec.wowcher.tooltip.Tooltip;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.caldetec.wowcher.ui.vvefirstcheckout.adapter.VveFirstCheckoutAdpater;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;

public class YourOrderActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        ResponseListener, GoogleSignInResonseListener,TabSelectionListener, PayPalListener, GooglePayListener, CustomerClientIdApiListener,BraintreeSavedNonceListener, EmailOptOutSelectionListener, View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {

    private Button mBtnChangeAddressDetails;
    private TextView txtWallet;
    private Checkout mCheckoutObj;

    private TextView txtFirstName, txtSurname, marketingCreditMessageText;
    private TextView txtEmail;
    private TextView txtAddress;
    private String prevCustomerAuthToken;
    private TextView txtAddressLabel;
    private TextView mTxtWalletRemaining, txtMarketCreditAlert,txtPromoCodeAlert;

    private FrameLayout layoutWallet;
    private LinearLayout layoutWalletInner;
    private RelativeLayout marketingCreditMessage;
    private LinearLayout mLytRemainingWalletBalance = null;
    private TextView txtApplyPromoCode;
    private LinearLayout linearLayoutPromoCode;
    private EditText editPromoCode;
    private TextView txtPromoCode;
    private LinearLayout btnApplyPromoCode;
    private boolean isPromoCodeAllowed;
    private Tooltip.Builder  builder;
    private int inProgressTag;
    private VveFirstCheckoutAdpater adpater;
    private Dialog extendVVEDialog;

    private String currencySymbol;

    /**
     * Does nothing when the checkout has no user details, so previously set text stays on screen.
     */
    private void designUserDetails() {
        UserDetailsData userDetailsData = CheckoutController.getInstance(this).getCheckoutObj().getUserDetailsData();
        if (userDetailsData != null) {
            if (userDetailsData.getTown() == null && userDetailsData.getAddressLine1() == null && userDetailsData.getPostcode() == null) {
                txtAddress.setVisibility(View.GONE);
                txtAddressLabel.setVisibility(View.GONE);
                // Google-login users with no address get "add address"; everyone else keeps
                // "change address".
                if (Utils.isGoogleLoggedIn(this)) {
                    mBtnChangeAddressDetails.setText(getString(R.string.add_address));
                } else {
                    mBtnChangeAddressDetails.setText(getString(R.string.change_address));
                }
            } else {
                mBtnChangeAddressDetails.setText(getString(R.string.change_address));
                txtAddress.setVisibility(View.VISIBLE);
                txtAddressLabel.setVisibility(View.VISIBLE);
                StringBuilder addressString = new StringBuilder();
                if (userDetailsData.getAddressLine1() != null) {
                    addressString.append(userDetailsData.getAddressLine1());
                }
                if (userDetailsData.getAddressLine2() != null) {
                    // A newline goes in only after earlier text, so skipped null lines never leave
                    // a blank first line.
                    if (addressString.length() > 0)
                        addressString.append("\n");
                    addressString.append(userDetailsData.getAddressLine2());
                }
                if (userDetailsData.getTown() != null) {
                    if (addressString.length() > 0)
                        addressString.append("\n");
                    addressString.append(userDetailsData.getTown());
                }
                if (userDetailsData.getPostcode() != null) {
                    if (addressString.length() > 0)
                        addressString.append("\n");
                    addressString.append(userDetailsData.getPostcode());
                }
                txtAddress.setText(addressString);
            }
            txtEmail.setText(userDetailsData.getEmail());
            txtFirstName.setText(userDetailsData.getFirstName());
            txtSurname.setText(userDetailsData.getLastName());
        }
    }

    /**
     * Returns the first credit balance whose currency matches the location (EUR for "ie", GBP
     * otherwise), or 0 when none matches or any lookup throws.
     */
    public int getWalletIndex(){
        int index=0;
        try {
            String currencyCode = Utils.getSelectedLocation(YourOrderActivity.this).getCountryCode().equalsIgnoreCase("ie") ? "EUR" : "GBP";
            PaymentOptions mPaymentOptions = mCheckoutObj.getUserInfo().getPaymentOptions();
            if (mPaymentOptions != null && mPaymentOptions.getCreditBalances() != null) {
                for (int i = 0; i < mPaymentOptions.getCreditBalances().size(); i++) {
                    if(mPaymentOptions.getCreditBalances().get(i).getCurrency().equalsIgnoreCase(currencyCode)){
                        index = i;
                        break;
                    }
                }
            }
        }catch (Exception e){

        }
        return index;
    }

    /**
     * Rebuilds the wallet, marketing credit, promo code and voucher extension sections from
     * mCheckoutObj; logged-out users only get these sections hidden.
     */
    private void designPromoCodeAndWalletSections(String vipOfferDue) {
        float walletAmount;
        float marketingCreditAmount;
        float refundableCreditAmount;
        if (Utils.isUserloggedIn(this)) {
            int index = getWalletIndex();
            PaymentOptions mPaymentOptions = mCheckoutObj.getUserInfo().getPaymentOptions();
            // All three amounts come from the same balance entry, and all are 0 when there are no
            // payment options.
            walletAmount = mPaymentOptions != null ? mPaymentOptions.getCreditBalances().get(index).getBalance() : 0;
            marketingCreditAmount = mPaymentOptions != null ? mPaymentOptions.getCreditBalances().get(index).getMarketingBalance() : 0;
            refundableCreditAmount = mPaymentOptions != null ? mPaymentOptions.getCreditBalances().get(index).getRefundableBalance() : 0;
            txtApplyPromoCode.setVisibility(View.VISIBLE);
            linearLayoutPromoCode.setVisibility(View.VISIBLE);
            boolean isPromoCodeApplied = mCheckoutObj.getPromoCode().getApplicable();
            boolean isWalletApplied = mCheckoutObj.isWalletApplied();
            // Reset on every redraw; only the wallet-applied, no-refundable-credit case below
            // turns it off.
            isPromoCodeAllowed = true;

            float walletOrderApplicableAmount = mCheckoutObj.getOrderSummary().getTotalWalletApplicableOrderAmount();
            float vipWalletApplicableAmount = mCheckoutObj.getOrderSummary().getVipSummary() != null ? mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInTotalWalletApplicableOrderAmount() : 0;
            // The VIP amount replaces the order amount only with a positive balance, a VIP
            // summary, a positive VIP amount and a vipOfferDue that differs from the show_no_vip
            // string.
            if (walletAmount > 0 && mCheckoutObj.getOrderSummary().getVipSummary() != null && !(getResources().getString(R.string.show_no_vip).equalsIgnoreCase(vipOfferDue)) && vipWalletApplicableAmount > 0) {
                walletOrderApplicableAmount = vipWalletApplicableAmount;
            }
            /* Marketing credit message */
            marketingCreditMessage.setVisibility(View.GONE);

            if (walletAmount > 0 && walletOrderApplicableAmount > 0) {

                layoutWallet.setVisibility(View.VISIBLE);
                if (marketingCreditAmount > 0) {
                    marketingCreditMessage.setVisibility(View.VISIBLE);
                    String marketingCreditMessage = "Please note - Promotional Marketing Credit is limited to 10% (up to " + currencySymbol + "5) per eligible basket item.";
                    // When Constants.TTD is 1 the message is shown in lower case.
                    marketingCreditMessageText.setText(Constants.TTD == 1 ? marketingCreditMessage.toLowerCase() : marketingCreditMessage);
                } else {
                    marketingCreditMessage.setVisibility(View.GONE);
                }

                /*Set wallet amount */
                setmWalletAmount(walletAmount);
                // Shows the amount usable on this order against the full balance, so with a VIP
                // offer the first figure is the VIP amount.
                txtWallet.setText("Use " + (currencySymbol + Utils.roundCheckout(walletOrderApplicableAmount)) + " of my " + (currencySymbol + Utils.roundCheckout(walletAmount)) + " credit for this purchase.");
                // Enabled by default here; the promo code cases below may disable it again.
                enableOrDisableWallet(true);

                txtMarketCreditAlert.setVisibility(View.GONE);

                if (isWalletApplied) {
                    mTxtWalletRemaining.setText("-" + (currencySymbol + Utils.roundCheckout(walletOrderApplicableAmount)));
                    setPromoWalletViewLayout(mLytRemainingWalletBalance, View.VISIBLE);
                } else {
                    setPromoWalletViewLayout(mLytRemainingWalletBalance, View.GONE);
                }
                // A promo code limits the wallet to refundable credit, so marketing credit gets a
                // restriction note.
                if (isPromoCodeApplied) {
                    if (isWalletApplied) {
                        if (marketingCreditAmount > 0) {
                            txtMarketCreditAlert.setVisibility(View.VISIBLE);
                            txtMarketCreditAlert.setText("(" + currencySymbol + Utils.roundCheckout(marketingCreditAmount) + " " + getString(R.string.marketing_credit_restriction));
                            // With only marketing credit left, the wallet is disabled and the
                            // remaining-balance row hidden.
                            if (refundableCreditAmount <= 0) {
                                enableOrDisableWallet(false);
                                setPromoWalletViewLayout(mLytRemainingWalletBalance, View.GONE);
                            }
                        } else {
                            txtMarketCreditAlert.setVisibility(View.GONE);
                        }
                    } else {
                        // Promo applied, wallet not applied and only marketing credit left: the
                        // wallet text drops the applicable amount and the wallet is disabled.
                        if (refundableCreditAmount == 0 && marketingCreditAmount > 0) {
                            txtWallet.setText("Use my " + (currencySymbol + Utils.roundCheckout(walletAmount)) + " credit for this purchase.");
                            txtMarketCreditAlert.setVisibility(View.VISIBLE);
                            txtMarketCreditAlert.setText("(" + currencySymbol + Utils.roundCheckout(marketingCreditAmount) + " " + getString(R.string.marketing_credit_restriction));
                            enableOrDisableWallet(false);
                        }
                    }
                }
                // A wallet paid only from marketing credit blocks promo codes.
                if (isWalletApplied && refundableCreditAmount <= 0) {
                    isPromoCodeAllowed = false;
                }
            } else {
                layoutWallet.setVisibility(View.GONE);
                marketingCreditMessage.setVisibility(View.GONE);
                setPromoWalletViewLayout(mLytRemainingWalletBalance, View.GONE);
            }
            // Called on both branches, so it always sees the latest isPromoCodeAllowed.
            refreshWalletAndPromoCodeSection(isPromoCodeApplied, isWalletApplied);

            final TextView redeemTextView = (TextView) findViewById(R.id.text_redeem);
            redeemTextView.setVisibility(View.VISIBLE);
            // The span is built from the current text on each redraw, so the whole label is
            // underlined.
            SpannableString redeemString = new SpannableString(redeemTextView.getText().toString());
            redeemString.setSpan(new UnderlineSpan(), 0, redeemString.length(), 0);
            redeemTextView.setText(redeemString);
            redeemTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showClaimCreditDialog();
                }
            });

            View vwOne = findViewById(R.id.layout_wallet_below_line);
            vwOne.setVisibility(View.VISIBLE);


                final TextView extendTextView = (TextView) findViewById(R.id.text_vve_extend);
                boolean isAlreadySelected = false;
                // The voucher extension link only shows for logged-in, non-IE users who have at
                // least one extension option.
                if (Utils.isUserloggedIn(this) && !Utils.isLocationIE(this)
                        && mCheckoutObj.getVouchersValidityExtension() != null && !mCheckoutObj.getVouchersValidityExtension().isEmpty()) {
                    for (int i = 0; i < mCheckoutObj.getVouchersValidityExtension().size(); i++) {
                        // Any option with a selected quantity switches the label to its edit text.
                        if (mCheckoutObj.getVouchersValidityExtension().get(i).getUserSelectedQuantity() > 0) {
                            isAlreadySelected = true;
                            break;
                        }
                    }
                    if (isAlreadySelected) {
                        extendTextView.setText(getResources().getString(R.string.text_vve_extend_edit));
                    } else {
                        extendTextView.setText(getResources().getString(R.string.text_vve_extend));
                    }
                    extendTextView.setVisibility(View.VISIBLE);
                    SpannableString extendString = new SpannableString(extendTextView.getText().toString());
                    extendString.setSpan(new UnderlineSpan(), 0, extendString.length(), 0);
                    extendTextView.setText(extendString);

                    extendTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showExtendVVEDialog();
                        }
                    });
                } else {
                    extendTextView.setVisibility(View.GONE);
                }


            // An extension dialog already open gets the new data in place instead of being
            // reopened.
            if (!Utils.isLocationIE(this) && extendVVEDialog != null && extendVVEDialog.isShowing() && adpater != null) {
                adpater.updateDialogData(mCheckoutObj.getVouchersValidityExtension());
            }

        } else {
            layoutWallet.setVisibility(View.GONE);
            txtApplyPromoCode.setVisibility(View.GONE);
            linearLayoutPromoCode.setVisibility(View.GONE);
            marketingCreditMessage.setVisibility(View.GONE);
        }

    }


    /**
     * Enables or disables the wallet controls, going one level into RelativeLayout children; the
     * fade view covers the checkbox while disabled.
     */
    private void enableOrDisableWallet(boolean value) {

        View viewFade = findViewById(R.id.view_fade_check_box);
        for (int i = 0; i < layoutWalletInner.getChildCount(); i++) {
            View view = layoutWalletInner.getChildAt(i);
            if (view instanceof RelativeLayout) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int j = 0; j < viewGroup.getChildCount(); j++) {
                    viewGroup.getChildAt(j).setEnabled(value);
                }
            } else {
                view.setEnabled(value);
            }
        }

        if (!value) {
            viewFade.setVisibility(View.VISIBLE);
        } else {
            viewFade.setVisibility(View.GONE);
        }
    }

    /**
     * Removing a coupon clears both the stored code and the input, and unlocks the input again.
     */
    private void couponApplied(boolean couponApplied) {
        if (couponApplied) {
            txtPromoCode.setText("remove");
        } else {
            setPromoCode(null);
            editPromoCode.setText("");
            txtPromoCode.setText("apply");
            editPromoCode.setEnabled(true);
        }
    }

    /**
     * Stores the promo code to send, then reruns checkout; the label text decides what a remove
     * request sends.
     */
    private void applyOrRemovePromoCode(boolean isPromoCodeApplied, boolean isremove) {
        /* refresh order when promo code is entered*/
        prevCustomerAuthToken = Utils.getCustomerAuthToken(this);
        if (isremove) {
            // With the label at "remove" the typed code is kept; otherwise the stored code is
            // cleared.
            if (txtPromoCode.getText().toString().equalsIgnoreCase("remove")) {
                setPromoCode(editPromoCode.getText().toString().trim());
            } else {
                setPromoCode(null);
            }
        } else {
            setPromoCode(editPromoCode.getText().toString().trim());
        }

        this.showProgressDialog();
        // The flow count is reset to 0 before each promo code checkout run.
        CheckoutController.getInstance(this).setCheckoutFlowCount(0).processCheckoutAPI(isPromoCodeApplied, getPromoCodeEntered(), new FlowCompletionListener() {
            @Override
            public void onComplete(Object obj, int requestType) {
                // Reread from the controller, which holds the checkout returned by this run,
                // before redrawing.
                mCheckoutObj = CheckoutController.getInstance(YourOrderActivity.this).getCheckoutObj();
                refreshPage(obj, false);
                hideProgressDialog();
            }

            @Override
            public void onFailure(Object obj, int requestType) {
                hideProgressDialog();
                // An auth failure logs the user out, keeps the request type in inProgressTag,
                // clears the post-login buy flag and leaves for the empty basket page without
                // showing the promo error.
                if (obj instanceof AuthFailureError) {
                    if (Constants.wowcherActivityInstance != null) {
                        Constants.wowcherActivityInstance.executeLogoutTask(true);
                    }
                    inProgressTag = requestType;
                    NewDealDetailFragment.buyButtonPressedAfterLogin = false;
                    redirectToEmptyBasket();
                    return;
                }
                txtPromoCodeAlert.setVisibility(View.VISIBLE);
                txtPromoCodeAlert.setText("Something went wrong. Please try again.");
                // Resets the label and button so the user can try the same code again.
                txtPromoCode.setText("apply");
                btnApplyPromoCode.setEnabled(true);
                onFinishMakePaymentFail(1);
            }
        });
    }
}
