/*
 * Gives typed access to the views of the parcel shop dialog layout: a postcode EditText, list and
 * map containers, a RecyclerView, several text views and a nested binding for an included layout.
 * Static inflate overloads build the tree from the layout resource through inflateInternal, and
 * bind overloads attach to an existing tree. The concrete subclass fills every final field through
 * the constructor. The nested field is a full binding object, not a View, so callers reach its
 * views through that binding's own fields.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class DialogFragmentRedemptionClickAndCollectParcelShopBinding extends ViewDataBinding {

  @NonNull
  public final CustomBoldTextView closeParcelshopDialog;

  @NonNull
  public final EditText etPostcode;

  @NonNull
  public final LinearLayout layoutFetchParcelshop;

  @NonNull
  public final LinearLayout layoutLegend;

  @NonNull
  public final LinearLayout layoutParcelshopTabs;

  @NonNull
  public final LinearLayout lytParcelshopListView;

  @NonNull
  public final FrameLayout lytParcelshopMapView;

  @NonNull
  public final FrameLayout mapiewLyt;

  @NonNull
  public final RecyclerView recyclerviewParcelshopListView;

  /**
   * The subclass forwards the lifecycle owner to this included binding and checks its pending
   * bindings together with this one's.
   */
  @NonNull
  public final ItemRedemptionClickAndCollectParcelshopBinding redemptionClickAndCollectParcelshopSelectedLayout;

  /**
   * The container view in which the subclass registers the include, mapped as slot 1.
   */
  @NonNull
  public final LinearLayout redemptionClickAndCollectParcelshopSelectedLayoutMain;

  @NonNull
  public final FrameLayout relMain;

  @NonNull
  public final CustomRegularTextView txtErrPostcode;

  @NonNull
  public final CustomBoldTextView txtListViewParcelshops;

  @NonNull
  public final CustomBoldTextView txtMapViewParcelshops;

  @NonNull
  public final CustomBoldTextView txtParcelshopsNotFound;

  @NonNull
  public final CustomBoldTextView txtUseMyCurrentLocation;

  /**
   * _localFieldCount counts the observed child objects. The subclass passes 1 so that the nested
   * binding can report its changes as local field 0.
   */
  protected DialogFragmentRedemptionClickAndCollectParcelShopBinding(Object _bindingComponent,
      View _root, int _localFieldCount, CustomBoldTextView closeParcelshopDialog,
      EditText etPostcode, LinearLayout layoutFetchParcelshop, LinearLayout layoutLegend,
      LinearLayout layoutParcelshopTabs, LinearLayout lytParcelshopListView,
      FrameLayout lytParcelshopMapView, FrameLayout mapiewLyt,
      RecyclerView recyclerviewParcelshopListView,
      ItemRedemptionClickAndCollectParcelshopBinding redemptionClickAndCollectParcelshopSelectedLayout,
      LinearLayout redemptionClickAndCollectParcelshopSelectedLayoutMain, FrameLayout relMain,
      CustomRegularTextView txtErrPostcode, CustomBoldTextView txtListViewParcelshops,
      CustomBoldTextView txtMapViewParcelshops, CustomBoldTextView txtParcelshopsNotFound,
      CustomBoldTextView txtUseMyCurrentLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeParcelshopDialog = closeParcelshopDialog;
    this.etPostcode = etPostcode;
    this.layoutFetchParcelshop = layoutFetchParcelshop;
    this.layoutLegend = layoutLegend;
    this.layoutParcelshopTabs = layoutParcelshopTabs;
    this.lytParcelshopListView = lytParcelshopListView;
    this.lytParcelshopMapView = lytParcelshopMapView;
    this.mapiewLyt = mapiewLyt;
    this.recyclerviewParcelshopListView = recyclerviewParcelshopListView;
    this.redemptionClickAndCollectParcelshopSelectedLayout = redemptionClickAndCollectParcelshopSelectedLayout;
    this.redemptionClickAndCollectParcelshopSelectedLayoutMain = redemptionClickAndCollectParcelshopSelectedLayoutMain;
    this.relMain = relMain;
    this.txtErrPostcode = txtErrPostcode;
    this.txtListViewParcelshops = txtListViewParcelshops;
    this.txtMapViewParcelshops = txtMapViewParcelshops;
    this.txtParcelshopsNotFound = txtParcelshopsNotFound;
    this.txtUseMyCurrentLocation = txtUseMyCurrentLocation;
  }

  /**
   * With attachToRoot true, the tree is added to root. With false, root is used only for layout
   * parameters.
   */
  @NonNull
  public static DialogFragmentRedemptionClickAndCollectParcelShopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentRedemptionClickAndCollectParcelShopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentRedemptionClickAndCollectParcelShopBinding>inflateInternal(inflater, R.layout.dialog_fragment_redemption_click_and_collect_parcel_shop, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, the same as the component overload called with null and false.
   */
  @NonNull
  public static DialogFragmentRedemptionClickAndCollectParcelShopBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentRedemptionClickAndCollectParcelShopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentRedemptionClickAndCollectParcelShopBinding>inflateInternal(inflater, R.layout.dialog_fragment_redemption_click_and_collect_parcel_shop, null, false, component);
  }

  /**
   * For a view already inflated from the parcel shop layout; the binding found or created for it
   * is cast to this type.
   */
  public static DialogFragmentRedemptionClickAndCollectParcelShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentRedemptionClickAndCollectParcelShopBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogFragmentRedemptionClickAndCollectParcelShopBinding)bind(component, view, R.layout.dialog_fragment_redemption_click_and_collect_parcel_shop);
  }
}
