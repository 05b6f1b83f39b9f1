/*
 * Binds the new deal detail screen layout by mapping the inflated view tree into 29 slots and
 * handing the included sub-layout bindings and views to the base class. One dirty-flag word
 * records what must be rebound. setDeal sets a bit and requests a rebind; executeBindings later
 * takes and clears the flags, pushes the deal into the body sub-layout, then runs each included
 * binding. Invalidation, pending checks and the lifecycle owner are forwarded to all 17 included
 * bindings, and changes those bindings report come back through onFieldChange, which sets one bit
 * per binding.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.dealdetail.dealdetailviewmodel.DealDetailViewModel;

public class NewDealDetailFragmentBindingImpl extends NewDealDetailFragmentBinding {

    /**
     * Describes, for mapBindings, which included layouts sit inside which container slot, so their
     * child bindings land at fixed indices of the 29-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each setIncludes call names a container slot, the tags of the layouts included in it,
        // the slots their bindings take, and their layout resources. For example, container slot 4
        // holds the live chat button at slot 20 and the lead generation layout at slot 22, while
        // slot 21 goes to the gifting button inside container slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(1, new String[]{"deal_detail_shimmer_layout"}, new int[]{6}, new int[]{R.layout.deal_detail_shimmer_layout});
        sIncludes.setIncludes(2,
                new String[]{"deal_detail_viewpager",
                        "christmas_message", "deal_detail_body_layout", "deal_detail_wellbeing", "deal_detail_fulldetails_layout",
                        "deal_detail_location_layout", "deal_detail_share_and_merchant_layout", "deal_detail_redeem_layout", "deal_detail_main_amenities_layout", "deal_detail_reviews", "deal_detail_fineprint_layout", "deal_detail_merchant_info_layout"}
                , new int[]{7,
                        8, 9, 10, 11,
                        12, 13, 14, 15, 16, 17, 18},
                new int[]{R.layout.deal_detail_viewpager,
                        R.layout.christmas_message, R.layout.deal_detail_body_layout, R.layout.deal_detail_wellbeing, R.layout.deal_detail_fulldetails_layout,
                        R.layout.deal_detail_location_layout, R.layout.deal_detail_share_and_merchant_layout, R.layout.deal_detail_redeem_layout, R.layout.deal_detail_main_amenities_layout, R.layout.deal_detail_reviews, R.layout.deal_detail_fineprint_layout, R.layout.deal_detail_merchant_info_layout});
        sIncludes.setIncludes(3, new String[]{"detail_category_link_layout"}, new int[]{19}, new int[]{R.layout.detail_category_link_layout});
        sIncludes.setIncludes(4, new String[]{"fab_live_chat", "deal_detail_leadgen_layout"}, new int[]{20, 22}, new int[]{R.layout.fab_live_chat, R.layout.deal_detail_leadgen_layout});
        sIncludes.setIncludes(5, new String[]{"detail_new_gifting_btn"}, new int[]{21}, new int[]{R.layout.detail_new_gifting_btn});
        // Views located by android:id rather than by a binding tag are given the fixed slots 23 to
        // 28, which the private constructor reads back by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_container_detail, 23);
        sViewsWithIds.put(R.id.scrollView, 24);
        sViewsWithIds.put(R.id.dummyview, 25);
        sViewsWithIds.put(R.id.recyclerView_deals, 26);
        sViewsWithIds.put(R.id.text_buy_view_availability, 27);
        sViewsWithIds.put(R.id.text_give_gift, 28);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The containers at slots 1 and 5 are not passed to the base constructor, so this class keeps
     * them itself in order to clear their tags.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x80000.
     * Bits 0 to 16 record changes in included bindings, bit 17 (0x20000) a new deal and bit 19
     * (0x80000) a full invalidation.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 29-element array using the include table and the
     * id table, and the private constructor then unpacks it.
     */
    public NewDealDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent
                                                    bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29,
                sIncludes, sViewsWithIds));
    }

    /**
     * The 17 passed to the base class is the number of observed local fields, one per included
     * binding, matching the cases 0 to 16 of onFieldChange. Each cast reads the slot that the
     * static tables assigned to that binding or view.
     */
    private NewDealDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 17
                , (com.caldetec.wowcher.ui.databinding.DealDetailBodyLayoutBinding) bindings[9]
                , (com.caldetec.wowcher.ui.databinding.DealDetailMainAmenitiesLayoutBinding) bindings[15]
                , (com.caldetec.wowcher.ui.databinding.DetailCategoryLinkLayoutBinding) bindings[19]
                , (com.caldetec.wowcher.ui.databinding.FabLiveChatBinding) bindings[20]
                , (com.caldetec.wowcher.ui.databinding.ChristmasMessageBinding) bindings[8]
                , (com.caldetec.wowcher.ui.databinding.DealDetailShimmerLayoutBinding) bindings[6]
                , (com.caldetec.wowcher.ui.databinding.DealDetailFineprintLayoutBinding) bindings[17]
                , (com.caldetec.wowcher.ui.databinding.DealDetailFulldetailsLayoutBinding) bindings[11]
                , (com.caldetec.wowcher.ui.databinding.DealDetailLeadgenLayoutBinding) bindings[22]
                , (com.caldetec.wowcher.ui.databinding.DealDetailLocationLayoutBinding) bindings[12]
                , (com.caldetec.wowcher.ui.databinding.DealDetailMerchantInfoLayoutBinding) bindings[18]
                , (com.caldetec.wowcher.ui.databinding.DealDetailRedeemLayoutBinding) bindings[14]
                , (com.caldetec.wowcher.ui.databinding.DealDetailReviewsBinding) bindings[16]
                , (com.caldetec.wowcher.ui.databinding.DealDetailViewpagerBinding) bindings[7]
                , (com.caldetec.wowcher.ui.databinding.DealDetailWellbeingBinding) bindings[10]
                , (com.caldetec.wowcher.ui.databinding.DetailNewGiftingBtnBinding) bindings[21]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[26]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.caldetec.wowcher.util.DisabledScrollView) bindings[24]
                , (com.caldetec.wowcher.ui.databinding.DealDetailShareAndMerchantLayoutBinding) bindings[13]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[23]
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[27]
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[28]
        );
        // Ties each included binding to this one, so that a rebind requested by a child runs
        // through this binding's executeBindings.
        setContainedBinding(this.dealBodyLayout);
        setContainedBinding(this.dealDetailAmenities);
        setContainedBinding(this.dealDetailCategoryLink);
        setContainedBinding(this.dealDetailChat);
        setContainedBinding(this.dealDetailChristmasMsg);
        setContainedBinding(this.dealDetailDealShimmer);
        setContainedBinding(this.dealDetailFineprint);
        setContainedBinding(this.dealDetailFulldetailsLayout);
        setContainedBinding(this.dealDetailLeadgen);
        setContainedBinding(this.dealDetailLocationLayout);
        setContainedBinding(this.dealDetailMerchantInfo);
        setContainedBinding(this.dealDetailRedeemLayout);
        setContainedBinding(this.dealDetailReviews);
        setContainedBinding(this.dealDetailViewpager);
        setContainedBinding(this.dealDetailWellbeing);
        setContainedBinding(this.detailNewGiftingBtn);
        // Clears the tags used during mapping so that they do not stay on the views after binding.
        this.linearBottomLayout.setTag(null);
        this.linearBuyAndGivegiftButton.setTag(null);
        this.linearDealBody.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.relMain.setTag(null);
        setContainedBinding(this.shareAndMerchantLyt);
        // Stores this binding on the root view, so that the root view can later be looked up to
        // return this binding.
        setRootTag(root);
        // Makes the first executeBindings pass push the current deal, which may still be null,
        // into the body layout.
        invalidateAll();
    }

    /**
     * Replaces any earlier bits with the full-invalidation bit 0x80000 under the lock, invalidates
     * every child before the rebind is scheduled, and only then requests it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80000L;
        }
        dealDetailDealShimmer.invalidateAll();
        dealDetailViewpager.invalidateAll();
        dealDetailChristmasMsg.invalidateAll();
        dealBodyLayout.invalidateAll();
        dealDetailWellbeing.invalidateAll();
        dealDetailFulldetailsLayout.invalidateAll();
        dealDetailLocationLayout.invalidateAll();
        shareAndMerchantLyt.invalidateAll();
        dealDetailRedeemLayout.invalidateAll();
        dealDetailAmenities.invalidateAll();
        dealDetailReviews.invalidateAll();
        dealDetailFineprint.invalidateAll();
        dealDetailMerchantInfo.invalidateAll();
        dealDetailCategoryLink.invalidateAll();
        dealDetailChat.invalidateAll();
        detailNewGiftingBtn.invalidateAll();
        dealDetailLeadgen.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding has any dirty bit or if any included binding still has work. It
     * stops at the first child that does, so its answer depends on both levels.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dealDetailDealShimmer.hasPendingBindings()) {
            return true;
        }
        if (dealDetailViewpager.hasPendingBindings()) {
            return true;
        }
        if (dealDetailChristmasMsg.hasPendingBindings()) {
            return true;
        }
        if (dealBodyLayout.hasPendingBindings()) {
            return true;
        }
        if (dealDetailWellbeing.hasPendingBindings()) {
            return true;
        }
        if (dealDetailFulldetailsLayout.hasPendingBindings()) {
            return true;
        }
        if (dealDetailLocationLayout.hasPendingBindings()) {
            return true;
        }
        if (shareAndMerchantLyt.hasPendingBindings()) {
            return true;
        }
        if (dealDetailRedeemLayout.hasPendingBindings()) {
            return true;
        }
        if (dealDetailAmenities.hasPendingBindings()) {
            return true;
        }
        if (dealDetailReviews.hasPendingBindings()) {
            return true;
        }
        if (dealDetailFineprint.hasPendingBindings()) {
            return true;
        }
        if (dealDetailMerchantInfo.hasPendingBindings()) {
            return true;
        }
        if (dealDetailCategoryLink.hasPendingBindings()) {
            return true;
        }
        if (dealDetailChat.hasPendingBindings()) {
            return true;
        }
        if (detailNewGiftingBtn.hasPendingBindings()) {
            return true;
        }
        if (dealDetailLeadgen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable ids 3 and 4 are this layout's deal and view model; any other id returns false so
     * the caller knows this layout does not declare it. A value of the wrong type fails at the
     * cast, while null is passed through.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3: deal, 4: dealDetailViewModel
        if (3 == variableId) {
            setDeal((Deal) variable);
        }
        else if (4 == variableId) {
            setDealDetailViewModel((DealDetailViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }

    /**
     * The field is assigned before the bit is set, so a rebind triggered on another thread already
     * reads the new deal. notifyPropertyChanged(3) informs observers of this binding, and
     * requestRebind schedules executeBindings.
     */
    @Override
    public void setDeal(@Nullable Deal deal) {
        this.mDeal = deal;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Only stores the view model; no dirty bit is set and no rebind is requested, and
     * executeBindings does not read this field.
     */
    @Override
    public void setDealDetailViewModel(@Nullable DealDetailViewModel dealDetailViewModel) {
        this.mDealDetailViewModel = dealDetailViewModel;
    }

    /**
     * Passes the same owner to every included binding, so that their lifecycle-aware observation
     * follows this screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dealDetailDealShimmer.setLifecycleOwner(lifecycleOwner);
        dealDetailViewpager.setLifecycleOwner(lifecycleOwner);
        dealDetailChristmasMsg.setLifecycleOwner(lifecycleOwner);
        dealBodyLayout.setLifecycleOwner(lifecycleOwner);
        dealDetailWellbeing.setLifecycleOwner(lifecycleOwner);
        dealDetailFulldetailsLayout.setLifecycleOwner(lifecycleOwner);
        dealDetailLocationLayout.setLifecycleOwner(lifecycleOwner);
        shareAndMerchantLyt.setLifecycleOwner(lifecycleOwner);
        dealDetailRedeemLayout.setLifecycleOwner(lifecycleOwner);
        dealDetailAmenities.setLifecycleOwner(lifecycleOwner);
        dealDetailReviews.setLifecycleOwner(lifecycleOwner);
        dealDetailFineprint.setLifecycleOwner(lifecycleOwner);
        dealDetailMerchantInfo.setLifecycleOwner(lifecycleOwner);
        dealDetailCategoryLink.setLifecycleOwner(lifecycleOwner);
        dealDetailChat.setLifecycleOwner(lifecycleOwner);
        detailNewGiftingBtn.setLifecycleOwner(lifecycleOwner);
        dealDetailLeadgen.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each localFieldId from 0 to 16 identifies one included binding, and its handler sets bit 1
     * << localFieldId. A true result lets the base class schedule a rebind, while an unknown id
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDealDetailLocationLayout((com.caldetec.wowcher.ui.databinding.DealDetailLocationLayoutBinding) object, fieldId);
            case 1:
                return onChangeDealDetailChat((com.caldetec.wowcher.ui.databinding.FabLiveChatBinding) object, fieldId);
            case 2:
                return onChangeDealDetailViewpager((com.caldetec.wowcher.ui.databinding.DealDetailViewpagerBinding) object, fieldId);
            case 3:
                return onChangeDealDetailCategoryLink((com.caldetec.wowcher.ui.databinding.DetailCategoryLinkLayoutBinding) object, fieldId);
            case 4:
                return onChangeDealDetailAmenities((com.caldetec.wowcher.ui.databinding.DealDetailMainAmenitiesLayoutBinding) object, fieldId);
            case 5:
                return onChangeDealBodyLayout((com.caldetec.wowcher.ui.databinding.DealDetailBodyLayoutBinding) object, fieldId);
            case 6:
                return onChangeDealDetailReviews((com.caldetec.wowcher.ui.databinding.DealDetailReviewsBinding) object, fieldId);
            case 7:
                return onChangeDealDetailChristmasMsg((com.caldetec.wowcher.ui.databinding.ChristmasMessageBinding) object, fieldId);
            case 8:
                return onChangeDetailNewGiftingBtn((com.caldetec.wowcher.ui.databinding.DetailNewGiftingBtnBinding) object, fieldId);
            case 9:
                return onChangeDealDetailMerchantInfo((com.caldetec.wowcher.ui.databinding.DealDetailMerchantInfoLayoutBinding) object, fieldId);
            case 10:
                return onChangeShareAndMerchantLyt((com.caldetec.wowcher.ui.databinding.DealDetailShareAndMerchantLayoutBinding) object, fieldId);
            case 11:
                return onChangeDealDetailFineprint((com.caldetec.wowcher.ui.databinding.DealDetailFineprintLayoutBinding) object, fieldId);
            case 12:
                return onChangeDealDetailWellbeing((com.caldetec.wowcher.ui.databinding.DealDetailWellbeingBinding) object, fieldId);
            case 13:
                return onChangeDealDetailRedeemLayout((com.caldetec.wowcher.ui.databinding.DealDetailRedeemLayoutBinding) object, fieldId);
            case 14:
                return onChangeDealDetailLeadgen((com.caldetec.wowcher.ui.databinding.DealDetailLeadgenLayoutBinding) object, fieldId);
            case 15:
                return onChangeDealDetailDealShimmer((com.caldetec.wowcher.ui.databinding.DealDetailShimmerLayoutBinding) object, fieldId);
            case 16:
                return onChangeDealDetailFulldetailsLayout((com.caldetec.wowcher.ui.databinding.DealDetailFulldetailsLayoutBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only a change reported with fieldId 0 sets a bit, here 0x1 for local field 0. Any other
     * fieldId is ignored and returns false, so no rebind follows. The other handlers follow the
     * same pattern with their own bit.
     */
    private boolean onChangeDealDetailLocationLayout(com.caldetec.wowcher.ui.databinding.DealDetailLocationLayoutBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDealDetailChat(com.caldetec.wowcher.ui.databinding.FabLiveChatBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDealDetailViewpager(com.caldetec.wowcher.ui.databinding.DealDetailViewpagerBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDealDetailCategoryLink(com.caldetec.wowcher.ui.databinding.DetailCategoryLinkLayoutBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDealDetailAmenities(com.caldetec.wowcher.ui.databinding.DealDetailMainAmenitiesLayoutBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDealBodyLayout(com.caldetec.wowcher.ui.databinding.DealDetailBodyLayoutBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDealDetailReviews(com.caldetec.wowcher.ui.databinding.DealDetailReviewsBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 7 maps to bit 0x80, which is 1 << 7.
     */
    private boolean onChangeDealDetailChristmasMsg(com.caldetec.wowcher.ui.databinding.ChristmasMessageBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailNewGiftingBtn(com.caldetec.wowcher.ui.databinding.DetailNewGiftingBtnBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDealDetailMerchantInfo(com.caldetec.wowcher.ui.databinding.DealDetailMerchantInfoLayoutBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShareAndMerchantLyt(com.caldetec.wowcher.ui.databinding.DealDetailShareAndMerchantLayoutBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDealDetailFineprint(com.caldetec.wowcher.ui.databinding.DealDetailFineprintLayoutBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDealDetailWellbeing(com.caldetec.wowcher.ui.databinding.DealDetailWellbeingBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDealDetailRedeemLayout(com.caldetec.wowcher.ui.databinding.DealDetailRedeemLayoutBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDealDetailLeadgen(com.caldetec.wowcher.ui.databinding.DealDetailLeadgenLayoutBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDealDetailDealShimmer(com.caldetec.wowcher.ui.databinding.DealDetailShimmerLayoutBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 16 takes bit 0x10000, the highest child bit, just below the deal bit 0x20000.
     */
    private boolean onChangeDealDetailFulldetailsLayout(com.caldetec.wowcher.ui.databinding.DealDetailFulldetailsLayoutBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are read and reset to zero inside the lock, so that a change arriving during
     * binding sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldetec.wowcher.model.deals.Deal deal = mDeal;
        // The mask 0xa0000 combines the deal bit 0x20000 and the full-invalidation bit 0x80000.
        // After setDeal the flags hold 0x20000 and the test passes. After only a location-layout
        // change they hold 0x1, the test fails, and the body layout keeps its earlier deal.
        if ((dirtyFlags & 0xa0000L) != 0) {
            this.dealBodyLayout.setDeal(deal);
        }
        // Every included binding is run on each pass, whatever bits were set, so that children
        // with their own pending work are brought up to date.
        executeBindingsOn(dealDetailDealShimmer);
        executeBindingsOn(dealDetailViewpager);
        executeBindingsOn(dealDetailChristmasMsg);
        executeBindingsOn(dealBodyLayout);
        executeBindingsOn(dealDetailWellbeing);
        executeBindingsOn(dealDetailFulldetailsLayout);
        executeBindingsOn(dealDetailLocationLayout);
        executeBindingsOn(shareAndMerchantLyt);
        executeBindingsOn(dealDetailRedeemLayout);
        executeBindingsOn(dealDetailAmenities);
        executeBindingsOn(dealDetailReviews);
        executeBindingsOn(dealDetailFineprint);
        executeBindingsOn(dealDetailMerchantInfo);
        executeBindingsOn(dealDetailCategoryLink);
        executeBindingsOn(dealDetailChat);
        executeBindingsOn(detailNewGiftingBtn);
        executeBindingsOn(dealDetailLeadgen);
    }
}
