/*
 * Declares the typed handle for the complementary deal detail screen: eight nested bindings for
 * included layouts, ten plain views, and two bindable values, a deal and a detail view model. The
 * concrete subclass sets the fields once through the constructor after mapping the inflated tree.
 * The deal and view model are written through the abstract setters, which decide whether a rebind
 * follows, and are read back by plain getters. Static factories inflate or bind the detail layout,
 * each overload without a component argument forwarding the default binding component.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDeals;
import com.caldetec.wowcher.ui.secondcheckout.secondcheckoutviewmodel.ComplementaryDealDetailViewModel;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.DisabledScrollView;

public abstract class ActivityComplementaryDealsDetailBinding extends ViewDataBinding {

	/**
	 * A binding of an included layout rather than a view; the subclass invalidates, rebinds and
	 * hands the lifecycle owner to these nested bindings together with this one.
	 */
	@NonNull
	public final ComplimentaryDealDetailBodyBinding cdBodyLayout;
	@NonNull
	public final CdDetailImageLayoutBinding cdDetailImageLayout;
	@NonNull
	public final CdFullDetailLayoutBinding cdFullDetailLayout;
	@NonNull
	public final CdLocationLayoutBinding cdLocationLayout;
	@NonNull
	public final LinearLayout chooseOptionsErrorLayout;
	@NonNull
	public final CustomBoldTextView closeImg;
	@NonNull
	public final DealDetailShimmerLayoutBinding dealDetailDealShimmer;
	@NonNull
	public final CdFinePrintLayoutBinding dealDetailFineprint;
	@NonNull
	public final DealDetailMerchantInfoLayoutBinding dealDetailMerchantInfo;
	@NonNull
	public final DealDetailWellbeingBinding dealDetailWellbeing;
	@NonNull
	public final LinearLayout dropdownContainer;
	@NonNull
	public final LinearLayout dummyview;
	@NonNull
	public final LinearLayout linearBottomLayout;
	@NonNull
	public final LinearLayout linearBuyAndGivegiftButton;
	@NonNull
	public final LinearLayout linearDealBody;
	@NonNull
	public final RelativeLayout relMain;
	@NonNull
	public final DisabledScrollView scrollView;
	@NonNull
	public final CustomBoldTextView textBuyViewAvailability;

	/**
	 * Backing fields for the two bindable values; the subclass assigns them in its setters and the
	 * getters return them as stored, possibly null.
	 */
	@Bindable
	protected ComplementaryDealDetailViewModel mDealDetailViewModel;
	@Bindable
	protected ComplementaryDeals mDeal;

	/**
	 * Takes every nested binding and view already resolved from the inflated tree;
	 * _localFieldCount is the number of observable slots the base class reserves.
	 */
	@SuppressWarnings("unchecked")
	protected ActivityComplementaryDealsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ComplimentaryDealDetailBodyBinding cdBodyLayout, CdDetailImageLayoutBinding cdDetailImageLayout, CdFullDetailLayoutBinding cdFullDetailLayout, CdLocationLayoutBinding cdLocationLayout, LinearLayout chooseOptionsErrorLayout, CustomBoldTextView closeImg, DealDetailShimmerLayoutBinding dealDetailDealShimmer, CdFinePrintLayoutBinding dealDetailFineprint, DealDetailMerchantInfoLayoutBinding dealDetailMerchantInfo, DealDetailWellbeingBinding dealDetailWellbeing, LinearLayout dropdownContainer, LinearLayout dummyview, LinearLayout linearBottomLayout, LinearLayout linearBuyAndGivegiftButton, LinearLayout linearDealBody, RelativeLayout relMain, DisabledScrollView scrollView, CustomBoldTextView textBuyViewAvailability) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cdBodyLayout = cdBodyLayout;
		this.cdDetailImageLayout = cdDetailImageLayout;
		this.cdFullDetailLayout = cdFullDetailLayout;
		this.cdLocationLayout = cdLocationLayout;
		this.chooseOptionsErrorLayout = chooseOptionsErrorLayout;
		this.closeImg = closeImg;
		this.dealDetailDealShimmer = dealDetailDealShimmer;
		this.dealDetailFineprint = dealDetailFineprint;
		this.dealDetailMerchantInfo = dealDetailMerchantInfo;
		this.dealDetailWellbeing = dealDetailWellbeing;
		this.dropdownContainer = dropdownContainer;
		this.dummyview = dummyview;
		this.linearBottomLayout = linearBottomLayout;
		this.linearBuyAndGivegiftButton = linearBuyAndGivegiftButton;
		this.linearDealBody = linearDealBody;
		this.relMain = relMain;
		this.scrollView = scrollView;
		this.textBuyViewAvailability = textBuyViewAvailability;
	}

	/**
	 * The implementation decides whether storing the view model also requests a rebind.
	 */
	public abstract void setDealDetailViewModel (@Nullable ComplementaryDealDetailViewModel dealDetailViewModel);
	@Nullable
	public ComplementaryDealDetailViewModel getDealDetailViewModel() {
		return mDealDetailViewModel;
	}

	/**
	 * The implementation stores the deal and can mark it dirty so it reaches nested bindings on
	 * the next pass.
	 */
	public abstract void setDeal (@Nullable ComplementaryDeals deal);
	@Nullable
	public ComplementaryDeals getDeal() {
		return mDeal;
	}

	@NonNull
	public static ActivityComplementaryDealsDetailBinding inflate (@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * This variant should be used by generated code and is not recommended for use by apps.
	 */
	@NonNull
	@Deprecated
	public static ActivityComplementaryDealsDetailBinding inflate (@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// Inflates without a parent and without attaching, so the caller places the returned root.
		return ViewDataBinding.<ActivityComplementaryDealsDetailBinding>inflateInternal(inflater, R.layout.activity_complementary_deals_detail, null, false, bindingComponent);
	}

	@NonNull
	public static ActivityComplementaryDealsDetailBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * This variant should be used by generated code and is not recommended for use by apps.
	 */
	@NonNull
	@Deprecated
	public static ActivityComplementaryDealsDetailBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// Uses the same layout resource as the other overloads; root and attachToRoot follow
		// LayoutInflater rules.
		return ViewDataBinding.<ActivityComplementaryDealsDetailBinding>inflateInternal(inflater, R.layout.activity_complementary_deals_detail, root, attachToRoot, bindingComponent);
	}

	public static ActivityComplementaryDealsDetailBinding bind (@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * This variant should be used by generated code and is not recommended for use by apps.
	 */
	@Deprecated
	public static ActivityComplementaryDealsDetailBinding bind (@NonNull View view, @Nullable Object bindingComponent) {
		// Finds or creates the binding for a view already inflated from the detail layout and
		// casts it to this type.
		return (ActivityComplementaryDealsDetailBinding)bind(bindingComponent, view, R.layout.activity_complementary_deals_detail);
	}
}
