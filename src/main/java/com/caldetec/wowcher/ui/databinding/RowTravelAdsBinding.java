/*
 * Gives typed access to the image and category text views of row_travel_ads, a layout that
 * declares no binding variables. Instances come from the inflate overloads for new rows, or from
 * bind for a view inflated from that layout. The two final fields are set once by the constructor,
 * and callers then fill the views directly.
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

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

public abstract class RowTravelAdsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCatImg;
  @NonNull
  public final CustomSemiBoldTextView txtAmenitiesCategory;

  /**
   * The image comes before the text; a subclass must pass the views in this order.
   */
  protected RowTravelAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCatImg, CustomSemiBoldTextView txtAmenitiesCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCatImg = imgCatImg;
    this.txtAmenitiesCategory = txtAmenitiesCategory;
  }

  /**
   * Uses the default component. When attachToRoot is true the row is added to root; otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static RowTravelAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowTravelAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return RowTravelAdsBinding without a cast.
    return ViewDataBinding.<RowTravelAdsBinding>inflateInternal(inflater, R.layout.row_travel_ads, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row has no container layout parameters until it is added to
   * one.
   */
  @NonNull
  public static RowTravelAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowTravelAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowTravelAdsBinding>inflateInternal(inflater, R.layout.row_travel_ads, null, false, component);
  }

  /**
   * The view must come from row_travel_ads, because the result is cast to this binding type.
   */
  public static RowTravelAdsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowTravelAdsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RowTravelAdsBinding) ViewDataBinding.bind(component, view, R.layout.row_travel_ads);
  }
}
