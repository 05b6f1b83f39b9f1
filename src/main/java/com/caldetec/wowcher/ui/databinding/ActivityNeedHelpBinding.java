/*
 * Gives typed access to the views in the activity_need_help layout, so callers can reach each view
 * as a field instead of looking it up by id. Callers get an instance through the static inflate
 * and bind methods. These pass R.layout.activity_need_help to ViewDataBinding's inflateInternal or
 * bind, and a subclass fills every final field through the protected constructor. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(), so they behave like the
 * deprecated overloads called with that default. Each field is final and assigned exactly once, so
 * it stays tied to the view tree that was inflated or bound when the instance was created.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.ObliqueStrikeTextView;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomFontBoldTextView;
import com.caldetec.wowcher.util.CustomRegularFontTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.CustomSemiBoldFontTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

/**
 * The class is abstract and holds only view references and factory methods;
 * ActivityNeedHelpBindingImpl in this document extends it and supplies the id-to-slot mapping and
 * the binding lifecycle methods.
 */
public abstract class ActivityNeedHelpBinding extends ViewDataBinding {
  /**
   * Like every view field below, this is assigned once in the constructor from the array slot that
   * the subclass's id table gives its view id; for R.id.contact_tv that is slot 52.
   */
  @NonNull
  public final CustomRegularFontTextView contactTv;

  /**
   * Slot 50 (R.id.expandable_layout1); it is the same LinearLayout type as expandableLayout2,
   * which comes from slot 56.
   */
  @NonNull
  public final LinearLayout expandableLayout1;

  @NonNull
  public final LinearLayout expandableLayout2;

  @NonNull
  public final FrameLayout frmlytMyWowchersRowThumbnailframe;

  @NonNull
  public final ImageView imgClock;

  @NonNull
  public final ImageView imgMyWowchersRowThumbnail;

  /**
   * Slot 47 (R.id.layout1); layout2 comes from slot 53, and their arrow images come from slots 49
   * and 55.
   */
  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final ImageView layout1ArrowImg;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final ImageView layout2ArrowImg;

  /**
   * Slot 60, the last entry in the subclass's id table; it has no matching RelativeLayout or
   * expandable field of its own.
   */
  @NonNull
  public final ImageView layout3ArrowImg;

  @NonNull
  public final LinearLayout lnrlytMyWowchersBody;

  @NonNull
  public final LinearLayout lnrlytMyWowchersCheckinCheckout;

  @NonNull
  public final LinearLayout lnrlytMyWowchersRowPricefooter;

  @NonNull
  public final RelativeLayout lnrlytVoucherExtended;

  /**
   * This is the root of the inflated layout, which the subclass takes from slot 0 rather than from
   * its id table; the subclass also clears this view's plain tag after construction.
   */
  @NonNull
  public final LinearLayout lytNeedHelpMain;

  /**
   * The field is typed as a plain View from slot 1, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View lytView;

  @NonNull
  public final RelativeLayout myWowcherIButton;

  @NonNull
  public final LinearLayout myWowcherOrderNumberLayout;

  @NonNull
  public final LinearLayout myWowcherPassengerLayout;

  @NonNull
  public final LinearLayout myWowcherWowcherCodeLayout;

  @NonNull
  public final CustomRegularTextView needToReturnDescTv;

  @NonNull
  public final CustomSemiBoldTextView needToReturnYourOrderTv;

  @NonNull
  public final RelativeLayout orderProgressTitleLayout;

  @NonNull
  public final ImageView pdfViewerBackButton;

  @NonNull
  public final ImageView pdfViewerShareButton;

  @NonNull
  public final CustomRegularTextView pdfViewerTitle;

  /**
   * This is the androidx.appcompat Toolbar from slot 2, not the platform android.widget.Toolbar,
   * so an activity that installs it as its action bar must use the AppCompat API.
   */
  @NonNull
  public final Toolbar pdfViewerToolBar;

  /**
   * Slot 7 (R.id.scrollView); the id keeps its camelCase spelling, unlike the snake_case ids used
   * for the other views.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout txtMyWowchersCheckinDateLay;

  @NonNull
  public final CustomRegularTextView txtMyWowchersCheckinDateLbl;

  @NonNull
  public final CustomSemiBoldTextView txtMyWowchersCheckinDateTv;

  @NonNull
  public final LinearLayout txtMyWowchersCheckoutDateLay;

  @NonNull
  public final CustomRegularTextView txtMyWowchersCheckoutDateLbl;

  @NonNull
  public final CustomSemiBoldTextView txtMyWowchersCheckoutDateTv;

  @NonNull
  public final CustomRegularTextView txtMyWowchersDeliveryDate;

  @NonNull
  public final LinearLayout txtMyWowchersDeliveryDateLyt;

  @NonNull
  public final CustomSemiBoldTextView txtMyWowchersDeliveryDateValue;

  @NonNull
  public final CustomRegularTextView txtMyWowchersGiftedtoLabel;

  @NonNull
  public final CustomSemiBoldTextView txtMyWowchersGiftedtoValue;

  @NonNull
  public final LinearLayout txtMyWowchersGifting;

  @NonNull
  public final CustomSemiBoldTextView txtMyWowchersOrderNumber;

  @NonNull
  public final CustomRegularTextView txtMyWowchersOrderNumberText;

  @NonNull
  public final CustomSemiBoldTextView txtMyWowchersPassenger;

  @NonNull
  public final CustomRegularTextView txtMyWowchersPassengerText;

  @NonNull
  public final CustomSemiBoldTextView txtMyWowchersRedeemableFromDate;

  @NonNull
  public final CustomFontBoldTextView txtMyWowchersRowDealproduct;

  @NonNull
  public final CustomSemiBoldFontTextView txtMyWowchersRowDiscountprice;

  @NonNull
  public final CustomRegularTextView txtMyWowchersRowNow;

  /**
   * Unlike the other custom text views, which come from com.caldetec.wowcher.util, this type is
   * imported from com.caldetec.wowcher.ui; it is filled from slot 20.
   */
  @NonNull
  public final ObliqueStrikeTextView txtMyWowchersRowOriginalprice;

  @NonNull
  public final CustomSemiBoldFontTextView txtMyWowchersRowTitle;

  @NonNull
  public final CustomRegularTextView txtMyWowchersRowWas;

  @NonNull
  public final CustomRegularTextView txtMyWowchersStatus;

  @NonNull
  public final CustomSemiBoldFontTextView txtMyWowchersWowcherCode;

  @NonNull
  public final CustomRegularTextView txtMyWowchersWowcherCodeText;

  @NonNull
  public final CustomSemiBoldTextView voucherExtendedText;

  @NonNull
  public final LinearLayout voucherStatusLayout;

  @NonNull
  public final RelativeLayout wantToReturnLayout;

  @NonNull
  public final CustomSemiBoldTextView wantToReturnTv;

  @NonNull
  public final CustomRegularTextView whenWillIReceiveDescTv;

  @NonNull
  public final CustomSemiBoldTextView whenWillIReceiveTv;

  /**
   * The parameters must keep this exact order, because the subclass passes casts of its bindings
   * array positionally. Swapping two arguments of the same type would silently bind the wrong
   * view. Swapping two arguments of different types would fail the cast at construction.
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
   * passes 0.
   */
  protected ActivityNeedHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRegularFontTextView contactTv, LinearLayout expandableLayout1,
      LinearLayout expandableLayout2, FrameLayout frmlytMyWowchersRowThumbnailframe,
      ImageView imgClock, ImageView imgMyWowchersRowThumbnail, RelativeLayout layout1,
      ImageView layout1ArrowImg, RelativeLayout layout2, ImageView layout2ArrowImg,
      ImageView layout3ArrowImg, LinearLayout lnrlytMyWowchersBody,
      LinearLayout lnrlytMyWowchersCheckinCheckout, LinearLayout lnrlytMyWowchersRowPricefooter,
      RelativeLayout lnrlytVoucherExtended, LinearLayout lytNeedHelpMain, View lytView,
      RelativeLayout myWowcherIButton, LinearLayout myWowcherOrderNumberLayout,
      LinearLayout myWowcherPassengerLayout, LinearLayout myWowcherWowcherCodeLayout,
      CustomRegularTextView needToReturnDescTv, CustomSemiBoldTextView needToReturnYourOrderTv,
      RelativeLayout orderProgressTitleLayout, ImageView pdfViewerBackButton,
      ImageView pdfViewerShareButton, CustomRegularTextView pdfViewerTitle,
      Toolbar pdfViewerToolBar, ScrollView scrollView, LinearLayout txtMyWowchersCheckinDateLay,
      CustomRegularTextView txtMyWowchersCheckinDateLbl,
      CustomSemiBoldTextView txtMyWowchersCheckinDateTv,
      LinearLayout txtMyWowchersCheckoutDateLay, CustomRegularTextView txtMyWowchersCheckoutDateLbl,
      CustomSemiBoldTextView txtMyWowchersCheckoutDateTv,
      CustomRegularTextView txtMyWowchersDeliveryDate,
      LinearLayout txtMyWowchersDeliveryDateLyt,
      CustomSemiBoldTextView txtMyWowchersDeliveryDateValue,
      CustomRegularTextView txtMyWowchersGiftedtoLabel,
      CustomSemiBoldTextView txtMyWowchersGiftedtoValue, LinearLayout txtMyWowchersGifting,
      CustomSemiBoldTextView txtMyWowchersOrderNumber, CustomRegularTextView txtMyWowchersOrderNumberText,
      CustomSemiBoldTextView txtMyWowchersPassenger, CustomRegularTextView txtMyWowchersPassengerText,
      CustomSemiBoldTextView txtMyWowchersRedeemableFromDate,
      CustomFontBoldTextView txtMyWowchersRowDealproduct,
      CustomSemiBoldFontTextView txtMyWowchersRowDiscountprice, CustomRegularTextView txtMyWowchersRowNow,
      ObliqueStrikeTextView txtMyWowchersRowOriginalprice,
      CustomSemiBoldFontTextView txtMyWowchersRowTitle, CustomRegularTextView txtMyWowchersRowWas,
      CustomRegularTextView txtMyWowchersStatus, CustomSemiBoldFontTextView txtMyWowchersWowcherCode,
      CustomRegularTextView txtMyWowchersWowcherCodeText,
      CustomSemiBoldTextView voucherExtendedText, LinearLayout voucherStatusLayout,
      RelativeLayout wantToReturnLayout, CustomSemiBoldTextView wantToReturnTv,
      CustomRegularTextView whenWillIReceiveDescTv, CustomSemiBoldTextView whenWillIReceiveTv) {
    // The superclass constructor must run first; it stores the binding component, the root view
    // and the local field count before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.contactTv = contactTv;
    this.expandableLayout1 = expandableLayout1;
    this.expandableLayout2 = expandableLayout2;
    this.frmlytMyWowchersRowThumbnailframe = frmlytMyWowchersRowThumbnailframe;
    this.imgClock = imgClock;
    this.imgMyWowchersRowThumbnail = imgMyWowchersRowThumbnail;
    this.layout1 = layout1;
    this.layout1ArrowImg = layout1ArrowImg;
    this.layout2 = layout2;
    this.layout2ArrowImg = layout2ArrowImg;
    this.layout3ArrowImg = layout3ArrowImg;
    this.lnrlytMyWowchersBody = lnrlytMyWowchersBody;
    this.lnrlytMyWowchersCheckinCheckout = lnrlytMyWowchersCheckinCheckout;
    this.lnrlytMyWowchersRowPricefooter = lnrlytMyWowchersRowPricefooter;
    this.lnrlytVoucherExtended = lnrlytVoucherExtended;
    this.lytNeedHelpMain = lytNeedHelpMain;
    this.lytView = lytView;
    this.myWowcherIButton = myWowcherIButton;
    this.myWowcherOrderNumberLayout = myWowcherOrderNumberLayout;
    this.myWowcherPassengerLayout = myWowcherPassengerLayout;
    this.myWowcherWowcherCodeLayout = myWowcherWowcherCodeLayout;
    this.needToReturnDescTv = needToReturnDescTv;
    this.needToReturnYourOrderTv = needToReturnYourOrderTv;
    this.orderProgressTitleLayout = orderProgressTitleLayout;
    this.pdfViewerBackButton = pdfViewerBackButton;
    this.pdfViewerShareButton = pdfViewerShareButton;
    this.pdfViewerTitle = pdfViewerTitle;
    this.pdfViewerToolBar = pdfViewerToolBar;
    this.scrollView = scrollView;
    this.txtMyWowchersCheckinDateLay = txtMyWowchersCheckinDateLay;
    this.txtMyWowchersCheckinDateLbl = txtMyWowchersCheckinDateLbl;
    this.txtMyWowchersCheckinDateTv = txtMyWowchersCheckinDateTv;
    this.txtMyWowchersCheckoutDateLay = txtMyWowchersCheckoutDateLay;
    this.txtMyWowchersCheckoutDateLbl = txtMyWowchersCheckoutDateLbl;
    this.txtMyWowchersCheckoutDateTv = txtMyWowchersCheckoutDateTv;
    this.txtMyWowchersDeliveryDate = txtMyWowchersDeliveryDate;
    this.txtMyWowchersDeliveryDateLyt = txtMyWowchersDeliveryDateLyt;
    this.txtMyWowchersDeliveryDateValue = txtMyWowchersDeliveryDateValue;
    this.txtMyWowchersGiftedtoLabel = txtMyWowchersGiftedtoLabel;
    this.txtMyWowchersGiftedtoValue = txtMyWowchersGiftedtoValue;
    this.txtMyWowchersGifting = txtMyWowchersGifting;
    this.txtMyWowchersOrderNumber = txtMyWowchersOrderNumber;
    this.txtMyWowchersOrderNumberText = txtMyWowchersOrderNumberText;
    this.txtMyWowchersPassenger = txtMyWowchersPassenger;
    this.txtMyWowchersPassengerText = txtMyWowchersPassengerText;
    this.txtMyWowchersRedeemableFromDate = txtMyWowchersRedeemableFromDate;
    this.txtMyWowchersRowDealproduct = txtMyWowchersRowDealproduct;
    this.txtMyWowchersRowDiscountprice = txtMyWowchersRowDiscountprice;
    this.txtMyWowchersRowNow = txtMyWowchersRowNow;
    this.txtMyWowchersRowOriginalprice = txtMyWowchersRowOriginalprice;
    this.txtMyWowchersRowTitle = txtMyWowchersRowTitle;
    this.txtMyWowchersRowWas = txtMyWowchersRowWas;
    this.txtMyWowchersStatus = txtMyWowchersStatus;
    this.txtMyWowchersWowcherCode = txtMyWowchersWowcherCode;
    this.txtMyWowchersWowcherCodeText = txtMyWowchersWowcherCodeText;
    this.voucherExtendedText = voucherExtendedText;
    this.voucherStatusLayout = voucherStatusLayout;
    this.wantToReturnLayout = wantToReturnLayout;
    this.wantToReturnTv = wantToReturnTv;
    this.whenWillIReceiveDescTv = whenWillIReceiveDescTv;
    this.whenWillIReceiveTv = whenWillIReceiveTv;
  }

  @NonNull
  public static ActivityNeedHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the four-argument overload with the default component. As with
    // LayoutInflater, a true attachToRoot adds the inflated tree to root, and a false one only
    // uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNeedHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_need_help and returns the binding for that tree.
    // The generic type argument fixes the return type, so no cast is needed here.
    return ViewDataBinding.<ActivityNeedHelpBinding>inflateInternal(inflater, R.layout.activity_need_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNeedHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with the default component, so the result matches the two-argument deprecated
    // overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNeedHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot mean the inflated tree has no parent. The caller has to
    // place binding.getRoot() in the UI, for example with setContentView.
    return ViewDataBinding.<ActivityNeedHelpBinding>inflateInternal(inflater, R.layout.activity_need_help, null, false, component);
  }

  public static ActivityNeedHelpBinding bind(@NonNull View view) {
    // This wraps a view tree that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNeedHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind returns ViewDataBinding, so the cast narrows it. The layout id is
    // passed so that the binding for activity_need_help is chosen for this view.
    return (ActivityNeedHelpBinding)bind(component, view, R.layout.activity_need_help);
  }
}
