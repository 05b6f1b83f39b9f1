/*
 * Connects the activity_need_help layout to the fields of ActivityNeedHelpBinding. A static table
 * maps each view id to a slot in a 61-entry array, and mapBindings walks the view tree and fills
 * that array. The private constructor then casts each slot into the matching base-class field. No
 * variables or observable fields exist, so setVariable, onFieldChange and executeBindings do no
 * binding work. The only mutable state is mDirtyFlags, which is read and written under
 * synchronized(this). Construction ends with invalidateAll, which marks the binding dirty and
 * requests a rebind.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class ActivityNeedHelpBindingImpl extends ActivityNeedHelpBinding {

  /**
   * The value is null, so mapBindings handles no included layouts for this tree.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * This maps a view id to its slot in the bindings array; for example, R.id.contact_tv maps to
   * 52, and bindings[52] becomes contactTv.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 60 are assigned here, and slot 0 is left for the root view. Every view that a
    // field needs must have an entry, because a missing entry leaves its slot null.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lyt_view, 1);
    sViewsWithIds.put(R.id.pdf_viewer_tool_bar, 2);
    sViewsWithIds.put(R.id.order_progress_title_layout, 3);
    sViewsWithIds.put(R.id.pdf_viewer_back_button, 4);
    sViewsWithIds.put(R.id.pdf_viewer_title, 5);
    sViewsWithIds.put(R.id.pdf_viewer_share_button, 6);
    sViewsWithIds.put(R.id.scrollView, 7);
    sViewsWithIds.put(R.id.frmlyt_my_wowchers_row_thumbnailframe, 8);
    sViewsWithIds.put(R.id.img_my_wowchers_row_thumbnail, 9);
    sViewsWithIds.put(R.id.lnrlyt_voucher_extended, 10);
    sViewsWithIds.put(R.id.img_clock, 11);
    sViewsWithIds.put(R.id.voucher_extended_text, 12);
    sViewsWithIds.put(R.id.lnrlyt_my_wowchers_body, 13);
    sViewsWithIds.put(R.id.txt_my_wowchers_row_dealproduct, 14);
    sViewsWithIds.put(R.id.txt_my_wowchers_row_title, 15);
    sViewsWithIds.put(R.id.lnrlyt_my_wowchers_row_pricefooter, 16);
    sViewsWithIds.put(R.id.txt_my_wowchers_row_now, 17);
    sViewsWithIds.put(R.id.txt_my_wowchers_row_discountprice, 18);
    sViewsWithIds.put(R.id.txt_my_wowchers_row_was, 19);
    sViewsWithIds.put(R.id.txt_my_wowchers_row_originalprice, 20);
    sViewsWithIds.put(R.id.voucher_status_layout, 21);
    sViewsWithIds.put(R.id.txt_my_wowchers_status, 22);
    sViewsWithIds.put(R.id.txt_my_wowchers_redeemable_from_date, 23);
    sViewsWithIds.put(R.id.my_wowcher_i_button, 24);
    sViewsWithIds.put(R.id.txt_my_wowchers_delivery_date_lyt, 25);
    sViewsWithIds.put(R.id.txt_my_wowchers_delivery_date, 26);
    sViewsWithIds.put(R.id.txt_my_wowchers_delivery_date_value, 27);
    sViewsWithIds.put(R.id.my_wowcher_wowcher_code_layout, 28);
    sViewsWithIds.put(R.id.txt_my_wowchers_wowcher_code_text, 29);
    sViewsWithIds.put(R.id.txt_my_wowchers_wowcher_code, 30);
    sViewsWithIds.put(R.id.my_wowcher_passenger_layout, 31);
    sViewsWithIds.put(R.id.txt_my_wowchers_passenger_text, 32);
    sViewsWithIds.put(R.id.txt_my_wowchers_passenger, 33);
    sViewsWithIds.put(R.id.my_wowcher_order_number_layout, 34);
    sViewsWithIds.put(R.id.txt_my_wowchers_order_number_text, 35);
    sViewsWithIds.put(R.id.txt_my_wowchers_order_number, 36);
    sViewsWithIds.put(R.id.lnrlyt_my_wowchers_checkin_checkout, 37);
    sViewsWithIds.put(R.id.txt_my_wowchers_checkin_date_lay, 38);
    sViewsWithIds.put(R.id.txt_my_wowchers_checkin_date_lbl, 39);
    sViewsWithIds.put(R.id.txt_my_wowchers_checkin_date_tv, 40);
    sViewsWithIds.put(R.id.txt_my_wowchers_checkout_date_lay, 41);
    sViewsWithIds.put(R.id.txt_my_wowchers_checkout_date_lbl, 42);
    sViewsWithIds.put(R.id.txt_my_wowchers_checkout_date_tv, 43);
    sViewsWithIds.put(R.id.txt_my_wowchers_gifting, 44);
    sViewsWithIds.put(R.id.txt_my_wowchers_giftedto_label, 45);
    sViewsWithIds.put(R.id.txt_my_wowchers_giftedto_value, 46);
    sViewsWithIds.put(R.id.layout1, 47);
    sViewsWithIds.put(R.id.need_to_return_your_order_tv, 48);
    sViewsWithIds.put(R.id.layout1_arrow_img, 49);
    sViewsWithIds.put(R.id.expandable_layout1, 50);
    sViewsWithIds.put(R.id.need_to_return_desc_tv, 51);
    sViewsWithIds.put(R.id.contact_tv, 52);
    sViewsWithIds.put(R.id.layout2, 53);
    sViewsWithIds.put(R.id.when_will_i_receive_tv, 54);
    sViewsWithIds.put(R.id.layout2_arrow_img, 55);
    sViewsWithIds.put(R.id.expandable_layout2, 56);
    sViewsWithIds.put(R.id.when_will_i_receive_desc_tv, 57);
    sViewsWithIds.put(R.id.want_to_return_layout, 58);
    sViewsWithIds.put(R.id.want_to_return_tv, 59);
    sViewsWithIds.put(R.id.layout3_arrow_img, 60);
  }

  public ActivityNeedHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 61 covers slot 0 for the root plus the 60 table entries. Slot 60 is the highest, so
    // a size of 60 would be too small for R.id.layout3_arrow_img.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
  }
  private ActivityNeedHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because nothing is observed. Each cast must match the base
    // constructor's parameter at the same position; for example, bindings[0] goes to
    // lytNeedHelpMain and bindings[1] goes to lytView.
    super(bindingComponent, root, 0
        , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[52]
        , (android.widget.LinearLayout) bindings[50]
        , (android.widget.LinearLayout) bindings[56]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.RelativeLayout) bindings[47]
        , (android.widget.ImageView) bindings[49]
        , (android.widget.RelativeLayout) bindings[53]
        , (android.widget.ImageView) bindings[55]
        , (android.widget.ImageView) bindings[60]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[37]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[0]
        , (android.view.View) bindings[1]
        , (android.widget.RelativeLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[34]
        , (android.widget.LinearLayout) bindings[31]
        , (android.widget.LinearLayout) bindings[28]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[51]
        , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[48]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.ScrollView) bindings[7]
        , (android.widget.LinearLayout) bindings[38]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[39]
        , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[40]
        , (android.widget.LinearLayout) bindings[41]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[42]
        , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[43]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[26]
        , (android.widget.LinearLayout) bindings[25]
        , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[27]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[45]
        , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[46]
        , (android.widget.LinearLayout) bindings[44]
        , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[36]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[35]
        , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[33]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[32]
        , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[23]
        , (com.caldetec.wowcher.util.CustomFontBoldTextView) bindings[14]
        , (com.caldetec.wowcher.util.CustomSemiBoldFontTextView) bindings[18]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[17]
        , (com.caldetec.wowcher.ui.ObliqueStrikeTextView) bindings[20]
        , (com.caldetec.wowcher.util.CustomSemiBoldFontTextView) bindings[15]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[19]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[22]
        , (com.caldetec.wowcher.util.CustomSemiBoldFontTextView) bindings[30]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[29]
        , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[12]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.RelativeLayout) bindings[58]
        , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[59]
        , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[57]
        , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[54]
        );
    // This clears the plain tag on the root layout. setRootTag then records this binding on the
    // root, so the root view can later be resolved back to this instance.
    this.lytNeedHelpMain.setTag(null);
    setRootTag(root);
    // This runs last, after every field is assigned, so the first rebind happens on a fully built
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding uses; setting it replaces the all-ones starting
        // value of mDirtyFlags.
        mDirtyFlags = 0x1L;
    }
    // requestRebind is called outside the lock, so the scheduling work does not run while this
    // monitor is held.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The method returns true from construction until executeBindings clears the flags, because
      // both the all-ones starting value and 0x1 are nonzero.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable id is recognised or stored; the method reports true whatever the id or value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable fields, a change notification never marks anything dirty or triggers a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole binding step, because no expressions tie data to the views;
    // callers set view content directly through the fields.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
