/*
 * Exposes each view of the new_card_details_view layout as a public final field, and offers static
 * factories that return an instance. The layout holds a card-payment form with payment-method
 * buttons, saved-card details, CVV and expiry inputs, several warning banners, a Klarna payment
 * view and a progress bar. The inflate overloads build a new view tree from
 * R.layout.new_card_details_view, and the bind overloads wrap a tree already inflated from it.
 * Both go through ViewDataBinding, which creates the concrete subclass; that subclass finds each
 * view and passes it to the protected constructor. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one
 * explicitly.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.component.CustomTouchDisableLayout;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularEditText;
import com.caldetec.wowcher.util.CustomRegularFontTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.klarna.mobile.sdk.api.payments.KlarnaPaymentView;

/**
 * Abstract so that callers can hold this type and reach views straight through its fields, while
 * the subclass does the lookup and casting.
 */
public abstract class NewCardDetailsViewBinding extends ViewDataBinding {

  /**
   * Every view field is final and assigned once in the constructor, so each refers to the same
   * view object for the whole life of the binding.
   */
  @NonNull
  public final LinearLayout basketTotalLyt;

  @NonNull
  public final CustomRegularFontTextView basketTotalText;

  @NonNull
  public final RelativeLayout btnCardType;

  @NonNull
  public final CustomBoldTextView buttonCard;

  @NonNull
  public final ImageView buttonKlarna;

  @NonNull
  public final ImageView buttonPaypal;

  @NonNull
  public final CustomRegularTextView cardTypeError;

  @NonNull
  public final ImageView cardTypeImg;

  @NonNull
  public final ImageView clearPayImg;

  @NonNull
  public final CustomRegularTextView eCommercePayText;

  @NonNull
  public final CustomRegularFontTextView eCommerceText;

  @NonNull
  public final CheckBox ecommerceCheckbox;

  @NonNull
  public final RelativeLayout ecommerceLayout;

  /**
   * editCvv and edtYourorderCardsecurityno are two different input views with different ids, so
   * code that reads one does not see text typed into the other.
   */
  @NonNull
  public final TextInputEditText editCvv;

  @NonNull
  public final CustomRegularEditText edtYourorderCardnumber;

  @NonNull
  public final CustomRegularEditText edtYourorderCardsecurityno;

  @NonNull
  public final RelativeLayout flightDealWarning;

  @NonNull
  public final CustomRegularTextView flightDealWarningText;

  @NonNull
  public final ImageView gpayImg;

  @NonNull
  public final RelativeLayout gpayLyt;

  @NonNull
  public final ImageView imgCardType;

  @NonNull
  public final TextInputLayout inputLayoutCvv;

  @NonNull
  public final ImageView klarnaPaymentIc;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final LinearLayout layoutCvv;

  @NonNull
  public final RelativeLayout layoutGpay;

  @NonNull
  public final LinearLayout layoutKlarna;

  @NonNull
  public final RelativeLayout layoutLoginRegisterWarning;

  @NonNull
  public final RelativeLayout layoutPaypal;

  @NonNull
  public final RelativeLayout layoutPaypalWarning;

  @NonNull
  public final RelativeLayout layoutPurchaseCapWarning;

  /**
   * Unlike the other fields, this view has no entry in the subclass's id table; it is found at
   * slot 1 through its layout tag, and the subclass clears that tag afterwards.
   */
  @NonNull
  public final LinearLayout layoutTermsNOrder;

  @NonNull
  public final RelativeLayout lnrlytCardNumber;

  @NonNull
  public final LinearLayout lnrlytYourorderGetcreditdetails;

  @NonNull
  public final LinearLayout lnrlytYourorderShowcreditdetails;

  @NonNull
  public final CustomRegularTextView loginWarningText;

  /**
   * The ls-prefixed warning views are separate from flightDealWarning, layoutLoginRegisterWarning
   * and layoutPurchaseCapWarning and have their own ids, so showing or hiding one set leaves the
   * other as it was.
   */
  @NonNull
  public final RelativeLayout lsFlightDealWarning;

  @NonNull
  public final CustomRegularTextView lsFlightDealWarningText;

  @NonNull
  public final RelativeLayout lsLayoutLoginRegisterWarning;

  @NonNull
  public final RelativeLayout lsLayoutPurchaseCapWarning;

  @NonNull
  public final CustomRegularTextView lsLoginWarningText;

  @NonNull
  public final CustomRegularTextView lsPurchaseCapWarningText;

  @NonNull
  public final ImageView mastercardImg;

  @NonNull
  public final RelativeLayout mastercardLyt;

  @NonNull
  public final CustomRegularTextView paymentClose;

  /**
   * Held as the project's CustomTouchDisableLayout type rather than a plain layout, so any methods
   * that type adds can be called without a cast.
   */
  @NonNull
  public final CustomTouchDisableLayout paymentDetailsLyt;

  @NonNull
  public final ImageView paymentIButton;

  @NonNull
  public final LinearLayout paymentIconLay;

  @NonNull
  public final RelativeLayout paymentKlarna;

  @NonNull
  public final LinearLayout paymentModeLayout;

  @NonNull
  public final RelativeLayout paymentPaypal;

  @NonNull
  public final LinearLayout paymentRedeemMessage;

  @NonNull
  public final LinearLayout paymentRedeemMessageQuibble;

  /**
   * Klarna SDK view kept so that payment code can call it directly; the binding itself sets
   * nothing on it.
   */
  @NonNull
  public final KlarnaPaymentView paymentView;

  @NonNull
  public final RelativeLayout paymentWarning;

  @NonNull
  public final CustomRegularTextView paypalWarningText;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final CustomRegularTextView purchaseCapWarningText;

  @NonNull
  public final RelativeLayout relClearPay;

  @NonNull
  public final RelativeLayout relKlarna;

  @NonNull
  public final LinearLayout rellytYourorderPaymentdetails;

  @NonNull
  public final RelativeLayout savedCardTypeLyt;

  @NonNull
  public final RelativeLayout securityCodeMessage;

  /**
   * Expiry month and year come from two independent spinners, so any check on the full expiry date
   * has to read both of them.
   */
  @NonNull
  public final Spinner spnrYourorderCardmonth;

  @NonNull
  public final Spinner spnrYourorderCardyear;

  @NonNull
  public final CustomRegularTextView txtCardExpiredError;

  @NonNull
  public final CustomRegularTextView txtChangeCard;

  @NonNull
  public final CustomRegularTextView txtValidDateError;

  @NonNull
  public final CustomBoldTextView txtYourorderExpiry;

  @NonNull
  public final CustomBoldTextView txtYourorderPaymentlabel;

  @NonNull
  public final CustomBoldTextView txtYourorderUsercardnumber;

  @NonNull
  public final CustomRegularFontTextView txtYourorderUsercardtype;

  @NonNull
  public final CustomRegularFontTextView txtYourorderUsercardtypeLabel;

  @NonNull
  public final ImageView visaImg;

  @NonNull
  public final RelativeLayout visaLyt;

  /**
   * Receives every view already found and cast by the subclass. The parameters are positional, so
   * their order must match the subclass's super call exactly. If a view is moved to the wrong
   * position, the cast there fails when the types differ, or the view lands silently in the wrong
   * field when the types are the same. _localFieldCount is the number of observable fields the
   * binding watches.
   */
  protected NewCardDetailsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout basketTotalLyt, CustomRegularFontTextView basketTotalText,
      RelativeLayout btnCardType, CustomBoldTextView buttonCard, ImageView buttonKlarna,
      ImageView buttonPaypal, CustomRegularTextView cardTypeError, ImageView cardTypeImg,
      ImageView clearPayImg, CustomRegularTextView eCommercePayText,
      CustomRegularFontTextView eCommerceText, CheckBox ecommerceCheckbox,
      RelativeLayout ecommerceLayout, TextInputEditText editCvv,
      CustomRegularEditText edtYourorderCardnumber, CustomRegularEditText edtYourorderCardsecurityno,
      RelativeLayout flightDealWarning, CustomRegularTextView flightDealWarningText,
      ImageView gpayImg, RelativeLayout gpayLyt, ImageView imgCardType,
      TextInputLayout inputLayoutCvv, ImageView klarnaPaymentIc, LinearLayout layoutCard,
      LinearLayout layoutCvv, RelativeLayout layoutGpay, LinearLayout layoutKlarna,
      RelativeLayout layoutLoginRegisterWarning, RelativeLayout layoutPaypal,
      RelativeLayout layoutPaypalWarning, RelativeLayout layoutPurchaseCapWarning,
      LinearLayout layoutTermsNOrder, RelativeLayout lnrlytCardNumber,
      LinearLayout lnrlytYourorderGetcreditdetails, LinearLayout lnrlytYourorderShowcreditdetails,
      CustomRegularTextView loginWarningText, RelativeLayout lsFlightDealWarning,
      CustomRegularTextView lsFlightDealWarningText, RelativeLayout lsLayoutLoginRegisterWarning,
      RelativeLayout lsLayoutPurchaseCapWarning, CustomRegularTextView lsLoginWarningText,
      CustomRegularTextView lsPurchaseCapWarningText, ImageView mastercardImg,
      RelativeLayout mastercardLyt, CustomRegularTextView paymentClose,
      CustomTouchDisableLayout paymentDetailsLyt, ImageView paymentIButton,
      LinearLayout paymentIconLay, RelativeLayout paymentKlarna, LinearLayout paymentModeLayout,
      RelativeLayout paymentPaypal, LinearLayout paymentRedeemMessage,
      LinearLayout paymentRedeemMessageQuibble, KlarnaPaymentView paymentView,
      RelativeLayout paymentWarning, CustomRegularTextView paypalWarningText,
      ProgressBar progressView, CustomRegularTextView purchaseCapWarningText,
      RelativeLayout relClearPay, RelativeLayout relKlarna, LinearLayout rellytYourorderPaymentdetails,
      RelativeLayout savedCardTypeLyt, RelativeLayout securityCodeMessage, Spinner spnrYourorderCardmonth,
      Spinner spnrYourorderCardyear, CustomRegularTextView txtCardExpiredError,
      CustomRegularTextView txtChangeCard, CustomRegularTextView txtValidDateError,
      CustomBoldTextView txtYourorderExpiry, CustomBoldTextView txtYourorderPaymentlabel,
      CustomBoldTextView txtYourorderUsercardnumber,
      CustomRegularFontTextView txtYourorderUsercardtype,
      CustomRegularFontTextView txtYourorderUsercardtypeLabel, ImageView visaImg,
      RelativeLayout visaLyt) {
    // The base class stores the component and root and sizes its array of field listeners from
    // _localFieldCount, which the subclass passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments in field order; no view is checked for null here, so a missing view would
    // only show up when a caller uses that field.
    this.basketTotalLyt = basketTotalLyt;
    this.basketTotalText = basketTotalText;
    this.btnCardType = btnCardType;
    this.buttonCard = buttonCard;
    this.buttonKlarna = buttonKlarna;
    this.buttonPaypal = buttonPaypal;
    this.cardTypeError = cardTypeError;
    this.cardTypeImg = cardTypeImg;
    this.clearPayImg = clearPayImg;
    this.eCommercePayText = eCommercePayText;
    this.eCommerceText = eCommerceText;
    this.ecommerceCheckbox = ecommerceCheckbox;
    this.ecommerceLayout = ecommerceLayout;
    this.editCvv = editCvv;
    this.edtYourorderCardnumber = edtYourorderCardnumber;
    this.edtYourorderCardsecurityno = edtYourorderCardsecurityno;
    this.flightDealWarning = flightDealWarning;
    this.flightDealWarningText = flightDealWarningText;
    this.gpayImg = gpayImg;
    this.gpayLyt = gpayLyt;
    this.imgCardType = imgCardType;
    this.inputLayoutCvv = inputLayoutCvv;
    this.klarnaPaymentIc = klarnaPaymentIc;
    this.layoutCard = layoutCard;
    this.layoutCvv = layoutCvv;
    this.layoutGpay = layoutGpay;
    this.layoutKlarna = layoutKlarna;
    this.layoutLoginRegisterWarning = layoutLoginRegisterWarning;
    this.layoutPaypal = layoutPaypal;
    this.layoutPaypalWarning = layoutPaypalWarning;
    this.layoutPurchaseCapWarning = layoutPurchaseCapWarning;
    this.layoutTermsNOrder = layoutTermsNOrder;
    this.lnrlytCardNumber = lnrlytCardNumber;
    this.lnrlytYourorderGetcreditdetails = lnrlytYourorderGetcreditdetails;
    this.lnrlytYourorderShowcreditdetails = lnrlytYourorderShowcreditdetails;
    this.loginWarningText = loginWarningText;
    this.lsFlightDealWarning = lsFlightDealWarning;
    this.lsFlightDealWarningText = lsFlightDealWarningText;
    this.lsLayoutLoginRegisterWarning = lsLayoutLoginRegisterWarning;
    this.lsLayoutPurchaseCapWarning = lsLayoutPurchaseCapWarning;
    this.lsLoginWarningText = lsLoginWarningText;
    this.lsPurchaseCapWarningText = lsPurchaseCapWarningText;
    this.mastercardImg = mastercardImg;
    this.mastercardLyt = mastercardLyt;
    this.paymentClose = paymentClose;
    this.paymentDetailsLyt = paymentDetailsLyt;
    this.paymentIButton = paymentIButton;
    this.paymentIconLay = paymentIconLay;
    this.paymentKlarna = paymentKlarna;
    this.paymentModeLayout = paymentModeLayout;
    this.paymentPaypal = paymentPaypal;
    this.paymentRedeemMessage = paymentRedeemMessage;
    this.paymentRedeemMessageQuibble = paymentRedeemMessageQuibble;
    this.paymentView = paymentView;
    this.paymentWarning = paymentWarning;
    this.paypalWarningText = paypalWarningText;
    this.progressView = progressView;
    this.purchaseCapWarningText = purchaseCapWarningText;
    this.relClearPay = relClearPay;
    this.relKlarna = relKlarna;
    this.rellytYourorderPaymentdetails = rellytYourorderPaymentdetails;
    this.savedCardTypeLyt = savedCardTypeLyt;
    this.securityCodeMessage = securityCodeMessage;
    this.spnrYourorderCardmonth = spnrYourorderCardmonth;
    this.spnrYourorderCardyear = spnrYourorderCardyear;
    this.txtCardExpiredError = txtCardExpiredError;
    this.txtChangeCard = txtChangeCard;
    this.txtValidDateError = txtValidDateError;
    this.txtYourorderExpiry = txtYourorderExpiry;
    this.txtYourorderPaymentlabel = txtYourorderPaymentlabel;
    this.txtYourorderUsercardnumber = txtYourorderUsercardnumber;
    this.txtYourorderUsercardtype = txtYourorderUsercardtype;
    this.txtYourorderUsercardtypeLabel = txtYourorderUsercardtypeLabel;
    this.visaImg = visaImg;
    this.visaLyt = visaLyt;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the new tree is added to root,
   * and a non-null root also supplies the layout params.
   */
  @NonNull
  public static NewCardDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload so that both paths share one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewCardDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library maps to that layout
    // id, typed by the explicit generic argument.
    return ViewDataBinding.<NewCardDetailsViewBinding>inflateInternal(inflater, R.layout.new_card_details_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view stays detached and has no parent layout
   * params until the caller adds it to a container.
   */
  @NonNull
  public static NewCardDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and forwards to the deprecated two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewCardDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached tree, the same result as inflating
    // without a container.
    return ViewDataBinding.<NewCardDetailsViewBinding>inflateInternal(inflater, R.layout.new_card_details_view, null, false, component);
  }

  /**
   * Wraps a view hierarchy that was inflated from new_card_details_view by other means, using the
   * default component.
   */
  public static NewCardDetailsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewCardDetailsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, hence the cast; the layout id tells
    // the library which binding class to create for the view.
    return (NewCardDetailsViewBinding)bind(component, view, R.layout.new_card_details_view);
  }
}
