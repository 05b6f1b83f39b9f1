/*
 * Abstract binding for the deal_detail_wellbeing layout. It exposes the arrow image, two linear
 * layouts and the expandable relative layout as non-null fields. Every inflate overload ends in
 * inflateInternal with R.layout.deal_detail_wellbeing, and every bind overload casts the result of
 * the base bind. The overloads that take no component fill in DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public abstract class DealDetailWellbeingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgWellbeingArrow;

  @NonNull
  public final LinearLayout linearWellbeingMain;

  @NonNull
  public final LinearLayout linearWellbeingView;

  @NonNull
  public final RelativeLayout wellbeingExpandableLyt;

  /**
   * The base constructor records the root and the local field count first. The four views, already
   * found and cast by the subclass, are then stored once and never reassigned.
   */
  protected DealDetailWellbeingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgWellbeingArrow, LinearLayout linearWellbeingMain, LinearLayout linearWellbeingView, RelativeLayout wellbeingExpandableLyt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgWellbeingArrow = imgWellbeingArrow;
    this.linearWellbeingMain = linearWellbeingMain;
    this.linearWellbeingView = linearWellbeingView;
    this.wellbeingExpandableLyt = wellbeingExpandableLyt;
  }

  @NonNull
  public static DealDetailWellbeingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component, so both overloads
    // inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailWellbeingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DealDetailWellbeingBinding>inflateInternal(inflater, R.layout.deal_detail_wellbeing, root, attachToRoot, component);
  }

  @NonNull
  public static DealDetailWellbeingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailWellbeingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is attached nowhere and
    // gets no layout params from a parent.
    return ViewDataBinding.<DealDetailWellbeingBinding>inflateInternal(inflater, R.layout.deal_detail_wellbeing, null, false, component);
  }

  public static DealDetailWellbeingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealDetailWellbeingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from deal_detail_wellbeing, the layout id passed to
    // the base bind.
    return (DealDetailWellbeingBinding)bind(component, view, R.layout.deal_detail_wellbeing);
  }
}
