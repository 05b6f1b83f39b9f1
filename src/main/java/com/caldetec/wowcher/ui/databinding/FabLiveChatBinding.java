/*
 * Wraps the fab_live_chat layout, exposing its single ChatLauncher view as btnChat. Static inflate
 * methods create a tree from R.layout.fab_live_chat and bind wraps an existing one; overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads.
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
import com.caldetec.wowcher.util.ChatLauncher;

public abstract class FabLiveChatBinding extends ViewDataBinding {
    /**
     * Only a reference; nothing here configures the ChatLauncher or sets listeners on it.
     */
    @NonNull
    public final ChatLauncher btnChat;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    protected FabLiveChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ChatLauncher btnChat) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChat = btnChat;
    }

    @NonNull
    public static FabLiveChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and the caller adds the
        // returned view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FabLiveChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FabLiveChatBinding>inflateInternal(inflater, R.layout.fab_live_chat, root, attachToRoot, component);
    }

    @NonNull
    public static FabLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root stays detached until added.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FabLiveChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FabLiveChatBinding>inflateInternal(inflater, R.layout.fab_live_chat, null, false, component);
    }

    public static FabLiveChatBinding bind(@NonNull View view) {
        // view is expected to be the root of a fab_live_chat tree, since the two-argument overload
        // casts the result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FabLiveChatBinding bind(@NonNull View view, @Nullable Object component) {
        return (FabLiveChatBinding)bind(component, view, R.layout.fab_live_chat);
    }
}
