/*
 * Maps the refer-a-friend view tree into 39 slots and hands the typed views to the abstract base
 * type. The static table assigns slots 1 to 38 by view id, and slot 0 is the root scroll view. No
 * variables or observable fields exist for this layout, so invalidateAll, hasPendingBindings and
 * executeBindings share one dirty flag that only records whether a rebind is outstanding.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class FragmentReferFriendBindingImpl extends FragmentReferFriendBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    // Maps view ids to their slots in the bindings array
    static {
        // 38 ids are mapped here and slot 0 is added for the root, which gives the 39 passed to
        // mapBindings in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lnView, 1);
        sViewsWithIds.put(R.id.txt_banner_price_text, 2);
        sViewsWithIds.put(R.id.tv_invite_frnd_desc, 3);
        sViewsWithIds.put(R.id.btn_raf_generate_link, 4);
        sViewsWithIds.put(R.id.raf_referral_code_layout, 5);
        sViewsWithIds.put(R.id.tv_referral_code, 6);
        sViewsWithIds.put(R.id.raf_share_layout, 7);
        sViewsWithIds.put(R.id.iv_copy, 8);
        sViewsWithIds.put(R.id.iv_fb_share, 9);
        sViewsWithIds.put(R.id.iv_whatsapp_share, 10);
        sViewsWithIds.put(R.id.iv_x_share, 11);
        sViewsWithIds.put(R.id.iv_email_share, 12);
        sViewsWithIds.put(R.id.iv_share, 13);
        // Slots 14 to 23 hold the first tracking block, and slots 29 to 38 below repeat the same
        // ten views with Bottom ids.
        sViewsWithIds.put(R.id.layout_tracking_info, 14);
        sViewsWithIds.put(R.id.lbl_pending_referrals, 15);
        sViewsWithIds.put(R.id.pending_refer_info, 16);
        sViewsWithIds.put(R.id.txt_pending_refarrals, 17);
        sViewsWithIds.put(R.id.txt_completed_refarrals, 18);
        sViewsWithIds.put(R.id.lbl_cancelled_referrals, 19);
        sViewsWithIds.put(R.id.cancelled_refer_info, 20);
        sViewsWithIds.put(R.id.txt_cancelled_refarrals, 21);
        sViewsWithIds.put(R.id.txt_links_opened, 22);
        sViewsWithIds.put(R.id.txt_links_shared, 23);
        sViewsWithIds.put(R.id.tv_step3_text, 24);
        sViewsWithIds.put(R.id.txt_tnc, 25);
        sViewsWithIds.put(R.id.txt_faq_title, 26);
        sViewsWithIds.put(R.id.rv_faq_list, 27);
        sViewsWithIds.put(R.id.btn_view_more_less, 28);
        sViewsWithIds.put(R.id.layout_tracking_info_bottom, 29);
        sViewsWithIds.put(R.id.lbl_pending_referrals_bottom, 30);
        sViewsWithIds.put(R.id.pending_refer_info_bottom, 31);
        sViewsWithIds.put(R.id.txt_pending_refarrals_bottom, 32);
        sViewsWithIds.put(R.id.txt_completed_refarrals_bottom, 33);
        sViewsWithIds.put(R.id.lbl_cancelled_referrals_bottom, 34);
        sViewsWithIds.put(R.id.cancelled_refer_info_bottom, 35);
        sViewsWithIds.put(R.id.txt_cancelled_refarrals_bottom, 36);
        sViewsWithIds.put(R.id.txt_links_opened_bottom, 37);
        sViewsWithIds.put(R.id.txt_links_shared_bottom, 38);
    }

    /**
     * All bits start set, so hasPendingBindings is already true before the constructor runs
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    public FragmentReferFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built before the private constructor runs, so every view reference is
        // available when the base constructor is called.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private FragmentReferFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the view type in the layout and the position of the base
        // constructor's parameter. For example, the first parameter, btnRafGenerateLink, receives
        // bindings[4], which the table filled from R.id.btn_raf_generate_link. The 0 is the
        // observable field count, which agrees with onFieldChange returning false.
        super(bindingComponent, root, 0
                , (com.caldetec.wowcher.util.CustomBoldButton) bindings[4]
                , (com.caldetec.wowcher.util.CustomBoldButton) bindings[28]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[35]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[29]
                , (com.caldetec.wowcher.util.CustomFontBoldTextView) bindings[19]
                , (com.caldetec.wowcher.util.CustomFontBoldTextView) bindings[34]
                , (com.caldetec.wowcher.util.CustomFontBoldTextView) bindings[15]
                , (com.caldetec.wowcher.util.CustomFontBoldTextView) bindings[30]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[27]
                , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[3]
                , (com.caldetec.wowcher.util.CustomFontBoldTextView) bindings[6]
                , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[24]
                , (com.caldetec.wowcher.util.CustomFontBoldTextView) bindings[2]
                , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[21]
                , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[36]
                , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[18]
                , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[33]
                , (com.caldetec.wowcher.util.CustomFontBoldTextView) bindings[26]
                , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[22]
                , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[37]
                , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[23]
                , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[38]
                , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[17]
                , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[32]
                , (com.caldetec.wowcher.util.CustomFontBoldTextView) bindings[25]
        );
        // Slot 0 is not in sViewsWithIds and holds the root; its tag is cleared once mapping has
        // finished.
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        // Stores this binding on the root, so a later bind on the same view finds this instance.
        setRootTag(root);
        // Schedules the first rebind. With nothing bound, that rebind only clears mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the clear in executeBindings, and
        // requestRebind is called after the lock is released.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock it is written with, so a flag set by invalidateAll on
        // another thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
