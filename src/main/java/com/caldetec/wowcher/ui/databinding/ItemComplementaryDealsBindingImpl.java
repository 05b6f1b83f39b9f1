/*
 * Concrete binding for item_complementary_deals. The public constructor calls mapBindings once to
 * walk the inflated tree into a 34-slot array, guided by the include table and the id-to-slot
 * table built in the static block, and the private constructor casts those slots into the parent's
 * fields. The layout declares no variables, so the only binding work is passing calls to the two
 * included bindings: invalidation, pending-binding checks, the lifecycle owner and executeBindings
 * each go through to imageOverlaysParent and complimentaryDealSuccessMessage. mDirtyFlags, always
 * read and written under synchronized(this), starts as all ones and records which nested binding
 * changed, plus one bit set by invalidateAll.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class ItemComplementaryDealsBindingImpl extends ItemComplementaryDealsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 34 is the total slot count: slot 0 is the root card, 1 and 2 are the two containers of
        // the includes, 3 and 4 are the included bindings, and 5 to 33 are views with ids. It must
        // equal the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        // The include inside the container at slot 1 is inflated from
        // purchase_success_second_checkout_pop_up and stored at slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"purchase_success_second_checkout_pop_up"},
            new int[] {4},
            new int[] {R.layout.purchase_success_second_checkout_pop_up});
        // The include inside the container at slot 2 is inflated from image_overlays_layout and
        // stored at slot 3.
        sIncludes.setIncludes(2, 
            new String[] {"image_overlays_layout"},
            new int[] {3},
            new int[] {R.layout.image_overlays_layout});
        // Maps each view id to its slot; the private constructor casts by these indexes, so for
        // example R.id.txt_buy_now goes to 33 and becomes txtBuyNow. Changing a number here
        // without the matching cast puts a view in the wrong field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.complementary_main_layout, 5);
        sViewsWithIds.put(R.id.todaysdeal_mainimage_lyt, 6);
        sViewsWithIds.put(R.id.img_deals_image, 7);
        sViewsWithIds.put(R.id.video_todaysdeal_mainimage, 8);
        sViewsWithIds.put(R.id.wishlist_lyt, 9);
        sViewsWithIds.put(R.id.text_wishlist, 10);
        sViewsWithIds.put(R.id.img_wishlist, 11);
        sViewsWithIds.put(R.id.img_pauseplay, 12);
        sViewsWithIds.put(R.id.txt_deal_title, 13);
        sViewsWithIds.put(R.id.lyt_postage_price, 14);
        sViewsWithIds.put(R.id.txt_dealdetail_postprice, 15);
        sViewsWithIds.put(R.id.txt_dealdetail_posttitle, 16);
        sViewsWithIds.put(R.id.linear_pricelayout, 17);
        sViewsWithIds.put(R.id.half_logo_image, 18);
        sViewsWithIds.put(R.id.half_logo_image_ls, 19);
        sViewsWithIds.put(R.id.deal_price_label, 20);
        sViewsWithIds.put(R.id.txt_deal_price, 21);
        sViewsWithIds.put(R.id.save_layout, 22);
        sViewsWithIds.put(R.id.txt_save, 23);
        sViewsWithIds.put(R.id.txt_upto, 24);
        sViewsWithIds.put(R.id.txt_discount, 25);
        sViewsWithIds.put(R.id.img_todaysdealrow_slash, 26);
        sViewsWithIds.put(R.id.amount_layout, 27);
        sViewsWithIds.put(R.id.was_layout, 28);
        sViewsWithIds.put(R.id.txt_was, 29);
        sViewsWithIds.put(R.id.now_layout, 30);
        sViewsWithIds.put(R.id.txt_now_label, 31);
        sViewsWithIds.put(R.id.txt_now, 32);
        sViewsWithIds.put(R.id.txt_buy_now, 33);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * The two include containers, at slots 1 and 2, have no entry in sViewsWithIds and no public
     * field, so they are held only here.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public ItemComplementaryDealsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run before the object exists, so its array is handed to a second
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ItemComplementaryDealsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves the two observable slots that onFieldChange switches on, 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.caldetec.wowcher.ui.databinding.PurchaseSuccessSecondCheckoutPopUpBinding) bindings[4]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (com.caldetec.wowcher.ui.databinding.ImageOverlaysLayoutBinding) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[22]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[33]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[21]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[13]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[15]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[16]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[25]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[32]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[31]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[23]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[24]
            , (com.caldetec.wowcher.ui.ObliqueStrikePinkTextView) bindings[29]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[8]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[9]
            );
        // Clears the tags the layout used to mark bound views, leaving those tags free once
        // mapping is done.
        this.complimentaryDealRootView.setTag(null);
        // Registers each included binding as a child of this one, so rebind requests from it are
        // routed through this binding.
        setContainedBinding(this.complimentaryDealSuccessMessage);
        setContainedBinding(this.imageOverlaysParent);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, which has no source and only forces a rebind; bits 0x1 and 0x2
                // are dropped because the children are invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        imageOverlaysParent.invalidateAll();
        complimentaryDealSuccessMessage.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if either include still has work, even when this binding's own flags are
        // clear.
        if (imageOverlaysParent.hasPendingBindings()) {
            return true;
        }
        if (complimentaryDealSuccessMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted, nothing is stored, and the
        // result is true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layouts get the same owner, so their observers follow the same lifecycle as
        // this one.
        imageOverlaysParent.setLifecycleOwner(lifecycleOwner);
        complimentaryDealSuccessMessage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1, reserved by the count passed to super, are handled; any other id
        // returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeImageOverlaysParent((com.caldetec.wowcher.ui.databinding.ImageOverlaysLayoutBinding) object, fieldId);
            case 1 :
                return onChangeComplimentaryDealSuccessMessage((com.caldetec.wowcher.ui.databinding.PurchaseSuccessSecondCheckoutPopUpBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageOverlaysParent(com.caldetec.wowcher.ui.databinding.ImageOverlaysLayoutBinding ImageOverlaysParent, int fieldId) {
        // Only fieldId 0 sets the bit for imageOverlaysParent; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeComplimentaryDealSuccessMessage(com.caldetec.wowcher.ui.databinding.PurchaseSuccessSecondCheckoutPopUpBinding ComplimentaryDealSuccessMessage, int fieldId) {
        // Same rule for complimentaryDealSuccessMessage, setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change that arrives during the pass
            // sets a bit again and leads to another rebind rather than being lost.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings now, image overlays first and then the success
        // message.
        executeBindingsOn(imageOverlaysParent);
        executeBindingsOn(complimentaryDealSuccessMessage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageOverlaysParent
        flag 1 (0x2L): complimentaryDealSuccessMessage
        flag 2 (0x4L): null
    flag mapping end*/
}
