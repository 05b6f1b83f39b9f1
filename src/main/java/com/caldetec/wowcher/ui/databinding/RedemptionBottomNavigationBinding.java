/*
 * Holds typed references to the views of the redemption_bottom_navigation layout, so callers reach
 * each tab container, icon and label through a field instead of a findViewById lookup. The inflate
 * overloads create the layout, and the bind overloads wrap a view that was already inflated from
 * it. Both routes go through ViewDataBinding, which builds the concrete subclass and passes the
 * located views to the protected constructor. Every view field is final and set once there, so the
 * references never change for the life of the binding.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class RedemptionBottomNavigationBinding extends ViewDataBinding {
  /**
   * Root container of the layout; the concrete subclass fills it from slot 0 of its mapped views,
   * the slot where mapBindings places the root view.
   */
  @NonNull
  public final LinearLayout bottomNavLayout;

  @NonNull
  public final LinearLayout cartLayout;

  @NonNull
  public final LinearLayout categoriesLayout;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivCategories;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMe;

  @NonNull
  public final ImageView ivNotifications;

  @NonNull
  public final LinearLayout meLayout;

  @NonNull
  public final LinearLayout notificationsLayout;

  @NonNull
  public final CustomRegularTextView txtCart;

  @NonNull
  public final CustomRegularTextView txtCartCount;

  @NonNull
  public final CustomRegularTextView txtCategories;

  @NonNull
  public final CustomRegularTextView txtHome;

  @NonNull
  public final CustomRegularTextView txtMe;

  @NonNull
  public final CustomRegularTextView txtNotificationCount;

  @NonNull
  public final CustomRegularTextView txtNotifications;

  /**
   * Views arrive in field-name order, not layout order, so a subclass must reorder its mapped
   * slots to match; swapping two arguments of the same type would silently attach a view to the
   * wrong field. _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected RedemptionBottomNavigationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomNavLayout, LinearLayout cartLayout,
      LinearLayout categoriesLayout, LinearLayout homeLayout, ImageView ivCart,
      ImageView ivCategories, ImageView ivHome, ImageView ivMe, ImageView ivNotifications,
      LinearLayout meLayout, LinearLayout notificationsLayout, CustomRegularTextView txtCart,
      CustomRegularTextView txtCartCount, CustomRegularTextView txtCategories,
      CustomRegularTextView txtHome, CustomRegularTextView txtMe,
      CustomRegularTextView txtNotificationCount, CustomRegularTextView txtNotifications) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavLayout = bottomNavLayout;
    this.cartLayout = cartLayout;
    this.categoriesLayout = categoriesLayout;
    this.homeLayout = homeLayout;
    this.ivCart = ivCart;
    this.ivCategories = ivCategories;
    this.ivHome = ivHome;
    this.ivMe = ivMe;
    this.ivNotifications = ivNotifications;
    this.meLayout = meLayout;
    this.notificationsLayout = notificationsLayout;
    this.txtCart = txtCart;
    this.txtCartCount = txtCartCount;
    this.txtCategories = txtCategories;
    this.txtHome = txtHome;
    this.txtMe = txtMe;
    this.txtNotificationCount = txtNotificationCount;
    this.txtNotifications = txtNotifications;
  }

  /**
   * Uses the default component from DataBindingUtil, which stays null unless one has been
   * registered.
   */
  @NonNull
  public static RedemptionBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RedemptionBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id; when attachToRoot is true the new view is added to
    // root, and a non-null root also supplies its layout params.
    return ViewDataBinding.<RedemptionBottomNavigationBinding>inflateInternal(inflater, R.layout.redemption_bottom_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static RedemptionBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent container at hand.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RedemptionBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached, and its layout_width
    // and layout_height are not applied until a caller adds it to a container.
    return ViewDataBinding.<RedemptionBottomNavigationBinding>inflateInternal(inflater, R.layout.redemption_bottom_navigation, null, false, component);
  }

  public static RedemptionBottomNavigationBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RedemptionBottomNavigationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id; the cast narrows the returned base
    // type to this class.
    return (RedemptionBottomNavigationBinding)bind(component, view, R.layout.redemption_bottom_navigation);
  }
}
