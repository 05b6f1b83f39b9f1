/*
 * A dialog that shows an animated spinner and an optional message; the static show method builds
 * and displays it in one step. show applies the custom style and layout, hides the message view
 * when no message is given, centres the window with a light dim and returns the dialog. A message
 * can be changed later with setMessage.
 */
package com.caldetec.wowcher.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldetec.wowcher.ui.R;

public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context) {
		super(context);
	}

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * This starts the spinner's frame animation on every focus change. It needs the content view
	 * to contain the spinner image with an AnimationDrawable background, so setContentView must be
	 * called first.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
		AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
		spinner.start();

	}

	/**
	 * A null or empty message is ignored and leaves the current text and visibility as they are. A
	 * non-empty message makes the message view visible again, even if show had hidden it.
	 */
	public void setMessage(CharSequence message) {
		if (message != null && message.length() > 0) {
			findViewById(com.facebook.R.id.message).setVisibility(View.VISIBLE);
			TextView txt = (TextView) findViewById(com.facebook.R.id.message);
			txt.setText(message);
			txt.invalidate();
		}
	}

	/**
	 * Utility method to display the progress dialog
	 * 
	 * @param context
	 * @param message
	 * @param canCancel
	 * @return the dialog that was shown
	 */
	public static CustomProgressDialog show(Context context, CharSequence message, boolean canCancel) {
		CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
		// Any exception while building or showing the dialog is swallowed, so the returned dialog
		// may not be on screen.
		try {
			dialog.setTitle("");
			dialog.setContentView(R.layout.custom_progress_dialog);

			// Check for empty message line
			if (message == null || message.length() == 0) {
				dialog.findViewById(com.facebook.R.id.message).setVisibility(View.GONE);
			} else {
				TextView txt = (TextView) dialog.findViewById(com.facebook.R.id.message);
				txt.setText(message);
			}

			dialog.setCancelable(canCancel);
			dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			// A dim amount of 0.2 darkens the content behind the dialog only slightly, on a scale
			// where 0 is no dimming and 1 is fully dark.
			lp.dimAmount = 0.2f;
			dialog.getWindow().setAttributes(lp);
			dialog.show();
		} catch (Exception e) {

		}
		return dialog;
	}
}
