/*
 * Typed access to the popup_fisrt_chckout_vve layout through a CustomBoldTextView close, a
 * RecyclerView rvFirstcheckoutVve and a CustomRegularTextView txtTnc, each final and set once by
 * the protected constructor. All inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.popup_fisrt_chckout_vve, and both bind overloads end in the base bind for an existing
 * view. Overloads without a component fill in DataBindingUtil's default.
 * PopupFisrtChckoutVveBindingImpl looks the views up and passes them to this constructor.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class PopupFisrtChckoutVveBinding extends ViewDataBinding {
  @NonNull
  public final CustomBoldTextView close;

  @NonNull
  public final RecyclerView rvFirstcheckoutVve;

  @NonNull
  public final CustomRegularTextView txtTnc;

  /**
   * The close, list and text order matches PopupFisrtChckoutVveBindingImpl, which passes
   * bindings[1], [2] and [3]. The parameter types must match the layout's views.
   */
  protected PopupFisrtChckoutVveBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomBoldTextView close, RecyclerView rvFirstcheckoutVve, CustomRegularTextView txtTnc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.rvFirstcheckoutVve = rvFirstcheckoutVve;
    this.txtTnc = txtTnc;
  }

  @NonNull
  public static PopupFisrtChckoutVveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; root itself may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupFisrtChckoutVveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupFisrtChckoutVveBinding>inflateInternal(inflater, R.layout.popup_fisrt_chckout_vve, root, attachToRoot, component);
  }

  @NonNull
  public static PopupFisrtChckoutVveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupFisrtChckoutVveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopupFisrtChckoutVveBinding>inflateInternal(inflater, R.layout.popup_fisrt_chckout_vve, null, false, component);
  }

  public static PopupFisrtChckoutVveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupFisrtChckoutVveBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupFisrtChckoutVveBinding)bind(component, view, R.layout.popup_fisrt_chckout_vve);
  }
}
