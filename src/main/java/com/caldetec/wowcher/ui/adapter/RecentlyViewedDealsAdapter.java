/*
 * Binds a list of wishlist deals into list rows, filling each row's pricing, postage, bought
 * counts, discount splat, ratings, share button, wishlist heart and an optional inline video. Rows
 * are inflated once and their views cached in a ViewHolder, so every bind must reset each
 * visibility, text and size it touches. Only one row at a time uses the player held by
 * ExoPlayerController, and prevPosition, prevPlayerView and clickedPosition record which row that
 * is. A play/pause tap flips the deal's Video playing flag and calls notifyDataSetChanged, and the
 * rebind then lets setUpVideo start or stop the player. A wishlist tap records the heart and alert
 * views, starts a WishlistController task with this adapter as listener, and onComplete or
 * onFailure later updates the heart and hides the fragment's progress dialog.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ExoPlayerController;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.deals.ImageOverLays;
import com.caldetec.wowcher.model.deals.Video;
import com.caldetec.wowcher.model.wishlist.Deal;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.GhostDealFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Acts as its own WishlistListener, so every wishlist request started from a row reports back
 * here. The fragment passed in is cast to GhostDealFragment or DealsListFragment whenever a
 * progress dialog or animation is needed, so it must be one of those two types.
 */
public class RecentlyViewedDealsAdapter extends BaseAdapter implements WishlistListener {

	/**
	 * Row data, indexed by list position in every method; the adapter keeps the caller's list
	 * reference rather than a copy.
	 */
	private List<Deal> mDeals;
	private Context mContext;
	/**
	 * Both are recomputed for each row at the start of its binding, so they only hold meaningful
	 * values while that row is being bound.
	 */
	private String currencySymbol,boughtTotalRemainingText;
	/**
	 * A color resource id rather than a color value, resolved through ContextCompat.getColor on
	 * each bind.
	 */
	private int textColor;
	private Fragment mFragment;
	/**
	 * Position of the row that currently has the shared player, or -1 when no row has it. getView
	 * resets it to -1 when it lies past the end of the list.
	 */
	public int prevPosition;
	/**
	 * Row whose play/pause button was tapped but not yet handled by setUpVideo, or -1. Any pending
	 * tap makes setUpVideo start playback for the row that takes the player.
	 */
	private int clickedPosition;
	private WishlistListener wishlistListener;
	/**
	 * Heart icon and alert text of the most recent wishlist tap, set by setClickView before the
	 * request starts and cleared to null after each response.
	 */
	private ImageView clickedView;
	private TextView wishlistAlertText;
	/**
	 * Player view of the row holding the shared player; null after that row's playback is stopped
	 * by a tap.
	 */
	PlayerView prevPlayerView;
	/**
	 * Fetched lazily in setUpVideo and replaced by the value ExoPlayerController.stopPlayer
	 * returns each time playback is stopped.
	 */
	private SimpleExoPlayer exoPlayer;

	/**
	 * The player is reset before any row is bound, so a new adapter starts with no earlier
	 * playback. The row text color is read once here and reused for every bind.
	 */
	public RecentlyViewedDealsAdapter(Context context, List<Deal> deals, Fragment fragment) {

		mDeals = deals;
		mContext = context;
		mFragment = fragment;
		prevPosition = -1;
		clickedPosition = -1;
		ExoPlayerController.resetExoPlayer(mContext);
		this.wishlistListener = this;
		textColor = Utils.fetchSplatTextColor();
	}

	@Override
	public int getCount() {
		return mDeals.size();
	}

	@Override
	public Object getItem(int position) {
		return mDeals.get(position);
	}

	/**
	 * Every row reports id 0.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Fills one row from mDeals at position. Because views are recycled, each branch sets
	 * visibility both ways, and several later blocks override earlier ones: the bought text, the
	 * save layout, the original price frame and the per-night text are each set more than once,
	 * and the last assignment wins.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Views are looked up only when a row is first inflated; the holder is then stored as the
		// view's tag and reused on later binds.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.todays_deal_list_row, parent, false);
			holder = new ViewHolder();
			holder.thumbNail = (ImageView) convertView.findViewById(R.id.image_todaysdeal_mainimage);
			holder.thumbNailVideo = (PlayerView) convertView.findViewById(R.id.video_todaysdeal_mainimage);
			holder.img_pauseplay = (ImageView) convertView.findViewById(R.id.img_pauseplay);
			holder.thumbNailLayout = (RelativeLayout) convertView.findViewById(R.id.todaysdeal_mainimage_lyt);
			holder.imageLeft1 = (ImageView) convertView.findViewById(R.id.image_left1);
			holder.imageLeft2 = (ImageView) convertView.findViewById(R.id.image_left2);
			holder.imageRight1 = (ImageView) convertView.findViewById(R.id.image_right1);
			holder.imageRight2 = (ImageView) convertView.findViewById(R.id.image_right2);
			holder.originalFrame = (FrameLayout) convertView.findViewById(R.id.frmlyt_todaysdealrow_originalprice);
			holder.originalPrice = (TextView) convertView.findViewById(R.id.txt_todaysdealrow_originalprice);
			holder.title = (TextView) convertView.findViewById(R.id.deal_title);
			holder.productDisplayPrice = (TextView) convertView.findViewById(R.id.txt_todaysdealrow_discountprice);
			holder.productDisplayPricePP = (TextView) convertView.findViewById(R.id.txt_todaysdealrow_discountprice_pp);
			holder.dealsBrought = (TextView) convertView.findViewById(R.id.deals_brought);
			holder.boughtRemaining = (TextView) convertView.findViewById(R.id.split_bought_remaining);
			holder.saveLabel = (TextView) convertView.findViewById(R.id.save_textview_label);
			holder.saveValue = (TextView) convertView.findViewById(R.id.save_textview_value);
			holder.saveLayout = (LinearLayout) convertView.findViewById(R.id.linear_layout_save_up_to);
			holder.imageOverlayParent = (LinearLayout) convertView.findViewById(R.id.image_overlays_parent);
			holder.imageWishlist = (ImageView) convertView.findViewById(R.id.img_wishlist);
			holder.wishlistAlertText = (CustomRegularTextView)convertView.findViewById(R.id.text_wishlist);
			holder.wishlistAlertText.setVisibility(View.GONE);
			holder.imageWishlist.setTag(position);
			holder.lytPostagePrice = (LinearLayout) convertView.findViewById(R.id.lyt_postage_price);
			holder.txtDealdetailPostprice = (TextView) convertView.findViewById(R.id.txt_dealdetail_postprice);
			holder.txtDealdetailPosttitle = (TextView) convertView.findViewById(R.id.txt_dealdetail_posttitle);
			holder.dealPriceLabel = (TextView) convertView.findViewById(R.id.deal_price_label);
			holder.txtDealdetailDealprice = (TextView) convertView.findViewById(R.id.txt_dealdetail_dealprice);
			holder.txtSave = (TextView) convertView.findViewById(R.id.txt_save);
			holder.txtUpto = (TextView) convertView.findViewById(R.id.txt_upto);
			holder.txtDiscount = (TextView) convertView.findViewById(R.id.txt_discount);
			holder.splatFromNowLayout = (LinearLayout) convertView.findViewById(R.id.splat_from_now_layout);
			holder.splatSaveLayout = (LinearLayout) convertView.findViewById(R.id.splat_save_layout);
			holder.shareImg = (ImageView) convertView.findViewById(R.id.img_share);
			holder.cmPerNightText = (TextView) convertView.findViewById(R.id.cm_per_night_text);
			holder.linearPricelayout = (RelativeLayout) convertView.findViewById(R.id.linear_pricelayout);
			holder.txtWasPrice = (TextView) convertView.findViewById(R.id.txt_wasprice);
			holder.imgWasPrice = (ImageView) convertView.findViewById(R.id.img_wasprice);
			holder.ratingBarLayout = (LinearLayout) convertView.findViewById(R.id.ratingBarLayout);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
			holder.ratingBarCount = (TextView) convertView.findViewById(R.id.ratingBarCount);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		{

			// Colors are reapplied on every bind because a recycled row may have been bound with
			// different data.
			holder.txtSave.setTextColor(ContextCompat.getColor(mContext,textColor));
			holder.txtUpto.setTextColor(ContextCompat.getColor(mContext,textColor));
			holder.txtDiscount.setTextColor(ContextCompat.getColor(mContext,textColor));
			holder.dealPriceLabel.setTextColor(ContextCompat.getColor(mContext,textColor));
			holder.productDisplayPrice.setTextColor(ContextCompat.getColor(mContext,textColor));
			holder.productDisplayPricePP.setTextColor(ContextCompat.getColor(mContext,textColor));
			holder.txtDealdetailDealprice.setTextColor(ContextCompat.getColor(mContext,textColor));
			holder.originalPrice.setTextColor(ContextCompat.getColor(mContext,textColor));
			holder.txtWasPrice.setTextColor(ContextCompat.getColor(mContext,textColor));
			holder.imgWasPrice.setColorFilter(ContextCompat.getColor(mContext,textColor));
			// The id is turned into a string and later parsed back with Integer.parseInt, so it
			// must be numeric.
			final String dealId = mDeals.get(position).getId().toString();
			updateWishlistedDeal(dealId, holder.imageWishlist, holder.wishlistAlertText,position);
			// A row counts as a video row only when it has a Video with a non-empty URL; otherwise
			// the image overlays are shown instead.
			if (mDeals.get(position).getVideo() != null && !TextUtils.isEmpty(mDeals.get(position).getVideo().getVideoUrl())) {
				holder.thumbNailVideo.setVisibility(View.VISIBLE);
				holder.thumbNailVideo.setShutterBackgroundColor(Color.TRANSPARENT);
				// The play/pause view is tagged with the current position on every bind, because
				// its click listener reads the row from this tag and a recycled view would
				// otherwise point at an old row.
				holder.img_pauseplay.setTag(position);
				holder.img_pauseplay.setVisibility(View.VISIBLE);
				holder.imageOverlayParent.setVisibility(View.GONE);

				// If the list shrank below the owner's position, ownership is dropped so
				// setUpVideo never calls mDeals.get on an index past the end. For example, with
				// prevPosition 7 and 4 deals, prevPosition becomes -1 and the next video row takes
				// the player.
				if(prevPosition>=mDeals.size()){
					prevPosition=-1;
				}
				setUpVideo(mContext,holder.thumbNailVideo, holder.img_pauseplay, position);
				// The icon is chosen after setUpVideo, which may have just changed the playing
				// flag.
				if (!mDeals.get(position).getVideo().isPlaying()) {
					holder.img_pauseplay.setImageResource(R.drawable.play_list);
				}
				else{
					holder.img_pauseplay.setImageResource(R.drawable.pause_list);
				}
			}
			else{
				holder.img_pauseplay.setVisibility(View.GONE);
				holder.thumbNailVideo.setVisibility(View.GONE);
				holder.thumbNail.setVisibility(View.VISIBLE);
				holder.imageOverlayParent.setVisibility(View.VISIBLE);
				// Any Exception or OutOfMemoryError from the overlays is swallowed, so the rest of
				// the row still binds.
				try {
					ImageOverLays.processImageOverlays(mContext, mDeals.get(position)
							.getImages(), holder.imageOverlayParent, holder.imageLeft1,
							holder.imageLeft2, holder.imageRight1, holder.imageRight2);
				} catch (Exception e) {
				}catch (OutOfMemoryError e){}
			}
			// The still image is loaded for video rows too, under the player view.
			loadBitmap(position, holder.thumbNail);

			// mContext is cast to Activity here, so the adapter must be built with an Activity
			// context.
			currencySymbol = Utils.getCurrencyType(mDeals.get(position).getCurrency((Activity) mContext),mContext);
			// When the sold text equals "Bought", ignoring case, the total bought is shown; for
			// any other text the total remaining is shown.
			boughtTotalRemainingText =  mDeals.get(position).getSoldText().equalsIgnoreCase("Bought") ? mDeals.get(position).getTotalBought() :
					mDeals.get(position).getTotalRemaining();

			// Postage applies only to deliverable deals whose discount is either not shown or
			// shown as an amount; a deal showing a percentage discount never shows postage.
			if ((!mDeals.get(position).getDisplay().getDiscount() || ((mDeals.get(position).getDisplay().getDiscount())
					&& (mDeals.get(position).getDisplay().getDiscountAmount()))) && (mDeals.get(position).getDisplay().isDeliverableDeal())) {
				// With the feature flag on, click-and-collect wins over any postage price, and the
				// title is blanked.
				if (mDeals.get(position).getDisplay().isClickAndCollectDeal() && FeatureFlags.isClickAndCollectRequired()) {
					holder.lytPostagePrice.setVisibility(View.VISIBLE);
					holder.txtDealdetailPostprice.setText(mContext.getResources().getString(R.string.click_collect_free));
					holder.txtDealdetailPosttitle.setText("");

				} else if (mDeals.get(position).getPostagePriceText() != null && mDeals.get(position).getMinPostagePrice() != null && Float.parseFloat(mDeals.get(position).getMinPostagePrice().toString()) > 0) {
					// Falls back to "+" when the postage text is empty. For example, an empty
					// postage text, symbol "£" and minimum postage 2.99 give "+ £2.99" followed by
					// " P&P".
					String postPrice = (!TextUtils.isEmpty(mDeals.get(position).getPostagePriceText())) ?
							mDeals.get(position).getPostagePriceText() : "+";

					holder.txtDealdetailPostprice.setText(postPrice +" "+ currencySymbol + mDeals.get(position).getMinPostagePrice());
					holder.txtDealdetailPosttitle.setText(" P&P");
					holder.lytPostagePrice.setVisibility(View.VISIBLE);
				} else {
					holder.lytPostagePrice.setVisibility(View.GONE);
				}
			} else {
				holder.lytPostagePrice.setVisibility(View.GONE);
			}

			// Headline length sets the text size: over 50 characters gives 14sp, 31 to 39 gives
			// 16sp, and every other length gives 18sp. For example, 55 characters gives 14sp, 35
			// gives 16sp, and 30 or 45 give 18sp.
			if (mDeals.get(position).getHeadline() != null) {
				if (mDeals.get(position).getHeadline().length() > 50) {
					holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 14);
				} else if (mDeals.get(position).getHeadline().length() < 40 && mDeals.get(position).getHeadline().length() > 30) {
					holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 16);

				} else if (mDeals.get(position).getHeadline().length() < 30) {
					holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 18);
				}else{
					holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 18);
				}
				holder.title.setText(mDeals.get(position).getHeadline());
			}

			// A non-empty new-deal tag takes the place of the bought or remaining count. A count
			// that is empty or "0" leaves the text blank.
			if (mDeals.get(position).getNewDealMessageTag() != null &&
					!TextUtils.isEmpty(mDeals.get(position).getNewDealMessageTag())) {
				holder.dealsBrought.setText(mDeals.get(position).getNewDealMessageTag());
			} else {
				if (boughtTotalRemainingText != null && !TextUtils.isEmpty(boughtTotalRemainingText)
						&& !boughtTotalRemainingText.equalsIgnoreCase("0")) {
					holder.dealsBrought.setText(boughtTotalRemainingText + " " + mDeals.get(position).getSoldText());
				} else
					holder.dealsBrought.setText("");
			}

			holder.originalPrice.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getOriginalPrice()))));
			// Long prices move the count into the separate boughtRemaining view: more than 5
			// characters for a fixed price, more than 4 for an indicative one. For example, a
			// fixed "129.99" moves it, "49.99" does not, and an indicative "99.99" does.
			if (((!mDeals.get(position).getPriceIndicative() && mDeals.get(position).getPrice().length() > 5) || (mDeals.get(position).getPriceIndicative()) && mDeals.get(position).getPrice().length() > 4)) {
				if (mDeals.get(position).getDisplay().getBought() && !TextUtils.isEmpty(boughtTotalRemainingText) && !boughtTotalRemainingText.equalsIgnoreCase("0")) {
					holder.boughtRemaining.setVisibility(View.VISIBLE);
					holder.dealsBrought.setVisibility(View.GONE);
					holder.boughtRemaining.setText(boughtTotalRemainingText+" "+mDeals.get(position).getSoldText());
				} else {
					holder.boughtRemaining.setVisibility(View.GONE);
					holder.dealsBrought.setVisibility(View.GONE);
				}
			} else {
				if (mDeals.get(position).getDisplay().getBought()) {
					holder.dealsBrought.setVisibility(View.VISIBLE);
					holder.boughtRemaining.setVisibility(View.GONE);
				} else {
					holder.boughtRemaining.setVisibility(View.GONE);
					holder.dealsBrought.setVisibility(View.GONE);
				}
			}

			// Indicative prices are labelled "Save up to" and fixed prices "Save".
			if (mDeals.get(position).getPriceIndicative()) {
				holder.saveLabel.setText("Save up to");
			} else {
				holder.saveLabel.setText("Save");
			}

			// The flag is a nullable Boolean, and null is treated as false. On non-IE locations
			// the block after the price splat overrides this visibility again.
			if (mDeals.get(position).getDisplay().getDynamicTravelDeal() !=null &&mDeals.get(position).getDisplay().getDynamicTravelDeal()) {
				holder.cmPerNightText.setVisibility(View.VISIBLE);
			} else{
				holder.cmPerNightText.setVisibility(View.GONE);
			}

			// The save value prefers the admin-fee-inclusive figure when it parses above zero, and
			// otherwise uses the plain discount. For example, a fee-inclusive discount of "12.5"
			// shows the symbol plus the rounded 12.5, while "0" falls back to getDiscount. A
			// non-numeric string makes Float.parseFloat throw.
			if (mDeals.get(position).getDisplay().getDiscount()) {
				holder.saveLayout.setVisibility(View.VISIBLE);
				if (mDeals.get(position).getDisplay().getDiscountAmount()) {
					if (!TextUtils.isEmpty(mDeals.get(position).getDiscountIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountIncludingAdminFee()) > 0) {
						holder.saveValue.setText(currencySymbol + ""+ Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getDiscountIncludingAdminFee()))));
					} else {
						holder.saveValue.setText(currencySymbol + ""+ Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getDiscount()))));
					}
				} else {
					if (!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) > 0) {
						holder.saveValue.setText(mDeals.get(position).getDiscountPercentageIncludingAdminFee() + "%");
					} else {
						holder.saveValue.setText(mDeals.get(position).getDiscountPercentage() + "%");
					}
				}
			} else {
				// Without a discount, the save layout is hidden and the bought text is worked out
				// again, because the long-price block above may have hidden dealsBrought.
				holder.saveLayout.setVisibility(View.GONE);
				if (mDeals.get(position).getDisplay().getBought()) {
					holder.boughtRemaining.setVisibility(View.GONE);
					holder.dealsBrought.setVisibility(View.VISIBLE);

					if (mDeals.get(position).getNewDealMessageTag() != null &&
							!TextUtils.isEmpty(mDeals.get(position).getNewDealMessageTag())) {
						holder.dealsBrought.setText(mDeals.get(position).getNewDealMessageTag());
					} else {
						if (boughtTotalRemainingText != null && !TextUtils.isEmpty(boughtTotalRemainingText)
								&& !boughtTotalRemainingText.equalsIgnoreCase("0")) {
							holder.dealsBrought.setText(boughtTotalRemainingText + " " + mDeals.get(position).getSoldText());
						} else
							holder.dealsBrought.setText("");
					}

				} else {
					holder.boughtRemaining.setVisibility(View.GONE);
					holder.dealsBrought.setVisibility(View.GONE);
				}
			}

			// This visibility can still be overridden below when the original and current prices
			// round to the same value.
			if (mDeals.get(position).getDisplay().getDiscount()) {
				holder.originalFrame.setVisibility(View.VISIBLE);
			} else {
				holder.originalFrame.setVisibility(View.GONE);
			}
			if (mDeals.get(position).getPricePerPerson()) {
				holder.productDisplayPricePP.setVisibility(View.VISIBLE);
			} else {
				holder.productDisplayPricePP.setVisibility(View.GONE);
			}

			// Uses the admin-fee-inclusive price when it parses above zero, and otherwise the
			// plain price; both strings must be numeric.
			String displayPriceString = (!TextUtils.isEmpty(mDeals.get(position).getPriceIncludingAdminFee())) && Float.parseFloat(mDeals.get(position).getPriceIncludingAdminFee()) > 0 ? currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getPriceIncludingAdminFee())) :
					currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getPrice()));

			holder.productDisplayPrice.setText(displayPriceString);

			// Deals that do not show a bought count always end with empty bought text, whatever
			// was set above.
			if(!(mDeals.get(position).getDisplay().getBought())){
				holder.dealsBrought.setText("");
			}

			// Outside IE the discount splat is always shown and the save layout hidden. The splat
			// text set here is overwritten further down with the discount percentage whenever the
			// deal's discount is non-zero.
			if(!Utils.isLocationIE(mContext)){
				holder.dealPriceLabel.setVisibility(View.GONE);
				holder.splatFromNowLayout.setVisibility(View.GONE);
				holder.splatSaveLayout.setVisibility(View.VISIBLE);
				holder.saveLayout.setVisibility(View.GONE);

				if(mDeals.get(position).getDisplay().getDiscount()) {
					if (mDeals.get(position).getDisplay().getDiscountAmount()) {
						if (!TextUtils.isEmpty(mDeals.get(position).getDiscountIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountIncludingAdminFee()) > 0) {
							holder.txtDiscount.setText(currencySymbol + "" + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getDiscountIncludingAdminFee()))));
						} else {
							holder.txtDiscount.setText(currencySymbol + "" + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getDiscount()))));
						}
					} else {
						if (!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) > 0) {
							holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentageIncludingAdminFee() + "%");
						} else {
							holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentage() + "%");
						}
					}
				}

				if(mDeals.get(position).getPriceIndicative()){
					holder.txtSave.setVisibility(View.VISIBLE);
					holder.txtUpto.setVisibility(View.VISIBLE);
				}
				else{
					holder.txtSave.setVisibility(View.VISIBLE);
					holder.txtUpto.setVisibility(View.GONE);
				}
			}else{
				// In IE the splat is used only when the price is hidden, a discount is shown and
				// the percentage is non-empty and not "0". Otherwise the price label, the price
				// and the save layout are shown.
				if(!mDeals.get(position).getDisplay().getShowPrice()&&mDeals.get(position).getDisplay().getDiscount()&&!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentage())&&!mDeals.get(position).getDiscountPercentage().equals("0")){
					holder.dealPriceLabel.setVisibility(View.GONE);
					holder.splatFromNowLayout.setVisibility(View.GONE);
					holder.splatSaveLayout.setVisibility(View.VISIBLE);
					holder.saveLayout.setVisibility(View.GONE);
					if(mDeals.get(position).getDisplay().getDiscount()) {
						if (mDeals.get(position).getDisplay().getDiscountAmount()) {
							if (!TextUtils.isEmpty(mDeals.get(position).getDiscountIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountIncludingAdminFee()) > 0) {
								holder.txtDiscount.setText(currencySymbol + "" + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getDiscountIncludingAdminFee()))));
							} else {
								holder.txtDiscount.setText(currencySymbol + "" + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getDiscount()))));
							}
						} else {
							if (!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) > 0) {
								holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentageIncludingAdminFee() + "%");
							} else {
								holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentage() + "%");
							}
						}
					}
					if(mDeals.get(position).getPriceIndicative()){
						holder.txtSave.setVisibility(View.VISIBLE);
						holder.txtUpto.setVisibility(View.VISIBLE);
					}
					else{
						holder.txtSave.setVisibility(View.VISIBLE);
						holder.txtUpto.setVisibility(View.GONE);
					}
				}
				else {
					holder.dealPriceLabel.setVisibility(View.VISIBLE);
					holder.splatFromNowLayout.setVisibility(View.VISIBLE);
					holder.splatSaveLayout.setVisibility(View.GONE);
					if (mDeals.get(position).getDisplay().getDiscount()){
						holder.saveLayout.setVisibility(View.VISIBLE);
					}
					else{
						holder.saveLayout.setVisibility(View.GONE);
					}

					// The label comes from getPriceText in upper case, and is only set when the
					// price string is non-empty.
					if(!TextUtils.isEmpty(mDeals.get(position).getPrice())){
						holder.dealPriceLabel.setText(mDeals.get(position).getPriceText().toUpperCase());
					}
				}
			}
			// When the original price and current price round to the same value there is nothing
			// saved, so both the crossed-out price and the save layout are hidden.
			if(Utils.roundFloat(Float.valueOf(String.valueOf(mDeals.get(position).getOriginalPrice()))) == Utils.roundFloat(Float.valueOf(mDeals.get(position).getPrice()))){
				holder.originalFrame.setVisibility(View.GONE);
				holder.saveLayout.setVisibility(View.GONE);
			}
			// Sharing prefers the share URL and falls back to the URL path; the button is hidden
			// when neither exists.
			if(mDeals.get(position).getShareUrl()!=null) {
				holder.shareImg.setVisibility(View.VISIBLE);
			}
			else if(mDeals.get(position).getUrlPath()!=null){
				holder.shareImg.setVisibility(View.VISIBLE);
			}
			else{
				holder.shareImg.setVisibility(View.GONE);
			}
			// The listener is replaced on every bind, so it always shares the row now at this
			// position. Each URL is read through the context-aware getter and sent as plain text
			// through a chooser.
			holder.shareImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (mDeals.get(position).getShareUrl() != null && mContext != null) {
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("text/plain");
						intent.putExtra(Intent.EXTRA_TEXT, mDeals.get(position).getShareUrl(mContext));
						mContext.startActivity(Intent.createChooser(intent, "Share link:"));
					}
					else if(mDeals.get(position).getUrlPath() != null && mContext != null) {
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("text/plain");
						intent.putExtra(Intent.EXTRA_TEXT, mDeals.get(position).getUrlPath(mContext));
						mContext.startActivity(Intent.createChooser(intent, "Share link:"));
					}
				}
			});


			//Setting TextSize for save Label
			//if there is splatSave Layout Display
			holder.txtSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			// Text sizes are set again on every bind because a recycled row may carry sizes from
			// its last layout.
			holder.txtDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			if(holder.splatSaveLayout.getVisibility()==View.VISIBLE){

				if(holder.txtUpto.getVisibility()==View.VISIBLE){
					holder.txtUpto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
				}
			}
			else{
				holder.dealPriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				holder.productDisplayPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}

			// Outside IE the was-price is always shown. Without a non-zero discount the price
			// layout becomes INVISIBLE, keeping its space, and the per-night text is shown,
			// overriding the travel-deal check above.
			if(!Utils.isLocationIE(mContext)) {
				holder.txtWasPrice.setVisibility(View.VISIBLE);
				holder.imgWasPrice.setVisibility(View.VISIBLE);
				if(mDeals.get(position).getDiscount()!=null&&!TextUtils.isEmpty(String.valueOf(mDeals.get(position).getDiscount()))&&mDeals.get(position).getDiscount()!=0){
					holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentage() + "%");
					holder.linearPricelayout.setVisibility(View.VISIBLE);
					holder.cmPerNightText.setVisibility(View.GONE);
				}
				else {
					holder.linearPricelayout.setVisibility(View.INVISIBLE);
					holder.cmPerNightText.setVisibility(View.VISIBLE);
				}
			}
			else{
				holder.txtWasPrice.setVisibility(View.GONE);
				holder.imgWasPrice.setVisibility(View.GONE);
			}
			holder.txtWasPrice.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getOriginalPrice()))));
			// Customer ratings need at least 3 reviews averaging 3.5 or more; otherwise merchant
			// ratings are shown when they average at least 3.5 (with under 3 customer reviews) or
			// strictly above 3.5 (with 3 or more). For example, 5 customer reviews averaging 3.0
			// with a merchant average of 3.5 hide the bar, while a merchant average of 3.6 shows
			// it with the merchant count. A deal missing either summary hides the bar.
			if(mDeals.get(position).getReviewSummary()!=null&&mDeals.get(position).getMerchantReviewRating()!=null) {
				// Condition1: condition for customer ratings
				// Condition2: condition for merchant ratings
				if (mDeals.get(position).getReviewSummary().getTotal() < 3 && mDeals.get(position).getMerchantReviewRating().getAverage() >= 3.5) {
					holder.ratingBarLayout.setVisibility(View.VISIBLE);
					holder.ratingBarCount.setText("(" + mDeals.get(position).getMerchantReviewRating().getTotal() + ")");
					holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mDeals.get(position).getMerchantReviewRating().getAverage()))));
				}
				else if (mDeals.get(position).getReviewSummary().getTotal() < 3 && mDeals.get(position).getMerchantReviewRating().getAverage() < 3.5) {
					holder.ratingBarLayout.setVisibility(View.GONE);
				}
				else if (mDeals.get(position).getReviewSummary().getTotal() >= 3 && mDeals.get(position).getReviewSummary().getAverage() < 3.5 && mDeals.get(position).getMerchantReviewRating().getAverage() <= 3.5) {
					holder.ratingBarLayout.setVisibility(View.GONE);
				}
				else if (mDeals.get(position).getReviewSummary().getTotal() >= 3 && mDeals.get(position).getReviewSummary().getAverage() < 3.5 && mDeals.get(position).getMerchantReviewRating().getAverage() > 3.5) {
					holder.ratingBarLayout.setVisibility(View.VISIBLE);
					holder.ratingBarCount.setText("(" + mDeals.get(position).getMerchantReviewRating().getTotal() + ")");
					holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mDeals.get(position).getMerchantReviewRating().getAverage()))));
				}
				else if (mDeals.get(position).getReviewSummary().getTotal() >= 3 && mDeals.get(position).getReviewSummary().getAverage() >= 3.5) {
					holder.ratingBarLayout.setVisibility(View.VISIBLE);
					holder.ratingBarCount.setText("(" + mDeals.get(position).getReviewSummary().getTotal() + ")");
					holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mDeals.get(position).getReviewSummary().getAverage()))));
				}
			}
			else{
				holder.ratingBarLayout.setVisibility(View.GONE);
			}
		}
		return convertView;
	}


	/**
	 * Cached child views of one inflated row, created once and stored as the row view's tag so
	 * rebinding skips the findViewById lookups.
	 */
	static class ViewHolder {

		public RelativeLayout thumbNailLayout;
		public PlayerView thumbNailVideo;
		public ImageView img_pauseplay;
		public LinearLayout lytPostagePrice;
		public LinearLayout splatFromNowLayout;
		public LinearLayout splatSaveLayout;
		public TextView txtDiscount;
		public TextView txtUpto;
		public TextView txtSave;
		public TextView dealPriceLabel;
		public TextView txtDealdetailDealprice;
		public TextView txtDealdetailPosttitle;
		public TextView originalPrice;
		public TextView title;
		public TextView txtDealdetailPostprice;
		public LinearLayout saveLayout;
		public LinearLayout imageOverlayParent;
		public TextView cmPerNightText;
		public CustomRegularTextView wishlistAlertText;
		ImageView imageWishlist;
		ImageView thumbNail = null,imageLeft1=null,imageLeft2=null,imageRight1=null,imageRight2=null;
		RelativeLayout linearPricelayout;
		TextView txtWasPrice;
		ImageView imgWasPrice;
		public ImageView shareImg;
		FrameLayout originalFrame;
		TextView productDisplayPrice,productDisplayPricePP,dealsBrought,boughtRemaining,saveLabel,saveValue;
		LinearLayout ratingBarLayout;
		RatingBar ratingBar;
		TextView ratingBarCount;
	}

	/**
	 * Decides whether this row takes the shared player, keeps it, or is marked not playing. A row
	 * takes it when no row owns it, when it is more than two positions from the owner, when the
	 * owner row is rebound paused with no tap pending and still holds the player, or when it is the
	 * tapped row and marked playing. Nearby rows that match none of these are left paused.
	 */
	public void setUpVideo(final Context context, final PlayerView videoView, final ImageView playPauseView, final int position) {

		// The player comes from ExoPlayerController the first time a video row is bound after the
		// constructor's reset.
		if(exoPlayer==null){
			exoPlayer = ExoPlayerController.getExoPlayer();
		}

		final Video video = mDeals.get(position).getVideo();

		// For example, with the owner at 3, binding row 6 (more than two away) takes the player,
		// while binding row 5 falls to the last branch and is marked not playing.
		if(prevPosition==-1|| (position > (prevPosition+2)) || (position < (prevPosition-2)) || (position==prevPosition && !video.isPlaying() && (clickedPosition == -1) && prevPlayerView != null) || (position==clickedPosition && video.isPlaying())){
			// The old owner is stopped only when it is a different row; rebinding the owner itself
			// needs no stop here.
			if(prevPlayerView!=null&&prevPosition!=position&&prevPosition!=-1){
				exoPlayer = ExoPlayerController.stopPlayer(mContext,exoPlayer,prevPlayerView,mDeals.get(prevPosition).getVideo());
			}
			// Playback starts when the video autoplays or when any tap is pending, not only a tap
			// on this row.
			if(video.getAutoplay()||(clickedPosition!=-1)){
				ExoPlayerController.playVideo(exoPlayer,mContext,video.getStreamPosition(), video.getVideoUrl(), videoView);
				video.setPlaying(true);
			}
			else{
				video.setPlaying(false);
			}
			// The controller and the adapter both record the new owner's view and video, so the
			// next bind and the next tap can stop it.
			ExoPlayerController.storePrevPlayerData(videoView,video);
			prevPlayerView=videoView;
			prevPosition=position;
			// The pending tap is cleared once the tapped row has taken the player, so later binds
			// fall back to autoplay rules.
			if(position == clickedPosition){
				clickedPosition = -1;
			}

		}
		else if( position==prevPosition && video.isPlaying()){

			// The owner is being rebound while playing, possibly into a different recycled view,
			// so the player is stopped and restarted on the current videoView. The playing flag
			// stays true in this case.
			exoPlayer = ExoPlayerController.stopPlayer(mContext,exoPlayer,prevPlayerView,mDeals.get(prevPosition).getVideo());
			if(video.getAutoplay() || (clickedPosition!=-1)){
				ExoPlayerController.playVideo(exoPlayer,mContext,video.getStreamPosition(), video.getVideoUrl(), videoView);
			}
			else{
				video.setPlaying(false);
			}
			ExoPlayerController.storePrevPlayerData(videoView,video);
			prevPlayerView=videoView;
			prevPosition=position;
		}
		else{
			// Rows near the owner that meet none of the rules are marked not playing, so getView
			// shows the play icon for them.
			video.setPlaying(false);
		}
		playPauseView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position comes from the tag getView set on this view, not from the position
				// captured when the listener was made.
				int newPosition = (int)v.getTag();
				clickedPosition = newPosition;
				// Tapping a different row first stops the owner if it is playing and drops its
				// view, so only one row plays.
				if(prevPosition!=-1 && prevPosition!=newPosition){
					final Video prevVideo = mDeals.get(prevPosition).getVideo();
					if(prevVideo.isPlaying()) {
						prevVideo.setPlaying(false);
						if (prevPlayerView != null) {
							exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, prevVideo);
						}
						prevPlayerView = null;
					}
				}
				final Video video = mDeals.get(newPosition).getVideo();

				// Tapping a playing row stops it; otherwise the row is only marked playing, and
				// the actual start happens in setUpVideo during the rebind that
				// notifyDataSetChanged triggers. For example, with row 2 playing and a tap on row
				// 4, row 2 stops, row 4 is marked playing, and rebinding row 4 matches the
				// tapped-and-playing rule and starts the player.
				if(video.isPlaying()){
					video.setPlaying(false);
					if (prevPlayerView!=null){
						exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView,video);
						clickedPosition = -1;
					}
					prevPlayerView=null;
				}
				else{
					video.setPlaying(true);
				}
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * Loads the first image URL of the deal through Picasso, showing the placeholder while loading
	 * and on error. Nothing is loaded when the deal has no images.
	 */
	private void loadBitmap(int position, ImageView holder) {

		if (mDeals.get(position).getImages() != null) {
			if (mDeals.get(position).getImages().size() > 0) {
				Picasso.with(mContext)
						.load(mDeals.get(position).getImages().get(0).getImageUrl())
						.placeholder(R.drawable.placeholder_background)
						.error(R.drawable.placeholder_background)
						.into(holder);
			}
		}
	}


	/**
	 * dealId=Deal ID
	 * image=use to chance image acc.to activity heart image change listener
	 */
	private void updateWishlistedDeal(final String dealId, final ImageView image, final TextView text, final int position) {
		// The alert text is hidden on every bind; onComplete shows it briefly after a successful
		// add.
		text.setVisibility(View.GONE);
		if (FeatureFlags.isWishlistRequired()){
			image.setVisibility(View.VISIBLE);
		}else{
			image.setVisibility(View.GONE);
		}
		// The heart is filled or outlined according to the controller's wishlist state for this
		// deal id.
		if (WishlistController.getInstance(mContext).isWishlistedDeal(Integer.parseInt(dealId)))
		{
			image.setImageResource(R.drawable.heart_filled_icon);
		} else
		{
			image.setImageResource(R.drawable.heart_outline_icon);
		}
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Checking fragment name for executing progress dialog.
				if (mFragment instanceof GhostDealFragment){
					((GhostDealFragment)mFragment).showProgressDialog();
				}else{
					((DealsListFragment)mFragment).showProgressDialog();
				}

				// The tapped views are recorded before the request starts so the response
				// callbacks know which heart to change.
				setClickView((ImageView)v, text);
				WishlistController.deal_id = dealId;
				// Add or remove is decided by comparing the heart's drawable state with the
				// outline icon: an outline heart starts a create-or-update task and the zoom
				// animation, and a filled heart starts a delete task.
				if (image.getDrawable().getConstantState() == mContext.getResources().getDrawable(R.drawable.heart_outline_icon).getConstantState()){

					// Passing wishlist listener for background 'onComplete' and 'onFailure' methods.
					WishlistController.getInstance(mContext,wishlistListener).executeCreateOrUpdateWishlistTask(dealId);

					if (mFragment instanceof GhostDealFragment){
						((GhostDealFragment)mFragment).startZoomInAndZoomOutAnimation();
					}else{
						((DealsListFragment)mFragment).startZoomInAndZoomOutAnimation();
					}

				} else{

					// Passing wishlist listener for background 'onComplete' and 'onFailure' methods.
					WishlistController.getInstance(mContext,wishlistListener).executeDeleteWishlistedDealTask(100067, dealId);
				}
			}
		});
	}

	@Override
	public void onComplete(Object data, int requestCode) {

		// Checking if network response of deleting item was successful of not.
		if (requestCode == 100067)
		{
			if (clickedView != null && wishlistAlertText!=null){
				clickedView.setImageResource(R.drawable.heart_outline_icon);
				wishlistAlertText.setVisibility(View.GONE);
			};
		}
		// Checking if network response of adding item was successful of not.
		if (requestCode == 100069 || requestCode == 100065){
			if(clickedView != null && wishlistAlertText!= null) {
				clickedView.setImageResource(R.drawable.heart_filled_icon);
				// The text view is copied to a local because the field is set to null just below,
				// before the delayed hide runs 3000 ms later.
				final TextView previousClickedText = wishlistAlertText;
				wishlistAlertText.setVisibility(View.VISIBLE);
				// Handler() binds to the calling thread's Looper, so this callback must run on a
				// thread with a Looper, such as the main thread.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						previousClickedText.setVisibility(View.GONE);
					}
				}, 3000);
			}
		}
		clickedView = null;
		wishlistAlertText = null;
		// Checking fragment name for executing progress dialog.
		if (mFragment instanceof GhostDealFragment){
			((GhostDealFragment)mFragment).hideProgressDialog();
		}else{
			((DealsListFragment)mFragment).hideProgressDialog();
		}
	}

	@Override
	public void onFailure(Object data, int requestCode) {
		// A 400 response is handled as a completed request
		if(((VolleyError)data).networkResponse != null && ((VolleyError)data).networkResponse.statusCode==400){
			onComplete(data,requestCode);
		}
		clickedView = null;
		wishlistAlertText = null;
		// Checking fragment name for executing progress dialog.
		if (mFragment instanceof GhostDealFragment){
			((GhostDealFragment)mFragment).hideProgressDialog();
		}else{
			((DealsListFragment)mFragment).hideProgressDialog();
		}
		Log.e("DealsListFragment","onFailure: "+requestCode);
	}


	/**
	 * Called from the heart's click listener just before a wishlist request starts; the stored
	 * views are used and cleared by onComplete or onFailure.
	 */
	public void setClickView(ImageView view, TextView text) {
		clickedView = view;
		wishlistAlertText = text;
	}
}
