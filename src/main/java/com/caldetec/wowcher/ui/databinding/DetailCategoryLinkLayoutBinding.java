/*
 * Gives typed access to the detail_category_link_layout layout: a root LinearLayout and one text
 * view. Static inflate methods create the tree, and bind methods wrap one that already exists. In
 * both cases the data binding library builds the concrete subclass, which passes the two views to
 * the protected constructor.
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
import com.caldetec.wowcher.util.CustomRegularFontTextView;

/**
 * The class is abstract because the subclass does the wiring. Callers hold this type.
 */
public abstract class DetailCategoryLinkLayoutBinding extends ViewDataBinding {
  /**
   * This is the root view, filled from slot 0 of the mapped array.
   */
  @NonNull
  public final LinearLayout linearCategorylinkMain;

  /**
   * The single view with an id, set once in the constructor.
   */
  @NonNull
  public final CustomRegularFontTextView txtCanonicalUrl;

  /**
   * Parameters follow field order, and the subclass call must match it.
   */
  protected DetailCategoryLinkLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearCategorylinkMain,
      CustomRegularFontTextView txtCanonicalUrl) {
    // The subclass passes 0 because it tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearCategorylinkMain = linearCategorylinkMain;
    this.txtCanonicalUrl = txtCanonicalUrl;
  }

  /**
   * Uses the default component, which may be null. When attachToRoot is false, the parent only
   * supplies layout params.
   */
  @NonNull
  public static DetailCategoryLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailCategoryLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates R.layout.detail_category_link_layout and returns the binding built for
    // its root.
    return ViewDataBinding.<DetailCategoryLinkLayoutBinding>inflateInternal(inflater, R.layout.detail_category_link_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller attaches the root itself.
   */
  @NonNull
  public static DetailCategoryLinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailCategoryLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetailCategoryLinkLayoutBinding>inflateInternal(inflater, R.layout.detail_category_link_layout, null, false, component);
  }

  /**
   * Wraps an already inflated root of this layout, using the default component.
   */
  public static DetailCategoryLinkLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailCategoryLinkLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind is not typed to this layout.
    return (DetailCategoryLinkLayoutBinding)bind(component, view, R.layout.detail_category_link_layout);
  }
}
