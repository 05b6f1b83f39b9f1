/*
 * Exposes fifty views of the bottom_nav_layout resource as final, typed fields. These include a
 * drawer, a sliding tab strip, several icon and label pairs with their containers, two count text
 * views, plain buttons and a set of translucent overlay layouts. Static inflate methods create a
 * new tree from the layout, and bind methods wrap an existing one. Overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated overloads, which call into
 * ViewDataBinding. A concrete subclass finds each view and passes it to the protected constructor,
 * which only stores it.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.TrustPilotReviewView;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.slidingtabs.PagerSlidingTabStrip;

/**
 * Constructor parameters follow ASCII order of the field names. Uppercase sorts first, so
 * DrawerLayout comes before bottomNavLayout and whatsAppIconFloating before whatsappicon, and
 * every caller must pass the views in exactly this order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public abstract class BottomNavLayoutBinding extends ViewDataBinding {
  // This field has the same simple name as its type. In an expression inside this class or a
  // subclass, DrawerLayout therefore means this field rather than the class, so static members of
  // the class need the fully qualified name.
  @NonNull
  public final DrawerLayout DrawerLayout;

  @NonNull
  public final LinearLayout bottomNavLayout;

  @NonNull
  public final Button buttonChange;

  // buttonLayout sorts among the buttons but is a RelativeLayout, so Button methods cannot be
  // called on it without a cast that would fail.
  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final Button buttonNo;

  @NonNull
  public final Button buttonOK;

  @NonNull
  public final Button buttonYes;

  @NonNull
  public final LinearLayout cartLayout;

  @NonNull
  public final LinearLayout categoriesLayout;

  // categoryTimerLayout is typed as plain View, as are toolBar and whiteOverlay, so only View
  // methods are available on them without a cast.
  @NonNull
  public final View categoryTimerLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout floatingButtonText;

  @NonNull
  public final LinearLayout frameContainer;

  @NonNull
  public final LinearLayout homeLayout;

  // imgSlideLeft and imgSlideRight are typed LinearLayout, not ImageView, so image methods do not
  // apply to them.
  @NonNull
  public final LinearLayout imgSlideLeft;

  @NonNull
  public final LinearLayout imgSlideRight;

  // Six image views run from ivCart to ivTtd. Five have a matching container and label field, such
  // as cartLayout and txtCart, while ivTtd has neither in this class.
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
  public final ImageView ivTtd;

  @NonNull
  public final RelativeLayout layoutTab;

  @NonNull
  public final CustomBoldTextView locationText;

  @NonNull
  public final RelativeLayout logoutButtonLayout;

  @NonNull
  public final CustomRegularTextView logoutText;

  @NonNull
  public final RelativeLayout logoutTranslucentLayout;

  @NonNull
  public final LinearLayout meLayout;

  @NonNull
  public final LinearLayout notificationsLayout;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final RelativeLayout searchTranslucentViewLyt;

  @NonNull
  public final RelativeLayout suggestionTranslucentViewLyt;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  @NonNull
  public final View toolBar;

  @NonNull
  public final ImageView translucentLocationIcon;

  @NonNull
  public final RelativeLayout translucentLocationLayout;

  @NonNull
  public final ImageView translucentLogoutIcon;

  @NonNull
  public final TrustPilotReviewView trustPilotReviewLayout;

  @NonNull
  public final CustomRegularTextView txtCart;

  // The two count views, txtCartCount and txtNotificationCount, are separate from the label views
  // txtCart and txtNotifications. Setting a count does not change the label.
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

  @NonNull
  public final RelativeLayout whatsAppIconFloating;

  @NonNull
  public final ImageView whatsappicon;

  @NonNull
  public final LinearLayout whatsappiconLyt;

  @NonNull
  public final View whiteOverlay;

  @NonNull
  public final CustomRegularTextView yourLocationText;

  // Each argument is stored unchanged in the final field of the same name, and _localFieldCount
  // goes to ViewDataBinding untouched.
  protected BottomNavLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout DrawerLayout, LinearLayout bottomNavLayout, Button buttonChange,
      RelativeLayout buttonLayout, Button buttonNo, Button buttonOK, Button buttonYes,
      LinearLayout cartLayout, LinearLayout categoriesLayout, View categoryTimerLayout,
      FrameLayout container, LinearLayout floatingButtonText, LinearLayout frameContainer,
      LinearLayout homeLayout, LinearLayout imgSlideLeft, LinearLayout imgSlideRight,
      ImageView ivCart, ImageView ivCategories, ImageView ivHome, ImageView ivMe,
      ImageView ivNotifications, ImageView ivTtd, RelativeLayout layoutTab,
      CustomBoldTextView locationText, RelativeLayout logoutButtonLayout,
      CustomRegularTextView logoutText, RelativeLayout logoutTranslucentLayout,
      LinearLayout meLayout, LinearLayout notificationsLayout, FrameLayout rootContainer,
      RelativeLayout searchTranslucentViewLyt, RelativeLayout suggestionTranslucentViewLyt,
      PagerSlidingTabStrip tabs, View toolBar, ImageView translucentLocationIcon,
      RelativeLayout translucentLocationLayout, ImageView translucentLogoutIcon,
      TrustPilotReviewView trustPilotReviewLayout, CustomRegularTextView txtCart,
      CustomRegularTextView txtCartCount, CustomRegularTextView txtCategories,
      CustomRegularTextView txtHome, CustomRegularTextView txtMe,
      CustomRegularTextView txtNotificationCount, CustomRegularTextView txtNotifications,
      RelativeLayout whatsAppIconFloating, ImageView whatsappicon, LinearLayout whatsappiconLyt,
      View whiteOverlay, CustomRegularTextView yourLocationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.DrawerLayout = DrawerLayout;
    this.bottomNavLayout = bottomNavLayout;
    this.buttonChange = buttonChange;
    this.buttonLayout = buttonLayout;
    this.buttonNo = buttonNo;
    this.buttonOK = buttonOK;
    this.buttonYes = buttonYes;
    this.cartLayout = cartLayout;
    this.categoriesLayout = categoriesLayout;
    this.categoryTimerLayout = categoryTimerLayout;
    this.container = container;
    this.floatingButtonText = floatingButtonText;
    this.frameContainer = frameContainer;
    this.homeLayout = homeLayout;
    this.imgSlideLeft = imgSlideLeft;
    this.imgSlideRight = imgSlideRight;
    this.ivCart = ivCart;
    this.ivCategories = ivCategories;
    this.ivHome = ivHome;
    this.ivMe = ivMe;
    this.ivNotifications = ivNotifications;
    this.ivTtd = ivTtd;
    this.layoutTab = layoutTab;
    this.locationText = locationText;
    this.logoutButtonLayout = logoutButtonLayout;
    this.logoutText = logoutText;
    this.logoutTranslucentLayout = logoutTranslucentLayout;
    this.meLayout = meLayout;
    this.notificationsLayout = notificationsLayout;
    this.rootContainer = rootContainer;
    this.searchTranslucentViewLyt = searchTranslucentViewLyt;
    this.suggestionTranslucentViewLyt = suggestionTranslucentViewLyt;
    this.tabs = tabs;
    this.toolBar = toolBar;
    this.translucentLocationIcon = translucentLocationIcon;
    this.translucentLocationLayout = translucentLocationLayout;
    this.translucentLogoutIcon = translucentLogoutIcon;
    this.trustPilotReviewLayout = trustPilotReviewLayout;
    this.txtCart = txtCart;
    this.txtCartCount = txtCartCount;
    this.txtCategories = txtCategories;
    this.txtHome = txtHome;
    this.txtMe = txtMe;
    this.txtNotificationCount = txtNotificationCount;
    this.txtNotifications = txtNotifications;
    this.whatsAppIconFloating = whatsAppIconFloating;
    this.whatsappicon = whatsappicon;
    this.whatsappiconLyt = whatsappiconLyt;
    this.whiteOverlay = whiteOverlay;
    this.yourLocationText = yourLocationText;
  }

  // When attachToRoot is false, root only supplies layout parameters and the caller adds the
  // returned root view itself.
  @NonNull
  public static BottomNavLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. In most cases, you'll want to call
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static BottomNavLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates bottom_nav_layout and returns the binding created for it. The
    // component argument may be null.
    return ViewDataBinding.<BottomNavLayoutBinding>inflateInternal(inflater, R.layout.bottom_nav_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BottomNavLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container and
    // the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. In most cases, you'll want to call
   * {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static BottomNavLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomNavLayoutBinding>inflateInternal(inflater, R.layout.bottom_nav_layout, null, false, component);
  }

  public static BottomNavLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. In most cases, you'll want to call
   * {@link #bind(View)}.
   */
  @Deprecated
  public static BottomNavLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated bottom_nav_layout. The result of the generic bind
    // is cast to this type.
    return (BottomNavLayoutBinding)bind(component, view, R.layout.bottom_nav_layout);
  }
}
