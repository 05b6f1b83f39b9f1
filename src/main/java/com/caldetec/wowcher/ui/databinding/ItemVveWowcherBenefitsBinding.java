/*
 * Gives typed, non-null access to the six views of the item_vve_wowcher_benefits layout: product
 * name, extend-validity text, divider line, price, and a checkbox inside its own container. A
 * concrete subclass looks the views up and passes them to the protected constructor, which only
 * stores them. Static inflate methods create a new view tree from the layout resource and bind
 * wraps one that already exists; overloads without a component use DataBindingUtil's default.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class ItemVveWowcherBenefitsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final RelativeLayout layoutCheckbox;

  @NonNull
  public final View line;

  @NonNull
  public final CustomBoldTextView txtExtendValidity;

  @NonNull
  public final CustomBoldTextView txtPrice;

  @NonNull
  public final CustomRegularTextView txtProductName;

  /**
   * _localFieldCount sizes change tracking in the base class; the subclass passes 0 since nothing
   * here is observed.
   */
  protected ItemVveWowcherBenefitsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox checkbox, RelativeLayout layoutCheckbox, View line,
      CustomBoldTextView txtExtendValidity, CustomBoldTextView txtPrice,
      CustomRegularTextView txtProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.layoutCheckbox = layoutCheckbox;
    this.line = line;
    this.txtExtendValidity = txtExtendValidity;
    this.txtPrice = txtPrice;
    this.txtProductName = txtProductName;
  }

  /**
   * Delegates with the default component to the overload that passes no parent, giving a detached
   * tree.
   */
  @NonNull
  public static ItemVveWowcherBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root lets the inflater apply the XML root's layout parameters; attachToRoot true
   * also adds the tree to it.
   */
  @NonNull
  public static ItemVveWowcherBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVveWowcherBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVveWowcherBenefitsBinding>inflateInternal(inflater, com.caldetec.wowcher.ui.R.layout.item_vve_wowcher_benefits, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemVveWowcherBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root null and attachToRoot false: the tree stays detached and its root layout parameters are
    // dropped.
    return ViewDataBinding.<ItemVveWowcherBenefitsBinding>inflateInternal(inflater, com.caldetec.wowcher.ui.R.layout.item_vve_wowcher_benefits, null, false, component);
  }

  /**
   * For a tree already inflated from item_vve_wowcher_benefits elsewhere.
   */
  public static ItemVveWowcherBenefitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVveWowcherBenefitsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looked up by this layout's id and cast down to this type.
    return (ItemVveWowcherBenefitsBinding)bind(component, view, com.caldetec.wowcher.ui.R.layout.item_vve_wowcher_benefits);
  }
}
