/*
 * Declares typed access to the category list row layout and its one bindable value, a Categories
 * object. The subclass implements the setter, while this class keeps the value and offers inflate
 * and bind factories that all route into ViewDataBinding with R.layout.category_list_row.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

/**
 * Its three view fields are set once in the constructor and annotated non-null.
 */
public abstract class CategoryListRowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout categoryRowLayout;

  @NonNull
  public final ImageView circleImageView;

  @NonNull
  public final CustomSemiBoldTextView tvTitleCategory;

  /**
   * Holds the last value given to setCategoryData and stays null until a value is set;
   * getCategoryData returns it as is.
   */
  @Bindable
  protected Categories mCategoryData;

  protected CategoryListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout categoryRowLayout, ImageView circleImageView,
      CustomSemiBoldTextView tvTitleCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryRowLayout = categoryRowLayout;
    this.circleImageView = circleImageView;
    this.tvTitleCategory = tvTitleCategory;
  }

  public abstract void setCategoryData(@Nullable Categories categoryData);

  @Nullable
  public Categories getCategoryData() {
    return mCategoryData;
  }

  @NonNull
  public static CategoryListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated row is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<CategoryListRowBinding>inflateInternal(inflater, R.layout.category_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned row is detached and gets no parent-derived
    // layout parameters.
    return ViewDataBinding.<CategoryListRowBinding>inflateInternal(inflater, R.layout.category_list_row, null, false, component);
  }

  public static CategoryListRowBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from category_list_row, since the layout id passed here selects
    // which binding class is built.
    return (CategoryListRowBinding)bind(component, view, R.layout.category_list_row);
  }
}
