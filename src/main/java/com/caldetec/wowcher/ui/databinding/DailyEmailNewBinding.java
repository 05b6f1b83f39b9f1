/*
 * Declares the binding type for the daily_email_new layout: forty final view references, one per
 * id-bearing view, that callers use instead of looking views up by id. A subclass gathers the
 * views and hands them up through the protected constructor, which stores each one in the field of
 * the same name. The static inflate methods inflate R.layout.daily_email_new through
 * ViewDataBinding.inflateInternal, and the bind methods wrap a view already inflated from that
 * layout. The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the binding
 * component, so callers normally use those.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.GoogleSignInView;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.TrustPilotReviewView;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularEditText;
import com.caldetec.wowcher.util.CustomRegularFontTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;
import com.facebook.login.widget.LoginButton;

public abstract class DailyEmailNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final Button btnSubscriptionQuestion;

  @NonNull
  public final CustomRegularEditText edtxtDailyemailEmail;

  @NonNull
  public final RelativeLayout emailAddressLayout;

  @NonNull
  public final ImageView envIcon;

  @NonNull
  public final ImageView fbImage;

  @NonNull
  public final RelativeLayout fbLayout;

  @NonNull
  public final RelativeLayout fbSignUpLayout;

  @NonNull
  public final LinearLayout googleFbSigninLayout;

  @NonNull
  public final RelativeLayout googleSignInRellayout;

  @NonNull
  public final GoogleSignInView googleSigninView;

  @NonNull
  public final ImageView halfLogoImage;

  @NonNull
  public final RelativeLayout horizontalViewLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout lnrlytDailyemailForm;

  @NonNull
  public final CustomRegularTextView locationHeader;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final CustomRegularTextView locationText;

  /**
   * Typed as the Facebook SDK LoginButton, so this class needs that library on the classpath to
   * compile.
   */
  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final LinearLayout lytSkip;

  /**
   * Typed as plain View, as are view1 and view2, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View lytView;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final CustomSemiBoldTextView orText;

  @NonNull
  public final ProgressBar prgbarDailyemailPrg;

  @NonNull
  public final RelativeLayout rellytDailyemailSignup;

  @NonNull
  public final CustomRegularFontTextView signupFacebookTextView;

  @NonNull
  public final CustomRegularTextView skipTextView;

  @NonNull
  public final TrustPilotReviewView trustPilotReviewLayout;

  @NonNull
  public final CustomBoldTextView tvSignUpBtnText;

  @NonNull
  public final CustomSemiBoldTextView txtComplnceTxt;

  @NonNull
  public final CustomRegularFontTextView txtDailyemailTerms;

  @NonNull
  public final CustomRegularTextView txtDailyemailTermsHeader;

  @NonNull
  public final CustomRegularTextView txtErrEmail;

  @NonNull
  public final CustomRegularTextView txtErrLocation;

  @NonNull
  public final CustomBoldTextView txtFacebookConnect;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final LinearLayout viewA;

  /**
   * Arguments are positional and copied into the fields one to one, so a caller must pass them in
   * exactly this order; because many neighbours share a type, such as the runs of ImageView and
   * RelativeLayout parameters, a swapped pair would still compile and wire the wrong view.
   * _localFieldCount tells the base class how many observable fields to track; the subclass in
   * this document passes 0.
   */
  protected DailyEmailNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIcon, ImageView brandLogo, Button btnSubscriptionQuestion,
      CustomRegularEditText edtxtDailyemailEmail, RelativeLayout emailAddressLayout,
      ImageView envIcon, ImageView fbImage, RelativeLayout fbLayout, RelativeLayout fbSignUpLayout,
      LinearLayout googleFbSigninLayout, RelativeLayout googleSignInRellayout,
      GoogleSignInView googleSigninView, ImageView halfLogoImage,
      RelativeLayout horizontalViewLayout, ImageView ivClose, LinearLayout lnrlytDailyemailForm,
      CustomRegularTextView locationHeader, ImageView locationIcon, RelativeLayout locationLayout,
      CustomRegularTextView locationText, LoginButton loginButton, LinearLayout lytSkip,
      View lytView, FrameLayout mainLayout, CustomSemiBoldTextView orText,
      ProgressBar prgbarDailyemailPrg, RelativeLayout rellytDailyemailSignup,
      CustomRegularFontTextView signupFacebookTextView, CustomRegularTextView skipTextView,
      TrustPilotReviewView trustPilotReviewLayout, CustomBoldTextView tvSignUpBtnText,
      CustomSemiBoldTextView txtComplnceTxt, CustomRegularFontTextView txtDailyemailTerms,
      CustomRegularTextView txtDailyemailTermsHeader, CustomRegularTextView txtErrEmail,
      CustomRegularTextView txtErrLocation, CustomBoldTextView txtFacebookConnect, View view1,
      View view2, LinearLayout viewA) {
    // Hands the root view, component and observable-field count to ViewDataBinding, which owns the
    // rebind scheduling the subclass relies on.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.brandLogo = brandLogo;
    this.btnSubscriptionQuestion = btnSubscriptionQuestion;
    this.edtxtDailyemailEmail = edtxtDailyemailEmail;
    this.emailAddressLayout = emailAddressLayout;
    this.envIcon = envIcon;
    this.fbImage = fbImage;
    this.fbLayout = fbLayout;
    this.fbSignUpLayout = fbSignUpLayout;
    this.googleFbSigninLayout = googleFbSigninLayout;
    this.googleSignInRellayout = googleSignInRellayout;
    this.googleSigninView = googleSigninView;
    this.halfLogoImage = halfLogoImage;
    this.horizontalViewLayout = horizontalViewLayout;
    this.ivClose = ivClose;
    this.lnrlytDailyemailForm = lnrlytDailyemailForm;
    this.locationHeader = locationHeader;
    this.locationIcon = locationIcon;
    this.locationLayout = locationLayout;
    this.locationText = locationText;
    this.loginButton = loginButton;
    this.lytSkip = lytSkip;
    this.lytView = lytView;
    this.mainLayout = mainLayout;
    this.orText = orText;
    this.prgbarDailyemailPrg = prgbarDailyemailPrg;
    this.rellytDailyemailSignup = rellytDailyemailSignup;
    this.signupFacebookTextView = signupFacebookTextView;
    this.skipTextView = skipTextView;
    this.trustPilotReviewLayout = trustPilotReviewLayout;
    this.tvSignUpBtnText = tvSignUpBtnText;
    this.txtComplnceTxt = txtComplnceTxt;
    this.txtDailyemailTerms = txtDailyemailTerms;
    this.txtDailyemailTermsHeader = txtDailyemailTermsHeader;
    this.txtErrEmail = txtErrEmail;
    this.txtErrLocation = txtErrLocation;
    this.txtFacebookConnect = txtFacebookConnect;
    this.view1 = view1;
    this.view2 = view2;
    this.viewA = viewA;
  }

  /**
   * Preferred overload: forwards to the four-argument version with the default component. With
   * attachToRoot true the inflated layout is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static DailyEmailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static DailyEmailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns its binding; the explicit
    // type witness fixes the return type, so no cast is needed here.
    return ViewDataBinding.<DailyEmailNewBinding>inflateInternal(inflater, R.layout.daily_email_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root view is not attached anywhere and its layout
   * parameters are not resolved against a container until the caller adds it.
   */
  @NonNull
  public static DailyEmailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static DailyEmailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false for the parent, matching the behaviour of the one-argument overload.
    return ViewDataBinding.<DailyEmailNewBinding>inflateInternal(inflater, R.layout.daily_email_new, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from daily_email_new instead of inflating a new one,
   * using the default component.
   */
  public static DailyEmailNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static DailyEmailNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast; the layout id tells the
    // library which binding to build for the view.
    return (DailyEmailNewBinding)bind(component, view, R.layout.daily_email_new);
  }
}
