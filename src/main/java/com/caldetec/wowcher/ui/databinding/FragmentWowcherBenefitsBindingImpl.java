/*
 * Concrete binding for the benefits fragment layout. It finds all views in one pass, hands them to
 * the abstract parent's constructor, and drives four included child bindings. Static tables record
 * which included layout sits in which container slot and which view id fills which slot of a
 * 55-entry array that mapBindings populates. The layout binds no expressions of its own, so
 * mDirtyFlags only records that a child changed or that everything was invalidated.
 * executeBindings clears those flags and runs each child's bindings. Lifecycle owner, invalidation
 * and pending-binding queries are passed on to all four children, and the flags are read and
 * written while holding this object's lock.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class FragmentWowcherBenefitsBindingImpl extends FragmentWowcherBenefitsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 55 slots. Slots 0 to 3 are the id-less containers: root, vipLayout,
        // pmvLayout and vveLayout. Slots 4 to 7 are the included bindings, and slots 8 to 54 are
        // the 47 views listed in sViewsWithIds, so 4 + 4 + 47 = 55.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(55);
        // Slot 0 is the root view. The top progress layout included directly under it is bound
        // into slot 4, which the constructor passes on as topProgressLayout.
        sIncludes.setIncludes(0, 
            new String[] {"top_progress_second_checkout"},
            new int[] {4},
            new int[] {R.layout.top_progress_second_checkout});
        // The horizontal carousel layout included inside the container in slot 1 (vipLayout) is
        // bound into slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"layout_2c_vip_benefits_horizontal_scrolling"},
            new int[] {5},
            new int[] {R.layout.layout_2c_vip_benefits_horizontal_scrolling});
        // The pmv dropdown included inside slot 2 (pmvLayout) goes to slot 6, and the vve dropdown
        // below goes from slot 3 (vveLayout) to slot 7.
        sIncludes.setIncludes(2, 
            new String[] {"pmv_dropdown_benefits_layout"},
            new int[] {6},
            new int[] {R.layout.pmv_dropdown_benefits_layout});
        sIncludes.setIncludes(3, 
            new String[] {"vve_dropdown_benefits_layout"},
            new int[] {7},
            new int[] {R.layout.vve_dropdown_benefits_layout});
        // Maps each view id to its array slot. For example, R.id.switch_pmv goes to slot 38, which
        // the constructor casts to SwitchCompat and passes as switchPmv. Changing a slot number
        // here requires the same change in the constructor's indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lyt_view, 8);
        sViewsWithIds.put(R.id.root_ad_container, 9);
        sViewsWithIds.put(R.id.ad_container, 10);
        sViewsWithIds.put(R.id.invisible_line, 11);
        sViewsWithIds.put(R.id.txt_skip, 12);
        sViewsWithIds.put(R.id.img_champagne, 13);
        sViewsWithIds.put(R.id.layout_title_vip, 14);
        sViewsWithIds.put(R.id.img_vip_logo, 15);
        sViewsWithIds.put(R.id.img_vip_logo_5pm, 16);
        sViewsWithIds.put(R.id.line_vip, 17);
        sViewsWithIds.put(R.id.text_description_vip, 18);
        sViewsWithIds.put(R.id.view_pager_vip_benefits_carousel_layout, 19);
        sViewsWithIds.put(R.id.img_previous, 20);
        sViewsWithIds.put(R.id.view_pager_vip_benefits_carousel, 21);
        sViewsWithIds.put(R.id.img_next, 22);
        sViewsWithIds.put(R.id.txt_see_benefits_vip, 23);
        sViewsWithIds.put(R.id.layout_become_vip, 24);
        sViewsWithIds.put(R.id.txt_become_vip_for, 25);
        sViewsWithIds.put(R.id.img_circular_tick, 26);
        sViewsWithIds.put(R.id.layout_switch_vip, 27);
        sViewsWithIds.put(R.id.switch_vip, 28);
        sViewsWithIds.put(R.id.vip_renewal_text, 29);
        sViewsWithIds.put(R.id.img_shield, 30);
        sViewsWithIds.put(R.id.layout_title_pmv, 31);
        sViewsWithIds.put(R.id.line_pmv, 32);
        sViewsWithIds.put(R.id.txt_description_pmv, 33);
        sViewsWithIds.put(R.id.txt_see_benefits_pmv, 34);
        sViewsWithIds.put(R.id.txt_subtotal_pmv_title, 35);
        sViewsWithIds.put(R.id.txt_subtotal_pmv, 36);
        sViewsWithIds.put(R.id.layout_switch_pmv, 37);
        sViewsWithIds.put(R.id.switch_pmv, 38);
        sViewsWithIds.put(R.id.img_clock, 39);
        sViewsWithIds.put(R.id.layout_title_vve, 40);
        sViewsWithIds.put(R.id.line_vve, 41);
        sViewsWithIds.put(R.id.txt_description_vve, 42);
        sViewsWithIds.put(R.id.txt_see_benefits_vve, 43);
        sViewsWithIds.put(R.id.txt_subtotal_vve_title, 44);
        sViewsWithIds.put(R.id.txt_subtotal_vve, 45);
        sViewsWithIds.put(R.id.layout_switch_vve, 46);
        sViewsWithIds.put(R.id.switch_vve, 47);
        sViewsWithIds.put(R.id.bottom_layout, 48);
        sViewsWithIds.put(R.id.text_purchase_complete, 49);
        sViewsWithIds.put(R.id.text_continue, 50);
        sViewsWithIds.put(R.id.buy_now_layout, 51);
        sViewsWithIds.put(R.id.txt_buy_now, 52);
        sViewsWithIds.put(R.id.total_amount_layout, 53);
        sViewsWithIds.put(R.id.txt_total_amount, 54);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentWowcherBenefitsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills a 55-element array using the
        // include and id tables above; the private constructor then unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private FragmentWowcherBenefitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, namely the four child bindings, which
        // matches onFieldChange ids 0 to 3. Each index comes from the tables above; for example,
        // R.id.ad_container maps to 10, so bindings[10] becomes adContainer.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[11]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[40]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[8]
            , (com.caldetec.wowcher.ui.databinding.PmvDropdownBenefitsLayoutBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[38]
            , (androidx.appcompat.widget.SwitchCompat) bindings[28]
            , (androidx.appcompat.widget.SwitchCompat) bindings[47]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[50]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[18]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[49]
            , (com.caldetec.wowcher.ui.databinding.TopProgressSecondCheckoutBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[53]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[25]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[52]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[33]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[42]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[34]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[23]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[43]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[12]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[36]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[35]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[45]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[44]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[54]
            , (androidx.viewpager.widget.ViewPager) bindings[21]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.caldetec.wowcher.ui.databinding.Layout2cVipBenefitsHorizontalScrollingBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[29]
            , (com.caldetec.wowcher.ui.databinding.VveDropdownBenefitsLayoutBinding) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // The root container has no field in the parent class, so it is kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on these id-less containers, which were found through that tag rather
        // than through sViewsWithIds.
        this.mboundView0.setTag(null);
        // Attaches each included binding to this one, so that rebinds of the children are
        // scheduled through this binding.
        setContainedBinding(this.pmvDropdownLayout);
        this.pmvLayout.setTag(null);
        setContainedBinding(this.topProgressLayout);
        setContainedBinding(this.vipBenefitsHorizontalCarousel);
        this.vipLayout.setTag(null);
        setContainedBinding(this.vveDropdownLayout);
        this.vveLayout.setTag(null);
        // Records this binding on the root view so that the root can later be mapped back to it.
        setRootTag(root);
        // Marks everything dirty, so the first pass of executeBindings also runs all four
        // children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, the full-invalidate bit. Assigning it replaces any single-child
                // bits, and any nonzero value means a rebind is pending.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated as well, because this binding has nothing of its own to
        // redraw.
        topProgressLayout.invalidateAll();
        vipBenefitsHorizontalCarousel.invalidateAll();
        pmvDropdownLayout.invalidateAll();
        vveDropdownLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, after the pmv dropdown reports a change, the flags hold 0x2, so this
            // returns true without asking any child.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in turn, and the first one with pending work ends the search.
        if (topProgressLayout.hasPendingBindings()) {
            return true;
        }
        if (vipBenefitsHorizontalCarousel.hasPendingBindings()) {
            return true;
        }
        if (pmvDropdownLayout.hasPendingBindings()) {
            return true;
        }
        if (vveDropdownLayout.hasPendingBindings()) {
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
        // The parent gets the owner first, then every child, so all of them observe with the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        topProgressLayout.setLifecycleOwner(lifecycleOwner);
        vipBenefitsHorizontalCarousel.setLifecycleOwner(lifecycleOwner);
        pmvDropdownLayout.setLifecycleOwner(lifecycleOwner);
        vveDropdownLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow a different order from the constructor: 0 is the carousel, 1 pmv,
        // 2 top progress, and 3 vve. Any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVipBenefitsHorizontalCarousel((com.caldetec.wowcher.ui.databinding.Layout2cVipBenefitsHorizontalScrollingBinding) object, fieldId);
            case 1 :
                return onChangePmvDropdownLayout((com.caldetec.wowcher.ui.databinding.PmvDropdownBenefitsLayoutBinding) object, fieldId);
            case 2 :
                return onChangeTopProgressLayout((com.caldetec.wowcher.ui.databinding.TopProgressSecondCheckoutBinding) object, fieldId);
            case 3 :
                return onChangeVveDropdownLayout((com.caldetec.wowcher.ui.databinding.VveDropdownBenefitsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVipBenefitsHorizontalCarousel(com.caldetec.wowcher.ui.databinding.Layout2cVipBenefitsHorizontalScrollingBinding vipBenefitsHorizontalCarousel, int fieldId) {
        // fieldId 0 means the whole child object changed. A change to any other single property of
        // the child leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 belongs to the carousel, and the bits for the following handlers are
                    // 0x2, 0x4 and 0x8.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePmvDropdownLayout(com.caldetec.wowcher.ui.databinding.PmvDropdownBenefitsLayoutBinding pmvDropdownLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopProgressLayout(com.caldetec.wowcher.ui.databinding.TopProgressSecondCheckoutBinding topProgressLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVveDropdownLayout(com.caldetec.wowcher.ui.databinding.VveDropdownBenefitsLayoutBinding vveDropdownLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change recorded while they
            // execute sets a new bit and is not lost.
            mDirtyFlags = 0;
        }
        // The children are run in a fixed order: top progress, carousel, pmv dropdown, then vve
        // dropdown.
        executeBindingsOn(topProgressLayout);
        executeBindingsOn(vipBenefitsHorizontalCarousel);
        executeBindingsOn(pmvDropdownLayout);
        executeBindingsOn(vveDropdownLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vipBenefitsHorizontalCarousel
        flag 1 (0x2L): pmvDropdownLayout
        flag 2 (0x4L): topProgressLayout
        flag 3 (0x8L): vveDropdownLayout
        flag 4 (0x10L): null
    flag mapping end*/
}
