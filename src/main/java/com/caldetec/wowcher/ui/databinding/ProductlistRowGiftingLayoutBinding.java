/*
 * Typed handle for the productlist_row_gifting_layout row, exposing seventeen views as public
 * final fields: name, badges, a radio button, price labels and values, nights, and a quantity
 * spinner with its container. The protected constructor stores them once, and the concrete
 * subclass supplies them. The static inflate overloads add the default component where none is
 * given and funnel into ViewDataBinding.inflateInternal with this layout's ID. The bind overloads
 * wrap a row view that already exists, for example one being reused.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.ObliqueStrikeTextView;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

public abstract class ProductlistRowGiftingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dealExlusiveBadge;

  @NonNull
  public final CustomBoldTextView friendlyNameTv;

  @NonNull
  public final LinearLayout lytVipExclusiveBadge;

  @NonNull
  public final CustomBoldTextView nightsLbl;

  @NonNull
  public final CustomRegularTextView nightsTv;

  @NonNull
  public final CustomBoldTextView nowLabelTv;

  @NonNull
  public final CustomSemiBoldTextView nowPriceTv;

  /**
   * Only the view reference is held; nothing in this class sets an adapter or a selection.
   */
  @NonNull
  public final Spinner quantitySpinner;

  /**
   * Container of quantityTv and quantitySpinner, kept as a field of its own.
   */
  @NonNull
  public final LinearLayout quantitySpinnerLay;

  @NonNull
  public final CustomBoldTextView quantityTv;

  @NonNull
  public final RadioButton radioButton;

  /**
   * The implementation fills this from slot 0, the root, so rootParent and getRoot() refer to the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootParent;

  @NonNull
  public final CustomBoldTextView saveLabelTv;

  @NonNull
  public final CustomSemiBoldTextView savePriceTv;

  @NonNull
  public final CustomBoldTextView txtChoose;

  @NonNull
  public final CustomBoldTextView wasLabelTv;

  @NonNull
  public final ObliqueStrikeTextView wasPriceTv;

  /**
   * Arguments are positional, so a subclass must pass views in exactly this order; two of the same
   * type swapped would compile and bind the wrong views.
   */
  protected ProductlistRowGiftingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView dealExlusiveBadge, CustomBoldTextView friendlyNameTv,
      LinearLayout lytVipExclusiveBadge, CustomBoldTextView nightsLbl,
      CustomRegularTextView nightsTv, CustomBoldTextView nowLabelTv,
      CustomSemiBoldTextView nowPriceTv, Spinner quantitySpinner,
      LinearLayout quantitySpinnerLay, CustomBoldTextView quantityTv, RadioButton radioButton,
      LinearLayout rootParent, CustomBoldTextView saveLabelTv, CustomSemiBoldTextView savePriceTv,
      CustomBoldTextView txtChoose, CustomBoldTextView wasLabelTv, ObliqueStrikeTextView wasPriceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dealExlusiveBadge = dealExlusiveBadge;
    this.friendlyNameTv = friendlyNameTv;
    this.lytVipExclusiveBadge = lytVipExclusiveBadge;
    this.nightsLbl = nightsLbl;
    this.nightsTv = nightsTv;
    this.nowLabelTv = nowLabelTv;
    this.nowPriceTv = nowPriceTv;
    this.quantitySpinner = quantitySpinner;
    this.quantitySpinnerLay = quantitySpinnerLay;
    this.quantityTv = quantityTv;
    this.radioButton = radioButton;
    this.rootParent = rootParent;
    this.saveLabelTv = saveLabelTv;
    this.savePriceTv = savePriceTv;
    this.txtChoose = txtChoose;
    this.wasLabelTv = wasLabelTv;
    this.wasPriceTv = wasPriceTv;
  }

  @NonNull
  public static ProductlistRowGiftingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.productlist_row_gifting_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ProductlistRowGiftingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root at once; a list adapter that adds rows itself passes
    // false.
    return ViewDataBinding.<ProductlistRowGiftingLayoutBinding>inflateInternal(inflater, R.layout.productlist_row_gifting_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProductlistRowGiftingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.productlist_row_gifting_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ProductlistRowGiftingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the row's layout parameters from the XML root are not applied.
    return ViewDataBinding.<ProductlistRowGiftingLayoutBinding>inflateInternal(inflater, R.layout.productlist_row_gifting_layout, null, false, component);
  }

  public static ProductlistRowGiftingLayoutBinding bind(@NonNull View view) {
    // Wraps an existing row view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ProductlistRowGiftingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from productlist_row_gifting_layout.
    return (ProductlistRowGiftingLayoutBinding)bind(component, view, R.layout.productlist_row_gifting_layout);
  }
}
