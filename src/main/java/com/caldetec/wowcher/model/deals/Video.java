/*
 * Holds a deal video's playback state and source URL, and rewrites the stored URL into an HLS
 * manifest address whenever it is read. getVideoUrl both returns and saves the converted form, so
 * later calls start from the new value; most other accessors just store and return fields.
 */
package com.caldetec.wowcher.model.deals;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;

public class Video implements Serializable {

    /**
     * All of these fields are written by Java serialization because the class is Serializable and
     * none is marked transient.
     */
    long streamPosition;
    String videoUrl;
    Boolean autoplay;
    Integer position;
    Boolean abtest;
    private boolean isPlaying = false;

    public boolean isPlaying() {
        return this.isPlaying;
    }

    public void setPlaying(boolean playing) {
        this.isPlaying = playing;
    }

    public long getStreamPosition() {
        return this.streamPosition;
    }

    public void setStreamPosition(long streamPosition) {
        this.streamPosition = streamPosition;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Boolean getAutoplay() {
        return false;
    }

    public void setAutoplay(Boolean autoplay) {
        this.autoplay = autoplay;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Boolean getAbtest() {
        return abtest;
    }

    public void setAbtest(Boolean abtest) {
        this.abtest = abtest;
    }

    // Example: https://watch.videodelivery.net/4f93e781501e449a9191177ef735181e
    // Example: https://watch.cloudflarestream.com/7831c9d20e3aebd071d92dc26ff317f1/watch
    // Example: https://videodelivery.net/7831c9d20e3aebd071d92dc26ff317f1/manifest/video.m3u8
    // Converted cloudflare url
    public String getVideoUrl() {
        Log.i("videoUrlBefore", videoUrl == null ? "" : videoUrl);
        // A null URL becomes an empty string here, so a video with no URL ends up storing an empty
        // string after this call.
        String signedUrl = videoUrl == null ? "" : videoUrl;

        try {
            if (!TextUtils.isEmpty(videoUrl)) {
                // Converting api response url to play cloudflare standard id
                if (videoUrl.startsWith("https://watch.videodelivery.net")) {     // Example: https://watch.videodelivery.net/4f93e781501e449a9191177ef735181e
                    // Keeps only the text after the last slash; Math.max turns the -1 from
                    // lastIndexOf into 0. Example: a path ending in /abc gives abc, and signedUrl
                    // becomes the videodelivery host plus /abc/manifest/video.m3u8.
                    videoUrl = videoUrl.substring(Math.max(0, videoUrl.lastIndexOf('/') + 1));
                    signedUrl = "https://videodelivery.net/" + videoUrl + "/manifest/video.m3u8";
                } else if (videoUrl.contains("cloudflarestream.com")) {
                    // A URL that already ends with the manifest path is left unchanged, which
                    // keeps repeated calls from appending the suffix twice.
                    if (!videoUrl.endsWith("/manifest/video.m3u8")) {

                        if (videoUrl.endsWith("/watch")) {      // Example: https://watch.cloudflarestream.com/7831c9d20e3aebd071d92dc26ff317f1/watch

                            videoUrl = videoUrl.substring(0, videoUrl.lastIndexOf('/'));
                        }

                        // Example: a watch host URL ending in /abc/watch first loses /watch, then
                        // its host prefix is swapped for the videodelivery host and the manifest
                        // suffix is added. A cloudflarestream.com URL on another host skips the
                        // swap and only gets the suffix.
                        if (videoUrl.contains("https://watch.cloudflarestream.com/")) {   // Example: https://watch.cloudflarestream.com/7831c9d20e3aebd071d92dc26ff317f1
                            videoUrl = "https://videodelivery.net/" + videoUrl.replaceAll("https://watch.cloudflarestream.com/", "");
                        }

                        signedUrl = videoUrl + "/manifest/video.m3u8";     // https://videodelivery.net/7831c9d20e3aebd071d92dc26ff317f1/manifest/video.m3u8

                    }
                }
            }
        } catch (Exception e) {
            // On any exception the value built so far is returned without the final store into the
            // field.
            return signedUrl;
        }

        this.videoUrl = signedUrl;
        Log.i("videoUrlAfter", this.videoUrl);
        return this.videoUrl;
    }

}
