/*
 * Builds the concrete binding for productlist_row_layout by mapping the inflated view tree into a
 * flat array and casting each slot into the matching superclass field. The static table pairs 23
 * view ids with array slots 1 to 23, leaving slot 0 for the root LinearLayout. No binding
 * variables or observable fields exist, so the dirty-flag cycle (invalidateAll,
 * hasPendingBindings, executeBindings) only sets and clears a single flag and never writes
 * anything to the views.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public class ProductlistRowLayoutBindingImpl extends ProductlistRowLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array; mapBindings uses it to place the found
     * views so the constructor can read them by fixed index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.friendly_name_tv, 1);
        sViewsWithIds.put(R.id.lyt_vip_exclusive_badge, 2);
        sViewsWithIds.put(R.id.deal_exlusive_badge, 3);
        sViewsWithIds.put(R.id.radioButton, 4);
        sViewsWithIds.put(R.id.checkin_date_lbl, 5);
        sViewsWithIds.put(R.id.checkin_date_tv, 6);
        sViewsWithIds.put(R.id.checkout_date_lbl, 7);
        sViewsWithIds.put(R.id.checkout_date_tv, 8);
        sViewsWithIds.put(R.id.nights_lbl, 9);
        sViewsWithIds.put(R.id.nights_tv, 10);
        sViewsWithIds.put(R.id.wassavenow_lay, 11);
        sViewsWithIds.put(R.id.was_lay, 12);
        sViewsWithIds.put(R.id.was_label_tv, 13);
        sViewsWithIds.put(R.id.was_price_tv, 14);
        sViewsWithIds.put(R.id.now_lay, 15);
        sViewsWithIds.put(R.id.now_label_tv, 16);
        sViewsWithIds.put(R.id.now_price_tv, 17);
        sViewsWithIds.put(R.id.save_lay, 18);
        sViewsWithIds.put(R.id.save_label_tv, 19);
        sViewsWithIds.put(R.id.save_price_tv, 20);
        sViewsWithIds.put(R.id.quantity_spinner_lay, 21);
        sViewsWithIds.put(R.id.quantity_tv, 22);
        sViewsWithIds.put(R.id.quantity_spinner, 23);
    }

    public ProductlistRowLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 24 is the 23 id slots plus slot 0 for the root view; a smaller count
        // would leave the highest slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ProductlistRowLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the sViewsWithIds table, for example checkinDateLbl reads
        // slot 5 because R.id.checkin_date_lbl was put at 5, and rootParent reads slot 0, the
        // root.
        super(bindingComponent, root, 0
            , (CustomBoldTextView) bindings[5]
            , (CustomRegularTextView) bindings[6]
            , (CustomBoldTextView) bindings[7]
            , (CustomRegularTextView) bindings[8]
            , (ImageView) bindings[3]
            , (CustomBoldTextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (CustomBoldTextView) bindings[9]
            , (CustomRegularTextView) bindings[10]
            , (CustomBoldTextView) bindings[16]
            , (RelativeLayout) bindings[15]
            , (CustomBoldTextView) bindings[17]
            , (Spinner) bindings[23]
            , (LinearLayout) bindings[21]
            , (CustomBoldTextView) bindings[22]
            , (RadioButton) bindings[4]
            , (LinearLayout) bindings[0]
            , (CustomBoldTextView) bindings[19]
            , (RelativeLayout) bindings[18]
            , (CustomRegularTextView) bindings[20]
            , (CustomBoldTextView) bindings[13]
            , (RelativeLayout) bindings[12]
            , (CustomRegularTextView) bindings[14]
            , (LinearLayout) bindings[11]
            );
        // Clears the root's tag before the binding is stored on the root with setRootTag.
        this.rootParent.setTag(null);
        // Attaches this binding to the root view so a later bind on the same view can find it
        // instead of creating a new one.
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit exists because the layout has no variables; the bit is the
                // full-rebind request.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings runs and resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so the value is not stored and the method reports true for
     * any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observable fields whose changes could require a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a bind pass does nothing beyond clearing the
            // pending flag.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the single bit
     * 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
