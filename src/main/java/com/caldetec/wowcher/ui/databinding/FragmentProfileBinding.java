/*
 * Exposes the views of the profile fragment layout as typed public fields, and offers static
 * factories that inflate R.layout.fragment_profile or bind to a view already inflated from it.
 * Most fields are LinearLayout sections of the screen, with a few text views and one image view.
 * The overloads without a component use DataBindingUtil.getDefaultComponent(), and all of them end
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind. The protected constructor only
 * stores the views a concrete subclass supplies, so each field is set once.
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
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularFontTextView;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  /**
   * Each LinearLayout field is a section container. Its children have no fields here, so any click
   * handling or visibility change has to be applied to the container itself.
   */
  @NonNull
  public final LinearLayout claimCreditLayout;

  @NonNull
  public final LinearLayout logoutLayout;

  @NonNull
  public final LinearLayout myDetailsLayout;

  /**
   * The only ImageView in this binding. The drawable it shows is not set by this class.
   */
  @NonNull
  public final ImageView mySubcriptionIcon;

  @NonNull
  public final LinearLayout mySubscriptionsLayout;

  @NonNull
  public final LinearLayout myWowchersLayout;

  @NonNull
  public final LinearLayout needHelpLayout;

  /**
   * Typed as a bold text view, so whatever stands in for a profile image here is text and is set
   * with setText.
   */
  @NonNull
  public final CustomBoldTextView profileImageText;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final LinearLayout rafLayout;

  /**
   * Only the container and the text view txtLogin are exposed for this section; any other views
   * inside it are not.
   */
  @NonNull
  public final LinearLayout registrationLayout;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final LinearLayout subscribeLayout;

  /**
   * Text views for the user's email and name. Both start with whatever the layout sets and are
   * filled in by the code that uses the binding.
   */
  @NonNull
  public final CustomRegularFontTextView txtEmail;

  @NonNull
  public final CustomBoldTextView txtLogin;

  @NonNull
  public final CustomRegularFontTextView txtName;

  @NonNull
  public final LinearLayout walletLayout;

  @NonNull
  public final LinearLayout wishlistLayout;

  /**
   * The arguments are stored in declaration order. Because the views are passed positionally and
   * many share the type LinearLayout, swapping two of them would still compile while wiring the
   * wrong sections.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout claimCreditLayout, LinearLayout logoutLayout, LinearLayout myDetailsLayout,
      ImageView mySubcriptionIcon, LinearLayout mySubscriptionsLayout,
      LinearLayout myWowchersLayout, LinearLayout needHelpLayout,
      CustomBoldTextView profileImageText, LinearLayout profileLayout, LinearLayout rafLayout,
      LinearLayout registrationLayout, LinearLayout settingsLayout, LinearLayout subscribeLayout,
      CustomRegularFontTextView txtEmail, CustomBoldTextView txtLogin,
      CustomRegularFontTextView txtName, LinearLayout walletLayout, LinearLayout wishlistLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.claimCreditLayout = claimCreditLayout;
    this.logoutLayout = logoutLayout;
    this.myDetailsLayout = myDetailsLayout;
    this.mySubcriptionIcon = mySubcriptionIcon;
    this.mySubscriptionsLayout = mySubscriptionsLayout;
    this.myWowchersLayout = myWowchersLayout;
    this.needHelpLayout = needHelpLayout;
    this.profileImageText = profileImageText;
    this.profileLayout = profileLayout;
    this.rafLayout = rafLayout;
    this.registrationLayout = registrationLayout;
    this.settingsLayout = settingsLayout;
    this.subscribeLayout = subscribeLayout;
    this.txtEmail = txtEmail;
    this.txtLogin = txtLogin;
    this.txtName = txtName;
    this.walletLayout = walletLayout;
    this.wishlistLayout = wishlistLayout;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_profile, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the layout id to fragment_profile, so the returned object always carries the fields
    // above.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller attaches getRoot() and no parent layout parameters apply.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_profile, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  /**
   * Wraps an already inflated fragment_profile view rather than inflating a new one.
   */
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this layout's
    // type.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
