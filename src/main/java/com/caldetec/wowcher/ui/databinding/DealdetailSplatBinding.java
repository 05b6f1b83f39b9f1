/*
 * Gives typed access to the views of the dealdetail_splat layout, so callers can read and change
 * them without findViewById lookups. An instance comes from one of the static inflate methods,
 * which build the view tree from the layout, or from bind, which wraps a tree that was already
 * inflated. Both paths go through the data binding library, which creates the concrete subclass
 * and passes every view into the protected constructor. After that, the public final fields are
 * the only state, and they are fixed for the life of the binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

/**
 * The class is abstract so the layout-specific wiring can live in the subclass. Outside code works
 * with this type, which is what every static factory here returns.
 */
public abstract class DealdetailSplatBinding extends ViewDataBinding {
  /**
   * This is the root LinearLayout of the layout. The subclass fills it from slot 0 of the mapped
   * view array, which is the root view itself.
   */
  @NonNull
  public final LinearLayout detailHorizontalSplat;

  /**
   * This field and the ones after it hold views that have ids in the layout. Each is assigned once
   * in the constructor and never reassigned.
   */
  @NonNull
  public final CustomRegularTextView detailHorizontalSplatNonVipAdminFee;

  @NonNull
  public final LinearLayout detailHorizontalSplatNonVipLayout;

  @NonNull
  public final CustomRegularTextView detailHorizontalSplatNonVipLayoutFromNow;

  @NonNull
  public final CustomBoldTextView detailHorizontalSplatNonVipLayoutFromNowValue;

  @NonNull
  public final CustomBoldTextView detailHorizontalSplatNonVipLayoutPp;

  @NonNull
  public final CustomRegularTextView detailHorizontalSplatNonVipOriginalPrice;

  @NonNull
  public final RelativeLayout detailHorizontalSplatNonVipOriginalPriceLayout;

  @NonNull
  public final LinearLayout detailHorizontalSplatVipLayout;

  @NonNull
  public final CustomRegularTextView detailHorizontalSplatVipLayoutFromNow;

  @NonNull
  public final CustomBoldTextView detailHorizontalSplatVipLayoutFromNowValue;

  @NonNull
  public final CustomBoldTextView detailHorizontalSplatVipLayoutPp;

  @NonNull
  public final CustomRegularTextView detailHorizontalSplatVipLayoutSave;

  @NonNull
  public final ImageView dummyDiagonalLineToMatchNonVipAlignment;

  @NonNull
  public final CustomBoldTextView dummyVipPriceLabelToMatchVipAlignment;

  @NonNull
  public final ImageView imgOriginalpriceNewUi;

  /**
   * The views arrive in alphabetical field order, not in layout order, and the subclass maps array
   * slots to these parameters. The parameter list must therefore stay in step with the subclass
   * call that fills it.
   */
  protected DealdetailSplatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout detailHorizontalSplat,
      CustomRegularTextView detailHorizontalSplatNonVipAdminFee,
      LinearLayout detailHorizontalSplatNonVipLayout,
      CustomRegularTextView detailHorizontalSplatNonVipLayoutFromNow,
      CustomBoldTextView detailHorizontalSplatNonVipLayoutFromNowValue,
      CustomBoldTextView detailHorizontalSplatNonVipLayoutPp,
      CustomRegularTextView detailHorizontalSplatNonVipOriginalPrice,
      RelativeLayout detailHorizontalSplatNonVipOriginalPriceLayout,
      LinearLayout detailHorizontalSplatVipLayout,
      CustomRegularTextView detailHorizontalSplatVipLayoutFromNow,
      CustomBoldTextView detailHorizontalSplatVipLayoutFromNowValue,
      CustomBoldTextView detailHorizontalSplatVipLayoutPp,
      CustomRegularTextView detailHorizontalSplatVipLayoutSave,
      ImageView dummyDiagonalLineToMatchNonVipAlignment,
      CustomBoldTextView dummyVipPriceLabelToMatchVipAlignment, ImageView imgOriginalpriceNewUi) {
    // _localFieldCount is the number of observable fields the binding tracks, and the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailHorizontalSplat = detailHorizontalSplat;
    this.detailHorizontalSplatNonVipAdminFee = detailHorizontalSplatNonVipAdminFee;
    this.detailHorizontalSplatNonVipLayout = detailHorizontalSplatNonVipLayout;
    this.detailHorizontalSplatNonVipLayoutFromNow = detailHorizontalSplatNonVipLayoutFromNow;
    this.detailHorizontalSplatNonVipLayoutFromNowValue = detailHorizontalSplatNonVipLayoutFromNowValue;
    this.detailHorizontalSplatNonVipLayoutPp = detailHorizontalSplatNonVipLayoutPp;
    this.detailHorizontalSplatNonVipOriginalPrice = detailHorizontalSplatNonVipOriginalPrice;
    this.detailHorizontalSplatNonVipOriginalPriceLayout = detailHorizontalSplatNonVipOriginalPriceLayout;
    this.detailHorizontalSplatVipLayout = detailHorizontalSplatVipLayout;
    this.detailHorizontalSplatVipLayoutFromNow = detailHorizontalSplatVipLayoutFromNow;
    this.detailHorizontalSplatVipLayoutFromNowValue = detailHorizontalSplatVipLayoutFromNowValue;
    this.detailHorizontalSplatVipLayoutPp = detailHorizontalSplatVipLayoutPp;
    this.detailHorizontalSplatVipLayoutSave = detailHorizontalSplatVipLayoutSave;
    this.dummyDiagonalLineToMatchNonVipAlignment = dummyDiagonalLineToMatchNonVipAlignment;
    this.dummyVipPriceLabelToMatchVipAlignment = dummyVipPriceLabelToMatchVipAlignment;
    this.imgOriginalpriceNewUi = imgOriginalpriceNewUi;
  }

  /**
   * Inflates under the given parent using whatever default DataBindingComponent DataBindingUtil
   * holds, which may be null if none was set. When attachToRoot is false, the parent only supplies
   * layout params.
   */
  @NonNull
  public static DealdetailSplatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. inflateInternal inflates R.layout.dealdetail_splat and returns
   * the binding the library created for its root, typed by the explicit type argument.
   */
  @NonNull
  @Deprecated
  public static DealdetailSplatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DealdetailSplatBinding>inflateInternal(inflater, R.layout.dealdetail_splat, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container until the caller adds the view somewhere.
   */
  @NonNull
  public static DealdetailSplatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like the parentless overload but takes a caller-supplied component. The null parent
   * and false attach are fixed here.
   */
  @NonNull
  @Deprecated
  public static DealdetailSplatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DealdetailSplatBinding>inflateInternal(inflater, R.layout.dealdetail_splat, null, false, component);
  }

  /**
   * Wraps a view already inflated from dealdetail_splat, using the default component.
   */
  public static DealdetailSplatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind returns a ViewDataBinding, hence the cast. Pass the root of a dealdetail_splat
   * tree so the library builds this layout's binding.
   */
  @Deprecated
  public static DealdetailSplatBinding bind(@NonNull View view, @Nullable Object component) {
    return (DealdetailSplatBinding)bind(component, view, R.layout.dealdetail_splat);
  }
}
