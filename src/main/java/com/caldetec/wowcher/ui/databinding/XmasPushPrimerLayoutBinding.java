/*
 * Defines an abstract binding type for the push-primer layout. It exposes eleven final view
 * references, which the protected constructor sets once. Its static factories either inflate the
 * layout resource or bind to a view that is already inflated. The overloads without a component
 * fetch DataBindingUtil's default component and forward it to the deprecated overloads. Those call
 * ViewDataBinding's inflateInternal or bind with the layout id and return the result typed as this
 * class.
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
import com.caldetec.wowcher.util.CustomBoldTextView;

public abstract class XmasPushPrimerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout maybeLaterBtn;

  @NonNull
  public final LinearLayout notifyBtn;

  @NonNull
  public final LinearLayout primerButtonsLayout;

  @NonNull
  public final RelativeLayout primerParentLyt;

  @NonNull
  public final LinearLayout primerTextLayout;

  @NonNull
  public final LinearLayout pushPrimerBody1;

  @NonNull
  public final LinearLayout pushPrimerBody2;

  @NonNull
  public final CustomBoldTextView pushPrimerTitle;

  @NonNull
  public final CustomBoldTextView txtMaybelater;

  @NonNull
  public final CustomBoldTextView txtNotifyme;

  @NonNull
  public final RelativeLayout xmasImage;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0. Each view argument arrives already cast by the subclass and is stored unchanged.
   */
  protected XmasPushPrimerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout maybeLaterBtn, LinearLayout notifyBtn, LinearLayout primerButtonsLayout,
      RelativeLayout primerParentLyt, LinearLayout primerTextLayout, LinearLayout pushPrimerBody1,
      LinearLayout pushPrimerBody2, CustomBoldTextView pushPrimerTitle,
      CustomBoldTextView txtMaybelater, CustomBoldTextView txtNotifyme,
      RelativeLayout xmasImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maybeLaterBtn = maybeLaterBtn;
    this.notifyBtn = notifyBtn;
    this.primerButtonsLayout = primerButtonsLayout;
    this.primerParentLyt = primerParentLyt;
    this.primerTextLayout = primerTextLayout;
    this.pushPrimerBody1 = pushPrimerBody1;
    this.pushPrimerBody2 = pushPrimerBody2;
    this.pushPrimerTitle = pushPrimerTitle;
    this.txtMaybelater = txtMaybelater;
    this.txtNotifyme = txtNotifyme;
    this.xmasImage = xmasImage;
  }

  @NonNull
  public static XmasPushPrimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot works as in LayoutInflater: when it is true, the inflated layout is added to
    // root; when it is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XmasPushPrimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding for its root, cast to this
    // type.
    return ViewDataBinding.<XmasPushPrimerLayoutBinding>inflateInternal(inflater, R.layout.xmas_push_primer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static XmasPushPrimerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the view is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XmasPushPrimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, LayoutInflater creates no layout params for the
    // root element, so its layout_* attributes are ignored until the caller adds the view to a
    // parent.
    return ViewDataBinding.<XmasPushPrimerLayoutBinding>inflateInternal(inflater, R.layout.xmas_push_primer_layout, null, false, component);
  }

  public static XmasPushPrimerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XmasPushPrimerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; bind resolves the binding for that layout id and
    // the result is cast to this type.
    return (XmasPushPrimerLayoutBinding)bind(component, view, R.layout.xmas_push_primer_layout);
  }
}
