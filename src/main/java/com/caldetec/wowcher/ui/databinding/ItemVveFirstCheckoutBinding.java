/*
 * Gives typed, non-null access to the eight views of the item_vve_first_checkout layout: deal
 * image, title, extend-date text, quantity spinner and label, subtotal and its label, and the add
 * text. A concrete subclass looks the views up and passes them to the protected constructor, which
 * only stores them. Static inflate methods create a fresh view tree from the layout resource and
 * bind wraps an existing one; the overloads without a component fill in DataBindingUtil's default
 * component and delegate.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class ItemVveFirstCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDeal;

  @NonNull
  public final Spinner quantitySpinner;

  @NonNull
  public final CustomBoldTextView txtAdd;

  @NonNull
  public final CustomBoldTextView txtExtendDate;

  @NonNull
  public final CustomBoldTextView txtQuantiyLbl;

  @NonNull
  public final CustomRegularTextView txtSubtotal;

  @NonNull
  public final CustomBoldTextView txtSubtotalLbl;

  @NonNull
  public final CustomRegularTextView txtTitle;

  /**
   * _localFieldCount sizes change tracking in the base class; the subclass passes 0 because
   * nothing in this layout is observed.
   */
  protected ItemVveFirstCheckoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgDeal, Spinner quantitySpinner,
      CustomBoldTextView txtAdd, CustomBoldTextView txtExtendDate,
      CustomBoldTextView txtQuantiyLbl, CustomRegularTextView txtSubtotal,
      CustomBoldTextView txtSubtotalLbl, CustomRegularTextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDeal = imgDeal;
    this.quantitySpinner = quantitySpinner;
    this.txtAdd = txtAdd;
    this.txtExtendDate = txtExtendDate;
    this.txtQuantiyLbl = txtQuantiyLbl;
    this.txtSubtotal = txtSubtotal;
    this.txtSubtotalLbl = txtSubtotalLbl;
    this.txtTitle = txtTitle;
  }

  /**
   * Delegates with the default component to the overload that passes no parent, giving a detached
   * tree.
   */
  @NonNull
  public static ItemVveFirstCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root lets the inflater apply the XML root's layout parameters; attachToRoot true
   * also adds the tree to that parent.
   */
  @NonNull
  public static ItemVveFirstCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVveFirstCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVveFirstCheckoutBinding>inflateInternal(inflater, com.caldetec.wowcher.ui.R.layout.item_vve_first_checkout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemVveFirstCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root null and attachToRoot false: the tree is detached and the root's layout parameters from
    // the XML are dropped.
    return ViewDataBinding.<ItemVveFirstCheckoutBinding>inflateInternal(inflater, com.caldetec.wowcher.ui.R.layout.item_vve_first_checkout, null, false, component);
  }

  /**
   * For a tree already inflated from item_vve_first_checkout by other means.
   */
  public static ItemVveFirstCheckoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVveFirstCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looked up by this layout's id and cast down to this type.
    return (ItemVveFirstCheckoutBinding)bind(component, view, com.caldetec.wowcher.ui.R.layout.item_vve_first_checkout);
  }
}
