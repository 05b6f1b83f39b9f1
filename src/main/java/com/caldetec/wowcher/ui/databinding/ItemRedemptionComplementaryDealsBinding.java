/*
 * Gives typed, final access to the views of the item_redemption_complementary_deals layout, so
 * callers can fill a complementary-deal row without looking views up by id. Callers get an
 * instance from one of the static inflate overloads, which inflate the layout resource and return
 * the matching binding. When the view tree already exists, they use bind instead. The constructor
 * only stores the view references it is handed: finding the views and choosing the concrete
 * subclass happen in the ViewDataBinding machinery. Every field is final, so a holder can keep the
 * binding for as long as its row lives.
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
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularFontTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

/**
 * Abstract, so an instance comes from a concrete subclass such as
 * ItemRedemptionComplementaryDealsBindingImpl in this package, which maps the view tree and passes
 * each view to the constructor below.
 */
public abstract class ItemRedemptionComplementaryDealsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final LinearLayout complementaryMainLayout;

  @NonNull
  public final CardView complimentaryDealRootView;

  @NonNull
  public final CustomBoldTextView dealPriceLabel;

  @NonNull
  public final ImageView halfLogoImage;

  @NonNull
  public final ImageView halfLogoImageLs;

  @NonNull
  public final ImageView imgCircularTick;

  @NonNull
  public final ImageView imgDealsImage;

  @NonNull
  public final ImageView imgTodaysdealrowSlash;

  @NonNull
  public final ImageView imgWishlist;

  @NonNull
  public final RelativeLayout layoutHighlights;

  @NonNull
  public final RelativeLayout linearSplatLayout;

  @NonNull
  public final LinearLayout lytPostagePrice;

  @NonNull
  public final LinearLayout nowLayout;

  /**
   * Nothing in this binding sets an adapter or layout manager on this list, so the code that fills
   * the row has to supply them.
   */
  @NonNull
  public final RecyclerView rvHighlights;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final CustomRegularTextView textWishlist;

  @NonNull
  public final RelativeLayout todaysdealMainimageLyt;

  @NonNull
  public final CustomBoldTextView txtBuyNow;

  @NonNull
  public final CustomBoldTextView txtClose;

  @NonNull
  public final CustomBoldTextView txtDealPrice;

  @NonNull
  public final CustomBoldTextView txtDealTitle;

  @NonNull
  public final CustomBoldTextView txtDiscount;

  @NonNull
  public final CustomBoldTextView txtNow;

  @NonNull
  public final CustomRegularTextView txtPostprice;

  @NonNull
  public final CustomRegularFontTextView txtPosttitle;

  @NonNull
  public final CustomBoldTextView txtSave;

  @NonNull
  public final CustomBoldTextView txtUpto;

  @NonNull
  public final CustomBoldTextView txtViewDetails;

  @NonNull
  public final LinearLayout viewDetailsLayout;

  @NonNull
  public final RelativeLayout wishlistLyt;

  /**
   * The Impl passes 0 for _localFieldCount, so no observable fields are watched. Views arrive in
   * alphabetical parameter order, not layout order. A new view must therefore be added here and to
   * the matching cast in the Impl at the same position, or views land in the wrong fields or fail
   * their casts.
   */
  protected ItemRedemptionComplementaryDealsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout amountLayout, LinearLayout complementaryMainLayout,
      CardView complimentaryDealRootView, CustomBoldTextView dealPriceLabel,
      ImageView halfLogoImage, ImageView halfLogoImageLs, ImageView imgCircularTick,
      ImageView imgDealsImage, ImageView imgTodaysdealrowSlash, ImageView imgWishlist,
      RelativeLayout layoutHighlights, RelativeLayout linearSplatLayout,
      LinearLayout lytPostagePrice, LinearLayout nowLayout, RecyclerView rvHighlights,
      LinearLayout saveLayout, CustomRegularTextView textWishlist,
      RelativeLayout todaysdealMainimageLyt, CustomBoldTextView txtBuyNow,
      CustomBoldTextView txtClose, CustomBoldTextView txtDealPrice,
      CustomBoldTextView txtDealTitle, CustomBoldTextView txtDiscount, CustomBoldTextView txtNow,
      CustomRegularTextView txtPostprice, CustomRegularFontTextView txtPosttitle,
      CustomBoldTextView txtSave, CustomBoldTextView txtUpto, CustomBoldTextView txtViewDetails,
      LinearLayout viewDetailsLayout, RelativeLayout wishlistLyt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountLayout = amountLayout;
    this.complementaryMainLayout = complementaryMainLayout;
    this.complimentaryDealRootView = complimentaryDealRootView;
    this.dealPriceLabel = dealPriceLabel;
    this.halfLogoImage = halfLogoImage;
    this.halfLogoImageLs = halfLogoImageLs;
    this.imgCircularTick = imgCircularTick;
    this.imgDealsImage = imgDealsImage;
    this.imgTodaysdealrowSlash = imgTodaysdealrowSlash;
    this.imgWishlist = imgWishlist;
    this.layoutHighlights = layoutHighlights;
    this.linearSplatLayout = linearSplatLayout;
    this.lytPostagePrice = lytPostagePrice;
    this.nowLayout = nowLayout;
    this.rvHighlights = rvHighlights;
    this.saveLayout = saveLayout;
    this.textWishlist = textWishlist;
    this.todaysdealMainimageLyt = todaysdealMainimageLyt;
    this.txtBuyNow = txtBuyNow;
    this.txtClose = txtClose;
    this.txtDealPrice = txtDealPrice;
    this.txtDealTitle = txtDealTitle;
    this.txtDiscount = txtDiscount;
    this.txtNow = txtNow;
    this.txtPostprice = txtPostprice;
    this.txtPosttitle = txtPosttitle;
    this.txtSave = txtSave;
    this.txtUpto = txtUpto;
    this.txtViewDetails = txtViewDetails;
    this.viewDetailsLayout = viewDetailsLayout;
    this.wishlistLyt = wishlistLyt;
  }

  /**
   * Uses the default binding component. With a non-null root and attachToRoot false, the view's
   * layout parameters are built from root but the view is not added to it.
   */
  @NonNull
  public static ItemRedemptionComplementaryDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRedemptionComplementaryDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal resolves the binding class from the layout id, so this cast holds only while
    // R.layout.item_redemption_complementary_deals stays tied to this binding type.
    return ViewDataBinding.<ItemRedemptionComplementaryDealsBinding>inflateInternal(inflater, R.layout.item_redemption_complementary_deals, root, attachToRoot, component);
  }

  /**
   * For callers with no parent yet: root is null, so the layout_* attributes on the layout's root
   * element are not applied and the view comes back detached.
   */
  @NonNull
  public static ItemRedemptionComplementaryDealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRedemptionComplementaryDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the root-less overload above but with an explicit component; null root and false
    // attach give a detached view.
    return ViewDataBinding.<ItemRedemptionComplementaryDealsBinding>inflateInternal(inflater, R.layout.item_redemption_complementary_deals, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated; the view should be the root of this layout,
   * because the lookup goes by the layout id.
   */
  public static ItemRedemptionComplementaryDealsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRedemptionComplementaryDealsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The protected static bind on ViewDataBinding returns the base type, so the result is cast
    // back to this binding.
    return (ItemRedemptionComplementaryDealsBinding)bind(component, view, R.layout.item_redemption_complementary_deals);
  }
}
