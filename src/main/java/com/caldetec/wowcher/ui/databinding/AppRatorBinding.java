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
import com.caldetec.wowcher.util.CustomRegularButton;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.SimpleRatingBar;

/**
 * Gives typed access to the five views with ids in R.layout.app_rator. The layout declares no
 * variables, so this binding only hands out views.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public abstract class AppRatorBinding extends ViewDataBinding {
  @NonNull
  public final CustomRegularTextView dialogReviewMessage;

  @NonNull
  public final CustomRegularButton dialogReviewNotNow;

  @NonNull
  public final SimpleRatingBar dialogReviewRatingBar;

  @NonNull
  public final CustomRegularButton dialogReviewSubmit;

  @NonNull
  public final CustomBoldTextView dialogReviewTitle;

  // Parameters follow alphabetical field order, not layout order. Two of them share the
  // CustomRegularButton type, so swapping them would still compile and wire the wrong button.
  protected AppRatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRegularTextView dialogReviewMessage, CustomRegularButton dialogReviewNotNow,
      SimpleRatingBar dialogReviewRatingBar, CustomRegularButton dialogReviewSubmit,
      CustomBoldTextView dialogReviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogReviewMessage = dialogReviewMessage;
    this.dialogReviewNotNow = dialogReviewNotNow;
    this.dialogReviewRatingBar = dialogReviewRatingBar;
    this.dialogReviewSubmit = dialogReviewSubmit;
    this.dialogReviewTitle = dialogReviewTitle;
  }

  @NonNull
  public static AppRatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent() returns null unless a default component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. In most cases, you'll want to call
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static AppRatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppRatorBinding>inflateInternal(inflater, R.layout.app_rator, root, attachToRoot, component);
  }

  // No parent is passed, so the caller must add the returned root view to a hierarchy.
  @NonNull
  public static AppRatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. In most cases, you'll want to call
   * {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static AppRatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppRatorBinding>inflateInternal(inflater, R.layout.app_rator, null, false, component);
  }

  // The view must be the root of a layout inflated from R.layout.app_rator.
  public static AppRatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. In most cases, you'll want to call
   * {@link #bind(View)}.
   */
  @Deprecated
  public static AppRatorBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppRatorBinding)bind(component, view, R.layout.app_rator);
  }
}
