/*
 * Holds typed, non-null references to the named views of the custom_dialog_bcor layout and gives
 * static ways to get one. inflate builds a new view tree from that layout, while bind wraps a tree
 * that already exists. Both pass R.layout.custom_dialog_bcor to ViewDataBinding, which returns a
 * concrete subclass whose constructor supplies the views. The fields are final and set once, so a
 * binding keeps pointing at the views of the tree it was made for.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.bcorCalendar.ui.BcorCalendar;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class CustomDialogBcorBinding extends ViewDataBinding {
  @NonNull
  public final BcorCalendar bcorCalendarView;

  @NonNull
  public final CustomRegularTextView bcorMessage;

  @NonNull
  public final RelativeLayout bcorMessageLayout;

  @NonNull
  public final CustomBoldTextView dialogBcorBuyBtn;

  @NonNull
  public final CustomBoldTextView dialogBcorChooseNightsTitle;

  @NonNull
  public final CustomBoldTextView dialogBcorClose;

  @NonNull
  public final ScrollView dialogBcorMainLayout;

  /**
   * A nested binding for an included layout, not a view; its own views are reached through it.
   */
  @NonNull
  public final SocialCueLayoutBinding dialogBcorSocialCueParent;

  @NonNull
  public final AppCompatSpinner dialogBcorSpinner;

  @NonNull
  public final CustomBoldTextView dialogBcorTitle;

  @NonNull
  public final ImageView imgCheckRedeem;

  @NonNull
  public final ImageView imgCheckRefund;

  @NonNull
  public final ImageView imgExclamationBcor;

  @NonNull
  public final RecyclerView resViewBcorRecylerviewProducts;

  /**
   * _localFieldCount tells the base class how many observable slots to track. Views are assigned
   * one to one by position. Five parameters share CustomBoldTextView and three share ImageView, so
   * swapping two of them would compile but wire the wrong view.
   */
  protected CustomDialogBcorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BcorCalendar bcorCalendarView, CustomRegularTextView bcorMessage,
      RelativeLayout bcorMessageLayout, CustomBoldTextView dialogBcorBuyBtn,
      CustomBoldTextView dialogBcorChooseNightsTitle, CustomBoldTextView dialogBcorClose,
      ScrollView dialogBcorMainLayout, SocialCueLayoutBinding dialogBcorSocialCueParent,
      AppCompatSpinner dialogBcorSpinner, CustomBoldTextView dialogBcorTitle,
      ImageView imgCheckRedeem, ImageView imgCheckRefund, ImageView imgExclamationBcor,
      RecyclerView resViewBcorRecylerviewProducts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bcorCalendarView = bcorCalendarView;
    this.bcorMessage = bcorMessage;
    this.bcorMessageLayout = bcorMessageLayout;
    this.dialogBcorBuyBtn = dialogBcorBuyBtn;
    this.dialogBcorChooseNightsTitle = dialogBcorChooseNightsTitle;
    this.dialogBcorClose = dialogBcorClose;
    this.dialogBcorMainLayout = dialogBcorMainLayout;
    this.dialogBcorSocialCueParent = dialogBcorSocialCueParent;
    this.dialogBcorSpinner = dialogBcorSpinner;
    this.dialogBcorTitle = dialogBcorTitle;
    this.imgCheckRedeem = imgCheckRedeem;
    this.imgCheckRefund = imgCheckRefund;
    this.imgExclamationBcor = imgExclamationBcor;
    this.resViewBcorRecylerviewProducts = resViewBcorRecylerviewProducts;
  }

  @NonNull
  public static CustomDialogBcorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDialogBcorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<CustomDialogBcorBinding>inflateInternal(inflater, R.layout.custom_dialog_bcor, root, attachToRoot, component);
  }

  @NonNull
  public static CustomDialogBcorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDialogBcorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned root has no parent layout parameters until the caller adds it
    // somewhere.
    return ViewDataBinding.<CustomDialogBcorBinding>inflateInternal(inflater, R.layout.custom_dialog_bcor, null, false, component);
  }

  @NonNull
  public static CustomDialogBcorBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomDialogBcorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library match the view to this binding type; the cast assumes the
    // result has that type.
    return (CustomDialogBcorBinding)bind(component, view, R.layout.custom_dialog_bcor);
  }
}
