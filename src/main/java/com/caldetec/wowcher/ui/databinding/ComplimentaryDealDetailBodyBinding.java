/*
 * Declares the binding for the complimentary_deal_detail_body layout. It exposes typed view fields
 * for the title, the now, was and save prices, postage, total bought, highlights, urgency and
 * reassurance rows. It also holds two bindable variables, a ComplementaryDeals item and a
 * ComplementaryDealDetailViewModel. Their setters are abstract and left to a subclass, while the
 * getters here only read the stored fields back. Instances come from the static inflate methods,
 * which build the layout, or from bind, which wraps a view already inflated from it.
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

import com.caldetec.wowcher.ui.ObliqueStrikePinkTextView;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDeals;
import com.caldetec.wowcher.ui.secondcheckout.secondcheckoutviewmodel.ComplementaryDealDetailViewModel;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomFontBoldTextView;
import com.caldetec.wowcher.util.CustomRegularFontTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

public abstract class ComplimentaryDealDetailBodyBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned only in the constructor, so a binding never swaps one
   * view for another; a caller that needs fresh views must inflate a new binding.
   */
  @NonNull
  public final FrameLayout actualAmtFrameLayout;

  @NonNull
  public final CustomBoldTextView dealPriceLabel;

  @NonNull
  public final LinearLayout detailHightlightLayout;

  @NonNull
  public final ImageView flightDealLogo;

  @NonNull
  public final ImageView halfLogoImage;

  @NonNull
  public final ImageView halfLogoImageLs;

  @NonNull
  public final ImageView imgUrgencyMessage;

  @NonNull
  public final LinearLayout layoutTotalBought;

  @NonNull
  public final LinearLayout linearBodyMain;

  @NonNull
  public final RelativeLayout linearPricelayout;

  @NonNull
  public final LinearLayout lnrlytTodaysdealdetailHighlights;

  @NonNull
  public final RelativeLayout lsGiftingLyt;

  @NonNull
  public final LinearLayout lytDealdetailNowPrice;

  @NonNull
  public final LinearLayout lytDealdetailWasprice;

  @NonNull
  public final LinearLayout lytPostagePrice;

  @NonNull
  public final RelativeLayout lytReassurance;

  @NonNull
  public final RelativeLayout lytUrgency;

  @NonNull
  public final FrameLayout nowAmtFrameLayout;

  @NonNull
  public final CustomSemiBoldTextView nowLabel;

  @NonNull
  public final ImageView reassuranceImage;

  @NonNull
  public final CustomBoldTextView reassuranceText;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final CustomBoldTextView txtDealPrice;

  @NonNull
  public final CustomBoldTextView txtDealdetailDealtitle;

  @NonNull
  public final CustomSemiBoldTextView txtDealdetailNowPrice;

  @NonNull
  public final CustomRegularTextView txtDealdetailPostprice;

  @NonNull
  public final CustomRegularTextView txtDealdetailPosttitle;

  @NonNull
  public final CustomBoldTextView txtDealdetailSave;

  @NonNull
  public final CustomSemiBoldTextView txtDealdetailSaveLabel;

  @NonNull
  public final CustomBoldTextView txtDealdetailTotalbought;

  @NonNull
  public final CustomSemiBoldTextView txtDealdetailTotalboughttitle;

  /**
   * The was price is the one price field typed as ObliqueStrikePinkTextView, while the other price
   * texts use the Custom text view classes.
   */
  @NonNull
  public final ObliqueStrikePinkTextView txtDealdetailWasprice;

  @NonNull
  public final CustomBoldTextView txtDetailHightlightLabel;

  @NonNull
  public final CustomRegularFontTextView txtTodaysdealdetailDesc;

  @NonNull
  public final CustomFontBoldTextView urgencyText;

  @NonNull
  public final CustomSemiBoldTextView wasLabel;

  @Bindable
  protected ComplementaryDeals mDeal;

  @Bindable
  protected ComplementaryDealDetailViewModel mDealDetailViewModel;

  /**
   * Parameters are ordered by field name, not by position in the layout, so a subclass must pass
   * the views in exactly this sequence; swapping two arguments of the same type would compile and
   * silently bind the wrong views.
   */
  protected ComplimentaryDealDetailBodyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout actualAmtFrameLayout, CustomBoldTextView dealPriceLabel,
      LinearLayout detailHightlightLayout, ImageView flightDealLogo, ImageView halfLogoImage,
      ImageView halfLogoImageLs, ImageView imgUrgencyMessage, LinearLayout layoutTotalBought,
      LinearLayout linearBodyMain, RelativeLayout linearPricelayout,
      LinearLayout lnrlytTodaysdealdetailHighlights, RelativeLayout lsGiftingLyt,
      LinearLayout lytDealdetailNowPrice, LinearLayout lytDealdetailWasprice,
      LinearLayout lytPostagePrice, RelativeLayout lytReassurance, RelativeLayout lytUrgency,
      FrameLayout nowAmtFrameLayout, CustomSemiBoldTextView nowLabel, ImageView reassuranceImage,
      CustomBoldTextView reassuranceText, LinearLayout saveLayout, CustomBoldTextView txtDealPrice,
      CustomBoldTextView txtDealdetailDealtitle, CustomSemiBoldTextView txtDealdetailNowPrice,
      CustomRegularTextView txtDealdetailPostprice, CustomRegularTextView txtDealdetailPosttitle,
      CustomBoldTextView txtDealdetailSave, CustomSemiBoldTextView txtDealdetailSaveLabel,
      CustomBoldTextView txtDealdetailTotalbought,
      CustomSemiBoldTextView txtDealdetailTotalboughttitle,
      ObliqueStrikePinkTextView txtDealdetailWasprice, CustomBoldTextView txtDetailHightlightLabel,
      CustomRegularFontTextView txtTodaysdealdetailDesc, CustomFontBoldTextView urgencyText,
      CustomSemiBoldTextView wasLabel) {
    // _localFieldCount tells the base class how many observable field slots to reserve; this class
    // only passes the value on and does not choose it.
    super(_bindingComponent, _root, _localFieldCount);
    this.actualAmtFrameLayout = actualAmtFrameLayout;
    this.dealPriceLabel = dealPriceLabel;
    this.detailHightlightLayout = detailHightlightLayout;
    this.flightDealLogo = flightDealLogo;
    this.halfLogoImage = halfLogoImage;
    this.halfLogoImageLs = halfLogoImageLs;
    this.imgUrgencyMessage = imgUrgencyMessage;
    this.layoutTotalBought = layoutTotalBought;
    this.linearBodyMain = linearBodyMain;
    this.linearPricelayout = linearPricelayout;
    this.lnrlytTodaysdealdetailHighlights = lnrlytTodaysdealdetailHighlights;
    this.lsGiftingLyt = lsGiftingLyt;
    this.lytDealdetailNowPrice = lytDealdetailNowPrice;
    this.lytDealdetailWasprice = lytDealdetailWasprice;
    this.lytPostagePrice = lytPostagePrice;
    this.lytReassurance = lytReassurance;
    this.lytUrgency = lytUrgency;
    this.nowAmtFrameLayout = nowAmtFrameLayout;
    this.nowLabel = nowLabel;
    this.reassuranceImage = reassuranceImage;
    this.reassuranceText = reassuranceText;
    this.saveLayout = saveLayout;
    this.txtDealPrice = txtDealPrice;
    this.txtDealdetailDealtitle = txtDealdetailDealtitle;
    this.txtDealdetailNowPrice = txtDealdetailNowPrice;
    this.txtDealdetailPostprice = txtDealdetailPostprice;
    this.txtDealdetailPosttitle = txtDealdetailPosttitle;
    this.txtDealdetailSave = txtDealdetailSave;
    this.txtDealdetailSaveLabel = txtDealdetailSaveLabel;
    this.txtDealdetailTotalbought = txtDealdetailTotalbought;
    this.txtDealdetailTotalboughttitle = txtDealdetailTotalboughttitle;
    this.txtDealdetailWasprice = txtDealdetailWasprice;
    this.txtDetailHightlightLabel = txtDetailHightlightLabel;
    this.txtTodaysdealdetailDesc = txtTodaysdealdetailDesc;
    this.urgencyText = urgencyText;
    this.wasLabel = wasLabel;
  }

  public abstract void setDeal(@Nullable ComplementaryDeals deal);

  @Nullable
  public ComplementaryDeals getDeal() {
    // Returns the same reference the last setter stored, or null before any setter call; nothing
    // is copied.
    return mDeal;
  }

  public abstract void setDealDetailViewModel(
      @Nullable ComplementaryDealDetailViewModel dealDetailViewModel);

  @Nullable
  public ComplementaryDealDetailViewModel getDealDetailViewModel() {
    // Same as getDeal: returns the stored view model reference, which is null until
    // setDealDetailViewModel runs.
    return mDealDetailViewModel;
  }

  @NonNull
  public static ComplimentaryDealDetailBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates, so only the four-argument
    // overload calls inflateInternal with R.layout.complimentary_deal_detail_body.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComplimentaryDealDetailBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComplimentaryDealDetailBodyBinding>inflateInternal(inflater, R.layout.complimentary_deal_detail_body, root, attachToRoot, component);
  }

  @NonNull
  public static ComplimentaryDealDetailBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComplimentaryDealDetailBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attachToRoot give a detached root that the caller must add to a
    // hierarchy itself.
    return ViewDataBinding.<ComplimentaryDealDetailBodyBinding>inflateInternal(inflater, R.layout.complimentary_deal_detail_body, null, false, component);
  }

  public static ComplimentaryDealDetailBodyBinding bind(@NonNull View view) {
    // bind does not inflate anything; view must be the root of a tree already inflated from
    // complimentary_deal_detail_body.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComplimentaryDealDetailBodyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library builds the binding class registered for this layout id.
    return (ComplimentaryDealDetailBodyBinding)bind(component, view, R.layout.complimentary_deal_detail_body);
  }
}
