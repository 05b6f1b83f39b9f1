/*
 * Declares the binding for click_and_collect_redemption_layout, exposing the accept button text
 * view and the root LinearLayout clickAndCollectMsg as final fields that the constructor assigns
 * once. Callers get an instance either by inflating the layout through a static inflate overload
 * or by wrapping an already inflated view with bind. Each overload without a component argument
 * forwards DataBindingUtil's default component to its deprecated counterpart, which hands the work
 * to ViewDataBinding. The layout declares no bindable variables, so the class serves only as typed
 * access to these two views.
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
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class ClickAndCollectRedemptionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CustomRegularTextView btnAcceptClickCollect;

  @NonNull
  public final LinearLayout clickAndCollectMsg;

  protected ClickAndCollectRedemptionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomRegularTextView btnAcceptClickCollect,
      LinearLayout clickAndCollectMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAcceptClickCollect = btnAcceptClickCollect;
    this.clickAndCollectMsg = clickAndCollectMsg;
  }

  @NonNull
  public static ClickAndCollectRedemptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClickAndCollectRedemptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params for the new root, and root may be null.
    return ViewDataBinding.<ClickAndCollectRedemptionLayoutBinding>inflateInternal(inflater, R.layout.click_and_collect_redemption_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ClickAndCollectRedemptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClickAndCollectRedemptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ClickAndCollectRedemptionLayoutBinding>inflateInternal(inflater, R.layout.click_and_collect_redemption_layout, null, false, component);
  }

  public static ClickAndCollectRedemptionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClickAndCollectRedemptionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from click_and_collect_redemption_layout,
    // since that layout id picks which binding class the library builds for the view.
    return (ClickAndCollectRedemptionLayoutBinding)bind(component, view, R.layout.click_and_collect_redemption_layout);
  }
}
