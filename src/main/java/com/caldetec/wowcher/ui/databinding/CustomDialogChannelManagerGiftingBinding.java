/*
 * Holds typed, non-null references to the named views of the custom_dialog_channel_manager_gifting
 * layout, plus a nested social-cue binding, and gives static ways to get one. inflate builds a new
 * view tree from the layout, while bind wraps one that already exists. Both pass the layout id to
 * ViewDataBinding, which returns a concrete subclass whose constructor passes in the views it
 * looked up. Every field is final and set once, so the binding stays tied to the tree it was made
 * for.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.bcorCalendar.ui.BcorCalendar;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomFontBoldTextView;
import com.caldetec.wowcher.util.CustomRegularFontTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class CustomDialogChannelManagerGiftingBinding extends ViewDataBinding {
  @NonNull
  public final CustomRegularFontTextView adminFeeText;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final BcorCalendar cmCalendarView;

  @NonNull
  public final CustomRegularFontTextView cmMessage;

  @NonNull
  public final RelativeLayout cmMessageLayout;

  @NonNull
  public final CustomBoldTextView dialogCmBuyBtn;

  @NonNull
  public final CustomBoldTextView dialogCmChooseNightsTitle;

  @NonNull
  public final CustomBoldTextView dialogCmClose;

  @NonNull
  public final NestedScrollView dialogCmMainLayout;

  /**
   * A nested binding for an included layout, not a view; its views are reached through this
   * object.
   */
  @NonNull
  public final SocialCueLayoutBinding dialogCmSocialCueParent;

  @NonNull
  public final CustomBoldTextView dialogCmTitle;

  @NonNull
  public final ImageView imgCheckRedeem;

  @NonNull
  public final ImageView imgCheckRefund;

  @NonNull
  public final ImageView imgExclamationCm;

  @NonNull
  public final LinearLayout layoutNights;

  @NonNull
  public final RelativeLayout layoutNightsDropdown;

  @NonNull
  public final RelativeLayout layoutRoomTypeDropdown;

  @NonNull
  public final LinearLayout lnRoomType;

  @NonNull
  public final LinearLayout lnStep1;

  @NonNull
  public final LinearLayout lnStep2;

  @NonNull
  public final CustomFontBoldTextView noProductText;

  @NonNull
  public final RecyclerView resViewCmRecylerviewProducts;

  @NonNull
  public final CustomRegularTextView roomTypeLabel;

  @NonNull
  public final CustomRegularTextView roomTypeText;

  @NonNull
  public final CustomRegularTextView txtAdminFeeDescription;

  @NonNull
  public final CustomRegularFontTextView txtNoOfNights;

  /**
   * Views are assigned by position. Several parameters share a type: five ImageView, four
   * CustomBoldTextView, four LinearLayout, three RelativeLayout, three CustomRegularFontTextView
   * and three CustomRegularTextView. Swapping two of the same type compiles but wires the wrong
   * view.
   */
  protected CustomDialogChannelManagerGiftingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomRegularFontTextView adminFeeText, ImageView arrow,
      ImageView arrow2, BcorCalendar cmCalendarView, CustomRegularFontTextView cmMessage,
      RelativeLayout cmMessageLayout, CustomBoldTextView dialogCmBuyBtn,
      CustomBoldTextView dialogCmChooseNightsTitle, CustomBoldTextView dialogCmClose,
      NestedScrollView dialogCmMainLayout, SocialCueLayoutBinding dialogCmSocialCueParent,
      CustomBoldTextView dialogCmTitle, ImageView imgCheckRedeem, ImageView imgCheckRefund,
      ImageView imgExclamationCm, LinearLayout layoutNights, RelativeLayout layoutNightsDropdown,
      RelativeLayout layoutRoomTypeDropdown, LinearLayout lnRoomType, LinearLayout lnStep1,
      LinearLayout lnStep2, CustomFontBoldTextView noProductText,
      RecyclerView resViewCmRecylerviewProducts, CustomRegularTextView roomTypeLabel,
      CustomRegularTextView roomTypeText, CustomRegularTextView txtAdminFeeDescription,
      CustomRegularFontTextView txtNoOfNights) {
    // _localFieldCount sizes the base class's set of observed fields; the subclass decides the
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    this.adminFeeText = adminFeeText;
    this.arrow = arrow;
    this.arrow2 = arrow2;
    this.cmCalendarView = cmCalendarView;
    this.cmMessage = cmMessage;
    this.cmMessageLayout = cmMessageLayout;
    this.dialogCmBuyBtn = dialogCmBuyBtn;
    this.dialogCmChooseNightsTitle = dialogCmChooseNightsTitle;
    this.dialogCmClose = dialogCmClose;
    this.dialogCmMainLayout = dialogCmMainLayout;
    this.dialogCmSocialCueParent = dialogCmSocialCueParent;
    this.dialogCmTitle = dialogCmTitle;
    this.imgCheckRedeem = imgCheckRedeem;
    this.imgCheckRefund = imgCheckRefund;
    this.imgExclamationCm = imgExclamationCm;
    this.layoutNights = layoutNights;
    this.layoutNightsDropdown = layoutNightsDropdown;
    this.layoutRoomTypeDropdown = layoutRoomTypeDropdown;
    this.lnRoomType = lnRoomType;
    this.lnStep1 = lnStep1;
    this.lnStep2 = lnStep2;
    this.noProductText = noProductText;
    this.resViewCmRecylerviewProducts = resViewCmRecylerviewProducts;
    this.roomTypeLabel = roomTypeLabel;
    this.roomTypeText = roomTypeText;
    this.txtAdminFeeDescription = txtAdminFeeDescription;
    this.txtNoOfNights = txtNoOfNights;
  }

  @NonNull
  public static CustomDialogChannelManagerGiftingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDialogChannelManagerGiftingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<CustomDialogChannelManagerGiftingBinding>inflateInternal(inflater, R.layout.custom_dialog_channel_manager_gifting, root, attachToRoot, component);
  }

  @NonNull
  public static CustomDialogChannelManagerGiftingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDialogChannelManagerGiftingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned root has no parent layout parameters until the caller adds it.
    return ViewDataBinding.<CustomDialogChannelManagerGiftingBinding>inflateInternal(inflater, R.layout.custom_dialog_channel_manager_gifting, null, false, component);
  }

  @NonNull
  public static CustomDialogChannelManagerGiftingBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomDialogChannelManagerGiftingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library match the view to this binding type; the cast assumes the
    // result has that type.
    return (CustomDialogChannelManagerGiftingBinding)bind(component, view, R.layout.custom_dialog_channel_manager_gifting);
  }
}
