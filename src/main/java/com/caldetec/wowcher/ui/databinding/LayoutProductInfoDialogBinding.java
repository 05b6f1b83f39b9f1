/*
 * Gives typed access to the product information dialog layout. Its fields hold a close image, a
 * divider, LinearLayout containers, and text views for manufacturer and EU person name, address
 * and email. The constructor sets each field once from views a subclass supplies. The inflate
 * methods create a new tree from R.layout.layout_product_info_dialog, and the bind methods wrap an
 * existing view from that layout. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one.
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
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class LayoutProductInfoDialogBinding extends ViewDataBinding {
  /**
   * The field names spell manufacturer as manuacturer in the txt fields. Callers must use the
   * names exactly as declared here.
   */
  @NonNull
  public final LinearLayout lnEuInfo;

  @NonNull
  public final LinearLayout lnEuPersonAddress;

  @NonNull
  public final LinearLayout lnEuPersonEmailAddress;

  @NonNull
  public final LinearLayout lnEuPersonName;

  @NonNull
  public final LinearLayout lnManufacturerAddress;

  @NonNull
  public final LinearLayout lnManufacturerEmailAddress;

  @NonNull
  public final LinearLayout lnManufacturerInfo;

  @NonNull
  public final LinearLayout lnManufacturerName;

  @NonNull
  public final ImageView productClose;

  @NonNull
  public final CustomRegularTextView txtEuPersonAddress;

  @NonNull
  public final CustomRegularTextView txtEuPersonEmail;

  @NonNull
  public final CustomRegularTextView txtEuPersonName;

  @NonNull
  public final CustomRegularTextView txtManuacturerAddress;

  @NonNull
  public final CustomRegularTextView txtManuacturerEmail;

  @NonNull
  public final CustomRegularTextView txtManuacturerName;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View viewDividerProductInfo;

  /**
   * There are sixteen view parameters in alphabetical field order, after the component, the root
   * and the local field count. A subclass that passes them in any other order assigns views to the
   * wrong fields.
   */
  protected LayoutProductInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lnEuInfo, LinearLayout lnEuPersonAddress, LinearLayout lnEuPersonEmailAddress,
      LinearLayout lnEuPersonName, LinearLayout lnManufacturerAddress,
      LinearLayout lnManufacturerEmailAddress, LinearLayout lnManufacturerInfo,
      LinearLayout lnManufacturerName, ImageView productClose, CustomRegularTextView txtEuPersonAddress,
      CustomRegularTextView txtEuPersonEmail, CustomRegularTextView txtEuPersonName,
      CustomRegularTextView txtManuacturerAddress, CustomRegularTextView txtManuacturerEmail,
      CustomRegularTextView txtManuacturerName, View viewDividerProductInfo) {
    // The base class receives the component, root and field count before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.lnEuInfo = lnEuInfo;
    this.lnEuPersonAddress = lnEuPersonAddress;
    this.lnEuPersonEmailAddress = lnEuPersonEmailAddress;
    this.lnEuPersonName = lnEuPersonName;
    this.lnManufacturerAddress = lnManufacturerAddress;
    this.lnManufacturerEmailAddress = lnManufacturerEmailAddress;
    this.lnManufacturerInfo = lnManufacturerInfo;
    this.lnManufacturerName = lnManufacturerName;
    this.productClose = productClose;
    this.txtEuPersonAddress = txtEuPersonAddress;
    this.txtEuPersonEmail = txtEuPersonEmail;
    this.txtEuPersonName = txtEuPersonName;
    this.txtManuacturerAddress = txtManuacturerAddress;
    this.txtManuacturerEmail = txtManuacturerEmail;
    this.txtManuacturerName = txtManuacturerName;
    this.viewDividerProductInfo = viewDividerProductInfo;
  }

  @NonNull
  public static LayoutProductInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and creation of the binding happen in one call; the layout id decides which
    // binding class is built.
    return ViewDataBinding.<LayoutProductInfoDialogBinding>inflateInternal(inflater, R.layout.layout_product_info_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProductInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the dialog's top view gets no layout parameters from a parent at
    // inflation time.
    return ViewDataBinding.<LayoutProductInfoDialogBinding>inflateInternal(inflater, R.layout.layout_product_info_dialog, null, false, component);
  }

  public static LayoutProductInfoDialogBinding bind(@NonNull View view) {
    // Uses the default component so callers do not have to supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductInfoDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_product_info_dialog, because the base
    // bind chooses the binding class by that layout id.
    return (LayoutProductInfoDialogBinding)bind(component, view, R.layout.layout_product_info_dialog);
  }
}
