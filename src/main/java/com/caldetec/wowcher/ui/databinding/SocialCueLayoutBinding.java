/*
 * Gives typed access to the views of the social_cue_layout resource: eight final fields hold the
 * urgency and reassurance rows together with their images and texts, and the constructor assigns
 * them once. Callers get an instance in one of two ways: inflate a fresh copy of the layout
 * through a static inflate overload, or attach to an already inflated view with bind. The
 * overloads without a component argument forward to the matching ones that take one, passing
 * DataBindingUtil.getDefaultComponent(). The class is abstract and holds no bindable data, so the
 * object returned is the concrete binding the data binding library registers for the layout id.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomFontBoldTextView;

@SuppressWarnings("unchecked")
public abstract class SocialCueLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgUrgencyMessage;
    @NonNull
    public final RelativeLayout lytReassurance;
    @NonNull
    public final RelativeLayout lytUrgency;
    @NonNull
    public final ImageView reassuranceImage;
    @NonNull
    public final CustomBoldTextView reassuranceText;
    @NonNull
    public final LinearLayout socialCueLayout;
    @NonNull
    public final ImageView urgencyInformation;
    @NonNull
    public final CustomFontBoldTextView urgencyText;

    /**
     * Receives views that a subclass has already located, in alphabetical field order.
     * _localFieldCount goes straight to ViewDataBinding and sizes its table of observed fields.
     */
    protected SocialCueLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView imgUrgencyMessage, RelativeLayout lytReassurance, RelativeLayout lytUrgency,
                                     ImageView reassuranceImage, CustomBoldTextView reassuranceText, LinearLayout socialCueLayout,
                                     ImageView urgencyInformation, CustomFontBoldTextView urgencyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgUrgencyMessage = imgUrgencyMessage;
        this.lytReassurance = lytReassurance;
        this.lytUrgency = lytUrgency;
        this.reassuranceImage = reassuranceImage;
        this.reassuranceText = reassuranceText;
        this.socialCueLayout = socialCueLayout;
        this.urgencyInformation = urgencyInformation;
        this.urgencyText = urgencyText;
    }

    /**
     * Inflates with the default component. When root is given, it supplies layout params. The
     * inflated tree is added to root only if attachToRoot is true.
     */
    @NonNull
    public static SocialCueLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SocialCueLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable Object component) {
        // The cast depends on the library returning the binding registered for
        // R.layout.social_cue_layout. Any other type would fail here with a ClassCastException.
        return (SocialCueLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.social_cue_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so nothing is attached and no parent layout params are applied to
     * the root.
     */
    @NonNull
    public static SocialCueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SocialCueLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the parentless inflate, but with a caller-chosen component: root is null and
        // attachToRoot is false.
        return (SocialCueLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.social_cue_layout, null, false, component);
    }

    /**
     * Wraps a view already inflated from social_cue_layout instead of creating new views, so the
     * view must come from that layout.
     */
    public static SocialCueLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SocialCueLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding's bind, passing the layout id so that the library can pick
        // and build the matching binding for the view.
        return (SocialCueLayoutBinding) bind(component, view, R.layout.social_cue_layout);
    }
}
