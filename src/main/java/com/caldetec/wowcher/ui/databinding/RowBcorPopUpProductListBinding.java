/*
 * Declares the typed handle for a row_bcor_pop_up_product_list row. It exposes a title, was, save
 * and now labels with their values, a quantity container with its Spinner, a choose label and the
 * root LinearLayout. The inflate overloads all end in inflateInternal with that layout, and the
 * bind overloads wrap an inflated row. The forms without a component use
 * DataBindingUtil.getDefaultComponent(). RowBcorPopUpProductListBindingImpl fills every field
 * through the protected constructor, passing the root in as rootLayout.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.ObliqueStrikeTextView;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

public abstract class RowBcorPopUpProductListBinding extends ViewDataBinding {
  @NonNull
  public final CustomBoldTextView bcorNowTitle;

  @NonNull
  public final CustomSemiBoldTextView bcorNowValue;

  @NonNull
  public final CustomBoldTextView bcorSaveTitle;

  @NonNull
  public final CustomSemiBoldTextView bcorSaveValue;

  @NonNull
  public final CustomBoldTextView bcorWasTitle;

  /**
   * An ObliqueStrikeTextView rather than one of the custom text views used for the other labels.
   */
  @NonNull
  public final ObliqueStrikeTextView bcorWasValue;

  @NonNull
  public final CustomBoldTextView dialogBcorTitle;

  /**
   * The container around quantitySpinner; both are exposed so each can be reached separately.
   */
  @NonNull
  public final LinearLayout quantityLayout;

  @NonNull
  public final Spinner quantitySpinner;

  /**
   * Set from slot 0 of the mapped array, so this field is the row's root view itself.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CustomBoldTextView txtChoose;

  /**
   * The parameter order here fixes the order of bindings[] indices in the subclass, for example
   * bcorNowTitle first from bindings[6] and rootLayout tenth from bindings[0].
   */
  protected RowBcorPopUpProductListBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomBoldTextView bcorNowTitle, CustomSemiBoldTextView bcorNowValue, CustomBoldTextView bcorSaveTitle, CustomSemiBoldTextView bcorSaveValue, CustomBoldTextView bcorWasTitle, ObliqueStrikeTextView bcorWasValue, CustomBoldTextView dialogBcorTitle, LinearLayout quantityLayout, Spinner quantitySpinner, LinearLayout rootLayout, CustomBoldTextView txtChoose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bcorNowTitle = bcorNowTitle;
    this.bcorNowValue = bcorNowValue;
    this.bcorSaveTitle = bcorSaveTitle;
    this.bcorSaveValue = bcorSaveValue;
    this.bcorWasTitle = bcorWasTitle;
    this.bcorWasValue = bcorWasValue;
    this.dialogBcorTitle = dialogBcorTitle;
    this.quantityLayout = quantityLayout;
    this.quantitySpinner = quantitySpinner;
    this.rootLayout = rootLayout;
    this.txtChoose = txtChoose;
  }

  @NonNull
  public static RowBcorPopUpProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates so that the default component is chosen in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBcorPopUpProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null parent sizes the row's layout parameters; attachToRoot true also adds the row to
    // it.
    return ViewDataBinding.<RowBcorPopUpProductListBinding>inflateInternal(inflater, R.layout.row_bcor_pop_up_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static RowBcorPopUpProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBcorPopUpProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the root's layout_ attributes are ignored and the row is left unattached.
    return ViewDataBinding.<RowBcorPopUpProductListBinding>inflateInternal(inflater, R.layout.row_bcor_pop_up_product_list, null, false, component);
  }

  public static RowBcorPopUpProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowBcorPopUpProductListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the matching binding, and the cast assumes the view came from
    // row_bcor_pop_up_product_list.
    return (RowBcorPopUpProductListBinding)bind(component, view, R.layout.row_bcor_pop_up_product_list);
  }
}
