package com.caldetec.wowcher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner that reports when its dropdown opens and closes, and reports re-selecting the current
 * item.
 */
public class CustomSpinner extends AppCompatSpinner {

	public interface OnSpinnerEventsListener {

		void onSpinnerOpened();

		void onSpinnerClosed();
	}

	private OnSpinnerEventsListener mListener;

	/**
	 * Set only by performClick(), so a dropdown opened another way never triggers
	 * onSpinnerClosed().
	 */
	private boolean mOpenInitiated = false;

	public CustomSpinner(Context context) {
		super(context);
	}

	public CustomSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSpinnerEventsListener(OnSpinnerEventsListener onSpinnerEventsListener) {
		mListener = onSpinnerEventsListener;
	}

	@Override
	public boolean performClick() {
		// register that the Spinner was opened so we have a status
		// indicator for the activity(which may lose focus for some other
		// reasons)
		mOpenInitiated = true;
		if (mListener != null) {
			mListener.onSpinnerOpened();
		}
		return super.performClick();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus returning to the window after an open is taken as the dropdown closing. It fires
		// once per open.
		if (mOpenInitiated && hasFocus) {
			mOpenInitiated = false;
			if (mListener != null) {
				mListener.onSpinnerClosed();
			}
		}
	}

	// Notifies the OnItemSelectedListener even when the already selected position is selected again.
	@Override
	public void setSelection(int position) {
		// Must be checked before super.setSelection() changes the current position.
		boolean sameSelected = position == getSelectedItemPosition();
		super.setSelection(position);
		if (sameSelected) {
			// Spinner does not call the OnItemSelectedListener if the same
			// item is selected, so do it manually now
			if (getOnItemSelectedListener() != null) {
				View selectedView = getSelectedView();
				if (selectedView == null) {
					// The listener may get a placeholder view when no item view exists yet.
					selectedView = new View(getContext());
				}
				getOnItemSelectedListener().onItemSelected(this, selectedView, position, getSelectedItemId());
			}
		}
	}

	@Override
	public void setSelection(int position, boolean animate) {
		// Must be checked before super.setSelection() changes the current position.
		boolean sameSelected = position == getSelectedItemPosition();
		super.setSelection(position, animate);
		if (sameSelected) {
			// Spinner does not call the OnItemSelectedListener if the same
			// item is selected, so do it manually now
			if (getOnItemSelectedListener() != null) {
				View selectedView = getSelectedView();
				if (selectedView == null) {
					selectedView = new View(getContext());
				}
				getOnItemSelectedListener().onItemSelected(this, selectedView, position, getSelectedItemId());
			}
		}
	}
}
