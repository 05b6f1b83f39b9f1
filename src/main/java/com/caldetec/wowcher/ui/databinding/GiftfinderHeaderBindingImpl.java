/*
 * Connects the gift finder header layout to typed view references without evaluating any binding
 * expressions. Given a root view, mapBindings walks the hierarchy into a 24-slot array, placing
 * each view found in the id table at its slot. The private constructor then casts each slot to the
 * type the base class expects. The only state is a dirty flag: construction marks it pending
 * through invalidateAll, requestRebind schedules executeBindings, and executeBindings just clears
 * it, so hasPendingBindings is false after the first pass.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class GiftfinderHeaderBindingImpl extends GiftfinderHeaderBinding {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has no nested
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. The ids cover slots 2 to 23, so slots 0
     * and 1 are not looked up by id here; the constructor clears the tags of the two views it
     * takes from those slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.giftfinder_budget_layout, 2);
        sViewsWithIds.put(R.id.giftfinder_for_layout, 3);
        sViewsWithIds.put(R.id.giftfinder_character_layout, 4);
        sViewsWithIds.put(R.id.gift_banner, 5);
        sViewsWithIds.put(R.id.gift_finder_background_livingsocial, 6);
        sViewsWithIds.put(R.id.gift_finder_banner_text1, 7);
        sViewsWithIds.put(R.id.gift_finder_banner_text2, 8);
        sViewsWithIds.put(R.id.linear_budget, 9);
        sViewsWithIds.put(R.id.txt_budget_label, 10);
        sViewsWithIds.put(R.id.view_budget, 11);
        sViewsWithIds.put(R.id.linear_for, 12);
        sViewsWithIds.put(R.id.txt_budgetfor, 13);
        sViewsWithIds.put(R.id.view_for, 14);
        sViewsWithIds.put(R.id.linear_character, 15);
        sViewsWithIds.put(R.id.txt_budgetcharacter, 16);
        sViewsWithIds.put(R.id.view_character, 17);
        sViewsWithIds.put(R.id.txt_giftfinde_clearall, 18);
        sViewsWithIds.put(R.id.linear_gifting_backbutton, 19);
        sViewsWithIds.put(R.id.txt_gift_finder_back, 20);
        sViewsWithIds.put(R.id.linear_gifting_nextbutton, 21);
        sViewsWithIds.put(R.id.txt_gift_finder_front, 22);
        sViewsWithIds.put(R.id.txt_giftfinder_nodealsfound, 23);
    }

    public GiftfinderHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 24 must be one more than the highest slot in the id table (23). A smaller
        // count would make mapBindings index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private GiftfinderHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing in this layout is observed. The slot order must
        // match the base constructor's parameter order, since each cast supplies one named field;
        // for example, slot 5 (gift_banner) is the first ImageView argument.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.caldetec.wowcher.util.CustomFontBoldTextView) bindings[7]
            , (com.caldetec.wowcher.util.CustomFontBoldTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[10]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[16]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[13]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[20]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[22]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[18]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[23]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[14]
            );
        // Clears the tags of the two views taken from slots 0 and 1. setRootTag then links the
        // root view back to this binding.
        this.filterTabLayout.setTag(null);
        this.giftFinderLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and narrows it to 0x1
        // before scheduling the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
