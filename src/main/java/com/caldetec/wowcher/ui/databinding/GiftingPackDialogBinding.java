/*
 * Declares typed view fields for the gifting pack dialog layout, plus static entry points that
 * produce a binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.gifting_pack_dialog, and every bind overload ends in the protected bind with that id.
 * The one-argument forms fill in DataBindingUtil's default component. The protected constructor
 * takes the views in a fixed order from a subclass and stores each in a final field of the same
 * name.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

/**
 * Abstract because view lookup and rebind tracking are left to a subclass; this class only stores
 * the views.
 */
public abstract class GiftingPackDialogBinding extends ViewDataBinding {
    /**
     * All ten fields are marked non-null, so the layout is expected to contain each of these
     * views.
     */
    @NonNull
    public final android.widget.ImageView giftingClose;
    @NonNull
    public final com.caldetec.wowcher.util.CustomBoldTextView giftingGiveAsGiftBtn;
    @NonNull
    public final com.caldetec.wowcher.util.CustomBoldTextView giftingTitle;
    @NonNull
    public final android.widget.ImageView ivGift1;
    @NonNull
    public final android.widget.ImageView ivGift2;
    @NonNull
    public final android.widget.LinearLayout lnRow2;
    @NonNull
    public final com.caldetec.wowcher.util.CustomRegularFontTextView txtGiftingPopup1;
    @NonNull
    public final com.caldetec.wowcher.util.CustomRegularFontTextView txtGiftingPopup2;
    @NonNull
    public final com.caldetec.wowcher.util.CustomRegularFontTextView txtGiftingPopup3;
    @NonNull
    public final com.caldetec.wowcher.util.CustomRegularFontTextView txtGiftingPopup4;
    /**
     * Argument order must match what the subclass passes. For example, ivGift1 and ivGift2 are
     * both ImageView, so swapping them would still compile but would put each image in the other's
     * field.
     */
    protected GiftingPackDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView giftingClose
        , com.caldetec.wowcher.util.CustomBoldTextView giftingGiveAsGiftBtn
        , com.caldetec.wowcher.util.CustomBoldTextView giftingTitle
        , android.widget.ImageView ivGift1
        , android.widget.ImageView ivGift2
        , android.widget.LinearLayout lnRow2
        , com.caldetec.wowcher.util.CustomRegularFontTextView txtGiftingPopup1
        , com.caldetec.wowcher.util.CustomRegularFontTextView txtGiftingPopup2
        , com.caldetec.wowcher.util.CustomRegularFontTextView txtGiftingPopup3
        , com.caldetec.wowcher.util.CustomRegularFontTextView txtGiftingPopup4
    ) {
        // The pack dialog's subclass passes 0 here, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.giftingClose = giftingClose;
        this.giftingGiveAsGiftBtn = giftingGiveAsGiftBtn;
        this.giftingTitle = giftingTitle;
        this.ivGift1 = ivGift1;
        this.ivGift2 = ivGift2;
        this.lnRow2 = lnRow2;
        this.txtGiftingPopup1 = txtGiftingPopup1;
        this.txtGiftingPopup2 = txtGiftingPopup2;
        this.txtGiftingPopup3 = txtGiftingPopup3;
        this.txtGiftingPopup4 = txtGiftingPopup4;
    }

  @NonNull
  public static GiftingPackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftingPackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root's layout parameters are not resolved against any
    // container.
    return ViewDataBinding.<GiftingPackDialogBinding>inflateInternal(inflater, R.layout.gifting_pack_dialog, null, false, component);
  }

  @NonNull
  public static GiftingPackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftingPackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GiftingPackDialogBinding>inflateInternal(inflater, R.layout.gifting_pack_dialog, root, attachToRoot, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout rather than inflating a new
   * one.
   */
  public static GiftingPackDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftingPackDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the protected bind.
    return (GiftingPackDialogBinding)bind(component, view, R.layout.gifting_pack_dialog);
  }
}
