/*
 * Exposes the nine id-carrying views of the verify-code layout as final, typed fields: a code
 * entry box, an error line, two lists, status texts, a divider and a continue control. Its
 * constructor stores the references that FragmentVerifyCodeBindingImpl extracts from the mapped
 * view tree. The static inflate overloads inflate R.layout.fragment_verify_code and build the
 * binding in one step, and the bind overloads wrap a view that is already inflated; each overload
 * without a component argument delegates with DataBindingUtil's default component.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularFontTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class FragmentVerifyCodeBinding extends ViewDataBinding {
    @NonNull
    public final CustomBoldTextView btnContinue;
    /**
     * The only input view in this layout; this binding reads nothing from it and writes nothing to
     * it.
     */
    @NonNull
    public final EditText etEnterCode;
    /**
     * This list and recyclerviewRedemptionVerifiedVoucher are different views, held in slots 8 and
     * 5 of the mapped array.
     */
    @NonNull
    public final RecyclerView recyclerviewRedemptionCodes;
    @NonNull
    public final RecyclerView recyclerviewRedemptionVerifiedVoucher;
    @NonNull
    public final CustomRegularTextView txtCodeVerified;
    @NonNull
    public final CustomRegularTextView txtCodeVerify;
    @NonNull
    public final CustomRegularTextView txtErrEnterCode;
    @NonNull
    public final CustomRegularFontTextView txtMoreCode;
    /**
     * Typed as a plain View, so fragment code can change only View properties, such as visibility,
     * through this reference.
     */
    @NonNull
    public final View viewDevider;

    /**
     * Arguments are stored in alphabetical field order, and the subclass has to cast and pass its
     * slots in exactly this order.
     */
    protected FragmentVerifyCodeBinding(Object _bindingComponent, View _root,
                                        int _localFieldCount
            , CustomBoldTextView btnContinue
            , EditText etEnterCode
            , RecyclerView recyclerviewRedemptionCodes
            , RecyclerView recyclerviewRedemptionVerifiedVoucher
            , CustomRegularTextView txtCodeVerified
            , CustomRegularTextView txtCodeVerify
            , CustomRegularTextView txtErrEnterCode
            , CustomRegularFontTextView txtMoreCode
            , View viewDevider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.etEnterCode = etEnterCode;
        this.recyclerviewRedemptionCodes = recyclerviewRedemptionCodes;
        this.recyclerviewRedemptionVerifiedVoucher = recyclerviewRedemptionVerifiedVoucher;
        this.txtCodeVerified = txtCodeVerified;
        this.txtCodeVerify = txtCodeVerify;
        this.txtErrEnterCode = txtErrEnterCode;
        this.txtMoreCode = txtMoreCode;
        this.viewDevider = viewDevider;
    }

    /**
     * When attachToRoot is true the inflated layout is added to root, and root otherwise only
     * supplies the layout parameters.
     */
    @NonNull
    public static FragmentVerifyCodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVerifyCodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentVerifyCodeBinding>inflateInternal(inflater, R.layout.fragment_verify_code, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so parent-derived layout parameters are not applied to the root
     * view.
     */
    @NonNull
    public static FragmentVerifyCodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVerifyCodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentVerifyCodeBinding>inflateInternal(inflater, R.layout.fragment_verify_code, null, false, component);
    }

    /**
     * The view passed in must be the root of fragment_verify_code, because the binding looked up
     * for it is cast to this type.
     */
    @NonNull
    public static FragmentVerifyCodeBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVerifyCodeBinding bind(@androidx.annotation.NonNull View view, @Nullable Object component) {
        return (FragmentVerifyCodeBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_verify_code);
    }
}
