/*
 * Gives typed access to the two views of the detail_new_gifting_btn layout: an ImageView and a
 * LinearLayout. Callers get an instance from the static inflate methods, which create the view
 * tree, or from bind, which wraps a tree that already exists. The data binding library resolves
 * either path to a concrete subclass, which supplies both views to the protected constructor. Both
 * fields are final and fixed once built.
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

/**
 * The class is abstract so the concrete wiring stays out of caller code, which uses only this
 * type.
 */
public abstract class DetailNewGiftingBtnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView giftIcon;

  /**
   * Assigned once in the constructor, like giftIcon.
   */
  @NonNull
  public final LinearLayout newGiftingBtn;

  /**
   * The parameter order matches the field order, and the subclass must pass its views in that
   * order.
   */
  protected DetailNewGiftingBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView giftIcon, LinearLayout newGiftingBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftIcon = giftIcon;
    this.newGiftingBtn = newGiftingBtn;
  }

  /**
   * Uses the default component from DataBindingUtil, which may be null. When attachToRoot is
   * false, the parent only supplies layout params for the root.
   */
  @NonNull
  public static DetailNewGiftingBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.detail_new_gifting_btn through the library and returns the binding it
   * created, typed by the explicit type argument.
   */
  @NonNull
  @Deprecated
  public static DetailNewGiftingBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailNewGiftingBtnBinding>inflateInternal(inflater, R.layout.detail_new_gifting_btn, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container.
   */
  @NonNull
  public static DetailNewGiftingBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the same fixed null parent and false attach, with a component chosen by the caller.
   */
  @NonNull
  @Deprecated
  public static DetailNewGiftingBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetailNewGiftingBtnBinding>inflateInternal(inflater, R.layout.detail_new_gifting_btn, null, false, component);
  }

  /**
   * Wraps a view previously inflated from detail_new_gifting_btn, using the default component.
   */
  public static DetailNewGiftingBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is required because the base bind returns a plain ViewDataBinding. The view passed in
   * should be the root of this layout.
   */
  @Deprecated
  public static DetailNewGiftingBtnBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailNewGiftingBtnBinding)bind(component, view, R.layout.detail_new_gifting_btn);
  }
}
