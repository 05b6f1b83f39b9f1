/*
 * Typed view holder for the activity_redemption_flow layout. Its fields expose the root
 * RelativeLayout, a toolbar with a status bar view and a business-name text view, a content
 * container, and the bindings of two included layouts. Callers get an instance through the static
 * inflate or bind methods, which all pass this layout's id to ViewDataBinding. The concrete
 * subclass then fills the fields from the inflated tree.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class ActivityRedemptionFlowBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout frameContainer;

  @NonNull
  public final RelativeLayout lytRedemptionMain;

  @NonNull
  public final LinearLayout redeemToolbar;

  /**
   * A nested binding rather than a View, so the included layout's own views are reached through
   * that binding's fields.
   */
  @NonNull
  public final RedemptionBottomNavigationBinding redemptionBottomNavigation;

  @NonNull
  public final RedemptionStagesBinding redemptionStages;

  @NonNull
  public final View statusBar;

  @NonNull
  public final CustomRegularTextView txtBusinessName;

  /**
   * Protected so only a generated subclass can build it. That subclass supplies each argument by
   * position from its bindings array, so the parameter order here must match it.
   */
  protected ActivityRedemptionFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout frameContainer, RelativeLayout lytRedemptionMain, LinearLayout redeemToolbar,
      RedemptionBottomNavigationBinding redemptionBottomNavigation,
      RedemptionStagesBinding redemptionStages, View statusBar, CustomRegularTextView txtBusinessName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.lytRedemptionMain = lytRedemptionMain;
    this.redeemToolbar = redeemToolbar;
    this.redemptionBottomNavigation = redemptionBottomNavigation;
    this.redemptionStages = redemptionStages;
    this.statusBar = statusBar;
    this.txtBusinessName = txtBusinessName;
  }

  @NonNull
  public static ActivityRedemptionFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one was
    // set there.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRedemptionFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityRedemptionFlowBinding>inflateInternal(inflater, R.layout.activity_redemption_flow, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityRedemptionFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRedemptionFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRedemptionFlowBinding>inflateInternal(inflater, R.layout.activity_redemption_flow, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_redemption_flow instead of inflating a new
   * one.
   */
  public static ActivityRedemptionFlowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRedemptionFlowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRedemptionFlowBinding)bind(component, view, R.layout.activity_redemption_flow);
  }
}
