/*
 * Declares the typed view of R.layout.custom_lightbox_toast: a container, a message text view, and
 * a close target that is a LinearLayout despite its name. It also offers static factories.
 * Overloads taking a component call inflateInternal or bind with this layout id, and the shorter
 * ones add DataBindingUtil.getDefaultComponent().
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;

public abstract class CustomLightboxToastBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout ivClose ;
    @NonNull
    public final LinearLayout toastLayoutContainer ;
    @NonNull
    public final CustomBoldTextView toastMessage ;

    /**
     * _localFieldCount is the number of observed objects. CustomLightboxToastBindingImpl passes 0
     * because nothing is observed.
     */
    protected CustomLightboxToastBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout ivClose, LinearLayout toastLayoutContainer, CustomBoldTextView toastMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.toastLayoutContainer = toastLayoutContainer;
        this.toastMessage = toastMessage;
    }

    /**
     * attachToRoot decides, as with LayoutInflater, whether the inflated root is added to root.
     */
    @NonNull
    public static CustomLightboxToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustomLightboxToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CustomLightboxToastBinding>inflateInternal(inflater, R.layout.custom_lightbox_toast, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, via the overload at 433.
     */
    @NonNull
    public static CustomLightboxToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustomLightboxToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CustomLightboxToastBinding>inflateInternal(inflater, R.layout.custom_lightbox_toast, null, false, component);
    }
    /**
     * The view should be the root of an inflated custom_lightbox_toast layout. The result of the
     * inner bind is cast to this type.
     */
    public static CustomLightboxToastBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CustomLightboxToastBinding bind(@NonNull View view, @Nullable Object component) {
        return (CustomLightboxToastBinding)bind(component, view, R.layout.custom_lightbox_toast);
    }
}
