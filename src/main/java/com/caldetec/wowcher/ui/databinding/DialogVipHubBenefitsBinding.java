/*
 * Wraps the dialog_vip_hub_benefits layout: nine views, including the ScrollView at its root, two
 * layouts, two images and several text views of the util Custom types, are exposed as final
 * fields. Static inflate methods create a new tree from R.layout.dialog_vip_hub_benefits, and bind
 * wraps one that already exists. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and call the deprecated overload taking one, so all routes
 * reach the same ViewDataBinding call with the same layout id. DialogVipHubBenefitsBindingImpl
 * locates the views and passes them in through the protected constructor.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularFontTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class DialogVipHubBenefitsBinding extends ViewDataBinding {
    /**
     * None of these views gets text, images or listeners from this class; callers set everything.
     */
    @NonNull
    public final LinearLayout benefitsListLayout;

    @NonNull
    public final CustomBoldTextView dialogBtnStartSave;

    @NonNull
    public final ImageView dialogLeftIcon;

    @NonNull
    public final ImageView dialogRightIcon;

    @NonNull
    public final CustomRegularFontTextView dialogVipHubExitBtn;

    @NonNull
    public final LinearLayout headingMainLayout;

    /**
     * DialogVipHubBenefitsBindingImpl fills this from slot 0, so it is the root of the inflated
     * tree.
     */
    @NonNull
    public final ScrollView lytVipBenefitMain;

    /**
     * The only benefit entry given its own field; other rows of benefitsListLayout, if any, are
     * reachable only through that layout.
     */
    @NonNull
    public final CustomRegularTextView vipHubBenefit3;

    @NonNull
    public final CustomBoldTextView vipHubTitle;

    /**
     * Parameters come in field-name order; _localFieldCount tells ViewDataBinding how many
     * observable fields to track, and DialogVipHubBenefitsBindingImpl passes 0.
     */
    protected DialogVipHubBenefitsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout benefitsListLayout,
        CustomBoldTextView dialogBtnStartSave, ImageView dialogLeftIcon,
        ImageView dialogRightIcon, CustomRegularFontTextView dialogVipHubExitBtn,
        LinearLayout headingMainLayout, ScrollView lytVipBenefitMain,
        CustomRegularTextView vipHubBenefit3, CustomBoldTextView vipHubTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.benefitsListLayout = benefitsListLayout;
        this.dialogBtnStartSave = dialogBtnStartSave;
        this.dialogLeftIcon = dialogLeftIcon;
        this.dialogRightIcon = dialogRightIcon;
        this.dialogVipHubExitBtn = dialogVipHubExitBtn;
        this.headingMainLayout = headingMainLayout;
        this.lytVipBenefitMain = lytVipBenefitMain;
        this.vipHubBenefit3 = vipHubBenefit3;
        this.vipHubTitle = vipHubTitle;
    }

    @NonNull
    public static DialogVipHubBenefitsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and the caller adds the
        // returned view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVipHubBenefitsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so only the component differs between inflate paths.
        return ViewDataBinding.<DialogVipHubBenefitsBinding>inflateInternal(inflater, R.layout.dialog_vip_hub_benefits, root, attachToRoot, component);
    }

    @NonNull
    public static DialogVipHubBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned ScrollView is detached and parent-dependent layout
        // attributes apply only after it is added.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVipHubBenefitsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogVipHubBenefitsBinding>inflateInternal(inflater, R.layout.dialog_vip_hub_benefits, null, false, component);
    }

    public static DialogVipHubBenefitsBinding bind(@NonNull View view) {
        // view is expected to be the root of a dialog_vip_hub_benefits tree, since the
        // two-argument overload casts the result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVipHubBenefitsBinding bind(@NonNull View view, @Nullable Object component)
    {
        return (DialogVipHubBenefitsBinding)bind(component, view, R.layout.dialog_vip_hub_benefits);
    }
}
