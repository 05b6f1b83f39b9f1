/*
 * Holds a final reference to each view of the fragment_your_details layout that has an id, and
 * provides static factories that either inflate that layout or wrap an already inflated view. Each
 * inflate overload sends the layout id to ViewDataBinding.inflateInternal, and each bind overload
 * sends an existing view to ViewDataBinding.bind. The overloads without a component argument add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Every field is set
 * exactly once in the constructor, so a subclass must supply all seventeen views when it is built.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

/**
 * Abstract, so callers get a concrete instance only through inflate or bind, and a subclass
 * constructor decides which view lands in which field.
 */
public abstract class FragmentYourDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CustomBoldTextView btnContinue;

  @NonNull
  public final EditText etConfirmEmail;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstname;

  @NonNull
  public final EditText etLastname;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final RecyclerView recyclerviewRedemptionCodes;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Spinner spTitle;

  @NonNull
  public final CustomRegularTextView txtDefaultInfoPhone;

  @NonNull
  public final CustomRegularTextView txtErrConfirmEmail;

  @NonNull
  public final CustomRegularTextView txtErrEmail;

  @NonNull
  public final CustomRegularTextView txtErrFname;

  @NonNull
  public final CustomRegularTextView txtErrLname;

  @NonNull
  public final CustomRegularTextView txtErrPhone;

  @NonNull
  public final CustomRegularTextView txtErrTitle;

  @NonNull
  public final CustomRegularTextView txtRedemptionTerms;

  /**
   * The arguments are assigned to fields strictly by position. Several share a type, such as the
   * five EditText values or the eight CustomRegularTextView values, so swapping etEmail and
   * etConfirmEmail would still compile but would wire each field to the other widget.
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected FragmentYourDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomBoldTextView btnContinue, EditText etConfirmEmail, EditText etEmail,
      EditText etFirstname, EditText etLastname, EditText etPhone,
      RecyclerView recyclerviewRedemptionCodes, NestedScrollView scrollView, Spinner spTitle,
      CustomRegularTextView txtDefaultInfoPhone, CustomRegularTextView txtErrConfirmEmail,
      CustomRegularTextView txtErrEmail, CustomRegularTextView txtErrFname,
      CustomRegularTextView txtErrLname, CustomRegularTextView txtErrPhone,
      CustomRegularTextView txtErrTitle, CustomRegularTextView txtRedemptionTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.etConfirmEmail = etConfirmEmail;
    this.etEmail = etEmail;
    this.etFirstname = etFirstname;
    this.etLastname = etLastname;
    this.etPhone = etPhone;
    this.recyclerviewRedemptionCodes = recyclerviewRedemptionCodes;
    this.scrollView = scrollView;
    this.spTitle = spTitle;
    this.txtDefaultInfoPhone = txtDefaultInfoPhone;
    this.txtErrConfirmEmail = txtErrConfirmEmail;
    this.txtErrEmail = txtErrEmail;
    this.txtErrFname = txtErrFname;
    this.txtErrLname = txtErrLname;
    this.txtErrPhone = txtErrPhone;
    this.txtErrTitle = txtErrTitle;
    this.txtRedemptionTerms = txtRedemptionTerms;
  }

  /**
   * root supplies layout parameters for the inflated root view, and when attachToRoot is true the
   * new hierarchy is also added to root.
   */
  @NonNull
  public static FragmentYourDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYourDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentYourDetailsBinding>inflateInternal(inflater, R.layout.fragment_your_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the binding's root view
   * to a container itself.
   */
  @NonNull
  public static FragmentYourDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYourDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the layout_ attributes on the layout's root
    // element are not resolved against any parent.
    return ViewDataBinding.<FragmentYourDetailsBinding>inflateInternal(inflater, R.layout.fragment_your_details, null, false, component);
  }

  @NonNull
  public static FragmentYourDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYourDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind yields a binding built for fragment_your_details.
    return (FragmentYourDetailsBinding)bind(component, view, R.layout.fragment_your_details);
  }
}
