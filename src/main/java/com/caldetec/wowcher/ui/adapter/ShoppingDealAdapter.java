/*
 * Binds a list of Deal objects to list rows that each show an image or inline video, a wishlist
 * heart, prices, a save amount and a bought or remaining count. getView reuses rows through a
 * ViewHolder, refreshes the heart with updateWishlistedDeal, hands video rows to setUpVideo, loads
 * the thumbnail with Picasso and then fills the price and count views. All video rows share one
 * ExoPlayer, and the fields prevPosition, prevPlayerView and clickedPosition record which row
 * holds it. A play or pause tap flips the deal's Video playing flag and calls
 * notifyDataSetChanged, so the next getView pass starts or stops playback. Binding the last row on
 * tab 1 requests the next page of deals, and static flags in ShoppingDealsUtility keep that
 * request from starting twice.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.controllers.ExoPlayerController;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.ImageOverLays;
import com.caldetec.wowcher.model.deals.Video;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.ShoppingDeals;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.ShoppingDealsUtility;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShoppingDealAdapter extends BaseAdapter {

	private Context mContext = null;
    private List<Deal> mDeals = null;
    private String currencySymbol;
    private String boughtTotalRemainingText;
    private Fragment mFragment;
    private TextView wishlistText;
    /**
     * Index of the row whose PlayerView last received the shared player, or -1 for none.
     * setUpVideo keeps any row within two positions of it in its current state.
     */
    public int prevPosition;
    /**
     * Fetched lazily in setUpVideo and replaced by whatever ExoPlayerController.stopPlayer
     * returns, so always read it back from this field.
     */
    private SimpleExoPlayer exoPlayer;
    private WishlistListener wishlistListener;
    boolean one=true;
    Deal deal=null;
    /**
     * The PlayerView the shared player was last attached to. stopPlayer receives it to detach
     * playback before the player moves to another row.
     */
    PlayerView prevPlayerView;
    /**
     * clickedPosition holds the row whose play button was last tapped, or -1. It lets a tapped row
     * start even when its deal has autoplay off, and it is reset to -1 once that row starts or
     * stops.
     */
    private int clickedPosition=-1,wishlistClickedPositions=-1;
    /**
     * One-shot switch for the wishlist hint animation on the top row. getView clears it the first
     * time the hint runs.
     */
    private boolean isFirstTime = false;

    /**
     * The fragment is cast to WishlistListener here and to DealsListFragment elsewhere, so a
     * fragment that is not both fails with ClassCastException.
     */
    ShoppingDealAdapter(final Context context, final List<Deal> dealsList, final Fragment fragment, boolean isFirstTime){
    	mDeals = dealsList;
    	mContext = context;
    	mFragment = fragment;
        prevPosition = -1;
        clickedPosition = -1;
        wishlistListener = (WishlistListener)mFragment;
        this.isFirstTime = isFirstTime;
	}
    
	@Override
	public int getCount() {
		return mDeals.size();
	}

	@Override
	public Object getItem(int location) {
		return mDeals.get(location);
	}

	/**
	 * Every row reports id 0. BaseAdapter's default hasStableIds() is false, so these ids are not
	 * used to match rows.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		// A new row is inflated and its views looked up only when no recycled view is offered.
		// Otherwise the holder is read back from the view's tag.
		if (convertView == null) {
			convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
							R.layout.todays_deal_list_row, parent, false);

			holder = new ViewHolder();
			holder.thumbNail = (ImageView) convertView.findViewById(R.id.image_todaysdeal_mainimage);

			holder.thumbNailVideo = (PlayerView) convertView.findViewById(R.id.video_todaysdeal_mainimage);
			holder.img_pauseplay = (ImageView)convertView.findViewById(R.id.img_pauseplay);
			holder.thumbNailLayout = (RelativeLayout)convertView.findViewById(R.id.todaysdeal_mainimage_lyt);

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
			holder.saveLayout = (LinearLayout)convertView.findViewById(R.id.linear_layout_save_up_to);
			
			holder.imageOverlayParent = convertView.findViewById(R.id.image_overlays_parent);


			holder.imageWishlist = convertView.findViewById(R.id.img_wishlist);
			holder.wishlistAlertText = convertView.findViewById(R.id.text_wishlist);
			holder.wishlistAlertText.setVisibility(View.GONE);
			// The tag keeps the position the row was inflated for. The wishlist click listener
			// captures its deal id directly and does not read this tag.
			holder.imageWishlist.setTag(position);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Runs on every bind because a recycled row may still show the heart of a different deal.
		updateWishlistedDeal(mDeals.get(position).getDealId(), holder.imageWishlist, holder.wishlistAlertText, position);

		// Matching ConstantState against the outline heart means the deal is not yet wishlisted.
		// The hint is shown only for row 0, on the first bind, when not arriving from the daily
		// email.
		if(position == 0 && isFirstTime && !Utils.isComingFromDailyEmailActivity && holder.imageWishlist.getDrawable().getConstantState() == mContext.getResources().getDrawable(R.drawable.heart_outline_icon).getConstantState()) {
			//show animation only for first time
			isFirstTime = false;
			final ImageView tempImgView = holder.imageWishlist;
			final TextView tempTextView = holder.wishlistAlertText;

			final Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
			// After 1.5 s the heart shakes and the hint text appears. After a further 5 s the text
			// is hidden again and reset to the added-to-wishlist string, so later confirmations
			// show that wording.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					tempImgView.startAnimation(shake);
					tempTextView.setVisibility(View.VISIBLE);
					tempTextView.setText("Add to Wish list!");
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							tempTextView.setVisibility(View.GONE);
							tempTextView.setText(R.string.added_to_wishlist);
						}
					}, 5000);
				}
			}, 1500);
		} else {
			holder.wishlistAlertText.setVisibility(View.GONE);
		}

		if(mDeals.get(position).getVideo()!=null && !TextUtils.isEmpty(mDeals.get(position).getVideo().getVideoUrl())) {
			holder.thumbNailVideo.setVisibility(View.VISIBLE);
			holder.thumbNailVideo.setShutterBackgroundColor(Color.TRANSPARENT);
			holder.img_pauseplay.setTag(position);
			holder.img_pauseplay.setVisibility(View.VISIBLE);
			holder.imageOverlayParent.setVisibility(View.GONE);

			// The list may have shrunk since the last bind. An out-of-range prevPosition would
			// break mDeals.get in setUpVideo.
			if(prevPosition>=mDeals.size()){
				prevPosition = -1;
			}

			setUpVideo(mContext, holder.thumbNailVideo,holder.img_pauseplay, position);

			// The icon follows the Video playing flag, which setUpVideo may have just changed.
			if(!mDeals.get(position).getVideo().isPlaying()) {
				holder.img_pauseplay.setImageResource(R.drawable.play_list);
			}else{
				holder.img_pauseplay.setImageResource(R.drawable.pause_list);
			}

		}else {
			holder.img_pauseplay.setVisibility(View.GONE);
			holder.thumbNailVideo.setVisibility(View.GONE);
			holder.thumbNail.setVisibility(View.VISIBLE);
			holder.imageOverlayParent.setVisibility(View.VISIBLE);
			// Overlay failures, including OutOfMemoryError, are swallowed so the rest of the row
			// still renders.
			try {
				ImageOverLays.processImageOverlays(mContext, mDeals.get(position).getImages(), holder.imageOverlayParent, holder.imageLeft1, holder.imageLeft2, holder.imageRight1, holder.imageRight2);
			}catch (Exception | OutOfMemoryError e){}
		}

		loadBitmap(position,holder.thumbNail);
		currencySymbol = Utils.getCurrencyType(mDeals.get(position).getCurrency((Activity)mContext), mContext);
		// When the sold text is "Bought" (case-insensitive) the total bought is shown; otherwise
		// the total remaining is shown.
		boughtTotalRemainingText = mDeals.get(position).getSoldText().equalsIgnoreCase("Bought") ? mDeals.get(position).getTotalBought() : mDeals.get(position).getTotalRemaining();
		
			// Headlines longer than 50 characters get 14sp and lengths 31 to 39 get 16sp. Every
			// other length gets 18sp, so lengths 30 and 40 to 50 also land on 18sp. For example,
			// 35 characters gives 16sp and 45 gives 18sp.
			if(mDeals.get(position).getHeadline().length()>50){
				holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
			}else if(mDeals.get(position).getHeadline().length()<40 && mDeals.get(position).getHeadline().length()>30){
				holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			}else if(mDeals.get(position).getHeadline().length()<30){
				holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			}else{
				holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			}

			holder.title.setText(mDeals.get(position).getHeadline());

			holder.dealsBrought.setText(boughtTotalRemainingText + " " + mDeals.get(position).getSoldText());


		// Prices arrive as strings and are parsed with Float.valueOf, which throws
		// NumberFormatException on non-numeric text.
		holder.originalPrice.setText(currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getOriginalPrice()).floatValue()));
		// Long price strings move the count into the split boughtRemaining view. The limit is more
		// than 5 characters for fixed prices, such as "129.99", or more than 4 for indicative
		// ones, such as "99.99".
		if ((!mDeals.get(position).isPriceIndicative() && mDeals.get(position).getPrice().length() > 5) || (mDeals.get(position).isPriceIndicative() && mDeals.get(position).getPrice().length() > 4)) {
			if (mDeals.get(position).getDisplay().getBought()) {
				holder.boughtRemaining.setVisibility(View.VISIBLE);
				holder.dealsBrought.setVisibility(View.GONE);
				holder.boughtRemaining.setText(boughtTotalRemainingText + " "+ mDeals.get(position).getSoldText());
			}else{
				holder.boughtRemaining.setVisibility(View.GONE);
				holder.dealsBrought.setVisibility(View.GONE);
			}

		} else {
			if(mDeals.get(position).getDisplay().getBought()) {
				holder.dealsBrought.setVisibility(View.VISIBLE);
				holder.boughtRemaining.setVisibility(View.GONE);
			}else{
				holder.boughtRemaining.setVisibility(View.GONE);
				holder.dealsBrought.setVisibility(View.GONE);
			}
		}
		
		if (mDeals.get(position).isPriceIndicative()) {
			holder.saveLabel.setText("Save up to");
		} else {
			holder.saveLabel.setText("Save");
		}

		// The save amount shows either a currency amount (symbol plus the rounded discount) or the
		// discount percentage with a "%" sign.
		if(mDeals.get(position).getDisplay().getDiscount()){
			holder.saveLayout.setVisibility(View.VISIBLE);

			if(mDeals.get(position).getDisplay().getDiscountAmount())
				holder.saveValue.setText(currencySymbol +Utils.round(Float.valueOf(mDeals.get(position).getDiscount()).floatValue()));
			else
				holder.saveValue.setText(mDeals.get(position).getDiscountPercentage()+"%");
		}else{
			// Without a discount the save block is hidden, and the count always goes back into
			// dealsBrought, overriding the split-view choice made above.
			holder.saveLayout.setVisibility(View.GONE);

			if(mDeals.get(position).getDisplay().getBought()) {
				holder.boughtRemaining.setVisibility(View.GONE);
				holder.dealsBrought.setVisibility(View.VISIBLE);
				holder.dealsBrought.setText(boughtTotalRemainingText + " " + mDeals.get(position).getSoldText());
			}else{
				holder.boughtRemaining.setVisibility(View.GONE);
				holder.dealsBrought.setVisibility(View.GONE);
			}
		}

		if(mDeals.get(position).getDisplay().getDiscount()){
			holder.originalFrame.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the frame's space, so the price row does not shift
			// between deals with and without a discount.
			holder.originalFrame.setVisibility(View.INVISIBLE);
		}

		String displayPrice = currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getPrice()));
		if(mDeals.get(position).isPricePerPerson()) {
			holder.productDisplayPricePP.setVisibility(View.VISIBLE);
		}else{
			holder.productDisplayPricePP.setVisibility(View.GONE);
		}

		holder.productDisplayPrice.setText(displayPrice);
		// Clears text that a recycled row might still carry when counts are hidden.
		if (!mDeals.get(position).getDisplay().getBought()) {
			holder.dealsBrought.setText("");
		}
		// Lists of three or fewer deals just hide the progress indicator. Longer lists fetch the
		// next page when the last row is bound on tab 1.
		if (mDeals.size() <= 3) {
			((DealsListFragment) mFragment).callHideProgress();
		} else {
			if (position == (mDeals.size() - 1) && ((Utils.selectedTab) == 1)) {
				ShoppingDeals dealobj = new ShoppingDeals(mContext, mFragment);
				if (!ShoppingDealsUtility.isNoDealsAvailable && !ShoppingDealsUtility.isNextDealRetrievalExecuted) {
					// The flag is set before the task starts, so binding the last row again while
					// the fetch is running does not launch another one.
					ShoppingDealsUtility.isNextDealRetrievalExecuted = true;
					dealobj.executeNextShoppingDealRetrievalTask();
				}
			}
		}
		return convertView;
	}
	
	/**
	 * Holds a row's view lookups and is stored in the row's tag, so recycled rows skip
	 * findViewById.
	 */
	static class ViewHolder {
		ImageView thumbNail = null;
		public ImageView img_pauseplay;
		public PlayerView thumbNailVideo;
		ImageView imageLeft1 = null, imageLeft2 = null, imageRight1 = null, imageRight2 = null;
		FrameLayout originalFrame;
		public TextView title, originalPrice;
		TextView productDisplayPrice, productDisplayPricePP , saveLabel, saveValue, dealsBrought, boughtRemaining;
		public RelativeLayout thumbNailLayout;
		public LinearLayout imageOverlayParent, saveLayout;
		ImageView imageWishlist;
		public CustomRegularTextView wishlistAlertText;
	}

	/**
	 * Installs the play/pause tap handler, then decides whether row pos should start, keep or stop
	 * the shared player. It runs on every bind of a video row.
	 */
	public void setUpVideo(final Context context, final PlayerView playerView, ImageView img_pauseplay, final int pos){
		img_pauseplay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
					// The row index comes from the button's tag, which getView sets just before
					// calling this method.
					int position = (int)view.getTag();
					clickedPosition=position;

					// Tapping a different row first stops the video of the previously active row
					// if it is playing.
					if(prevPosition!=-1 && prevPosition!=position){
						Video prevvideo=mDeals.get(prevPosition).getVideo();
						if(prevvideo.isPlaying()){
							prevvideo.setPlaying(false);
							if(prevPlayerView!=null){
								exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, prevvideo);
							}
							prevPlayerView=null;
						}
					}

					Video video = mDeals.get(position).getVideo();
					if(video.isPlaying()){
						video.setPlaying(false);
						if(prevPlayerView!=null){
							exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, video);
							clickedPosition=-1;
						}
						prevPlayerView=null;
					}else {
						video.setPlaying(true);
					}
					// Only the playing flag and clickedPosition change here. The rebinding that
					// follows sends rows back through setUpVideo, which does the actual start or
					// stop.
					notifyDataSetChanged();
				}
			});

			// The player is managed only while the current category is SHOP. Other categories get
			// the tap handler alone.
			if(!CategoriesDealUtility.categoryName.equalsIgnoreCase(Constants.SHOP)){
				return;
			}
			if (this.exoPlayer == null) {
				this.exoPlayer = ExoPlayerController.getExoPlayer();
			}


			Video video = mDeals.get(pos).getVideo();

				// rows within two positions of the current player keep its state instead of starting a new one
				if(prevPosition!=-1 && (pos<= prevPosition+2 && pos >= prevPosition-2) && ((pos!=prevPosition || video.isPlaying() || clickedPosition!=-1) && (pos!=clickedPosition || !video.isPlaying()))){
					// Example: row 5 is playing and row 6 is bound with no tap pending, so it
					// falls inside the window and is marked stopped. Rebinding row 5 while it
					// plays restarts it from its stored stream position on the PlayerView it has
					// now.
					if(pos==prevPosition && video.isPlaying()){
						exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, mDeals.get(prevPosition).getVideo());
						if(video.getAutoplay() || clickedPosition!=-1){
							long playbackPosition = video.getStreamPosition();
							ExoPlayerController.playVideo(exoPlayer, mContext, playbackPosition, video.getVideoUrl(), playerView);
						}
						else{
							video.setPlaying(false);
						}
						ExoPlayerController.storePrevPlayerData(playerView, video);
						prevPlayerView = playerView;
						prevPosition = pos;
					}else{
						// Neighbouring rows are marked stopped without touching the player, which
						// stays with prevPosition.
						video.setPlaying(false);
					}
				}
				else{
					// Outside the window, or with no previous row, the old row's playback is
					// stopped before this row takes over the player.
					if(prevPlayerView!=null && prevPosition!=pos && prevPosition!=-1){
						exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, mDeals.get(prevPosition).getVideo());
					}
					// The video starts when the deal autoplays or a tap is pending, resuming from
					// its stored stream position.
					if(video.getAutoplay() || clickedPosition!=-1){
						long playbackPosition = video.getStreamPosition();
						ExoPlayerController.playVideo(exoPlayer, mContext, playbackPosition, video.getVideoUrl(), playerView);
						video.setPlaying(true);
					}
					else{
						video.setPlaying(false);
					}
					ExoPlayerController.storePrevPlayerData(playerView, video);
					prevPlayerView = playerView;
					prevPosition = pos;

					// A pending tap is used up once its own row has taken the player.
					if(pos == clickedPosition){
						clickedPosition = -1;
					}
				}
			}


	/**
	 * Shows the deal's first image, with the placeholder used while loading and on error. Picasso
	 * is called only when at least one image exists.
	 */
	private void loadBitmap(int position,ImageView imageHolder) {
		if (mDeals.get(position).getImages() != null && mDeals.get(position).getImages().size() > 0)
			Picasso.with(mContext).load(mDeals.get(position).getImages().get(0).getImageUrl()).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).into(imageHolder);
	}

	/**
	 * Sets the heart from WishlistController's record and attaches the click handler. The dealId
	 * must be numeric, because Integer.parseInt throws on anything else.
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
				((DealsListFragment) mFragment).setClickView((ImageView) v,wishlistAlertText);
				// The deal id is stored in WishlistController's static field before either task
				// starts.
				WishlistController.deal_id = dealId;
				// An outline heart on tap means the deal is added to the wishlist; a filled heart
				// means it is deleted.
				if(imageWishlist.getDrawable().getConstantState() == mContext.getResources().getDrawable(R.drawable.heart_outline_icon).getConstantState())
				{
					WishlistController.getInstance(mContext, wishlistListener).executeCreateOrUpdateWishlistTask(dealId);
					((DealsListFragment) mFragment).startZoomInAndZoomOutAnimation();
				} else {
					WishlistController.getInstance(mContext, wishlistListener).executeDeleteWishlistedDealTask(100067, dealId);
				}
			}
		});
	}

}
