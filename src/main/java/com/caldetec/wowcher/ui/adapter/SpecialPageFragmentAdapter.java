/*
 * Binds a list of special-page deals to rows that show either an image or an inline video, along
 * with title, prices, discount and bought counts. getView fills each recycled row and, for rows
 * with a video URL, calls setUpVideo. setUpVideo uses prevPosition and clickedPosition to decide
 * whether that row's video should play on the single player obtained from ExoPlayerController. The
 * play/pause click handler updates those same fields and each Video's playing flag, then calls
 * notifyDataSetChanged so the next binding pass starts or stops playback. The hosting fragment
 * must be a SpecialPageFragment, because binding the last row casts it to remove its progress
 * view.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.controllers.ExoPlayerController;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.Video;
import com.caldetec.wowcher.model.specialevents.deals.SpecialPageDeal;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.SpecialPageFragment;
import com.caldetec.wowcher.util.Utils;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;

public class SpecialPageFragmentAdapter extends BaseAdapter {
	Deal deal = null;

	private LayoutInflater inflater;
	private ViewHolder viewHolder;
	private View rowView;
	/**
	 * Row whose video was last started on the player; -1 means no row is playing.
	 */
	private int prevPosition=-1;
	/**
	 * Shared player, fetched lazily in setUpVideo and replaced by whatever
	 * ExoPlayerController.stopPlayer returns.
	 */
	private SimpleExoPlayer exoPlayer;
	/**
	 * The PlayerView the player last rendered into, kept so it can be stopped when another row
	 * takes over.
	 */
	private PlayerView prevPlayerView;
	/**
	 * Row whose play/pause button was tapped and is waiting for setUpVideo to start it; -1 when no
	 * tap is pending.
	 */
	private int clickedPosition=-1;
	private ArrayList<SpecialPageDeal> mDeals;
	private Context mContext;
	private Fragment mFragment;


	public SpecialPageFragmentAdapter(Context aContext, ArrayList<SpecialPageDeal> aDeals, Fragment fragment) {
		mDeals = aDeals;
		mContext = aContext;
		mFragment = fragment;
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
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Rows use SpecialPageDealAdapter's holder type, not the nested ViewHolder below, so the
		// inflated layout's views must match that type's fields.
		SpecialPageDealAdapter.ViewHolder viewHolder;
		if(convertView==null) {
			LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.todays_deal_list_row, parent, false);
			viewHolder = new SpecialPageDealAdapter.ViewHolder();
			viewHolder.thumbNail = (ImageView)convertView.findViewById(R.id.image_todaysdeal_mainimage);
			viewHolder.thumbNailVideo =(PlayerView)convertView.findViewById(R.id.video_todaysdeal_mainimage);
			viewHolder.img_pauseplay =(ImageView) convertView.findViewById(R.id.img_pauseplay);
			viewHolder.thumbNailLayout = (RelativeLayout)convertView.findViewById(R.id.todaysdeal_mainimage_lyt);
			viewHolder.originalFrame = (FrameLayout)convertView.findViewById(R.id.frmlyt_todaysdealrow_originalprice);
			viewHolder.originalPrice = (TextView) viewHolder.originalFrame.findViewById(R.id.txt_todaysdealrow_originalprice);
			viewHolder.title = (TextView)convertView.findViewById(R.id.deal_title);
			viewHolder.productDisplayPrice =(TextView)convertView.findViewById(R.id.txt_todaysdealrow_discountprice);
			viewHolder.dealsBrought = (TextView)convertView.findViewById(R.id.deals_brought);
			viewHolder.boughtRemaining = (TextView) convertView.findViewById(R.id.split_bought_remaining);
			viewHolder.saveLabel = (TextView) convertView.findViewById(R.id.save_textview_label);
			viewHolder.saveValue = (TextView) convertView.findViewById(R.id.save_textview_value);
			viewHolder.saveLayout = (LinearLayout) convertView.findViewById(R.id.linear_layout_save_up_to);
			// The holder is stored as the tag so a recycled row skips the findViewById lookups.
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (SpecialPageDealAdapter.ViewHolder)convertView.getTag();
		}
		//If there's a video for this SpecialPageDeal, setup the video.Otherwise show the image
		if(mDeals.get(position).getVideo()!=null && !TextUtils.isEmpty(mDeals.get(position).getVideo().getVideoUrl())){
			viewHolder.thumbNailVideo.setVisibility(View.VISIBLE);
			viewHolder.thumbNailVideo.setShutterBackgroundColor(Color.TRANSPARENT);
			// The tag carries the row position, which the click listener set in setUpVideo reads
			// back.
			viewHolder.img_pauseplay.setTag(position);
			viewHolder.img_pauseplay.setVisibility(View.VISIBLE);
			// A remembered position at or past the end of the list is reset, so setUpVideo treats
			// nothing as playing.
			if(prevPosition>=mDeals.size()){
				prevPosition=-1;
			}
			setUpVideo(mContext, viewHolder.thumbNailVideo,viewHolder.img_pauseplay, position);
			// The icon is chosen after setUpVideo because setUpVideo may have just set or cleared
			// the video's playing flag.
			if (!mDeals.get(position).getVideo().isPlaying()) {
				viewHolder.img_pauseplay.setImageResource(R.drawable.play_list);
			} else{
				viewHolder.img_pauseplay.setImageResource(R.drawable.pause_list);
			}
		}else {
			viewHolder.thumbNailVideo.setVisibility(View.GONE);
			viewHolder.img_pauseplay.setVisibility(View.GONE);
			viewHolder.thumbNail.setVisibility(View.VISIBLE);

		}
		// The image is loaded for every row, including video rows, whose image view visibility is
		// left as it was.
		loadBitmap(position, viewHolder.thumbNail);

		// Title size steps down with length: over 50 characters gives 14sp, 31 to 39 gives 16sp,
		// and everything else, including exactly 30 or 40 to 50, gives 18sp; for example a
		// 35-character title gets 16sp and a 45-character one gets 18sp.
		if(mDeals.get(position).getDealTitle().length()>50){
			viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
		}
		else if(mDeals.get(position).getDealTitle().length()<40 && mDeals.get(position).getDealTitle().length()>30)
		{
			viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
		}
		else if(mDeals.get(position).getDealTitle().length()<30)
		{
			viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		}

		else
			viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);

		viewHolder.title.setText(mDeals.get(position).getDealTitle());
		viewHolder.dealsBrought.setText(mDeals.get(position).getSoldOrLeftCount() + " " + mDeals.get(position).getSoldOrLeftText());

		// Replace the HTML pound entity with the pound sign
		String originalPrice = mDeals.get(position).getOriginalPrice().replace("&pound;", mContext.getResources().getString(R.string.pound));
		viewHolder.originalPrice.setText(originalPrice);

		String discountedPrice = mDeals.get(position).getPrice().replace("&pound;", mContext.getResources().getString(R.string.pound)).trim();

		if (mDeals.get(position).isHideDiscount()) {
			// INVISIBLE rather than GONE keeps the original price's space in the layout.
			viewHolder.originalFrame.setVisibility(View.INVISIBLE);
		} else
			viewHolder.originalFrame.setVisibility(View.VISIBLE);

		//if Bought count is not hidden set the value
		if (mDeals.get(position).isHideBought()) {
			viewHolder.boughtRemaining.setVisibility(View.GONE);
			viewHolder.dealsBrought.setVisibility(View.GONE);
		} else {
			// With the discount shown, the count appears in boughtRemaining; the else branch
			// further down moves it to dealsBrought when the save block is hidden.
			viewHolder.boughtRemaining.setVisibility(View.VISIBLE);
			viewHolder.dealsBrought.setVisibility(View.GONE);

			viewHolder.boughtRemaining.setText(mDeals.get(position).getSoldOrLeftCount() + " " + mDeals.get(position).getSoldOrLeftText());
		}

		viewHolder.productDisplayPrice.setText(discountedPrice);

		//if discount is not hidden set the value
		if (!mDeals.get(position).isHideDiscount()) {
			viewHolder.saveLayout.setVisibility(View.VISIBLE);
			viewHolder.saveLabel.setText(mDeals.get(position).getDiscountText());
			viewHolder.saveValue.setText(mDeals.get(position).getDiscountAmt());
		} else {
			viewHolder.saveLayout.setVisibility(View.GONE);

			//if Bought count is not hidden set the value
			if (mDeals.get(position).isHideBought()) {
				viewHolder.boughtRemaining.setVisibility(View.GONE);
				viewHolder.dealsBrought.setVisibility(View.GONE);
			} else {
				viewHolder.boughtRemaining.setVisibility(View.GONE);
				viewHolder.dealsBrought.setVisibility(View.VISIBLE);
				viewHolder.dealsBrought.setText(mDeals.get(position).getSoldOrLeftCount() + " " + mDeals.get(position).getSoldOrLeftText());
			}
		}

		if(mDeals.get(position).isHideDiscount()){
			viewHolder.originalFrame.setVisibility(View.INVISIBLE);
		}else{
			viewHolder.originalFrame.setVisibility(View.VISIBLE);
		}

		viewHolder.productDisplayPrice.setText(discountedPrice);

		//hide progress view if a user has accessed all Deals
		if(mDeals.size()>=3 && position==mDeals.size()-1 && Utils.selectedTab==3){
			Toast.makeText(mContext.getApplicationContext(), "No more deals available",Toast.LENGTH_SHORT).show();
			((SpecialPageFragment)mFragment).removeMoreDealsProgressView();
		}

		return convertView;
	}

	/**
	 * Decides whether the video at pos should start on this row's PlayerView. Playback starts when
	 * nothing is playing yet, when pos is more than two rows from prevPosition, when pos is the
	 * playing row but its video is marked stopped with no tap pending, or when pos is the tapped
	 * row and is now marked playing. For example, with prevPosition 5, pos 8 starts after row 5's
	 * player is stopped, while pos 6 falls to the last branch and is marked not playing. The
	 * button's click listener is set again on every call.
	 */
	public void setUpVideo(Context context, PlayerView thumbNailVideo, ImageView play_Pause, int pos){
		if(exoPlayer == null){
			exoPlayer =ExoPlayerController.getExoPlayer();
		}
		Video video = mDeals.get(pos).getVideo();
		if(prevPosition==-1 || pos> prevPosition+2 ||pos < prevPosition-2 ||
				(pos==prevPosition && !video.isPlaying() && clickedPosition==-1) || (pos==clickedPosition && video.isPlaying())){
			// The old row is stopped only if one exists and differs from pos, so rebinding the
			// same row does not stop it here.
			if(prevPlayerView!=null && prevPosition!=pos && prevPosition !=-1) {
				exoPlayer = ExoPlayerController.stopPlayer(mContext,exoPlayer, prevPlayerView,mDeals.get(prevPosition).getVideo());
			}
			ExoPlayerController.playVideo(exoPlayer,mContext, video.getStreamPosition(), video.getVideoUrl(), thumbNailVideo);
			video.setPlaying(true);
			ExoPlayerController.storePrevPlayerData(thumbNailVideo, video);
			prevPlayerView = thumbNailVideo;
			prevPosition = pos;
			// Clearing the pending tap means later rebinds of this row follow the normal rules.
			if(pos==clickedPosition){
				clickedPosition=-1;
			}

		}else if(pos ==prevPosition && video.isPlaying()){
			exoPlayer =ExoPlayerController.stopPlayer(mContext,exoPlayer, prevPlayerView,mDeals.get(prevPosition).getVideo());
			ExoPlayerController.playVideo(exoPlayer,mContext, video.getStreamPosition(), video.getVideoUrl(), thumbNailVideo);
			ExoPlayerController.storePrevPlayerData(thumbNailVideo, video);
			prevPlayerView = thumbNailVideo;
			prevPosition = pos;

		}else {
			// Rows within two of the playing row, and any other row not chosen above, are marked
			// stopped so their icon shows play.
			video.setPlaying(false);
		}
		play_Pause.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The position comes from the tag set in getView, not from pos, so it matches
				// whichever row currently owns the button.
				int position = (int) v.getTag();				
				clickedPosition = position;
				//Stop the previous player
				if(prevPosition!=-1 &&  prevPosition!=position) {
					Video previousVideo = mDeals.get(prevPosition).getVideo();
					if(previousVideo.isPlaying()) {
						previousVideo.setPlaying(false);
						if(prevPlayerView!=null) {
							exoPlayer = ExoPlayerController.stopPlayer(mContext,exoPlayer, prevPlayerView, previousVideo);
						}
						prevPlayerView=null;
					}
				}
				//Toggle the current player
					Video currentVideo = mDeals.get(position).getVideo();
					if(currentVideo.isPlaying()) {
						currentVideo.setPlaying(false);
						if(prevPlayerView!=null) {
							exoPlayer = ExoPlayerController.stopPlayer(mContext,exoPlayer, prevPlayerView, currentVideo);

						}
						prevPlayerView=null;
					}
					else {
						currentVideo.setPlaying(true);
					}
					// Rebinding lets setUpVideo see clickedPosition together with the new playing
					// flag and start the tapped video.
					notifyDataSetChanged();
				}
		});
	}

	private void loadBitmap(int position, ImageView image) {
		// The same placeholder drawable is shown while loading and on failure.
		Glide.with(mContext)
				.load(mDeals.get(position).getBonus2ImageUrl())
				.placeholder(R.drawable.placeholder_background)
				.error(R.drawable.placeholder_background)
				.into(image);
		
	}

	static class ViewHolder {
		public ImageView thumbNail = null;
		public ImageView isEndingSoon = null;
		public TextView title;
		public TextView dealsBrought;
		public TextView boughtRemaining;
		public TextView saveLabel;
		public TextView saveValue;
		public LinearLayout saveLayout;
		public TextView productDisplayPrice;
		public TextView originalPrice;
		public RelativeLayout thumbNailLayout;
		public PlayerView thumbNailVideo;
		public PlayerView img_pauseplay;
		public FrameLayout originalFrame;
	}
}
