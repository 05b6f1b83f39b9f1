/*
 * Shows a list of travel deals, one row per Deal, each with its price and savings labels, a
 * wishlist heart, and either an inline video or an image with overlays. getView binds each row
 * through a ViewHolder and calls updateWishlistedDeal, setUpVideo or the overlay helper, and then
 * loadBitmap. prevPosition, prevPlayerView, clickedPosition and exoPlayer are shared across calls
 * and track which row owns playback. A play/pause tap only updates that state and calls
 * notifyDataSetChanged, so the new getView pass is what starts or stops the player. Reaching the
 * last row can start loading the next page of travel deals.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.LruCache;
import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.controllers.ExoPlayerController;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.ImageOverLays;
import com.caldetec.wowcher.model.deals.Video;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.TravelDeals;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.TravelDealsUtility;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * List adapter for travel deals, with inline video playback and a wishlist
 * toggle on each row.
 */
public class TravelDealAdapter extends BaseAdapter {

	private Context mContext = null;
	private List<Deal> mDeals = null;
	private Fragment mFragment;

	private LayoutInflater inflater;
	private ViewHolder viewHolder;
	private View rowView;
	private String currencySymbol;
	private String boughtTotalRemainingText;
	private LruCache<String, Bitmap> imageCache;
	private ImageView clickView;
	private TextView wishlistText;
	/**
	 * The fragment seen as the listener passed to WishlistController when a heart is tapped.
	 */
	private WishlistListener wishlistListener;
	private Display display;
	private Bitmap defaultbitmap;
	/**
	 * The PlayerView that last received playback, stopped when another row takes over.
	 */
	private PlayerView prevPlayerView;
	boolean one = true;

	/**
	 * Obtained from ExoPlayerController on first video bind and replaced by the value each
	 * stopPlayer call returns.
	 */
	private SimpleExoPlayer exoPlayer;
	Deal deal = null;
	/**
	 * Position of the row that last took playback; -1 means none yet.
	 */
	private int prevPosition = -1 ;
	/**
	 * Position whose play/pause button was tapped and not yet handled by setUpVideo; -1 means no
	 * pending tap.
	 */
	private int clickedPosition = -1;

	public TravelDealAdapter(Context context, List<Deal> deals, Fragment fragment) {

		mDeals = deals;
		mContext = context;
		mFragment = fragment;
		// The fragment must implement WishlistListener or this cast throws ClassCastException;
		// other methods also cast it to DealsListFragment.
		wishlistListener = (WishlistListener) mFragment;
		display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		defaultbitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.placeholder_background);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
			System.gc();

		}

	}

	/**
	 * Only swaps the list reference, so the caller must call notifyDataSetChanged for rows to
	 * refresh.
	 */
	public void setmDeals(List<Deal> mDeals) {
		this.mDeals = mDeals;
	}

	@Override
	public int getCount() {

		return mDeals.size();
	}

	@Override
	public Object getItem(int position) {
		return mDeals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Reuses convertView and its tagged ViewHolder when given, and otherwise inflates a row and
	 * looks up every child view once.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		this.rowView = convertView;
		viewHolder = null;

		if (rowView == null) {
			inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

			rowView = inflater.inflate(R.layout.todays_deal_list_row, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.thumbNail = (ImageView) rowView.findViewById(R.id.image_todaysdeal_mainimage);
			viewHolder.thumbNailVideo = (PlayerView) rowView.findViewById(R.id.video_todaysdeal_mainimage);
			viewHolder.img_pauseplay = rowView.findViewById(R.id.img_pauseplay);
			viewHolder.thumbNailLayout = rowView.findViewById(R.id.todaysdeal_mainimage_lyt);
			viewHolder.imageLeft1 = (ImageView) rowView.findViewById(R.id.image_left1);
			viewHolder.imageLeft2 = (ImageView) rowView.findViewById(R.id.image_left2);
			viewHolder.imageRight1 = (ImageView) rowView.findViewById(R.id.image_right1);
			viewHolder.imageRight2 = (ImageView) rowView.findViewById(R.id.image_right2);
			viewHolder.originalFrame = (FrameLayout) rowView.findViewById(R.id.frmlyt_todaysdealrow_originalprice);
			viewHolder.originalPrice = (TextView) rowView.findViewById(R.id.txt_todaysdealrow_originalprice);
			viewHolder.title = (TextView) rowView.findViewById(R.id.deal_title);
			viewHolder.productDisplayPrice = (TextView) rowView.findViewById(R.id.txt_todaysdealrow_discountprice);
			viewHolder.productDisplayPricePP = (TextView) rowView.findViewById(R.id.txt_todaysdealrow_discountprice_pp);
			viewHolder.dealsBrought = (TextView) rowView.findViewById(R.id.deals_brought);
			viewHolder.boughtRemaining = (TextView) rowView.findViewById(R.id.split_bought_remaining);
			viewHolder.saveLabel = (TextView) rowView.findViewById(R.id.save_textview_label);
			viewHolder.saveValue = (TextView) rowView.findViewById(R.id.save_textview_value);
			viewHolder.saveLayout = (LinearLayout) rowView.findViewById(R.id.linear_layout_save_up_to);
			viewHolder.imageOverlayParent = (LinearLayout) rowView.findViewById(R.id.image_overlays_parent);
			viewHolder.imageWishlist = rowView.findViewById(R.id.img_wishlist);
			viewHolder.wishlistAlertText = rowView.findViewById(R.id.text_wishlist);
			viewHolder.wishlistAlertText.setVisibility(View.GONE);
			viewHolder.wishlistAlertText.setTag((mDeals.get(position)).getDealId());
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The heart icon and its click handler are reset on every bind, because a recycled row may
		// still show another deal's state.
		updateWishlistedDeal(mDeals.get(position).getDealId(), viewHolder.imageWishlist, viewHolder.wishlistAlertText, position);

		// Only a deal with a non-empty video URL gets the player and play/pause button; the other
		// deals get the image overlays instead.
		if (mDeals.get(position).getVideo() != null && !TextUtils.isEmpty(mDeals.get(position).getVideo().getVideoUrl())) {
			viewHolder.thumbNailVideo.setVisibility(View.VISIBLE);
			viewHolder.thumbNailVideo.setShutterBackgroundColor(Color.TRANSPARENT);
			// The click handler reads the position from this tag, so a recycled button always acts
			// on the row it currently shows.
			viewHolder.img_pauseplay.setTag(position);
			viewHolder.img_pauseplay.setVisibility(View.VISIBLE);
			viewHolder.imageOverlayParent.setVisibility(View.GONE);
			// If the list shrank, a stale prevPosition would index past its end inside setUpVideo,
			// so it is cleared first.
			if(prevPosition >= mDeals.size())
				prevPosition= -1;
			setUpVideo(mContext, viewHolder.thumbNailVideo, viewHolder.img_pauseplay,  position);
			// setUpVideo has just set the playing flag, so the icon matches the state it chose.
			if (!mDeals.get(position).getVideo().isPlaying()) {
				viewHolder.img_pauseplay.setImageResource(R.drawable.play_list);
			} else {
				viewHolder.img_pauseplay.setImageResource(R.drawable.pause_list);
			}
		} else {
			viewHolder.img_pauseplay.setVisibility(View.GONE);
			viewHolder.thumbNailVideo.setVisibility(View.GONE);
			viewHolder.thumbNail.setVisibility(View.VISIBLE);
			viewHolder.imageOverlayParent.setVisibility(View.VISIBLE);
			try {
				ImageOverLays.processImageOverlays(mContext, mDeals.get(position).getImages(), viewHolder.imageOverlayParent, viewHolder.imageLeft1,
						viewHolder.imageLeft2, viewHolder.imageRight1, viewHolder.imageRight2);
			} catch (Exception e) {
			} catch (OutOfMemoryError e) {
			}
		}
		loadBitmap(position, viewHolder.thumbNail);

		// The context must be an Activity, because getCurrency takes one.
		currencySymbol = Utils.getCurrencyType(mDeals.get(position).getCurrency((Activity) mContext), mContext);

		// A sold text of "Bought" (in any case) shows the total bought, and any other sold text
		// shows the total remaining.
		boughtTotalRemainingText = mDeals.get(position).getSoldText().equalsIgnoreCase("Bought") ? mDeals.get(position).getTotalBought() : mDeals.get(position)
				.getTotalRemaining();

		// Sizes the title by headline length: 55 chars gives 14sp, 35 gives 16sp, and 20 gives
		// 18sp; exactly 30, or 40 to 50, falls to the last branch and also gives 18sp.
		if (mDeals.get(position).getHeadline().length() > 50)
			viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		else if (mDeals.get(position).getHeadline().length() < 40 && mDeals.get(position).getHeadline().length() > 30)
			viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		else if (mDeals.get(position).getHeadline().length() < 30)
			viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		else
			viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

		viewHolder.title.setText(mDeals.get(position).getHeadline());
		viewHolder.originalPrice.setText(currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getOriginalPrice()).floatValue()));

		// A long price string, such as "1299.0" (6 chars, non-indicative) or "99.99" (5 chars,
		// indicative), moves the bought text into boughtRemaining; shorter prices use
		// dealsBrought.
		if (!mDeals.get(position).isPriceIndicative() && mDeals.get(position).getPrice().length() > 5
				|| mDeals.get(position).isPriceIndicative() && mDeals.get(position).getPrice().length() > 4) {
			if (mDeals.get(position).getDisplay().getBought()) {
				viewHolder.boughtRemaining.setVisibility(View.VISIBLE);
				viewHolder.dealsBrought.setVisibility(View.GONE);
				viewHolder.boughtRemaining.setText(boughtTotalRemainingText + " " + mDeals.get(position).getSoldText());

			} else {
				viewHolder.boughtRemaining.setVisibility(View.GONE);
				viewHolder.dealsBrought.setVisibility(View.GONE);
			}

		} else {
			if (mDeals.get(position).getDisplay().getBought()) {
				viewHolder.dealsBrought.setVisibility(View.VISIBLE);
				viewHolder.boughtRemaining.setVisibility(View.GONE);
			} else {
				viewHolder.boughtRemaining.setVisibility(View.GONE);
				viewHolder.dealsBrought.setVisibility(View.GONE);
			}

		}
		if (mDeals.get(position).isPriceIndicative()) {
			viewHolder.saveLabel.setText("Save up to");
		} else {
			viewHolder.saveLabel.setText("Save");
		}

		// Runs after the block above, so when there is no discount its visibility choice replaces
		// the one made from price length.
		if (mDeals.get(position).getDisplay().getDiscount()) {
			viewHolder.saveLayout.setVisibility(View.VISIBLE);
			// The saving shows either as a currency amount or as a percentage, as the deal's
			// display flags choose.
			if (mDeals.get(position).getDisplay().getDiscountAmount())
				viewHolder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getDiscount()).floatValue()));
			else
				viewHolder.saveValue.setText(mDeals.get(position).getDiscountPercentage() + "%");
		} else {
			viewHolder.saveLayout.setVisibility(View.GONE);

			if (mDeals.get(position).getDisplay().getBought()) {
				viewHolder.boughtRemaining.setVisibility(View.GONE);
				viewHolder.dealsBrought.setVisibility(View.VISIBLE);
				viewHolder.dealsBrought.setText(boughtTotalRemainingText + " " + mDeals.get(position).getSoldText());

			} else {
				viewHolder.boughtRemaining.setVisibility(View.GONE);
				viewHolder.dealsBrought.setVisibility(View.GONE);
			}
		}

		// Sets the text on every bind, so dealsBrought has the right text whichever branch above
		// made it visible.
		viewHolder.dealsBrought.setText(boughtTotalRemainingText + " " + mDeals.get(position).getSoldText());

		// INVISIBLE rather than GONE keeps the space the original price would take, so the row
		// layout does not shift.
		if (mDeals.get(position).getDisplay().getDiscount())
			viewHolder.originalFrame.setVisibility(View.VISIBLE);
		else
			viewHolder.originalFrame.setVisibility(View.INVISIBLE);

		// Float.valueOf throws NumberFormatException if the price string is not numeric.
		String price = currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getPrice()));

		if (mDeals.get(position).isPricePerPerson()) {
			viewHolder.productDisplayPricePP.setVisibility(View.VISIBLE);
		} else {
			viewHolder.productDisplayPricePP.setVisibility(View.GONE);
		}
		viewHolder.productDisplayPrice.setText(price);

		// Reaching the last row on the travel tab loads the next page of deals.
		if (mDeals.size() <= 3) {
			((DealsListFragment) mFragment).callHideProgress();
		} else {
			// Only the last row while tab 2 is selected triggers paging; setting
			// isNextDealRetrievalExecuted before the task starts keeps later binds of that row
			// from starting a second request.
			if (position == mDeals.size() - 1 && Utils.selectedTab == 2) {
				TravelDeals travelDeals = new TravelDeals(mContext, mFragment);
				if ((!TravelDealsUtility.isNoDealsAvailable) && (!TravelDealsUtility.isNextDealRetrievalExecuted)) {
					TravelDealsUtility.isNextDealRetrievalExecuted = true;
					travelDeals.executeNextTravelDealRetrievalTask();
				}
			}
		}

		return rowView;
	}

	/**
	 * Does nothing outside the travel category. It compares this row with prevPosition and
	 * clickedPosition to decide whether to restart playback here, resume it in a recycled view, or
	 * just mark the video as not playing, and then sets the play/pause tap handler.
	 */
	public void setUpVideo(Context context, PlayerView playerView, ImageView top, final int position) {
		if (!CategoriesDealUtility.categoryName.equalsIgnoreCase(Constants.TRAVEL_CATEGORY)) {
			return;
		}

		if (exoPlayer == null) {
			exoPlayer = ExoPlayerController.getExoPlayer();
		}
		Video video = mDeals.get(position).getVideo();


		// With prevPosition 5, rows 3 to 7 count as near; binding row 8 or row 2 moves playback to
		// that row.
		int visibleItemCount = 2;
		// A row far from the last played one, or whose play state must change, (re)starts playback.
		if (prevPosition == -1 || position > (prevPosition + visibleItemCount)
				|| position < (prevPosition - visibleItemCount)
				|| (position == prevPosition && !video.isPlaying() && clickedPosition == -1 && prevPlayerView != null)
				|| (position == clickedPosition && video.isPlaying())) {
			// The old player is stopped only when playback moves to a different row; on the same
			// row it is reused.
			if (prevPlayerView != null && prevPosition != position && prevPosition != -1) {
				exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, mDeals.get(prevPosition).getVideo());
			}
			// Playback starts only for autoplay videos or after a user tap, and resumes from the
			// stored stream position.
			if (video.getAutoplay() || clickedPosition != -1) {
				ExoPlayerController.playVideo(exoPlayer, mContext, video.getStreamPosition(), video.getVideoUrl(), playerView);
				video.setPlaying(true);
			} else {
				video.setPlaying(false);
			}
			ExoPlayerController.storePrevPlayerData(playerView, video);
			prevPlayerView = playerView;
			prevPosition = position;
			// The pending tap is cleared once its row has been handled, so a later bind of that
			// row does not count as a tap again.
			if (position == clickedPosition)
				clickedPosition = -1;
		} else if (position == prevPosition) {
			if (video.isPlaying()) {
				exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, mDeals.get(prevPosition).getVideo());
				if (video.getAutoplay() || clickedPosition != -1)
					ExoPlayerController.playVideo(exoPlayer, mContext, video.getStreamPosition(), video.getVideoUrl(), playerView);
				else
					video.setPlaying(false);
				ExoPlayerController.storePrevPlayerData(playerView, video);
				prevPlayerView = playerView;
				prevPosition = position;

			} else
				video.setPlaying(false);
		} else {
			// Rows near the playing one but not it are only marked as not playing.
			video.setPlaying(false);
		}
		top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (int) v.getTag();
				clickedPosition = position;

				// Tapping a different row first stops the row that was playing, so only one video
				// plays at a time.
				if (prevPosition != -1 && prevPosition != position) {
					Video video = mDeals.get(prevPosition).getVideo();
					if (video.isPlaying()) {
						video.setPlaying(false);
						if (prevPlayerView != null) {
							exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, video);
						}
						prevPlayerView = null;
					}
				}

				Video video = mDeals.get(position).getVideo();
				// Toggles this row: a playing video is stopped, and a stopped one is flagged to
				// play, with setUpVideo starting it on the rebind.
				if (video.isPlaying()) {
					video.setPlaying(false);
					if (prevPlayerView != null) {
						exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, video);
						clickedPosition = -1;
					}
					prevPlayerView = null;
				} else {
					video.setPlaying(true);
				}
				// Rebinding the visible rows runs setUpVideo again, which applies the pending
				// clickedPosition.
				notifyDataSetChanged();
			}
		});
	}


	/**
	 * Loads the deal's first image into the thumbnail through Picasso, with the placeholder shown
	 * while loading and on error; a deal with no images leaves the thumbnail as it was.
	 */
	private void loadBitmap(int position, ImageView thumbNail) {

		if (mDeals.get(position).getImages() != null && mDeals.get(position).getImages().size() > 0) {
			Picasso.with(mContext).load(mDeals.get(position).getImages().get(0).getImageUrl()).placeholder(R.drawable.placeholder_background)
					.error(R.drawable.placeholder_background).into(thumbNail);
		}

	}

	/**
	 * Integer.parseInt throws NumberFormatException if dealId is not numeric.
	 */
	private void updateWishlistedDeal(final String dealId, final ImageView imageWishlist, final TextView wishlistAlertText, final int position) {
		wishlistAlertText.setVisibility(View.GONE);
		if (WishlistController.getInstance(mContext).isWishlistedDeal(Integer.parseInt(dealId))) {
			imageWishlist.setImageResource(R.drawable.heart_filled_icon);
		} else {
			imageWishlist.setImageResource(R.drawable.heart_outline_icon);
		}

		imageWishlist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				((DealsListFragment) mFragment).showProgressDialog();
				((DealsListFragment) mFragment).setClickView((ImageView) v, wishlistAlertText);
				// The deal id is stored in a static field of WishlistController, shared by all
				// rows.
				WishlistController.deal_id = dealId;

				// The heart's current drawable decides the action: the outline icon means add to
				// the wishlist, and anything else means remove.
				if (imageWishlist.getDrawable().getConstantState() == mContext.getResources().getDrawable(R.drawable.heart_outline_icon).getConstantState()) {
					WishlistController.getInstance(mContext, wishlistListener).executeCreateOrUpdateWishlistTask(dealId);
					((DealsListFragment) mFragment).startZoomInAndZoomOutAnimation();
				} else {
					WishlistController.getInstance(mContext, wishlistListener).executeDeleteWishlistedDealTask(100067, dealId);
				}

			}
		});

	}

	/**
	 * Holds a row's child views, kept in the row's tag, so a recycled row needs no new
	 * findViewById lookups.
	 */
	static class ViewHolder {

		ImageView imageLeft1;
		ImageView imageLeft2;
		ImageView imageRight1;
		ImageView imageRight2;
		public RelativeLayout thumbNailLayout;
		ImageView thumbNail = null;
		public PlayerView thumbNailVideo;
		public ImageView img_pauseplay;
		FrameLayout originalFrame;
		public LinearLayout imageOverlayParent;
		public TextView title;
		public TextView originalPrice;
		TextView productDisplayPrice;
		TextView productDisplayPricePP;
		TextView dealsBrought;
		TextView boughtRemaining;
		TextView saveLabel;
		TextView saveValue;
		public LinearLayout saveLayout;
		ImageView imageWishlist;
		CustomRegularTextView wishlistAlertText;

	}

}
