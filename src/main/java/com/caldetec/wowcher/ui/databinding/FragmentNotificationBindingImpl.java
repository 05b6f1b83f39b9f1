/*
 * Builds the concrete binding for the notification layout by mapping its view tree into a 12-slot
 * array and handing the typed slots to the parent. The layout has no variables of its own, and its
 * work is keeping three included bindings in step. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each visit pushPrimer, pushPrimerOld and bfPushPrimer in
 * that order. mDirtyFlags, guarded by the instance lock, holds one bit per included binding plus a
 * general bit. onFieldChange routes each included binding's full-change report to its own bit.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.BR;
import com.caldetec.wowcher.ui.R;

public class FragmentNotificationBindingImpl extends FragmentNotificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 slots: slot 0 is the outer root, slot 1 the inner container of the includes, slots 2
        // to 4 the included bindings, and slots 5 to 11 the id-only views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // All three includes share parent slot 1. The three arrays are parallel, so the nth name,
        // slot and layout id describe the same include; reordering one array without the others
        // would put a binding of the wrong type in a slot.
        sIncludes.setIncludes(1, 
            new String[] {"push_primer_layout_notification_page", "push_primer_layout_old", "xmas_push_primer_layout"},
            new int[] {2, 3, 4},
            new int[] {R.layout.push_primer_layout_notification_page,
                R.layout.push_primer_layout_old,
                R.layout.xmas_push_primer_layout});
        // The slot numbers here are the indexes the private constructor casts, for example slot 11
        // for the recycler view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_clear_all, 5);
        sViewsWithIds.put(R.id.swipe_container, 6);
        sViewsWithIds.put(R.id.registration_layout, 7);
        sViewsWithIds.put(R.id.txt_login, 8);
        sViewsWithIds.put(R.id.no_notification_layout, 9);
        sViewsWithIds.put(R.id.txt_back_home, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
    }
    /**
     * The two container layouts at slots 0 and 1 have no public field and are kept only so their
     * marker tags can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 gives ids 0 to 2, which onFieldChange maps to pushPrimer,
        // pushPrimerOld and bfPushPrimer. That differs from the argument order here, where
        // bfPushPrimer at slot 4 comes first.
        super(bindingComponent, root, 3
            , (com.caldetec.wowcher.ui.databinding.XmasPushPrimerLayoutBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (com.caldetec.wowcher.ui.databinding.PushPrimerLayoutNotificationPageBinding) bindings[2]
            , (com.caldetec.wowcher.ui.databinding.PushPrimerLayoutOldBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[10]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[5]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tags the mapping step read from both containers.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the container of each included one, so a rebind any child requests is
        // routed through this binding.
        setContainedBinding(this.bfPushPrimer);
        setContainedBinding(this.pushPrimer);
        setContainedBinding(this.pushPrimerOld);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the general bit 0x8, replacing the all-ones start value, then
                // invalidates each child so the whole tree rebinds on the next pass.
                mDirtyFlags = 0x8L;
        }
        pushPrimer.invalidateAll();
        pushPrimerOld.invalidateAll();
        bfPushPrimer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock, then the children in turn; the first one with
            // pending work ends the search with true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pushPrimer.hasPendingBindings()) {
            return true;
        }
        if (pushPrimerOld.hasPendingBindings()) {
            return true;
        }
        if (bfPushPrimer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pushPrimer.setLifecycleOwner(lifecycleOwner);
        pushPrimerOld.setLifecycleOwner(lifecycleOwner);
        bfPushPrimer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, a full change from pushPrimerOld arrives as local field 1 and calls
        // onChangePushPrimerOld. That sets bit 0x2, so flags of 0 become 0x2 and
        // hasPendingBindings reports true. An unknown local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePushPrimer((com.caldetec.wowcher.ui.databinding.PushPrimerLayoutNotificationPageBinding) object, fieldId);
            case 1 :
                return onChangePushPrimerOld((com.caldetec.wowcher.ui.databinding.PushPrimerLayoutOldBinding) object, fieldId);
            case 2 :
                return onChangeBfPushPrimer((com.caldetec.wowcher.ui.databinding.XmasPushPrimerLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePushPrimer(com.caldetec.wowcher.ui.databinding.PushPrimerLayoutNotificationPageBinding PushPrimer, int fieldId) {
        // A report for any single field rather than the whole binding returns false and leaves the
        // flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePushPrimerOld(com.caldetec.wowcher.ui.databinding.PushPrimerLayoutOldBinding PushPrimerOld, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBfPushPrimer(com.caldetec.wowcher.ui.databinding.XmasPushPrimerLayoutBinding BfPushPrimer, int fieldId) {
        // The same rule holds for bfPushPrimer, whose bit is 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so a change reported
            // meanwhile sets a new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(pushPrimer);
        executeBindingsOn(pushPrimerOld);
        executeBindingsOn(bfPushPrimer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pushPrimer
        flag 1 (0x2L): pushPrimerOld
        flag 2 (0x4L): bfPushPrimer
        flag 3 (0x8L): null
    flag mapping end*/
}
