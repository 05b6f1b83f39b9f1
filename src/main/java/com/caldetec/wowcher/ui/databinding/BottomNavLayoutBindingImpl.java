/*
 * Binds the bottom-navigation screen layout to typed view references, with no variables or
 * expressions. A static table maps view IDs to slots in a 51-slot array. mapBindings fills that
 * array from the inflated root, and the private constructor casts each slot into the superclass
 * constructor's arguments. Once construction finishes, the dirty flags track a single bit:
 * invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view. Every read and write of mDirtyFlags happens inside
 * synchronized(this), so a caller on one thread and a binding pass on another see consistent
 * flags.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class BottomNavLayoutBindingImpl extends BottomNavLayoutBinding {

    /**
     * Null because this layout has no included layouts with their own bindings, and mapBindings
     * receives it as such.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are R.id values and values are slot indices in the bindings array, so the view with
        // R.id.tool_bar lands in bindings[4]. Slots 0 to 3 have no entry; mapBindings fills them
        // from the views' layout tags, which is why the constructor later clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 4);
        sViewsWithIds.put(R.id.category_timer_layout, 5);
        sViewsWithIds.put(R.id.DrawerLayout, 6);
        sViewsWithIds.put(R.id.iv_ttd, 7);
        sViewsWithIds.put(R.id.layout_tab, 8);
        sViewsWithIds.put(R.id.tabs, 9);
        sViewsWithIds.put(R.id.img_slide_left, 10);
        sViewsWithIds.put(R.id.img_slide_right, 11);
        sViewsWithIds.put(R.id.trust_pilot_review_layout, 12);
        sViewsWithIds.put(R.id.container, 13);
        sViewsWithIds.put(R.id.frame_container, 14);
        sViewsWithIds.put(R.id.whatsAppIconFloating, 15);
        sViewsWithIds.put(R.id.floating_button_text, 16);
        sViewsWithIds.put(R.id.whatsappicon_lyt, 17);
        sViewsWithIds.put(R.id.whatsappicon, 18);
        sViewsWithIds.put(R.id.bottom_nav_layout, 19);
        sViewsWithIds.put(R.id.home_layout, 20);
        sViewsWithIds.put(R.id.iv_home, 21);
        sViewsWithIds.put(R.id.txt_home, 22);
        sViewsWithIds.put(R.id.categories_layout, 23);
        sViewsWithIds.put(R.id.iv_categories, 24);
        sViewsWithIds.put(R.id.txt_categories, 25);
        sViewsWithIds.put(R.id.notifications_layout, 26);
        sViewsWithIds.put(R.id.iv_notifications, 27);
        sViewsWithIds.put(R.id.txt_notification_count, 28);
        sViewsWithIds.put(R.id.txt_notifications, 29);
        sViewsWithIds.put(R.id.me_layout, 30);
        sViewsWithIds.put(R.id.iv_me, 31);
        sViewsWithIds.put(R.id.txt_me, 32);
        sViewsWithIds.put(R.id.cart_layout, 33);
        sViewsWithIds.put(R.id.iv_cart, 34);
        sViewsWithIds.put(R.id.txt_cart_count, 35);
        sViewsWithIds.put(R.id.txt_cart, 36);
        sViewsWithIds.put(R.id.white_overlay, 37);
        sViewsWithIds.put(R.id.translucentLocationLayout, 38);
        sViewsWithIds.put(R.id.translucentLocationIcon, 39);
        sViewsWithIds.put(R.id.yourLocationText, 40);
        sViewsWithIds.put(R.id.locationText, 41);
        sViewsWithIds.put(R.id.buttonLayout, 42);
        sViewsWithIds.put(R.id.buttonOK, 43);
        sViewsWithIds.put(R.id.buttonChange, 44);
        sViewsWithIds.put(R.id.logoutTranslucentLayout, 45);
        sViewsWithIds.put(R.id.translucentLogoutIcon, 46);
        sViewsWithIds.put(R.id.logoutText, 47);
        sViewsWithIds.put(R.id.logoutButtonLayout, 48);
        sViewsWithIds.put(R.id.buttonYes, 49);
        sViewsWithIds.put(R.id.buttonNo, 50);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout boundView1;

    public BottomNavLayoutBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 51 is the array size and must stay above the largest index in sViewsWithIds, which is
        // 50; a new entry at 51 would need this raised, or mapBindings would have no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private BottomNavLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange never
        // reacting. The cast order must follow the superclass constructor's parameter order; a
        // view of another type in a slot fails with ClassCastException right here.
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.Button) bindings[44]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.Button) bindings[50]
            , (android.widget.Button) bindings[43]
            , (android.widget.Button) bindings[49]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[23]
            , (android.view.View) bindings[5]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[41]
            , (android.widget.RelativeLayout) bindings[48]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[47]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.caldetec.wowcher.util.slidingtabs.PagerSlidingTabStrip) bindings[9]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.ImageView) bindings[46]
            , (com.caldetec.wowcher.ui.TrustPilotReviewView) bindings[12]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[36]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[35]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[25]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[22]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[32]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[28]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[37]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[40]
            );
        // Slot 1 is kept only in this private field and is not handed to the superclass.
        this.boundView1 = (android.widget.RelativeLayout) bindings[1];
        // These tags were used only to locate the views during mapBindings; clearing them leaves
        // the views' tags free for other use.
        this.boundView1.setTag(null);
        this.rootContainer.setTag(null);
        this.searchTranslucentViewLyt.setTag(null);
        this.suggestionTranslucentViewLyt.setTag(null);
        // Attaches this binding to the root view so that later lookups of a binding from that view
        // find this instance.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the single invalidate bit and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because bit 0 is the only flag this binding
                // defines.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling the pass never runs while holding this
        // object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run once, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored and the method returns true for any
     * id.
     */
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With zero observable local fields nothing can report a change, so this never asks for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; the pass only marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
