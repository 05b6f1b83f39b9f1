/*
 * Declares typed handles for every view in the benefits fragment layout, plus the static entry
 * points that inflate that layout or bind an existing view of it. Each inflate and bind overload
 * resolves the same layout resource and hands the work to ViewDataBinding. The short overloads
 * forward to the longer ones with DataBindingUtil's default component. The constructor receives
 * views that are already located and stores each in a public final field, so callers read views
 * through these fields instead of looking them up by id. The class is abstract, so the object
 * returned is always a concrete subclass that supplies the view lookup.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularFontTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class FragmentWowcherBenefitsBinding extends ViewDataBinding {
  /**
   * Each field is final and marked non-null, and the constructor assigns each one exactly once, so
   * a field never changes after construction.
   */
  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout buyNowLayout;

  @NonNull
  public final ImageView imgChampagne;

  @NonNull
  public final ImageView imgCircularTick;

  @NonNull
  public final ImageView imgClock;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrevious;

  @NonNull
  public final ImageView imgShield;

  @NonNull
  public final ImageView imgVipLogo;

  @NonNull
  public final ImageView imgVipLogo5pm;

  @NonNull
  public final View invisibleLine;

  @NonNull
  public final RelativeLayout layoutBecomeVip;

  @NonNull
  public final RelativeLayout layoutSwitchPmv;

  @NonNull
  public final RelativeLayout layoutSwitchVip;

  @NonNull
  public final RelativeLayout layoutSwitchVve;

  @NonNull
  public final LinearLayout layoutTitlePmv;

  @NonNull
  public final LinearLayout layoutTitleVip;

  @NonNull
  public final LinearLayout layoutTitleVve;

  @NonNull
  public final View linePmv;

  @NonNull
  public final View lineVip;

  @NonNull
  public final View lineVve;

  @NonNull
  public final View lytView;

  /**
   * This holds the binding object of an included layout, not a View; reach the views inside that
   * layout through this binding's own fields.
   */
  @NonNull
  public final PmvDropdownBenefitsLayoutBinding pmvDropdownLayout;

  @NonNull
  public final RelativeLayout pmvLayout;

  @NonNull
  public final ConstraintLayout rootAdContainer;

  /**
   * The pmv, vip and vve sections each have a toggle of the same SwitchCompat type, so their order
   * among the constructor parameters is what keeps them apart.
   */
  @NonNull
  public final SwitchCompat switchPmv;

  @NonNull
  public final SwitchCompat switchVip;

  @NonNull
  public final SwitchCompat switchVve;

  @NonNull
  public final CustomBoldTextView textContinue;

  @NonNull
  public final CustomRegularTextView textDescriptionVip;

  @NonNull
  public final CustomRegularTextView textPurchaseComplete;

  /**
   * This is another included-layout binding rather than a plain view, like pmvDropdownLayout,
   * vipBenefitsHorizontalCarousel and vveDropdownLayout.
   */
  @NonNull
  public final TopProgressSecondCheckoutBinding topProgressLayout;

  @NonNull
  public final LinearLayout totalAmountLayout;

  @NonNull
  public final CustomRegularTextView txtBecomeVipFor;

  @NonNull
  public final CustomBoldTextView txtBuyNow;

  @NonNull
  public final CustomRegularTextView txtDescriptionPmv;

  @NonNull
  public final CustomRegularTextView txtDescriptionVve;

  @NonNull
  public final CustomRegularFontTextView txtSeeBenefitsPmv;

  @NonNull
  public final CustomRegularFontTextView txtSeeBenefitsVip;

  @NonNull
  public final CustomRegularFontTextView txtSeeBenefitsVve;

  @NonNull
  public final CustomRegularTextView txtSkip;

  @NonNull
  public final CustomBoldTextView txtSubtotalPmv;

  @NonNull
  public final CustomRegularTextView txtSubtotalPmvTitle;

  @NonNull
  public final CustomBoldTextView txtSubtotalVve;

  @NonNull
  public final CustomRegularTextView txtSubtotalVveTitle;

  @NonNull
  public final CustomBoldTextView txtTotalAmount;

  /**
   * This is the pager inside viewPagerVipBenefitsCarouselLayout; imgPrevious and imgNext sit in
   * the same container.
   */
  @NonNull
  public final ViewPager viewPagerVipBenefitsCarousel;

  @NonNull
  public final RelativeLayout viewPagerVipBenefitsCarouselLayout;

  @NonNull
  public final Layout2cVipBenefitsHorizontalScrollingBinding vipBenefitsHorizontalCarousel;

  @NonNull
  public final RelativeLayout vipLayout;

  @NonNull
  public final CustomRegularFontTextView vipRenewalText;

  @NonNull
  public final VveDropdownBenefitsLayoutBinding vveDropdownLayout;

  @NonNull
  public final RelativeLayout vveLayout;

  /**
   * A subclass calls this with views it has already found, and it passes them positionally, so the
   * parameter order must match the order of its arguments exactly. Swapping two parameters of the
   * same type, such as two ImageViews or two SwitchCompats, would still compile but would wire the
   * wrong view to each field.
   */
  protected FragmentWowcherBenefitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout adContainer, LinearLayout bottomLayout, RelativeLayout buyNowLayout,
        ImageView imgChampagne, ImageView imgCircularTick, ImageView imgClock, ImageView imgNext,
        ImageView imgPrevious, ImageView imgShield, ImageView imgVipLogo, ImageView imgVipLogo5pm,
        View invisibleLine, RelativeLayout layoutBecomeVip, RelativeLayout layoutSwitchPmv,
        RelativeLayout layoutSwitchVip, RelativeLayout layoutSwitchVve, LinearLayout layoutTitlePmv,
        LinearLayout layoutTitleVip, LinearLayout layoutTitleVve, View linePmv, View lineVip,
        View lineVve, View lytView, PmvDropdownBenefitsLayoutBinding pmvDropdownLayout,
        RelativeLayout pmvLayout, ConstraintLayout rootAdContainer, SwitchCompat switchPmv,
        SwitchCompat switchVip, SwitchCompat switchVve, CustomBoldTextView textContinue,
        CustomRegularTextView textDescriptionVip, CustomRegularTextView textPurchaseComplete,
        TopProgressSecondCheckoutBinding topProgressLayout, LinearLayout totalAmountLayout,
        CustomRegularTextView txtBecomeVipFor, CustomBoldTextView txtBuyNow,
        CustomRegularTextView txtDescriptionPmv, CustomRegularTextView txtDescriptionVve,
        CustomRegularFontTextView txtSeeBenefitsPmv, CustomRegularFontTextView txtSeeBenefitsVip,
        CustomRegularFontTextView txtSeeBenefitsVve, CustomRegularTextView txtSkip,
        CustomBoldTextView txtSubtotalPmv, CustomRegularTextView txtSubtotalPmvTitle,
        CustomBoldTextView txtSubtotalVve, CustomRegularTextView txtSubtotalVveTitle,
        CustomBoldTextView txtTotalAmount, ViewPager viewPagerVipBenefitsCarousel,
        RelativeLayout viewPagerVipBenefitsCarouselLayout,
        Layout2cVipBenefitsHorizontalScrollingBinding vipBenefitsHorizontalCarousel,
        RelativeLayout vipLayout, CustomRegularFontTextView vipRenewalText,
        VveDropdownBenefitsLayoutBinding vveDropdownLayout, RelativeLayout vveLayout) {
    // The superclass constructor must run first; it receives the binding component, the root view
    // and the count of observed local fields that the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.bottomLayout = bottomLayout;
    this.buyNowLayout = buyNowLayout;
    this.imgChampagne = imgChampagne;
    this.imgCircularTick = imgCircularTick;
    this.imgClock = imgClock;
    this.imgNext = imgNext;
    this.imgPrevious = imgPrevious;
    this.imgShield = imgShield;
    this.imgVipLogo = imgVipLogo;
    this.imgVipLogo5pm = imgVipLogo5pm;
    this.invisibleLine = invisibleLine;
    this.layoutBecomeVip = layoutBecomeVip;
    this.layoutSwitchPmv = layoutSwitchPmv;
    this.layoutSwitchVip = layoutSwitchVip;
    this.layoutSwitchVve = layoutSwitchVve;
    this.layoutTitlePmv = layoutTitlePmv;
    this.layoutTitleVip = layoutTitleVip;
    this.layoutTitleVve = layoutTitleVve;
    this.linePmv = linePmv;
    this.lineVip = lineVip;
    this.lineVve = lineVve;
    this.lytView = lytView;
    this.pmvDropdownLayout = pmvDropdownLayout;
    this.pmvLayout = pmvLayout;
    this.rootAdContainer = rootAdContainer;
    this.switchPmv = switchPmv;
    this.switchVip = switchVip;
    this.switchVve = switchVve;
    this.textContinue = textContinue;
    this.textDescriptionVip = textDescriptionVip;
    this.textPurchaseComplete = textPurchaseComplete;
    this.topProgressLayout = topProgressLayout;
    this.totalAmountLayout = totalAmountLayout;
    this.txtBecomeVipFor = txtBecomeVipFor;
    this.txtBuyNow = txtBuyNow;
    this.txtDescriptionPmv = txtDescriptionPmv;
    this.txtDescriptionVve = txtDescriptionVve;
    this.txtSeeBenefitsPmv = txtSeeBenefitsPmv;
    this.txtSeeBenefitsVip = txtSeeBenefitsVip;
    this.txtSeeBenefitsVve = txtSeeBenefitsVve;
    this.txtSkip = txtSkip;
    this.txtSubtotalPmv = txtSubtotalPmv;
    this.txtSubtotalPmvTitle = txtSubtotalPmvTitle;
    this.txtSubtotalVve = txtSubtotalVve;
    this.txtSubtotalVveTitle = txtSubtotalVveTitle;
    this.txtTotalAmount = txtTotalAmount;
    this.viewPagerVipBenefitsCarousel = viewPagerVipBenefitsCarousel;
    this.viewPagerVipBenefitsCarouselLayout = viewPagerVipBenefitsCarouselLayout;
    this.vipBenefitsHorizontalCarousel = vipBenefitsHorizontalCarousel;
    this.vipLayout = vipLayout;
    this.vipRenewalText = vipRenewalText;
    this.vveDropdownLayout = vveDropdownLayout;
    this.vveLayout = vveLayout;
  }

  /**
   * Uses DataBindingUtil's default component. root may be null, and attachToRoot decides whether
   * the inflated layout is added to root or only returned.
   */
  @NonNull
  public static FragmentWowcherBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets the caller supply an explicit binding component; the other
   * three-argument overload passes the default one here.
   */
  @Deprecated
  @NonNull
  public static FragmentWowcherBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout resource and returns the binding typed as this class.
    // That binding is a concrete subclass, because this class cannot be instantiated.
    return ViewDataBinding.<FragmentWowcherBenefitsBinding>inflateInternal(inflater, R.layout.fragment_wowcher_benefits, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, using the default component, through the
   * two-argument overload below.
   */
  @NonNull
  public static FragmentWowcherBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWowcherBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null root and false, so the inflated view has no parent until the caller adds it
    // somewhere.
    return ViewDataBinding.<FragmentWowcherBenefitsBinding>inflateInternal(inflater, R.layout.fragment_wowcher_benefits, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout, rather than inflating a new one; it uses the
   * default component.
   */
  public static FragmentWowcherBenefitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWowcherBenefitsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind looks up the binding for this layout id, and the cast narrows it to
    // this type. The view must be the root of this layout for the cast to hold.
    return (FragmentWowcherBenefitsBinding)bind(bindingComponent, view, R.layout.fragment_wowcher_benefits);
  }
}
