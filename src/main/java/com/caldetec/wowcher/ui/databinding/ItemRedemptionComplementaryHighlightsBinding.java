/*
 * Typed access to the two text views of the item_redemption_complementary_highlights layout: a
 * bullet and the highlight text. The static inflate and bind methods go through ViewDataBinding,
 * which picks the concrete subclass for the layout id. That subclass calls the protected
 * constructor with the views it found, and the constructor only stores them.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class ItemRedemptionComplementaryHighlightsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBullet;

  @NonNull
  public final CustomRegularTextView tvHighlights;

  /**
   * tvBullet and tvHighlights must arrive in this order; the Impl passes slot 1 and then slot 2 to
   * match.
   */
  protected ItemRedemptionComplementaryHighlightsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvBullet, CustomRegularTextView tvHighlights) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBullet = tvBullet;
    this.tvHighlights = tvHighlights;
  }

  /**
   * With a non-null root and attachToRoot false, layout parameters come from root but the view is
   * not added to it.
   */
  @NonNull
  public static ItemRedemptionComplementaryHighlightsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRedemptionComplementaryHighlightsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast holds only while R.layout.item_redemption_complementary_highlights resolves to this
    // binding type.
    return ViewDataBinding.<ItemRedemptionComplementaryHighlightsBinding>inflateInternal(inflater, R.layout.item_redemption_complementary_highlights, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRedemptionComplementaryHighlightsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null root: the view comes back detached, without layout parameters from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRedemptionComplementaryHighlightsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRedemptionComplementaryHighlightsBinding>inflateInternal(inflater, R.layout.item_redemption_complementary_highlights, null, false, component);
  }

  /**
   * Works on the root view of this layout, since the lookup goes by the layout id.
   */
  public static ItemRedemptionComplementaryHighlightsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRedemptionComplementaryHighlightsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRedemptionComplementaryHighlightsBinding)bind(component, view, R.layout.item_redemption_complementary_highlights);
  }
}
