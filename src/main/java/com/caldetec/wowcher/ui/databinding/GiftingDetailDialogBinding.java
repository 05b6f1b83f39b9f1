/*
 * Declares typed view fields for the gifting detail dialog layout, plus static entry points that
 * inflate that layout or attach to an already inflated view. Every inflate overload ends in
 * inflateInternal with R.layout.gifting_detail_dialog, and every bind overload ends in the
 * protected bind with the same layout id. The one-argument forms fill in DataBindingUtil's default
 * component and delegate to the forms that take it. A subclass supplies the views through the
 * protected constructor, which stores each one in a final field that callers read directly.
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
 * Abstract because looking up the views and tracking rebinds is left to a subclass; this class
 * only holds the views it is handed.
 */
public abstract class GiftingDetailDialogBinding extends ViewDataBinding {
    /**
     * All twenty view fields are marked non-null, so the layout is expected to contain each of
     * these views. A view absent from the layout would leave its slot null, and that null would
     * land in the field unchanged.
     */
    @NonNull
    public final com.caldetec.wowcher.util.CustomBoldTextView giftWith;
    @NonNull
    public final android.widget.ImageView giftingClose;
    @NonNull
    public final com.caldetec.wowcher.util.CustomBoldTextView giftingDetailGiveAsAGiftbtn;
    @NonNull
    public final android.widget.LinearLayout giftingDetailMainLayout;
    @NonNull
    public final android.widget.ImageView giftingImage1;
    @NonNull
    public final android.widget.ImageView giftingImage2;
    @NonNull
    public final android.widget.ImageView giftingImage3;
    @NonNull
    public final android.widget.ImageView giftingImage4;
    @NonNull
    public final android.widget.ImageView giftingImage5;
    @NonNull
    public final com.caldetec.wowcher.util.CustomBoldTextView giftingText1;
    @NonNull
    public final com.caldetec.wowcher.util.CustomRegularTextView giftingText10;
    @NonNull
    public final com.caldetec.wowcher.util.CustomRegularTextView giftingText2;
    @NonNull
    public final com.caldetec.wowcher.util.CustomBoldTextView giftingText3;
    @NonNull
    public final com.caldetec.wowcher.util.CustomRegularTextView giftingText4;
    @NonNull
    public final com.caldetec.wowcher.util.CustomBoldTextView giftingText5;
    @NonNull
    public final com.caldetec.wowcher.util.CustomRegularTextView giftingText6;
    @NonNull
    public final com.caldetec.wowcher.util.CustomBoldTextView giftingText7;
    @NonNull
    public final com.caldetec.wowcher.util.CustomRegularTextView giftingText8;
    @NonNull
    public final com.caldetec.wowcher.util.CustomBoldTextView giftingText9;
    @NonNull
    public final android.widget.ImageView logo;
    /**
     * Each argument is stored in the field of the same name, so the parameter order is a contract
     * with the subclass. Reordering arguments compiles wherever the types agree (for example, two
     * CustomBoldTextView arguments swapped) but puts views into the wrong fields.
     */
    protected GiftingDetailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.caldetec.wowcher.util.CustomBoldTextView giftWith
        , android.widget.ImageView giftingClose
        , com.caldetec.wowcher.util.CustomBoldTextView giftingDetailGiveAsAGiftbtn
        , android.widget.LinearLayout giftingDetailMainLayout
        , android.widget.ImageView giftingImage1
        , android.widget.ImageView giftingImage2
        , android.widget.ImageView giftingImage3
        , android.widget.ImageView giftingImage4
        , android.widget.ImageView giftingImage5
        , com.caldetec.wowcher.util.CustomBoldTextView giftingText1
        , com.caldetec.wowcher.util.CustomRegularTextView giftingText10
        , com.caldetec.wowcher.util.CustomRegularTextView giftingText2
        , com.caldetec.wowcher.util.CustomBoldTextView giftingText3
        , com.caldetec.wowcher.util.CustomRegularTextView giftingText4
        , com.caldetec.wowcher.util.CustomBoldTextView giftingText5
        , com.caldetec.wowcher.util.CustomRegularTextView giftingText6
        , com.caldetec.wowcher.util.CustomBoldTextView giftingText7
        , com.caldetec.wowcher.util.CustomRegularTextView giftingText8
        , com.caldetec.wowcher.util.CustomBoldTextView giftingText9
        , android.widget.ImageView logo
    ) {
        // _localFieldCount tells the base class how many observable fields to track; the detail
        // dialog's subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.giftWith = giftWith;
        this.giftingClose = giftingClose;
        this.giftingDetailGiveAsAGiftbtn = giftingDetailGiveAsAGiftbtn;
        this.giftingDetailMainLayout = giftingDetailMainLayout;
        this.giftingImage1 = giftingImage1;
        this.giftingImage2 = giftingImage2;
        this.giftingImage3 = giftingImage3;
        this.giftingImage4 = giftingImage4;
        this.giftingImage5 = giftingImage5;
        this.giftingText1 = giftingText1;
        this.giftingText10 = giftingText10;
        this.giftingText2 = giftingText2;
        this.giftingText3 = giftingText3;
        this.giftingText4 = giftingText4;
        this.giftingText5 = giftingText5;
        this.giftingText6 = giftingText6;
        this.giftingText7 = giftingText7;
        this.giftingText8 = giftingText8;
        this.giftingText9 = giftingText9;
        this.logo = logo;
    }

  @NonNull
  public static GiftingDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftingDetailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root element's layout parameters are not resolved against any
    // container, and false keeps the view detached.
    return ViewDataBinding.<GiftingDetailDialogBinding>inflateInternal(inflater, R.layout.gifting_detail_dialog, null, false, component);
  }

  @NonNull
  public static GiftingDetailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftingDetailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GiftingDetailDialogBinding>inflateInternal(inflater, R.layout.gifting_detail_dialog, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static GiftingDetailDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftingDetailDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the protected bind returns the general ViewDataBinding type.
    return (GiftingDetailDialogBinding)bind(component, view, R.layout.gifting_detail_dialog);
  }
}
