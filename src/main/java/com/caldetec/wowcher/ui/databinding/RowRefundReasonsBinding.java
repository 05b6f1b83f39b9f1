/*
 * Provides typed handles for the three views of row_refund_reasons: the reason text, an image, and
 * the row's root LinearLayout. The layout declares no binding variables. Instances come from the
 * inflate overloads for new rows, or from bind for a view already inflated from the layout.
 * ViewDataBinding returns the concrete subclass for the layout, and the fields are set once in the
 * constructor.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

public abstract class RowRefundReasonsBinding extends ViewDataBinding {
    @NonNull
    public final CustomSemiBoldTextView refundReason;
    /**
     * This is an ImageView; in the layout its id is refund_reasonId.
     */
    @NonNull
    public final ImageView refundReasonId;
    @NonNull
    public final LinearLayout refundRowLayout;

    /**
     * The parameter order is text, image, root layout, and a subclass must pass the views in that
     * order.
     */
    protected RowRefundReasonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      CustomSemiBoldTextView refundReason, ImageView refundReasonId, LinearLayout refundRowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refundReason = refundReason;
        this.refundReasonId = refundReasonId;
        this.refundRowLayout = refundRowLayout;
    }

    /**
     * Uses the default component. When attachToRoot is true the row is added to root; otherwise
     * root only supplies layout parameters.
     */
    @NonNull
    public static RowRefundReasonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowRefundReasonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.row_refund_reasons, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent. A list adapter that needs parent layout parameters should use the
     * overload that takes a root.
     */
    @NonNull
    public static RowRefundReasonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowRefundReasonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.row_refund_reasons, null, false, component);
    }

    /**
     * The view must come from row_refund_reasons, because the result is cast to this binding type.
     */
    public static RowRefundReasonsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowRefundReasonsBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowRefundReasonsBinding) ViewDataBinding.bind(component, view, R.layout.row_refund_reasons);
    }
}
