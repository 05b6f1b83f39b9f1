/*
 * Binds a deal detail body layout to a Deal. It collects the inflated views and twelve nested
 * include bindings into fixed slots and hands them to its superclass. On each rebind it writes the
 * deal's upper-cased price text into two labels and its headline into a title. The setters, the
 * child change callbacks and executeBindings share a single long of dirty bits: setters and
 * callbacks OR bits in under a lock, and executeBindings takes and clears them in one locked step
 * before deciding which views to write. Invalidate, lifecycle, pending checks and execution are
 * all passed on to every child, so the children update in step with this binding.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.dealdetail.dealdetailviewmodel.DealDetailViewModel;

/**
 * Keeps the one tagged view the superclass has no field for, the RelativeLayout in slot 6. It also
 * implements the variable dispatch, the dirty flag bookkeeping and the child change callbacks for
 * the deal and view model variables.
 */
public class DealDetailBodyLayoutBindingImpl extends DealDetailBodyLayoutBinding {

    /**
     * For each parent slot, records which layouts are included inside it and which binding slots
     * their bindings occupy. The public constructor hands it to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to binding slots 19 through 89. These are views that are found by id
     * rather than by a binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The size 90 must equal the slot count passed to mapBindings. Slots 0 to 6 are tagged
        // views, 7 to 18 are included layouts, and 19 to 89 are id-mapped views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(90);
        // The root view in slot 0 directly contains eight includes. The three arrays are parallel,
        // so the third entry, deal_detail_reviews, goes to slot 13 with its own layout resource.
        sIncludes.setIncludes(0,
                new String[]{"detail_bought_circle_savelayout", "dealdetail_splat", "deal_detail_reviews", "deal_detail_most_popuplar_amenities", "deal_detail_klarna_later", "deal_detail_clear_pay_later", "deal_detail_paypal_later", "deal_detail_gifting_banner"}
                , new int[]{9, 10, 13, 14, 15, 16, 17, 18}
                , new int[]{R.layout.detail_bought_circle_savelayout, R.layout.dealdetail_splat, R.layout.deal_detail_reviews, R.layout.deal_detail_most_popuplar_amenities, R.layout.deal_detail_klarna_later, R.layout.deal_detail_clear_pay_later, R.layout.deal_detail_paypal_later, R.layout.deal_detail_gifting_banner});
        // Slot 4 holds the same layout included twice, at slots 7 and 8. The superclass receives
        // slot 8 as aboutVipMembershipFeeLayout and slot 7 as vipPriceCheckoutInfoLayout, so
        // swapping these indexes would swap the two bindings.
        sIncludes.setIncludes(4,
                new String[]{"vip_membership_info_layout", "vip_membership_info_layout"},
                new int[]{7, 8},
                new int[]{R.layout.vip_membership_info_layout, R.layout.vip_membership_info_layout});
        // The detail_timer include inside slot 5, boughtTimerMainLayout, lands in slot 11 and
        // becomes detailTopTimer.
        sIncludes.setIncludes(5,
                new String[]{"detail_timer"},
                new int[]{11},
                new int[]{R.layout.detail_timer});
        // The second detail_timer include sits inside slot 6, the view kept only as mboundView6,
        // and lands in slot 12 as detailBottomTimer.
        sIncludes.setIncludes(6,
                new String[]{"detail_timer"},
                new int[]{12},
                new int[]{R.layout.detail_timer});
        // Each put pairs an id with a slot. The slot given here must match the index the private
        // constructor casts for that view, or the cast would hit the wrong view type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lyt_postage_price, 19);
        sViewsWithIds.put(R.id.txt_dealdetail_postprice, 20);
        sViewsWithIds.put(R.id.txt_dealdetail_posttitle, 21);
        sViewsWithIds.put(R.id.root_price_layout, 22);
        sViewsWithIds.put(R.id.root_price_layout_new_ui, 23);
        sViewsWithIds.put(R.id.vip_price_layout_new_ui, 24);
        sViewsWithIds.put(R.id.txt_from_now_label_vip, 25);
        sViewsWithIds.put(R.id.txt_now_vip_price_new_ui, 26);
        sViewsWithIds.put(R.id.txt_now_vip_price_new_ui_pp, 27);
        sViewsWithIds.put(R.id.txt_get_extra_off_vip_new_ui, 28);
        sViewsWithIds.put(R.id.price_layout_new_ui, 29);
        sViewsWithIds.put(R.id.txt_from_now_label_non_vip, 30);
        sViewsWithIds.put(R.id.txt_now_price_new_ui, 31);
        sViewsWithIds.put(R.id.txt_now_price_new_ui_pp, 32);
        sViewsWithIds.put(R.id.original_price_layout_new_ui, 33);
        sViewsWithIds.put(R.id.txt_originalprice_new_ui, 34);
        sViewsWithIds.put(R.id.img_originalprice_new_ui, 35);
        sViewsWithIds.put(R.id.linear_pricelayout, 36);
        sViewsWithIds.put(R.id.half_logo_image_silver, 37);
        sViewsWithIds.put(R.id.half_logo_image, 38);
        sViewsWithIds.put(R.id.txt_dealdetail_dealprice, 39);
        sViewsWithIds.put(R.id.txt_dealdetail_dealprice_pp, 40);
        sViewsWithIds.put(R.id.cm_per_night_text, 41);
        sViewsWithIds.put(R.id.frmlyt_todaysdealrow_originalprice_vip, 42);
        sViewsWithIds.put(R.id.original_price_layout_vip, 43);
        sViewsWithIds.put(R.id.txt_todaysdealrow_originalprice_vip, 44);
        sViewsWithIds.put(R.id.img_todaysdealrow_originalprice_vip, 45);
        sViewsWithIds.put(R.id.frmlyt_todaysdealrow_originalprice, 46);
        sViewsWithIds.put(R.id.original_price_layout, 47);
        sViewsWithIds.put(R.id.txt_todaysdealrow_originalprice, 48);
        sViewsWithIds.put(R.id.img_todaysdealrow_originalprice, 49);
        sViewsWithIds.put(R.id.linear_pricelayout_square_splat, 50);
        sViewsWithIds.put(R.id.txt_dealdetail_dealprice_square_splat, 51);
        sViewsWithIds.put(R.id.txt_dealdetail_dealprice_pp_square_splat, 52);
        sViewsWithIds.put(R.id.cm_per_night_text_square_splat, 53);
        sViewsWithIds.put(R.id.frmlyt_todaysdealrow_originalprice_square_splat, 54);
        sViewsWithIds.put(R.id.original_price_layout_square_splat, 55);
        sViewsWithIds.put(R.id.txt_todaysdealrow_originalprice_square_splat, 56);
        sViewsWithIds.put(R.id.img_todaysdealrow_originalprice_square_splat, 57);
        sViewsWithIds.put(R.id.admin_fee_splat_square_splat, 58);
        sViewsWithIds.put(R.id.admin_fee_splat, 59);
        sViewsWithIds.put(R.id.bought_timer_save_layout, 60);
        sViewsWithIds.put(R.id.layout_total_bought, 61);
        sViewsWithIds.put(R.id.txt_dealdetail_totalbought, 62);
        sViewsWithIds.put(R.id.txt_dealdetail_totalboughttitle, 63);
        sViewsWithIds.put(R.id.horizontal_save_layout, 64);
        sViewsWithIds.put(R.id.txt_dealdetail_save_label, 65);
        sViewsWithIds.put(R.id.txt_dealdetail_save, 66);
        sViewsWithIds.put(R.id.gifting_lyt, 67);
        sViewsWithIds.put(R.id.gift_icon, 68);
        sViewsWithIds.put(R.id.ls_gifting_lyt, 69);
        sViewsWithIds.put(R.id.gift_icon_ls, 70);
        sViewsWithIds.put(R.id.lyt_urgency, 71);
        // Slot 89 is the highest index, one below the array size of 90 used by sIncludes and
        // mapBindings.
        sViewsWithIds.put(R.id.img_urgency_message, 72);
        sViewsWithIds.put(R.id.urgency_text, 73);
        sViewsWithIds.put(R.id.urgency_information, 74);
        sViewsWithIds.put(R.id.lyt_reassurance, 75);
        sViewsWithIds.put(R.id.reassurance_image, 76);
        sViewsWithIds.put(R.id.reassurance_text, 77);
        sViewsWithIds.put(R.id.flight_deal_logo, 78);
        sViewsWithIds.put(R.id.txt_todaysdealdetail_desc, 79);
        sViewsWithIds.put(R.id.linear_dealdetail_checkinout, 80);
        sViewsWithIds.put(R.id.txt_dealdetail_checkin_title, 81);
        sViewsWithIds.put(R.id.txt_dealdetail_checkin_value, 82);
        sViewsWithIds.put(R.id.txt_dealdetail_checkout_title, 83);
        sViewsWithIds.put(R.id.txt_dealdetail_checkout_value, 84);
        sViewsWithIds.put(R.id.detail_hightlight_layout, 85);
        sViewsWithIds.put(R.id.txt_detail_hightlight_label, 86);
        sViewsWithIds.put(R.id.lnrlyt_todaysdealdetail_highlights, 87);
        sViewsWithIds.put(R.id.img_check_refund, 88);
        sViewsWithIds.put(R.id.img_check_redeem, 89);
    }

    // views
    private final android.widget.RelativeLayout mboundView6;

    /**
     * mapBindings walks root and fills a 90-entry array, placing each view or included binding at
     * the slot assigned by sIncludes or sViewsWithIds. The array then goes to the private
     * constructor.
     */
    public DealDetailBodyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 90, sIncludes, sViewsWithIds));
    }

    private DealDetailBodyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of local field ids, matching cases 0 to 11 in onFieldChange. Every
        // other argument is a slot cast to the type the superclass field expects, so a slot that
        // holds a different view type fails with a ClassCastException here at construction.
        super(bindingComponent, root, 12
                , (com.caldetec.wowcher.ui.databinding.VipMembershipInfoLayoutBinding) bindings[8]
                , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[59]
                , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[58]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[60]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[41]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[53]
                , (com.caldetec.wowcher.ui.databinding.DealDetailClearPayLaterBinding) bindings[16]
                , (com.caldetec.wowcher.ui.databinding.DealDetailGiftingBannerBinding) bindings[18]
                , (com.caldetec.wowcher.ui.databinding.DealDetailKlarnaLaterBinding) bindings[15]
                , (com.caldetec.wowcher.ui.databinding.DealDetailMostPopuplarAmenitiesBinding) bindings[14]
                , (com.caldetec.wowcher.ui.databinding.DealDetailPaypalLaterBinding) bindings[17]
                , (com.caldetec.wowcher.ui.databinding.DealDetailReviewsBinding) bindings[13]
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[2]
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[3]
                , (com.caldetec.wowcher.ui.databinding.DetailTimerBinding) bindings[12]
                , (com.caldetec.wowcher.ui.databinding.DetailBoughtCircleSavelayoutBinding) bindings[9]
                , (android.widget.LinearLayout) bindings[85]
                , (com.caldetec.wowcher.ui.databinding.DealdetailSplatBinding) bindings[10]
                , (com.caldetec.wowcher.ui.databinding.DetailTimerBinding) bindings[11]
                , (android.widget.ImageView) bindings[78]
                , (android.widget.FrameLayout) bindings[46]
                , (android.widget.FrameLayout) bindings[54]
                , (android.widget.FrameLayout) bindings[42]
                , (android.widget.ImageView) bindings[68]
                , (android.widget.ImageView) bindings[70]
                , (android.widget.LinearLayout) bindings[67]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.LinearLayout) bindings[64]
                , (android.widget.ImageView) bindings[89]
                , (android.widget.ImageView) bindings[88]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[49]
                , (android.widget.ImageView) bindings[57]
                , (android.widget.ImageView) bindings[45]
                , (android.widget.ImageView) bindings[72]
                , (android.widget.LinearLayout) bindings[61]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[80]
                , (android.widget.RelativeLayout) bindings[36]
                , (android.widget.RelativeLayout) bindings[50]
                , (android.widget.LinearLayout) bindings[87]
                , (android.widget.RelativeLayout) bindings[69]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[75]
                , (android.widget.RelativeLayout) bindings[71]
                , (android.widget.RelativeLayout) bindings[47]
                , (android.widget.RelativeLayout) bindings[33]
                , (android.widget.RelativeLayout) bindings[55]
                , (android.widget.RelativeLayout) bindings[43]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.ImageView) bindings[76]
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[77]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[23]
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[81]
                , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[82]
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[83]
                , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[84]
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[39]
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[40]
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[52]
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[51]
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[1]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[20]
                , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[21]
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[66]
                , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[65]
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[62]
                , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[63]
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[86]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[30]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[25]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[28]
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[31]
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[32]
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[26]
                , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[27]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[34]
                , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[79]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[48]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[56]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[44]
                , (android.widget.ImageView) bindings[74]
                , (com.caldetec.wowcher.util.CustomFontBoldTextView) bindings[73]
                , (android.widget.LinearLayout) bindings[4]
                , (com.caldetec.wowcher.ui.databinding.VipMembershipInfoLayoutBinding) bindings[7]
                , (android.widget.LinearLayout) bindings[24]
        );
        // Registers each of the twelve includes, slots 7 to 18, as a contained binding of this
        // one.
        setContainedBinding(this.aboutVipMembershipFeeLayout);
        // Clearing the tag removes the binding tag from each view in slots 0 to 6 that this class
        // or its superclass holds.
        this.boughtTimerMainLayout.setTag(null);
        setContainedBinding(this.dealDetailClearPay);
        setContainedBinding(this.dealDetailGiftingBanner);
        setContainedBinding(this.dealDetailKlarna);
        setContainedBinding(this.dealDetailMostpopularamenities);
        setContainedBinding(this.dealDetailPaypal);
        setContainedBinding(this.dealDetailReviewsTopSide);
        this.dealPriceLabel.setTag(null);
        this.dealPriceLabelSquareSplat.setTag(null);
        setContainedBinding(this.detailBottomTimer);
        setContainedBinding(this.detailCircularSaveBoughtLayout);
        setContainedBinding(this.detailHorizontalSplat);
        setContainedBinding(this.detailTopTimer);
        this.linearBodyMain.setTag(null);
        // Slot 6 has no superclass field, so it is cast and stored here before its tag is cleared.
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.txtDealdetailDealtitle.setTag(null);
        this.vipMembershipInfoLayout.setTag(null);
        setContainedBinding(this.vipPriceCheckoutInfoLayout);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Queues the first full rebind. This replaces the all-ones starting value of mDirtyFlags
        // with the single invalidate bit 0x4000.
        invalidateAll();
    }

    /**
     * Sets exactly bit 0x4000, not every bit. executeBindings tests the mask 0x5000, so this one
     * bit forces the deal texts to be rewritten while all child bits stay clear. The children are
     * invalidated as well, because executeBindings passes execution on to each of them.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4000L;
        }
        vipPriceCheckoutInfoLayout.invalidateAll();
        aboutVipMembershipFeeLayout.invalidateAll();
        detailCircularSaveBoughtLayout.invalidateAll();
        detailHorizontalSplat.invalidateAll();
        detailTopTimer.invalidateAll();
        detailBottomTimer.invalidateAll();
        dealDetailReviewsTopSide.invalidateAll();
        dealDetailMostpopularamenities.invalidateAll();
        dealDetailKlarna.invalidateAll();
        dealDetailClearPay.invalidateAll();
        dealDetailPaypal.invalidateAll();
        dealDetailGiftingBanner.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if any child does. Only the check
     * of its own flags is locked, and the child checks stop at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in the same order in which they are invalidated and executed.
        if (vipPriceCheckoutInfoLayout.hasPendingBindings()) {
            return true;
        }
        if (aboutVipMembershipFeeLayout.hasPendingBindings()) {
            return true;
        }
        if (detailCircularSaveBoughtLayout.hasPendingBindings()) {
            return true;
        }
        if (detailHorizontalSplat.hasPendingBindings()) {
            return true;
        }
        if (detailTopTimer.hasPendingBindings()) {
            return true;
        }
        if (detailBottomTimer.hasPendingBindings()) {
            return true;
        }
        if (dealDetailReviewsTopSide.hasPendingBindings()) {
            return true;
        }
        if (dealDetailMostpopularamenities.hasPendingBindings()) {
            return true;
        }
        if (dealDetailKlarna.hasPendingBindings()) {
            return true;
        }
        if (dealDetailClearPay.hasPendingBindings()) {
            return true;
        }
        if (dealDetailPaypal.hasPendingBindings()) {
            return true;
        }
        if (dealDetailGiftingBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by the numeric variable ids used in the layout. Any other id returns false and
     * leaves every field untouched, which tells the caller the variable does not belong to this
     * layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3: deal, 4: dealDetailViewModel
        if (3 == variableId) {
            setDeal((Deal) variable);
        } else if (4 == variableId) {
            setDealDetailViewModel((DealDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the deal and sets bit 0x1000, so the next execute writes both price labels and the
     * title. It then notifies observers of property 3, the same id setVariable accepts for the
     * deal, before scheduling a rebind. A null deal is accepted, and later writes null to those
     * three texts.
     */
    @Override
    public void setDeal(@Nullable Deal Deal) {
        this.mDeal = Deal;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Only stores the reference. It sets no dirty bit and requests no rebind, and executeBindings
     * does not read the view model, so calling this alone changes no view in this class.
     */
    @Override
    public void setDealDetailViewModel(@Nullable DealDetailViewModel ViewModel) {
        this.mDealDetailViewModel = ViewModel;
    }

    /**
     * Gives the same owner to the superclass first and then to every included binding, so all
     * twelve observe one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vipPriceCheckoutInfoLayout.setLifecycleOwner(lifecycleOwner);
        aboutVipMembershipFeeLayout.setLifecycleOwner(lifecycleOwner);
        detailCircularSaveBoughtLayout.setLifecycleOwner(lifecycleOwner);
        detailHorizontalSplat.setLifecycleOwner(lifecycleOwner);
        detailTopTimer.setLifecycleOwner(lifecycleOwner);
        detailBottomTimer.setLifecycleOwner(lifecycleOwner);
        dealDetailReviewsTopSide.setLifecycleOwner(lifecycleOwner);
        dealDetailMostpopularamenities.setLifecycleOwner(lifecycleOwner);
        dealDetailKlarna.setLifecycleOwner(lifecycleOwner);
        dealDetailClearPay.setLifecycleOwner(lifecycleOwner);
        dealDetailPaypal.setLifecycleOwner(lifecycleOwner);
        dealDetailGiftingBanner.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from an observed child to its handler by local field id. Ids 0 to 11 match
     * the bit positions in the flag mapping; for example, case 5 ends up setting bit 0x20. Any
     * other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDealDetailGiftingBanner(
                        (com.caldetec.wowcher.ui.databinding.DealDetailGiftingBannerBinding) object
                        , fieldId);
            case 1:
                return onChangeAboutVipMembershipFeeLayout(
                        (com.caldetec.wowcher.ui.databinding.VipMembershipInfoLayoutBinding) object
                        , fieldId);
            case 2:
                return onChangeDealDetailClearPay(
                        (com.caldetec.wowcher.ui.databinding.DealDetailClearPayLaterBinding) object
                        , fieldId);
            case 3:
                return onChangeDealDetailKlarna(
                        (com.caldetec.wowcher.ui.databinding.DealDetailKlarnaLaterBinding) object
                        , fieldId);
            case 4:
                return onChangeVipPriceCheckoutInfoLayout(
                        (com.caldetec.wowcher.ui.databinding.VipMembershipInfoLayoutBinding) object
                        , fieldId);
            case 5:
                return onChangeDetailCircularSaveBoughtLayout(
                        (com.caldetec.wowcher.ui.databinding.DetailBoughtCircleSavelayoutBinding) object
                        , fieldId);
            case 6:
                return onChangeDealDetailReviewsTopSide(
                        (com.caldetec.wowcher.ui.databinding.DealDetailReviewsBinding) object
                        , fieldId);
            case 7:
                return onChangeDealDetailPaypal(
                        (com.caldetec.wowcher.ui.databinding.DealDetailPaypalLaterBinding) object
                        , fieldId);
            case 8:
                return onChangeDetailTopTimer(
                        (com.caldetec.wowcher.ui.databinding.DetailTimerBinding) object
                        , fieldId);
            case 9:
                return onChangeDetailHorizontalSplat(
                        (com.caldetec.wowcher.ui.databinding.DealdetailSplatBinding) object
                        , fieldId);
            case 10:
                return onChangeDetailBottomTimer(
                        (com.caldetec.wowcher.ui.databinding.DetailTimerBinding) object
                        , fieldId);
            case 11:
                return onChangeDealDetailMostpopularamenities(
                        (com.caldetec.wowcher.ui.databinding.DealDetailMostPopuplarAmenitiesBinding) object
                        , fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 counts as a change. It sets bit 0x1, which lies outside the 0x5000 mask, so
     * the next execute leaves the deal texts alone and only executes the children.
     */
    private boolean onChangeDealDetailGiftingBanner(com.caldetec.wowcher.ui.databinding.DealDetailGiftingBannerBinding DealDetailGiftingBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the membership include in slot 8, using bit 0x2.
     */
    private boolean onChangeAboutVipMembershipFeeLayout(com.caldetec.wowcher.ui.databinding.VipMembershipInfoLayoutBinding AboutVipMembershipFeeLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDealDetailClearPay(com.caldetec.wowcher.ui.databinding.DealDetailClearPayLaterBinding DealDetailClearPay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDealDetailKlarna(com.caldetec.wowcher.ui.databinding.DealDetailKlarnaLaterBinding DealDetailKlarna, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The include in slot 7 has the same binding type as the one in slot 8 but its own bit, 0x10,
     * so each membership include is tracked separately.
     */
    private boolean onChangeVipPriceCheckoutInfoLayout(com.caldetec.wowcher.ui.databinding.VipMembershipInfoLayoutBinding VipPriceCheckoutInfoLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailCircularSaveBoughtLayout(com.caldetec.wowcher.ui.databinding.DetailBoughtCircleSavelayoutBinding DetailCircularSaveBoughtLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDealDetailReviewsTopSide(com.caldetec.wowcher.ui.databinding.DealDetailReviewsBinding DealDetailReviewsTopSide, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDealDetailPaypal(com.caldetec.wowcher.ui.databinding.DealDetailPaypalLaterBinding DealDetailPaypal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * The top and bottom timers share a binding type. The top timer uses bit 0x100 and the bottom
     * timer uses 0x400.
     */
    private boolean onChangeDetailTopTimer(com.caldetec.wowcher.ui.databinding.DetailTimerBinding DetailTopTimer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailHorizontalSplat(com.caldetec.wowcher.ui.databinding.DealdetailSplatBinding DetailHorizontalSplat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailBottomTimer(com.caldetec.wowcher.ui.databinding.DetailTimerBinding DetailBottomTimer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x800 is the highest child bit; bit 0x1000, just above it, belongs to the deal.
     */
    private boolean onChangeDealDetailMostpopularamenities(com.caldetec.wowcher.ui.databinding.DealDetailMostPopuplarAmenitiesBinding DealDetailMostpopularamenities, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Worked cases: after setDeal, dirtyFlags is 0x1000, and 0x1000 & 0x5000 = 0x1000, so the
     * texts are rewritten. After only a gifting banner change it is 0x1, and 0x1 & 0x5000 = 0, so
     * the texts are skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter call during the rest of this
        // method then sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dealPriceLabelUpper = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxDealHeadline = null;
        // Reads the field once into a local, so the reads and the writes below use the same deal
        // even if setDeal runs in the meantime.
        com.caldetec.wowcher.model.deals.Deal deal = mDeal;

        // 0x5000 combines bit 12 (deal set) and bit 14 (invalidateAll), so either event recomputes
        // the two strings.
        if ((dirtyFlags & 0x5000L) != 0) {


            // With a null deal both strings stay null.
            if (deal != null) {
                // read deal.priceText
                dealPriceLabelUpper = deal.getPriceText();
                // read deal.headline
                androidxDatabindingViewDataBindingSafeUnboxDealHeadline = deal.getHeadline();
            }


            // The null check keeps toUpperCase off a null priceText. Upper-casing uses the default
            // locale, so, for example, "from" becomes "FROM".
            if (dealPriceLabelUpper != null) {
                // read deal.priceText.toUpperCase()
                dealPriceLabelUpper = dealPriceLabelUpper.toUpperCase();
            }
        }
        // The write step repeats the same mask, so the text views are touched only when the deal
        // changed or everything was invalidated.
        if ((dirtyFlags & 0x5000L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text matches what the
            // view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dealPriceLabel, dealPriceLabelUpper);
            // The square splat label gets the same upper-cased price text as the standard label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dealPriceLabelSquareSplat, dealPriceLabelUpper);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDealdetailDealtitle, androidxDatabindingViewDataBindingSafeUnboxDealHeadline);
        }
        // Every child is executed on each pass, whichever bits were set, in the same order as in
        // invalidateAll.
        executeBindingsOn(vipPriceCheckoutInfoLayout);
        executeBindingsOn(aboutVipMembershipFeeLayout);
        executeBindingsOn(detailCircularSaveBoughtLayout);
        executeBindingsOn(detailHorizontalSplat);
        executeBindingsOn(detailTopTimer);
        executeBindingsOn(detailBottomTimer);
        executeBindingsOn(dealDetailReviewsTopSide);
        executeBindingsOn(dealDetailMostpopularamenities);
        executeBindingsOn(dealDetailKlarna);
        executeBindingsOn(dealDetailClearPay);
        executeBindingsOn(dealDetailPaypal);
        executeBindingsOn(dealDetailGiftingBanner);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dealDetailGiftingBanner
        flag 1 (0x2L): aboutVipMembershipFeeLayout
        flag 2 (0x4L): dealDetailClearPay
        flag 3 (0x8L): dealDetailKlarna
        flag 4 (0x10L): vipPriceCheckoutInfoLayout
        flag 5 (0x20L): detailCircularSaveBoughtLayout
        flag 6 (0x40L): dealDetailReviewsTopSide
        flag 7 (0x80L): dealDetailPaypal
        flag 8 (0x100L): detailTopTimer
        flag 9 (0x200L): detailHorizontalSplat
        flag 10 (0x400L): detailBottomTimer
        flag 11 (0x800L): dealDetailMostpopularamenities
        flag 12 (0x1000L): deal
        flag 14 (0x4000L): null
    flag mapping end*/
}
