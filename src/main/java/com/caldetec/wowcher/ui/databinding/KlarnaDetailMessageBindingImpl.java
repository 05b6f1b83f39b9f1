/*
 * Binds a layout of a root LinearLayout plus one text view found by id, with no layout variables
 * or bound expressions. The public constructor maps the view tree into a two-slot array and the
 * private one passes both views to the superclass. invalidateAll then schedules a rebind, and that
 * rebind only clears the dirty flag.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomRegularFontTextView;

public class KlarnaDetailMessageBindingImpl extends  KlarnaDetailMessageBinding  {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	/**
	 * All bits are set until the constructor's invalidateAll narrows the value to 0x1. Any
	 * non-zero value means a rebind is pending.
	 */
	private long mDirtyFlags = -1L;

	static {
		// Maps this id to slot 1 of the bindings array; slot 0 is always the root.
		sViewsWithIds.put(R.id.deal_detail_paypal_text, 1);
	}

	/**
	 * Constructs the binding for the given View.
	 *
	 * @param root The View to bind to.
	 */
	public KlarnaDetailMessageBindingImpl(final DataBindingComponent bindingComponent, final View root) {
		// The count of 2 covers the root plus the single id registered above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private KlarnaDetailMessageBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, 0, (LinearLayout) bindings[0], (CustomRegularFontTextView) bindings[1]);
		this.dealDetailPaypalLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * The layout declares no variables, so nothing is stored and true is returned for any id.
	 */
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

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

}
