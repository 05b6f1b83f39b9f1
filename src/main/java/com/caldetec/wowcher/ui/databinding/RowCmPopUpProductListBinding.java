/*
 * Gives typed access to the thirteen views of the row_cm_pop_up_product_list layout, which
 * declares no binding variables. A caller creates an instance through an inflate overload, or
 * wraps an existing view with bind, and then fills the views directly. The views are nights, was,
 * save and now titles with their values, a quantity title and spinner with their container, a
 * dialog title, and the root LinearLayout. Every field is final and set once by the constructor
 * from views the concrete subclass has located.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.ObliqueStrikeTextView;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

/**
 * No variables or setters are declared, so all content reaches the row through the public view
 * fields.
 */
public abstract class RowCmPopUpProductListBinding extends ViewDataBinding {
    @NonNull
    public final CustomBoldTextView cmNights;
    @NonNull
    public final CustomRegularTextView cmNightsValue;
    @NonNull
    public final CustomBoldTextView cmNowTitle;
    @NonNull
    public final CustomSemiBoldTextView cmNowValue;
    @NonNull
    public final CustomBoldTextView cmSaveTitle;
    @NonNull
    public final CustomSemiBoldTextView cmSaveValue;
    @NonNull
    public final CustomBoldTextView cmWasTitle;
    /**
     * This value is an ObliqueStrikeTextView; the other value fields are CustomSemiBoldTextView or
     * CustomRegularTextView.
     */
    @NonNull
    public final ObliqueStrikeTextView cmWasValue;
    @NonNull
    public final CustomBoldTextView dialogCmQtyTitle;
    @NonNull
    public final CustomBoldTextView dialogCmTitle;
    @NonNull
    public final LinearLayout quantityLayout;
    @NonNull
    public final Spinner quantitySpinner;
    /**
     * This is the layout's root view, slot 0 of the binding array.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The view parameters follow field-name order, not layout order, so a subclass must pass each
     * view in its matching position.
     */
    protected RowCmPopUpProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           CustomBoldTextView cmNights, CustomRegularTextView cmNightsValue, CustomBoldTextView cmNowTitle,
                                           CustomSemiBoldTextView cmNowValue, CustomBoldTextView cmSaveTitle, CustomSemiBoldTextView cmSaveValue,
                                           CustomBoldTextView cmWasTitle, ObliqueStrikeTextView cmWasValue, CustomBoldTextView dialogCmQtyTitle,
                                           CustomBoldTextView dialogCmTitle, LinearLayout quantityLayout, Spinner quantitySpinner,
                                           LinearLayout rootLayout) {
        // _localFieldCount is passed straight through to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.cmNights = cmNights;
        this.cmNightsValue = cmNightsValue;
        this.cmNowTitle = cmNowTitle;
        this.cmNowValue = cmNowValue;
        this.cmSaveTitle = cmSaveTitle;
        this.cmSaveValue = cmSaveValue;
        this.cmWasTitle = cmWasTitle;
        this.cmWasValue = cmWasValue;
        this.dialogCmQtyTitle = dialogCmQtyTitle;
        this.dialogCmTitle = dialogCmTitle;
        this.quantityLayout = quantityLayout;
        this.quantitySpinner = quantitySpinner;
        this.rootLayout = rootLayout;
    }

    /**
     * Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
     * parameters for the inflated row.
     */
    @NonNull
    public static RowCmPopUpProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowCmPopUpProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.row_cm_pop_up_product_list and returns the binding that
        // ViewDataBinding holds for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.row_cm_pop_up_product_list, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, as for a dialog body that is placed into a container later.
     */
    @NonNull
    public static RowCmPopUpProductListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowCmPopUpProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.row_cm_pop_up_product_list, null, false, component);
    }

    /**
     * The view must come from row_cm_pop_up_product_list, because the result is cast to this
     * binding type.
     */
    public static RowCmPopUpProductListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component argument is handed to ViewDataBinding.bind together with the layout id.
     */
    @Deprecated
    public static RowCmPopUpProductListBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowCmPopUpProductListBinding) ViewDataBinding.bind(component, view, R.layout.row_cm_pop_up_product_list);
    }
}
