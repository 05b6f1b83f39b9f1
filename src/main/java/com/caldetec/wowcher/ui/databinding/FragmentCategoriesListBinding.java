/*
 * Typed access to the views of fragment_categories_list through eight public final view fields:
 * three titles, four RecyclerViews and a LinearLayout. The constructor sets each field once.
 * Static factories inflate the layout or bind an existing view and cast the result to this class.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent to the
 * deprecated ones, which call inflateInternal or the inherited bind with
 * R.layout.fragment_categories_list.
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
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;

/**
 * The root view is not among these fields; the concrete subclass keeps it privately.
 */
public abstract class FragmentCategoriesListBinding extends ViewDataBinding {

    @NonNull
    public final CustomBoldTextView allCategoryTitle;

    @NonNull
    public final RecyclerView categoryRv;

    @NonNull
    public final CustomBoldTextView categoryTitle;

    @NonNull
    public final RecyclerView fixedTopCategoryRv;

    @NonNull
    public final RecyclerView popularCategoryRv;

    @NonNull
    public final CustomBoldTextView popularCategoryTitle;

    @NonNull
    public final LinearLayout subCategoryLayout;

    @NonNull
    public final RecyclerView subCategoryRv;

  /**
   * Only stores the views it is handed. _localFieldCount goes to ViewDataBinding as the number of
   * observable fields the subclass watches.
   */
  protected FragmentCategoriesListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomBoldTextView allCategoryTitle, RecyclerView categoryRv,
      CustomBoldTextView categoryTitle, RecyclerView fixedTopCategoryRv,
      RecyclerView popularCategoryRv, CustomBoldTextView popularCategoryTitle,
      LinearLayout subCategoryLayout, RecyclerView subCategoryRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allCategoryTitle = allCategoryTitle;
    this.categoryRv = categoryRv;
    this.categoryTitle = categoryTitle;
    this.fixedTopCategoryRv = fixedTopCategoryRv;
    this.popularCategoryRv = popularCategoryRv;
    this.popularCategoryTitle = popularCategoryTitle;
    this.subCategoryLayout = subCategoryLayout;
    this.subCategoryRv = subCategoryRv;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root. With false, root only
   * supplies layout params.
   */
  @NonNull
  public static FragmentCategoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoriesListBinding>inflateInternal(inflater, R.layout.fragment_categories_list, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and no layout params from a container.
   */
  @NonNull
  public static FragmentCategoriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoriesListBinding>inflateInternal(inflater, R.layout.fragment_categories_list, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from fragment_categories_list, using the default
   * component.
   */
  @NonNull
  public static FragmentCategoriesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoriesListBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup goes by layout id and the result is cast, so the view must come from this layout.
    return (FragmentCategoriesListBinding)bind(component, view, R.layout.fragment_categories_list);
  }
}
