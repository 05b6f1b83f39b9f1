/*
 * Wraps the dialog_logout layout: its six views are exposed as final fields, and static methods
 * produce an instance either by inflating R.layout.dialog_logout or by binding a view tree that
 * already exists. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated twin, so every path ends
 * in one ViewDataBinding call with the same layout id. DialogLogoutBindingImpl supplies the view
 * references through the protected constructor.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public abstract class DialogLogoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout logoutButtonLayout;

    @NonNull
    public final Button logoutButtonNo;

    @NonNull
    public final Button logoutButtonYes;

    @NonNull
    public final TextView logoutText;

    @NonNull
    public final RelativeLayout logoutTranslucentLayout;

    @NonNull
    public final ImageView translucentLogoutIcon;

    /**
     * Stores the views the subclass has already located; _localFieldCount tells ViewDataBinding
     * how many observable fields to track, and DialogLogoutBindingImpl passes 0.
     */
    protected DialogLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout logoutButtonLayout, Button logoutButtonNo, Button logoutButtonYes,
        TextView logoutText, RelativeLayout logoutTranslucentLayout,
        ImageView translucentLogoutIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoutButtonLayout = logoutButtonLayout;
        this.logoutButtonNo = logoutButtonNo;
        this.logoutButtonYes = logoutButtonYes;
        this.logoutText = logoutText;
        this.logoutTranslucentLayout = logoutTranslucentLayout;
        this.translucentLogoutIcon = translucentLogoutIcon;
    }

    @NonNull
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters to the new tree and the
        // caller must add the returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogLogoutBinding>inflateInternal(inflater, R.layout.dialog_logout, root, attachToRoot, component);
    }

    @NonNull
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the inflated root stays detached and any layout attributes that
        // need a parent take effect only once it is added somewhere.
        return ViewDataBinding.<DialogLogoutBinding>inflateInternal(inflater, R.layout.dialog_logout, null, false, component);
    }

    public static DialogLogoutBinding bind(@NonNull View view) {
        // view is expected to be the root of a dialog_logout tree; the cast in the two-argument
        // overload depends on that.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogLogoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogLogoutBinding)bind(component, view, R.layout.dialog_logout);
    }
}
