/*
 * Holds typed references to the views of the item_complementary_deals layout, so callers reach
 * them without looking them up by id. An instance comes from inflate, which hands the layout id to
 * ViewDataBinding.inflateInternal, or from bind on a view already inflated from that layout. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one. Two of the fields are bindings of included layouts rather than views,
 * so the views inside those includes are reached through the nested binding's own fields.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.ObliqueStrikePinkTextView;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Abstract, so an instance needs a subclass that supplies the binding logic; every field is public
 * final and set once in the constructor.
 */
public abstract class ItemComplementaryDealsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final LinearLayout complementaryMainLayout;

  @NonNull
  public final CardView complimentaryDealRootView;

  /**
   * A nested binding for an included layout, not a View; its views are reached through its own
   * fields.
   */
  @NonNull
  public final PurchaseSuccessSecondCheckoutPopUpBinding complimentaryDealSuccessMessage;

  @NonNull
  public final CustomBoldTextView dealPriceLabel;

  @NonNull
  public final ImageView halfLogoImage;

  @NonNull
  public final ImageView halfLogoImageLs;

  /**
   * Also a nested binding for an included layout, so its views are reached through it rather than
   * directly.
   */
  @NonNull
  public final ImageOverlaysLayoutBinding imageOverlaysParent;

  @NonNull
  public final ImageView imgDealsImage;

  @NonNull
  public final ImageView imgPauseplay;

  @NonNull
  public final ImageView imgTodaysdealrowSlash;

  @NonNull
  public final ImageView imgWishlist;

  @NonNull
  public final RelativeLayout linearPricelayout;

  @NonNull
  public final LinearLayout lytPostagePrice;

  @NonNull
  public final LinearLayout nowLayout;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final CustomRegularTextView textWishlist;

  @NonNull
  public final RelativeLayout todaysdealMainimageLyt;

  @NonNull
  public final CustomBoldTextView txtBuyNow;

  @NonNull
  public final CustomBoldTextView txtDealPrice;

  @NonNull
  public final CustomBoldTextView txtDealTitle;

  @NonNull
  public final CustomSemiBoldTextView txtDealdetailPostprice;

  @NonNull
  public final CustomRegularTextView txtDealdetailPosttitle;

  @NonNull
  public final CustomBoldTextView txtDiscount;

  @NonNull
  public final CustomBoldTextView txtNow;

  @NonNull
  public final CustomRegularTextView txtNowLabel;

  @NonNull
  public final CustomBoldTextView txtSave;

  @NonNull
  public final CustomBoldTextView txtUpto;

  @NonNull
  public final ObliqueStrikePinkTextView txtWas;

  /**
   * ExoPlayer's PlayerView shows no video until a player is set on it; holding the reference here
   * attaches none.
   */
  @NonNull
  public final PlayerView videoTodaysdealMainimage;

  @NonNull
  public final LinearLayout wasLayout;

  @NonNull
  public final RelativeLayout wishlistLyt;

  /**
   * _localFieldCount tells the base class how many observable slots to track. The other arguments
   * are stored by position, so a subclass must pass them in exactly this order or views land in
   * the wrong fields.
   */
  protected ItemComplementaryDealsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout amountLayout, LinearLayout complementaryMainLayout,
      CardView complimentaryDealRootView,
      PurchaseSuccessSecondCheckoutPopUpBinding complimentaryDealSuccessMessage,
      CustomBoldTextView dealPriceLabel, ImageView halfLogoImage, ImageView halfLogoImageLs,
      ImageOverlaysLayoutBinding imageOverlaysParent, ImageView imgDealsImage,
      ImageView imgPauseplay, ImageView imgTodaysdealrowSlash, ImageView imgWishlist,
      RelativeLayout linearPricelayout, LinearLayout lytPostagePrice, LinearLayout nowLayout,
      LinearLayout saveLayout, CustomRegularTextView textWishlist,
      RelativeLayout todaysdealMainimageLyt, CustomBoldTextView txtBuyNow,
      CustomBoldTextView txtDealPrice, CustomBoldTextView txtDealTitle,
      CustomSemiBoldTextView txtDealdetailPostprice, CustomRegularTextView txtDealdetailPosttitle,
      CustomBoldTextView txtDiscount, CustomBoldTextView txtNow,
      CustomRegularTextView txtNowLabel, CustomBoldTextView txtSave, CustomBoldTextView txtUpto,
      ObliqueStrikePinkTextView txtWas, PlayerView videoTodaysdealMainimage, LinearLayout wasLayout,
      RelativeLayout wishlistLyt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountLayout = amountLayout;
    this.complementaryMainLayout = complementaryMainLayout;
    this.complimentaryDealRootView = complimentaryDealRootView;
    this.complimentaryDealSuccessMessage = complimentaryDealSuccessMessage;
    this.dealPriceLabel = dealPriceLabel;
    this.halfLogoImage = halfLogoImage;
    this.halfLogoImageLs = halfLogoImageLs;
    this.imageOverlaysParent = imageOverlaysParent;
    this.imgDealsImage = imgDealsImage;
    this.imgPauseplay = imgPauseplay;
    this.imgTodaysdealrowSlash = imgTodaysdealrowSlash;
    this.imgWishlist = imgWishlist;
    this.linearPricelayout = linearPricelayout;
    this.lytPostagePrice = lytPostagePrice;
    this.nowLayout = nowLayout;
    this.saveLayout = saveLayout;
    this.textWishlist = textWishlist;
    this.todaysdealMainimageLyt = todaysdealMainimageLyt;
    this.txtBuyNow = txtBuyNow;
    this.txtDealPrice = txtDealPrice;
    this.txtDealTitle = txtDealTitle;
    this.txtDealdetailPostprice = txtDealdetailPostprice;
    this.txtDealdetailPosttitle = txtDealdetailPosttitle;
    this.txtDiscount = txtDiscount;
    this.txtNow = txtNow;
    this.txtNowLabel = txtNowLabel;
    this.txtSave = txtSave;
    this.txtUpto = txtUpto;
    this.txtWas = txtWas;
    this.videoTodaysdealMainimage = videoTodaysdealMainimage;
    this.wasLayout = wasLayout;
    this.wishlistLyt = wishlistLyt;
  }

  /**
   * Uses the default component; root, when given, supplies layout params for the inflated view
   * even if attachToRoot is false.
   */
  @NonNull
  public static ItemComplementaryDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComplementaryDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path produces the item_complementary_deals
    // tree.
    return ViewDataBinding.<ItemComplementaryDealsBinding>inflateInternal(inflater, R.layout.item_complementary_deals, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated root gets no parent layout params and is not attached; the caller
   * adds it to a container.
   */
  @NonNull
  public static ItemComplementaryDealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComplementaryDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemComplementaryDealsBinding>inflateInternal(inflater, R.layout.item_complementary_deals, null, false, component);
  }

  /**
   * The view must have been inflated from item_complementary_deals, since the overload below
   * checks against that layout id.
   */
  public static ItemComplementaryDealsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemComplementaryDealsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the cast to this type.
    return (ItemComplementaryDealsBinding)bind(component, view, R.layout.item_complementary_deals);
  }
}
