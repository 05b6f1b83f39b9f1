/*
 * Typed view holder for the activity_returns_portal layout. It exposes a toolbar with two images
 * and a title, numbered labels separated by two ProgressBars, three step containers, a spinner, a
 * text field, a checkbox, several text views and one included layout binding. Every field is final
 * and is set once by the protected constructor from a generated subclass. Instances come from the
 * static inflate and bind methods, which all pass this layout's id to ViewDataBinding.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

public abstract class ActivityReturnsPortalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout alternateFormLyt;

  @NonNull
  public final Button backToMyWowchersBtn;

  @NonNull
  public final CheckBox cbContactMe;

  @NonNull
  public final EditText etReturnsReason;

  @NonNull
  public final ImageView imgCircularTick;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final ProgressBar line1;

  @NonNull
  public final ProgressBar line2;

  @NonNull
  public final LinearLayout lytReturnsMain;

  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View lytView;

  /**
   * Binding of an included layout, not a View. Its views are reached through its own fields, and
   * the subclass forwards invalidation and the lifecycle owner to it.
   */
  @NonNull
  public final ReturnsPortalViewBinding newReturnsFormLayout;

  @NonNull
  public final RelativeLayout orderProgressTitleLayout;

  @NonNull
  public final ImageView pdfViewerBackButton;

  @NonNull
  public final ImageView pdfViewerShareButton;

  @NonNull
  public final CustomRegularTextView pdfViewerTitle;

  /**
   * This is the AndroidX Toolbar, so it can be handed to an AppCompat activity's
   * setSupportActionBar.
   */
  @NonNull
  public final Toolbar pdfViewerToolBar;

  /**
   * The layout declares no bound data, so the items come from whatever adapter the caller sets.
   */
  @NonNull
  public final AppCompatSpinner returnsReasonSpinner;

  @NonNull
  public final LinearLayout returnsStep1Layout;

  @NonNull
  public final LinearLayout returnsStep2Layout;

  @NonNull
  public final LinearLayout returnsStep3Layout;

  @NonNull
  public final CustomRegularTextView txtCharactersCount;

  @NonNull
  public final CustomRegularTextView txtIndicatedExchange;

  /**
   * Some labels use CustomSemiBoldTextView and others CustomRegularTextView. The declared type
   * must match the view class in the layout, or the subclass's cast fails.
   */
  @NonNull
  public final CustomSemiBoldTextView txtOne;

  @NonNull
  public final CustomRegularTextView txtReturnsStep3Desc;

  @NonNull
  public final CustomRegularTextView txtReturnsStep3NotReceiveResponse;

  @NonNull
  public final CustomSemiBoldTextView txtReturnsStep3Title;

  @NonNull
  public final CustomSemiBoldTextView txtSubmitLabelBtn;

  @NonNull
  public final CustomSemiBoldTextView txtThree;

  @NonNull
  public final CustomSemiBoldTextView txtThreeInner;

  @NonNull
  public final CustomSemiBoldTextView txtTwo;

  @NonNull
  public final CustomSemiBoldTextView txtViewReturnsLabelBtn;

  /**
   * The arguments follow the alphabetical field order. The subclass supplies each one by position
   * from its bindings array, so any inserted or reordered parameter must be mirrored there, or
   * views land in the wrong fields.
   */
  protected ActivityReturnsPortalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout alternateFormLyt, Button backToMyWowchersBtn, CheckBox cbContactMe,
      EditText etReturnsReason, ImageView imgCircularTick, LinearLayout layoutSuccess,
      ProgressBar line1, ProgressBar line2, LinearLayout lytReturnsMain, View lytView,
      ReturnsPortalViewBinding newReturnsFormLayout, RelativeLayout orderProgressTitleLayout,
      ImageView pdfViewerBackButton, ImageView pdfViewerShareButton,
      CustomRegularTextView pdfViewerTitle, Toolbar pdfViewerToolBar,
      AppCompatSpinner returnsReasonSpinner, LinearLayout returnsStep1Layout,
      LinearLayout returnsStep2Layout, LinearLayout returnsStep3Layout,
      CustomRegularTextView txtCharactersCount, CustomRegularTextView txtIndicatedExchange,
      CustomSemiBoldTextView txtOne, CustomRegularTextView txtReturnsStep3Desc,
      CustomRegularTextView txtReturnsStep3NotReceiveResponse,
      CustomSemiBoldTextView txtReturnsStep3Title, CustomSemiBoldTextView txtSubmitLabelBtn,
      CustomSemiBoldTextView txtThree, CustomSemiBoldTextView txtThreeInner,
      CustomSemiBoldTextView txtTwo, CustomSemiBoldTextView txtViewReturnsLabelBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alternateFormLyt = alternateFormLyt;
    this.backToMyWowchersBtn = backToMyWowchersBtn;
    this.cbContactMe = cbContactMe;
    this.etReturnsReason = etReturnsReason;
    this.imgCircularTick = imgCircularTick;
    this.layoutSuccess = layoutSuccess;
    this.line1 = line1;
    this.line2 = line2;
    this.lytReturnsMain = lytReturnsMain;
    this.lytView = lytView;
    this.newReturnsFormLayout = newReturnsFormLayout;
    this.orderProgressTitleLayout = orderProgressTitleLayout;
    this.pdfViewerBackButton = pdfViewerBackButton;
    this.pdfViewerShareButton = pdfViewerShareButton;
    this.pdfViewerTitle = pdfViewerTitle;
    this.pdfViewerToolBar = pdfViewerToolBar;
    this.returnsReasonSpinner = returnsReasonSpinner;
    this.returnsStep1Layout = returnsStep1Layout;
    this.returnsStep2Layout = returnsStep2Layout;
    this.returnsStep3Layout = returnsStep3Layout;
    this.txtCharactersCount = txtCharactersCount;
    this.txtIndicatedExchange = txtIndicatedExchange;
    this.txtOne = txtOne;
    this.txtReturnsStep3Desc = txtReturnsStep3Desc;
    this.txtReturnsStep3NotReceiveResponse = txtReturnsStep3NotReceiveResponse;
    this.txtReturnsStep3Title = txtReturnsStep3Title;
    this.txtSubmitLabelBtn = txtSubmitLabelBtn;
    this.txtThree = txtThree;
    this.txtThreeInner = txtThreeInner;
    this.txtTwo = txtTwo;
    this.txtViewReturnsLabelBtn = txtViewReturnsLabelBtn;
  }

  @NonNull
  public static ActivityReturnsPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit component. Passing attachToParent as true adds the inflated
   * root to parent.
   */
  @NonNull
  @Deprecated
  public static ActivityReturnsPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityReturnsPortalBinding>inflateInternal(inflater, R.layout.activity_returns_portal, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityReturnsPortalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout parameters on the root are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReturnsPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout id as the other overloads. The parent is null and attach is false, so
    // the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityReturnsPortalBinding>inflateInternal(inflater, R.layout.activity_returns_portal, null, false, component);
  }

  /**
   * Reuses an existing tree from activity_returns_portal instead of inflating a new one.
   */
  public static ActivityReturnsPortalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReturnsPortalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_returns_portal, since that layout id decides
    // which binding class is built.
    return (ActivityReturnsPortalBinding)bind(component, view, R.layout.activity_returns_portal);
  }
}
