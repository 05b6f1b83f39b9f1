/*
 * Binds a popup layout with a FrameLayout root and nine views found by id: a shimmer layout, two
 * LinearLayouts, several custom text views, an image and a RecyclerView. mapBindings fills a
 * ten-slot array. The private constructor passes slots 1 to 9 to the superclass in that class's
 * parameter order and keeps the root here. No variables are bound, so a rebind only clears the
 * dirty flag.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.facebook.shimmer.ShimmerFrameLayout;

public class LayoutClickandcollectPopupBindingImpl extends  LayoutClickandcollectPopupBinding  {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	private long mDirtyFlags = -1L;

	static {
		// Each id's value is its slot in the bindings array; for example, shimmerLayout lands in
		// bindings[1] and is later cast to ShimmerFrameLayout.
		sViewsWithIds.put(R.id.shimmerLayout, 1);
		sViewsWithIds.put(R.id.main_layout, 2);
		sViewsWithIds.put(R.id.click_and_collect_headline, 3);
		sViewsWithIds.put(R.id.location_icon, 4);
		sViewsWithIds.put(R.id.click_collect_main_headline, 5);
		sViewsWithIds.put(R.id.close, 6);
		sViewsWithIds.put(R.id.recyclerview_clickandcollect_addresses, 7);
		sViewsWithIds.put(R.id.lyt_no_parcelshops_found, 8);
		sViewsWithIds.put(R.id.txt_location_not_found_near_you, 9);
	}

	// root view of the layout
	private final FrameLayout mboundView0;

	/**
	 * Constructs the binding for the given View.
	 *
	 * @param root The View to bind to.
	 */
	public LayoutClickandcollectPopupBindingImpl(final DataBindingComponent bindingComponent, final View root) {
		// Ten slots: the root at 0 and the nine registered ids at 1 to 9.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private LayoutClickandcollectPopupBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// Arguments follow the superclass signature, not slot order. For example, the first
		// argument comes from slot 3 (click_and_collect_headline) and the RecyclerView comes from
		// slot 7.
		super(bindingComponent, root, 0, (CustomBoldTextView) bindings[3], (CustomRegularTextView) bindings[5], (CustomBoldTextView) bindings[6], (ImageView) bindings[4], (LinearLayout) bindings[8], (LinearLayout) bindings[2], (RecyclerView) bindings[7], (ShimmerFrameLayout) bindings[1], (CustomRegularTextView) bindings[9]);
		// The superclass receives no root reference, so the FrameLayout from slot 0 is held in
		// this field before its tag is cleared.
		this.mboundView0 = (FrameLayout)bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Sets flag 0x1 and requests the first rebind.
		invalidateAll();
	}

	@Override public boolean setVariable(final int variableId, final Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			this.mDirtyFlags = 0x1L;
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
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}

	/**
	 * The super call registered zero observed fields, so there is never a field change to handle
	 * here.
	 */
	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

}
