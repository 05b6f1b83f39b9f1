/*
 * Exposes the nineteen views of the availability_calendar_layout resource as final, typed fields.
 * The static inflate methods build a new view tree from that layout, and the bind methods wrap a
 * view tree that already exists. The overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads, which do the work. A concrete subclass locates
 * the views and passes them to the protected constructor.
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

import com.caldetec.wowcher.customcalendar.ui.customviews.ExpandableHeightGridView;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomFontBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.CustomSemiBoldFontTextView;

/**
 * The constructor parameters, like the fields, are in ASCII order of their names. This puts the
 * weekday labels in the order fri, mon, sat, sun, thu, tue, wed rather than calendar order, and
 * any constructor caller must keep that order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public abstract class AvailabilityCalendarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableHeightGridView bcorCalendarGrid;

  // Month and year appear in two separate bold text views, so a caller updating the shown date
  // must set both.
  @NonNull
  public final CustomFontBoldTextView calendarDateMonthDisplay;

  @NonNull
  public final CustomFontBoldTextView calendarDateYearDisplay;

  @NonNull
  public final LinearLayout calendarHeader;

  // No click listener is set on either arrow image in this class, so the code holding the binding
  // must attach its own.
  @NonNull
  public final ImageView calendarNextButton;

  @NonNull
  public final ImageView calendarPrevButton;

  @NonNull
  public final CustomSemiBoldFontTextView friTv;

  @NonNull
  public final LinearLayout leftLay;

  @NonNull
  public final CustomRegularTextView leftMonth;

  // This is the root of the layout: the subclass fills it from slot 0 of its view array, not
  // through the id table.
  @NonNull
  public final LinearLayout lnAvailibilityCalendarLayout;

  @NonNull
  public final LinearLayout midLay;

  @NonNull
  public final CustomSemiBoldFontTextView monTv;

  @NonNull
  public final LinearLayout rightLay;

  @NonNull
  public final CustomRegularTextView rightMonth;

  @NonNull
  public final CustomSemiBoldFontTextView satTv;

  @NonNull
  public final CustomSemiBoldFontTextView sunTv;

  @NonNull
  public final CustomSemiBoldFontTextView thuTv;

  @NonNull
  public final CustomSemiBoldFontTextView tueTv;

  @NonNull
  public final CustomSemiBoldFontTextView wedTv;

  protected AvailabilityCalendarLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableHeightGridView bcorCalendarGrid,
      CustomFontBoldTextView calendarDateMonthDisplay,
      CustomFontBoldTextView calendarDateYearDisplay, LinearLayout calendarHeader,
      ImageView calendarNextButton, ImageView calendarPrevButton, CustomSemiBoldFontTextView friTv,
      LinearLayout leftLay, CustomRegularTextView leftMonth, LinearLayout lnAvailibilityCalendarLayout,
      LinearLayout midLay, CustomSemiBoldFontTextView monTv, LinearLayout rightLay,
      CustomRegularTextView rightMonth, CustomSemiBoldFontTextView satTv,
      CustomSemiBoldFontTextView sunTv, CustomSemiBoldFontTextView thuTv,
      CustomSemiBoldFontTextView tueTv, CustomSemiBoldFontTextView wedTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bcorCalendarGrid = bcorCalendarGrid;
    this.calendarDateMonthDisplay = calendarDateMonthDisplay;
    this.calendarDateYearDisplay = calendarDateYearDisplay;
    this.calendarHeader = calendarHeader;
    this.calendarNextButton = calendarNextButton;
    this.calendarPrevButton = calendarPrevButton;
    this.friTv = friTv;
    this.leftLay = leftLay;
    this.leftMonth = leftMonth;
    this.lnAvailibilityCalendarLayout = lnAvailibilityCalendarLayout;
    this.midLay = midLay;
    this.monTv = monTv;
    this.rightLay = rightLay;
    this.rightMonth = rightMonth;
    this.satTv = satTv;
    this.sunTv = sunTv;
    this.thuTv = thuTv;
    this.tueTv = tueTv;
    this.wedTv = wedTv;
  }

  // When attachToRoot is false, root only supplies layout parameters and the caller must add the
  // returned root view itself.
  @NonNull
  public static AvailabilityCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. In most cases, you'll want to call
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static AvailabilityCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it. The
    // component argument may be null.
    return ViewDataBinding.<AvailabilityCalendarLayoutBinding>inflateInternal(inflater, R.layout.availability_calendar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AvailabilityCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container and
    // the view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. In most cases, you'll want to call
   * {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static AvailabilityCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AvailabilityCalendarLayoutBinding>inflateInternal(inflater, R.layout.availability_calendar_layout, null, false, component);
  }

  public static AvailabilityCalendarLayoutBinding bind(@NonNull View view) {
    // The view must be the root of an inflated availability_calendar_layout. The result of the
    // generic bind is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. In most cases, you'll want to call
   * {@link #bind(View)}.
   */
  @Deprecated
  public static AvailabilityCalendarLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AvailabilityCalendarLayoutBinding)bind(component, view, R.layout.availability_calendar_layout);
  }
}
