/*
 * Gives typed access to the views of the fragment_address layout through twenty-one public final
 * view fields, which the constructor stores once. Static factories inflate the layout or bind an
 * existing view and return the result typed as this class. Every factory ends in
 * ViewDataBinding.inflateInternal or the inherited bind with R.layout.fragment_address, so the
 * layout id is fixed here. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent, so the app-wide default component applies. The overloads
 * that take a component are marked deprecated.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class FragmentAddressBinding extends ViewDataBinding {

    @NonNull
    public final CustomBoldTextView btnContinue;

    @NonNull
    public final CheckBox cbContactAgreement;

    @NonNull
    public final LinearLayout changeAddressLayout;

    @NonNull
    public final EditText etAddressLine1;

    @NonNull
    public final EditText etAddressLine2;

    @NonNull
    public final EditText etCity;

    @NonNull
    public final EditText etCounty;

    @NonNull
    public final EditText etPostcode;

    @NonNull
    public final ProgressBar prgbarLookupAddress;

    @NonNull
    public final LinearLayout rellytLookUpAddress;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final CustomBoldTextView tvAddressTitle;

    @NonNull
    public final CustomRegularTextView txtErrAddressLine1;

    @NonNull
    public final CustomRegularTextView txtErrAddressLine2;

    @NonNull
    public final CustomRegularTextView txtErrCity;

    @NonNull
    public final CustomRegularTextView txtErrCounty;

    @NonNull
    public final CustomRegularTextView txtErrPostcode;

    @NonNull
    public final CustomBoldTextView txtFindAddress;

    @NonNull
    public final CustomRegularTextView txtRedemptionCheckboxAgreement;

    @NonNull
    public final CustomRegularTextView txtRedemptionDeliveryTerms;

    @NonNull
    public final CustomRegularTextView txtRedemptionTerms;

  /**
   * Receives views that a subclass has already located. _localFieldCount is the number of
   * observable fields that subclass watches, and it goes straight to ViewDataBinding. Here the
   * views are only stored.
   */
  protected FragmentAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomBoldTextView btnContinue, CheckBox cbContactAgreement, LinearLayout changeAddressLayout,
      EditText etAddressLine1, EditText etAddressLine2, EditText etCity, EditText etCounty,
      EditText etPostcode, ProgressBar prgbarLookupAddress, LinearLayout rellytLookUpAddress,
      NestedScrollView scrollView, CustomBoldTextView tvAddressTitle,
      CustomRegularTextView txtErrAddressLine1, CustomRegularTextView txtErrAddressLine2,
      CustomRegularTextView txtErrCity, CustomRegularTextView txtErrCounty,
      CustomRegularTextView txtErrPostcode, CustomBoldTextView txtFindAddress,
      CustomRegularTextView txtRedemptionCheckboxAgreement,
      CustomRegularTextView txtRedemptionDeliveryTerms, CustomRegularTextView txtRedemptionTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.cbContactAgreement = cbContactAgreement;
    this.changeAddressLayout = changeAddressLayout;
    this.etAddressLine1 = etAddressLine1;
    this.etAddressLine2 = etAddressLine2;
    this.etCity = etCity;
    this.etCounty = etCounty;
    this.etPostcode = etPostcode;
    this.prgbarLookupAddress = prgbarLookupAddress;
    this.rellytLookUpAddress = rellytLookUpAddress;
    this.scrollView = scrollView;
    this.tvAddressTitle = tvAddressTitle;
    this.txtErrAddressLine1 = txtErrAddressLine1;
    this.txtErrAddressLine2 = txtErrAddressLine2;
    this.txtErrCity = txtErrCity;
    this.txtErrCounty = txtErrCounty;
    this.txtErrPostcode = txtErrPostcode;
    this.txtFindAddress = txtFindAddress;
    this.txtRedemptionCheckboxAgreement = txtRedemptionCheckboxAgreement;
    this.txtRedemptionDeliveryTerms = txtRedemptionDeliveryTerms;
    this.txtRedemptionTerms = txtRedemptionTerms;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout params. For example, inflate(inflater, container, false) in a fragment's onCreateView
   * returns an unattached view sized for container.
   */
  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast to this class is the caller's type argument. The concrete object comes from
    // whichever binding is registered for R.layout.fragment_address.
    return ViewDataBinding.<FragmentAddressBinding>inflateInternal(inflater, R.layout.fragment_address, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is not attached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false is what makes this overload's result detached.
    return ViewDataBinding.<FragmentAddressBinding>inflateInternal(inflater, R.layout.fragment_address, null, false, component);
  }

  @NonNull
  public static FragmentAddressBinding bind(@NonNull View view) {
    // Wraps a view that already shows fragment_address instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks the binding up by layout id. The result is cast, so it must belong
    // to this layout.
    return (FragmentAddressBinding)bind(component, view, R.layout.fragment_address);
  }
}
