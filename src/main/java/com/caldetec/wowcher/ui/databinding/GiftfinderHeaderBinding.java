/*
 * Holds a final reference to each id-carrying view of the giftfinder_header layout, and supplies
 * static factories to inflate that layout or wrap an existing inflated view. The two inflate
 * families end in ViewDataBinding.inflateInternal with R.layout.giftfinder_header. The two bind
 * overloads end in ViewDataBinding.bind with that same id. Overloads lacking a component add
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones take it explicitly. The
 * twenty-four views arrive together through one protected constructor, so the field set is fixed
 * for the life of an instance.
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
import com.caldetec.wowcher.util.CustomFontBoldTextView;
import com.caldetec.wowcher.util.CustomRegularFontTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

/**
 * Abstract, so a subclass constructor supplies the views, and callers obtain instances through
 * inflate or bind.
 */
public abstract class GiftfinderHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout filterTabLayout;

  @NonNull
  public final ImageView giftBanner;

  @NonNull
  public final ImageView giftFinderBackgroundLivingsocial;

  @NonNull
  public final CustomFontBoldTextView giftFinderBannerText1;

  @NonNull
  public final CustomFontBoldTextView giftFinderBannerText2;

  @NonNull
  public final LinearLayout giftFinderLayout;

  /**
   * Typed as plain View, so only the View API is reachable; a caller needing more must cast the
   * view to its concrete class.
   */
  @NonNull
  public final View giftfinderBudgetLayout;

  /**
   * Plain View like giftfinderBudgetLayout, with the same casting need.
   */
  @NonNull
  public final View giftfinderCharacterLayout;

  /**
   * Plain View like giftfinderBudgetLayout, with the same casting need.
   */
  @NonNull
  public final View giftfinderForLayout;

  @NonNull
  public final LinearLayout linearBudget;

  @NonNull
  public final LinearLayout linearCharacter;

  @NonNull
  public final LinearLayout linearFor;

  @NonNull
  public final LinearLayout linearGiftingBackbutton;

  @NonNull
  public final LinearLayout linearGiftingNextbutton;

  /**
   * One of four CustomSemiBoldTextView fields, together with txtBudgetcharacter, txtBudgetfor and
   * txtGiftfindeClearall.
   */
  @NonNull
  public final CustomSemiBoldTextView txtBudgetLabel;

  @NonNull
  public final CustomSemiBoldTextView txtBudgetcharacter;

  @NonNull
  public final CustomSemiBoldTextView txtBudgetfor;

  @NonNull
  public final CustomRegularTextView txtGiftFinderBack;

  @NonNull
  public final CustomRegularTextView txtGiftFinderFront;

  @NonNull
  public final CustomSemiBoldTextView txtGiftfindeClearall;

  @NonNull
  public final CustomRegularFontTextView txtGiftfinderNodealsfound;

  /**
   * viewBudget, viewCharacter and viewFor are also typed as plain View.
   */
  @NonNull
  public final View viewBudget;

  @NonNull
  public final View viewCharacter;

  @NonNull
  public final View viewFor;

  /**
   * The arguments are assigned by position to fields of the same name. Long same-type runs make
   * order mistakes silent at compile time. For example, linearBudget, linearCharacter, linearFor,
   * linearGiftingBackbutton and linearGiftingNextbutton are five consecutive LinearLayout
   * arguments, and the last three arguments are all View. _localFieldCount gives the base class
   * its number of observable fields.
   */
  protected GiftfinderHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout filterTabLayout, ImageView giftBanner, ImageView giftFinderBackgroundLivingsocial,
      CustomFontBoldTextView giftFinderBannerText1, CustomFontBoldTextView giftFinderBannerText2,
      LinearLayout giftFinderLayout, View giftfinderBudgetLayout, View giftfinderCharacterLayout,
      View giftfinderForLayout, LinearLayout linearBudget, LinearLayout linearCharacter,
      LinearLayout linearFor, LinearLayout linearGiftingBackbutton,
      LinearLayout linearGiftingNextbutton, CustomSemiBoldTextView txtBudgetLabel,
      CustomSemiBoldTextView txtBudgetcharacter, CustomSemiBoldTextView txtBudgetfor,
      CustomRegularTextView txtGiftFinderBack, CustomRegularTextView txtGiftFinderFront,
      CustomSemiBoldTextView txtGiftfindeClearall,
      CustomRegularFontTextView txtGiftfinderNodealsfound, View viewBudget, View viewCharacter,
      View viewFor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterTabLayout = filterTabLayout;
    this.giftBanner = giftBanner;
    this.giftFinderBackgroundLivingsocial = giftFinderBackgroundLivingsocial;
    this.giftFinderBannerText1 = giftFinderBannerText1;
    this.giftFinderBannerText2 = giftFinderBannerText2;
    this.giftFinderLayout = giftFinderLayout;
    this.giftfinderBudgetLayout = giftfinderBudgetLayout;
    this.giftfinderCharacterLayout = giftfinderCharacterLayout;
    this.giftfinderForLayout = giftfinderForLayout;
    this.linearBudget = linearBudget;
    this.linearCharacter = linearCharacter;
    this.linearFor = linearFor;
    this.linearGiftingBackbutton = linearGiftingBackbutton;
    this.linearGiftingNextbutton = linearGiftingNextbutton;
    this.txtBudgetLabel = txtBudgetLabel;
    this.txtBudgetcharacter = txtBudgetcharacter;
    this.txtBudgetfor = txtBudgetfor;
    this.txtGiftFinderBack = txtGiftFinderBack;
    this.txtGiftFinderFront = txtGiftFinderFront;
    this.txtGiftfindeClearall = txtGiftfindeClearall;
    this.txtGiftfinderNodealsfound = txtGiftfinderNodealsfound;
    this.viewBudget = viewBudget;
    this.viewCharacter = viewCharacter;
    this.viewFor = viewFor;
  }

  /**
   * root lends layout parameters, and with attachToRoot true the inflated header is also added to
   * root.
   */
  @NonNull
  public static GiftfinderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftfinderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GiftfinderHeaderBinding>inflateInternal(inflater, R.layout.giftfinder_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller places the binding's root view.
   */
  @NonNull
  public static GiftfinderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftfinderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false is what makes this overload inflate detached.
    return ViewDataBinding.<GiftfinderHeaderBinding>inflateInternal(inflater, R.layout.giftfinder_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from giftfinder_header, using the default component.
   */
  @NonNull
  public static GiftfinderHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftfinderHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind produces a binding for giftfinder_header.
    return (GiftfinderHeaderBinding)bind(component, view, R.layout.giftfinder_header);
  }
}
