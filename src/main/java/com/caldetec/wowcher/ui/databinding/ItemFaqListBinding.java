/*
 * Holds typed references to the four views of item_faq_list, set once by the constructor: a
 * question text, an icon, an answer WebView and a divider view. An instance comes from inflate,
 * which hands the layout id to ViewDataBinding.inflateInternal, or from bind on a view already
 * inflated from that layout, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomFontBoldTextView;

public abstract class ItemFaqListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dropdownIcon;

  @NonNull
  public final CustomFontBoldTextView txtQuestion;

  @NonNull
  public final View viewDevider;

  /**
   * A WebView that loads nothing on its own; the caller supplies its content.
   */
  @NonNull
  public final WebView webviewAnser;

  /**
   * Arguments are stored by position, so a subclass must pass them in this order.
   */
  protected ItemFaqListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dropdownIcon, CustomFontBoldTextView txtQuestion, View viewDevider,
      WebView webviewAnser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropdownIcon = dropdownIcon;
    this.txtQuestion = txtQuestion;
    this.viewDevider = viewDevider;
    this.webviewAnser = webviewAnser;
  }

  @NonNull
  public static ItemFaqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when given, supplies layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFaqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFaqListBinding>inflateInternal(inflater, R.layout.item_faq_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFaqListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFaqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFaqListBinding>inflateInternal(inflater, R.layout.item_faq_list, null, false, component);
  }

  /**
   * The view must come from item_faq_list, the layout id used by the overload below.
   */
  public static ItemFaqListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFaqListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFaqListBinding)bind(component, view, R.layout.item_faq_list);
  }
}
