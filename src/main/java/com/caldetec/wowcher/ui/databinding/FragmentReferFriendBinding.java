/*
 * Exposes every id-carrying view of the refer-a-friend layout as a final, typed field, so fragment
 * code can reach the views without searching for them by id. The constructor only stores the view
 * references it is handed; FragmentReferFriendBindingImpl supplies them after mapping the inflated
 * view tree. The static inflate overloads create the layout and its binding together, and the bind
 * overloads wrap a view that has already been inflated. Each overload without a component argument
 * forwards to the deprecated overload that takes one, passing DataBindingUtil's default component.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldButton;
import com.caldetec.wowcher.util.CustomFontBoldTextView;
import com.caldetec.wowcher.util.CustomRegularFontTextView;

public abstract class FragmentReferFriendBinding extends ViewDataBinding {
    /**
     * The fields are declared in alphabetical order, and the constructor takes its arguments in
     * that same order, which is not the order of the slots the views occupy in the layout.
     */
    @NonNull
    public final CustomBoldButton btnRafGenerateLink;
    @NonNull
    public final CustomBoldButton btnViewMoreLess;
    /**
     * This and cancelledReferInfoBottom are separate views with separate ids; the Bottom suffix
     * marks a second copy of the referral-tracking block, which FragmentReferFriendBindingImpl
     * maps to slots 29 to 38, while the first copy uses slots 14 to 23.
     */
    @NonNull
    public final ImageView cancelledReferInfo;
    @NonNull
    public final ImageView cancelledReferInfoBottom;
    /**
     * The six share icons, from ivCopy through ivXShare, sit in slots 8 to 13 of the mapped array.
     */
    @NonNull
    public final AppCompatImageView ivCopy;
    @NonNull
    public final AppCompatImageView ivEmailShare;
    @NonNull
    public final AppCompatImageView ivFbShare;
    @NonNull
    public final AppCompatImageView ivShare;
    @NonNull
    public final AppCompatImageView ivWhatsappShare;
    @NonNull
    public final AppCompatImageView ivXShare;
    /**
     * Container for the first tracking block, which holds the pending, completed, cancelled,
     * links-opened and links-shared counts.
     */
    @NonNull
    public final LinearLayout layoutTrackingInfo;
    @NonNull
    public final LinearLayout layoutTrackingInfoBottom;
    @NonNull
    public final CustomFontBoldTextView lblCancelledReferrals;
    @NonNull
    public final CustomFontBoldTextView lblCancelledReferralsBottom;
    @NonNull
    public final CustomFontBoldTextView lblPendingReferrals;
    @NonNull
    public final CustomFontBoldTextView lblPendingReferralsBottom;
    /**
     * Slot 1, the first child id mapped under the root scroll view.
     */
    @NonNull
    public final LinearLayout lnView;
    @NonNull
    public final ImageView pendingReferInfo;
    @NonNull
    public final ImageView pendingReferInfoBottom;
    @NonNull
    public final RelativeLayout rafReferralCodeLayout;
    @NonNull
    public final LinearLayout rafShareLayout;
    /**
     * Only the list view itself is held here, and this binding sets no adapter or items on it.
     */
    @NonNull
    public final RecyclerView rvFaqList;
    @NonNull
    public final CustomRegularFontTextView tvInviteFrndDesc;
    @NonNull
    public final CustomFontBoldTextView tvReferralCode;
    @NonNull
    public final CustomRegularFontTextView tvStep3Text;
    @NonNull
    public final CustomFontBoldTextView txtBannerPriceText;
    /**
     * Field names are kept exactly as the layout ids spell them, because they are built from those
     * ids.
     */
    @NonNull
    public final CustomRegularFontTextView txtCancelledRefarrals;
    @NonNull
    public final CustomRegularFontTextView txtCancelledRefarralsBottom;
    @NonNull
    public final CustomRegularFontTextView txtCompletedRefarrals;
    @NonNull
    public final CustomRegularFontTextView txtCompletedRefarralsBottom;
    @NonNull
    public final CustomFontBoldTextView txtFaqTitle;
    @NonNull
    public final CustomRegularFontTextView txtLinksOpened;
    @NonNull
    public final CustomRegularFontTextView txtLinksOpenedBottom;
    @NonNull
    public final CustomRegularFontTextView txtLinksShared;
    @NonNull
    public final CustomRegularFontTextView txtLinksSharedBottom;
    @NonNull
    public final CustomRegularFontTextView txtPendingRefarrals;
    @NonNull
    public final CustomRegularFontTextView txtPendingRefarralsBottom;
    /**
     * The last constructor argument, filled from slot 25 of the mapped array.
     */
    @NonNull
    public final CustomFontBoldTextView txtTnc;

    /**
     * Passing a view of the wrong type, or passing arguments in the wrong order, is caught only by
     * the casts in the subclass that calls this constructor. _localFieldCount is the number of
     * observable fields the binding watches, and FragmentReferFriendBindingImpl passes 0.
     */
    protected FragmentReferFriendBinding(Object _bindingComponent, View _root,
                                         int _localFieldCount
            , CustomBoldButton btnRafGenerateLink
            , CustomBoldButton btnViewMoreLess
            , ImageView cancelledReferInfo
            , ImageView cancelledReferInfoBottom
            , AppCompatImageView ivCopy
            , AppCompatImageView ivEmailShare
            , AppCompatImageView ivFbShare
            , AppCompatImageView ivShare
            , AppCompatImageView ivWhatsappShare
            , AppCompatImageView ivXShare
            , LinearLayout layoutTrackingInfo
            , LinearLayout layoutTrackingInfoBottom
            , CustomFontBoldTextView lblCancelledReferrals
            , CustomFontBoldTextView lblCancelledReferralsBottom
            , CustomFontBoldTextView lblPendingReferrals
            , CustomFontBoldTextView lblPendingReferralsBottom
            , LinearLayout lnView
            , ImageView pendingReferInfo
            , ImageView pendingReferInfoBottom
            , RelativeLayout rafReferralCodeLayout
            , LinearLayout rafShareLayout
            , RecyclerView rvFaqList
            , CustomRegularFontTextView tvInviteFrndDesc
            , CustomFontBoldTextView tvReferralCode
            , CustomRegularFontTextView tvStep3Text
            , CustomFontBoldTextView txtBannerPriceText
            , CustomRegularFontTextView txtCancelledRefarrals
            , CustomRegularFontTextView txtCancelledRefarralsBottom
            , CustomRegularFontTextView txtCompletedRefarrals
            , CustomRegularFontTextView txtCompletedRefarralsBottom
            , CustomFontBoldTextView txtFaqTitle
            , CustomRegularFontTextView txtLinksOpened
            , CustomRegularFontTextView txtLinksOpenedBottom
            , CustomRegularFontTextView txtLinksShared
            , CustomRegularFontTextView txtLinksSharedBottom
            , CustomRegularFontTextView txtPendingRefarrals
            , CustomRegularFontTextView txtPendingRefarralsBottom
            , CustomFontBoldTextView txtTnc
    ) {
        // The base class must be initialised before the fields are assigned, as Java requires
        // super to be the first statement.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment stores the reference it was given, so the fields point at the live views
        // in the inflated hierarchy.
        this.btnRafGenerateLink = btnRafGenerateLink;
        this.btnViewMoreLess = btnViewMoreLess;
        this.cancelledReferInfo = cancelledReferInfo;
        this.cancelledReferInfoBottom = cancelledReferInfoBottom;
        this.ivCopy = ivCopy;
        this.ivEmailShare = ivEmailShare;
        this.ivFbShare = ivFbShare;
        this.ivShare = ivShare;
        this.ivWhatsappShare = ivWhatsappShare;
        this.ivXShare = ivXShare;
        this.layoutTrackingInfo = layoutTrackingInfo;
        this.layoutTrackingInfoBottom = layoutTrackingInfoBottom;
        this.lblCancelledReferrals = lblCancelledReferrals;
        this.lblCancelledReferralsBottom = lblCancelledReferralsBottom;
        this.lblPendingReferrals = lblPendingReferrals;
        this.lblPendingReferralsBottom = lblPendingReferralsBottom;
        this.lnView = lnView;
        this.pendingReferInfo = pendingReferInfo;
        this.pendingReferInfoBottom = pendingReferInfoBottom;
        this.rafReferralCodeLayout = rafReferralCodeLayout;
        this.rafShareLayout = rafShareLayout;
        this.rvFaqList = rvFaqList;
        this.tvInviteFrndDesc = tvInviteFrndDesc;
        this.tvReferralCode = tvReferralCode;
        this.tvStep3Text = tvStep3Text;
        this.txtBannerPriceText = txtBannerPriceText;
        this.txtCancelledRefarrals = txtCancelledRefarrals;
        this.txtCancelledRefarralsBottom = txtCancelledRefarralsBottom;
        this.txtCompletedRefarrals = txtCompletedRefarrals;
        this.txtCompletedRefarralsBottom = txtCompletedRefarralsBottom;
        this.txtFaqTitle = txtFaqTitle;
        this.txtLinksOpened = txtLinksOpened;
        this.txtLinksOpenedBottom = txtLinksOpenedBottom;
        this.txtLinksShared = txtLinksShared;
        this.txtLinksSharedBottom = txtLinksSharedBottom;
        this.txtPendingRefarrals = txtPendingRefarrals;
        this.txtPendingRefarralsBottom = txtPendingRefarralsBottom;
        this.txtTnc = txtTnc;
    }

    /**
     * Inflates R.layout.fragment_refer_friend using the default binding component. root is used
     * for layout parameters, and when attachToRoot is true the inflated view is also added to
     * root.
     */
    @NonNull
    public static FragmentReferFriendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both the inflation and the creation of the binding are done by inflateInternal, which
     * returns the binding registered for this layout id.
     */
    @Deprecated
    @NonNull
    public static FragmentReferFriendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentReferFriendBinding>inflateInternal(inflater, R.layout.fragment_refer_friend, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so any layout parameters that a parent would
     * supply are not applied to the root view.
     */
    @NonNull
    public static FragmentReferFriendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes null and false, which are the same parent and attach values used by the
     * single-argument overload.
     */
    @Deprecated
    @NonNull
    public static FragmentReferFriendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentReferFriendBinding>inflateInternal(inflater, R.layout.fragment_refer_friend, null, false, component);
    }

    /**
     * Wraps a view that is already inflated; that view must be the root of fragment_refer_friend,
     * because the result is cast to this type.
     */
    @NonNull
    public static FragmentReferFriendBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentReferFriendBinding bind(@androidx.annotation.NonNull View view, @Nullable Object component) {
        // The cast fails with ClassCastException if the binding returned for the view is of
        // another type.
        return (FragmentReferFriendBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_refer_friend);
    }
}
