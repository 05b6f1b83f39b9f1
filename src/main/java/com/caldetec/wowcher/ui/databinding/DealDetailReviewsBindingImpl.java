/*
 * Concrete binding for the reviews layout. The constructor maps thirteen id'd views plus the root
 * into an array and passes them to the parent in its alphabetical parameter order. It then
 * schedules a first bind pass. setVariable routes the two variable ids to the typed setters, which
 * store the values in the parent's fields. A lock-guarded dirty-flag word tracks pending work, and
 * executeBindings clears it without reading either variable.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.dealdetail.dealdetailviewmodel.DealDetailViewModel;

public class DealDetailReviewsBindingImpl extends DealDetailReviewsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order here; for example, ic_next takes 10 and ic_prev takes 9.
        sViewsWithIds.put(R.id.linear_reviews_title, 1);
        sViewsWithIds.put(R.id.txt_reviews_tittle, 2);
        sViewsWithIds.put(R.id.ratingBar, 3);
        sViewsWithIds.put(R.id.img_line, 4);
        sViewsWithIds.put(R.id.img_todaysdealdetail_reviews_arrow, 5);
        sViewsWithIds.put(R.id.deal_review_recycleView, 6);
        sViewsWithIds.put(R.id.ln_pagination, 7);
        sViewsWithIds.put(R.id.txt_reviews_page_size, 8);
        sViewsWithIds.put(R.id.ic_prev, 9);
        sViewsWithIds.put(R.id.ic_next, 10);
        sViewsWithIds.put(R.id.show_more_layout, 11);
        sViewsWithIds.put(R.id.txt_show_more_label, 12);
        sViewsWithIds.put(R.id.ic_show_more_arrow, 13);
    }

    public DealDetailReviewsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root LinearLayout at 0 plus thirteen mapped views at 1 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DealDetailReviewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are read out of array order to match the parent's parameters; for example, the
        // RecyclerView comes first from slot 6.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RatingBar) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[8]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[2]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[12]
            );
        // The root is linearMainReviews. Its tag is cleared so setRootTag can store this binding
        // on it.
        this.linearMainReviews.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x4 as the pending marker over the all-ones starting value.
                // hasPendingBindings then returns true until executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts as handled; only an unknown id turns it to false.
        boolean variableSet = true;
        // 4 is the dealDetailViewModel variable id, 3 the deal variable id
        if (4 == variableId) {
            setDealDetailViewModel((DealDetailViewModel) variable);
        }
        else if (3 == variableId) {
            setDeal((Deal) variable);
        }
        else {
            // Returns false for any other id and leaves both fields unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDealDetailViewModel(@Nullable DealDetailViewModel DealDetailViewModel) {
        // Stores the reference as given, including null, for getDealDetailViewModel to return.
        this.mDealDetailViewModel = DealDetailViewModel;
    }
    @Override
    public void setDeal(@Nullable Deal Deal) {
        // Stores the reference as given; getDeal returns it, and null is accepted.
        this.mDeal = Deal;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag to 0; no view is updated from either variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
