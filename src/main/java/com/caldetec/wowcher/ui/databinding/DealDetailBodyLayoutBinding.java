/*
 * Holds typed references to every view and nested binding in the deal_detail_body_layout resource,
 * plus two bindable variables, a Deal and a DealDetailViewModel, that the layout's expressions
 * read. The static inflate methods build the view tree from R.layout.deal_detail_body_layout
 * through ViewDataBinding.inflateInternal, while bind wraps a view tree that already exists. The
 * overloads without a binding component fill in DataBindingUtil.getDefaultComponent() and delegate
 * to the overloads that take one. The class is abstract: its constructor only stores the
 * references it receives, and the two setters are left to a subclass. The getters read protected
 * fields, so they return null until a subclass setter has stored a value.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.dealdetail.dealdetailviewmodel.DealDetailViewModel;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomFontBoldTextView;
import com.caldetec.wowcher.util.CustomRegularFontTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

/**
 * Extends ViewDataBinding, so the library's handling of bound variables and binding expressions is
 * inherited; every view field is public final and fixed at construction, so a reference taken once
 * stays the same for the life of this binding.
 */
public abstract class DealDetailBodyLayoutBinding extends ViewDataBinding {
  /**
   * Nested binding for an included layout; vipPriceCheckoutInfoLayout has the same
   * VipMembershipInfoLayoutBinding type but is a separate field, so each included block is reached
   * only through its own name.
   */
  @NonNull
  public final VipMembershipInfoLayoutBinding aboutVipMembershipFeeLayout;

  /**
   * The plain and SquareSplat-suffixed fields come in pairs of the same view type (admin fee,
   * per-night text, price label, deal price, original price); nothing in this class copies a
   * change made to one member of a pair onto its partner.
   */
  @NonNull
  public final CustomSemiBoldTextView adminFeeSplat;

  @NonNull
  public final CustomSemiBoldTextView adminFeeSplatSquareSplat;

  @NonNull
  public final RelativeLayout boughtTimerMainLayout;

  @NonNull
  public final RelativeLayout boughtTimerSaveLayout;

  @NonNull
  public final CustomRegularTextView cmPerNightText;

  @NonNull
  public final CustomRegularTextView cmPerNightTextSquareSplat;

  /**
   * The Klarna, PayPal, ClearPay, gifting, amenities and reviews fields are nested bindings rather
   * than views, so their inner views are reached through each binding's own fields and their root
   * through getRoot().
   */
  @NonNull
  public final DealDetailClearPayLaterBinding dealDetailClearPay;

  @NonNull
  public final DealDetailGiftingBannerBinding dealDetailGiftingBanner;

  @NonNull
  public final DealDetailKlarnaLaterBinding dealDetailKlarna;

  @NonNull
  public final DealDetailMostPopuplarAmenitiesBinding dealDetailMostpopularamenities;

  @NonNull
  public final DealDetailPaypalLaterBinding dealDetailPaypal;

  @NonNull
  public final DealDetailReviewsBinding dealDetailReviewsTopSide;

  @NonNull
  public final CustomBoldTextView dealPriceLabel;

  @NonNull
  public final CustomBoldTextView dealPriceLabelSquareSplat;

  /**
   * Top and bottom timers share the DetailTimerBinding type but are distinct fields, so an update
   * meant for both has to be applied to each one separately.
   */
  @NonNull
  public final DetailTimerBinding detailBottomTimer;

  @NonNull
  public final DetailBoughtCircleSavelayoutBinding detailCircularSaveBoughtLayout;

  @NonNull
  public final LinearLayout detailHightlightLayout;

  @NonNull
  public final DealdetailSplatBinding detailHorizontalSplat;

  @NonNull
  public final DetailTimerBinding detailTopTimer;

  @NonNull
  public final ImageView flightDealLogo;

  @NonNull
  public final FrameLayout frmlytTodaysdealrowOriginalprice;

  @NonNull
  public final FrameLayout frmlytTodaysdealrowOriginalpriceSquareSplat;

  /**
   * The Vip-suffixed original-price views form a third set beside the plain and SquareSplat ones;
   * as with the pairs, nothing here keeps the sets in step.
   */
  @NonNull
  public final FrameLayout frmlytTodaysdealrowOriginalpriceVip;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView giftIconLs;

  @NonNull
  public final LinearLayout giftingLyt;

  @NonNull
  public final ImageView halfLogoImage;

  @NonNull
  public final ImageView halfLogoImageSilver;

  @NonNull
  public final LinearLayout horizontalSaveLayout;

  @NonNull
  public final ImageView imgCheckRedeem;

  @NonNull
  public final ImageView imgCheckRefund;

  @NonNull
  public final ImageView imgOriginalpriceNewUi;

  @NonNull
  public final ImageView imgTodaysdealrowOriginalprice;

  @NonNull
  public final ImageView imgTodaysdealrowOriginalpriceSquareSplat;

  @NonNull
  public final ImageView imgTodaysdealrowOriginalpriceVip;

  @NonNull
  public final ImageView imgUrgencyMessage;

  @NonNull
  public final LinearLayout layoutTotalBought;

  @NonNull
  public final LinearLayout linearBodyMain;

  @NonNull
  public final LinearLayout linearDealdetailCheckinout;

  @NonNull
  public final RelativeLayout linearPricelayout;

  @NonNull
  public final RelativeLayout linearPricelayoutSquareSplat;

  @NonNull
  public final LinearLayout lnrlytTodaysdealdetailHighlights;

  @NonNull
  public final RelativeLayout lsGiftingLyt;

  @NonNull
  public final LinearLayout lytPostagePrice;

  @NonNull
  public final RelativeLayout lytReassurance;

  @NonNull
  public final RelativeLayout lytUrgency;

  @NonNull
  public final RelativeLayout originalPriceLayout;

  @NonNull
  public final RelativeLayout originalPriceLayoutNewUi;

  @NonNull
  public final RelativeLayout originalPriceLayoutSquareSplat;

  @NonNull
  public final RelativeLayout originalPriceLayoutVip;

  /**
   * The NewUi-suffixed fields form a further price set with their own layouts and texts, separate
   * from rootPriceLayout and the older price views.
   */
  @NonNull
  public final LinearLayout priceLayoutNewUi;

  @NonNull
  public final ImageView reassuranceImage;

  @NonNull
  public final CustomBoldTextView reassuranceText;

  @NonNull
  public final LinearLayout rootPriceLayout;

  @NonNull
  public final LinearLayout rootPriceLayoutNewUi;

  @NonNull
  public final CustomBoldTextView txtDealdetailCheckinTitle;

  @NonNull
  public final CustomSemiBoldTextView txtDealdetailCheckinValue;

  @NonNull
  public final CustomBoldTextView txtDealdetailCheckoutTitle;

  @NonNull
  public final CustomSemiBoldTextView txtDealdetailCheckoutValue;

  @NonNull
  public final CustomBoldTextView txtDealdetailDealprice;

  @NonNull
  public final CustomBoldTextView txtDealdetailDealpricePp;

  @NonNull
  public final CustomBoldTextView txtDealdetailDealpricePpSquareSplat;

  @NonNull
  public final CustomBoldTextView txtDealdetailDealpriceSquareSplat;

  @NonNull
  public final CustomBoldTextView txtDealdetailDealtitle;

  @NonNull
  public final CustomRegularTextView txtDealdetailPostprice;

  @NonNull
  public final CustomRegularFontTextView txtDealdetailPosttitle;

  @NonNull
  public final CustomBoldTextView txtDealdetailSave;

  @NonNull
  public final CustomSemiBoldTextView txtDealdetailSaveLabel;

  @NonNull
  public final CustomBoldTextView txtDealdetailTotalbought;

  @NonNull
  public final CustomSemiBoldTextView txtDealdetailTotalboughttitle;

  @NonNull
  public final CustomBoldTextView txtDetailHightlightLabel;

  @NonNull
  public final CustomRegularTextView txtFromNowLabelNonVip;

  @NonNull
  public final CustomRegularTextView txtFromNowLabelVip;

  @NonNull
  public final CustomRegularTextView txtGetExtraOffVipNewUi;

  /**
   * Each now-price text has a Pp-suffixed partner, for both the plain and the VIP price, and each
   * partner is set on its own.
   */
  @NonNull
  public final CustomBoldTextView txtNowPriceNewUi;

  @NonNull
  public final CustomBoldTextView txtNowPriceNewUiPp;

  @NonNull
  public final CustomBoldTextView txtNowVipPriceNewUi;

  @NonNull
  public final CustomBoldTextView txtNowVipPriceNewUiPp;

  @NonNull
  public final CustomRegularTextView txtOriginalpriceNewUi;

  @NonNull
  public final CustomRegularFontTextView txtTodaysdealdetailDesc;

  @NonNull
  public final CustomRegularTextView txtTodaysdealrowOriginalprice;

  @NonNull
  public final CustomRegularTextView txtTodaysdealrowOriginalpriceSquareSplat;

  @NonNull
  public final CustomRegularTextView txtTodaysdealrowOriginalpriceVip;

  @NonNull
  public final ImageView urgencyInformation;

  @NonNull
  public final CustomFontBoldTextView urgencyText;

  /**
   * A plain LinearLayout, not a nested binding, even though its name resembles the
   * VipMembershipInfoLayoutBinding fields; its children are not exposed through this class.
   */
  @NonNull
  public final LinearLayout vipMembershipInfoLayout;

  @NonNull
  public final VipMembershipInfoLayoutBinding vipPriceCheckoutInfoLayout;

  @NonNull
  public final LinearLayout vipPriceLayoutNewUi;

  @Bindable
  protected Deal mDeal;

  /**
   * Backing field for the view-model variable, under the same rule as mDeal: null until a subclass
   * setter stores a value.
   */
  @Bindable
  protected DealDetailViewModel mDealDetailViewModel;

  /**
   * Receives each view already located in the inflated tree, in the same order as the field list;
   * the parameter order is the contract with any subclass that calls this constructor, so adding
   * or moving a view means changing this signature and each call to it together.
   */
  protected DealDetailBodyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VipMembershipInfoLayoutBinding aboutVipMembershipFeeLayout,
      CustomSemiBoldTextView adminFeeSplat, CustomSemiBoldTextView adminFeeSplatSquareSplat,
      RelativeLayout boughtTimerMainLayout, RelativeLayout boughtTimerSaveLayout,
      CustomRegularTextView cmPerNightText, CustomRegularTextView cmPerNightTextSquareSplat,
      DealDetailClearPayLaterBinding dealDetailClearPay,
      DealDetailGiftingBannerBinding dealDetailGiftingBanner,
      DealDetailKlarnaLaterBinding dealDetailKlarna,
      DealDetailMostPopuplarAmenitiesBinding dealDetailMostpopularamenities,
      DealDetailPaypalLaterBinding dealDetailPaypal,
      DealDetailReviewsBinding dealDetailReviewsTopSide, CustomBoldTextView dealPriceLabel,
      CustomBoldTextView dealPriceLabelSquareSplat, DetailTimerBinding detailBottomTimer,
      DetailBoughtCircleSavelayoutBinding detailCircularSaveBoughtLayout,
      LinearLayout detailHightlightLayout, DealdetailSplatBinding detailHorizontalSplat,
      DetailTimerBinding detailTopTimer, ImageView flightDealLogo,
      FrameLayout frmlytTodaysdealrowOriginalprice,
      FrameLayout frmlytTodaysdealrowOriginalpriceSquareSplat,
      FrameLayout frmlytTodaysdealrowOriginalpriceVip, ImageView giftIcon, ImageView giftIconLs,
      LinearLayout giftingLyt, ImageView halfLogoImage, ImageView halfLogoImageSilver,
      LinearLayout horizontalSaveLayout, ImageView imgCheckRedeem, ImageView imgCheckRefund,
      ImageView imgOriginalpriceNewUi, ImageView imgTodaysdealrowOriginalprice,
      ImageView imgTodaysdealrowOriginalpriceSquareSplat, ImageView imgTodaysdealrowOriginalpriceVip,
      ImageView imgUrgencyMessage, LinearLayout layoutTotalBought, LinearLayout linearBodyMain,
      LinearLayout linearDealdetailCheckinout, RelativeLayout linearPricelayout,
      RelativeLayout linearPricelayoutSquareSplat, LinearLayout lnrlytTodaysdealdetailHighlights,
      RelativeLayout lsGiftingLyt, LinearLayout lytPostagePrice, RelativeLayout lytReassurance,
      RelativeLayout lytUrgency, RelativeLayout originalPriceLayout,
      RelativeLayout originalPriceLayoutNewUi, RelativeLayout originalPriceLayoutSquareSplat,
      RelativeLayout originalPriceLayoutVip, LinearLayout priceLayoutNewUi,
      ImageView reassuranceImage, CustomBoldTextView reassuranceText,
      LinearLayout rootPriceLayout, LinearLayout rootPriceLayoutNewUi,
      CustomBoldTextView txtDealdetailCheckinTitle, CustomSemiBoldTextView txtDealdetailCheckinValue,
      CustomBoldTextView txtDealdetailCheckoutTitle,
      CustomSemiBoldTextView txtDealdetailCheckoutValue, CustomBoldTextView txtDealdetailDealprice,
      CustomBoldTextView txtDealdetailDealpricePp,
      CustomBoldTextView txtDealdetailDealpricePpSquareSplat,
      CustomBoldTextView txtDealdetailDealpriceSquareSplat, CustomBoldTextView txtDealdetailDealtitle,
      CustomRegularTextView txtDealdetailPostprice,
      CustomRegularFontTextView txtDealdetailPosttitle, CustomBoldTextView txtDealdetailSave,
      CustomSemiBoldTextView txtDealdetailSaveLabel,
      CustomBoldTextView txtDealdetailTotalbought,
      CustomSemiBoldTextView txtDealdetailTotalboughttitle,
      CustomBoldTextView txtDetailHightlightLabel,
      CustomRegularTextView txtFromNowLabelNonVip, CustomRegularTextView txtFromNowLabelVip,
      CustomRegularTextView txtGetExtraOffVipNewUi, CustomBoldTextView txtNowPriceNewUi,
      CustomBoldTextView txtNowPriceNewUiPp, CustomBoldTextView txtNowVipPriceNewUi,
      CustomBoldTextView txtNowVipPriceNewUiPp, CustomRegularTextView txtOriginalpriceNewUi,
      CustomRegularFontTextView txtTodaysdealdetailDesc,
      CustomRegularTextView txtTodaysdealrowOriginalprice,
      CustomRegularTextView txtTodaysdealrowOriginalpriceSquareSplat,
      CustomRegularTextView txtTodaysdealrowOriginalpriceVip, ImageView urgencyInformation,
      CustomFontBoldTextView urgencyText, LinearLayout vipMembershipInfoLayout,
      VipMembershipInfoLayoutBinding vipPriceCheckoutInfoLayout, LinearLayout vipPriceLayoutNewUi) {
    // Java requires the super call first; ViewDataBinding keeps the binding component and root
    // view, and uses _localFieldCount to size its set of listeners for observable local fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores the reference unchanged; because every view field is final, each must
    // be assigned exactly once here or the class will not compile.
    this.aboutVipMembershipFeeLayout = aboutVipMembershipFeeLayout;
    this.adminFeeSplat = adminFeeSplat;
    this.adminFeeSplatSquareSplat = adminFeeSplatSquareSplat;
    this.boughtTimerMainLayout = boughtTimerMainLayout;
    this.boughtTimerSaveLayout = boughtTimerSaveLayout;
    this.cmPerNightText = cmPerNightText;
    this.cmPerNightTextSquareSplat = cmPerNightTextSquareSplat;
    this.dealDetailClearPay = dealDetailClearPay;
    this.dealDetailGiftingBanner = dealDetailGiftingBanner;
    this.dealDetailKlarna = dealDetailKlarna;
    this.dealDetailMostpopularamenities = dealDetailMostpopularamenities;
    this.dealDetailPaypal = dealDetailPaypal;
    this.dealDetailReviewsTopSide = dealDetailReviewsTopSide;
    this.dealPriceLabel = dealPriceLabel;
    this.dealPriceLabelSquareSplat = dealPriceLabelSquareSplat;
    this.detailBottomTimer = detailBottomTimer;
    this.detailCircularSaveBoughtLayout = detailCircularSaveBoughtLayout;
    this.detailHightlightLayout = detailHightlightLayout;
    this.detailHorizontalSplat = detailHorizontalSplat;
    this.detailTopTimer = detailTopTimer;
    this.flightDealLogo = flightDealLogo;
    this.frmlytTodaysdealrowOriginalprice = frmlytTodaysdealrowOriginalprice;
    this.frmlytTodaysdealrowOriginalpriceSquareSplat = frmlytTodaysdealrowOriginalpriceSquareSplat;
    this.frmlytTodaysdealrowOriginalpriceVip = frmlytTodaysdealrowOriginalpriceVip;
    this.giftIcon = giftIcon;
    this.giftIconLs = giftIconLs;
    this.giftingLyt = giftingLyt;
    this.halfLogoImage = halfLogoImage;
    this.halfLogoImageSilver = halfLogoImageSilver;
    this.horizontalSaveLayout = horizontalSaveLayout;
    this.imgCheckRedeem = imgCheckRedeem;
    this.imgCheckRefund = imgCheckRefund;
    this.imgOriginalpriceNewUi = imgOriginalpriceNewUi;
    this.imgTodaysdealrowOriginalprice = imgTodaysdealrowOriginalprice;
    this.imgTodaysdealrowOriginalpriceSquareSplat = imgTodaysdealrowOriginalpriceSquareSplat;
    this.imgTodaysdealrowOriginalpriceVip = imgTodaysdealrowOriginalpriceVip;
    this.imgUrgencyMessage = imgUrgencyMessage;
    this.layoutTotalBought = layoutTotalBought;
    this.linearBodyMain = linearBodyMain;
    this.linearDealdetailCheckinout = linearDealdetailCheckinout;
    this.linearPricelayout = linearPricelayout;
    this.linearPricelayoutSquareSplat = linearPricelayoutSquareSplat;
    this.lnrlytTodaysdealdetailHighlights = lnrlytTodaysdealdetailHighlights;
    this.lsGiftingLyt = lsGiftingLyt;
    this.lytPostagePrice = lytPostagePrice;
    this.lytReassurance = lytReassurance;
    this.lytUrgency = lytUrgency;
    this.originalPriceLayout = originalPriceLayout;
    this.originalPriceLayoutNewUi = originalPriceLayoutNewUi;
    this.originalPriceLayoutSquareSplat = originalPriceLayoutSquareSplat;
    this.originalPriceLayoutVip = originalPriceLayoutVip;
    this.priceLayoutNewUi = priceLayoutNewUi;
    this.reassuranceImage = reassuranceImage;
    this.reassuranceText = reassuranceText;
    this.rootPriceLayout = rootPriceLayout;
    this.rootPriceLayoutNewUi = rootPriceLayoutNewUi;
    this.txtDealdetailCheckinTitle = txtDealdetailCheckinTitle;
    this.txtDealdetailCheckinValue = txtDealdetailCheckinValue;
    this.txtDealdetailCheckoutTitle = txtDealdetailCheckoutTitle;
    this.txtDealdetailCheckoutValue = txtDealdetailCheckoutValue;
    this.txtDealdetailDealprice = txtDealdetailDealprice;
    this.txtDealdetailDealpricePp = txtDealdetailDealpricePp;
    this.txtDealdetailDealpricePpSquareSplat = txtDealdetailDealpricePpSquareSplat;
    this.txtDealdetailDealpriceSquareSplat = txtDealdetailDealpriceSquareSplat;
    this.txtDealdetailDealtitle = txtDealdetailDealtitle;
    this.txtDealdetailPostprice = txtDealdetailPostprice;
    this.txtDealdetailPosttitle = txtDealdetailPosttitle;
    this.txtDealdetailSave = txtDealdetailSave;
    this.txtDealdetailSaveLabel = txtDealdetailSaveLabel;
    this.txtDealdetailTotalbought = txtDealdetailTotalbought;
    this.txtDealdetailTotalboughttitle = txtDealdetailTotalboughttitle;
    this.txtDetailHightlightLabel = txtDetailHightlightLabel;
    this.txtFromNowLabelNonVip = txtFromNowLabelNonVip;
    this.txtFromNowLabelVip = txtFromNowLabelVip;
    this.txtGetExtraOffVipNewUi = txtGetExtraOffVipNewUi;
    this.txtNowPriceNewUi = txtNowPriceNewUi;
    this.txtNowPriceNewUiPp = txtNowPriceNewUiPp;
    this.txtNowVipPriceNewUi = txtNowVipPriceNewUi;
    this.txtNowVipPriceNewUiPp = txtNowVipPriceNewUiPp;
    this.txtOriginalpriceNewUi = txtOriginalpriceNewUi;
    this.txtTodaysdealdetailDesc = txtTodaysdealdetailDesc;
    this.txtTodaysdealrowOriginalprice = txtTodaysdealrowOriginalprice;
    this.txtTodaysdealrowOriginalpriceSquareSplat = txtTodaysdealrowOriginalpriceSquareSplat;
    this.txtTodaysdealrowOriginalpriceVip = txtTodaysdealrowOriginalpriceVip;
    this.urgencyInformation = urgencyInformation;
    this.urgencyText = urgencyText;
    this.vipMembershipInfoLayout = vipMembershipInfoLayout;
    this.vipPriceCheckoutInfoLayout = vipPriceCheckoutInfoLayout;
    this.vipPriceLayoutNewUi = vipPriceLayoutNewUi;
  }

  /**
   * Abstract, so the concrete binding decides how the deal is stored in mDeal and how the layout's
   * expressions react; the annotation allows null.
   */
  public abstract void setDeal(@Nullable Deal deal);

  @Nullable
  public Deal getDeal() {
    // Returns whatever mDeal currently holds, which is null if no subclass setter has assigned it.
    return mDeal;
  }

  /**
   * Abstract for the same reason as setDeal; the view model lands in mDealDetailViewModel only
   * through a subclass.
   */
  public abstract void setDealDetailViewModel(@Nullable DealDetailViewModel dealDetailViewModel);

  @Nullable
  public DealDetailViewModel getDealDetailViewModel() {
    // Returns the current field value, null before any assignment.
    return mDealDetailViewModel;
  }

  /**
   * Convenience overload that supplies DataBindingUtil.getDefaultComponent(), which stays null
   * unless a default component has been registered, and delegates to the four-argument form.
   */
  @NonNull
  public static DealDetailBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, yet the three-argument form calls it; root supplies layout parameters for the
   * inflated view, and attachToRoot decides whether the view is also added to root, following
   * LayoutInflater's rules, so a null root attaches nothing.
   */
  @NonNull
  @Deprecated
  public static DealDetailBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.deal_detail_body_layout through the data binding library
    // and types the resulting binding as this class, so this method and the layout resource must
    // name the same layout.
    return ViewDataBinding.<DealDetailBodyLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_body_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and is
   * not attached anywhere; the caller adds getRoot() to a parent itself.
   */
  @NonNull
  public static DealDetailBodyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing null and false gives the no-parent behaviour; the layout id matches the one in the
    // attach-capable overload, so both build the same view tree.
    return ViewDataBinding.<DealDetailBodyLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_body_layout, null, false, bindingComponent);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one; the view is looked up
   * against R.layout.deal_detail_body_layout, so it is meant to be the root of that layout.
   */
  public static DealDetailBodyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated like the inflate overload that takes a component; it lets a caller pass a specific
   * binding component, which is handed on to the data binding library unchanged.
   */
  @Deprecated
  public static DealDetailBodyLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind returns the general ViewDataBinding type, so the result is cast to this
    // class; the layout id passed in is the same one the inflate methods use.
    return (DealDetailBodyLayoutBinding)bind(bindingComponent, view, R.layout.deal_detail_body_layout);
  }
}
