/*
 * Gives typed access to the location primer layout. Its fields hold a close image, an image, a
 * scrolling content area, title and description texts, three primer texts, and an action area with
 * allow and not-now controls. The constructor sets each field once from views a subclass locates.
 * The inflate methods create a tree from R.layout.location_primer_layout, and the bind methods
 * wrap an existing one. Overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads that take one.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularFontTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class LocationPrimerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionButtonLayout;

  /**
   * This control is a RelativeLayout rather than a button widget, so a click listener set on it
   * applies to the whole container.
   */
  @NonNull
  public final RelativeLayout btnAllowLocationPermission;

  @NonNull
  public final CustomBoldTextView btnNotNow;

  @NonNull
  public final ImageView close;

  /**
   * A NestedScrollView, which can sit inside another scrolling parent.
   */
  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomRegularFontTextView locationPrimerText1;

  @NonNull
  public final CustomRegularFontTextView locationPrimerText2;

  @NonNull
  public final CustomRegularFontTextView locationPrimerText3;

  @NonNull
  public final CustomRegularTextView tvDescription;

  @NonNull
  public final CustomBoldTextView tvTitle;

  /**
   * The eleven view parameters come in alphabetical field order, and a subclass must pass them in
   * that order. _localFieldCount is the number of observable fields the base class watches.
   */
  protected LocationPrimerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionButtonLayout, RelativeLayout btnAllowLocationPermission,
      CustomBoldTextView btnNotNow, ImageView close, NestedScrollView contentLayout,
      ImageView image, CustomRegularFontTextView locationPrimerText1,
      CustomRegularFontTextView locationPrimerText2, CustomRegularFontTextView locationPrimerText3,
      CustomRegularTextView tvDescription, CustomBoldTextView tvTitle) {
    // The base class is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonLayout = actionButtonLayout;
    this.btnAllowLocationPermission = btnAllowLocationPermission;
    this.btnNotNow = btnNotNow;
    this.close = close;
    this.contentLayout = contentLayout;
    this.image = image;
    this.locationPrimerText1 = locationPrimerText1;
    this.locationPrimerText2 = locationPrimerText2;
    this.locationPrimerText3 = locationPrimerText3;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LocationPrimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root; when false, root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationPrimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id given to inflateInternal selects the binding class it returns.
    return ViewDataBinding.<LocationPrimerLayoutBinding>inflateInternal(inflater, R.layout.location_primer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LocationPrimerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationPrimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false gives a detached view, which the caller then places itself.
    return ViewDataBinding.<LocationPrimerLayoutBinding>inflateInternal(inflater, R.layout.location_primer_layout, null, false, component);
  }

  public static LocationPrimerLayoutBinding bind(@NonNull View view) {
    // Fills in the default component before delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationPrimerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from location_primer_layout, because the base bind resolves
    // the binding class by that layout id.
    return (LocationPrimerLayoutBinding)bind(component, view, R.layout.location_primer_layout);
  }
}
