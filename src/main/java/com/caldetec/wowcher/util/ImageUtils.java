/*
 * Decodes the same file twice. The first pass reads only the image's dimensions, and the second
 * decodes the pixels with the sample size worked out from those dimensions.
 */
package com.caldetec.wowcher.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {

    /**
     * Decodes the file scaled down by a power of two so it is not much larger than the requested
     * size. A missing or unreadable file gives null.
     */
    public static Bitmap decodeSampledBitmapFromFilePath(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        // The sample size doubles while half of each dimension, divided by it, still reaches the
        // requested size. Example: 4000x3000 requested at 500x500 gives halves of 2000x1500; sizes
        // 1 and 2 pass, 4 fails (1500/4 = 375), so the bitmap is 1000x750.
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        // Must be reset, or the second decode would again return only the bounds and no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
