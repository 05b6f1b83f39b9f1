/*
 * Holds typed references to six views of the deal_detail_redeem_layout layout: three ImageViews,
 * two RelativeLayouts and a bold title text view. The layout's root view has no field here; it is
 * kept only by the concrete subclass. Instances come from the static inflate overloads, which
 * create a new tree, or from bind on a tree already inflated from this layout. The constructor
 * sets every view field once.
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

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;

public abstract class DealDetailRedeemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgHowToRedeem;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final ImageView imgRedeemArrow;

  @NonNull
  public final RelativeLayout redeemOuterLayout;

  @NonNull
  public final RelativeLayout relRedeem;

  @NonNull
  public final CustomBoldTextView txtRedeemTitle;

  /**
   * Parameter order is alphabetical by field name, not the order of the views in the layout. The
   * subclass reorders its bindings array to match.
   */
  protected DealDetailRedeemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgHowToRedeem, ImageView imgLine, ImageView imgRedeemArrow,
      RelativeLayout redeemOuterLayout, RelativeLayout relRedeem,
      CustomBoldTextView txtRedeemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHowToRedeem = imgHowToRedeem;
    this.imgLine = imgLine;
    this.imgRedeemArrow = imgRedeemArrow;
    this.redeemOuterLayout = redeemOuterLayout;
    this.relRedeem = relRedeem;
    this.txtRedeemTitle = txtRedeemTitle;
  }

  @NonNull
  public static DealDetailRedeemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only contributes layout
    // parameters to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DealDetailRedeemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the layout resource and returns the binding created for it, cast to
    // this type.
    return ViewDataBinding.<DealDetailRedeemLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_redeem_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DealDetailRedeemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DealDetailRedeemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view into a hierarchy.
    return ViewDataBinding.<DealDetailRedeemLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_redeem_layout, null, false, component);
  }

  public static DealDetailRedeemLayoutBinding bind(@NonNull View view) {
    // The view has to be the root of a deal_detail_redeem_layout tree. A binding already attached
    // to it is returned instead of a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealDetailRedeemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DealDetailRedeemLayoutBinding)bind(component, view, R.layout.deal_detail_redeem_layout);
  }
}
