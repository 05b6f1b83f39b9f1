/*
 * Abstract binding for cd_full_detail_layout, exposing its six views as final fields that a
 * concrete subclass supplies. All static factories reduce to two calls on ViewDataBinding:
 * inflateInternal, which inflates the layout by resource id, and bind, which wraps an already
 * inflated root. Each non-deprecated overload fills in DataBindingUtil's default component and
 * forwards to the deprecated overload that takes the component explicitly, so there is one path
 * per operation.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class CdFullDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fullDetailOuterLayout;

  @NonNull
  public final ImageView imgFullDetailArrow;

  @NonNull
  public final LinearLayout lnrlytFulldetail;

  @NonNull
  public final LinearLayout showMoreLayout;

  @NonNull
  public final WebView txtFulldetails;

  @NonNull
  public final CustomRegularTextView txtShowMoreLabel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * tracks. The view fields are final, so they are set only here and never reassigned.
   */
  protected CdFullDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout fullDetailOuterLayout, ImageView imgFullDetailArrow, LinearLayout lnrlytFulldetail, LinearLayout showMoreLayout, WebView txtFulldetails, CustomRegularTextView txtShowMoreLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullDetailOuterLayout = fullDetailOuterLayout;
    this.imgFullDetailArrow = imgFullDetailArrow;
    this.lnrlytFulldetail = lnrlytFulldetail;
    this.showMoreLayout = showMoreLayout;
    this.txtFulldetails = txtFulldetails;
    this.txtShowMoreLabel = txtShowMoreLabel;
  }

  @NonNull
  public static CdFullDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // As with LayoutInflater, a non-null root with attachToRoot false still lends its layout
    // params but does not add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CdFullDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which generated binding class is created, so the returned object can be
    // typed as this abstract class.
    return ViewDataBinding.<CdFullDetailLayoutBinding>inflateInternal(inflater, R.layout.cd_full_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CdFullDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CdFullDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<CdFullDetailLayoutBinding>inflateInternal(inflater, R.layout.cd_full_detail_layout, null, false, component);
  }

  public static CdFullDetailLayoutBinding bind(@NonNull View view) {
    // This uses the default component. The view is expected to be the root of
    // cd_full_detail_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CdFullDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a general ViewDataBinding.
    return (CdFullDetailLayoutBinding)bind(component, view, R.layout.cd_full_detail_layout);
  }
}
