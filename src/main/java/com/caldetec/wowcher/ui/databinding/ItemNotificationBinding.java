package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

/**
 * Base class for view ItemNotificationBinding
 */
public abstract class ItemNotificationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final LinearLayout lnFV;
    @NonNull
    public final RelativeLayout notificationItemRow;
    @NonNull
    public final LinearLayout rowBG;
    @NonNull
    public final CustomSemiBoldTextView txtClear;
    @NonNull
    public final CustomRegularTextView txtDescription;
    @NonNull
    public final CustomRegularTextView txtTime;
    @NonNull
    public final CustomRegularTextView txtTitle;

    /**
     * Instantiates a new Item notification binding.
     *
     * @param _bindingComponent the bindingComponent
     * @param _root             the root
     * @param _localFieldCount  the localFieldCount
     * @param ivImage           the ivImage
     * @param lnFV              the lnFV
     * @param notificationItemRow             the notificationItemRow
     * @param rowBG                           the rowBG
     * @param txtClear                        the txtClear
     * @param txtDescription                  the txtDescription
     * @param txtTime                         the txtTime
     * @param txtTitle                        the txtTitle
     */
    protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivImage, LinearLayout lnFV, RelativeLayout notificationItemRow, LinearLayout rowBG
            , CustomSemiBoldTextView txtClear, CustomRegularTextView txtDescription
            , CustomRegularTextView txtTime, CustomRegularTextView txtTitle) {
        // The fields are final and assigned only here, so each view reference stays fixed for the
        // life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.lnFV = lnFV;
        this.notificationItemRow = notificationItemRow;
        this.rowBG = rowBG;
        this.txtClear = txtClear;
        this.txtDescription = txtDescription;
        this.txtTime = txtTime;
        this.txtTitle = txtTitle;
    }

    /**
     * Inflates item_notification with the default binding component. When attachToRoot is true the
     * row is added to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ItemNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate item notification binding.
     *
     * @param inflater  the inflater
     * @param root      the root
     * @param attachToRoot the attachToRoot
     * @param component the bindingComponent
     * @return the item binding
     */
    @NonNull
    @Deprecated
    public static ItemNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the layout id ties the inflated view to this binding type.
        return (ItemNotificationBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the caller must attach the returned root. Layout attributes on
     * the row's root that need a parent's layout params are not applied.
     */
    @NonNull
    public static ItemNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate item notification binding.
     *
     * @param inflater  the inflater
     * @param component the bindingComponent
     * @return the item binding
     */
    @NonNull
    @Deprecated
    public static ItemNotificationBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attachToRoot mean nothing is added to any view group here.
        return (ItemNotificationBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_notification, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_notification layout. This overload uses the
     * default component.
     */
    public static ItemNotificationBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind item binding.
     *
     * @param view      the view
     * @param component the bindingComponent
     * @return the item binding
     */
    @Deprecated
    public static ItemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemNotificationBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.item_notification);
    }

}
