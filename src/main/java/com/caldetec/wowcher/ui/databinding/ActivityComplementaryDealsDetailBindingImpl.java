/*
 * Concrete binding for the deal detail screen: it maps a nineteen-slot view array, registers eight
 * included layout bindings as children, and keeps a long bit mask of pending work. Setting the
 * deal marks bit 0x200 and requests a rebind. executeBindings snapshots and clears the mask under
 * the object lock, pushes the deal into the body include when bit 0x200 or 0x400 is set, then runs
 * every include's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner fan
 * out to all eight includes.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class ActivityComplementaryDealsDetailBindingImpl extends ActivityComplementaryDealsDetailBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// Slot 1 hosts the shimmer include at slot 3, and slot 2, the deal body container, hosts
		// seven includes at slots 4 to 10; layout names, slots and resources are parallel arrays.
		sIncludes = new ViewDataBinding.IncludedLayouts(19);
		sIncludes.setIncludes(1, 
			new String[] {"deal_detail_shimmer_layout"},
			new int[] {3},
			new int[] {R.layout.deal_detail_shimmer_layout});
		sIncludes.setIncludes(2, 
			new String[] {"cd_detail_image_layout", "complimentary_deal_detail_body", "deal_detail_wellbeing", "cd_full_detail_layout", "cd_location_layout", "cd_fine_print_layout", "deal_detail_merchant_info_layout"},
			new int[] {4, 5, 6, 7, 8, 9, 10},
			new int[] {R.layout.cd_detail_image_layout, R.layout.complimentary_deal_detail_body, R.layout.deal_detail_wellbeing, R.layout.cd_full_detail_layout, R.layout.cd_location_layout, R.layout.cd_fine_print_layout, R.layout.deal_detail_merchant_info_layout});
		sViewsWithIds = new SparseIntArray();
		// Id-bearing plain views take slots 11 to 18; slot 0 is the root and slots 1 and 2 are
		// found by layout tag, filling all nineteen slots.
		sViewsWithIds.put(R.id.scrollView, 11);
		sViewsWithIds.put(R.id.close_img, 12);
		sViewsWithIds.put(R.id.dummyview, 13);
		sViewsWithIds.put(R.id.linear_bottom_layout, 14);
		sViewsWithIds.put(R.id.linear_buy_and_givegift_button, 15);
		sViewsWithIds.put(R.id.dropdown_container, 16);
		sViewsWithIds.put(R.id.choose_options_error_layout, 17);
		sViewsWithIds.put(R.id.text_buy_view_availability, 18);
	}
	/**
	 * Container of the shimmer include; it has no id and is not exposed as a public field.
	 */
	@NonNull
	private final android.widget.LinearLayout mboundView1;

	public ActivityComplementaryDealsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
	}
	private ActivityComplementaryDealsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 8 reserves one observable slot per include, matching the eight cases in
		// onFieldChange; arguments follow the parent constructor's order, not slot order.
		super(bindingComponent, root, 8
			, (com.caldetec.wowcher.ui.databinding.ComplimentaryDealDetailBodyBinding) bindings[5]
			, (com.caldetec.wowcher.ui.databinding.CdDetailImageLayoutBinding) bindings[4]
			, (com.caldetec.wowcher.ui.databinding.CdFullDetailLayoutBinding) bindings[7]
			, (com.caldetec.wowcher.ui.databinding.CdLocationLayoutBinding) bindings[8]
			, (android.widget.LinearLayout) bindings[17]
			, (com.caldetec.wowcher.util.CustomBoldTextView) bindings[12]
			, (com.caldetec.wowcher.ui.databinding.DealDetailShimmerLayoutBinding) bindings[3]
			, (com.caldetec.wowcher.ui.databinding.CdFinePrintLayoutBinding) bindings[9]
			, (com.caldetec.wowcher.ui.databinding.DealDetailMerchantInfoLayoutBinding) bindings[10]
			, (com.caldetec.wowcher.ui.databinding.DealDetailWellbeingBinding) bindings[6]
			, (android.widget.LinearLayout) bindings[16]
			, (android.widget.LinearLayout) bindings[13]
			, (android.widget.LinearLayout) bindings[14]
			, (android.widget.LinearLayout) bindings[15]
			, (android.widget.LinearLayout) bindings[2]
			, (android.widget.RelativeLayout) bindings[0]
			, (com.caldetec.wowcher.util.DisabledScrollView) bindings[11]
			, (com.caldetec.wowcher.util.CustomBoldTextView) bindings[18]
			);
		// Makes this binding the container of each include, so a rebind an include requests is
		// handed to this binding rather than scheduled on its own.
		setContainedBinding(this.cdBodyLayout);
		setContainedBinding(this.cdDetailImageLayout);
		setContainedBinding(this.cdFullDetailLayout);
		setContainedBinding(this.cdLocationLayout);
		setContainedBinding(this.dealDetailDealShimmer);
		setContainedBinding(this.dealDetailFineprint);
		setContainedBinding(this.dealDetailMerchantInfo);
		setContainedBinding(this.dealDetailWellbeing);
		// Clears the layout tags mapBindings used to find these views, then setRootTag stores this
		// binding on the root for later bind calls.
		this.linearDealBody.setTag(null);
		this.mboundView1 = (android.widget.LinearLayout) bindings[1];
		this.mboundView1.setTag(null);
		this.relMain.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Replaces the all-ones initial mask with bit 0x400, which executeBindings treats
				// like a deal change, so the first pass pushes the current deal, even null, into
				// the body include.
				mDirtyFlags = 0x400L;
		}
		// Each include is invalidated too, so a full refresh also rebinds every nested layout.
		dealDetailDealShimmer.invalidateAll();
		cdDetailImageLayout.invalidateAll();
		cdBodyLayout.invalidateAll();
		dealDetailWellbeing.invalidateAll();
		cdFullDetailLayout.invalidateAll();
		cdLocationLayout.invalidateAll();
		dealDetailFineprint.invalidateAll();
		dealDetailMerchantInfo.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Own flags come first; after that the result is true as soon as any include reports
		// pending work.
		if (dealDetailDealShimmer.hasPendingBindings()) {
			return true;
		}
		if (cdDetailImageLayout.hasPendingBindings()) {
			return true;
		}
		if (cdBodyLayout.hasPendingBindings()) {
			return true;
		}
		if (dealDetailWellbeing.hasPendingBindings()) {
			return true;
		}
		if (cdFullDetailLayout.hasPendingBindings()) {
			return true;
		}
		if (cdLocationLayout.hasPendingBindings()) {
			return true;
		}
		if (dealDetailFineprint.hasPendingBindings()) {
			return true;
		}
		if (dealDetailMerchantInfo.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Id 4 selects the view model and 3 the deal; any other id returns false so the caller
		// knows the value was not taken. A value of the wrong type fails in the cast.
		if (4 == variableId) {
			setDealDetailViewModel((com.caldetec.wowcher.ui.secondcheckout.secondcheckoutviewmodel.ComplementaryDealDetailViewModel) variable);
		}
		else if (3 == variableId) {
			setDeal((com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDeals) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setDealDetailViewModel(@Nullable com.caldetec.wowcher.ui.secondcheckout.secondcheckoutviewmodel.ComplementaryDealDetailViewModel DealDetailViewModel) {
		// Only stores the view model: no dirty bit is set, no rebind is requested, and
		// executeBindings does not read it.
		this.mDealDetailViewModel = DealDetailViewModel;
	}
	@Override
	public void setDeal(@Nullable com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDeals Deal) {
		this.mDeal = Deal;
		// Setting bit 0x200 before the rebind request makes the next pass forward this deal to the
		// body include.
		synchronized(this) {
			mDirtyFlags |= 0x200L;
		}
		// Uses the same id 3 that setVariable routes here, so listeners on that property learn of
		// the new deal.
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		// Gives every include the same owner, so any lifecycle-aware values they observe follow
		// this screen.
		super.setLifecycleOwner(lifecycleOwner);
		this.dealDetailDealShimmer.setLifecycleOwner(lifecycleOwner);
		this.cdDetailImageLayout.setLifecycleOwner(lifecycleOwner);
		this.cdBodyLayout.setLifecycleOwner(lifecycleOwner);
		this.dealDetailWellbeing.setLifecycleOwner(lifecycleOwner);
		this.cdFullDetailLayout.setLifecycleOwner(lifecycleOwner);
		this.cdLocationLayout.setLifecycleOwner(lifecycleOwner);
		this.dealDetailFineprint.setLifecycleOwner(lifecycleOwner);
		this.dealDetailMerchantInfo.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field ids 0 to 7 each name one include; any other id returns false, meaning no
		// change was recorded.
		switch (localFieldId) {
			case 0 :
				return onChangeCdBodyLayout((com.caldetec.wowcher.ui.databinding.ComplimentaryDealDetailBodyBinding) object, fieldId);
			case 1 :
				return onChangeCdFullDetailLayout((com.caldetec.wowcher.ui.databinding.CdFullDetailLayoutBinding) object, fieldId);
			case 2 :
				return onChangeDealDetailMerchantInfo((com.caldetec.wowcher.ui.databinding.DealDetailMerchantInfoLayoutBinding) object, fieldId);
			case 3 :
				return onChangeCdDetailImageLayout((com.caldetec.wowcher.ui.databinding.CdDetailImageLayoutBinding) object, fieldId);
			case 4 :
				return onChangeDealDetailFineprint((com.caldetec.wowcher.ui.databinding.CdFinePrintLayoutBinding) object, fieldId);
			case 5 :
				return onChangeDealDetailWellbeing((com.caldetec.wowcher.ui.databinding.DealDetailWellbeingBinding) object, fieldId);
			case 6 :
				return onChangeCdLocationLayout((com.caldetec.wowcher.ui.databinding.CdLocationLayoutBinding) object, fieldId);
			case 7 :
				return onChangeDealDetailDealShimmer((com.caldetec.wowcher.ui.databinding.DealDetailShimmerLayoutBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeCdBodyLayout(ComplimentaryDealDetailBodyBinding CdBodyLayout, int fieldId) {
		// Only field id 0 counts as a change and sets this include's bit 0x1; the handlers below
		// follow the same pattern with bits 0x2 to 0x80.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeCdFullDetailLayout(CdFullDetailLayoutBinding CdFullDetailLayout, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDealDetailMerchantInfo(DealDetailMerchantInfoLayoutBinding DealDetailMerchantInfo, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeCdDetailImageLayout(CdDetailImageLayoutBinding CdDetailImageLayout, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDealDetailFineprint(CdFinePrintLayoutBinding DealDetailFineprint, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDealDetailWellbeing(DealDetailWellbeingBinding DealDetailWellbeing, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeCdLocationLayout(CdLocationLayoutBinding CdLocationLayout, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDealDetailDealShimmer(DealDetailShimmerLayoutBinding DealDetailDealShimmer, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copying and clearing under the lock means a change arriving during the pass sets a
			// fresh bit for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDeals deal = mDeal;
		// 0x600 combines 0x200 (deal set) and 0x400 (full invalidate). After only setDeal the mask
		// is 0x200, the test is nonzero and the deal is pushed; after only a location change it is
		// 0x40, the test gives 0 and the body include keeps its deal.
		if ((dirtyFlags & 0x600L) != 0) {
			this.cdBodyLayout.setDeal(deal);
		}
		// Every include runs its own pending bindings on each pass, whichever bits were set.
		executeBindingsOn(dealDetailDealShimmer);
		executeBindingsOn(cdDetailImageLayout);
		executeBindingsOn(cdBodyLayout);
		executeBindingsOn(dealDetailWellbeing);
		executeBindingsOn(cdFullDetailLayout);
		executeBindingsOn(cdLocationLayout);
		executeBindingsOn(dealDetailFineprint);
		executeBindingsOn(dealDetailMerchantInfo);
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): cdBodyLayout
        flag 1 (0x2L): cdFullDetailLayout
        flag 2 (0x4L): dealDetailMerchantInfo
        flag 3 (0x8L): cdDetailImageLayout
        flag 4 (0x10L): dealDetailFineprint
        flag 5 (0x20L): dealDetailWellbeing
        flag 6 (0x40L): cdLocationLayout
        flag 7 (0x80L): dealDetailDealShimmer
        flag 9 (0x200L): deal
        flag 10 (0x400L): null
    flag mapping end*/
}
