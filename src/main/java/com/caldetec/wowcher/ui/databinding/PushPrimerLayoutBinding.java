/*
 * Exposes the views of push_primer_layout: a scrollable content area with title, description and
 * three text lines, a close image, and an action area with notify and maybe-later controls. Static
 * inflate and bind overloads pass the layout id to ViewDataBinding, which creates the
 * layout-specific subclass; that subclass fills the final view fields through the protected
 * constructor.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularFontTextView;

/**
 * Abstract so that callers depend on this type while the subclass performs the view lookup.
 */
public abstract class PushPrimerLayoutBinding extends ViewDataBinding {
  /**
   * Holds the action controls, notifyBtn and txtMaybelater, below the content.
   */
  @NonNull
  public final LinearLayout actionButtonLayout;

  /**
   * An ImageView here, unlike the text-view close field of the popup binding.
   */
  @NonNull
  public final ImageView close;

  /**
   * NestedScrollView so the text content can scroll when it exceeds the available height.
   */
  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final RelativeLayout image;

  /**
   * A RelativeLayout used as the notify control; callers attach click handling to it.
   */
  @NonNull
  public final RelativeLayout notifyBtn;

  /**
   * The three pushPrimerText fields are separate regular-font text views; nothing in this binding
   * sets their text.
   */
  @NonNull
  public final CustomRegularFontTextView pushPrimerText1;

  @NonNull
  public final CustomRegularFontTextView pushPrimerText2;

  @NonNull
  public final CustomRegularFontTextView pushPrimerText3;

  @NonNull
  public final CustomRegularFontTextView tvDescription;

  @NonNull
  public final CustomBoldTextView tvTitle;

  @NonNull
  public final CustomBoldTextView txtMaybelater;

  /**
   * Parameter order must match the order in which the subclass supplies views from its bindings
   * array, or views land in the wrong fields.
   */
  protected PushPrimerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionButtonLayout, ImageView close, NestedScrollView contentLayout,
      RelativeLayout image, RelativeLayout notifyBtn, CustomRegularFontTextView pushPrimerText1,
      CustomRegularFontTextView pushPrimerText2, CustomRegularFontTextView pushPrimerText3,
      CustomRegularFontTextView tvDescription, CustomBoldTextView tvTitle,
      CustomBoldTextView txtMaybelater) {
    // The superclass records root, component and observable-field count before the final fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonLayout = actionButtonLayout;
    this.close = close;
    this.contentLayout = contentLayout;
    this.image = image;
    this.notifyBtn = notifyBtn;
    this.pushPrimerText1 = pushPrimerText1;
    this.pushPrimerText2 = pushPrimerText2;
    this.pushPrimerText3 = pushPrimerText3;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.txtMaybelater = txtMaybelater;
  }

  /**
   * Uses the default binding component for callers that have not set a custom one.
   */
  @NonNull
  public static PushPrimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.push_primer_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PushPrimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates push_primer_layout into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<PushPrimerLayoutBinding>inflateInternal(inflater, R.layout.push_primer_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment; the caller places the returned root view.
   */
  @NonNull
  public static PushPrimerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.push_primer_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PushPrimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with a null parent and attachToRoot false, using the supplied component.
    return ViewDataBinding.<PushPrimerLayoutBinding>inflateInternal(inflater, R.layout.push_primer_layout, null, false, component);
  }

  /**
   * Binds an already inflated view rather than inflating, with the default binding component.
   */
  public static PushPrimerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PushPrimerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of push_primer_layout.
    return (PushPrimerLayoutBinding)bind(component, view, R.layout.push_primer_layout);
  }
}
