/*
 * Implements the click-and-collect row by tracking pending work in a two-bit dirty mask and
 * copying ParcelShop values into views when executeBindings runs. setParcelShop and invalidateAll
 * each set a bit and request a rebind. executeBindings then takes and clears the mask under the
 * object's lock. It reads the description, postcode and first address line with null checks, and
 * passes them to the partner-name text view and to ClickandCollectAddressAdapter.setBulletAddress.
 * Only addressItem and deliveryPartnerName receive data; the other views are looked up only to
 * fill the base fields.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.adapter.ClickandCollectAddressAdapter;
import com.caldetec.wowcher.ui.redemptionflow.model.ParcelShop;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public class RowClickandcollectBindingImpl extends RowClickandcollectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views have ids but no expressions and take slots 3 to 6. Slots 0 to 2 hold the
        // root and the two bound text views, which mapBindings finds without this table.
        sViewsWithIds.put(R.id.number, 3);
        sViewsWithIds.put(R.id.miles_layout, 4);
        sViewsWithIds.put(R.id.miles_icon, 5);
        sViewsWithIds.put(R.id.miles, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public RowClickandcollectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root, the two bound text views and the four ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RowClickandcollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomRegularTextView) bindings[2]
                , (CustomBoldTextView) bindings[1]
                , (CustomRegularTextView) bindings[6]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[4]
                , (CustomBoldTextView) bindings[3]
        );
        // Clears the tags on the views that mapBindings found by tag.
        this.addressItem.setTag(null);
        this.deliveryPartnerName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // Schedules the first pass, so the views are filled even before any shop is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit and 0x1 marks a new shop. executeBindings tests both
            // with the mask 0x3, so either bit leads to the same full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id of the parcelShop variable
        if (1 == variableId) {
            // A non-ParcelShop value for id 1 fails at this cast. Any other id leaves variableSet
            // false, which tells the caller the variable does not belong to this layout.
            setParcelShop((ParcelShop) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setParcelShop(@Nullable ParcelShop ParcelShop) {
        // The field is written before the dirty bit is set, so a pass that sees bit 0x1 reads the
        // new shop.
        this.mParcelShop = ParcelShop;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for parcelShop.
        notifyPropertyChanged(1);
        // Only schedules executeBindings; the views change later, not inside this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so no change ever
        // triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock. A setParcelShop that arrives during the
        // pass then sets a fresh bit and queues another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String parcelShopAddressAddressLine1 = null;
        java.lang.String parcelShopPostcode = null;
        java.lang.String parcelShopDescription = null;
        com.caldetec.wowcher.ui.redemptionflow.model.ParcelShop.Address parcelShopAddress = null;
        com.caldetec.wowcher.ui.redemptionflow.model.ParcelShop parcelShop = mParcelShop;

        // Both dirty bits fall inside 0x3, so either one forces every value to be reread. For
        // example, with flags 0x2, 0x2 & 0x3 = 0x2, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null shop all three strings stay null, and those nulls are what the views
            // receive below.
            if (parcelShop != null) {
                // read parcelShop.description
                parcelShopDescription = parcelShop.getDescription();
                // read parcelShop.address
                parcelShopAddress = parcelShop.getAddress();
                // read parcelShop.postcode
                parcelShopPostcode = parcelShop.getPostcode();
            }


            // The address can be null even when the shop is not. addressLine1 then stays null
            // while the postcode is still passed on.
            if (parcelShopAddress != null) {
                // read parcelShop.address.addressLine1
                parcelShopAddressAddressLine1 = parcelShopAddress.getAddressLine1();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The first address line and the postcode go together to one call that fills
            // addressItem.
            ClickandCollectAddressAdapter.setBulletAddress(this.addressItem, parcelShopAddressAddressLine1, parcelShopPostcode);
            TextViewBindingAdapter.setText(this.deliveryPartnerName, parcelShopDescription);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
