/*
 * Declares the view handles of the parcelshop item layout and the static entry points that produce
 * a binding for it. Each field is a final view reference assigned once by the protected
 * constructor, which subclasses call with views already found in the inflated tree. The inflate
 * overloads build a new view tree from the layout through ViewDataBinding.inflateInternal. The
 * bind overloads wrap a view that already holds that layout. Overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class ItemRedemptionClickAndCollectParcelshopBinding extends ViewDataBinding {
  @NonNull
  public final CustomBoldTextView closeMapParcelshopUi;

  @NonNull
  public final View dividerSeparator;

  @NonNull
  public final ImageView imgAtm;

  @NonNull
  public final ImageView imgClock;

  @NonNull
  public final ImageView imgDisability;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgParking;

  @NonNull
  public final ImageView imgPrinter;

  @NonNull
  public final LinearLayout layoutMoreInformation;

  @NonNull
  public final LinearLayout layoutOpenTime;

  /**
   * The layout's outermost LinearLayout. The implementation fills it from slot 0 of the mapped
   * views.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomBoldTextView txtAddress;

  @NonNull
  public final CustomBoldTextView txtCount;

  @NonNull
  public final CustomBoldTextView txtDeliveryPartner;

  @NonNull
  public final CustomBoldTextView txtDescription;

  @NonNull
  public final CustomBoldTextView txtDistance;

  @NonNull
  public final CustomBoldTextView txtLocationWithPrice;

  @NonNull
  public final CustomBoldTextView txtMore;

  @NonNull
  public final CustomRegularTextView txtOpenTime;

  @NonNull
  public final CustomBoldTextView txtSelectParcelshop;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields, and the
   * implementation passes 0. Each view argument is stored unchanged in the field of the same name.
   */
  protected ItemRedemptionClickAndCollectParcelshopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomBoldTextView closeMapParcelshopUi, View dividerSeparator,
      ImageView imgAtm, ImageView imgClock, ImageView imgDisability, ImageView imgLocation,
      ImageView imgMore, ImageView imgParking, ImageView imgPrinter,
      LinearLayout layoutMoreInformation, LinearLayout layoutOpenTime, LinearLayout rootView,
      CustomBoldTextView txtAddress, CustomBoldTextView txtCount,
      CustomBoldTextView txtDeliveryPartner, CustomBoldTextView txtDescription,
      CustomBoldTextView txtDistance, CustomBoldTextView txtLocationWithPrice,
      CustomBoldTextView txtMore, CustomRegularTextView txtOpenTime,
      CustomBoldTextView txtSelectParcelshop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeMapParcelshopUi = closeMapParcelshopUi;
    this.dividerSeparator = dividerSeparator;
    this.imgAtm = imgAtm;
    this.imgClock = imgClock;
    this.imgDisability = imgDisability;
    this.imgLocation = imgLocation;
    this.imgMore = imgMore;
    this.imgParking = imgParking;
    this.imgPrinter = imgPrinter;
    this.layoutMoreInformation = layoutMoreInformation;
    this.layoutOpenTime = layoutOpenTime;
    this.rootView = rootView;
    this.txtAddress = txtAddress;
    this.txtCount = txtCount;
    this.txtDeliveryPartner = txtDeliveryPartner;
    this.txtDescription = txtDescription;
    this.txtDistance = txtDistance;
    this.txtLocationWithPrice = txtLocationWithPrice;
    this.txtMore = txtMore;
    this.txtOpenTime = txtOpenTime;
    this.txtSelectParcelshop = txtSelectParcelshop;
  }

  @NonNull
  public static ItemRedemptionClickAndCollectParcelshopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The new tree is added to root only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRedemptionClickAndCollectParcelshopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ItemRedemptionClickAndCollectParcelshopBinding>inflateInternal(inflater, R.layout.item_redemption_click_and_collect_parcelshop, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRedemptionClickAndCollectParcelshopBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent-derived layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRedemptionClickAndCollectParcelshopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the tree is never attached and must be added by the
    // caller.
    return ViewDataBinding.<ItemRedemptionClickAndCollectParcelshopBinding>inflateInternal(inflater, R.layout.item_redemption_click_and_collect_parcelshop, null, false, component);
  }

  public static ItemRedemptionClickAndCollectParcelshopBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRedemptionClickAndCollectParcelshopBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view inflated from this layout. The cast fails if the view came
    // from a different layout.
    return (ItemRedemptionClickAndCollectParcelshopBinding)bind(component, view, R.layout.item_redemption_click_and_collect_parcelshop);
  }
}
