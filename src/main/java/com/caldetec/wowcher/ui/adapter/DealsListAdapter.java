/*
 * Binds a list of Deal objects to reusable list rows, filling each row's image or inline video,
 * price, saving, bought/remaining text and wishlist heart, and asks the hosting fragment for more
 * deals when the last row is drawn. getView reuses rows through a ViewHolder kept in the view's
 * tag, then calls updateWishlistedDeal, setUpVideo for rows with a video URL, and loadBitmap.
 * Video state is shared across rows through exoPlayer, prevPlayerView, prevPosition,
 * clickedPosition and each Video's playing flag. The play/pause tap handler updates this state and
 * calls notifyDataSetChanged, so the next getView pass starts or stops playback. The fragment
 * passed in must be a DealsListFragment that implements WishlistListener, since the code casts it
 * to both.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.ui.CategoryDeals;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Custom Adapter for populating Todays deals in a list.
 */

@SuppressWarnings("all")
public class DealsListAdapter extends BaseAdapter {

    /**
     * Refers to activity context
     */
    private Context mContext = null;

    /**
     * Refers to model data object list
     */
    private List<Deal> mDeals = null;
    private TextView wishlistText;
    /**
     * Taken from the hosting fragment in the constructor and handed to WishlistController when a
     * heart is tapped, so the fragment hears the result of the wishlist task.
     */
    private WishlistListener wishlistListener;

    private Fragment mFragment;
    private SimpleExoPlayer player;
    /**
     * Player view of the row that last took over the player; stopPlayer is called on it before
     * another row starts, and the tap handler clears it when it stops a video.
     */
    private PlayerView prevPlayerView;
    /**
     * prevPosition is the index of the row that last owned the player, -1 meaning none;
     * clickedPosition is the row whose play/pause button was last tapped, -1 meaning no pending
     * tap. setUpVideo compares each bound row against both.
     */
    private int prevPosition = -1, clickedPosition = -1;

    /**
     * Constructor to initialize variable
     *
     * @param context  Refers to Activity context
     * @param deals    Refers to Model data object list
     * @param fragment Refers to the hosting deals list fragment
     */
    DealsListAdapter(Context context, List<Deal> deals, Fragment fragment) {
        this.mDeals = deals;
        this.mContext = context;
        this.mFragment = fragment;
        // Throws ClassCastException unless the fragment implements WishlistListener.
        wishlistListener = (WishlistListener) fragment;
    }

    /**
     * Replaces the backing list without calling notifyDataSetChanged, so the caller must refresh
     * the list; a prevPosition beyond the new size is reset in getView.
     */
    public void setmDeals(List<Deal> mDeals) {
        this.mDeals = mDeals;
    }

    @Override
    public int getCount() {
        // Always return size of model data object list
        return mDeals.size();
    }

    @Override
    public Object getItem(int position) {
        // Return the deal at the given position
        return mDeals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Always return normal item id
        return 0;
    }

    /**
     * Recomputed for the current row near the start of each bind; they carry nothing from one row
     * to the next.
     */
    private String currencySymbol;
    private String boughtTotalRemainingText;


    /**
     * Builds or reuses a row and binds every field for the deal at position. Because rows are
     * recycled, each branch sets visibility on both sides, so a view hidden for one deal is shown
     * again for the next.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        final DealsListFragment itemListFragment = (DealsListFragment) this.mFragment;


        // Only a newly inflated row looks up its children; the holder goes into the tag so
        // recycled rows skip the findViewById calls.
        if (view == null) {
            // Inflate todays_deal_list_row layout
            LayoutInflater mLayoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mLayoutInflater.inflate(R.layout.todays_deal_list_row,
                    parent, false);
            // Initialize list item holder
            viewHolder = new ViewHolder();


            viewHolder.thumbNailLayout = (RelativeLayout) view
                    .findViewById(R.id.todaysdeal_mainimage_lyt);

            viewHolder.thumbNail = (ImageView) view
                    .findViewById(R.id.image_todaysdeal_mainimage);

            viewHolder.thumbNailVideo = (PlayerView) view
                    .findViewById(R.id.video_todaysdeal_mainimage);
            viewHolder.img_pauseplay = (ImageView) view.findViewById(R.id.img_pauseplay);

            viewHolder.imageLeft1 = (ImageView) view
                    .findViewById(R.id.image_left1);
            viewHolder.imageLeft2 = (ImageView) view
                    .findViewById(R.id.image_left2);
            viewHolder.imageRight1 = (ImageView) view
                    .findViewById(R.id.image_right1);
            viewHolder.imageRight2 = (ImageView) view
                    .findViewById(R.id.image_right2);

            viewHolder.originalFrame = (FrameLayout) view
                    .findViewById(R.id.frmlyt_todaysdealrow_originalprice);

            viewHolder.originalPrice = (TextView) view
                    .findViewById(R.id.txt_todaysdealrow_originalprice);

            viewHolder.title = (TextView) view.findViewById(R.id.deal_title);

            viewHolder.productDisplayPrice = (TextView) view
                    .findViewById(R.id.txt_todaysdealrow_discountprice);

            viewHolder.productDisplayPricePP = (TextView) view
                    .findViewById(R.id.txt_todaysdealrow_discountprice_pp);

            viewHolder.dealsBrought = (TextView) view
                    .findViewById(R.id.deals_brought);

            viewHolder.boughtRemaining = (TextView) view
                    .findViewById(R.id.split_bought_remaining);

            viewHolder.saveLabel = (TextView) view
                    .findViewById(R.id.save_textview_label);

            viewHolder.saveValue = (TextView) view
                    .findViewById(R.id.save_textview_value);

            viewHolder.saveLayout = (LinearLayout) view
                    .findViewById(R.id.linear_layout_save_up_to);

            viewHolder.imageOverlayParent = (LinearLayout) view
                    .findViewById(R.id.image_overlays_parent);

            viewHolder.imageWishlist = (ImageView) view.findViewById(R.id.img_wishlist);
            viewHolder.wishlistAlertText = (CustomRegularTextView) view.findViewById(R.id.text_wishlist);
            viewHolder.wishlistAlertText.setVisibility(View.GONE);

            view.setTag(viewHolder);
        } else {
            // Initialize list item holder
            viewHolder = (ViewHolder) view.getTag();
        }

        // Runs on every bind so a recycled row never keeps the previous deal's heart icon or click
        // handler.
        updateWishlistedDeal(mDeals.get(position).getDealId(), viewHolder.imageWishlist, viewHolder.wishlistAlertText, position);

        // The player is shown only when the deal has a Video with a non-empty URL; otherwise the
        // static image and its overlays are shown.
        if (mDeals.get(position).getVideo() != null && !TextUtils.isEmpty(mDeals.get(position).getVideo().getVideoUrl())) {
            viewHolder.thumbNailVideo.setVisibility(View.VISIBLE);
            viewHolder.thumbNailVideo.setShutterBackgroundColor(0);// It makes Shutter Background Colorless
            // The position goes on the button so the shared tap handler knows which row was
            // tapped, even after the row is recycled for another deal.
            viewHolder.img_pauseplay.setTag(position);
            viewHolder.img_pauseplay.setVisibility(View.VISIBLE);
            viewHolder.imageOverlayParent.setVisibility(View.GONE);

            // Reset a stale position that no longer fits the current list
            if (prevPosition >= mDeals.size()) {
                // For example, after the list shrinks from 10 deals to 4, a prevPosition of 7
                // would make mDeals.get fail inside setUpVideo, so it is treated as no owner.
                prevPosition = -1;
            }

            setUpVideo(mContext, viewHolder.thumbNailVideo, viewHolder.img_pauseplay, position);

            // The icon follows the playing flag as setUpVideo left it: play when stopped, pause
            // when playing.
            if(!mDeals.get(position).getVideo().isPlaying()){

                viewHolder.img_pauseplay.setImageResource(R.drawable.play_list);

            }else{

                viewHolder.img_pauseplay.setImageResource(R.drawable.pause_list);

            }

        } else {
            viewHolder.img_pauseplay.setVisibility(View.GONE);
            viewHolder.thumbNailVideo.setVisibility(View.GONE);
            viewHolder.thumbNail.setVisibility(View.VISIBLE);
            viewHolder.imageOverlayParent.setVisibility(View.VISIBLE);
            // Overlay failures, including running out of memory, are swallowed so one bad deal
            // still lets the row be drawn.
            try {
                ImageOverLays.processImageOverlays(mContext,
                        mDeals.get(position).getImages(), viewHolder.imageOverlayParent,
                        viewHolder.imageLeft1, viewHolder.imageLeft2,
                        viewHolder.imageRight1, viewHolder.imageRight2);
            } catch (final Exception je) {
                // Do nothing
            } catch (final OutOfMemoryError ome) {
                // Do nothing
            }
        }
        // Load image
        loadBitmap(position, viewHolder.thumbNail);


        // The currency is read through the fragment's activity, so the fragment must be attached
        // whenever rows are bound.
        currencySymbol = Utils.getCurrencyType(mDeals.get(position)
                .getCurrency(mFragment.getActivity()), mContext);
        // When the sold text equals "Bought" in any case the count is the total bought, otherwise
        // the total remaining.
        boughtTotalRemainingText = mDeals.get(position).getSoldText().equalsIgnoreCase("Bought") ?
                mDeals.get(position).getTotalBought() : mDeals.get(position).getTotalRemaining();



        // Headline length picks the text size: over 50 characters gives 14sp, 31 to 39 gives 16sp,
        // and any other length, including exactly 30 and 40 to 50, gives 18sp. For example a
        // 45-character headline falls through to the last branch and gets 18sp.
        if (mDeals.get(position).getHeadline().length() > 50) {
            viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (mDeals.get(position).getHeadline().length() < 40 && mDeals.get(position).getHeadline().length() > 30) {
            viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (mDeals.get(position).getHeadline().length() < 30) {
            viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }

        viewHolder.title.setText(mDeals.get(position).getHeadline());
        viewHolder.dealsBrought.setText(boughtTotalRemainingText + " " + mDeals
                .get(position).getSoldText());
        // Prices are parsed with Float.valueOf, so a non-numeric price string throws
        // NumberFormatException and the row is not bound.
        viewHolder.originalPrice.setText(currencySymbol
                + Utils.round(Float.valueOf(mDeals.get(position)
                .getOriginalPrice()).floatValue()));


        // A long price string moves the bought text to the split view: over 5 characters for fixed
        // prices, over 4 for indicative ones. For example a fixed price "129.99" has 6 characters,
        // so a deal that allows bought counts uses boughtRemaining and hides dealsBrought.
        if ((!mDeals.get(position).isPriceIndicative() && mDeals
                .get(position).getPrice().length() > 5)
                || (mDeals.get(position).isPriceIndicative() && mDeals
                .get(position).getPrice().length() > 4)) {
            if (mDeals.get(position).getDisplay().getBought()) {
                viewHolder.boughtRemaining.setVisibility(View.VISIBLE);
                viewHolder.dealsBrought.setVisibility(View.GONE);

                viewHolder.boughtRemaining.setText(boughtTotalRemainingText + " "
                        + mDeals.get(position).getSoldText());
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
        // To set save value
        if (mDeals.get(position).getDisplay().getDiscount()) {
            viewHolder.saveLayout.setVisibility(View.VISIBLE);

            // The saving is shown either as a currency amount rounded by Utils.round or as the
            // discount percentage followed by a percent sign.
            if (mDeals.get(position).getDisplay().getDiscountAmount()) {
                viewHolder.saveValue.setText(currencySymbol
                        + Utils.round(Float.valueOf(mDeals.get(position)
                        .getDiscount()).floatValue()));
            } else {
                viewHolder.saveValue.setText(mDeals.get(position)
                        .getDiscountPercentage() + "%");
            }
        } else {
            // With no saving shown, the bought text always uses the inline view when allowed,
            // overriding the split-view choice made above for long prices.
            viewHolder.saveLayout.setVisibility(View.GONE);


            if (mDeals.get(position).getDisplay().getBought()) {
                viewHolder.boughtRemaining.setVisibility(View.GONE);
                viewHolder.dealsBrought.setVisibility(View.VISIBLE);

                viewHolder.dealsBrought.setText(boughtTotalRemainingText + " "
                        + mDeals.get(position).getSoldText());
            } else {
                viewHolder.boughtRemaining.setVisibility(View.GONE);
                viewHolder.dealsBrought.setVisibility(View.GONE);
            }
        }
        if (mDeals.get(position).getDisplay().getDiscount()) {
            viewHolder.originalFrame.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the original price's space in the layout, so the
            // row's layout does not shift.
            viewHolder.originalFrame.setVisibility(View.INVISIBLE);
        }
        String displayPrice = currencySymbol
                + Utils.round(Float.valueOf(mDeals.get(position).getPrice()));
        if (mDeals.get(position).isPricePerPerson()) {
            viewHolder.productDisplayPricePP.setVisibility(View.VISIBLE);
        } else {
            viewHolder.productDisplayPricePP.setVisibility(View.GONE);
        }
        viewHolder.productDisplayPrice.setText(displayPrice);
        // execute to fetch more deals
        if (this.mDeals.size() <= 3) {
            ((DealsListFragment) mFragment).callHideProgress();
        } else {
            // Only binding the last row triggers paging: with a network and more deals expected,
            // the CategoryDeals tagged on the selected tab's page fetches the next batch;
            // otherwise the progress indicator is hidden. With three or fewer deals no fetch is
            // attempted.
            if (position == (mDeals.size() - 1)) {
                if (NetworkManager.isNetworkAvailable(mContext)) {
                    if (!Utils.isNoDealsAvailable) {
                        ((CategoryDeals) itemListFragment.mPager.findViewById(Utils.selectedTab).getTag()).executeNextCategoryDealRetrievalTask();
                    } else {
                        itemListFragment.callHideProgress();
                    }
                } else {
                    itemListFragment.callHideProgress();
                }
            }
        }
        return view;
    }

    /**
     * Shared player obtained from ExoPlayerController on first use; stopPlayer returns the
     * instance to keep using, so every stop reassigns this field.
     */
    private SimpleExoPlayer exoPlayer;

    /**
     * This method SetsUp the video.Based on some condition it plays,stops or pause the playing video.
     * This method also handles some condition related to scroll and visibility of video.
     * @param context    Refers to context
     * @param playerView Refers to the row's player view
     * @param imageView  Refers to the row's play/pause button
     * @param position   Refers to the row position
     */
    public void setUpVideo(Context context, PlayerView playerView, ImageView imageView, int position) {

        // Playback is managed only while the selected category is "Local"; in any other category
        // the player view is shown but nothing starts and no tap handler is installed on the
        // button.
        if(!CategoriesDealUtility.categoryName.equalsIgnoreCase("Local"))
            return;

        if (exoPlayer == null) {
            exoPlayer = ExoPlayerController.getExoPlayer();
        }

        Video video = mDeals.get(position).getVideo();
        // The row takes over the player when no row owns it, when it is more than two positions
        // from the owner, when the owner is rebound while stopped with no pending tap, or when the
        // tapped row is rebound after being flagged playing. For example with prevPosition 3,
        // binding row 6 stops row 3 and takes over, while binding row 4 or 5 without a tap falls
        // to the last branch and is marked stopped.
        if (prevPosition == -1 || position > prevPosition + 2 || position < prevPosition - 2 || (position == prevPosition && !video.isPlaying() && clickedPosition == -1) || (position == clickedPosition && video.isPlaying())) {

            if (prevPlayerView != null && prevPosition != position && prevPosition != -1) {
                exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, mDeals.get(prevPosition).getVideo());
            }

            // Playback starts only for autoplay videos or after a tap, and resumes from the
            // video's stored stream position.
            if(video.getAutoplay() || clickedPosition != -1){

                ExoPlayerController.playVideo(exoPlayer, mContext, video.getStreamPosition(), video.getVideoUrl(), playerView);
                video.setPlaying(true);

            }else{
                video.setPlaying(false);
            }

            // Records this row as the owner so later binds and taps stop the right view.
            ExoPlayerController.storePrevPlayerData(playerView, video);
            prevPlayerView = playerView;
            prevPosition = position;

            // Clearing the tap once the tapped row has taken over lets later rebinds follow the
            // normal rules again.
            if (position == clickedPosition) {
                clickedPosition = -1;
            }

        } else if (position == prevPosition && video.isPlaying()) {

            // Rebinding the playing owner row stops the old player view first, then restarts on
            // the view passed in, which can be a different recycled view.
            exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, mDeals.get(prevPosition).getVideo());
            if(video.getAutoplay() || clickedPosition != -1){

                ExoPlayerController.playVideo(exoPlayer, mContext, video.getStreamPosition(), video.getVideoUrl(), playerView);

            }else{

                video.setPlaying(false);
            }
            ExoPlayerController.storePrevPlayerData(playerView, video);
            prevPlayerView = playerView;
            prevPosition = position;

        }else{

            // Rows near the owner that do not take over are marked stopped, so their icon shows
            // play.
            video.setPlaying(false);
        }


        // A tap first stops another row's playing video, then toggles the tapped row: a playing
        // video is stopped, a stopped one is only flagged playing. notifyDataSetChanged rebinds
        // the rows, and setUpVideo starts playback there because the row matches clickedPosition
        // and is flagged playing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                clickedPosition = position;

                if(prevPosition != -1 && prevPosition != position){

                    Video video = mDeals.get(prevPosition).getVideo();

                    if(video.isPlaying()){
                        video.setPlaying(false);

                        if (prevPlayerView != null) {
                            exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, video);
                        }
                        prevPlayerView = null;

                    }

                }

                Video video = mDeals.get(position).getVideo();

                if (video.isPlaying()) {
                    video.setPlaying(false);

                    if (prevPlayerView != null) {
                        exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, video);
                        // The tap is cleared only when a player view was actually stopped;
                        // otherwise clickedPosition stays set.
                        clickedPosition = -1;
                    }
                    prevPlayerView = null;

                } else {
                    video.setPlaying(true);

                }
                notifyDataSetChanged();
            }
        });

    }

    /**
     * View holder class declaration. Used to initialize and populate the data.
     */
    static class ViewHolder {
        public RelativeLayout thumbNailLayout;
        public PlayerView thumbNailVideo;
        public LinearLayout imageOverlayParent;
        public ImageView img_pauseplay;

        public LinearLayout saveLayout;
        public TextView title;
        public TextView originalPrice;
        ImageView thumbNail = null;

        TextView dealsBrought;
        TextView boughtRemaining;
        TextView saveLabel;
        TextView saveValue;

        TextView productDisplayPrice;
        TextView productDisplayPricePP;
        FrameLayout originalFrame;

        ImageView imageLeft1 = null;
        ImageView imageLeft2 = null;
        ImageView imageRight1 = null;
        ImageView imageRight2 = null;

        ImageView imageWishlist;
        CustomRegularTextView wishlistAlertText;
    }

    /**
     * Helper method to load the deal's first image with Picasso
     *
     * @param position Refers to item selected
     * @param mImages  Refers to imageview
     **/
    @SuppressWarnings("deprecation")
    private void loadBitmap(int position, ImageView mImages) {
        // Only the first image is requested; Picasso shows the placeholder while loading and on
        // error, and a deal with no images requests nothing.
        if (mDeals.get(position).getImages() != null
                && mDeals.get(position).getImages().size() > 0) {
            Picasso.with(mContext).load(mDeals.get(position).getImages().get(0).getImageUrl())
                    .placeholder(R.drawable.placeholder_background)
                    .error(R.drawable.placeholder_background).into(mImages);

        }
    }

    /**
     * Sets the heart from WishlistController's stored state and installs the tap handler; dealId
     * must be numeric because it is parsed with Integer.parseInt.
     */
    private void updateWishlistedDeal(String dealId, ImageView imageWishlist, TextView wishlistAlertText, int position) {
        wishlistAlertText.setVisibility(View.GONE);
        if (WishlistController.getInstance(mContext).isWishlistedDeal(Integer.parseInt(dealId))) {
            imageWishlist.setImageResource(R.drawable.heart_filled_icon);
        } else {
            imageWishlist.setImageResource(R.drawable.heart_outline_icon);
        }

        imageWishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DealsListFragment) mFragment).showProgressDialog();
                ((DealsListFragment) mFragment).setClickView((ImageView) view, wishlistAlertText);
                // Stored in a static field on WishlistController before either task is started.
                WishlistController.deal_id = dealId;
                // The current icon decides the action: an outline heart adds the deal and runs the
                // zoom animation, a filled heart removes it. Drawables are compared by constant
                // state, which matches when both were loaded from the same resource.
                if (imageWishlist.getDrawable().getConstantState() == mContext.getResources().getDrawable(R.drawable.heart_outline_icon).getConstantState()) {

                    WishlistController.getInstance(mContext, wishlistListener).executeCreateOrUpdateWishlistTask(dealId);
                    ((DealsListFragment) mFragment).startZoomInAndZoomOutAnimation();

                } else {

                    WishlistController.getInstance(mContext, wishlistListener).executeDeleteWishlistedDealTask(100067, dealId);
                }
            }
        });
    }

}
