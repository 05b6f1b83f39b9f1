/*
 * Binds a list of special-page deals into recycled list rows, each showing an image, a title sized
 * by its length, prices, a sold count and a discount, plus a player and play/pause button for
 * deals with a video URL. A single player field, fetched once from ExoPlayerController and
 * replaced by whatever stopPlayer returns, is shared across rows. setUpVideo uses prevPosition,
 * clickedPosition and each video's playing flag to decide whether to stop the earlier row and
 * start this one. A click only changes those flags and calls notifyDataSetChanged, so playback
 * actually starts in the next getView pass.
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
import com.caldetec.wowcher.model.deals.Video;
import com.caldetec.wowcher.model.specialevents.deals.SpecialPageDeal;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

public class SpecialPageDealAdapter extends BaseAdapter {

    private List<SpecialPageDeal> mDeals;
    private Context mContext;
    private Fragment mFragment;
    /**
     * Position of the row whose video was last started, or -1 when none; getView resets it when a
     * shorter list leaves it out of range.
     */
    private int prevPosition = -1;
    /**
     * Player view of that row, used to stop it; set to null when a click stops playback.
     */
    private PlayerView prevPlayerView;
    private SimpleExoPlayer exoPlayer;
    /**
     * Position from the last play/pause click, or -1 once setUpVideo has started that row.
     */
    private int clickedPosition = -1;

    /**
     * The fragment is cast to DealsListFragment when the last row is bound on tab 3, so any other
     * fragment type fails there with ClassCastException.
     */
    SpecialPageDealAdapter(Context context, List<SpecialPageDeal> deals, Fragment fragment) {
        this.mDeals = deals;
        this.mContext = context;
        this.mFragment = fragment;
    }


    /**
     * Only the reference is swapped; a stale prevPosition is handled the next time getView runs.
     */
    void refreshListView(List<SpecialPageDeal> data) {
        mDeals = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return this.mDeals != null ? this.mDeals.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return this.mDeals.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row returns the same id, 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final SpecialPageDealAdapter.ViewHolder holder;

        //recycle existing view if passed as parameter
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.todays_deal_list_row, viewGroup, false);
            holder = new SpecialPageDealAdapter.ViewHolder();
            holder.thumbNail = view.findViewById(R.id.image_todaysdeal_mainimage);
            holder.thumbNailVideo = view.findViewById(R.id.video_todaysdeal_mainimage);
            holder.img_pauseplay = view.findViewById(R.id.img_pauseplay);
            holder.thumbNailLayout = view.findViewById(R.id.todaysdeal_mainimage_lyt);
            holder.originalFrame = view.findViewById(R.id.frmlyt_todaysdealrow_originalprice);
            // The price text is looked up inside its frame, because the frame is what gets hidden.
            holder.originalPrice = holder.originalFrame.findViewById(R.id.txt_todaysdealrow_originalprice);

            holder.title = view.findViewById(R.id.deal_title);
            holder.productDisplayPrice = view.findViewById(R.id.txt_todaysdealrow_discountprice);
            holder.dealsBrought = view.findViewById(R.id.deals_brought);
            holder.boughtRemaining = view.findViewById(R.id.split_bought_remaining);
            holder.saveLabel = view.findViewById(R.id.save_textview_label);
            holder.saveValue = view.findViewById(R.id.save_textview_value);
            holder.saveLayout = view.findViewById(R.id.linear_layout_save_up_to);
            // Stores the holder on the row so a recycled row can skip the findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (SpecialPageDealAdapter.ViewHolder) view.getTag();
        }
        // Video handling runs only when the deal has a Video with a non-empty URL; otherwise the
        // player and button are hidden.
        if (mDeals.get(i).getVideo() != null && !TextUtils.isEmpty(mDeals.get(i).getVideo().getVideoUrl())) {
            //Showing video view
            holder.thumbNailVideo.setVisibility(View.VISIBLE);
            //transparent shutter background
            holder.thumbNailVideo.setShutterBackgroundColor(Color.TRANSPARENT);
            // Set on every bind because a recycled row changes position; the click listener reads
            // this tag.
            holder.img_pauseplay.setTag(i);
            holder.img_pauseplay.setVisibility(View.VISIBLE);

            // For example, prevPosition 7 after a refresh to 5 deals becomes -1, so setUpVideo
            // never calls mDeals.get(7).
            if (prevPosition >= mDeals.size()) { //reset a position that no longer fits the list
                prevPosition = -1;
            }

            // setUpVideo may change the playing flag, so the icon is chosen after it runs.
            setUpVideo(mContext, holder.thumbNailVideo, holder.img_pauseplay, i);
            if (!mDeals.get(i).getVideo().isPlaying()) {
                holder.img_pauseplay.setImageResource(R.drawable.play_list);
            } else {
                holder.img_pauseplay.setImageResource(R.drawable.pause_list);
            }
        } else {
            holder.thumbNailVideo.setVisibility(View.GONE);
            holder.img_pauseplay.setVisibility(View.GONE);
            holder.thumbNail.setVisibility(View.VISIBLE);
        }

        loadBitmap(i, holder.thumbNail);
        // Title size: longer than 50 gives 14sp, 31 to 39 gives 16sp, anything else gives 18sp.
        // For example, length 35 gives 16, while 45, 40 and 30 all fall through to 18.
        if (mDeals.get(i).getDealTitle().length() > 50) {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        } else {
            if (mDeals.get(i).getDealTitle().length() < 40 && mDeals.get(i).getDealTitle().length() > 30) {
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                } else {
                if (mDeals.get(i).getDealTitle().length() < 30) {
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                }else {
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                }
            }
        }
        holder.title.setText(mDeals.get(i).getDealTitle());

        holder.dealsBrought.setText((mDeals.get(i).getSoldOrLeftCount()
                + " " + mDeals.get(i).getSoldOrLeftText()));

        // The price string goes through Float.valueOf, so a non-numeric value throws
        // NumberFormatException. The literal "&pound;" in the rounded text is replaced by the
        // pound string resource.
        String originalPriceText = Utils.round(Float.valueOf(mDeals.get(i).getOriginalPrice()))
                .replace("&pound;", mContext.getResources().getString(R.string.pound));

        holder.originalPrice.setText(originalPriceText);

        String productPriceText = Utils.round(Float.valueOf(mDeals.get(i).getPrice()))
                .replace("&pound;", mContext.getResources().getString(R.string.pound)).trim();




             // INVISIBLE rather than GONE keeps the crossed-out price's space in the layout.
             if (mDeals.get(i).isHideDiscount()) {
                holder.originalFrame.setVisibility(View.INVISIBLE);
            } else {
                holder.originalFrame.setVisibility(View.VISIBLE);
            }

            // boughtRemaining is hidden in both branches; only dealsBrought depends on
            // isHideBought.
            if (mDeals.get(i).isHideBought()) {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.GONE);
            } else {
                holder.dealsBrought.setVisibility(View.VISIBLE);
                holder.boughtRemaining.setVisibility(View.GONE);
            }

            holder.productDisplayPrice.setText(productPriceText);

            // The save block shows the discount text and amount unless the discount is hidden.
            if (!mDeals.get(i).isHideDiscount()) {
                holder.saveLayout.setVisibility(View.VISIBLE);
                holder.saveLabel.setText(mDeals.get(i).getDiscountText());
                holder.saveValue.setText(mDeals.get(i).getDiscountAmt());
            } else {

                holder.saveLayout.setVisibility(View.GONE);
                if (mDeals.get(i).isHideBought()) {
                    holder.boughtRemaining.setVisibility(View.GONE);
                    holder.dealsBrought.setVisibility(View.GONE);
                } else {
                    holder.boughtRemaining.setVisibility(View.GONE);
                    holder.dealsBrought.setVisibility(View.VISIBLE);
                    holder.dealsBrought.setText(mDeals.get(i).getSoldOrLeftCount()
                            + " " + mDeals.get(i).getSoldOrLeftText());
                }
            }


        //hide original (crossedout) price
        if (mDeals.get(i).isHideDiscount()) {
            holder.originalFrame.setVisibility(View.INVISIBLE);
        } else {
            holder.originalFrame.setVisibility(View.VISIBLE);
        }
        holder.productDisplayPrice.setText(productPriceText);
        // Fires each time the last row of a list with at least 3 deals is bound on tab 3. For
        // example, with 5 deals that happens at i == 4.
        if (mDeals.size() >= 3 && (i == mDeals.size() - 1 && Utils.selectedTab == 3)) {
            Toast.makeText(mContext.getApplicationContext(), "No more deals available", Toast.LENGTH_SHORT).show();
            ((DealsListFragment) mFragment).callHideProgress();
        }
        return view;
    }

    /**
     * The first branch is taken when a video was started before, this row is within two rows of
     * it, the row is not an idle repeat of that row with no pending click, and it is not the
     * clicked row waiting to start. Example: row 3 is playing, scrolling binds row 4 with no
     * click, and row 4 is just marked not playing. Binding row 8 takes the else branch, which
     * stops row 3 and plays row 8.
     */
    public void setUpVideo(Context context, PlayerView videoHolder, ImageView img_pauseplay, int position) {
        // Fetched lazily on the first video bind.
        if (exoPlayer == null) {
            exoPlayer = ExoPlayerController.getExoPlayer();
        }

        Video video = mDeals.get(position).getVideo();
        if (prevPosition != -1 && position <= prevPosition + 2 && position >= prevPosition - 2
                && (position != prevPosition || video.isPlaying() || clickedPosition != -1)
                && (position != clickedPosition || !video.isPlaying())) {
            // When the playing row is bound again, it is stopped on the old view and replayed from
            // its stored stream position on the view just bound.
            if (position == prevPosition && video.isPlaying()) {
                exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView,
                        mDeals.get(prevPosition).getVideo());
                ExoPlayerController.playVideo(exoPlayer, mContext, video.getStreamPosition(), video.getVideoUrl(), videoHolder);
                ExoPlayerController.storePrevPlayerData(videoHolder, video);
                prevPlayerView = videoHolder;
                prevPosition = position;
            } else {
                // A nearby row that was not chosen is marked not playing, so its icon shows play.
                video.setPlaying(false);
            }
        } else {
            // The earlier row is stopped only when it is a different row that still has a view.
            // After a click, prevPlayerView is null, so nothing is stopped here.
            if (prevPlayerView != null && prevPosition != position && prevPosition != -1) {
                exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView,
                        mDeals.get(prevPosition).getVideo());
            }
            ExoPlayerController.playVideo(exoPlayer, mContext, video.getStreamPosition(), video.getVideoUrl(), videoHolder);
            video.setPlaying(true);
            ExoPlayerController.storePrevPlayerData(videoHolder, video);
            prevPlayerView = videoHolder;
            prevPosition = position;
            // Example: a click on row 4 while row 3 plays sets clickedPosition to 4 and the flag
            // to true. On rebind the first condition fails on clickedPosition, row 4 plays here,
            // and the pending click is cleared.
            if (position == clickedPosition) {
                clickedPosition = -1;
            }
        }
        // A new listener is attached on every bind; it takes the position from the view tag, not
        // from this method's argument.
        img_pauseplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = (int) view.getTag();
                clickedPosition = i;

                //stopping previous player
                if (prevPosition != -1 && prevPosition != i) {
                    Video video = mDeals.get(prevPosition).getVideo();
                    if (video.isPlaying()) {
                        video.setPlaying(false);
                        if (prevPlayerView != null)
                            exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, video);
                        prevPlayerView = null;
                    }
                }

                Video video = mDeals.get(i).getVideo();
                // Toggles the clicked row: a playing row is stopped now, while an idle row is only
                // flagged, and playback starts in setUpVideo.
                if (video.isPlaying()) {
                    video.setPlaying(false);
                    if (prevPlayerView != null)
                        exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, video);
                    prevPlayerView = null;
                } else {//started playing by clicking
                    video.setPlaying(true);
                }
                // Rebinds the rows so setUpVideo runs with the new flags and the icons update.
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Glide shows the placeholder both while loading and if the load fails.
     */
    private void loadBitmap(int position, ImageView imageView) {
        Glide.with(mContext)
                .load(mDeals.get(position).getBonus2ImageUrl())
                .placeholder(R.drawable.placeholder_background)
                .error(R.drawable.placeholder_background)
                .into(imageView);
    }

    /**
     * Caches each row's views; it is stored as the row view's tag.
     */
    static class ViewHolder {
        public PlayerView thumbNailVideo;
        public ImageView thumbNail = null;
        public ImageView img_pauseplay;
        public RelativeLayout thumbNailLayout;
        public TextView title;
        public FrameLayout originalFrame;
        public TextView originalPrice;
        public TextView productDisplayPrice;
        public TextView dealsBrought;
        public TextView saveLabel;
        public TextView saveValue;
        public LinearLayout saveLayout;
        public TextView boughtRemaining;
    }
}
