/*
 * Holds typed references to the three views of the deal_detail_most_popuplar_amenities layout: a
 * LinearLayout container, a RecyclerView list and a show-more text view. Callers get an instance
 * from one of the static inflate overloads, which inflate the layout and return the concrete
 * binding. They can also use bind, which attaches to a view tree already inflated from that
 * layout. The constructor fills the view fields once and they never change, so a maintainer can
 * hold on to them for the binding's lifetime.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

public abstract class DealDetailMostPopuplarAmenitiesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearMostpopularMain;

  @NonNull
  public final RecyclerView resViewMostpopularAmenities;

  @NonNull
  public final CustomSemiBoldTextView txtMostpopularAmenitiesShowmore;

  /**
   * Only the concrete subclass calls this, passing the views it found in the inflated tree. The
   * local field count goes straight to ViewDataBinding and sets how many observable fields it
   * tracks.
   */
  protected DealDetailMostPopuplarAmenitiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearMostpopularMain,
      RecyclerView resViewMostpopularAmenities, CustomSemiBoldTextView txtMostpopularAmenitiesShowmore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearMostpopularMain = linearMostpopularMain;
    this.resViewMostpopularAmenities = resViewMostpopularAmenities;
    this.txtMostpopularAmenitiesShowmore = txtMostpopularAmenitiesShowmore;
  }

  @NonNull
  public static DealDetailMostPopuplarAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. With attachToRoot true the inflated view is
    // added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DealDetailMostPopuplarAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the layout resource, creates the concrete binding registered for it
    // and casts the result to this type.
    return ViewDataBinding.<DealDetailMostPopuplarAmenitiesBinding>inflateInternal(inflater, R.layout.deal_detail_most_popuplar_amenities, root, attachToRoot, component);
  }

  @NonNull
  public static DealDetailMostPopuplarAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DealDetailMostPopuplarAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view carries no parent
    // layout parameters and the caller must add it to a hierarchy.
    return ViewDataBinding.<DealDetailMostPopuplarAmenitiesBinding>inflateInternal(inflater, R.layout.deal_detail_most_popuplar_amenities, null, false, component);
  }

  public static DealDetailMostPopuplarAmenitiesBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from this layout. If a binding already exists
    // for that view it is returned instead of a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealDetailMostPopuplarAmenitiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DealDetailMostPopuplarAmenitiesBinding)bind(component, view, R.layout.deal_detail_most_popuplar_amenities);
  }
}
