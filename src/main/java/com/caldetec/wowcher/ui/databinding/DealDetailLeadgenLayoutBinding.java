/*
 * Binds deal_detail_leadgen_layout and exposes five views: a LinearLayout, two CustomBoldTextView
 * children and two CustomRegularTextView children. The static inflate overloads create the tree
 * from R.layout.deal_detail_leadgen_layout, either detached or under a parent. bind wraps a tree
 * that has already been inflated. Both paths go through ViewDataBinding, which creates the
 * concrete subclass for this layout id; that subclass finds the views and passes them to the
 * protected constructor. Callers then read the public fields instead of calling findViewById.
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
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class DealDetailLeadgenLayoutBinding extends ViewDataBinding {
  /**
   * The LinearLayout with the id mapped to linearLeadgenMain; the subclass supplies it.
   */
  @NonNull
  public final LinearLayout linearLeadgenMain;

  /**
   * A CustomBoldTextView; it is assigned once here and never reassigned, since the field is final.
   */
  @NonNull
  public final CustomBoldTextView txtLeadgenCalltobook;

  /**
   * The second CustomBoldTextView field, also set once in the constructor.
   */
  @NonNull
  public final CustomBoldTextView txtLeadgenCompanyname;

  /**
   * A CustomRegularTextView field, passed in by the subclass.
   */
  @NonNull
  public final CustomRegularTextView txtLeadgenPhone;

  /**
   * The second CustomRegularTextView field, passed in by the subclass.
   */
  @NonNull
  public final CustomRegularTextView txtLeadgenTimings;

  /**
   * The parameters follow the field declaration order, so the subclass must pass its found views
   * in exactly this order; swapping two views of the same type would compile but bind the wrong
   * view.
   */
  protected DealDetailLeadgenLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLeadgenMain, CustomBoldTextView txtLeadgenCalltobook, CustomBoldTextView txtLeadgenCompanyname, CustomRegularTextView txtLeadgenPhone, CustomRegularTextView txtLeadgenTimings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLeadgenMain = linearLeadgenMain;
    this.txtLeadgenCalltobook = txtLeadgenCalltobook;
    this.txtLeadgenCompanyname = txtLeadgenCompanyname;
    this.txtLeadgenPhone = txtLeadgenPhone;
    this.txtLeadgenTimings = txtLeadgenTimings;
  }

  @NonNull
  public static DealDetailLeadgenLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent, so it behaves like the deprecated
    // overload called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailLeadgenLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree is added to root; otherwise root only supplies the layout
    // params.
    return ViewDataBinding.<DealDetailLeadgenLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_leadgen_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DealDetailLeadgenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the tree is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailLeadgenLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A fixed null parent and false give a standalone tree whose layout params come from the
    // layout alone.
    return ViewDataBinding.<DealDetailLeadgenLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_leadgen_layout, null, false, component);
  }

  public static DealDetailLeadgenLayoutBinding bind(@NonNull View view) {
    // Binds to a root that already exists rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealDetailLeadgenLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of deal_detail_leadgen_layout, because the library chooses the binding
    // class from that layout id.
    return (DealDetailLeadgenLayoutBinding)bind(component, view, R.layout.deal_detail_leadgen_layout);
  }
}
