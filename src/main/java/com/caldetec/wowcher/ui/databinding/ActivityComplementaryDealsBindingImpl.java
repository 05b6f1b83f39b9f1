/*
 * Concrete binding for the complementary deals layout: it locates the root layout and three
 * id-bearing views in one mapping pass and keeps a one-bit dirty mask. The layout has no variables
 * or observed fields, so a binding pass only clears that bit.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class ActivityComplementaryDealsBindingImpl extends ActivityComplementaryDealsBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Maps each view id to its slot in the bindings array; slot 0 is the root, which gives the
		// array size of 4 passed to mapBindings.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.txt_close, 1);
		sViewsWithIds.put(R.id.txt_deals_not_found, 2);
		sViewsWithIds.put(R.id.recyclerview_complementary_deals, 3);
	}

	public ActivityComplementaryDealsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private ActivityComplementaryDealsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.LinearLayout) bindings[0]
			, (androidx.recyclerview.widget.RecyclerView) bindings[3]
			, (com.caldetec.wowcher.util.CustomSemiBoldFontTextView) bindings[1]
			, (com.caldetec.wowcher.util.CustomBoldTextView) bindings[2]
			);
		// Clears the layout tag used to find the root during mapping, then setRootTag stores this
		// binding on the root so later bind calls reuse it.
		this.lytMainComp.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Replaces the all-ones value the field starts with, so after construction the
				// mask is 0x1 until executeBindings resets it to 0.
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
		// The local field count is 0, so there is nothing observed to react to.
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
	/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
