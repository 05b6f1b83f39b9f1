/*
 * Gives typed access to the views of the productlist_row_layout row: a date block (check-in,
 * check-out, nights), a was/save/now price block, a quantity spinner, a radio button and badge
 * views. Callers obtain an instance only through the static inflate or bind methods, which hand
 * the layout id to ViewDataBinding; the concrete subclass locates each view and passes it to the
 * protected constructor. Each view reference is final and set once during construction, so it
 * stays tied to the view tree that was inflated or bound.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

/**
 * Abstract so that the layout-specific subclass can do the view lookup and dirty-flag bookkeeping
 * while callers program against this type.
 */
public abstract class ProductlistRowLayoutBinding extends ViewDataBinding {
  /**
   * Every view field is marked NonNull and final, so code holding a binding can touch the views
   * directly without null checks or fear of reassignment.
   */
  @NonNull
  public final CustomBoldTextView checkinDateLbl;

  @NonNull
  public final CustomRegularTextView checkinDateTv;

  @NonNull
  public final CustomBoldTextView checkoutDateLbl;

  @NonNull
  public final CustomRegularTextView checkoutDateTv;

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
  public final RelativeLayout nowLay;

  @NonNull
  public final CustomBoldTextView nowPriceTv;

  @NonNull
  public final Spinner quantitySpinner;

  @NonNull
  public final LinearLayout quantitySpinnerLay;

  @NonNull
  public final CustomBoldTextView quantityTv;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final LinearLayout rootParent;

  @NonNull
  public final CustomBoldTextView saveLabelTv;

  @NonNull
  public final RelativeLayout saveLay;

  @NonNull
  public final CustomRegularTextView savePriceTv;

  @NonNull
  public final CustomBoldTextView wasLabelTv;

  @NonNull
  public final RelativeLayout wasLay;

  @NonNull
  public final CustomRegularTextView wasPriceTv;

  /**
   * Container that groups the was, save and now price sections (wasLay, saveLay, nowLay) of the
   * row.
   */
  @NonNull
  public final LinearLayout wassavenowLay;

  /**
   * The subclass supplies every view in exactly this parameter order, so adding or reordering a
   * parameter here must be mirrored in the subclass's casts of the bindings array or views will
   * land in the wrong fields.
   */
  protected ProductlistRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomBoldTextView checkinDateLbl, CustomRegularTextView checkinDateTv,
      CustomBoldTextView checkoutDateLbl, CustomRegularTextView checkoutDateTv,
      ImageView dealExlusiveBadge, CustomBoldTextView friendlyNameTv,
      LinearLayout lytVipExclusiveBadge, CustomBoldTextView nightsLbl,
      CustomRegularTextView nightsTv, CustomBoldTextView nowLabelTv, RelativeLayout nowLay,
      CustomBoldTextView nowPriceTv, Spinner quantitySpinner, LinearLayout quantitySpinnerLay,
      CustomBoldTextView quantityTv, RadioButton radioButton, LinearLayout rootParent,
      CustomBoldTextView saveLabelTv, RelativeLayout saveLay, CustomRegularTextView savePriceTv,
      CustomBoldTextView wasLabelTv, RelativeLayout wasLay, CustomRegularTextView wasPriceTv,
      LinearLayout wassavenowLay) {
    // The superclass records the root view, the binding component and the number of observable
    // fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkinDateLbl = checkinDateLbl;
    this.checkinDateTv = checkinDateTv;
    this.checkoutDateLbl = checkoutDateLbl;
    this.checkoutDateTv = checkoutDateTv;
    this.dealExlusiveBadge = dealExlusiveBadge;
    this.friendlyNameTv = friendlyNameTv;
    this.lytVipExclusiveBadge = lytVipExclusiveBadge;
    this.nightsLbl = nightsLbl;
    this.nightsTv = nightsTv;
    this.nowLabelTv = nowLabelTv;
    this.nowLay = nowLay;
    this.nowPriceTv = nowPriceTv;
    this.quantitySpinner = quantitySpinner;
    this.quantitySpinnerLay = quantitySpinnerLay;
    this.quantityTv = quantityTv;
    this.radioButton = radioButton;
    this.rootParent = rootParent;
    this.saveLabelTv = saveLabelTv;
    this.saveLay = saveLay;
    this.savePriceTv = savePriceTv;
    this.wasLabelTv = wasLabelTv;
    this.wasLay = wasLay;
    this.wasPriceTv = wasPriceTv;
    this.wassavenowLay = wassavenowLay;
  }

  /**
   * Uses the default binding component, so this overload suits callers that have not registered a
   * custom DataBindingComponent.
   */
  @NonNull
  public static ProductlistRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.productlist_row_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ProductlistRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates productlist_row_layout into root, attaching it only when attachToRoot is true;
    // passing a null root with false yields a detached row whose layout params are not resolved
    // against a parent.
    return ViewDataBinding.<ProductlistRowLayoutBinding>inflateInternal(inflater, R.layout.productlist_row_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, which leaves the caller to add the returned root
   * view to a hierarchy.
   */
  @NonNull
  public static ProductlistRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.productlist_row_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ProductlistRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument path with a null parent and attachToRoot false.
    return ViewDataBinding.<ProductlistRowLayoutBinding>inflateInternal(inflater, R.layout.productlist_row_layout, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating a new one, again using the default binding
   * component.
   */
  public static ProductlistRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ProductlistRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from productlist_row_layout; the layout id is passed
    // so the lookup resolves to this binding type.
    return (ProductlistRowLayoutBinding)bind(component, view, R.layout.productlist_row_layout);
  }
}
