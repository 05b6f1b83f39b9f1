/*
 * Concrete binding for the complementary-deal row: it finds the row's views once, hands them to
 * the abstract parent, and then only tracks whether a rebind is pending. The static table pairs
 * view ids with slot numbers. mapBindings walks the inflated tree and fills a 31-slot array, with
 * slot 0 holding the root card. The private constructor casts each slot to the type of the parent
 * field it fills. No variable or observable is bound, so executeBindings only clears the dirty
 * flag that invalidateAll sets.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

@SuppressWarnings("unused")
public class ItemRedemptionComplementaryDealsBindingImpl extends ItemRedemptionComplementaryDealsBinding  {

  /**
   * Null, so mapBindings has no included sub-layouts to bind separately.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers here must match the indexes cast in the private constructor: for example
    // R.id.amount_layout maps to 21, and bindings[21] becomes amountLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.complementary_main_layout, 1);
    sViewsWithIds.put(R.id.todaysdeal_mainimage_lyt, 2);
    sViewsWithIds.put(R.id.img_deals_image, 3);
    sViewsWithIds.put(R.id.wishlist_lyt, 4);
    sViewsWithIds.put(R.id.text_wishlist, 5);
    sViewsWithIds.put(R.id.img_wishlist, 6);
    sViewsWithIds.put(R.id.txt_deal_title, 7);
    sViewsWithIds.put(R.id.linear_splat_layout, 8);
    sViewsWithIds.put(R.id.half_logo_image, 9);
    sViewsWithIds.put(R.id.half_logo_image_ls, 10);
    sViewsWithIds.put(R.id.deal_price_label, 11);
    sViewsWithIds.put(R.id.txt_deal_price, 12);
    sViewsWithIds.put(R.id.save_layout, 13);
    sViewsWithIds.put(R.id.txt_save, 14);
    sViewsWithIds.put(R.id.txt_upto, 15);
    sViewsWithIds.put(R.id.txt_discount, 16);
    sViewsWithIds.put(R.id.img_todaysdealrow_slash, 17);
    sViewsWithIds.put(R.id.layout_highlights, 18);
    sViewsWithIds.put(R.id.txt_close, 19);
    sViewsWithIds.put(R.id.rv_highlights, 20);
    sViewsWithIds.put(R.id.amount_layout, 21);
    sViewsWithIds.put(R.id.now_layout, 22);
    sViewsWithIds.put(R.id.txt_now, 23);
    sViewsWithIds.put(R.id.lyt_postage_price, 24);
    sViewsWithIds.put(R.id.txt_postprice, 25);
    sViewsWithIds.put(R.id.txt_posttitle, 26);
    sViewsWithIds.put(R.id.view_details_layout, 27);
    sViewsWithIds.put(R.id.txt_view_details, 28);
    sViewsWithIds.put(R.id.txt_buy_now, 29);
    sViewsWithIds.put(R.id.img_circular_tick, 30);
  }
  /**
   * Non-zero means a rebind is pending. It starts at -1 so the binding reads as dirty even before
   * the constructor's invalidateAll narrows it to the single bit 0x1.
   */
  private long mDirtyFlags = -1L;

  public ItemRedemptionComplementaryDealsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 31 is the array size: slot 0 for the root plus slots 1 to 30 from sViewsWithIds. Adding a
    // higher slot without raising this count would index past the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }
  private ItemRedemptionComplementaryDealsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[11]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[18]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[22]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (android.widget.LinearLayout) bindings[13]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[5]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[29]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[19]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[12]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[7]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[16]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[23]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[25]
        , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[26]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[14]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[15]
        , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[28]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.RelativeLayout) bindings[4]
        );
    // Clears the root card's tag after mapping, so the view no longer carries the marker that
    // mapBindings read.
    this.complimentaryDealRootView.setTag(null);
    // Stores this binding on the root view, so later bind calls on the same view return it instead
    // of mapping again.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is read and written under this same lock in hasPendingBindings and executeBindings,
    // so the three methods see a consistent value.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings for a later frame rather than running it now.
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
        // No view is written here; clearing the flag is the whole rebind, after which
        // hasPendingBindings reports false until invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }
}
