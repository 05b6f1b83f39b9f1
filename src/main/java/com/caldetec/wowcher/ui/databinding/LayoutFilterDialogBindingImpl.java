/*
 * Binds a dialog layout whose LinearLayout root is itself passed on as a named view, together with
 * seven views found by id: a plain View, an image, a LinearLayout, a SwitchCompat, a RecyclerView
 * and two text views. The public constructor fills an eight-slot array, and the private one casts
 * each slot for the superclass, which exposes the views. No variables are bound, so the dirty flag
 * is the only state and executeBindings just clears it.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

public class LayoutFilterDialogBindingImpl extends  LayoutFilterDialogBinding  {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	private long mDirtyFlags = -1L;

	static {
		// lyt_view goes into slot 1 and reaches the superclass typed only as View.
		sViewsWithIds.put(R.id.lyt_view, 1);
		sViewsWithIds.put(R.id.iv_close, 2);
		sViewsWithIds.put(R.id.lyt_vip_switch, 3);
		sViewsWithIds.put(R.id.switch_search_vip, 4);
		sViewsWithIds.put(R.id.rv_filters, 5);
		sViewsWithIds.put(R.id.txt_clear_filter, 6);
		sViewsWithIds.put(R.id.btn_results, 7);
	}

	/**
	 * Constructs the binding for the given View.
	 *
	 * @param root The View to bind to.
	 */
	public LayoutFilterDialogBindingImpl(final DataBindingComponent bindingComponent, final View root) {
		// Eight slots: the root plus the seven ids registered above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private LayoutFilterDialogBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// The root in slot 0 is the fifth argument and becomes mainLayout, while slot 7
		// (btn_results) is the first argument.
		super(bindingComponent, root, 0, (CustomSemiBoldTextView) bindings[7], (ImageView) bindings[2], (View) bindings[1], (LinearLayout) bindings[3], (LinearLayout) bindings[0], (RecyclerView) bindings[5], (SwitchCompat) bindings[4], (CustomSemiBoldTextView) bindings[6]);
		// Clears the root's tag once mapBindings has read it; setRootTag then links the root to
		// this binding.
		this.mainLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * There are no layout variables, so any id is accepted without storing a value.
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

	/**
	 * With no expressions to evaluate, the rebind only resets the flag, so hasPendingBindings then
	 * returns false.
	 */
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
