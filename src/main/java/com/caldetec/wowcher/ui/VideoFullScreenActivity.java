/*
 * Plays an HLS video full screen with custom controls and hands the playback position back to the
 * caller. onCreate reads the start position, volume and link from the Intent. It then builds an
 * ExoPlayer, seeks, starts playing and wires the play/pause, mute and exit buttons found inside
 * the PlayerView. Each time the player becomes ready, setVideoProgress shows the times and starts
 * a one-second ticker that moves the seek bar. The exit button, the end of playback and back all
 * finish with result code 12121 and a "current_pos" extra. Playback pauses in onPause, resumes in
 * onResume, and the player is released in onDestroy.
 */
package com.caldetec.wowcher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caldetec.wowcher.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class VideoFullScreenActivity extends AppCompatActivity {
    private String video_link;
    private ExoPlayer player;
    private PlayerView exoPlayer;
    private ImageView img_volume,img_pauseplay,img_fullscreen;
    /**
     * Positions and durations in milliseconds; current_pos is also the value returned to the
     * caller.
     */
    double current_pos,total_duration;
    private SeekBar seekBar;
    private TextView current,total;
    private LinearLayout showProgress;
    /**
     * Null until getIntentData reads it; it stays null when the Intent has no extras, which leaves
     * playback muted.
     */
    private Float volume;

    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requestWindowFeature is rejected once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_video_full_screen);
        getIntentData();
        setUpVideoView();
    }

    private void getIntentData() {
        if(getIntent().getExtras()!=null){
            // The "duration" extra carries the start position; missing extras default to 0, so
            // volume becomes 0 and playback starts muted.
            current_pos = getIntent().getDoubleExtra("duration",0);
            volume = getIntent().getFloatExtra("volume",0);
            video_link=getIntent().getStringExtra("video_link");
        }
    }

    private void setUpVideoView() {
    exoPlayer=findViewById(R.id.videoView);

      try{
          player=new SimpleExoPlayer.Builder(this).build();
          String userAgent = Util.getUserAgent(this,getString(R.string.app_name));
          // Connect timeout is the library default, read timeout is 1,800,000 ms (30 minutes), and
          // cross-protocol redirects are allowed.
          DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent,null,
                  DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,1800000,true);
          MediaItem mediaItem = MediaItem.fromUri(video_link);
          // The link is always treated as an HLS stream, whatever its form.
          HlsMediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
          exoPlayer.setPlayer(player);
          player.setMediaSource(mediaSource);
          player.prepare();
          player.setPlayWhenReady(true);
          if(volume!=null) {
              player.getAudioComponent().setVolume(volume);
          }else{
              player.getAudioComponent().setVolume(0);
          }
          img_volume=exoPlayer.findViewById(R.id.img_volume);
          img_pauseplay=exoPlayer.findViewById(R.id.img_pauseplay);
          img_fullscreen=exoPlayer.findViewById(R.id.img_fullscreen);
          seekBar=exoPlayer.findViewById(R.id.seekbar);
          current=exoPlayer.findViewById(R.id.current);
          total=exoPlayer.findViewById(R.id.total);
          showProgress=exoPlayer.findViewById(R.id.showProgress);

          // With a non-zero start position, the second seek replaces this one; the seek bar's max
          // is only set later, in setVideoProgress, once the duration is known.
          player.seekTo(0);
          if(current_pos!=0){
              player.seekTo((long) current_pos);
              seekBar.setProgress((int) current_pos);

          }

          img_fullscreen.setImageResource(R.drawable.exit_fullscreen);
          img_fullscreen.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent i = new Intent();
                  i.putExtra("current_pos",current_pos);
                  i.putExtra("volume",player.getAudioComponent().getVolume());
                  // The result carries both position and current volume; 12121 is the result code
                  // shared by every exit path.
                  setResult(12121,i);
                  Log.d("currentposition",current_pos+" fullscreen video");
                  finish();
              }
          });
          player.addListener(new Player.EventListener() {
              @Override
              public void onPlaybackStateChanged(int state) {
                  switch (state){
                      // READY can occur more than once, e.g. after a seek or buffering, so
                      // setVideoProgress reruns each time.
                      case Player.STATE_READY:
                          setVideoProgress();
                          break;
                      case Player.STATE_ENDED:
                          Intent i = new Intent();
                          // Playback ended, so 0 is returned as the position instead of the last
                          // one.
                          i.putExtra("current_pos",0);
                          i.putExtra("volume",player.getAudioComponent().getVolume());
                          setResult(12121,i);
                          Log.d("currentposition",current_pos+" fullscreen video");
                          finish();
                  }
              }
          });
      }catch (Exception e){

      }



          // Toggles playWhenReady and swaps the icon to match the new state.
          img_pauseplay.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  if(player.getPlayWhenReady()){
                      player.setPlayWhenReady(false);
                      img_pauseplay.setImageResource(R.drawable.play);

                  }else{
                      img_pauseplay.setImageResource(R.drawable.pause);
                      player.setPlayWhenReady(true);

                  }
              }
          });
          // The icon reflects the volume applied above: mute when it is 0, unmute otherwise.
          if(player.getAudioComponent().getVolume()!=0.0){
              img_volume.setImageResource(R.drawable.unmute);
          }else{
              img_volume.setImageResource(R.drawable.mute);
          }

          img_volume.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // Toggles between 0 and 100 rather than restoring the volume passed in through
                  // the Intent.
                  if(player.getAudioComponent().getVolume()!=0.0){
                      player.getAudioComponent().setVolume(0);
                      img_volume.setImageResource(R.drawable.mute);
                  }else{
                      player.getAudioComponent().setVolume(100);
                      img_volume.setImageResource(R.drawable.unmute);
                  }

              }
          });
    }

    /**
     * The seek bar's maximum is the duration in ms, so its progress reads directly as a playback
     * position.
     */
    public void setVideoProgress() {
        showProgress.setVisibility(View.VISIBLE);
        current_pos = player.getCurrentPosition();
        total_duration = player.getDuration();
        total.setText(timeConversion((long) total_duration));
        current.setText(timeConversion((long) current_pos) + " / ");
        seekBar.setMax((int) total_duration);

        /**
         * Run video progress from 0 to end,
         * also to track with seekbar progress
         */
        if(runnable!=null){
            // Removing the previous runnable keeps a single ticker; without this, each READY state
            // would add another one-second loop.
            handler.removeCallbacks(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                try{
                    current_pos = player.getCurrentPosition();
                    current.setText(timeConversion((long) current_pos) + " / ");
                    seekBar.setProgress((int) current_pos);
                    // Reschedules itself every second until it is replaced here or removed in
                    // onDestroy.
                    handler.postDelayed(this, 1000);
                }catch (IllegalStateException ed){
                    ed.printStackTrace();
                }

            }
        };
        handler.postDelayed(runnable, 1000);

        /**
         * Seekbar change listener
         */
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the user releases the thumb, not on every progress change.
                current_pos = seekBar.getProgress();
                player.seekTo((int) current_pos);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });

    }

    /**
     * Convert Millisecond to 00:00 duration format
     */
    public String timeConversion(long duration) {
        String time = null;
        // The duration is cast to int first. Example: 3,725,000 ms gives hrs 1, mns 62 % 60 = 2
        // and scs 5, shown as "01:02:05"; 65,000 ms gives "01:05".
        int dur = (int) duration;
        int hrs = (dur / 3600000);
        int mns = (dur / 60000) % 60;
        int scs = dur % 60000 / 1000;

        if (hrs > 0) {
            time = String.format("%02d:%02d:%02d", hrs, mns, scs);
        } else {
            time = String.format("%02d:%02d", mns, scs);
        }
        return time;
    }
    private Runnable runnable;
    @Override
    protected void onDestroy() {
        // Releases the player and removes the pending progress tick so it does not post again.
        if(player!=null) {
            player.release();
        }
        if(handler!=null && runnable!=null){
            handler.removeCallbacks(runnable);
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        // Unlike the exit-button and end-of-playback paths, only the position is put in this
        // result, not the volume.
        i.putExtra("current_pos",current_pos);
        setResult(12121,i);
        Log.d("currentposition",current_pos+" fullscreen video");
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        if(player!=null){
            // Playback pauses while the activity is hidden and restarts in onResume, which also
            // runs right after onCreate.
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if(player!=null){
            player.setPlayWhenReady(true);
        }
        super.onResume();
    }
}
