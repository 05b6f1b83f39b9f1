/*
 * Declares nine final view references for the fragment_redeem_success layout and the static ways
 * to create or attach them. inflate builds a new tree from that layout and bind attaches to an
 * existing one. Both go through ViewDataBinding with the layout id, and the result is returned as
 * this type, its view fields supplied once through the protected constructor.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomRegularFontTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class FragmentRedeemSuccessBinding extends ViewDataBinding {
  /**
   * A RelativeLayout, while rootAdContainer below is a ConstraintLayout; the views passed in for
   * these fields must be of those classes.
   */
  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final CustomRegularTextView btnExploreMoreDeals;

  /**
   * Held as plain View, so only View methods apply without a further cast.
   */
  @NonNull
  public final View invisibleLine;

  /**
   * The binding attaches no adapter, so the list shows no items until the caller sets one.
   */
  @NonNull
  public final RecyclerView recyclerviewRedemptionCodes;

  @NonNull
  public final ConstraintLayout rootAdContainer;

  @NonNull
  public final CustomRegularTextView txtEmailConfirmation;

  @NonNull
  public final CustomRegularTextView txtRedemptionPrivacyAndCookie;

  @NonNull
  public final CustomRegularTextView txtRedemptionTerms;

  @NonNull
  public final CustomRegularFontTextView txtTrackProgress;

  /**
   * Parameters follow the field declaration order, and each is stored once into its final field,
   * so views passed in another order would land in the wrong fields.
   */
  protected FragmentRedeemSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adContainer, CustomRegularTextView btnExploreMoreDeals, View invisibleLine,
      RecyclerView recyclerviewRedemptionCodes, ConstraintLayout rootAdContainer,
      CustomRegularTextView txtEmailConfirmation, CustomRegularTextView txtRedemptionPrivacyAndCookie,
      CustomRegularTextView txtRedemptionTerms, CustomRegularFontTextView txtTrackProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnExploreMoreDeals = btnExploreMoreDeals;
    this.invisibleLine = invisibleLine;
    this.recyclerviewRedemptionCodes = recyclerviewRedemptionCodes;
    this.rootAdContainer = rootAdContainer;
    this.txtEmailConfirmation = txtEmailConfirmation;
    this.txtRedemptionPrivacyAndCookie = txtRedemptionPrivacyAndCookie;
    this.txtRedemptionTerms = txtRedemptionTerms;
    this.txtTrackProgress = txtTrackProgress;
  }

  @NonNull
  public static FragmentRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for the outer view's
    // layout parameters.
    return ViewDataBinding.<FragmentRedeemSuccessBinding>inflateInternal(inflater, R.layout.fragment_redeem_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the outer view's layout_ attributes are not turned into layout
    // parameters, and the caller adds the returned root itself.
    return ViewDataBinding.<FragmentRedeemSuccessBinding>inflateInternal(inflater, R.layout.fragment_redeem_success, null, false, component);
  }

  public static FragmentRedeemSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedeemSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_redeem_success; the layout id
    // selects the binding and the result is cast to this type.
    return (FragmentRedeemSuccessBinding)bind(component, view, R.layout.fragment_redeem_success);
  }
}
