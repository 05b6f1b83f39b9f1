/*
 * Holds public final references to the views of item_main_filter_list, set once by the
 * constructor. An instance comes from inflate, which hands the layout id to
 * ViewDataBinding.inflateInternal, or from bind on a view already inflated from that layout. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one, so both paths end in the same library call with the same layout id.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;
import com.caldetec.wowcher.util.RangeSeekBarDynamic;

public abstract class ItemMainFilterListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExpandCollapse;

  @NonNull
  public final LinearLayout lnHeader;

  @NonNull
  public final LinearLayout lnValues;

  @NonNull
  public final RangeSeekBarDynamic rangeSeekBarTextColorWithCode;

  /**
   * A RecyclerView shows no items until the caller gives it a layout manager and an adapter;
   * holding the reference sets neither.
   */
  @NonNull
  public final RecyclerView rvSubFilters;

  @NonNull
  public final CustomBoldTextView txtFilterName;

  @NonNull
  public final CustomSemiBoldTextView txtShowMore;

  @NonNull
  public final View viewDevider;

  /**
   * _localFieldCount sets how many observable slots the base class tracks; the view arguments are
   * stored by position, so a subclass must pass them in this exact order.
   */
  protected ItemMainFilterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivExpandCollapse, LinearLayout lnHeader, LinearLayout lnValues,
      RangeSeekBarDynamic rangeSeekBarTextColorWithCode, RecyclerView rvSubFilters,
      CustomBoldTextView txtFilterName, CustomSemiBoldTextView txtShowMore, View viewDevider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExpandCollapse = ivExpandCollapse;
    this.lnHeader = lnHeader;
    this.lnValues = lnValues;
    this.rangeSeekBarTextColorWithCode = rangeSeekBarTextColorWithCode;
    this.rvSubFilters = rvSubFilters;
    this.txtFilterName = txtFilterName;
    this.txtShowMore = txtShowMore;
    this.viewDevider = viewDevider;
  }

  @NonNull
  public static ItemMainFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when given, supplies layout params for the inflated view even if attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so each inflate path produces the item_main_filter_list tree.
    return ViewDataBinding.<ItemMainFilterListBinding>inflateInternal(inflater, R.layout.item_main_filter_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params; the caller adds
    // it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMainFilterListBinding>inflateInternal(inflater, R.layout.item_main_filter_list, null, false, component);
  }

  /**
   * The view must have been inflated from item_main_filter_list, the layout id checked by the
   * overload below.
   */
  public static ItemMainFilterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainFilterListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the cast.
    return (ItemMainFilterListBinding)bind(component, view, R.layout.item_main_filter_list);
  }
}
