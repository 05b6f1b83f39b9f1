/*
 * Exposes the views of the notification fragment layout as typed public fields, and offers static
 * factories that inflate R.layout.fragment_notification or bind to a view already inflated from
 * it. Three of the fields are bindings of included layouts rather than views. The factories
 * without a component use DataBindingUtil.getDefaultComponent() and otherwise go through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The protected constructor only stores
 * what a concrete subclass supplies.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

public abstract class FragmentNotificationBinding extends ViewDataBinding {
  /**
   * Binding of an included layout, not a View; use getRoot() for the included view. In the mapped
   * layout it shares one container with pushPrimer and pushPrimerOld.
   */
  @NonNull
  public final XmasPushPrimerLayoutBinding bfPushPrimer;

  @NonNull
  public final LinearLayout noNotificationLayout;

  /**
   * Binding of the included notification-page layout; its views are reached through its own
   * fields.
   */
  @NonNull
  public final PushPrimerLayoutNotificationPageBinding pushPrimer;

  /**
   * Binding of a further included layout placed in the same container as the other two included
   * bindings.
   */
  @NonNull
  public final PushPrimerLayoutOldBinding pushPrimerOld;

  /**
   * The list view itself. Its adapter and layout manager are not set in this class and must be
   * supplied by the code that uses the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout registrationLayout;

  /**
   * Only exposes the refresh container; any refresh listener has to be attached by the code that
   * uses the binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final CustomBoldTextView txtBackHome;

  @NonNull
  public final CustomSemiBoldTextView txtClearAll;

  @NonNull
  public final CustomBoldTextView txtLogin;

  /**
   * The concrete subclass passes a local field count of three, one observed slot for each included
   * binding. The constructor argument order differs from the order of those slots, so each value
   * must be matched by name, not position.
   */
  protected FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XmasPushPrimerLayoutBinding bfPushPrimer, LinearLayout noNotificationLayout,
      PushPrimerLayoutNotificationPageBinding pushPrimer, PushPrimerLayoutOldBinding pushPrimerOld,
      RecyclerView recyclerView, LinearLayout registrationLayout, SwipeRefreshLayout swipeContainer,
      CustomBoldTextView txtBackHome, CustomSemiBoldTextView txtClearAll,
      CustomBoldTextView txtLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bfPushPrimer = bfPushPrimer;
    this.noNotificationLayout = noNotificationLayout;
    this.pushPrimer = pushPrimer;
    this.pushPrimerOld = pushPrimerOld;
    this.recyclerView = recyclerView;
    this.registrationLayout = registrationLayout;
    this.swipeContainer = swipeContainer;
    this.txtBackHome = txtBackHome;
    this.txtClearAll = txtClearAll;
    this.txtLogin = txtLogin;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller attaches the
   * returned root view.
   */
  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_notification, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the layout id to fragment_notification, so the result always has the fields above.
    return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied and the caller must attach
   * getRoot().
   */
  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_notification, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, null, false, component);
  }

  /**
   * Wraps an already inflated fragment_notification view instead of creating a new tree.
   */
  public static FragmentNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this layout's
    // type.
    return (FragmentNotificationBinding)bind(component, view, R.layout.fragment_notification);
  }
}
