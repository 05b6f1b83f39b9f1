/*
 * Gives typed access to the two views of the trust_pilot_webview layout: a WebView and an
 * underline View, held in final fields set once by the constructor. The static inflate overloads
 * create the views from the resource, and the bind overloads wrap an existing view. The variants
 * without a component pass DataBindingUtil.getDefaultComponent() to the ones that take one. The
 * class carries no bindable data, so the content of reviewWebview is set by whoever holds the
 * binding.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

@SuppressWarnings("unchecked")
public abstract class TrustPilotWebviewBinding extends ViewDataBinding {
    @NonNull
    public final View reviewUnderline;
    @NonNull
    public final WebView reviewWebview;

    /**
     * Receives the two views already located by the subclass. _localFieldCount is passed to
     * ViewDataBinding unchanged.
     */
    protected TrustPilotWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       View reviewUnderline, WebView reviewWebview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reviewUnderline = reviewUnderline;
        this.reviewWebview = reviewWebview;
    }

    /**
     * Inflates with the default component. Inflating creates the WebView, so this must run on a
     * thread that may create views.
     */
    @NonNull
    public static TrustPilotWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrustPilotWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {
        // The cast depends on the library returning the binding registered for
        // R.layout.trust_pilot_webview.
        return (TrustPilotWebviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trust_pilot_webview, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller attaches the root itself.
     */
    @NonNull
    public static TrustPilotWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrustPilotWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parentless inflate with a caller-chosen component: root is null and attachToRoot is
        // false.
        return (TrustPilotWebviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trust_pilot_webview, null, false, component);
    }

    /**
     * Wraps a view already inflated from trust_pilot_webview.
     */
    public static TrustPilotWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrustPilotWebviewBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding's bind with the layout id so that the matching concrete
        // binding is built.
        return (TrustPilotWebviewBinding) bind(component, view, R.layout.trust_pilot_webview);
    }
}
