/*
 * Declares the amenities section's binding type: an ImageView, two LinearLayouts, a RecyclerView
 * and a CustomRegularTextView, all held in final fields that the protected constructor sets once.
 * The static inflate overloads build the views from R.layout.deal_detail_main_amenities_layout,
 * and those without a component supply DataBindingUtil's default. The bind overloads attach the
 * binding to a view already inflated from that layout.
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
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class DealDetailMainAmenitiesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTodaysdealdetailAmenitiesArrow;

  @NonNull
  public final LinearLayout linearAmenitiesMain;

  @NonNull
  public final LinearLayout linearAmenitiesTitle;

  /**
   * Nothing in this binding sets an adapter on the RecyclerView, so whoever holds the binding
   * supplies one.
   */
  @NonNull
  public final RecyclerView resViewAmenities;

  @NonNull
  public final CustomRegularTextView txtShowMoreAmenities;

  /**
   * Parameters arrive in field-name order, not layout order. The subclass must pass each view in
   * the matching position. Two parameters share the LinearLayout type, so a swap between them
   * would still compile.
   */
  protected DealDetailMainAmenitiesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgTodaysdealdetailAmenitiesArrow, LinearLayout linearAmenitiesMain, LinearLayout linearAmenitiesTitle, RecyclerView resViewAmenities, CustomRegularTextView txtShowMoreAmenities) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTodaysdealdetailAmenitiesArrow = imgTodaysdealdetailAmenitiesArrow;
    this.linearAmenitiesMain = linearAmenitiesMain;
    this.linearAmenitiesTitle = linearAmenitiesTitle;
    this.resViewAmenities = resViewAmenities;
    this.txtShowMoreAmenities = txtShowMoreAmenities;
  }

  @NonNull
  public static DealDetailMainAmenitiesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so callers need not pass one, then defers to
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailMainAmenitiesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DealDetailMainAmenitiesLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_main_amenities_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DealDetailMainAmenitiesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailMainAmenitiesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the root comes back unattached and has no parent to resolve
    // its layout params against.
    return ViewDataBinding.<DealDetailMainAmenitiesLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_main_amenities_layout, null, false, component);
  }

  public static DealDetailMainAmenitiesLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealDetailMainAmenitiesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DealDetailMainAmenitiesLayoutBinding)bind(component, view, R.layout.deal_detail_main_amenities_layout);
  }
}
