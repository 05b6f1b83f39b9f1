/*
 * Holds typed references to the views and nested layout bindings of the deal detail screen, along
 * with two bindable variables: the Deal being shown and the DealDetailViewModel driving it. Static
 * inflate methods create a new view tree from R.layout.new_deal_detail_fragment through
 * ViewDataBinding.inflateInternal, and bind methods wrap an existing view; both return this
 * abstract type. The fields are assigned once in the constructor. The setters for the two
 * variables are abstract, so a concrete subclass decides how a new value reaches the views, while
 * the getters here only return the stored fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.dealdetail.dealdetailviewmodel.DealDetailViewModel;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.DisabledScrollView;

/**
 * Callers get an instance only through the static inflate or bind methods, since the constructor
 * is protected and the class is abstract.
 */
public abstract class NewDealDetailFragmentBinding extends ViewDataBinding {
    /**
     * Each field typed as another binding class wraps a nested layout, so its own views are
     * reached through that binding rather than directly from the root.
     */
    @NonNull
    public final DealDetailBodyLayoutBinding dealBodyLayout;

    @NonNull
    public final DealDetailMainAmenitiesLayoutBinding dealDetailAmenities;

    @NonNull
    public final DetailCategoryLinkLayoutBinding dealDetailCategoryLink;

    @NonNull
    public final FabLiveChatBinding dealDetailChat;

    @NonNull
    public final ChristmasMessageBinding dealDetailChristmasMsg;

    @NonNull
    public final DealDetailShimmerLayoutBinding dealDetailDealShimmer;

    @NonNull
    public final DealDetailFineprintLayoutBinding dealDetailFineprint;

    @NonNull
    public final DealDetailFulldetailsLayoutBinding dealDetailFulldetailsLayout;

    @NonNull
    public final DealDetailLeadgenLayoutBinding dealDetailLeadgen;

    @NonNull
    public final DealDetailLocationLayoutBinding dealDetailLocationLayout;

    @NonNull
    public final DealDetailMerchantInfoLayoutBinding dealDetailMerchantInfo;

    @NonNull
    public final DealDetailRedeemLayoutBinding dealDetailRedeemLayout;

    @NonNull
    public final DealDetailReviewsBinding dealDetailReviews;

    @NonNull
    public final DealDetailViewpagerBinding dealDetailViewpager;

    @NonNull
    public final DealDetailWellbeingBinding dealDetailWellbeing;

    @NonNull
    public final DetailNewGiftingBtnBinding detailNewGiftingBtn;

    /**
     * From here the fields are plain views from the same layout; callers can use them directly
     * without looking them up.
     */
    @NonNull
    public final LinearLayout dummyview;

    @NonNull
    public final LinearLayout linearBottomLayout;

    @NonNull
    public final LinearLayout linearBuyAndGivegiftButton;

    @NonNull
    public final LinearLayout linearDealBody;

    @NonNull
    public final RecyclerView recyclerViewDeals;

    @NonNull
    public final RelativeLayout relMain;

    @NonNull
    public final DisabledScrollView scrollView;

    @NonNull
    public final DealDetailShareAndMerchantLayoutBinding shareAndMerchantLyt;

    @NonNull
    public final SwipeRefreshLayout swipeContainerDetail;

    @NonNull
    public final CustomBoldTextView textBuyViewAvailability;

    @NonNull
    public final CustomBoldTextView textGiveGift;

    /**
     * Protected so that the subclass's setDeal can store the value; it stays null until setDeal
     * has been called.
     */
    @Bindable
    protected Deal mDeal;

    /**
     * Like mDeal, this stays null until its setter runs, and getDealDetailViewModel returns
     * whatever was last stored.
     */
    @Bindable
    protected DealDetailViewModel mDealDetailViewModel;

    /**
     * The arguments are stored in the final fields in the same order, so a caller that swaps two
     * arguments of the same type, such as two LinearLayouts, silently mixes up those fields.
     */
    protected NewDealDetailFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, DealDetailBodyLayoutBinding dealBodyLayout,
            DealDetailMainAmenitiesLayoutBinding dealDetailAmenities,
            DetailCategoryLinkLayoutBinding dealDetailCategoryLink, FabLiveChatBinding dealDetailChat,
            ChristmasMessageBinding dealDetailChristmasMsg,
            DealDetailShimmerLayoutBinding dealDetailDealShimmer,
            DealDetailFineprintLayoutBinding dealDetailFineprint,
            DealDetailFulldetailsLayoutBinding dealDetailFulldetailsLayout,
            DealDetailLeadgenLayoutBinding dealDetailLeadgen,
            DealDetailLocationLayoutBinding dealDetailLocationLayout,
            DealDetailMerchantInfoLayoutBinding dealDetailMerchantInfo,
            DealDetailRedeemLayoutBinding dealDetailRedeemLayout,
            DealDetailReviewsBinding dealDetailReviews,
            DealDetailViewpagerBinding dealDetailViewpager,
            DealDetailWellbeingBinding dealDetailWellbeing,
            DetailNewGiftingBtnBinding detailNewGiftingBtn, LinearLayout dummyview,
            LinearLayout linearBottomLayout, LinearLayout linearBuyAndGivegiftButton,
            LinearLayout linearDealBody, RecyclerView recyclerViewDeals,
            RelativeLayout relMain, DisabledScrollView scrollView,
            DealDetailShareAndMerchantLayoutBinding shareAndMerchantLyt,
            SwipeRefreshLayout swipeContainerDetail,
            CustomBoldTextView textBuyViewAvailability, CustomBoldTextView textGiveGift) {
        // Passes _localFieldCount on to ViewDataBinding, which uses it to size its tracking of
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.dealBodyLayout = dealBodyLayout;
        this.dealDetailAmenities = dealDetailAmenities;
        this.dealDetailCategoryLink = dealDetailCategoryLink;
        this.dealDetailChat = dealDetailChat;
        this.dealDetailChristmasMsg = dealDetailChristmasMsg;
        this.dealDetailDealShimmer = dealDetailDealShimmer;
        this.dealDetailFineprint = dealDetailFineprint;
        this.dealDetailFulldetailsLayout = dealDetailFulldetailsLayout;
        this.dealDetailLeadgen = dealDetailLeadgen;
        this.dealDetailLocationLayout = dealDetailLocationLayout;
        this.dealDetailMerchantInfo = dealDetailMerchantInfo;
        this.dealDetailRedeemLayout = dealDetailRedeemLayout;
        this.dealDetailReviews = dealDetailReviews;
        this.dealDetailViewpager = dealDetailViewpager;
        this.dealDetailWellbeing = dealDetailWellbeing;
        this.detailNewGiftingBtn = detailNewGiftingBtn;
        this.dummyview = dummyview;
        this.linearBottomLayout = linearBottomLayout;
        this.linearBuyAndGivegiftButton = linearBuyAndGivegiftButton;
        this.linearDealBody = linearDealBody;
        this.recyclerViewDeals = recyclerViewDeals;
        this.relMain = relMain;
        this.scrollView = scrollView;
        this.shareAndMerchantLyt = shareAndMerchantLyt;
        this.swipeContainerDetail = swipeContainerDetail;
        this.textBuyViewAvailability = textBuyViewAvailability;
        this.textGiveGift = textGiveGift;
    }

    /**
     * Abstract, so storing the value in mDeal and refreshing the views is up to the subclass;
     * passing null is allowed.
     */
    public abstract void setDeal(@Nullable Deal deal);

    /**
     * Reads the field directly, so it reflects only what the subclass's setter stored.
     */
    @Nullable
    public Deal getDeal() {
        return mDeal;
    }

    public abstract void setDealDetailViewModel(@Nullable DealDetailViewModel dealDetailViewModel);

    @Nullable
    public DealDetailViewModel getDealDetailViewModel() {
        return mDealDetailViewModel;
    }

    /**
     * Uses the default binding component, with no parent and without attaching, by delegating to
     * the deprecated overload.
     */
    @NonNull
    public static NewDealDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated

    public static NewDealDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // Passing a null parent with attachToRoot false means the new root view is not added to
        // any ViewGroup, and it gets no layout params from one.
        return ViewDataBinding.<NewDealDetailFragmentBinding>inflateInternal(inflater, R.layout.new_deal_detail_fragment, null, false, _bindingComponent);
    }

    @NonNull
    public static NewDealDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and delegates, keeping root and attachToRoot as
        // given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated

    public static NewDealDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // When attachToRoot is true and root is non-null, the inflated tree is added to root; the
        // layout id is always new_deal_detail_fragment.
        return ViewDataBinding.<NewDealDetailFragmentBinding>inflateInternal(inflater, R.layout.new_deal_detail_fragment, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static NewDealDetailFragmentBinding bind(@NonNull View view) {
        // Wraps a view that already exists, using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated

    public static NewDealDetailFragmentBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // Calls the inherited static bind with this layout id and casts the result to this type,
        // which assumes the view came from new_deal_detail_fragment.
        return (NewDealDetailFragmentBinding)bind(_bindingComponent, view, R.layout.new_deal_detail_fragment);
    }
}
