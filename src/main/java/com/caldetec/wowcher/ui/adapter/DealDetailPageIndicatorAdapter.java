/*
 * Pager adapter for a deal's detail gallery: when the deal has a video, page 0 streams it over HLS
 * through ExoPlayer and the remaining pages show the deal's images, otherwise every page is an
 * image loaded with Picasso. The first image page also gets the image overlays. One player lives
 * in a field and is rebuilt each time page 0 is instantiated. A Handler ticker keeps the seek bar
 * and time labels in step with it. View fields are overwritten on every instantiateItem call, so
 * they refer to the most recently built page. The public pause, play, resume and release methods
 * let the host fragment drive the player.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.ImageOverLays;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.VideoFullScreenActivity;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.DealDetailViewPager;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DealDetailPageIndicatorAdapter extends PagerAdapter {
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, so the
     * progress ticker runs on that thread.
     */
    final Handler handler = new Handler();
    private Context context;
    private ImageView reflectionImage, img_volume, img_pauseplay, img_fullscreen;
    private LayoutInflater inflater;
    private ExoPlayer player;
    private LinearLayout imageOverlayParent, showProgress;
    private List<String> imageUrls;
    private PlayerView exoPlayer;
    private boolean mute = true;
    private NewDealDetailFragment newDealDetailFragment;
    private DealDetailViewPager dealDetailViewPager;
    private Deal mSelectedDeal;
    private ImageView normalImage;
    /**
     * Millisecond position the player seeks to right after it is built, so playback can continue
     * from an earlier point.
     */
    private long streamingPosition;
    private boolean videoEnded;
    private SeekBar seekBar;
    private TextView current, total;
    private Runnable runnable;
    /**
     * Positions in milliseconds; current_pos is also sent to the full-screen activity and replaced
     * when the user drags the seek bar.
     */
    private double current_pos, total_duration;

    public DealDetailPageIndicatorAdapter(final Context context, final Deal selected, final NewDealDetailFragment newDealDetailFragment,
                                          final DealDetailViewPager dealDetailViewPager, long streamingPosition) {
        this.context = context;
        this.mSelectedDeal = selected;
        this.newDealDetailFragment = newDealDetailFragment;
        this.dealDetailViewPager = dealDetailViewPager;
        this.streamingPosition = streamingPosition;

    }


    @Override
    public int getCount() {
        // Example: 3 images and a video give 4 pages, with the video on page 0 and images 0..2 on
        // pages 1..3.
        int size = (mSelectedDeal.getImages() != null) ? mSelectedDeal.getImages().size() : 0;
        // the video, if any, takes an extra first page
        return (mSelectedDeal.getVideo() == null) ? size : size + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root view as the page key, so identity comparison
        // is enough; the cast requires the layout root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup viewPager, final int position) {
        View itemView = null;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemView = inflater.inflate(R.layout.deal_detail_pager_item, viewPager, false);
        reflectionImage = (ImageView) itemView.findViewById(R.id.reflection_image);
        imageOverlayParent = (LinearLayout) itemView.findViewById(R.id.image_overlays_parent);
        exoPlayer = (PlayerView) itemView.findViewById(R.id.exoPlayer);
       // The progress bar lives inside the PlayerView's control layout, not in the page itself.
       showProgress = exoPlayer.findViewById(R.id.showProgress);

        if (mSelectedDeal.getVideo() == null) {

            reflectionImage.setVisibility(View.VISIBLE);
            exoPlayer.setVisibility(View.GONE);
            if (position == 0){
                try{
                    //get overlay parent layout and assign
                    LinearLayout imageOverlaysParent = itemView.findViewById(R.id.image_overlays_parent);
                    //get overlay image views and display after assigning
                    ImageView two_bottom_left = itemView.findViewById(R.id.image_left1);
                    ImageView four_bottom_left = itemView.findViewById(R.id.image_left2);
                    ImageView two_bottom_right = itemView.findViewById(R.id.image_right1);
                    ImageView four_bottom_right = itemView.findViewById(R.id.image_right2);
                    ImageOverLays.processImageOverlays(this.context, this.mSelectedDeal.getImages(), imageOverlaysParent, two_bottom_left, four_bottom_left, two_bottom_right, four_bottom_right);

                }catch(Exception | OutOfMemoryError ex){
                    //do nothing
                }
            }
        	// With no video, the page position is the image index directly.
        	loadBitmap(mSelectedDeal.getImages().get(position).getImageUrl());


        } else {
            if (position == 0) {
                reflectionImage.setVisibility(View.GONE);
                imageOverlayParent.setVisibility(View.GONE);

                try {

                    // Stops any ticker left over from an earlier video page before that page's
                    // player is released and replaced.
                    handler.removeCallbacks(runnable);
                    releasePlayer();
                    player = new SimpleExoPlayer.Builder(context).build();
                    String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
                    // Arguments follow the library's order: user agent, no transfer listener,
                    // default connect timeout, the read timeout, and cross-protocol redirects
                    // allowed.
                    DefaultHttpDataSourceFactory factory
                            = new DefaultHttpDataSourceFactory(userAgent, null,
                            DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                            1800000,
                            true);

                    MediaItem mediaitem = MediaItem.fromUri(mSelectedDeal.getVideo().getVideoUrl());
                    HlsMediaSource mediasource = new HlsMediaSource.Factory(factory).createMediaSource(mediaitem);

                    exoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    exoPlayer.setPlayer(player);
                    player.setMediaSource(mediasource);
                    player.prepare();
                    player.setPlayWhenReady(true);
                    // The seek is issued after prepare, so playback starts at the position given
                    // to the constructor rather than at zero.
                    player.seekTo(streamingPosition);
                    // Playback starts silent to match the initial mute = true, so the first volume
                    // tap unmutes.
                    player.getAudioComponent().setVolume(0.0f);


                    img_volume = exoPlayer.findViewById(R.id.img_volume);
                    img_pauseplay = exoPlayer.findViewById(R.id.img_pauseplay);
                    img_fullscreen = exoPlayer.findViewById(R.id.img_fullscreen);
                    seekBar = exoPlayer.findViewById(R.id.seekbar);
                    current = exoPlayer.findViewById(R.id.current);
                    total = exoPlayer.findViewById(R.id.total);
                    // Later image pages reassign the showProgress field (see the lookup above), so
                    // this page's layout is captured here and restored before setVideoProgress
                    // reads the field.
                    final LinearLayout videoProgress = showProgress;


                    // Going full screen pauses inline playback and sends the current position, URL
                    // and volume; the result comes back to the fragment under request code 12121.
                    img_fullscreen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            img_pauseplay.setImageResource(R.drawable.play);
                            player.setPlayWhenReady(false);
                            if (dealDetailViewPager != null) {
                                dealDetailViewPager.isVideoFullScreenVisible = true;
                            }
                            newDealDetailFragment.startActivityForResult(new Intent(context, VideoFullScreenActivity.class)
                                    .putExtra("duration", current_pos).putExtra("video_link", mSelectedDeal.getVideo().getVideoUrl())
                                    .putExtra("volume", player.getAudioComponent().getVolume()), 12121);
                        }
                    });

                    // Both an error and the end of playback stop the pager's auto-scroll and the
                    // ticker; the end also sets videoEnded, which playPlayer reads to rewind.
                    player.addListener(new Player.EventListener() {

                        @Override
                        public void onPlayerError(@NonNull ExoPlaybackException error) {
                            if (dealDetailViewPager != null) {
                                dealDetailViewPager.startAutoScrolling(false);
                            }
                            handler.removeCallbacks(runnable);
                        }

                        @Override
                        public void onPlaybackStateChanged(int playbackState) {
                            switch (playbackState) {
                                case Player.STATE_ENDED:
                                    if (dealDetailViewPager != null) {
                                        dealDetailViewPager.startAutoScrolling(false);
                                    }
                                    handler.removeCallbacks(runnable);
                                    videoEnded = true;
                                    break;
                                case Player.STATE_READY:
                                    // STATE_READY can fire more than once, for example after a
                                    // seek, and each call builds and posts a new ticker.
                                    showProgress = videoProgress;
                                    setVideoProgress();
                                    break;
                            }
                        }
                    });

                } catch (Exception ex) {
                    // If setup failed before the control lookups, these fields would still be
                    // null, so the lookups are repeated to let the click listeners below attach.
                    Log.e("DealDetailPager", "video setup failed", ex);
                    releasePlayer();
                    img_volume = exoPlayer.findViewById(R.id.img_volume);
                    img_pauseplay = exoPlayer.findViewById(R.id.img_pauseplay);
                }


                // The toggle follows playWhenReady and does nothing once the player has been
                // released or failed to build.
                img_pauseplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (player != null) {
                            if (player.getPlayWhenReady()) {
                                player.setPlayWhenReady(false);
                                img_pauseplay.setImageResource(R.drawable.play);
                            } else {
                                img_pauseplay.setImageResource(R.drawable.pause);
                                player.setPlayWhenReady(true);
                            }
                        }
                    }
                });

                // Volume is switched between 0 and 100, and the mute flag and icon are kept in
                // step with it.
                img_volume.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (player != null) {
                            if (!mute) {
                                mute = true;
                                player.getAudioComponent().setVolume(0f);
                                img_volume.setImageResource(R.drawable.mute);
                            } else {
                                mute = false;
                                player.getAudioComponent().setVolume(100f);
                                img_volume.setImageResource(R.drawable.unmute);
                            }
                        }
                    }
                });

            } else {
                // With a video present, page 1 holds the first image, so the overlays go there.
                if (position == 1){
                    try{
                        //get overlay parent layout and assign
                        LinearLayout imageOverlaysParent = itemView.findViewById(R.id.image_overlays_parent);
                        //get overlay image views and display after assigning
                        ImageView two_bottom_left = itemView.findViewById(R.id.image_left1);
                        ImageView four_bottom_left = itemView.findViewById(R.id.image_left2);
                        ImageView two_bottom_right = itemView.findViewById(R.id.image_right1);
                        ImageView four_bottom_right = itemView.findViewById(R.id.image_right2);
                        ImageOverLays.processImageOverlays(this.context, this.mSelectedDeal.getImages(), imageOverlaysParent, two_bottom_left, four_bottom_left, two_bottom_right, four_bottom_right);

                    }catch(Exception| OutOfMemoryError ex){
                        //do nothing
                    }
                }

                reflectionImage.setVisibility(View.VISIBLE);
                imageOverlayParent.setVisibility(View.VISIBLE);
                exoPlayer.setVisibility(View.GONE);
                showProgress.setVisibility(View.GONE);
	            // Shifts by one because page 0 holds the video.
	            loadBitmap(mSelectedDeal.getImages().get(position-1).getImageUrl());
            }
        }

        ViewPager pager = (ViewPager) viewPager;
        // Adds the page to the container and returns it as its own key, which isViewFromObject and
        // destroyItem rely on.
        pager.addView(itemView);

        return itemView;
    }

    /**
     * Loads into the reflectionImage field, which is the page inflated by the latest
     * instantiateItem call. The placeholder shows until the image arrives, and the request is
     * tagged with the context.
     */
    public void loadBitmap(String url) {
        Picasso.with(context)
                .load(url)
                .tag(context)
                .placeholder( R.drawable.placeholder_background)
                .into(reflectionImage );

    }


	public void handleLoadedBitmap(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);

	}


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    	 ((ViewPager) container).removeView((RelativeLayout) object);
    }

    /**
     * Needs player, seekBar, current and total to be set, so it is only called after the video
     * page has been built and the player is ready. The seek bar's range is the duration in ms cast
     * to int.
     */
    public void setVideoProgress() {
        showProgress.setVisibility(View.VISIBLE);

        current_pos = player.getCurrentPosition();
        total_duration = player.getDuration();
        total.setText(timeConversion((long) total_duration));
        current.setText(timeConversion((long) current_pos) + " / ");
        seekBar.setMax((int) total_duration);
        // Reposts itself every second while a player exists. After releasePlayer sets player to
        // null, or after an exception is swallowed, it stops reposting.
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (player != null) {
                        current_pos = player.getCurrentPosition();
                        current.setText(timeConversion((long) current_pos) + " / ");
                        seekBar.setProgress((int) current_pos);
                        handler.postDelayed(this, 1000);
                    }
                } catch (Exception e) {
                    //do nothing
                }
            }
        };
        handler.postDelayed(runnable, 1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean arg2) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeks only when the drag ends, not on every progress change.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                current_pos = seekBar.getProgress();
                player.seekTo((int) current_pos);
            }
        });
    }

    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss once an hour is reached. Example: 3725000 gives
     * hrs 1, mns 62 % 60 = 2, scs 5, so "01:02:05"; 65000 gives "01:05".
     */
    public String timeConversion(long value) {
        String songTime;
        int dur = (int) value;
        int hrs = (dur / 3600000);
        int mns = (dur / 60000) % 60;
        int scs = dur % 60000 / 1000;

        if (hrs > 0) {
            songTime = String.format("%02d:%02d:%02d", hrs, mns, scs);
        } else {
            songTime = String.format("%02d:%02d", mns, scs);
        }
        return songTime;
    }


    /**
     * Returns true only when a player existed and was released without an exception; the field is
     * nulled so later calls and the ticker see no player.
     */
    public boolean releasePlayer() {
        boolean flag = false;
        try {
            if (player != null) {
                Log.d("destroy", "adapter player released");
                player.setPlayWhenReady(false);
                player.getAudioComponent().setVolume(0f);
                player.release();
                player = null;
                flag = true;
            }
        } catch (Exception ignored) {
        }

        return flag;
    }

    /**
     * Returns 0 when no player exists, for example with no video or after release.
     */
    public long getStreamingPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * A nonzero position resumes from that point. Zero instead pauses, rewinds and restarts the
     * pager's auto-scroll. Either way the given volume is applied and the icon is updated, with 0
     * showing mute.
     */
    public void resumePlayer(double duration, float volume) {
        if (player != null) {
            if (seekBar != null && duration != 0) {
                player.seekTo((long) duration);
                seekBar.setProgress((int) duration);
                player.setPlayWhenReady(true);
                img_pauseplay.setImageResource(R.drawable.pause);
            } else {
                if (dealDetailViewPager != null) {
                    dealDetailViewPager.startAutoScrolling(true);
                }
                if (player != null) {
                    player.setPlayWhenReady(false);
                    player.seekTo(0);
                    seekBar.setProgress(0);
                }
            }

            player.getAudioComponent().setVolume(volume);
            if (player.getAudioComponent().getVolume() != 0) {
                img_volume.setImageResource(R.drawable.unmute);
            } else {
                img_volume.setImageResource(R.drawable.mute);
            }

        }
    }

    /**
     * Does nothing until the video page's controls exist.
     */
    public void pausePlayer() {
        if (player != null && img_pauseplay != null) {
            player.setPlayWhenReady(false);
            img_pauseplay.setImageResource(R.drawable.play);
        }
    }

    /**
     * After playback has ended, it also rewinds to zero and clears videoEnded, so play restarts
     * from the beginning.
     */
    public void playPlayer() {
        if (player != null && img_pauseplay != null) {
            player.setPlayWhenReady(true);
            img_pauseplay.setImageResource(R.drawable.pause);
            if (videoEnded) {
                player.seekTo(0);
                player.setPlayWhenReady(true);
                img_pauseplay.setImageResource(R.drawable.pause);
                videoEnded = false;
            }
        }
    }

    public ExoPlayer getPlayer() {
        return player;
    }
}
