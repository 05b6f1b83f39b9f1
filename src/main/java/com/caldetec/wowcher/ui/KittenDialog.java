/*
 * Wraps a non-cancelable, untitled dialog with a transparent window that shows a loader GIF, an
 * animal GIF and matching waiting text. Each show picks the animal at random from gifIDs, or uses
 * the monster image when Constants.TTD is 1. show does nothing while the dialog is already
 * showing, and dismiss does nothing while it is not.
 */
package com.caldetec.wowcher.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.caldetec.wowcher.util.AnimatedGifImageView;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;

import java.util.Random;

public class KittenDialog {

    private Context context;
    private Dialog progressDialog;
    private AnimatedGifImageView animatedKittenGif;
    private TextView progressText;
    private AnimatedGifImageView animatedLoaderGif;
    private TextView waitingText;

    /**
     * Candidates for the random pick; changeKittenImageTo maps each of these three to its own
     * waiting text.
     */
    int[] gifIDs = {R.raw.cat_animated,R.raw.dog_animated,R.raw.rabbit_animated};

    public KittenDialog(Context context) {
        this.context = context;

        progressDialog = new Dialog(context);

        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.kitten_dialog);
        // Back press cannot close the dialog, so callers must call dismiss or cancel.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);

        Typeface typeface = Utils.getRegularTypeface(context);

        progressText = (TextView) progressDialog.findViewById(R.id.txt_progress);
        progressText.setTypeface(typeface);

        waitingText = (TextView) progressDialog.findViewById(R.id.txt_kitten_waiting);
        waitingText.setTypeface(typeface);

        animatedLoaderGif = (AnimatedGifImageView) progressDialog.findViewById(R.id.animatedloaderGif);
        // The loader animation is set once here; only the animal image changes on each show.
        animatedLoaderGif.setAnimatedGif(R.raw.loader_animated, AnimatedGifImageView.TYPE.FIT_CENTER);
    }

    public void show() {
        // An image is picked only when the dialog is not yet showing, so repeated calls during a
        // load keep the same animal.
        if (null != progressDialog && !progressDialog.isShowing()) {

            if (1 != Constants.TTD) {
                Random r = new Random();
                // nextInt(3) yields 0 to 2; for example, 1 selects dog_animated.
                int randomIndex = r.nextInt(gifIDs.length);
                changeKittenImageTo(gifIDs[randomIndex]);
            } else
                changeKittenImageTo(R.raw.monster);
            progressDialog.show();
        }
    }

    public void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void cancel() {
        progressDialog.cancel();
    }

    public void changeProgressTextAs(String text) {
        // Lazy lookup, although the constructor already assigns progressText.
        if (null == progressText)
            progressText = (TextView) progressDialog.findViewById(R.id.txt_progress);

        progressText.setText(text);
    }

    public void changeKittenImageTo(int image) {
        if (null == animatedKittenGif)
            animatedKittenGif = (AnimatedGifImageView) progressDialog.findViewById(R.id.animatedGifImageView);

        Log.i("kitten ", image + "");
        // Cat, dog and rabbit each get their own text; any other resource, such as the monster,
        // hides the waiting text.
        if (image == R.raw.cat_animated)
            waitingText.setText(R.string.text_kitten_waiting);
        else if (image == R.raw.dog_animated)
            waitingText.setText(R.string.text_puppy_waiting);
        else if (image == R.raw.rabbit_animated)
            waitingText.setText(R.string.text_bunny_waiting);
        else
            waitingText.setVisibility(View.GONE);

        animatedKittenGif.setAnimatedGif(image, AnimatedGifImageView.TYPE.FIT_CENTER);


    }


}
