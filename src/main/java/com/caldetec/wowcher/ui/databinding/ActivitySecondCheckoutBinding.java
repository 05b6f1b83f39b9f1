/*
 * Typed holder for activity_second_checkout, whose only exposed view is a FrameLayout. The static
 * inflate and bind overloads all resolve to ViewDataBinding calls with this layout's id. The
 * non-deprecated overloads fill in DataBindingUtil's default component.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public abstract class ActivitySecondCheckoutBinding extends ViewDataBinding {
  /**
   * The subclass reads this from slot 0, so it is the layout's root view itself.
   */
  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Protected, so only the generated subclass builds it, after mapBindings has located the
   * FrameLayout.
   */
  protected ActivitySecondCheckoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
  }

  @NonNull
  public static ActivitySecondCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecondCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivitySecondCheckoutBinding>inflateInternal(inflater, R.layout.activity_second_checkout, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySecondCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecondCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySecondCheckoutBinding>inflateInternal(inflater, R.layout.activity_second_checkout, null, false, component);
  }

  public static ActivitySecondCheckoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecondCheckoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_second_checkout.
    return (ActivitySecondCheckoutBinding)bind(component, view, R.layout.activity_second_checkout);
  }
}
