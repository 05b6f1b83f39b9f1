/*
 * Builds AvailabilityCalendarLayoutBinding from a view tree. mapBindings walks the root and fills
 * a 19-slot array: slot 0 holds the root, and slots 1 to 18 are filled through the id table. The
 * constructor then casts each slot to the superclass field that takes it. The layout declares no
 * variables and no observed fields, so the binding cycle only sets and clears a dirty flag under
 * this object's lock.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class AvailabilityCalendarLayoutBindingImpl extends AvailabilityCalendarLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The slots follow this table, while the superclass constructor takes its arguments in name
    // order. For example, fri_tv maps to 15, so bindings[15] becomes the seventh constructor
    // argument, friTv.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.left_lay, 1);
    sViewsWithIds.put(R.id.calendar_prev_button, 2);
    sViewsWithIds.put(R.id.left_month, 3);
    sViewsWithIds.put(R.id.mid_lay, 4);
    sViewsWithIds.put(R.id.calendar_date_month_display, 5);
    sViewsWithIds.put(R.id.calendar_date_year_display, 6);
    sViewsWithIds.put(R.id.right_lay, 7);
    sViewsWithIds.put(R.id.right_month, 8);
    sViewsWithIds.put(R.id.calendar_next_button, 9);
    sViewsWithIds.put(R.id.calendar_header, 10);
    sViewsWithIds.put(R.id.mon_tv, 11);
    sViewsWithIds.put(R.id.tue_tv, 12);
    sViewsWithIds.put(R.id.wed_tv, 13);
    sViewsWithIds.put(R.id.thu_tv, 14);
    sViewsWithIds.put(R.id.fri_tv, 15);
    sViewsWithIds.put(R.id.sat_tv, 16);
    sViewsWithIds.put(R.id.sun_tv, 17);
    sViewsWithIds.put(R.id.bcor_calendar_grid, 18);
  }

  public AvailabilityCalendarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nineteen slots are the eighteen ids plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private AvailabilityCalendarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.caldetec.wowcher.customcalendar.ui.customviews.ExpandableHeightGridView) bindings[18]
        , (com.caldetec.wowcher.util.CustomFontBoldTextView) bindings[5]
        , (com.caldetec.wowcher.util.CustomFontBoldTextView) bindings[6]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , (com.caldetec.wowcher.util.CustomSemiBoldFontTextView) bindings[15]
        , (android.widget.LinearLayout) bindings[1]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[4]
        , (com.caldetec.wowcher.util.CustomSemiBoldFontTextView) bindings[11]
        , (android.widget.LinearLayout) bindings[7]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[8]
        , (com.caldetec.wowcher.util.CustomSemiBoldFontTextView) bindings[16]
        , (com.caldetec.wowcher.util.CustomSemiBoldFontTextView) bindings[17]
        , (com.caldetec.wowcher.util.CustomSemiBoldFontTextView) bindings[14]
        , (com.caldetec.wowcher.util.CustomSemiBoldFontTextView) bindings[12]
        , (com.caldetec.wowcher.util.CustomSemiBoldFontTextView) bindings[13]
        );
    // The root is reached through lnAvailibilityCalendarLayout, which holds slot 0. Its tag is
    // cleared before setRootTag records this binding on the root.
    this.lnAvailibilityCalendarLayout.setTag(null);
    setRootTag(root);
    // The dirty flag starts at all ones; this call replaces it with 1 and asks the base class for
    // a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings returning true until executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, because the constructor passes 0 as the local field count, so
    // no change needs handling.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No bound expressions exist, so clearing the flag is the whole binding pass and ends the
      // pending state.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
