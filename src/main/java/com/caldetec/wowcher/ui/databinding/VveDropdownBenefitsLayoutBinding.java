/*
 * Exposes the header, expand/collapse image, RecyclerView and surrounding ConstraintLayout of
 * vve_dropdown_benefits_layout as typed fields. Static factories inflate the layout or bind to a
 * tree that already exists. All of them resolve through ViewDataBinding with
 * R.layout.vve_dropdown_benefits_layout, and a subclass supplies the views through the protected
 * constructor. The fields are only references; filling the RecyclerView or toggling the dropdown
 * is left to callers.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;

public abstract class VveDropdownBenefitsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgExpandCollapse;

  @NonNull
  public final View invisibleLine;

  @NonNull
  public final ConstraintLayout recyclerRootLayout;

  @NonNull
  public final RecyclerView recyclerVveDropdown;

  @NonNull
  public final CustomBoldTextView txtYourVouchers;

  @NonNull
  public final RelativeLayout vveDropdownHeader;

  /**
   * invisibleLine is typed as a plain View, so callers get no widget-specific methods for it. Each
   * field is final and set only here.
   */
  protected VveDropdownBenefitsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgExpandCollapse, View invisibleLine, ConstraintLayout recyclerRootLayout, RecyclerView recyclerVveDropdown, CustomBoldTextView txtYourVouchers, RelativeLayout vveDropdownHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgExpandCollapse = imgExpandCollapse;
    this.invisibleLine = invisibleLine;
    this.recyclerRootLayout = recyclerRootLayout;
    this.recyclerVveDropdown = recyclerVveDropdown;
    this.txtYourVouchers = txtYourVouchers;
    this.vveDropdownHeader = vveDropdownHeader;
  }

  @NonNull
  public static VveDropdownBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VveDropdownBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<VveDropdownBenefitsLayoutBinding>inflateInternal(inflater, R.layout.vve_dropdown_benefits_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VveDropdownBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent at all, so the root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VveDropdownBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VveDropdownBenefitsLayoutBinding>inflateInternal(inflater, R.layout.vve_dropdown_benefits_layout, null, false, component);
  }

  /**
   * For a view already inflated from vve_dropdown_benefits_layout; it uses the default component.
   */
  public static VveDropdownBenefitsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VveDropdownBenefitsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for view; the cast narrows
    // the result.
    return (VveDropdownBenefitsLayoutBinding)bind(component, view, R.layout.vve_dropdown_benefits_layout);
  }
}
