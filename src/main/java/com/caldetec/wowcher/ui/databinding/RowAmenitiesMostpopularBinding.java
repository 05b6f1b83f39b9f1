/*
 * Declares the typed handle for a row_amenities_mostpopular row, which exposes a category image
 * and a category label. Each inflate overload reaches inflateInternal with that layout resource.
 * The bind overloads wrap an already inflated row. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), and the concrete subclass fills both fields through the
 * protected constructor in the order image, then text.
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

public abstract class RowAmenitiesMostpopularBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCatImg;

  @NonNull
  public final CustomSemiBoldTextView txtAmenitiesCategory;

  protected RowAmenitiesMostpopularBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgCatImg, CustomSemiBoldTextView txtAmenitiesCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both views are assigned once here and the fields never change afterwards.
    this.imgCatImg = imgCatImg;
    this.txtAmenitiesCategory = txtAmenitiesCategory;
  }

  @NonNull
  public static RowAmenitiesMostpopularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form so the default component is chosen in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAmenitiesMostpopularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null parent sizes the row's layout parameters; attachToRoot true also adds the row to
    // it.
    return ViewDataBinding.<RowAmenitiesMostpopularBinding>inflateInternal(inflater, R.layout.row_amenities_mostpopular, root, attachToRoot, component);
  }

  @NonNull
  public static RowAmenitiesMostpopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAmenitiesMostpopularBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the root's layout_ attributes are ignored and the row comes back
    // unattached.
    return ViewDataBinding.<RowAmenitiesMostpopularBinding>inflateInternal(inflater, R.layout.row_amenities_mostpopular, null, false, component);
  }

  public static RowAmenitiesMostpopularBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowAmenitiesMostpopularBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from row_amenities_mostpopular, whose id is passed to
    // pick the binding.
    return (RowAmenitiesMostpopularBinding)bind(component, view, R.layout.row_amenities_mostpopular);
  }
}
