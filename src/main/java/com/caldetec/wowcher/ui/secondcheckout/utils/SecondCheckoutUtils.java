/*
 * Shows up to two overlay images on each side of a complementary deal's picture, loading them with
 * Glide into four ImageViews supplied by the caller. Overlays are gathered from the first two
 * images only and filtered by brand against Constants.TTD. They are then placed in list order: a
 * side's first LEFT or RIGHT overlay fills its first view, the second fills its second view, and
 * later ones are ignored. The container is made visible only when at least one overlay was placed,
 * and is hidden with GONE otherwise.
 */
package com.caldetec.wowcher.ui.secondcheckout.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDeals;
import com.caldetec.wowcher.util.Constants;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SecondCheckoutUtils {
    public static final int MY_WOWCHER_FLOW = 111;
    public static final int SECOND_CHECKOUT_FLOW = 112;

    public static void processImageOverlays(Context mContext, List<ComplementaryDeals.Image> images, LinearLayout overlayMainContainer, ImageView iv_left_first_overlay, ImageView iv_left_second_overlay, ImageView iv_right_first_overlay, ImageView iv_right_second_overlay) {
        // Any Exception or OutOfMemoryError inside is swallowed, leaving the views and container
        // at whatever visibility they had reached.
        try {
            List<ComplementaryDeals.Image.ImageOverlay> imageOverlayList = new ArrayList<>();
            if (images != null) {
                // Each of the first two images is checked separately: a null list, a null image or
                // null overlays add nothing, and images past index 1 are never read.
                if (images.size() > 0 && images.get(0) != null && images.get(0).getImageOverlays() != null)
                    imageOverlayList.addAll(images.get(0).getImageOverlays());
                if (images.size() >= 2 && images.get(1) != null && images.get(1).getImageOverlays() != null)
                    imageOverlayList.addAll(images.get(1).getImageOverlays());
            }
            // All four views are reset to INVISIBLE first, which keeps their layout space and
            // hides overlays left visible by an earlier call.
            if (imageOverlayList.size() > 0) {
                iv_left_first_overlay.setVisibility(View.INVISIBLE);
                iv_left_second_overlay.setVisibility(View.INVISIBLE);
                iv_right_first_overlay.setVisibility(View.INVISIBLE);
                iv_right_second_overlay.setVisibility(View.INVISIBLE);
                boolean containLeft = false, containRight = false;
                int firstLeftCount = 0, firstRightCount = 0;
                for (int i = 0; i < imageOverlayList.size(); i++) {
                    // When Constants.TTD is 1, overlays branded "wowcher" are skipped; otherwise
                    // "thingstodo" ones are skipped. Any other brand, including null, passes.
                    if (1 == Constants.TTD) {
                        if ("wowcher".equalsIgnoreCase(imageOverlayList.get(i).getBrand())) {
                            continue;
                        }
                    } else {
                        if ("thingstodo".equalsIgnoreCase(imageOverlayList.get(i).getBrand()))
                            continue;
                    }
                    String url = imageOverlayList.get(i).getUrl();
                    // Position is compared case-insensitively; overlays with any other or a null
                    // position place nothing.
                    if ("RIGHT".equalsIgnoreCase(imageOverlayList.get(i).getPosition())) {
                        // firstRightCount tracks placed RIGHT overlays: 0 fills the first view, 1
                        // fills the second, and 2 or more are skipped. For example, positions
                        // RIGHT, LEFT, RIGHT, RIGHT fill right-first, left-first and right-second,
                        // and the fourth is ignored.
                        if (firstRightCount == 0) {
                            iv_right_first_overlay.setVisibility(View.VISIBLE);
                            iv_right_second_overlay.setVisibility(View.INVISIBLE);
                            // URLs ending in ".gif" are loaded with asGif so they animate; empty
                            // or null URLs take the plain load path.
                            if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                                Glide.with(mContext).asGif().load(url).into(iv_right_first_overlay);
                            } else {
                                Glide.with(mContext).load(url).into(iv_right_first_overlay);
                            }
                            containRight = true;
                            firstRightCount++;
                        } else if (firstRightCount == 1) {
                            iv_right_second_overlay.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                                Glide.with(mContext).asGif().load(url).into(iv_right_second_overlay);
                            } else {
                                Glide.with(mContext).load(url).into(iv_right_second_overlay);
                            }
                            containRight = true;
                            firstRightCount++;
                        }
                    } else if ("LEFT".equalsIgnoreCase(imageOverlayList.get(i).getPosition())) {
                        // The left side uses the same counting as the right, through
                        // firstLeftCount.
                        if (firstLeftCount == 0) {
                            iv_left_first_overlay.setVisibility(View.VISIBLE);
                            iv_left_second_overlay.setVisibility(View.INVISIBLE);
                            if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                                Glide.with(mContext).asGif().load(url).into(iv_left_first_overlay);
                            } else {
                                Glide.with(mContext).load(url).into(iv_left_first_overlay);
                            }
                            containLeft = true;
                            firstLeftCount++;
                        } else if (firstLeftCount == 1) {
                            iv_left_second_overlay.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                                Glide.with(mContext).asGif().load(url).into(iv_left_second_overlay);
                            } else {
                                Glide.with(mContext).load(url).into(iv_left_second_overlay);
                            }
                            containLeft = true;
                            firstLeftCount++;
                        }
                    }
                    if (firstLeftCount > 2 && firstRightCount > 2) {
                        break;
                    }
                }
                // Visible if either side placed an overlay; when every overlay was filtered out or
                // had no valid position, the container is GONE.
                if (containLeft || containRight)
                    overlayMainContainer.setVisibility(View.VISIBLE);
                else
                    overlayMainContainer.setVisibility(View.GONE);
            } else
                overlayMainContainer.setVisibility(View.GONE);
        } catch (Exception | OutOfMemoryError ignored) {
        }
    }
}
