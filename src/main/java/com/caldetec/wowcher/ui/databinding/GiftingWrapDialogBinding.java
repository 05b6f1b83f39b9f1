/*
 * Declares typed view fields for the gifting wrap dialog layout, plus static entry points that
 * produce a binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.gifting_wrap_dialog, and every bind overload ends in the protected bind with that id.
 * The one-argument forms fill in DataBindingUtil's default component and delegate to the forms
 * that take it. The protected constructor receives the fifteen views from a subclass and stores
 * each in a final field that callers read directly.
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
public abstract class GiftingWrapDialogBinding extends ViewDataBinding {
    /**
     * Every field is marked non-null, so the layout is expected to contain each of these views. A
     * missing view would leave its field null.
     */
    @NonNull
    public final android.widget.ImageView giftBigIcon1;
    @NonNull
    public final android.widget.ImageView giftBigIcon2;
    @NonNull
    public final android.widget.ImageView giftBigIcon3;
    @NonNull
    public final android.widget.ImageView giftBigIcon4;
    @NonNull
    public final android.widget.ImageView giftSmallIcon1;
    @NonNull
    public final android.widget.ImageView giftSmallIcon2;
    @NonNull
    public final android.widget.ImageView giftSmallIcon3;
    @NonNull
    public final android.widget.ImageView giftSmallIcon4;
    @NonNull
    public final com.caldetec.wowcher.util.CustomRegularTextView giftText1;
    @NonNull
    public final com.caldetec.wowcher.util.CustomRegularTextView giftText2;
    @NonNull
    public final com.caldetec.wowcher.util.CustomRegularTextView giftText3;
    @NonNull
    public final com.caldetec.wowcher.util.CustomRegularTextView giftText4;
    /**
     * Here giftingClose is a CustomBoldTextView, while the pack dialog's field of the same name is
     * an ImageView. Code handling both dialogs therefore cannot treat this field as a single type.
     */
    @NonNull
    public final com.caldetec.wowcher.util.CustomBoldTextView giftingClose;
    @NonNull
    public final com.caldetec.wowcher.util.CustomBoldTextView giftingGiveAsGiftBtn;
    @NonNull
    public final com.caldetec.wowcher.util.CustomBoldTextView giftingTitle;
    /**
     * Argument order must match the subclass's call. The four big icons, four small icons and four
     * texts each share a type, so swapping two within a group compiles but moves views into the
     * wrong fields.
     */
    protected GiftingWrapDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView giftBigIcon1
        , android.widget.ImageView giftBigIcon2
        , android.widget.ImageView giftBigIcon3
        , android.widget.ImageView giftBigIcon4
        , android.widget.ImageView giftSmallIcon1
        , android.widget.ImageView giftSmallIcon2
        , android.widget.ImageView giftSmallIcon3
        , android.widget.ImageView giftSmallIcon4
        , com.caldetec.wowcher.util.CustomRegularTextView giftText1
        , com.caldetec.wowcher.util.CustomRegularTextView giftText2
        , com.caldetec.wowcher.util.CustomRegularTextView giftText3
        , com.caldetec.wowcher.util.CustomRegularTextView giftText4
        , com.caldetec.wowcher.util.CustomBoldTextView giftingClose
        , com.caldetec.wowcher.util.CustomBoldTextView giftingGiveAsGiftBtn
        , com.caldetec.wowcher.util.CustomBoldTextView giftingTitle
    ) {
        // _localFieldCount is the number of observable fields the base class should track for this
        // layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.giftBigIcon1 = giftBigIcon1;
        this.giftBigIcon2 = giftBigIcon2;
        this.giftBigIcon3 = giftBigIcon3;
        this.giftBigIcon4 = giftBigIcon4;
        this.giftSmallIcon1 = giftSmallIcon1;
        this.giftSmallIcon2 = giftSmallIcon2;
        this.giftSmallIcon3 = giftSmallIcon3;
        this.giftSmallIcon4 = giftSmallIcon4;
        this.giftText1 = giftText1;
        this.giftText2 = giftText2;
        this.giftText3 = giftText3;
        this.giftText4 = giftText4;
        this.giftingClose = giftingClose;
        this.giftingGiveAsGiftBtn = giftingGiveAsGiftBtn;
        this.giftingTitle = giftingTitle;
    }

  @NonNull
  public static GiftingWrapDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftingWrapDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root's layout parameters are not resolved against any
    // container.
    return ViewDataBinding.<GiftingWrapDialogBinding>inflateInternal(inflater, R.layout.gifting_wrap_dialog, null, false, component);
  }

  @NonNull
  public static GiftingWrapDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftingWrapDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GiftingWrapDialogBinding>inflateInternal(inflater, R.layout.gifting_wrap_dialog, root, attachToRoot, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout instead of inflating a new one.
   */
  public static GiftingWrapDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftingWrapDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the protected bind to this type.
    return (GiftingWrapDialogBinding)bind(component, view, R.layout.gifting_wrap_dialog);
  }
}
