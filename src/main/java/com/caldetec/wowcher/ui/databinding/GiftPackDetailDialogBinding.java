/*
 * Holds a final reference to each id-carrying view of the gift_pack_detail_dialog layout, and
 * provides static factories that build such a holder. inflate creates the view hierarchy through
 * ViewDataBinding.inflateInternal, and bind wraps a hierarchy that already exists through
 * ViewDataBinding.bind. The overloads without a component argument add the default component from
 * DataBindingUtil and delegate to the deprecated overloads. Because the class is abstract and the
 * fields are final, a subclass constructor must supply every view at once, in the order the
 * constructor declares.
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
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularFontTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

/**
 * Instances come only from a subclass, reached through the inflate or bind factories below.
 */
public abstract class GiftPackDetailDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView giftPackImage;

  @NonNull
  public final LinearLayout giftPackLayout;

  @NonNull
  public final RelativeLayout giftPackNddDeliveryDesc;

  @NonNull
  public final ImageView giftingClose;

  @NonNull
  public final CustomBoldTextView giftingTitle;

  @NonNull
  public final ImageView imgBullet1;

  @NonNull
  public final ImageView imgBullet10;

  @NonNull
  public final ImageView imgBullet11;

  @NonNull
  public final ImageView imgBullet12;

  @NonNull
  public final ImageView imgBullet13;

  @NonNull
  public final ImageView imgBullet14;

  @NonNull
  public final ImageView imgBullet15;

  @NonNull
  public final ImageView imgBullet2;

  @NonNull
  public final ImageView imgBullet3;

  @NonNull
  public final ImageView imgBullet4;

  /**
   * The one CustomRegularTextView in the binding; txtEgiftText1 uses the different
   * CustomRegularFontTextView type.
   */
  @NonNull
  public final CustomRegularTextView txtDeliveryDesc;

  @NonNull
  public final CustomRegularFontTextView txtEgiftText1;

  /**
   * The ImageView parameters follow string order, not numeric order: imgBullet1, then imgBullet10
   * through imgBullet15, then imgBullet2, 3 and 4. Eleven ImageView arguments in a row means a
   * positional slip still compiles but attaches a field to the wrong image. _localFieldCount is
   * the number of observable fields the base class should track.
   */
  protected GiftPackDetailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView giftPackImage, LinearLayout giftPackLayout, RelativeLayout giftPackNddDeliveryDesc,
      ImageView giftingClose, CustomBoldTextView giftingTitle, ImageView imgBullet1,
      ImageView imgBullet10, ImageView imgBullet11, ImageView imgBullet12, ImageView imgBullet13,
      ImageView imgBullet14, ImageView imgBullet15, ImageView imgBullet2, ImageView imgBullet3,
      ImageView imgBullet4, CustomRegularTextView txtDeliveryDesc,
      CustomRegularFontTextView txtEgiftText1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftPackImage = giftPackImage;
    this.giftPackLayout = giftPackLayout;
    this.giftPackNddDeliveryDesc = giftPackNddDeliveryDesc;
    this.giftingClose = giftingClose;
    this.giftingTitle = giftingTitle;
    this.imgBullet1 = imgBullet1;
    this.imgBullet10 = imgBullet10;
    this.imgBullet11 = imgBullet11;
    this.imgBullet12 = imgBullet12;
    this.imgBullet13 = imgBullet13;
    this.imgBullet14 = imgBullet14;
    this.imgBullet15 = imgBullet15;
    this.imgBullet2 = imgBullet2;
    this.imgBullet3 = imgBullet3;
    this.imgBullet4 = imgBullet4;
    this.txtDeliveryDesc = txtDeliveryDesc;
    this.txtEgiftText1 = txtEgiftText1;
  }

  @NonNull
  public static GiftPackDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout parameters, and when attachToRoot is true the inflated views are also
    // added under it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftPackDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GiftPackDetailDialogBinding>inflateInternal(inflater, R.layout.gift_pack_detail_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static GiftPackDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the returned binding's root must be added to a
    // container by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftPackDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The explicit null root and false attach flag make this the detached variant of the
    // four-argument overload.
    return ViewDataBinding.<GiftPackDetailDialogBinding>inflateInternal(inflater, R.layout.gift_pack_detail_dialog, null, false, component);
  }

  @NonNull
  public static GiftPackDetailDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftPackDetailDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns a binding created for gift_pack_detail_dialog.
    return (GiftPackDetailDialogBinding)bind(component, view, R.layout.gift_pack_detail_dialog);
  }
}
