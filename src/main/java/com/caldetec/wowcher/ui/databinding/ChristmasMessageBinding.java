/*
 * Gives typed access to the christmas_message layout and exposes one child view, locationLyt. The
 * static inflate overloads build the tree from R.layout.christmas_message, either detached or
 * under a parent, while bind wraps a tree that already exists. Both routes go through
 * ViewDataBinding, which creates the concrete subclass, and that subclass passes the views it
 * found into the protected constructor.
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

import com.caldetec.wowcher.ui.R;

public abstract class ChristmasMessageBinding extends ViewDataBinding {
  /**
   * Set once in the constructor to the view the subclass found by its id.
   */
  @NonNull
  public final LinearLayout locationLyt;

  protected ChristmasMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout locationLyt) {
    // The super call must come first, because Java requires it before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.locationLyt = locationLyt;
  }

  @NonNull
  public static ChristmasMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent, so any component installed app-wide is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChristmasMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout params; if true, the inflated tree is
    // also added to root.
    return ViewDataBinding.<ChristmasMessageBinding>inflateInternal(inflater, R.layout.christmas_message, root, attachToRoot, component);
  }

  @NonNull
  public static ChristmasMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChristmasMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the tree unattached and without parent-derived
    // layout params.
    return ViewDataBinding.<ChristmasMessageBinding>inflateInternal(inflater, R.layout.christmas_message, null, false, component);
  }

  public static ChristmasMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChristmasMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root inflated from christmas_message, because the library selects the
    // binding class by R.layout.christmas_message.
    return (ChristmasMessageBinding)bind(component, view, R.layout.christmas_message);
  }
}
