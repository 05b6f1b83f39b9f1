/*
 * A text-entry widget that puts an edit field and an error button inside a bordered container, and
 * shows a speech-bubble popup with an error message. Callers run validate to enter the error
 * state: it stores the message, shows the button, sets a red border and opens the popup, and
 * tapping the button reopens the popup with the stored message. Typing into the field while the
 * button is visible hides the button and restores the normal background. The popup, its content
 * view and the window manager are built once in initUi and reused each time the popup is shown.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldetec.wowcher.ui.R;

public class CustomLayout extends RelativeLayout {

	private Button btnError;
	private RelativeLayout layout;
	private EditText edit;
	/**
	 * This is the default grey border. The field initialiser runs after the superclass
	 * constructor, so resources are already available. A background attribute read in the
	 * two-argument constructor can replace this value before initUi applies it.
	 */
	private Drawable layout_drawable = getResources().getDrawable(R.drawable.edittext_with_grey_border);
	/**
	 * inputType starts as plain text. drawable holds the resource id of the bubble background that
	 * showBubbleDialog applies.
	 */
	private int height, inputType = InputType.TYPE_CLASS_TEXT,drawable;
	private String hintText, errorMessage;
	private PopupWindow mPopUp;
	private WindowManager mWindowManager;
	private View mLayOut;
	private Context ctContext;

	public CustomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.ctContext = context;
		// Only this constructor reads the custom attributes; the other two keep the field
		// defaults. The switch compares the raw index from getIndex with the positions of the four
		// attributes in the styleable.
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CustomLayout, 0, 0);
		try {
			int n = a.getIndexCount();
			for (int i = 0; i < n; i++) {
				int attr = a.getIndex(i);
				switch (attr) {
				case 0: // input type
					inputType = a.getInt(attr, 0);
					break;
				case 1: // background drawable
					layout_drawable = a.getDrawable(attr);
					break;
				case 2: // layout height
					height = a.getDimensionPixelSize(attr, 50);
					break;
				case 3: // hint
					hintText = a.getString(attr);
					break;
				}
			}

		} finally {
			// Recycling in finally returns the typed array even if reading an attribute throws.
			a.recycle();
		}
		initUi();
	}

	/**
	 * attrs is only passed to the superclass here, so the hint, input type and background stay at
	 * their defaults.
	 */
	public CustomLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.ctContext = context;
		initUi();
	}

	public CustomLayout(Context context) {
		super(context);
		this.ctContext = context;
		initUi();
	}

	/**
	 * This must run after the attribute fields are set, because its last steps apply hintText,
	 * inputType and layout_drawable. It also resets the bubble drawable to the default on each
	 * call.
	 */
	private void initUi() {
		drawable = R.drawable.speachbubble;
		mWindowManager = (WindowManager) getContext().getSystemService(
		Context.WINDOW_SERVICE);
		mLayOut = LayoutInflater.from(getContext()).inflate(
		R.layout.bubble_popup, null, true);
		mPopUp = new PopupWindow(mLayOut, ViewGroup.LayoutParams.WRAP_CONTENT,
		ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A new 1x1 ARGB_8888 bitmap is fully transparent, so the popup gets a background drawable
		// that paints nothing visible.
		mPopUp.setBackgroundDrawable(new BitmapDrawable(getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		mPopUp.setOutsideTouchable(false);
		mPopUp.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consume touches that land outside the popup
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					return true;
				}
				return false;
			}
		});
		// Inflating into this layout first is what lets the findViewById calls below find the
		// container, the edit field and the error button.
		inflate(ctContext, R.layout.custom_layout, this);
		layout = (RelativeLayout) findViewById(com.klarna.mobile.R.id.layout);
		edit = (EditText) findViewById(R.id.edit);
		btnError = (Button) findViewById(R.id.btn_error);

		btnError.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showBubbleDialog(btnError, errorMessage);
			}
		});
		edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// This runs on every edit, so the first keystroke after validate clears the error
				// look. When the button is already gone, nothing changes.
				if (btnError.getVisibility() == View.VISIBLE) {
					btnError.setVisibility(View.GONE);
					layout.setBackground(layout_drawable);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// A null or empty hint leaves the edit field's own hint in place.
		if (hintText != null && hintText.length() > 0)
			setHint(hintText);
		// If the input-type attribute is absent, inputType stays plain text.
		setInputType();
		if (layout_drawable != null) {
			layout.setBackground(layout_drawable);
		}
	}

	/**
	 * The message is kept so that a later tap on the error button can show it again. The red
	 * border stays until the next edit to the field.
	 */
	public void validate(String errorDescription) {
		this.errorMessage = errorDescription;
		btnError.setVisibility(View.VISIBLE);
		layout.setBackground(getResources().getDrawable(R.drawable.edittext_with_red_border));
		showBubbleDialog(btnError, errorDescription);
	}


	/**
	 * The body runs 250 ms later on a Handler bound to the calling thread's looper, so the
	 * anchor's screen position is read only then. The popup is 90% of the display width, placed
	 * with its right edge at the anchor's horizontal centre and 55 dp above the anchor's top.
	 * Example: a 1080 px display gives a 972 px popup; an anchor from 900 to 1000 px has centre
	 * 950, so x = 950 - 972 = -22, and at density 2.0 y is the anchor top minus 110.
	 */
	private void showBubbleDialog(final View view, final String msgToDisplay) {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				int[] screenPos = new int[2];
				view.getLocationOnScreen(screenPos);
				Rect anchorRect = new Rect(screenPos[0], screenPos[1], screenPos[0] + view.getWidth(), screenPos[1]
						+ view.getHeight());

				int popupXPos = (anchorRect.left + anchorRect.right) / 2;

				TextView txtMsg = (TextView) mLayOut.findViewById(R.id.txt_bubblepopup_text);
				txtMsg.setText(msgToDisplay);

				LinearLayout lnrLytSpeachBubble = (LinearLayout) mLayOut.findViewById(R.id.lnrlyt_speach_bubble);
				// The bubble background is read when the popup is shown, so setDrawable takes
				// effect from the next popup.
				lnrLytSpeachBubble.setBackgroundResource(drawable);

				DisplayMetrics metrics = new DisplayMetrics();
				mWindowManager.getDefaultDisplay().getMetrics(metrics);
				int popUpWidth = (metrics.widthPixels * 9) / 10;
				mPopUp.setWidth(popUpWidth);
				mPopUp.showAtLocation(view, Gravity.NO_GRAVITY, popupXPos - popUpWidth, anchorRect.top
						- (int) (55 * getResources().getDisplayMetrics().density));
			}
		}, 250);
	}

	/**
	 * The text is trimmed before the check, so a field holding only spaces counts as invalid.
	 */
	public boolean isValid() {
		if (edit.getText().toString().trim().length() != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A null value is ignored and the current text stays.
	 */
	public void setText(String value){
		if(value!=null)
			edit.setText(value);
	}

	public void setSelection(int cursorPosition){
		// cursorPosition must lie between 0 and the current text length, or the span call throws.
		Selection.setSelection(edit.getText(), cursorPosition);
	}

	public String getText() {
		return (edit.getText().toString().trim());
	}

	public void setHint(String hintText) {
		edit.setHint(hintText);
	}

	/**
	 * This re-applies the stored input type. No setter changes that value, so it comes only from
	 * the attribute or the default.
	 */
	public void setInputType() {
		edit.setInputType(inputType);
	}

	public void setTextSize(float value){
		edit.setTextSize(value);
	}

	public void setDrawable(int drawable) {
		this.drawable = drawable;
	}

	/**
	 * The container must have RelativeLayout parameters for the cast to work. Besides setting the
	 * height, this forces full width, top gravity and a multi-line text input type, which replaces
	 * any input type set earlier.
	 */
	public void setEditTextHeight(int height){
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
		params.height= height;
		params.width= RelativeLayout.LayoutParams.MATCH_PARENT;
		layout.setLayoutParams(params);
		edit.setGravity(Gravity.TOP);
		edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
	}
	/**
	 * Forwarding the call to the edit field makes it stop taking input together with this layout.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		edit.setEnabled(enabled);
	}

	/**
	 * The listener is attached to the inner field, alongside the watcher that initUi adds to clear
	 * the error state.
	 */
	public void addTextChangedListener(TextWatcher wchListener) {
		edit.addTextChangedListener(wchListener);
	}

	/**
	 * This reports whether the inner field has focus, not this container.
	 */
	public boolean isFocused() {
		return edit.isFocused();
	}

	public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
		edit.setOnFocusChangeListener(onFocusChangeListener);
	}

	/**
	 * The same tag is set on the container and on the inner field.
	 */
	public void setTag(Object object) {
		super.setTag(object);
		edit.setTag(object);
	}
}
