/*
 * Typed handle for the popup_welcome_raf layout, exposing its banner text view and its
 * start-shopping text view as public final fields set once by the protected constructor. The
 * static inflate overloads add the default component where the caller gives none and funnel into
 * ViewDataBinding.inflateInternal with this layout's ID. The bind overloads wrap a view already
 * inflated from the same layout.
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
import com.caldetec.wowcher.util.CustomRegularFontTextView;

public abstract class PopupWelcomeRafBinding extends ViewDataBinding {
  @NonNull
  public final CustomRegularFontTextView txtRafWelcomeBannerText;

  @NonNull
  public final CustomBoldTextView txtStartShoping;

  /**
   * Only stores the references; the subclass supplies the views from its mapped slot array.
   */
  protected PopupWelcomeRafBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRegularFontTextView txtRafWelcomeBannerText, CustomBoldTextView txtStartShoping) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtRafWelcomeBannerText = txtRafWelcomeBannerText;
    this.txtStartShoping = txtStartShoping;
  }

  @NonNull
  public static PopupWelcomeRafBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.popup_welcome_raf, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PopupWelcomeRafBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<PopupWelcomeRafBinding>inflateInternal(inflater, R.layout.popup_welcome_raf, root, attachToRoot, component);
  }

  @NonNull
  public static PopupWelcomeRafBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.popup_welcome_raf, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PopupWelcomeRafBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is detached, so the caller must add it to a parent or show it in a window.
    return ViewDataBinding.<PopupWelcomeRafBinding>inflateInternal(inflater, R.layout.popup_welcome_raf, null, false, component);
  }

  public static PopupWelcomeRafBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PopupWelcomeRafBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from popup_welcome_raf.
    return (PopupWelcomeRafBinding)bind(component, view, R.layout.popup_welcome_raf);
  }
}
