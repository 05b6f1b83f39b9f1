/*
 * Declares the typed handle for the raf_logged_in_user_welcome_popup layout, exposing its one text
 * view, and offers static ways to obtain it. Every inflate overload ends in inflateInternal with
 * the same layout resource. Both bind overloads wrap a view that is already inflated. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent(), and the
 * concrete subclass supplies the view through the protected constructor.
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
import com.caldetec.wowcher.util.CustomBoldTextView;

public abstract class RafLoggedInUserWelcomePopupBinding extends ViewDataBinding {
  @NonNull
  public final CustomBoldTextView txtRafButton;

  protected RafLoggedInUserWelcomePopupBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomBoldTextView txtRafButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is assigned once here and never changes for the life of the binding.
    this.txtRafButton = txtRafButton;
  }

  @NonNull
  public static RafLoggedInUserWelcomePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form so the default component is chosen in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RafLoggedInUserWelcomePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the parent is used only to build the root's layout
    // parameters; with true, the inflated view is also added to it.
    return ViewDataBinding.<RafLoggedInUserWelcomePopupBinding>inflateInternal(inflater, R.layout.raf_logged_in_user_welcome_popup, root, attachToRoot, component);
  }

  @NonNull
  public static RafLoggedInUserWelcomePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RafLoggedInUserWelcomePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_ attributes are ignored because there is nothing to build
    // parameters from, and the view stays detached.
    return ViewDataBinding.<RafLoggedInUserWelcomePopupBinding>inflateInternal(inflater, R.layout.raf_logged_in_user_welcome_popup, null, false, component);
  }

  public static RafLoggedInUserWelcomePopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RafLoggedInUserWelcomePopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the matching binding is produced, and the cast assumes the view
    // was inflated from this same layout.
    return (RafLoggedInUserWelcomePopupBinding)bind(component, view, R.layout.raf_logged_in_user_welcome_popup);
  }
}
