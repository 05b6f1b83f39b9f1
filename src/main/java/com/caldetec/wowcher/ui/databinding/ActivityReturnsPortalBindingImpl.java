/*
 * Concrete binding for activity_returns_portal. mapBindings fills a 32-slot array: slot 0 is the
 * root LinearLayout, slot 1 a LinearLayout that holds the include, slot 2 the included
 * returns_portal_view binding, and slots 3 to 31 views found by id. The private constructor casts
 * each slot into the parent's fields. The layout has no variables, so the dirty mask tracks only
 * the included binding and a whole-layout flag, and a rebind clears the mask and executes the
 * included binding.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class ActivityReturnsPortalBindingImpl extends ActivityReturnsPortalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 32 slots, because the highest index used is 31; the same count is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        // The include lives inside the view at slot 1, not inside the root, and its binding goes
        // to slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"returns_portal_view"},
            new int[] {2},
            new int[] {R.layout.returns_portal_view});
        // Each listed id maps to its slot. Slots 0 and 1 are absent because mapBindings finds
        // those views by their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lyt_view, 3);
        sViewsWithIds.put(R.id.pdf_viewer_tool_bar, 4);
        sViewsWithIds.put(R.id.order_progress_title_layout, 5);
        sViewsWithIds.put(R.id.pdf_viewer_back_button, 6);
        sViewsWithIds.put(R.id.pdf_viewer_title, 7);
        sViewsWithIds.put(R.id.pdf_viewer_share_button, 8);
        sViewsWithIds.put(R.id.alternate_form_lyt, 9);
        sViewsWithIds.put(R.id.txt_one, 10);
        sViewsWithIds.put(R.id.line1, 11);
        sViewsWithIds.put(R.id.txt_two, 12);
        sViewsWithIds.put(R.id.line2, 13);
        sViewsWithIds.put(R.id.txt_three, 14);
        sViewsWithIds.put(R.id.returns_step1_layout, 15);
        sViewsWithIds.put(R.id.returns_reason_spinner, 16);
        sViewsWithIds.put(R.id.et_returns_reason, 17);
        sViewsWithIds.put(R.id.txt_characters_count, 18);
        sViewsWithIds.put(R.id.cb_contact_me, 19);
        sViewsWithIds.put(R.id.txt_submit_label_btn, 20);
        sViewsWithIds.put(R.id.layoutSuccess, 21);
        sViewsWithIds.put(R.id.img_circular_tick, 22);
        sViewsWithIds.put(R.id.returns_step2_layout, 23);
        sViewsWithIds.put(R.id.txt_view_returns_label_btn, 24);
        sViewsWithIds.put(R.id.returns_step3_layout, 25);
        sViewsWithIds.put(R.id.txt_three_inner, 26);
        sViewsWithIds.put(R.id.txt_returns_step3_title, 27);
        sViewsWithIds.put(R.id.txt_returns_step3_desc, 28);
        sViewsWithIds.put(R.id.txt_indicated_exchange, 29);
        sViewsWithIds.put(R.id.txt_returns_step3_not_receive_response, 30);
        sViewsWithIds.put(R.id.back_to_my_wowchers_btn, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityReturnsPortalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once. After the private constructor copies out the entries, the
        // array is not kept.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityReturnsPortalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, id 0, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[31]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.EditText) bindings[17]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (com.caldetec.wowcher.ui.databinding.ReturnsPortalViewBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[18]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[29]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[10]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[28]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[30]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[27]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[20]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[14]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[26]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[12]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[24]
            );
        // Clears the tags that mapBindings relied on to locate the root and the slot 1 view.
        this.lytReturnsMain.setTag(null);
        // The parent class has no field for slot 1, so this subclass keeps the include's container
        // itself.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Marks the included binding as contained, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.newReturnsFormLayout);
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches newReturnsFormLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, the whole-layout bit. The included binding marks its own
                // dirtiness through its own invalidateAll.
                mDirtyFlags = 0x2L;
        }
        newReturnsFormLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (newReturnsFormLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        newReturnsFormLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNewReturnsFormLayout((com.caldetec.wowcher.ui.databinding.ReturnsPortalViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewReturnsFormLayout(com.caldetec.wowcher.ui.databinding.ReturnsPortalViewBinding newReturnsFormLayout, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(newReturnsFormLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newReturnsFormLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
