/*
 * Typed access to the push_primer_layout_old layout through three final view fields: maybeLaterBtn
 * and notifyBtn as LinearLayouts and txtMaybelater as a CustomBoldTextView, so txtMaybelater and
 * maybeLaterBtn are separate views of different types. Each inflate overload resolves to
 * ViewDataBinding.inflateInternal with R.layout.push_primer_layout_old, and each bind overload
 * resolves to the base bind for an existing view. The ones without a component pass
 * DataBindingUtil's default. Subclasses supply the views through the protected constructor.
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
import com.caldetec.wowcher.util.CustomBoldTextView;

public abstract class PushPrimerLayoutOldBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout maybeLaterBtn;

  @NonNull
  public final LinearLayout notifyBtn;

  @NonNull
  public final CustomBoldTextView txtMaybelater;

  /**
   * Stores the three views once; they are final and never reassigned, so a rebuilt view tree needs
   * a new binding.
   */
  protected PushPrimerLayoutOldBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout maybeLaterBtn, LinearLayout notifyBtn, CustomBoldTextView txtMaybelater) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maybeLaterBtn = maybeLaterBtn;
    this.notifyBtn = notifyBtn;
    this.txtMaybelater = txtMaybelater;
  }

  @NonNull
  public static PushPrimerLayoutOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PushPrimerLayoutOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PushPrimerLayoutOldBinding>inflateInternal(inflater, R.layout.push_primer_layout_old, root, attachToRoot, component);
  }

  @NonNull
  public static PushPrimerLayoutOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PushPrimerLayoutOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller attaches the returned root.
    return ViewDataBinding.<PushPrimerLayoutOldBinding>inflateInternal(inflater, R.layout.push_primer_layout_old, null, false, component);
  }

  public static PushPrimerLayoutOldBinding bind(@NonNull View view) {
    // Supplies the default component, and the deprecated overload then does the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PushPrimerLayoutOldBinding bind(@NonNull View view, @Nullable Object component) {
    return (PushPrimerLayoutOldBinding)bind(component, view, R.layout.push_primer_layout_old);
  }
}
