/*
 * Abstract binding for cd_location_layout that holds references to its five views: an arrow image,
 * two relative layouts, the root linear layout and a frame layout. Callers get an instance through
 * inflate, for new views, or through bind, for an already inflated root. Each path ends in
 * ViewDataBinding with the layout id, and the shorter overloads substitute DataBindingUtil's
 * default component.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public abstract class CdLocationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLocationArrow;

  @NonNull
  public final RelativeLayout locationExpandableLyt;

  @NonNull
  public final LinearLayout locationLyt;

  @NonNull
  public final FrameLayout mapiewLyt;

  @NonNull
  public final RelativeLayout rellytLocation;

  /**
   * The view references are assigned once, in superclass parameter order, and _localFieldCount is
   * passed through to ViewDataBinding unchanged.
   */
  protected CdLocationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgLocationArrow, RelativeLayout locationExpandableLyt, LinearLayout locationLyt, FrameLayout mapiewLyt, RelativeLayout rellytLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLocationArrow = imgLocationArrow;
    this.locationExpandableLyt = locationExpandableLyt;
    this.locationLyt = locationLyt;
    this.mapiewLyt = mapiewLyt;
    this.rellytLocation = rellytLocation;
  }

  @NonNull
  public static CdLocationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null root is allowed. When it is given with attachToRoot false, the layout is measured
    // against it but not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CdLocationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Uses the cd_location_layout resource id so that the matching generated binding class is
    // created.
    return ViewDataBinding.<CdLocationLayoutBinding>inflateInternal(inflater, R.layout.cd_location_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CdLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parent-taking variant with no parent, which leaves the root detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CdLocationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always passes a null parent and false, so no layout params from a container are applied.
    return ViewDataBinding.<CdLocationLayoutBinding>inflateInternal(inflater, R.layout.cd_location_layout, null, false, component);
  }

  public static CdLocationLayoutBinding bind(@NonNull View view) {
    // Wraps an existing root instead of inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CdLocationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the inherited bind.
    return (CdLocationLayoutBinding)bind(component, view, R.layout.cd_location_layout);
  }
}
