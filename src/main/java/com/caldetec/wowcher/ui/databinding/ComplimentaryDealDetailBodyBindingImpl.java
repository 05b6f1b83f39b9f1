/*
 * Binds a deal-detail body layout to a deal model. The constructor resolves 36 view slots from the
 * inflated tree, hands them to the parent binding's constructor, then schedules a first rebind.
 * setDeal stores the deal, sets dirty bit 0x1 and requests a rebind. executeBindings later takes
 * and clears the dirty bits under the instance lock, and when the deal bit or the full-refresh bit
 * is set, writes the deal's price text in upper case into dealPriceLabel. The view model setter
 * only stores the reference and sets no bit, so changing it alone causes no rebind.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class ComplimentaryDealDetailBodyBindingImpl extends ComplimentaryDealDetailBodyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so there is no nested binding to invalidate or execute.
        sIncludes = null;
        // Maps layout view ids to their slot index in the array that mapBindings fills. Slots 0
        // and 1 are not listed: those are the root and dealPriceLabel, which are found by their
        // binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_dealdetail_dealtitle, 2);
        sViewsWithIds.put(R.id.lyt_postage_price, 3);
        sViewsWithIds.put(R.id.txt_dealdetail_postprice, 4);
        sViewsWithIds.put(R.id.txt_dealdetail_posttitle, 5);
        sViewsWithIds.put(R.id.linear_pricelayout, 6);
        sViewsWithIds.put(R.id.half_logo_image, 7);
        sViewsWithIds.put(R.id.half_logo_image_ls, 8);
        sViewsWithIds.put(R.id.txt_deal_price, 9);
        sViewsWithIds.put(R.id.save_layout, 10);
        sViewsWithIds.put(R.id.txt_dealdetail_save_label, 11);
        sViewsWithIds.put(R.id.txt_dealdetail_save, 12);
        sViewsWithIds.put(R.id.layout_total_bought, 13);
        sViewsWithIds.put(R.id.txt_dealdetail_totalbought, 14);
        sViewsWithIds.put(R.id.txt_dealdetail_totalboughttitle, 15);
        sViewsWithIds.put(R.id.lyt_dealdetail_wasprice, 16);
        sViewsWithIds.put(R.id.was_label, 17);
        sViewsWithIds.put(R.id.actual_amt_frameLayout, 18);
        sViewsWithIds.put(R.id.txt_dealdetail_wasprice, 19);
        sViewsWithIds.put(R.id.lyt_dealdetail_now_price, 20);
        sViewsWithIds.put(R.id.now_label, 21);
        sViewsWithIds.put(R.id.now_amt_frameLayout, 22);
        sViewsWithIds.put(R.id.txt_dealdetail_now_price, 23);
        sViewsWithIds.put(R.id.ls_gifting_lyt, 24);
        sViewsWithIds.put(R.id.lyt_urgency, 25);
        sViewsWithIds.put(R.id.img_urgency_message, 26);
        sViewsWithIds.put(R.id.urgency_text, 27);
        sViewsWithIds.put(R.id.lyt_reassurance, 28);
        sViewsWithIds.put(R.id.reassurance_image, 29);
        sViewsWithIds.put(R.id.reassurance_text, 30);
        sViewsWithIds.put(R.id.flight_deal_logo, 31);
        sViewsWithIds.put(R.id.txt_todaysdealdetail_desc, 32);
        sViewsWithIds.put(R.id.detail_hightlight_layout, 33);
        sViewsWithIds.put(R.id.txt_detail_hightlight_label, 34);
        sViewsWithIds.put(R.id.lnrlyt_todaysdealdetail_highlights, 35);
    }

    public ComplimentaryDealDetailBodyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the slot count, indexes 0 through 35, one more than the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ComplimentaryDealDetailBodyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are registered. Each cast takes a slot by index
        // in the order the parent constructor declares its views. If an index does not match
        // sViewsWithIds, the wrong view is cast and construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[18]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[22]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[21]
            , (android.widget.ImageView) bindings[29]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[30]
            , (android.widget.LinearLayout) bindings[10]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[9]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[2]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[23]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[4]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[5]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[12]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[11]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[14]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[15]
            , (com.caldetec.wowcher.ui.ObliqueStrikePinkTextView) bindings[19]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[34]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[32]
            , (com.caldetec.wowcher.util.CustomFontBoldTextView) bindings[27]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[17]
            );
        // These two views were found by tag, so their lookup tags are cleared once the references
        // are held.
        this.dealPriceLabel.setTag(null);
        this.linearBodyMain.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes the label even before a deal is set;
        // with mDeal still null, the label gets null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are dropped. 0x4 alone still passes
                // the 0x5 mask in executeBindings, so the label is refreshed anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including 0x2, which no method here sets.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setDeal((com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDeals) variable);
        }
        else if (4 == variableId) {
            setDealDetailViewModel((com.caldetec.wowcher.ui.secondcheckout.secondcheckoutviewmodel.ComplementaryDealDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeal(@Nullable com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDeals Deal) {
        this.mDeal = Deal;
        synchronized(this) {
            // OR keeps bits that are already pending. notifyPropertyChanged(3) then tells
            // observers that the deal changed, and requestRebind schedules executeBindings instead
            // of running it now.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setDealDetailViewModel(@Nullable com.caldetec.wowcher.ui.secondcheckout.secondcheckoutviewmodel.ComplementaryDealDetailViewModel DealDetailViewModel) {
        // Sets no dirty bit and requests no rebind; executeBindings never reads this view model.
        this.mDealDetailViewModel = DealDetailViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed local fields there is nothing to track, so no change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and reset in one locked step, so a setter racing with this pass sets
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dealTitleDDealPriceTextUpperCase = null;
        com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDeals deal = mDeal;
        java.lang.String dealPriceText = null;

        // 0x5 is the deal bit 0x1 plus the full-refresh bit 0x4. After setDeal only, 0x1 & 0x5 =
        // 0x1, so the text is recomputed. With only 0x2 set, 0x2 & 0x5 = 0, so the label is left
        // alone.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null deal or a null priceText leaves the result null, so the label is cleared
                // rather than throwing. The no-argument toUpperCase uses the default locale, for
                // example "Deal" becomes "DEAL".
                if (deal != null) {
                    // read deal.priceText
                    dealPriceText = deal.getPriceText();
                }


                if (dealPriceText != null) {
                    // read deal.priceText.toUpperCase()
                    dealTitleDDealPriceTextUpperCase = dealPriceText.toUpperCase();
                }
        }
        // Uses the same mask, so setText runs only in passes where the value was recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dealPriceLabel, dealTitleDDealPriceTextUpperCase);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deal
        flag 1 (0x2L): dealDetailViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
