/*
 * Holds typed references to the fourteen views of the deal_detail_reviews layout. These include a
 * review RecyclerView, a rating bar, previous/next arrows with a page-size label, a show-more row
 * and the title views. Besides the views, it carries two bindable data variables, a
 * DealDetailViewModel and a Deal. Their getters are concrete here and their setters are left to
 * the subclass. Instances come from the static inflate overloads or from bind on a tree already
 * inflated from this layout.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.dealdetail.dealdetailviewmodel.DealDetailViewModel;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class DealDetailReviewsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dealReviewRecycleView;

  @NonNull
  public final ImageView icNext;

  @NonNull
  public final ImageView icPrev;

  @NonNull
  public final AppCompatImageView icShowMoreArrow;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final ImageView imgTodaysdealdetailReviewsArrow;

  @NonNull
  public final LinearLayout linearMainReviews;

  @NonNull
  public final LinearLayout linearReviewsTitle;

  @NonNull
  public final LinearLayout lnPagination;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout showMoreLayout;

  @NonNull
  public final CustomRegularTextView txtReviewsPageSize;

  @NonNull
  public final CustomBoldTextView txtReviewsTittle;

  @NonNull
  public final CustomRegularTextView txtShowMoreLabel;

  /**
   * Written only through setDealDetailViewModel or setVariable; may be null.
   */
  @Bindable
  protected DealDetailViewModel mDealDetailViewModel;

  /**
   * Written only through setDeal or setVariable; null is allowed.
   */
  @Bindable
  protected Deal mDeal;

  /**
   * Parameters run in alphabetical order of field name. The subclass maps its bindings array to
   * this order, and every view argument is stored exactly once.
   */
  protected DealDetailReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dealReviewRecycleView, ImageView icNext, ImageView icPrev,
      AppCompatImageView icShowMoreArrow, ImageView imgLine, ImageView imgTodaysdealdetailReviewsArrow,
      LinearLayout linearMainReviews, LinearLayout linearReviewsTitle, LinearLayout lnPagination,
      RatingBar ratingBar, LinearLayout showMoreLayout, CustomRegularTextView txtReviewsPageSize,
      CustomBoldTextView txtReviewsTittle, CustomRegularTextView txtShowMoreLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dealReviewRecycleView = dealReviewRecycleView;
    this.icNext = icNext;
    this.icPrev = icPrev;
    this.icShowMoreArrow = icShowMoreArrow;
    this.imgLine = imgLine;
    this.imgTodaysdealdetailReviewsArrow = imgTodaysdealdetailReviewsArrow;
    this.linearMainReviews = linearMainReviews;
    this.linearReviewsTitle = linearReviewsTitle;
    this.lnPagination = lnPagination;
    this.ratingBar = ratingBar;
    this.showMoreLayout = showMoreLayout;
    this.txtReviewsPageSize = txtReviewsPageSize;
    this.txtReviewsTittle = txtReviewsTittle;
    this.txtShowMoreLabel = txtShowMoreLabel;
  }

  /**
   * The concrete subclass decides how the value is stored; callers read it back with
   * getDealDetailViewModel.
   */
  public abstract void setDealDetailViewModel(@Nullable DealDetailViewModel dealDetailViewModel);

  @Nullable
  public DealDetailViewModel getDealDetailViewModel() {
    return mDealDetailViewModel;
  }

  /**
   * Implemented by the subclass; getDeal returns the stored value.
   */
  public abstract void setDeal(@Nullable Deal deal);

  @Nullable
  public Deal getDeal() {
    return mDeal;
  }

  @NonNull
  public static DealDetailReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot chooses between adding the view to root and
    // only taking its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DealDetailReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates R.layout.deal_detail_reviews and returns the binding created for
    // it, cast to this type.
    return ViewDataBinding.<DealDetailReviewsBinding>inflateInternal(inflater, R.layout.deal_detail_reviews, root, attachToRoot, component);
  }

  @NonNull
  public static DealDetailReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DealDetailReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<DealDetailReviewsBinding>inflateInternal(inflater, R.layout.deal_detail_reviews, null, false, component);
  }

  public static DealDetailReviewsBinding bind(@NonNull View view) {
    // Needs the root view of a deal_detail_reviews tree. An existing binding for that view is
    // returned rather than a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealDetailReviewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DealDetailReviewsBinding)bind(component, view, R.layout.deal_detail_reviews);
  }
}
