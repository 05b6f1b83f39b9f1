/*
 * Declares 46 final view references for the fragment_redeem_checkout layout and the static ways to
 * obtain them. The inflate overloads build a new view tree from that layout, and bind attaches to
 * a tree already inflated from it. Both go through ViewDataBinding, and the subclass's constructor
 * passes one view per field to the protected constructor here. The overloads without a component
 * use DataBindingUtil's default component, and the ones taking a component are marked deprecated.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularFontTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class FragmentRedeemCheckoutBinding extends ViewDataBinding {
  /**
   * Every field is final and set exactly once by the constructor; the implementation fills btnCard
   * from bindings slot 15, the view with id btn_card.
   */
  @NonNull
  public final RelativeLayout btnCard;

  @NonNull
  public final RelativeLayout btnCardType;

  /**
   * Declared as a CustomBoldTextView, not a Button; the implementation casts slot 45 to this exact
   * class, so changing the view type in the layout requires changing both places.
   */
  @NonNull
  public final CustomBoldTextView btnContinue;

  @NonNull
  public final LinearLayout btnGooglePay;

  @NonNull
  public final LinearLayout btnPaypal;

  @NonNull
  public final LinearLayout cardFormLayout;

  @NonNull
  public final CustomRegularTextView cardTypeError;

  @NonNull
  public final ImageView cardTypeImg;

  @NonNull
  public final CustomRegularFontTextView eCommerceText;

  @NonNull
  public final CheckBox ecommerceCheckbox;

  @NonNull
  public final RelativeLayout ecommerceLayout;

  /**
   * Filled from slot 20; the binding never sets text or listeners on it, so input handling belongs
   * to the code using the binding.
   */
  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etCvv;

  @NonNull
  public final CustomRegularTextView expiryDateError;

  /**
   * Typed as plain View, from slot 36, so only View methods are available without a further cast.
   */
  @NonNull
  public final View gpayLine;

  @NonNull
  public final ImageView imgCardRadioButton;

  @NonNull
  public final ImageView imgCardType;

  @NonNull
  public final ImageView imgGpayRadioButton;

  @NonNull
  public final ImageView imgPaypalRadioButton;

  @NonNull
  public final ImageView imgSavedCardRadioButton;

  @NonNull
  public final LinearLayout lnDeliverySection;

  @NonNull
  public final RelativeLayout lnrlytCardNumber;

  @NonNull
  public final LinearLayout lnrlytYourorderGetcreditdetails;

  @NonNull
  public final RelativeLayout lnrlytYourorderShowcreditdetails;

  @NonNull
  public final LinearLayout lytPayment;

  @NonNull
  public final LinearLayout redemptionCheckoutProducts;

  @NonNull
  public final CustomRegularTextView redemptionCheckoutTotalAdditionalValue;

  @NonNull
  public final LinearLayout redemptionCheckoutTotalLayout;

  @NonNull
  public final CustomRegularTextView redemptionCheckoutTotalPostageValue;

  @NonNull
  public final CustomBoldTextView redemptionCheckoutTotalTitle;

  @NonNull
  public final CustomBoldTextView redemptionCheckoutTotalValue;

  /**
   * Both lists come from slots 6 and 1, and the binding attaches no adapter to either; a
   * RecyclerView shows no items until the caller attaches one.
   */
  @NonNull
  public final RecyclerView rvComplementaryDeals;

  @NonNull
  public final RecyclerView rvProductList;

  /**
   * Month and year spinners come from slots 24 and 25; the binding itself gives them no adapter.
   */
  @NonNull
  public final Spinner spnrYourorderCardmonth;

  @NonNull
  public final Spinner spnrYourorderCardyear;

  @NonNull
  public final CustomRegularTextView txtAddress;

  @NonNull
  public final CustomRegularTextView txtCardNumber;

  @NonNull
  public final CustomRegularTextView txtCardType;

  @NonNull
  public final CustomRegularFontTextView txtChangeAddress;

  @NonNull
  public final CustomRegularTextView txtChangeCard;

  @NonNull
  public final CustomBoldTextView txtNoAdditionalDeals;

  @NonNull
  public final CustomRegularTextView txtRedemptionTerms;

  @NonNull
  public final CustomRegularTextView txtUseSavedCard;

  @NonNull
  public final CustomRegularTextView txtViewDeals;

  @NonNull
  public final CustomRegularTextView txtViewDealsEmpty;

  /**
   * Also a plain View, filled from slot 10.
   */
  @NonNull
  public final View viewDevider;

  /**
   * Parameters come in the same order as the field declarations, and the implementation passes its
   * casts in that order. Inserting a view means inserting the parameter, the assignment and the
   * matching cast at the same position, since a shift would hand a view to the wrong field or fail
   * the cast.
   */
  protected FragmentRedeemCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnCard, RelativeLayout btnCardType, CustomBoldTextView btnContinue,
      LinearLayout btnGooglePay, LinearLayout btnPaypal, LinearLayout cardFormLayout,
      CustomRegularTextView cardTypeError, ImageView cardTypeImg,
      CustomRegularFontTextView eCommerceText, CheckBox ecommerceCheckbox,
      RelativeLayout ecommerceLayout, EditText etCardNumber, EditText etCvv,
      CustomRegularTextView expiryDateError, View gpayLine, ImageView imgCardRadioButton,
      ImageView imgCardType, ImageView imgGpayRadioButton, ImageView imgPaypalRadioButton,
      ImageView imgSavedCardRadioButton, LinearLayout lnDeliverySection,
      RelativeLayout lnrlytCardNumber, LinearLayout lnrlytYourorderGetcreditdetails,
      RelativeLayout lnrlytYourorderShowcreditdetails, LinearLayout lytPayment,
      LinearLayout redemptionCheckoutProducts,
      CustomRegularTextView redemptionCheckoutTotalAdditionalValue,
      LinearLayout redemptionCheckoutTotalLayout,
      CustomRegularTextView redemptionCheckoutTotalPostageValue,
      CustomBoldTextView redemptionCheckoutTotalTitle,
      CustomBoldTextView redemptionCheckoutTotalValue, RecyclerView rvComplementaryDeals,
      RecyclerView rvProductList, Spinner spnrYourorderCardmonth, Spinner spnrYourorderCardyear,
      CustomRegularTextView txtAddress, CustomRegularTextView txtCardNumber,
      CustomRegularTextView txtCardType, CustomRegularFontTextView txtChangeAddress,
      CustomRegularTextView txtChangeCard, CustomBoldTextView txtNoAdditionalDeals,
      CustomRegularTextView txtRedemptionTerms, CustomRegularTextView txtUseSavedCard,
      CustomRegularTextView txtViewDeals, CustomRegularTextView txtViewDealsEmpty,
      View viewDevider) {
    // The local field count goes to ViewDataBinding, which sizes its tracking of observable fields
    // from it; the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCard = btnCard;
    this.btnCardType = btnCardType;
    this.btnContinue = btnContinue;
    this.btnGooglePay = btnGooglePay;
    this.btnPaypal = btnPaypal;
    this.cardFormLayout = cardFormLayout;
    this.cardTypeError = cardTypeError;
    this.cardTypeImg = cardTypeImg;
    this.eCommerceText = eCommerceText;
    this.ecommerceCheckbox = ecommerceCheckbox;
    this.ecommerceLayout = ecommerceLayout;
    this.etCardNumber = etCardNumber;
    this.etCvv = etCvv;
    this.expiryDateError = expiryDateError;
    this.gpayLine = gpayLine;
    this.imgCardRadioButton = imgCardRadioButton;
    this.imgCardType = imgCardType;
    this.imgGpayRadioButton = imgGpayRadioButton;
    this.imgPaypalRadioButton = imgPaypalRadioButton;
    this.imgSavedCardRadioButton = imgSavedCardRadioButton;
    this.lnDeliverySection = lnDeliverySection;
    this.lnrlytCardNumber = lnrlytCardNumber;
    this.lnrlytYourorderGetcreditdetails = lnrlytYourorderGetcreditdetails;
    this.lnrlytYourorderShowcreditdetails = lnrlytYourorderShowcreditdetails;
    this.lytPayment = lytPayment;
    this.redemptionCheckoutProducts = redemptionCheckoutProducts;
    this.redemptionCheckoutTotalAdditionalValue = redemptionCheckoutTotalAdditionalValue;
    this.redemptionCheckoutTotalLayout = redemptionCheckoutTotalLayout;
    this.redemptionCheckoutTotalPostageValue = redemptionCheckoutTotalPostageValue;
    this.redemptionCheckoutTotalTitle = redemptionCheckoutTotalTitle;
    this.redemptionCheckoutTotalValue = redemptionCheckoutTotalValue;
    this.rvComplementaryDeals = rvComplementaryDeals;
    this.rvProductList = rvProductList;
    this.spnrYourorderCardmonth = spnrYourorderCardmonth;
    this.spnrYourorderCardyear = spnrYourorderCardyear;
    this.txtAddress = txtAddress;
    this.txtCardNumber = txtCardNumber;
    this.txtCardType = txtCardType;
    this.txtChangeAddress = txtChangeAddress;
    this.txtChangeCard = txtChangeCard;
    this.txtNoAdditionalDeals = txtNoAdditionalDeals;
    this.txtRedemptionTerms = txtRedemptionTerms;
    this.txtUseSavedCard = txtUseSavedCard;
    this.txtViewDeals = txtViewDeals;
    this.txtViewDealsEmpty = txtViewDealsEmpty;
    this.viewDevider = viewDevider;
  }

  @NonNull
  public static FragmentRedeemCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedeemCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters for the layout's outer view, and the caller attaches the returned root view.
    return ViewDataBinding.<FragmentRedeemCheckoutBinding>inflateInternal(inflater, R.layout.fragment_redeem_checkout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRedeemCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedeemCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the outer view's layout_ attributes are not turned into layout
    // parameters, since there is no parent to create them, and nothing is attached.
    return ViewDataBinding.<FragmentRedeemCheckoutBinding>inflateInternal(inflater, R.layout.fragment_redeem_checkout, null, false, component);
  }

  public static FragmentRedeemCheckoutBinding bind(@NonNull View view) {
    // For a view tree already inflated from fragment_redeem_checkout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedeemCheckoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the result is
    // cast to this type.
    return (FragmentRedeemCheckoutBinding)bind(component, view, R.layout.fragment_redeem_checkout);
  }
}
