/*
 * Exposes the four views of the complementary deals layout as typed final fields and offers static
 * factories that either inflate that layout or wrap a view tree already inflated from it. Each
 * factory without a component argument passes the default binding component to its counterpart,
 * which hands the layout resource to the base class; the concrete subclass then fills the fields.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomSemiBoldFontTextView;

public abstract class ActivityComplementaryDealsBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout lytMainComp;
	@NonNull
	public final RecyclerView recyclerviewComplementaryDeals;
	@NonNull
	public final CustomSemiBoldFontTextView txtClose;
	@NonNull
	public final CustomBoldTextView txtDealsNotFound;

	/**
	 * Receives views already located in the inflated tree and stores each once; the three leading
	 * arguments go to the base binding unchanged.
	 */
	@SuppressWarnings("unchecked")
	protected ActivityComplementaryDealsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout lytMainComp, RecyclerView recyclerviewComplementaryDeals, CustomSemiBoldFontTextView txtClose, CustomBoldTextView txtDealsNotFound) {
		super(_bindingComponent, _root, _localFieldCount);
		this.lytMainComp = lytMainComp;
		this.recyclerviewComplementaryDeals = recyclerviewComplementaryDeals;
		this.txtClose = txtClose;
		this.txtDealsNotFound = txtDealsNotFound;
	}

	@NonNull
	public static ActivityComplementaryDealsBinding inflate (@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * This variant should be used by generated code and is not recommended for use by apps.
	 */
	@NonNull
	@Deprecated
	public static ActivityComplementaryDealsBinding inflate (@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// No parent is given and attachToRoot is false, so the returned root is detached and the
		// caller must add it to a container.
		return ViewDataBinding.<ActivityComplementaryDealsBinding>inflateInternal(inflater, R.layout.activity_complementary_deals, null, false, bindingComponent);
	}

	@NonNull
	public static ActivityComplementaryDealsBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * This variant should be used by generated code and is not recommended for use by apps.
	 */
	@NonNull
	@Deprecated
	public static ActivityComplementaryDealsBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// With attachToRoot true the inflated tree is added to root; root may also be passed with
		// false just to supply layout parameters.
		return ViewDataBinding.<ActivityComplementaryDealsBinding>inflateInternal(inflater, R.layout.activity_complementary_deals, root, attachToRoot, bindingComponent);
	}

	public static ActivityComplementaryDealsBinding bind (@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * This variant should be used by generated code and is not recommended for use by apps.
	 */
	@Deprecated
	public static ActivityComplementaryDealsBinding bind (@NonNull View view, @Nullable Object bindingComponent) {
		// The cast holds only for a view inflated from this same layout resource, which is the key
		// the base lookup uses.
		return (ActivityComplementaryDealsBinding)bind(bindingComponent, view, R.layout.activity_complementary_deals);
	}
}
