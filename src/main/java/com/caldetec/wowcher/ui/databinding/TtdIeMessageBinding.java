/*
 * Declares the typed handle for the ttd_ie_message layout, which exposes a browseToWowcherBtn text
 * view and a ttdMessageClose image. Every inflate overload ends in inflateInternal with that
 * layout resource. The bind overloads wrap a view that is already inflated, and the forms without
 * a component fill in DataBindingUtil.getDefaultComponent(). A subclass supplies both views
 * through the protected constructor.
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
import com.caldetec.wowcher.util.CustomBoldTextView;

public abstract class TtdIeMessageBinding extends ViewDataBinding {
  @NonNull
  public final CustomBoldTextView browseToWowcherBtn;

  @NonNull
  public final ImageView ttdMessageClose;

  protected TtdIeMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomBoldTextView browseToWowcherBtn, ImageView ttdMessageClose) {
    // The views are passed in the order text view, then image, and are assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.browseToWowcherBtn = browseToWowcherBtn;
    this.ttdMessageClose = ttdMessageClose;
  }

  @NonNull
  public static TtdIeMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates so that the default component is chosen in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TtdIeMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null parent sizes the layout's root parameters; attachToRoot true also adds the
    // inflated view to it.
    return ViewDataBinding.<TtdIeMessageBinding>inflateInternal(inflater, R.layout.ttd_ie_message, root, attachToRoot, component);
  }

  @NonNull
  public static TtdIeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TtdIeMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_ attributes are ignored and the view is returned
    // unattached.
    return ViewDataBinding.<TtdIeMessageBinding>inflateInternal(inflater, R.layout.ttd_ie_message, null, false, component);
  }

  public static TtdIeMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TtdIeMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding, and the cast assumes the view was inflated from
    // ttd_ie_message.
    return (TtdIeMessageBinding)bind(component, view, R.layout.ttd_ie_message);
  }
}
