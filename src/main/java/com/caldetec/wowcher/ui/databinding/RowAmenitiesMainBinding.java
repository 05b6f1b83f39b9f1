/*
 * Declares the typed handle for one row_amenities_main row: a category image, a category label and
 * a nested RecyclerView, resViewAmenitiesSub. The static inflate overloads all end in
 * inflateInternal with that layout resource, and the bind overloads wrap a row that is already
 * inflated. The overloads without a component use DataBindingUtil.getDefaultComponent(). The
 * concrete subclass passes the found views through the protected constructor.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

public abstract class RowAmenitiesMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCatImg;

  @NonNull
  public final RecyclerView resViewAmenitiesSub;

  @NonNull
  public final CustomSemiBoldTextView txtAmenitiesCategory;

  /**
   * Views arrive in the fixed order image, recycler, then text, and are assigned once.
   */
  protected RowAmenitiesMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgCatImg, RecyclerView resViewAmenitiesSub, CustomSemiBoldTextView txtAmenitiesCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCatImg = imgCatImg;
    this.resViewAmenitiesSub = resViewAmenitiesSub;
    this.txtAmenitiesCategory = txtAmenitiesCategory;
  }

  @NonNull
  public static RowAmenitiesMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // For a RecyclerView row the caller usually passes the parent with attachToRoot false, since
    // the RecyclerView attaches the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAmenitiesMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent, when given, sizes the row's layout parameters even if it is not attached.
    return ViewDataBinding.<RowAmenitiesMainBinding>inflateInternal(inflater, R.layout.row_amenities_main, root, attachToRoot, component);
  }

  @NonNull
  public static RowAmenitiesMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAmenitiesMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the row root's layout_ attributes are ignored and the view is returned
    // unattached.
    return ViewDataBinding.<RowAmenitiesMainBinding>inflateInternal(inflater, R.layout.row_amenities_main, null, false, component);
  }

  public static RowAmenitiesMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowAmenitiesMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the matching binding, and the cast assumes the view came from
    // row_amenities_main.
    return (RowAmenitiesMainBinding)bind(component, view, R.layout.row_amenities_main);
  }
}
