/*
 * Declares the view handles of the parcelshop detail popup layout and the static entry points that
 * produce a binding for it. Each field is a final view reference assigned once by the protected
 * constructor, which a subclass calls with views it has already located in the inflated tree.
 * inflate creates a new tree from the popup layout through ViewDataBinding.inflateInternal, and
 * bind wraps a view that was already inflated from that layout. Each overload that omits the
 * component argument forwards DataBindingUtil's default component to its deprecated sibling, so
 * every path resolves the same layout resource.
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
import com.caldetec.wowcher.util.CustomRegularTextView;

/**
 * Subclasses supply the concrete views. This type only holds them and offers the factory methods.
 */
public abstract class ItemRedemptionClickAndCollectParcelshopDetailPopupBinding extends ViewDataBinding {
  @NonNull
  public final CustomBoldTextView close;

  @NonNull
  public final View dividerCollectionFee;

  @NonNull
  public final ImageView imgCollectionFee;

  @NonNull
  public final ImageView imgEstCollection;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgService;

  @NonNull
  public final LinearLayout layoutAtm;

  @NonNull
  public final LinearLayout layoutDisability;

  @NonNull
  public final LinearLayout layoutParking;

  @NonNull
  public final LinearLayout layoutPrinter;

  @NonNull
  public final LinearLayout layoutWeekdays;

  @NonNull
  public final LinearLayout lytClose;

  @NonNull
  public final RelativeLayout lytCollectionFee;

  @NonNull
  public final LinearLayout lytFacilities;

  /**
   * The popup's outermost LinearLayout. The implementation fills it from slot 0 of its mapped
   * views.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomRegularTextView txtAddress;

  @NonNull
  public final CustomBoldTextView txtClickAndCollect;

  @NonNull
  public final CustomBoldTextView txtCollectFromDate;

  @NonNull
  public final CustomBoldTextView txtDeliveryPartner;

  @NonNull
  public final CustomBoldTextView txtDescription;

  @NonNull
  public final CustomRegularTextView txtDistance;

  @NonNull
  public final CustomBoldTextView txtPaidOrFree;

  @NonNull
  public final CustomBoldTextView txtSelectParcelshop;

  /**
   * _localFieldCount is handed to ViewDataBinding as the count of observed fields, and the
   * implementation passes 0. Each view argument is stored in the field with the same name, in the
   * order listed.
   */
  protected ItemRedemptionClickAndCollectParcelshopDetailPopupBinding(Object _bindingComponent,
      View _root, int _localFieldCount, CustomBoldTextView close, View dividerCollectionFee,
      ImageView imgCollectionFee, ImageView imgEstCollection, ImageView imgLocation,
      ImageView imgService, LinearLayout layoutAtm, LinearLayout layoutDisability,
      LinearLayout layoutParking, LinearLayout layoutPrinter, LinearLayout layoutWeekdays,
      LinearLayout lytClose, RelativeLayout lytCollectionFee, LinearLayout lytFacilities,
      LinearLayout rootView, CustomRegularTextView txtAddress, CustomBoldTextView txtClickAndCollect,
      CustomBoldTextView txtCollectFromDate, CustomBoldTextView txtDeliveryPartner,
      CustomBoldTextView txtDescription, CustomRegularTextView txtDistance,
      CustomBoldTextView txtPaidOrFree, CustomBoldTextView txtSelectParcelshop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.dividerCollectionFee = dividerCollectionFee;
    this.imgCollectionFee = imgCollectionFee;
    this.imgEstCollection = imgEstCollection;
    this.imgLocation = imgLocation;
    this.imgService = imgService;
    this.layoutAtm = layoutAtm;
    this.layoutDisability = layoutDisability;
    this.layoutParking = layoutParking;
    this.layoutPrinter = layoutPrinter;
    this.layoutWeekdays = layoutWeekdays;
    this.lytClose = lytClose;
    this.lytCollectionFee = lytCollectionFee;
    this.lytFacilities = lytFacilities;
    this.rootView = rootView;
    this.txtAddress = txtAddress;
    this.txtClickAndCollect = txtClickAndCollect;
    this.txtCollectFromDate = txtCollectFromDate;
    this.txtDeliveryPartner = txtDeliveryPartner;
    this.txtDescription = txtDescription;
    this.txtDistance = txtDistance;
    this.txtPaidOrFree = txtPaidOrFree;
    this.txtSelectParcelshop = txtSelectParcelshop;
  }

  @NonNull
  public static ItemRedemptionClickAndCollectParcelshopDetailPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The tree is added to root only if attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRedemptionClickAndCollectParcelshopDetailPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters. The caller must attach the
    // returned root view itself.
    return ViewDataBinding.<ItemRedemptionClickAndCollectParcelshopDetailPopupBinding>inflateInternal(inflater, R.layout.item_redemption_click_and_collect_parcelshop_detail_popup, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRedemptionClickAndCollectParcelshopDetailPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent-derived layout parameters apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRedemptionClickAndCollectParcelshopDetailPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the tree is never attached. The caller must add
    // binding.getRoot() where it is shown.
    return ViewDataBinding.<ItemRedemptionClickAndCollectParcelshopDetailPopupBinding>inflateInternal(inflater, R.layout.item_redemption_click_and_collect_parcelshop_detail_popup, null, false, component);
  }

  public static ItemRedemptionClickAndCollectParcelshopDetailPopupBinding bind(@NonNull View view) {
    // Binds an existing popup view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRedemptionClickAndCollectParcelshopDetailPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view inflated from the popup layout. The cast fails for a view
    // from any other layout.
    return (ItemRedemptionClickAndCollectParcelshopDetailPopupBinding)bind(component, view, R.layout.item_redemption_click_and_collect_parcelshop_detail_popup);
  }
}
