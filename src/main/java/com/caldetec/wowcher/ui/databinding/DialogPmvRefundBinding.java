/*
 * Wraps the dialog_pmv_refund layout: thirteen views, including a RecyclerView, several text views
 * of the util Custom types and the btnPmvWhatsapp and whatsappicon views, are exposed as final
 * fields. Static inflate methods build a new tree from R.layout.dialog_pmv_refund, while bind
 * wraps a tree that already exists. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and call the deprecated overload taking one, so every path
 * reaches the same ViewDataBinding call with the same layout id. DialogPmvRefundBindingImpl finds
 * the views and passes them to the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularFontTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class DialogPmvRefundBinding extends ViewDataBinding {
    /**
     * These fields are only references; nothing in this class sets text, listeners or visibility
     * on any of them.
     */
    @NonNull
    public final CustomBoldTextView btnCashRefund;

    @NonNull
    public final CustomBoldTextView btnCreditRefund;

    @NonNull
    public final LinearLayout btnPmvWhatsapp;

    @NonNull
    public final CustomRegularTextView cashRefundTitle;

    @NonNull
    public final CustomRegularFontTextView dialogRefundClose;

    @NonNull
    public final LinearLayout pmvButtonsLayout;

    @NonNull
    public final RelativeLayout pmvCashBtnLayout;

    @NonNull
    public final RelativeLayout pmvContactLayout;

    @NonNull
    public final CustomRegularTextView pmvEmailUs;

    @NonNull
    public final CustomRegularTextView pmvOr;

    /**
     * Like the other fields, this view's text and visibility are left entirely to callers.
     */
    @NonNull
    public final CustomRegularTextView pmvSelectionErrorMsg;

    /**
     * No adapter or layout manager is set here, so the caller must supply both before the list
     * shows anything.
     */
    @NonNull
    public final RecyclerView recylerviewRefund;

    @NonNull
    public final ImageView whatsappicon;

    /**
     * Parameters follow field-name order, not layout order; _localFieldCount tells ViewDataBinding
     * how many observable fields to track, and DialogPmvRefundBindingImpl passes 0.
     */
    protected DialogPmvRefundBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomBoldTextView btnCashRefund, CustomBoldTextView btnCreditRefund,
        LinearLayout btnPmvWhatsapp, CustomRegularTextView cashRefundTitle,
        CustomRegularFontTextView dialogRefundClose, LinearLayout pmvButtonsLayout,
        RelativeLayout pmvCashBtnLayout, RelativeLayout pmvContactLayout,
        CustomRegularTextView pmvEmailUs, CustomRegularTextView pmvOr,
        CustomRegularTextView pmvSelectionErrorMsg, RecyclerView recylerviewRefund,
        ImageView whatsappicon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCashRefund = btnCashRefund;
        this.btnCreditRefund = btnCreditRefund;
        this.btnPmvWhatsapp = btnPmvWhatsapp;
        this.cashRefundTitle = cashRefundTitle;
        this.dialogRefundClose = dialogRefundClose;
        this.pmvButtonsLayout = pmvButtonsLayout;
        this.pmvCashBtnLayout = pmvCashBtnLayout;
        this.pmvContactLayout = pmvContactLayout;
        this.pmvEmailUs = pmvEmailUs;
        this.pmvOr = pmvOr;
        this.pmvSelectionErrorMsg = pmvSelectionErrorMsg;
        this.recylerviewRefund = recylerviewRefund;
        this.whatsappicon = whatsappicon;
    }

    @NonNull
    public static DialogPmvRefundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and the caller adds the
        // returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPmvRefundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so the component argument is the only thing that varies between
        // inflate paths.
        return ViewDataBinding.<DialogPmvRefundBinding>inflateInternal(inflater, R.layout.dialog_pmv_refund, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPmvRefundBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view stays detached and any parent-dependent layout
        // attributes wait until it is added.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPmvRefundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogPmvRefundBinding>inflateInternal(inflater, R.layout.dialog_pmv_refund, null, false, component);
    }

    public static DialogPmvRefundBinding bind(@NonNull View view) {
        // view is expected to be the root of a dialog_pmv_refund tree, because the two-argument
        // overload casts the result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPmvRefundBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogPmvRefundBinding)bind(component, view, R.layout.dialog_pmv_refund);
    }
}
