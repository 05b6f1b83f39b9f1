/*
 * Typed access to the push_primer_layout_notification_page layout through six final view fields: a
 * close ImageView, a notifyBtn RelativeLayout, three CustomRegularFontTextView rows
 * pushPrimerText1 to pushPrimerText3 and a txtMaybelater CustomBoldTextView. The protected
 * constructor stores them once, and PushPrimerLayoutNotificationPageBindingImpl supplies them
 * after looking them up. Every inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.push_primer_layout_notification_page, every bind overload reaches the base bind, and
 * overloads without a component pass DataBindingUtil's default.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularFontTextView;

public abstract class PushPrimerLayoutNotificationPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout notifyBtn;

  @NonNull
  public final CustomRegularFontTextView pushPrimerText1;

  @NonNull
  public final CustomRegularFontTextView pushPrimerText2;

  @NonNull
  public final CustomRegularFontTextView pushPrimerText3;

  @NonNull
  public final CustomBoldTextView txtMaybelater;

  /**
   * The parameter order close, notifyBtn, the three texts, txtMaybelater matches bindings[1], [5],
   * [2], [3], [4], [6] in the subclass. The notify button sits at slot 5 but comes second here.
   */
  protected PushPrimerLayoutNotificationPageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView close, RelativeLayout notifyBtn, CustomRegularFontTextView pushPrimerText1, CustomRegularFontTextView pushPrimerText2, CustomRegularFontTextView pushPrimerText3, CustomBoldTextView txtMaybelater) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.notifyBtn = notifyBtn;
    this.pushPrimerText1 = pushPrimerText1;
    this.pushPrimerText2 = pushPrimerText2;
    this.pushPrimerText3 = pushPrimerText3;
    this.txtMaybelater = txtMaybelater;
  }

  @NonNull
  public static PushPrimerLayoutNotificationPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PushPrimerLayoutNotificationPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root only when attachToRoot is true; otherwise root just supplies layout
    // params for the new tree.
    return ViewDataBinding.<PushPrimerLayoutNotificationPageBinding>inflateInternal(inflater, R.layout.push_primer_layout_notification_page, root, attachToRoot, component);
  }

  @NonNull
  public static PushPrimerLayoutNotificationPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PushPrimerLayoutNotificationPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PushPrimerLayoutNotificationPageBinding>inflateInternal(inflater, R.layout.push_primer_layout_notification_page, null, false, component);
  }

  public static PushPrimerLayoutNotificationPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PushPrimerLayoutNotificationPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout, and the cast narrows the ViewDataBinding result.
    return (PushPrimerLayoutNotificationPageBinding)bind(component, view, R.layout.push_primer_layout_notification_page);
  }
}
