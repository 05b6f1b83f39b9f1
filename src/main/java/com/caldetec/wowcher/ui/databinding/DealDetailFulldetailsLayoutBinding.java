/*
 * Binds deal_detail_fulldetails_layout and exposes four children: a WebView, a LinearLayout, a
 * CustomRegularTextView and an AppCompatImageView. The inflate overloads build the tree,
 * optionally under a parent, and bind wraps a root that already exists. Both use ViewDataBinding
 * with R.layout.deal_detail_fulldetails_layout, and the library creates the concrete subclass.
 * That subclass finds the children by id and passes them in field order to the protected
 * constructor, so callers can reach each view without calling findViewById.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class DealDetailFulldetailsLayoutBinding extends ViewDataBinding {
  /**
   * Taken from slot 4 of the subclass's array, through the id ic_show_more_arrow.
   */
  @NonNull
  public final AppCompatImageView icShowMoreArrow;

  /**
   * Taken from slot 2, through the id show_more_layout.
   */
  @NonNull
  public final LinearLayout showMoreLayout;

  /**
   * A WebView rather than a text view; it is taken from slot 1 through the id txt_fulldetails.
   */
  @NonNull
  public final WebView txtFulldetails;

  /**
   * Taken from slot 3, through the id txt_show_more_label.
   */
  @NonNull
  public final CustomRegularTextView txtShowMoreLabel;

  /**
   * The parameters are in alphabetical field order, not slot order; for example, icShowMoreArrow
   * comes first but is slot 4.
   */
  protected DealDetailFulldetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icShowMoreArrow, LinearLayout showMoreLayout, WebView txtFulldetails, CustomRegularTextView txtShowMoreLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icShowMoreArrow = icShowMoreArrow;
    this.showMoreLayout = showMoreLayout;
    this.txtFulldetails = txtFulldetails;
    this.txtShowMoreLabel = txtShowMoreLabel;
  }

  @NonNull
  public static DealDetailFulldetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so the result matches the deprecated variant called with that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailFulldetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only to compute layout params; with true, the tree
    // also becomes a child of root.
    return ViewDataBinding.<DealDetailFulldetailsLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_fulldetails_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DealDetailFulldetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the tree comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailFulldetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach give a standalone tree.
    return ViewDataBinding.<DealDetailFulldetailsLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_fulldetails_layout, null, false, component);
  }

  public static DealDetailFulldetailsLayoutBinding bind(@NonNull View view) {
    // Binds to a root that has already been inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealDetailFulldetailsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library resolves the binding class from
    // R.layout.deal_detail_fulldetails_layout.
    return (DealDetailFulldetailsLayoutBinding)bind(component, view, R.layout.deal_detail_fulldetails_layout);
  }
}
