/*
 * The scale type is chosen first, and then Glide loads the raw GIF resource into this view and
 * plays its frames. Each call to setAnimatedGif starts a new load into the same view.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * ImageView that plays an animated GIF from a raw resource, scaled as the given TYPE asks.
 */
public class AnimatedGifImageView extends ImageView {

    /**
     * STREACH_TO_FIT maps to FIT_XY, which stretches without keeping the aspect ratio; AS_IS maps
     * to CENTER, which centres the image without scaling.
     */
    public enum TYPE {
        FIT_CENTER, STREACH_TO_FIT, AS_IS
    }

    public AnimatedGifImageView(Context context) {
        super(context);
    }

    public AnimatedGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedGifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAnimatedGif(int rawResourceId, TYPE type) {
        setScaleType(type == TYPE.FIT_CENTER ? ScaleType.FIT_CENTER : type == TYPE.STREACH_TO_FIT ? ScaleType.FIT_XY : ScaleType.CENTER);
        // Glide is given the application context, so the request follows the app's lifecycle
        // rather than that of the view's activity.
        Glide.with(getContext().getApplicationContext()).asGif().load(rawResourceId).into(this);
    }
}
