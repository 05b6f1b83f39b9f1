/*
 * Exposes the views of the redemption_stages layout as final typed fields: one container, one
 * marker view and one selected-state view for each stage, plus a menu container and a postage
 * label. The static inflate overloads create the layout from its resource id, and the bind
 * overloads attach to a view inflated elsewhere. Each route ends in ViewDataBinding, which
 * constructs the concrete subclass, and that subclass passes the located views to the protected
 * constructor in field-name order. The root LinearLayout has no field in this class.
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
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class RedemptionStagesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout redemptionAddressLayout;

  @NonNull
  public final LinearLayout redemptionDetailsLayout;

  @NonNull
  public final LinearLayout redemptionDoneLayout;

  /**
   * Filled from slot 1, the first child id in the mapping table, not from the root at slot 0.
   */
  @NonNull
  public final LinearLayout redemptionMenuLayout;

  @NonNull
  public final LinearLayout redemptionPostageLayout;

  /**
   * Declared as plain View, so callers get only View methods; using anything more specific
   * requires a cast that matches the element in the layout.
   */
  @NonNull
  public final View redemptionStageAddress;

  @NonNull
  public final View redemptionStageDetail;

  @NonNull
  public final View redemptionStageDone;

  @NonNull
  public final View redemptionStagePostage;

  @NonNull
  public final View redemptionStageVerify;

  @NonNull
  public final LinearLayout redemptionVerifyLayout;

  /**
   * The only text view among the fields; every other field is a LinearLayout or a plain View.
   */
  @NonNull
  public final CustomRegularTextView txtRedemptionPostage;

  /**
   * One of five selected-state views; the name pairs it with the address stage, but the code only
   * stores the reference.
   */
  @NonNull
  public final View viewRedemptionStageAddressSelected;

  @NonNull
  public final View viewRedemptionStageDoneSelected;

  @NonNull
  public final View viewRedemptionStageNameSelected;

  @NonNull
  public final View viewRedemptionStagePostageSelected;

  @NonNull
  public final View viewRedemptionStageVerifySelected;

  /**
   * Parameter order must match the field list, because the subclass passes mapped slots
   * positionally; a swap between two View parameters compiles and runs but connects the wrong
   * view.
   */
  protected RedemptionStagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout redemptionAddressLayout, LinearLayout redemptionDetailsLayout,
      LinearLayout redemptionDoneLayout, LinearLayout redemptionMenuLayout,
      LinearLayout redemptionPostageLayout, View redemptionStageAddress,
      View redemptionStageDetail, View redemptionStageDone, View redemptionStagePostage,
      View redemptionStageVerify, LinearLayout redemptionVerifyLayout,
      CustomRegularTextView txtRedemptionPostage, View viewRedemptionStageAddressSelected,
      View viewRedemptionStageDoneSelected, View viewRedemptionStageNameSelected,
      View viewRedemptionStagePostageSelected, View viewRedemptionStageVerifySelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.redemptionAddressLayout = redemptionAddressLayout;
    this.redemptionDetailsLayout = redemptionDetailsLayout;
    this.redemptionDoneLayout = redemptionDoneLayout;
    this.redemptionMenuLayout = redemptionMenuLayout;
    this.redemptionPostageLayout = redemptionPostageLayout;
    this.redemptionStageAddress = redemptionStageAddress;
    this.redemptionStageDetail = redemptionStageDetail;
    this.redemptionStageDone = redemptionStageDone;
    this.redemptionStagePostage = redemptionStagePostage;
    this.redemptionStageVerify = redemptionStageVerify;
    this.redemptionVerifyLayout = redemptionVerifyLayout;
    this.txtRedemptionPostage = txtRedemptionPostage;
    this.viewRedemptionStageAddressSelected = viewRedemptionStageAddressSelected;
    this.viewRedemptionStageDoneSelected = viewRedemptionStageDoneSelected;
    this.viewRedemptionStageNameSelected = viewRedemptionStageNameSelected;
    this.viewRedemptionStagePostageSelected = viewRedemptionStagePostageSelected;
    this.viewRedemptionStageVerifySelected = viewRedemptionStageVerifySelected;
  }

  /**
   * Resolves the default component at call time, which is null unless one has been registered with
   * DataBindingUtil.
   */
  @NonNull
  public static RedemptionStagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RedemptionStagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root, if not null,
    // only supplies layout params.
    return ViewDataBinding.<RedemptionStagesBinding>inflateInternal(inflater, R.layout.redemption_stages, root, attachToRoot, component);
  }

  @NonNull
  public static RedemptionStagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant; it still routes through the default component lookup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RedemptionStagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the root detached, with its layout params unapplied until it
    // is added to a container.
    return ViewDataBinding.<RedemptionStagesBinding>inflateInternal(inflater, R.layout.redemption_stages, null, false, component);
  }

  public static RedemptionStagesBinding bind(@NonNull View view) {
    // Used when the view already exists, for example after inflating the layout by other means.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RedemptionStagesBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and narrows the result to this
    // class.
    return (RedemptionStagesBinding)bind(component, view, R.layout.redemption_stages);
  }
}
