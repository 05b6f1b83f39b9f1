/*
 * Describes one branded overlay image by brand, position and url, and fills up to two left and two
 * right overlay ImageViews. processImageOverlays gathers overlays from the first two images of a
 * deal and skips brands that do not suit the Constants.TTD build flag. When Constants.FIVE_PM is 1
 * it rewrites each url through fetch5pmUrl. It then loads each overlay with Glide into the next
 * free slot on its side and finally shows or hides the container. Overlays beyond the second on a
 * side are not loaded.
 */
package com.caldetec.wowcher.model.deals;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldetec.wowcher.util.Constants;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImageOverLays {

    private String brand;
    private String position;
    private String url;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The views must be non-null. Any exception or OutOfMemoryError inside is caught and dropped,
     * which leaves the views in whatever state they had reached. The two counters track how many
     * slots on each side are filled, and handleOverLay records whether any overlay was loaded.
     */
    public static void processImageOverlays(final Context mContext, List<Image> imageList, LinearLayout vLlImageOverlay, ImageView vImOverLayLeft,
                                            ImageView vImOverLayLeftTwo, ImageView vImOverLayRight, ImageView vImOverLayRightTwo) {
        int rightImagePosition = 0;
        int leftImagePosition = 0;
        boolean handleOverLay = false;

        try {
            List<ImageOverLays> imageOverlays = new ArrayList<>();

            // Only images 0 and 1 add overlays, in that order, so list order decides which
            // overlays take the two slots on each side.
            if (imageList != null) {
                if (imageList.size() > 0 && null != imageList.get(0) && null != imageList.get(0).getImageOverlays())
                    imageOverlays.addAll(imageList.get(0).getImageOverlays());

                if (imageList.size() >= 2 && null != imageList.get(1) && null != imageList.get(1).getImageOverlays()) {
                    imageOverlays.addAll(imageList.get(1).getImageOverlays());
                }
            }

            if (imageOverlays.size() > 0) {

                // All four slots are reset to INVISIBLE rather than GONE before filling, so unused
                // slots keep their layout space.
                vImOverLayLeft.setVisibility(View.INVISIBLE);
                vImOverLayLeftTwo.setVisibility(View.INVISIBLE);
                vImOverLayRight.setVisibility(View.INVISIBLE);
                vImOverLayRightTwo.setVisibility(View.INVISIBLE);

                int imageOverlaysSize = imageOverlays.size();

                for (int i = 0; i < imageOverlaysSize; i++) {
                    // When Constants.TTD is 1, only overlays with the brand wowcher are kept, and
                    // a null brand is skipped. Otherwise thingstodo and living-social are dropped
                    // and every other brand, including null, is kept.
                    if (1 == Constants.TTD) {
                        if (!"wowcher".equalsIgnoreCase(imageOverlays.get(i).getBrand())) {
                            continue;
                        }
                    } else {
                        if ("thingstodo".equalsIgnoreCase(imageOverlays.get(i).getBrand()) ||
                                "living-social".equalsIgnoreCase(imageOverlays.get(i).getBrand())) {
                            continue;
                        }
                    }

                    ImageOverLays overlay = imageOverlays.get(i);
                    String url = overlay.getUrl();
                    Log.i("ImageOverlayUrlBefore", url);

                    // When Constants.FIVE_PM is 1 the url is rewritten before loading; for
                    // example, a url containing WOW-badge.png becomes 5pm-badge.png.
                    if (1 == Constants.FIVE_PM) {
                        url = fetch5pmUrl(url);
                        Log.i("ImageOverlayUrlAfter", url);
                    }
                    // Position matching ignores case. An overlay with any other position, or a
                    // null one, is loaded into no slot.
                    if ("RIGHT".equalsIgnoreCase(overlay.getPosition())) {
                        // The first right overlay goes into the primary slot. The second slot is
                        // hidden again here and is shown only if a second right overlay follows.
                        if (rightImagePosition == 0) {
                            vImOverLayRight.setVisibility(View.VISIBLE);
                            vImOverLayRightTwo.setVisibility(View.INVISIBLE);
                            // Urls ending in .gif are loaded as animated GIFs; anything else,
                            // including an empty url, goes through the default Glide load.
                            if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                                Glide.with(mContext).asGif().load(url).into(vImOverLayRight);
                            } else {
                                Glide.with(mContext).load(url).into(vImOverLayRight);
                            }
                            handleOverLay = true;
                            rightImagePosition++;
                        } else if (rightImagePosition == 1) {
                            vImOverLayRightTwo.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                                Glide.with(mContext).asGif().load(url).into(vImOverLayRightTwo);
                            } else {
                                Glide.with(mContext).load(url).into(vImOverLayRightTwo);
                            }
                            handleOverLay = true;
                            rightImagePosition++;
                        }
                    } else if ("LEFT".equalsIgnoreCase(overlay.getPosition())) {
                        if (leftImagePosition == 0) {
                            vImOverLayLeft.setVisibility(View.VISIBLE);
                            vImOverLayLeftTwo.setVisibility(View.INVISIBLE);
                            if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                                Glide.with(mContext).asGif().load(url).into(vImOverLayLeft);
                            } else {
                                Glide.with(mContext).load(url).into(vImOverLayLeft);
                            }
                            handleOverLay = true;
                            leftImagePosition++;
                        } else if (leftImagePosition == 1) {
                            vImOverLayLeftTwo.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                                Glide.with(mContext).asGif().load(url).into(vImOverLayLeftTwo);
                            } else {
                                Glide.with(mContext).load(url).into(vImOverLayLeftTwo);
                            }
                            handleOverLay = true;
                            leftImagePosition = leftImagePosition + 1;
                        }
                    }

                    if (rightImagePosition > 2 && leftImagePosition > 2) {
                        break;
                    }
                }

                // The container is shown only if at least one overlay was loaded. If every overlay
                // was filtered out or had an unknown position, it is set to GONE even though the
                // list was not empty.
                if (handleOverLay)
                    vLlImageOverlay.setVisibility(View.VISIBLE);
                else
                    vLlImageOverlay.setVisibility(View.GONE);
            } else
                vLlImageOverlay.setVisibility(View.GONE);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
    }

    // 5pm Image Overlay should have "5pm" in the brand image name
    public static String fetch5pmUrl(String url) {
        // Returns the url with its first matching name fragment replaced, returns it unchanged
        // when no fragment matches, and returns null for null or empty input.
        String newUrl = url;
        try {
            if (null != url && !url.isEmpty()) {
                // LinkedHashMap keeps insertion order, so fragments are tried in the order they
                // are put. Only the first fragment found is used, although String.replace swaps
                // every occurrence of it. For example, a url holding both
                // next-day-delivery-overlay and WOW- only gets 5pm-next-day.
                Map<String, String> fileNamesToReplace = new LinkedHashMap<String, String>();
                fileNamesToReplace.put("Christmas-Gift-Me2", "5pm-Gift-Me");
                fileNamesToReplace.put("Discreet-Packaging", "5pm-Discreet");
                fileNamesToReplace.put("next-day-delivery-overlay", "5pm-next-day");
                fileNamesToReplace.put("SPEEDY_DELIVERY-RH", "5pm-speedy");
                fileNamesToReplace.put("spread-the-cost-RH", "5pm-spread-cost");
                // WOW- and Wow- are separate entries because contains is case-sensitive; a
                // lowercase wow- is left unchanged.
                fileNamesToReplace.put("WOW-", "5pm-");
                fileNamesToReplace.put("Wow-", "5pm-");

                for (Map.Entry<String, String> entry : fileNamesToReplace.entrySet()) {
                    String fileName = entry.getKey();
                    String value = entry.getValue();
                    if (url.contains(fileName)) {
                        newUrl = url.replace(fileName, value);
                        break;
                    }
                }
            } else {
                // Empty input maps to null rather than to an empty string.
                newUrl = null;
            }
        } catch (Exception e) {
        }
        return newUrl;
    }
}
