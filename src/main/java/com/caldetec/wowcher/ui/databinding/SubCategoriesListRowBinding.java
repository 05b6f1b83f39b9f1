/*
 * Typed view holder for the sub_categories_list_row layout, plus one bindable CategoryNavigation
 * value, subCategoryData, that the subclass writes into the row. Static inflate overloads create
 * the row from the resource, and bind overloads attach to an existing view. The variants without a
 * component pass DataBindingUtil.getDefaultComponent() on. The getter returns whatever was last
 * stored in mSubCategoryData. Setting it is left abstract so the concrete class can mark itself
 * dirty and schedule a rebind along with the store.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.model.CategoryNavigation;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

@SuppressWarnings("unchecked")
public abstract class SubCategoriesListRowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout categoriesViewAllLayout;
    @NonNull
    public final ConstraintLayout categoryRowLayout;
    @NonNull
    public final ImageView circleImageView;
    @NonNull
    public final CustomSemiBoldTextView tvTitleSubCategory;
    /**
     * Current row data. It is null until a value is set and is written only by the subclass
     * setter, so the getter returns null on a fresh binding.
     */
    @Bindable
    protected CategoryNavigation mSubCategoryData;

    /**
     * Receives the four views already located by the subclass. _localFieldCount is passed to
     * ViewDataBinding unchanged.
     */
    protected SubCategoriesListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          LinearLayout categoriesViewAllLayout, ConstraintLayout categoryRowLayout,
                                          ImageView circleImageView, CustomSemiBoldTextView tvTitleSubCategory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoriesViewAllLayout = categoriesViewAllLayout;
        this.categoryRowLayout = categoryRowLayout;
        this.circleImageView = circleImageView;
        this.tvTitleSubCategory = tvTitleSubCategory;
    }

    /**
     * Inflates with the default component. root supplies layout params, and attachToRoot decides
     * whether the row is added to root.
     */
    @NonNull
    public static SubCategoriesListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SubCategoriesListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot, @Nullable Object component) {
        // The cast depends on the library returning the binding registered for
        // R.layout.sub_categories_list_row.
        return (SubCategoriesListRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sub_categories_list_row, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, for callers that attach the row view themselves.
     */
    @NonNull
    public static SubCategoriesListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SubCategoriesListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parentless inflate with a caller-chosen component: root is null and attachToRoot is
        // false.
        return (SubCategoriesListRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sub_categories_list_row, null, false, component);
    }

    /**
     * Binds to an already inflated row view, which must come from sub_categories_list_row.
     */
    public static SubCategoriesListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubCategoriesListRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding's bind with the layout id so that the matching concrete
        // binding is built.
        return (SubCategoriesListRowBinding) bind(component, view, R.layout.sub_categories_list_row);
    }

    /**
     * Returns the stored value only. The views are unaffected until the next executeBindings.
     */
    public CategoryNavigation getSubCategoryData() {
        return mSubCategoryData;
    }

    /**
     * Implementations must store the value and schedule a rebind, because the text shown in the
     * row comes only from executeBindings.
     */
    public abstract void setSubCategoryData(CategoryNavigation subCategoryData);
}
