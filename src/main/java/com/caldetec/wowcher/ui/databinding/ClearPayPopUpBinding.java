/*
 * Declares the binding for the clear_pay_pop_up layout. It holds the layout's two bold text views,
 * clearPayTerms and close, as final fields that the constructor sets once. The static inflate
 * overloads build a new view tree from R.layout.clear_pay_pop_up, either under a given parent or
 * detached, and the bind overloads wrap a view that is already inflated. Each overload without a
 * component argument forwards DataBindingUtil's default component to its deprecated counterpart.
 * There are no bindable variables, so callers use it only to reach the views.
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

public abstract class ClearPayPopUpBinding extends ViewDataBinding {
  @NonNull
  public final CustomBoldTextView clearPayTerms;

  @NonNull
  public final CustomBoldTextView close;

  protected ClearPayPopUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomBoldTextView clearPayTerms, CustomBoldTextView close) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearPayTerms = clearPayTerms;
    this.close = close;
  }

  @NonNull
  public static ClearPayPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so that only that overload calls inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClearPayPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClearPayPopUpBinding>inflateInternal(inflater, R.layout.clear_pay_pop_up, root, attachToRoot, component);
  }

  @NonNull
  public static ClearPayPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClearPayPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attachToRoot return a detached root with no parent layout params
    // applied, and the caller must add it to a hierarchy itself.
    return ViewDataBinding.<ClearPayPopUpBinding>inflateInternal(inflater, R.layout.clear_pay_pop_up, null, false, component);
  }

  public static ClearPayPopUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClearPayPopUpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ClearPayPopUpBinding)bind(component, view, R.layout.clear_pay_pop_up);
  }
}
