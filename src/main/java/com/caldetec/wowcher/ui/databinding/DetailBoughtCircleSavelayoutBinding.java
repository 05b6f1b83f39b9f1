/*
 * Gives typed access to the views of the detail_bought_circle_savelayout layout, ten views with
 * ids plus the root RelativeLayout. Static inflate methods create the tree and bind methods wrap
 * an existing one, and both hand the work to the data binding library. The library builds the
 * concrete subclass, which supplies each view to the protected constructor. The fields are final,
 * so a binding always refers to the same view instances.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.ObliqueStrikePinkTextView;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

/**
 * The class is abstract because the slot-to-field wiring lives in the subclass. Callers hold this
 * type.
 */
public abstract class DetailBoughtCircleSavelayoutBinding extends ViewDataBinding {
  /**
   * This field and those after it are assigned once in the constructor. They are annotated
   * non-null because the subclass casts each one from a filled array slot.
   */
  @NonNull
  public final FrameLayout actualAmtFrameLayout;

  /**
   * This is the root RelativeLayout of the layout, taken from slot 0 of the mapped array rather
   * than from an id.
   */
  @NonNull
  public final RelativeLayout detailCircularSaveBought;

  @NonNull
  public final LinearLayout layoutTotalBought;

  @NonNull
  public final LinearLayout lytDealdetailWasprice;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final CustomBoldTextView txtDealdetailSave;

  @NonNull
  public final CustomSemiBoldTextView txtDealdetailSaveLabel;

  @NonNull
  public final CustomBoldTextView txtDealdetailTotalbought;

  @NonNull
  public final CustomSemiBoldTextView txtDealdetailTotalboughttitle;

  /**
   * Typed as the app's ObliqueStrikePinkTextView, so the subclass cast only succeeds if the layout
   * declares that view class.
   */
  @NonNull
  public final ObliqueStrikePinkTextView txtDealdetailWasprice;

  @NonNull
  public final CustomSemiBoldTextView wasLabel;

  /**
   * The parameters are in alphabetical field order. The subclass call must list its casts in the
   * same order, or views would land in the wrong fields or fail the cast.
   */
  protected DetailBoughtCircleSavelayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout actualAmtFrameLayout,
      RelativeLayout detailCircularSaveBought, LinearLayout layoutTotalBought,
      LinearLayout lytDealdetailWasprice, LinearLayout saveLayout,
      CustomBoldTextView txtDealdetailSave, CustomSemiBoldTextView txtDealdetailSaveLabel,
      CustomBoldTextView txtDealdetailTotalbought,
      CustomSemiBoldTextView txtDealdetailTotalboughttitle,
      ObliqueStrikePinkTextView txtDealdetailWasprice, CustomSemiBoldTextView wasLabel) {
    // The subclass passes 0 here, meaning no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.actualAmtFrameLayout = actualAmtFrameLayout;
    this.detailCircularSaveBought = detailCircularSaveBought;
    this.layoutTotalBought = layoutTotalBought;
    this.lytDealdetailWasprice = lytDealdetailWasprice;
    this.saveLayout = saveLayout;
    this.txtDealdetailSave = txtDealdetailSave;
    this.txtDealdetailSaveLabel = txtDealdetailSaveLabel;
    this.txtDealdetailTotalbought = txtDealdetailTotalbought;
    this.txtDealdetailTotalboughttitle = txtDealdetailTotalboughttitle;
    this.txtDealdetailWasprice = txtDealdetailWasprice;
    this.wasLabel = wasLabel;
  }

  /**
   * Uses the default component from DataBindingUtil, which may be null. With attachToRoot false,
   * the parent only resolves the root's layout params.
   */
  @NonNull
  public static DetailBoughtCircleSavelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.detail_bought_circle_savelayout through the library and returns the binding
   * it created for the root.
   */
  @NonNull
  @Deprecated
  public static DetailBoughtCircleSavelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailBoughtCircleSavelayoutBinding>inflateInternal(inflater, R.layout.detail_bought_circle_savelayout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static DetailBoughtCircleSavelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like the parentless overload, with the component passed in by the caller.
   */
  @NonNull
  @Deprecated
  public static DetailBoughtCircleSavelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetailBoughtCircleSavelayoutBinding>inflateInternal(inflater, R.layout.detail_bought_circle_savelayout, null, false, component);
  }

  /**
   * Wraps a view previously inflated from this layout, using the default component.
   */
  public static DetailBoughtCircleSavelayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind is not typed to this layout, so the result is cast. The view should be the root
   * of this layout's tree.
   */
  @Deprecated
  public static DetailBoughtCircleSavelayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DetailBoughtCircleSavelayoutBinding)bind(component, view, R.layout.detail_bought_circle_savelayout);
  }
}
