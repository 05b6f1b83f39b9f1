/*
 * Maps the views of one dialog layout into typed fields and keeps a single included sub-binding,
 * dialogCmSocialCueParent, in step with this binding. The public constructor asks mapBindings to
 * fill 28 slots, using sIncludes for the include and sViewsWithIds for views found by id, then
 * casts each slot into the parent's constructor. Changes are tracked in one long bitmask. Bit 0 is
 * set when the included binding reports a change, and bit 1 is set by invalidateAll.
 * executeBindings clears the mask and forwards execution to the included binding. The layout has
 * no variables of its own.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class CustomDialogChannelManagerGiftingBindingImpl extends CustomDialogChannelManagerGiftingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 28 is the total number of binding slots, indices 0 to 27, and must equal the count
        // passed to mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        // The view in slot 1 (mboundView1) holds one include tagged "social_cue_layout". Its
        // binding goes into slot 2 and is inflated from R.layout.social_cue_layout, which is why
        // the constructor casts bindings[2] to SocialCueLayoutBinding.
        sIncludes.setIncludes(1, 
            new String[] {"social_cue_layout"},
            new int[] {2},
            new int[] {R.layout.social_cue_layout});
        // Maps each view id to its slot index so mapBindings can find views that carry only an id.
        // For example, R.id.admin_fee_text lands in slot 18, which becomes the first view argument
        // passed to super.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_cm_close, 3);
        sViewsWithIds.put(R.id.dialog_cm_title, 4);
        sViewsWithIds.put(R.id.cm_calendar_view, 5);
        sViewsWithIds.put(R.id.lnStep1, 6);
        sViewsWithIds.put(R.id.dialog_cm_choose_nights_title, 7);
        sViewsWithIds.put(R.id.layout_nights, 8);
        sViewsWithIds.put(R.id.layout_nights_dropdown, 9);
        sViewsWithIds.put(R.id.arrow2, 10);
        sViewsWithIds.put(R.id.txtNoOfNights, 11);
        sViewsWithIds.put(R.id.ln_step_2, 12);
        sViewsWithIds.put(R.id.ln_room_type, 13);
        sViewsWithIds.put(R.id.roomTypeLabel, 14);
        sViewsWithIds.put(R.id.layout_room_type_dropdown, 15);
        sViewsWithIds.put(R.id.arrow, 16);
        sViewsWithIds.put(R.id.roomTypeText, 17);
        sViewsWithIds.put(R.id.admin_fee_text, 18);
        sViewsWithIds.put(R.id.resView_cm_recylerview_products, 19);
        sViewsWithIds.put(R.id.no_product_text, 20);
        sViewsWithIds.put(R.id.txt_admin_fee_description, 21);
        sViewsWithIds.put(R.id.cm_message_layout, 22);
        sViewsWithIds.put(R.id.img_exclamation_cm, 23);
        sViewsWithIds.put(R.id.cm_message, 24);
        sViewsWithIds.put(R.id.dialog_cm_buy_btn, 25);
        sViewsWithIds.put(R.id.img_check_refund, 26);
        sViewsWithIds.put(R.id.img_check_redeem, 27);
    }
    /**
     * The container of the include in slot 1. It is kept only here because the parent type does
     * not expose it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public CustomDialogChannelManagerGiftingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observed local fields: only the included binding,
     * with local id 0, as handled by onFieldChange. The casts follow the parent constructor's
     * parameter order, not slot order. Slot 0 is the root scroll view and slot 2 is the
     * sub-binding.
     */
    private CustomDialogChannelManagerGiftingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (com.caldetec.wowcher.bcorCalendar.ui.BcorCalendar) bindings[5]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[22]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[25]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[7]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.caldetec.wowcher.ui.databinding.SocialCueLayoutBinding) bindings[2]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[4]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (com.caldetec.wowcher.util.CustomFontBoldTextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[14]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[17]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[21]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[11]
            );
        // Clears the tag that mapBindings used to recognise this view, so the view keeps no
        // binding marker.
        this.dialogCmMainLayout.setTag(null);
        // Links the included binding to this one as its containing binding. This must happen
        // before invalidateAll, which calls into the child.
        setContainedBinding(this.dialogCmSocialCueParent);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first rebind pass runs.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so any pending child bit is replaced by bit 1, which stands for
     * "everything". The child is then invalidated on its own and a rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which onChangeDialogCmSocialCueParent also writes.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        dialogCmSocialCueParent.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work as pending if this binding's mask is non-zero or the included binding still has
     * work. With a zero mask and an idle child, the result is false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dialogCmSocialCueParent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables exist in this layout. Every id is accepted and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dialogCmSocialCueParent.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the included binding, is observed. Any other id returns false, so no
     * rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogCmSocialCueParent((com.caldetec.wowcher.ui.databinding.SocialCueLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole object changed. It sets bit 0x1 and returns true to request a
     * rebind. Any other property id is ignored.
     */
    private boolean onChangeDialogCmSocialCueParent(com.caldetec.wowcher.ui.databinding.SocialCueLayoutBinding DialogCmSocialCueParent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The mask is cleared before the child runs, so a change that arrives during the child's pass
     * sets a fresh bit instead of being lost. This binding has no expressions of its own to
     * evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(dialogCmSocialCueParent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogCmSocialCueParent
        flag 1 (0x2L): null
    flag mapping end*/
}
