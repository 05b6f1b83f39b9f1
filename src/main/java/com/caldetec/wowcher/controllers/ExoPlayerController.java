/*
 * Plays looping, muted HLS video through static helpers that share one current player, plus the
 * last PlayerView and Video recorded for it. playVideo records the player it is given and starts
 * it at a saved position. stopPlayer and releasePlayer write the current position back into the
 * Video and release the player. storePrevPlayerData must be called before onPauseApp and
 * onResumeApp can act: on pause they release the shared player, and on resume they rebuild it at
 * the stored position if the Video reports that it was playing.
 */
package com.caldetec.wowcher.controllers;

import android.content.Context;

import com.caldetec.wowcher.model.deals.Video;
import com.caldetec.wowcher.ui.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class ExoPlayerController {
    /**
     * Shared by all callers; it holds whichever player was last passed to playVideo or built by
     * resetExoPlayer or onResumeApp, and it is null after onPauseApp.
     */
    private static SimpleExoPlayer exoPlayer = null;
    private static PlayerView prevPlayerView;
    private static Video prevVideo = null;

    public static void playVideo(SimpleExoPlayer player, Context context, long position, String videoUrl, PlayerView playerView) {
        exoPlayer = player;
        String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
        // Uses an 8 second connect timeout and a 30 minute read timeout, and true allows redirects
        // between HTTP and HTTPS.
        DataSource.Factory dataSource = new DefaultHttpDataSourceFactory(userAgent, null, 8 * 1000, (30 * 60 * 1000), true);
        MediaItem mediaItem = MediaItem.fromUri(videoUrl);
        MediaSource mediaSource = new HlsMediaSource.Factory(dataSource).createMediaSource(mediaItem);
        // Wrapping the HLS source in LoopingMediaSource makes the stream restart endlessly.
        LoopingMediaSource loopingMediaSource = new LoopingMediaSource(mediaSource);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        // The view is bound to the player even when player is null; in that case nothing is
        // prepared.
        playerView.setPlayer(player);
        if (player != null) {
            player.setMediaSource(loopingMediaSource);
            // Volume 0 mutes playback, and seeking after prepare starts from the saved position,
            // so 12000 resumes 12 seconds in.
            player.getAudioComponent().setVolume(0);
            player.prepare();
            player.setPlayWhenReady(true);
            player.seekTo(position);
        }
    }

    /**
     * Releases both the given player and the shared one, then returns a fresh, unprepared player
     * that the caller must use in place of the released ones.
     */
    public static SimpleExoPlayer stopPlayer(Context context, ExoPlayer player, PlayerView playerView, Video video) {
        if (player != null) {
            if (video != null) {
                // The position is read before stop so that the Video keeps where playback stood.
                long videoTime = player.getCurrentPosition();
                video.setStreamPosition(videoTime);
            }
            player.stop();
            player.setPlayWhenReady(false);
            player.release();
        }
        try {
            // The shared player may be the same object as player, so errors from stopping and
            // releasing it here are swallowed.
            if (exoPlayer != null) {
                exoPlayer.stop();
                exoPlayer.setPlayWhenReady(false);
                exoPlayer.release();
            }
        } catch (Exception ignored) {
        }
        if (playerView != null) {
            playerView.setPlayer(null);
        }


        return new SimpleExoPlayer.Builder(context).build();
    }

    public static void resetExoPlayer(Context mContext){
        try {
            // Releases the shared player with the stored view and video, then keeps the new player
            // returned by stopPlayer as the shared one.
            exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, prevVideo);
        }catch (Exception exception){

        }
    }

    /**
     * Follows the same release steps as stopPlayer for one player, but leaves the shared player
     * field untouched and returns nothing.
     */
    public static void releasePlayer(Context context,ExoPlayer player, PlayerView playerView, Video video) {
        if (player != null) {
            if (video != null) {
                long videoTime = player.getCurrentPosition();
                video.setStreamPosition(videoTime);
            }
            player.stop();
            player.setPlayWhenReady(false);
            player.release();
        }

        if (playerView != null) {
            playerView.setPlayer(null);
        }
    }

    public static void storePrevPlayerData(PlayerView playerView, Video video) {
        prevPlayerView = playerView;
        prevVideo = video;
    }

    public static SimpleExoPlayer getExoPlayer() {
        return exoPlayer;
    }



    public static void onPauseApp(Context context) {
        // Without a stored PlayerView nothing is released, and the shared player stays as it is.
        if (prevPlayerView != null) {
            releasePlayer(context, exoPlayer, prevPlayerView, prevVideo);
            // Cleared so that later calls do not reuse the released player; onResumeApp builds a
            // new one.
            exoPlayer = null;
        }
    }

    public static void onResumeApp(Context context) {
        // Playback is rebuilt only if the stored Video reports that it was playing, and it
        // restarts from the position releasePlayer saved on pause.
        if (prevPlayerView != null && prevVideo != null && prevVideo.isPlaying()) {
            exoPlayer = new SimpleExoPlayer.Builder(context).build();
            playVideo(exoPlayer, context, prevVideo.getStreamPosition(), prevVideo.getVideoUrl(), prevPlayerView);
        }
    }


}
