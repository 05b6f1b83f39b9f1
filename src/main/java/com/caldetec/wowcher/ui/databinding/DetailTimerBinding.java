/*
 * Declares typed view references for the timer layout and the static entry points that create or
 * attach a binding for it. Every inflate overload ends in inflateInternal with the detail_timer
 * layout, and every bind overload works on a view that is already inflated. The overloads without
 * a component pass the default from DataBindingUtil. The concrete subclass supplies the views to
 * the constructor, which stores them in final fields, so callers read them straight off the
 * binding once inflate or bind returns.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;

public abstract class DetailTimerBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout dealTimerLyt;

  @NonNull
  public final LinearLayout lytTimerDays;

  @NonNull
  public final LinearLayout lytTimerHours;

  @NonNull
  public final LinearLayout lytTimerMinutes;

  @NonNull
  public final LinearLayout lytTimerSeconds;

  @NonNull
  public final CustomBoldTextView txtExpriyForTimer;

  @NonNull
  public final CustomBoldTextView txtTimerDays;

  @NonNull
  public final CustomBoldTextView txtTimerHours;

  @NonNull
  public final CustomBoldTextView txtTimerMinutes;

  @NonNull
  public final CustomBoldTextView txtTimerSeconds;

  @NonNull
  public final ImageView urgencyInformationForTimer;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks, and
   * DetailTimerBindingImpl passes 0. The views arrive in this parameter order, which is not the
   * order of their slots in the mapped tree.
   */
  protected DetailTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dealTimerLyt, LinearLayout lytTimerDays, LinearLayout lytTimerHours,
      LinearLayout lytTimerMinutes, LinearLayout lytTimerSeconds,
      CustomBoldTextView txtExpriyForTimer, CustomBoldTextView txtTimerDays,
      CustomBoldTextView txtTimerHours, CustomBoldTextView txtTimerMinutes,
      CustomBoldTextView txtTimerSeconds, ImageView urgencyInformationForTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dealTimerLyt = dealTimerLyt;
    this.lytTimerDays = lytTimerDays;
    this.lytTimerHours = lytTimerHours;
    this.lytTimerMinutes = lytTimerMinutes;
    this.lytTimerSeconds = lytTimerSeconds;
    this.txtExpriyForTimer = txtExpriyForTimer;
    this.txtTimerDays = txtTimerDays;
    this.txtTimerHours = txtTimerHours;
    this.txtTimerMinutes = txtTimerMinutes;
    this.txtTimerSeconds = txtTimerSeconds;
    this.urgencyInformationForTimer = urgencyInformationForTimer;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static DetailTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailTimerBinding>inflateInternal(inflater, R.layout.detail_timer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static DetailTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetailTimerBinding>inflateInternal(inflater, R.layout.detail_timer, null, false, component);
  }

  /**
   * For a view already inflated from detail_timer; the binding found or created for it is cast to
   * this type.
   */
  public static DetailTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailTimerBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailTimerBinding)bind(component, view, R.layout.detail_timer);
  }
}
