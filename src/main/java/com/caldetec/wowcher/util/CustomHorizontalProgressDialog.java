/*
 * Horizontal progress dialog with a message line, a percentage label and a progress bar. show
 * creates an instance with the custom style and layout, fills the views and displays it.
 * setMessage later updates the same views by id, so it needs the content set by show first. The
 * message and bar ids come from the Facebook library's R class, and the percentage id from the
 * app's ui R class.
 */
package com.caldetec.wowcher.util;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.R;

public class CustomHorizontalProgressDialog extends Dialog {

	public CustomHorizontalProgressDialog(Context context) {
		super(context);
	}

	public CustomHorizontalProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * A null or empty message leaves the dialog untouched, so progress cannot advance without a
	 * message. A non-empty one makes the message and percentage views visible again, undoing the
	 * GONE that show applies to an empty message.
	 */
	public void setMessage(CharSequence message, int progressPercentage) {
		if (message != null && message.length() > 0) {
			findViewById(R.id.message).setVisibility(View.VISIBLE);						
			findViewById(com.caldetec.wowcher.ui.R.id.progress_percentage).setVisibility(View.VISIBLE);
			TextView txt = (TextView) findViewById(R.id.message);
			TextView txtProgress = (TextView) findViewById(com.caldetec.wowcher.ui.R.id.progress_percentage);
			ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
			txt.setText(message);
			// For 45 the label reads 45% and the bar is set to 45, relative to whatever maximum
			// the layout gives the bar.
			txtProgress.setText(progressPercentage + "%");
			progressBar.setProgress(progressPercentage);
			txt.invalidate();
		}
	}

	/**
	 * Setup errors are logged and the dialog is still returned, possibly half-built and not shown,
	 * so callers always get a non-null instance.
	 */
	public static CustomHorizontalProgressDialog show(Context context,
			CharSequence message, boolean cancelable, int progressPercentage) {
		CustomHorizontalProgressDialog dialog = new CustomHorizontalProgressDialog(context, com.caldetec.wowcher.ui.R.style.CustomHorizontalProgressDialog);
		try {
			dialog.setTitle("");
			dialog.setContentView(com.caldetec.wowcher.ui.R.layout.custom_horizontal_progress_dialog);
			if (message == null || message.length() == 0) {
				dialog.findViewById(R.id.message).setVisibility(View.GONE);
			} else {
				TextView txt = (TextView) dialog.findViewById(R.id.message);
				txt.setText(message);
			}

			TextView txtProgress = (TextView) dialog.findViewById(com.caldetec.wowcher.ui.R.id.progress_percentage);
			ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progress_bar);
			txtProgress.setText(progressPercentage + "%");
			progressBar.setProgress(progressPercentage);

			dialog.setCancelable(cancelable);

			// The dialog is centred, spans the full width with wrap-content height, and dims the
			// screen behind it lightly: a dimAmount of 0.2 on a 0 to 1 scale, where 1 is fully
			// dark.
			dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.dimAmount = 0.2f;
			dialog.getWindow().setLayout(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setAttributes(lp);

			dialog.show();
		} catch (Exception e) {
			Log.e("MyMessage", e.getMessage());
			e.printStackTrace();
		}
		return dialog;
	}
}
