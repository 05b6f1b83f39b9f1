/*
 * Binds a layout whose only view is a RecyclerView at the root, with no variables or expressions.
 * The binding maps that view once and keeps a dirty flag, which executeBindings clears.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class Layout2cVipBenefitsHorizontalScrollingBindingImpl extends  Layout2cVipBenefitsHorizontalScrollingBinding  {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Null because the root is the only bound view; mapBindings reaches it through slot 0 rather
	 * than by an id lookup.
	 */
	private static final SparseIntArray sViewsWithIds = null;
	private long mDirtyFlags = -1L;

	/**
	 * Constructs the binding for the given View.
	 *
	 * @param root The View to bind to.
	 */
	public Layout2cVipBenefitsHorizontalScrollingBindingImpl(final DataBindingComponent bindingComponent, final View root) {
		// One slot, which receives the RecyclerView root.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private Layout2cVipBenefitsHorizontalScrollingBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
		this.rvVipBenifits.setTag(null);
		setRootTag(root);
		// Marks the binding dirty and requests a rebind, which here only resets mDirtyFlags to
		// zero.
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
		// Reads the flag under the same lock that invalidateAll and executeBindings use to write
		// it.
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

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

}
