/*
 * Declares the typed handle for a row_amenities_sub row, whose only exposed view is the
 * subcategory text. The inflate overloads all end in inflateInternal with that layout. The bind
 * overloads wrap a row that is already inflated, and the forms without a component use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the text view through the
 * protected constructor.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class RowAmenitiesSubBinding extends ViewDataBinding {
  @NonNull
  public final CustomRegularTextView txtAmenitiesSubcategory;

  protected RowAmenitiesSubBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomRegularTextView txtAmenitiesSubcategory) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once; the field stays fixed for the life of the binding.
    this.txtAmenitiesSubcategory = txtAmenitiesSubcategory;
  }

  @NonNull
  public static RowAmenitiesSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates so that the default component is chosen in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAmenitiesSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null parent sizes the row's layout parameters; attachToRoot true also adds the row to
    // that parent.
    return ViewDataBinding.<RowAmenitiesSubBinding>inflateInternal(inflater, R.layout.row_amenities_sub, root, attachToRoot, component);
  }

  @NonNull
  public static RowAmenitiesSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAmenitiesSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_ attributes are ignored and the returned view is
    // unattached.
    return ViewDataBinding.<RowAmenitiesSubBinding>inflateInternal(inflater, R.layout.row_amenities_sub, null, false, component);
  }

  public static RowAmenitiesSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowAmenitiesSubBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding, and the cast assumes the view came from row_amenities_sub.
    return (RowAmenitiesSubBinding)bind(component, view, R.layout.row_amenities_sub);
  }
}
