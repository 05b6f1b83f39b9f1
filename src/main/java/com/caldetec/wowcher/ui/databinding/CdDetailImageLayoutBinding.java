/*
 * Declares typed access to the fourteen views of the deal image layout: image views, relative and
 * linear layouts, and a custom text view. It holds no bindable variables, so it only hands out
 * view references. The static inflate overloads and bind all reach ViewDataBinding with
 * R.layout.cd_detail_image_layout. The overloads without a component fill in the default one from
 * DataBindingUtil before delegating.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomRegularTextView;

/**
 * Each public field is assigned once in the constructor and annotated non-null, so callers can use
 * it without checks after inflate or bind returns.
 */
public abstract class CdDetailImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView complimentaryDealImageview;

  @NonNull
  public final RelativeLayout complimentaryDealImgLayout;

  @NonNull
  public final RelativeLayout dealImageLyt;

  @NonNull
  public final ImageView imageLeft1;

  @NonNull
  public final ImageView imageLeft2;

  @NonNull
  public final LinearLayout imageOverlaysParent;

  @NonNull
  public final ImageView imageRight1;

  @NonNull
  public final ImageView imageRight2;

  @NonNull
  public final ImageView imgFeaturedealSwing;

  @NonNull
  public final ImageView imgWishlist;

  @NonNull
  public final RelativeLayout leftParentLayout;

  @NonNull
  public final RelativeLayout rightParentLayout;

  @NonNull
  public final LinearLayout spaceLayout;

  @NonNull
  public final CustomRegularTextView textWishlist;

  @NonNull
  public final RelativeLayout wishlistLyt;

  /**
   * Parameters arrive in a fixed order that the subclass constructor must follow when passing its
   * cast views; swapping two parameters of the same type, such as imageLeft1 and imageLeft2, would
   * compile but point the fields at the wrong views.
   */
  protected CdDetailImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView complimentaryDealImageview, RelativeLayout complimentaryDealImgLayout,
      RelativeLayout dealImageLyt, ImageView imageLeft1, ImageView imageLeft2,
      LinearLayout imageOverlaysParent, ImageView imageRight1, ImageView imageRight2,
      ImageView imgFeaturedealSwing, ImageView imgWishlist, RelativeLayout leftParentLayout,
      RelativeLayout rightParentLayout, LinearLayout spaceLayout, CustomRegularTextView textWishlist,
      RelativeLayout wishlistLyt) {
    // The base class receives the component, the root view and the count of observed local fields
    // before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.complimentaryDealImageview = complimentaryDealImageview;
    this.complimentaryDealImgLayout = complimentaryDealImgLayout;
    this.dealImageLyt = dealImageLyt;
    this.imageLeft1 = imageLeft1;
    this.imageLeft2 = imageLeft2;
    this.imageOverlaysParent = imageOverlaysParent;
    this.imageRight1 = imageRight1;
    this.imageRight2 = imageRight2;
    this.imgFeaturedealSwing = imgFeaturedealSwing;
    this.imgWishlist = imgWishlist;
    this.leftParentLayout = leftParentLayout;
    this.rightParentLayout = rightParentLayout;
    this.spaceLayout = spaceLayout;
    this.textWishlist = textWishlist;
    this.wishlistLyt = wishlistLyt;
  }

  @NonNull
  public static CdDetailImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and passes the parent and attach choice through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CdDetailImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is added to root; with false root only supplies layout
    // parameters.
    return ViewDataBinding.<CdDetailImageLayoutBinding>inflateInternal(inflater, R.layout.cd_detail_image_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CdDetailImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the no-parent path with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CdDetailImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is detached and gets no parent-derived
    // layout parameters.
    return ViewDataBinding.<CdDetailImageLayoutBinding>inflateInternal(inflater, R.layout.cd_detail_image_layout, null, false, component);
  }

  public static CdDetailImageLayoutBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CdDetailImageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding class is built, so the view should come from
    // cd_detail_image_layout.
    return (CdDetailImageLayoutBinding)bind(component, view, R.layout.cd_detail_image_layout);
  }
}
