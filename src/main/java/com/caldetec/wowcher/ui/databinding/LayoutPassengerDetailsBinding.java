/*
 * Gives typed access to the passenger details layout. Its public final fields hold the first name,
 * last name and year inputs, the day, month and title spinners, a passenger count text and a
 * label. The constructor sets them once from a subclass that has found the views. The static
 * inflate methods build a new view tree from R.layout.layout_passenger_details, and the bind
 * methods wrap a view that was already inflated from that layout. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one, so every
 * entry point ends in inflateInternal or the base bind.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularEditText;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class LayoutPassengerDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CustomRegularEditText edtYourorderPassengerdetailFname;

  @NonNull
  public final CustomRegularEditText edtYourorderPassengerdetailLname;

  @NonNull
  public final CustomRegularEditText edtYourorderPassengerdetailYear;

  @NonNull
  public final Spinner spnrYourorderPassengerdetailsDays;

  @NonNull
  public final Spinner spnrYourorderPassengerdetailsMonth;

  @NonNull
  public final Spinner spnrYourorderPassengerdetailsTitle;

  @NonNull
  public final CustomRegularTextView txtPassengerdetailsPassengercount;

  @NonNull
  public final CustomBoldTextView txtYourorderPassengerDetailsLabel;

  /**
   * _localFieldCount tells the base class how many observable fields it watches. The views are
   * passed by position in alphabetical field order, so a subclass must supply them in exactly this
   * order or fields receive the wrong views.
   */
  protected LayoutPassengerDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRegularEditText edtYourorderPassengerdetailFname,
      CustomRegularEditText edtYourorderPassengerdetailLname,
      CustomRegularEditText edtYourorderPassengerdetailYear, Spinner spnrYourorderPassengerdetailsDays,
      Spinner spnrYourorderPassengerdetailsMonth, Spinner spnrYourorderPassengerdetailsTitle,
      CustomRegularTextView txtPassengerdetailsPassengercount,
      CustomBoldTextView txtYourorderPassengerDetailsLabel) {
    // The base class must be set up before the fields are assigned, because Java requires the
    // super call to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtYourorderPassengerdetailFname = edtYourorderPassengerdetailFname;
    this.edtYourorderPassengerdetailLname = edtYourorderPassengerdetailLname;
    this.edtYourorderPassengerdetailYear = edtYourorderPassengerdetailYear;
    this.spnrYourorderPassengerdetailsDays = spnrYourorderPassengerdetailsDays;
    this.spnrYourorderPassengerdetailsMonth = spnrYourorderPassengerdetailsMonth;
    this.spnrYourorderPassengerdetailsTitle = spnrYourorderPassengerdetailsTitle;
    this.txtPassengerdetailsPassengercount = txtPassengerdetailsPassengercount;
    this.txtYourorderPassengerDetailsLabel = txtYourorderPassengerDetailsLabel;
  }

  @NonNull
  public static LayoutPassengerDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root. With false, root only supplies layout
    // parameters for the inflated top view, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPassengerDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses which binding subclass inflateInternal builds. The generic type
    // argument only fixes the return type.
    return ViewDataBinding.<LayoutPassengerDetailsBinding>inflateInternal(inflater, R.layout.layout_passenger_details, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPassengerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that uses no parent, keeping the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPassengerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false gives a view that has no parent and no layout parameters from a
    // parent; the caller adds it to a container later.
    return ViewDataBinding.<LayoutPassengerDetailsBinding>inflateInternal(inflater, R.layout.layout_passenger_details, null, false, component);
  }

  public static LayoutPassengerDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPassengerDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_passenger_details. The base bind looks up
    // the binding class by that layout id.
    return (LayoutPassengerDetailsBinding)bind(component, view, R.layout.layout_passenger_details);
  }
}
