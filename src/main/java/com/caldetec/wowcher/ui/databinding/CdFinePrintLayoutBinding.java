/*
 * Declares typed access to the fine-print section of a complementary deal: six views, from an
 * expandable layout down to the title text. It also declares two bindable values, a
 * ComplementaryDeals and a ComplementaryDealDetailViewModel. Their setters are abstract and left
 * to a subclass; this class stores the values and returns them through plain getters. Static
 * inflate and bind factories route into ViewDataBinding with R.layout.cd_fine_print_layout.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDeals;
import com.caldetec.wowcher.ui.secondcheckout.secondcheckoutviewmodel.ComplementaryDealDetailViewModel;
import com.caldetec.wowcher.util.CustomBoldTextView;

/**
 * The view fields are final and set once in the constructor, and the two bindable values can
 * change at any time through the setters.
 */
public abstract class CdFinePrintLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout finePrintExpandableLyt;

  @NonNull
  public final ImageView imgFineprintArrow;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final LinearLayout linearFineprintMain;

  @NonNull
  public final LinearLayout lnrlytFineprint;

  @NonNull
  public final CustomBoldTextView txtFineprintTitle;

  /**
   * Holds the deal given to setDeal; it is null until a value is set.
   */
  @Bindable
  protected ComplementaryDeals mDeal;

  /**
   * Holds the view model given to setDealDetailViewModel; it is null until a value is set.
   */
  @Bindable
  protected ComplementaryDealDetailViewModel mDealDetailViewModel;

  /**
   * The six views must be passed in the parameter order shown, because several share a type, such
   * as the two ImageViews and the two LinearLayouts.
   */
  protected CdFinePrintLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout finePrintExpandableLyt, ImageView imgFineprintArrow, ImageView imgLine,
      LinearLayout linearFineprintMain, LinearLayout lnrlytFineprint,
      CustomBoldTextView txtFineprintTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finePrintExpandableLyt = finePrintExpandableLyt;
    this.imgFineprintArrow = imgFineprintArrow;
    this.imgLine = imgLine;
    this.linearFineprintMain = linearFineprintMain;
    this.lnrlytFineprint = lnrlytFineprint;
    this.txtFineprintTitle = txtFineprintTitle;
  }

  /**
   * The subclass implementation stores the value in mDeal.
   */
  public abstract void setDeal(@Nullable ComplementaryDeals deal);

  @Nullable
  public ComplementaryDeals getDeal() {
    return mDeal;
  }

  /**
   * The subclass implementation stores the value in mDealDetailViewModel.
   */
  public abstract void setDealDetailViewModel(
      @Nullable ComplementaryDealDetailViewModel dealDetailViewModel);

  @Nullable
  public ComplementaryDealDetailViewModel getDealDetailViewModel() {
    return mDealDetailViewModel;
  }

  @NonNull
  public static CdFinePrintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and passes the parent and attach choice through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CdFinePrintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated section is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<CdFinePrintLayoutBinding>inflateInternal(inflater, R.layout.cd_fine_print_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CdFinePrintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CdFinePrintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is detached.
    return ViewDataBinding.<CdFinePrintLayoutBinding>inflateInternal(inflater, R.layout.cd_fine_print_layout, null, false, component);
  }

  public static CdFinePrintLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CdFinePrintLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding class is built, so the view should come from
    // cd_fine_print_layout.
    return (CdFinePrintLayoutBinding)bind(component, view, R.layout.cd_fine_print_layout);
  }
}
