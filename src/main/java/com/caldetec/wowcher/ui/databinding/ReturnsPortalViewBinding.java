/*
 * Gives typed access to the views of the returns_portal_view layout: containers, two radio buttons
 * inside a radio group, text views in three custom text styles, and a button. The inflate
 * overloads create the layout from its resource id and the bind overloads wrap a view already
 * inflated from it. Each call goes through ViewDataBinding, which builds the concrete binding and
 * passes every located view to the protected constructor. The fields are final, so each one refers
 * to the same view for the life of the binding.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

public abstract class ReturnsPortalViewBinding extends ViewDataBinding {
  /**
   * Field types differ by view: RelativeLayout, LinearLayout, RadioButton, RadioGroup, Button, and
   * three custom text view classes, so each field must match the class of its element in the
   * layout.
   */
  @NonNull
  public final RelativeLayout cashLyt;

  @NonNull
  public final RadioButton cashRadio;

  @NonNull
  public final CustomSemiBoldTextView cashRefundTv;

  @NonNull
  public final CustomBoldTextView cashTv;

  @NonNull
  public final CustomRegularTextView chooseCreditTv;

  @NonNull
  public final CustomSemiBoldTextView creditValidityTv;

  @NonNull
  public final CustomSemiBoldTextView electronicsDealReturnsTv;

  @NonNull
  public final LinearLayout newReturnsFormParentLyt;

  /**
   * Held apart from cashRadio and walletCreditRadio; the code stores the three references without
   * linking them.
   */
  @NonNull
  public final RadioGroup radioGroupReturnsOption;

  /**
   * The only Button among the fields.
   */
  @NonNull
  public final Button refundBtn;

  @NonNull
  public final CustomRegularTextView returnsPortalContactTv;

  @NonNull
  public final CustomRegularTextView selectYourRefundTv;

  @NonNull
  public final CustomRegularTextView viewFullPolicyTv;

  @NonNull
  public final RelativeLayout walletCreditLyt;

  @NonNull
  public final RadioButton walletCreditRadio;

  @NonNull
  public final CustomBoldTextView walletCreditTv;

  /**
   * Uses the regular text style while the label beside it, wantToReturnLabelTv, uses semibold; the
   * field type follows the element class in the layout.
   */
  @NonNull
  public final CustomRegularTextView wantToReturnDescText;

  @NonNull
  public final CustomSemiBoldTextView wantToReturnLabelTv;

  @NonNull
  public final RelativeLayout wantToReturnLayout;

  /**
   * Takes 19 views in alphabetical field order; the concrete binding must pass its mapped slots in
   * exactly this order, and any two parameters of the same type can be swapped without a compile
   * error.
   */
  protected ReturnsPortalViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cashLyt, RadioButton cashRadio, CustomSemiBoldTextView cashRefundTv,
      CustomBoldTextView cashTv, CustomRegularTextView chooseCreditTv,
      CustomSemiBoldTextView creditValidityTv, CustomSemiBoldTextView electronicsDealReturnsTv,
      LinearLayout newReturnsFormParentLyt, RadioGroup radioGroupReturnsOption, Button refundBtn,
      CustomRegularTextView returnsPortalContactTv, CustomRegularTextView selectYourRefundTv,
      CustomRegularTextView viewFullPolicyTv, RelativeLayout walletCreditLyt,
      RadioButton walletCreditRadio, CustomBoldTextView walletCreditTv,
      CustomRegularTextView wantToReturnDescText, CustomSemiBoldTextView wantToReturnLabelTv,
      RelativeLayout wantToReturnLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cashLyt = cashLyt;
    this.cashRadio = cashRadio;
    this.cashRefundTv = cashRefundTv;
    this.cashTv = cashTv;
    this.chooseCreditTv = chooseCreditTv;
    this.creditValidityTv = creditValidityTv;
    this.electronicsDealReturnsTv = electronicsDealReturnsTv;
    this.newReturnsFormParentLyt = newReturnsFormParentLyt;
    this.radioGroupReturnsOption = radioGroupReturnsOption;
    this.refundBtn = refundBtn;
    this.returnsPortalContactTv = returnsPortalContactTv;
    this.selectYourRefundTv = selectYourRefundTv;
    this.viewFullPolicyTv = viewFullPolicyTv;
    this.walletCreditLyt = walletCreditLyt;
    this.walletCreditRadio = walletCreditRadio;
    this.walletCreditTv = walletCreditTv;
    this.wantToReturnDescText = wantToReturnDescText;
    this.wantToReturnLabelTv = wantToReturnLabelTv;
    this.wantToReturnLayout = wantToReturnLayout;
  }

  /**
   * Pulls the default component from DataBindingUtil at call time; it is null unless one was
   * registered.
   */
  @NonNull
  public static ReturnsPortalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReturnsPortalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates returns_portal_view by id; attachToRoot true adds the result to root, and false
    // with a non-null root uses root only for layout params.
    return ViewDataBinding.<ReturnsPortalViewBinding>inflateInternal(inflater, R.layout.returns_portal_view, root, attachToRoot, component);
  }

  @NonNull
  public static ReturnsPortalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form without a parent; the layout params of the root element then go unused.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReturnsPortalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach leave the returned view detached until a caller places it in a
    // container.
    return ViewDataBinding.<ReturnsPortalViewBinding>inflateInternal(inflater, R.layout.returns_portal_view, null, false, component);
  }

  public static ReturnsPortalViewBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReturnsPortalViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id; the cast narrows the base type to
    // this class.
    return (ReturnsPortalViewBinding)bind(component, view, R.layout.returns_portal_view);
  }
}
