/*
 * Typed access to the pmv_dropdown_benefits_layout layout through a RelativeLayout
 * pmvDropdownHeader, an ImageView imgExpandCollapsePmv and a RecyclerView recyclerPmvDropdown, all
 * final and set once by the protected constructor. Every static inflate overload resolves to
 * ViewDataBinding.inflateInternal with R.layout.pmv_dropdown_benefits_layout, and each bind
 * overload resolves to the base bind for a view already inflated. The overloads without a
 * component supply DataBindingUtil's default. PmvDropdownBenefitsLayoutBindingImpl locates the
 * three views and passes them up.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;

public abstract class PmvDropdownBenefitsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgExpandCollapsePmv;

  @NonNull
  public final RelativeLayout pmvDropdownHeader;

  @NonNull
  public final RecyclerView recyclerPmvDropdown;

  /**
   * Parameters run image, header, recycler, and PmvDropdownBenefitsLayoutBindingImpl supplies
   * bindings[2], [1] and [3] in that order. Any change to the order here must be matched there.
   */
  protected PmvDropdownBenefitsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgExpandCollapsePmv, RelativeLayout pmvDropdownHeader, RecyclerView recyclerPmvDropdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgExpandCollapsePmv = imgExpandCollapsePmv;
    this.pmvDropdownHeader = pmvDropdownHeader;
    this.recyclerPmvDropdown = recyclerPmvDropdown;
  }

  @NonNull
  public static PmvDropdownBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PmvDropdownBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PmvDropdownBenefitsLayoutBinding>inflateInternal(inflater, R.layout.pmv_dropdown_benefits_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PmvDropdownBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PmvDropdownBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached to any view
    // group.
    return ViewDataBinding.<PmvDropdownBenefitsLayoutBinding>inflateInternal(inflater, R.layout.pmv_dropdown_benefits_layout, null, false, component);
  }

  public static PmvDropdownBenefitsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PmvDropdownBenefitsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PmvDropdownBenefitsLayoutBinding)bind(component, view, R.layout.pmv_dropdown_benefits_layout);
  }
}
