/*
 * Wraps the error_dialog layout, whose only named view, errorText, is exposed as a field. Static
 * inflate methods create a new tree from R.layout.error_dialog and bind wraps an existing one;
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and call
 * the deprecated overloads.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class ErrorDialogBinding extends ViewDataBinding {
    /**
     * Text is never set here, so callers must fill in the message.
     */
    @NonNull
    public final CustomRegularTextView errorText;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track;
     * ErrorDialogBindingImpl passes 0.
     */
    protected ErrorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomRegularTextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorText = errorText;
    }

    @NonNull
    public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and the caller adds the
        // returned view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ErrorDialogBinding>inflateInternal(inflater, R.layout.error_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached until a caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ErrorDialogBinding>inflateInternal(inflater, R.layout.error_dialog, null, false, component);
    }

    public static ErrorDialogBinding bind(@NonNull View view) {
        // view is expected to be the root of an error_dialog tree, because the two-argument
        // overload casts the result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ErrorDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (ErrorDialogBinding)bind(component, view, R.layout.error_dialog);
    }
}
