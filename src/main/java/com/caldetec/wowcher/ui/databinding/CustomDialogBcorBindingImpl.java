/*
 * A concrete binding for the bcor dialog that wires views into the parent's fields and forwards
 * refresh and lifecycle work to the social-cue binding included inside slot 1. It holds no
 * variables: setVariable stores nothing, and executeBindings only clears its flags and runs the
 * nested binding's pending work. A change reported by the nested binding sets bit 0x1 through
 * onFieldChange. invalidateAll invalidates both this binding and the nested one, and
 * hasPendingBindings reports work if either binding has some.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class CustomDialogBcorBindingImpl extends CustomDialogBcorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 slots. The view in slot 1 holds an include of social_cue_layout, whose binding is
        // placed in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"social_cue_layout"},
            new int[] {2},
            new int[] {R.layout.social_cue_layout});
        // Slots 0 to 2 (the root ScrollView, the include container and the include) are not listed
        // here; they are found by tag or through sIncludes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_bcor_close, 3);
        sViewsWithIds.put(R.id.dialog_bcor_title, 4);
        sViewsWithIds.put(R.id.bcor_calendar_view, 5);
        sViewsWithIds.put(R.id.dialog_bcor_choose_nights_title, 6);
        sViewsWithIds.put(R.id.dialog_bcor_spinner, 7);
        sViewsWithIds.put(R.id.resView_bcor_recylerview_products, 8);
        sViewsWithIds.put(R.id.bcor_message_layout, 9);
        sViewsWithIds.put(R.id.img_exclamation_bcor, 10);
        sViewsWithIds.put(R.id.bcor_message, 11);
        sViewsWithIds.put(R.id.dialog_bcor_buy_btn, 12);
        sViewsWithIds.put(R.id.img_check_refund, 13);
        sViewsWithIds.put(R.id.img_check_redeem, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public CustomDialogBcorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, indexes 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CustomDialogBcorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 registers one observable local field, id 0, which onFieldChange maps to the nested
        // social-cue binding.
        super(bindingComponent, root, 1
            , (com.caldetec.wowcher.bcorCalendar.ui.BcorCalendar) bindings[5]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[12]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[6]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            , (com.caldetec.wowcher.ui.databinding.SocialCueLayoutBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[7]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        this.dialogBcorMainLayout.setTag(null);
        // Links the nested binding as a child so that its changes reach onFieldChange here.
        setContainedBinding(this.dialogBcorSocialCueParent);
        // The include container has no public field, so it is kept privately and its lookup tag is
        // cleared.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. The nested binding is invalidated too, so both
                // redraw in the next pass.
                mDirtyFlags = 0x2L;
        }
        dialogBcorSocialCueParent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding still counts as pending while the nested binding has work, even when its
        // own flags are zero.
        if (dialogBcorSocialCueParent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id, including unknown ones, and ignores the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested binding the same lifecycle owner, so both follow one lifecycle.
        dialogBcorSocialCueParent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the nested binding; any other id is ignored.
                return onChangeDialogBcorSocialCueParent((com.caldetec.wowcher.ui.databinding.SocialCueLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogBcorSocialCueParent(com.caldetec.wowcher.ui.databinding.SocialCueLayoutBinding DialogBcorSocialCueParent, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the catch-all change id, so any change in the nested binding sets bit
            // 0x1.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because no view here depends on them; only the
        // nested binding has work to do.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending bindings within this same pass.
        executeBindingsOn(dialogBcorSocialCueParent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogBcorSocialCueParent
        flag 1 (0x2L): null
    flag mapping end*/
}
