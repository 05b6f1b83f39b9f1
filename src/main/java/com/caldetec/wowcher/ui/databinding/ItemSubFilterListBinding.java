/*
 * Typed access to the views of the item_sub_filter_list layout: a category name, a radio image, a
 * count label and the layout around them. Instances come from the static inflate overloads, which
 * inflate the layout and build the concrete binding through ViewDataBinding, or from bind for a
 * tree that already exists. The protected constructor just keeps the four references, which stay
 * fixed afterwards.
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
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class ItemSubFilterListBinding extends ViewDataBinding {
  @NonNull
  public final CustomRegularTextView categoryNameLabel;

  @NonNull
  public final ImageView categoryRadioImg;

  @NonNull
  public final LinearLayout refineCategoriesLayout;

  @NonNull
  public final CustomRegularTextView txtCount;

  /**
   * Parameter order is alphabetical by field name, and the Impl passes slots 3, 2, 1 and 4 to
   * match. Reordering one side without the other puts views in the wrong fields or breaks the
   * casts.
   */
  protected ItemSubFilterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRegularTextView categoryNameLabel, ImageView categoryRadioImg,
      LinearLayout refineCategoriesLayout, CustomRegularTextView txtCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryNameLabel = categoryNameLabel;
    this.categoryRadioImg = categoryRadioImg;
    this.refineCategoriesLayout = refineCategoriesLayout;
    this.txtCount = txtCount;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ItemSubFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while R.layout.item_sub_filter_list resolves to this binding type.
    return ViewDataBinding.<ItemSubFilterListBinding>inflateInternal(inflater, R.layout.item_sub_filter_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach: the view comes back detached.
    return ViewDataBinding.<ItemSubFilterListBinding>inflateInternal(inflater, R.layout.item_sub_filter_list, null, false, component);
  }

  /**
   * The view should be the root of item_sub_filter_list, because the lookup goes by that layout
   * id.
   */
  public static ItemSubFilterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubFilterListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSubFilterListBinding)bind(component, view, R.layout.item_sub_filter_list);
  }
}
