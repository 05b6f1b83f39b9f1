/*
 * Concrete binding for trust_pilot_webview that finds its views once and then has nothing to bind.
 * mapBindings fills three slots: the root LinearLayout at 0, the WebView at 1 and the underline at
 * 2. The private constructor passes them to the parent with the underline first, matching the
 * parent's alphabetical parameter order. executeBindings only clears the dirty flag set by
 * invalidateAll during construction.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class TrustPilotWebviewBindingImpl extends TrustPilotWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root is not listed; it takes slot 0, giving the 3 slots requested below.
        sViewsWithIds.put(R.id.review_webview, 1);
        sViewsWithIds.put(R.id.review_underline, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a pending rebind. The initial -1 sets all bits until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public TrustPilotWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: root, WebView and underline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TrustPilotWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is reversed relative to the slots: slot 2 goes first as reviewUnderline, and
        // slot 1 goes second as reviewWebview.
        super(bindingComponent, root, 0,
                (View) bindings[2], (WebView) bindings[1]);
        // Kept privately because the parent exposes no field for the root.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout's tag on the root so that setRootTag can store this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        // With nothing bound, clearing the flag completes the pass and makes hasPendingBindings
        // false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing the value and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change is reported as not handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
