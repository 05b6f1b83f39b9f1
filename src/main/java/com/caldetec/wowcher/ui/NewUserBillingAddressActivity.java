/*
 * Collects a new user's billing address, either by looking up a postcode or by manual entry, then
 * hands it on to the password step. A postcode lookup runs in two rounds of network calls.
 * LookUpAddressTask returns a list of candidate addresses, which appear in a single-choice dialog.
 * The chosen address's moniker then goes to DisplayLookUpAddressTask, and
 * onFinishDisplayLookUpAddresssTask fills the form from that reply. The save path runs all four
 * field validators. They share isErrorFirstSelected, so only the first failing field takes focus
 * and shows a speech-bubble popup. Only when every field passes are the values stored in the
 * RegistrationParameters singleton and NewUserPasswordActivity started.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.caldetec.wowcher.R;
import com.caldetec.wowcher.async.DisplayLookUpAddressTask;
import com.caldetec.wowcher.async.LookUpAddressTask;
import com.caldetec.wowcher.model.RegistrationParameters;
import com.caldetec.wowcher.model.lookupaddress.AddressRef;
import com.caldetec.wowcher.model.lookupaddress.AddressRefs;
import com.caldetec.wowcher.model.lookupaddress.DisplayLookUpAddressResponse;
import com.caldetec.wowcher.model.lookupaddress.LookUpAddressResponse;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.ResizeWidthAnimation;
import com.caldetec.wowcher.util.Utils;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewUserBillingAddressActivity extends BaseActivity implements
		OnClickListener, OnEditorActionListener
{
	/**
	 * Passed as the last argument to both lookup tasks, after the URL and the encoded query value.
	 */
	private static final String API_TAG = "?apiKey=YOUR_API_KEY";
	private Typeface mTypeface = null;
	private EditText mAddressLine1 = null, mAddressLine2 = null,
			mPostCode = null, mCity = null;
	/**
	 * mFocusedTextView holds the last field whose editor action reached onEditorAction, so onClick
	 * can close the keyboard from that field's window token.
	 */
	private TextView mFocusedTextView = null, title;
	private LinearLayout changeAddressLayout;
	/**
	 * Reset to false at the start of each full validation pass; the first validator that fails
	 * sets it, so later failures mark their fields but do not steal focus or open a second bubble.
	 */
	private boolean isErrorFirstSelected = false;
	/**
	 * mLayOut is the inflated bubble layout shown inside mPopUp; it is built once in initForm and
	 * only its text and background change per bubble.
	 */
	private View mLayOut = null;
	private WindowManager mWindowManager = null;
	private PopupWindow mPopUp = null;
	/**
	 * Moniker of the address picked in the lookup dialog; it starts as the first entry's moniker
	 * and changes with each radio selection.
	 */
	private String monikerValue = null;
	private ProgressBar mLookUpAddressBtnPrgBar = null;
	/**
	 * Set true by every dialog shown through showAlertDialog or setLookUpAddressDropDown, and not
	 * reset anywhere in this class; enableLookUpAddressButton re-enables the lookup button only
	 * once it is true.
	 */
	private boolean isAlertDialogShown = false;
	/**
	 * Static, so it is shared by all instances of this activity; showBubbleDialog opens its popup
	 * only while it is true.
	 */
	public static boolean isInFront;
	private RelativeLayout lnrlytAddress1, lnrlytCity, lookUpAddress,
			rellytBtnSave;
	private CustomProgressDialog customProgressDialog = null;
	private ImageView buttonArrowImage,backButton;
	private View customView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_user_billing_address);
		// The window flag and status bar colour calls are applied only on API levels above 19.
		if (android.os.Build.VERSION.SDK_INT > 19)
		{
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(this.getResources().getColor(
					R.color.ColorPrimaryDark));
		}
		// Runs before mTypeface is assigned in the next statement.
		setUpActionBar();

		mTypeface = Typeface.createFromAsset(getAssets(),
				"font/open-sans.regular.ttf");
		((TextView) findViewById(R.id.txt_changeaddr_addresslabel))
				.setTypeface(mTypeface);
		lookUpAddress = (RelativeLayout) findViewById(R.id.rellyt_look_up_address);
		lookUpAddress.setOnClickListener(this);
		rellytBtnSave = (RelativeLayout) findViewById(R.id.rellyt_btn_save);
		rellytBtnSave.setOnClickListener(this);
		mLookUpAddressBtnPrgBar = (ProgressBar) findViewById(R.id.prgbar_lookup_address);
		((TextView) findViewById(R.id.txt_look_up_address))
				.setTypeface(mTypeface);
		((TextView) findViewById(R.id.change_address_tag))
				.setTypeface(mTypeface);
		((TextView) findViewById(R.id.save_button_label)).setTypeface(mTypeface);
		((TextView) findViewById(R.id.text_enter_manually))
				.setOnClickListener(this);
		changeAddressLayout = (LinearLayout) findViewById(R.id.change_address_layout);

		// Builds the bubble popup and wires the form fields, which every later validator and
		// lookup callback rely on being non-null.
		initForm();
	}
	
	private void setUpActionBar()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.new_user_billing_address_tool_bar);
        setSupportActionBar(toolbar);        
        customView = getLayoutInflater().inflate(R.layout.login_action_bar_layout, null);
        
        ActionBar actionBar = getSupportActionBar();
        
        actionBar.setDisplayHomeAsUpEnabled(false); 
        actionBar.setCustomView(customView);
        actionBar.setDisplayShowCustomEnabled(true); 
        actionBar.setTitle(""); 
        
        backButton = (ImageView) customView.findViewById(R.id.back_button);
        
        backButton.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v)
            {
                onBackPressed();                
            }
        });
        
        title = (TextView) customView.findViewById(R.id.title); 
        title.setText(R.string.new_user_details_title);        
        title.setTypeface(mTypeface);
    }

	@Override
	protected void onResume()
	{
		super.onResume();
		// Lets delayed bubble popups from showBubbleDialog open once the activity is in the
		// foreground.
		isInFront = true;		
		// Track the page in omniture
		OmnitureTrackingManager.getInstance().trackLoginOrRegistrationPages(this,getResources().getString(R.string.payment_billing_address));
	}
	/**
	 * Only checks that the postcode field is not blank; the format check happens inside
	 * executeLookUpAddressTask.
	 */
	public void validateAndProcessPostalCode()
	{
		if(validatePostalCode()){
			executeLookUpAddressTask();
		}
	}

	/**
	 * Handles the first lookup round. It shrinks the lookup button back to 135dp from the 150dp it
	 * was widened to while the request ran, hides its progress bar and branches on the numeric
	 * reply code. A null result leaves the progress bar showing and the button disabled.
	 */
	public void onFinishLookUpAddresssTask(LookUpAddressResponse result,
			Activity activity)
	{
		if (result != null)
		{
			hideProgress(mLookUpAddressBtnPrgBar);
			ResizeWidthAnimation anim = new ResizeWidthAnimation(lookUpAddress,
					Utils.dpToPx(135, activity));
			anim.setDuration(500);
			lookUpAddress.startAnimation(anim);
			// The code must be numeric text, because Integer.parseInt throws NumberFormatException
			// otherwise. For 9001 the message text is shown as it is.
			switch (Integer.parseInt(result.getCode()))
			{
			case 0:
				// setLookUpAddressDropDown sets isAlertDialogShown before
				// enableLookUpAddressButton runs, so the button is re-enabled here too.
				setLookUpAddressDropDown(result.getData().getAddressRefs());
				enableLookUpAddressButton();
				break;
			case 9001:
				showAlertDialog(result.getMessage());
				enableLookUpAddressButton();
				break;
			case 9009:
				showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9009);
				enableLookUpAddressButton();
				break;
			case 7000:
				showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg7000);
				enableLookUpAddressButton();
				break;
			case 9000:
				showAlertDialog(R.string.changeaddress_page_lookupalertmessage);
				enableLookUpAddressButton();
				break;
			case 9008:
				showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9008);
				enableLookUpAddressButton();
				break;
			// Any other code leaves the lookup button disabled because enableLookUpAddressButton
			// is not called.
			default:
				break;
			}
		}
	}

	/**
	 * Re-enabling depends on isAlertDialogShown, which every non-default branch of
	 * onFinishLookUpAddresssTask sets just beforehand through its dialog call.
	 */
	private void enableLookUpAddressButton()
	{
		if (isAlertDialogShown)
		{
			lookUpAddress.setEnabled(true);
			lookUpAddress.setClickable(true);
		}
	}

	private void showAlertDialog(int messageToShow)
	{
		showAlertDialog(getString(messageToShow));
	}

	/**
	 * Shows a one-button dialog whose OK handler does nothing except let the dialog close, then
	 * records that a dialog was shown.
	 */
	private void showAlertDialog(String messageToShow)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(R.string.changeaddress_page_lookupalerttitle);
		alertDialog.setMessage(messageToShow);
		alertDialog.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
		alertDialog.create().show();
		isAlertDialogShown = true;
	}

	/**
	 * The map is keyed by address text, so two entries with the same text collapse into one that
	 * keeps the later moniker and the earlier position. LinkedHashMap keeps the server's order for
	 * the radio list.
	 */
	public void setLookUpAddressDropDown(AddressRefs addressRefs)
	{
		final LinkedHashMap<String, String> addressRefsMap = new LinkedHashMap<String, String>();

		for (int i = 0; i < addressRefs.getAddressRef().size(); i++)
		{
			AddressRef addressRef = addressRefs.getAddressRef().get(i);
			addressRefsMap.put(addressRef.getAddress(),
					addressRef.getMoniker());
		}

		final String[] listOfaddressArray = new String[addressRefsMap.keySet().size()];
		addressRefsMap.keySet().toArray(listOfaddressArray);
		// Defaults the moniker to the first entry, matching the preselected index 0 below, so
		// pressing Ok without touching a radio button still looks up the first address.
		monikerValue = addressRefsMap.get(listOfaddressArray[0]);
		AlertDialog.Builder alertDialog = null;
		// The radio-styled dialog theme is used only on API levels above 19.
		if (android.os.Build.VERSION.SDK_INT > 19)
			alertDialog = new AlertDialog.Builder(this,			
					R.style.AlertDialogRadio);
		else
			alertDialog = new AlertDialog.Builder(this);

		alertDialog.setTitle("Select your address");
		alertDialog.setPositiveButton("Ok",
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Reads monikerValue at click time, so it sends whatever radio item was
						// last chosen.
						executeDisplayLookUpAddressTask(monikerValue);
					}
				});
		alertDialog.setSingleChoiceItems(addressRefsMap.keySet().toArray(
				listOfaddressArray), 0, new DialogInterface.OnClickListener()
		{

			public void onClick(DialogInterface dialog, int which)
			{
				// Maps the tapped index back to its address text and then to its moniker, keeping
				// the field in step with the visible selection.
				monikerValue = addressRefsMap.get(listOfaddressArray[which]);
			}
		});
		alertDialog.show();
		isAlertDialogShown = true;
	}

	/**
	 * Starts the second lookup round for one moniker, sending the base URL plus the display path,
	 * the encoded moniker and API_TAG to the task. Without a network it only shows an alert and
	 * starts no task.
	 */
	public void executeDisplayLookUpAddressTask(String moniker)
	{
		Utils.hideSoftKeyboard(this);
		if (NetworkManager.isNetworkAvailable(this))
		{
			DisplayLookUpAddressTask lookUpAddressTask = new DisplayLookUpAddressTask();
			lookUpAddressTask.setUiBridge(this);
			// Uri.encode treats its second argument as extra characters to leave unescaped; the
			// letters, digits and hyphen in "UTF-8" are already left as is, so every other
			// reserved character in the moniker is percent-encoded.
			lookUpAddressTask
					.execute(ConstantsOld.getBaseUrl(NewUserBillingAddressActivity.this)
							+ ConstantsOld.URL_DISPLAY_LOOK_UP_ADDRESS,
							Uri.encode(moniker, "UTF-8"), API_TAG);
		}
		else
		{
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle(R.string.no_network_found);
			alertDialog.setMessage(R.string.cant_login);
			alertDialog.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
						}
					});
			alertDialog.create().show();
		}
	}

	public void onFinishDisplayLookUpAddresssTask(
			DisplayLookUpAddressResponse result)
	{
		if (result != null)
		{
			switch (Integer.parseInt(result.getCode()))
			{
			case 0:
				mAddressLine1.setText(result.getData().getAddress()
						.getAddressLine1());
				mAddressLine2.setText(result.getData().getAddress()
						.getAddressLine2());
				mPostCode.setText(result.getData().getAddress().getPostcode());
				mCity.setText(result.getData().getAddress().getTown());
				changeAddressLayout.setVisibility(View.VISIBLE);
				rellytBtnSave.setVisibility(View.VISIBLE);
				break;
			case 9001:
				showAlertDialog(result.getMessage());
				break;
			case 9009:
				showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9009);
				break;
			case 7000:
				showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg7000);
				break;
			case 9000:
				showAlertDialog(R.string.changeaddress_page_lookupalertmessage);
				break;
			case 9008:
				showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9008);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Closes the keyboard first, then checks the network. When offline it clears the postcode and
	 * shows an alert. When online it checks the format and either shows an invalid-postcode alert
	 * or starts the lookup.
	 */
	private void executeLookUpAddressTask()
	{
		Utils.hideSoftKeyboard(this);
		if (NetworkManager.isNetworkAvailable(this))
		{
			String validPostcode = null;
			// The anchors make the pattern take the whole trimmed text, in either case: an outward
			// part, an optional space, then a digit and two letters. For example "M1 1AE" matches
			// as M1, space, 1, AE, and so does "m11ae" without the space.
			String PATTERN = "^ ?(([BEGLMNSWbeglmnsw][0-9][0-9]?)|(([A-PR-UWYZa-pr-uwyz][A-HK-Ya-hk-y][0-9][0-9]?)|(([ENWenw][0-9][A-HJKSTUWa-hjkstuw])|([ENWenw][A-HK-Ya-hk-y][0-9][ABEHMNPRVWXYabehmnprvwxy])))) ?[0-9][ABD-HJLNP-UW-Zabd-hjlnp-uw-z]{2}$";

			/* Matching the compiled pattern in the String */
			Matcher matcher = Pattern.compile(PATTERN).matcher(
					mPostCode.getText().toString().trim());

			// Because of the ^ and $ anchors there is at most one match, so the loop sets
			// validPostcode once or leaves it null.
			while (matcher.find())
			{
				validPostcode = matcher.group();
			}

			if (validPostcode != null)
			{
				// Widens the button to 150dp to make room for the progress bar, and disables it so
				// a second tap cannot start a parallel request until the reply arrives.
				ResizeWidthAnimation anim = new ResizeWidthAnimation(
						lookUpAddress, Utils.dpToPx(150, this));
				anim.setDuration(500);
				lookUpAddress.startAnimation(anim);
				showProgress(mLookUpAddressBtnPrgBar);
				lookUpAddress.setEnabled(false);
				lookUpAddress.setClickable(false);
				LookUpAddressTask lookUpAddressTask = new LookUpAddressTask();
				lookUpAddressTask.setUiBridge(this);
				// Sends the field's raw text, not the trimmed text matched above, so leading or
				// trailing spaces are encoded into the query.
				lookUpAddressTask
						.execute(ConstantsOld.getBaseUrl(NewUserBillingAddressActivity.this)
								+ ConstantsOld.URL_LOOK_UP_ADDRESS, Uri
								.encode(mPostCode.getText().toString(),
										"UTF-8"), API_TAG);
			}
			else
			{
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setTitle(R.string.changeaddress_page_lookupalerttitle);
				alertDialog.setMessage(R.string.changeaddress_page_lookupalertmessage);
				alertDialog.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
							}
						});
				alertDialog.create().show();
			}
		}
		else
		{
			mPostCode.setText("");
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle(R.string.no_network_found);
			alertDialog.setMessage(R.string.cant_login);
			alertDialog.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
						}
					});
			alertDialog.create().show();
		}
	}

	/**
	 * Asks the input method manager to hide the keyboard using the window token of whatever view
	 * currently has focus in the given activity.
	 */
	public static void hideSoftKeyboard(Activity activity)
	{
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Returns true only when there is active network info and it reports both available and
	 * connected; any missing piece gives false.
	 */
	public static boolean isNetworkAvailable(Context context)
	{
		// get Connectivity Manager object to check connection
		ConnectivityManager connec = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Check for network connections
		if (connec.getActiveNetworkInfo() != null
				&& connec.getActiveNetworkInfo().isAvailable()
				&& connec.getActiveNetworkInfo().isConnected())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Each validator's result is stored before the combined test, so all four run and update their
	 * markers even after an earlier failure. The order postcode, address 1, address 2, city
	 * decides which field gets focus and the bubble.
	 */
	public void validateAndProcessTextFields()
	{
		isErrorFirstSelected = false;
		boolean isPostalCodeValid = validatePostalCode();
		boolean isAddressFieldone = validateAddress1();
		boolean isAddressFieldTwo = validateAddress2();
		boolean isCityFieldValid = validateCity();
		if (isPostalCodeValid && isAddressFieldone && isAddressFieldTwo
				&& isCityFieldValid)
		{
			Utils.hideSoftKeyboard(this);
			// Stores the untrimmed field text in the shared registration singleton before the next
			// screen starts.
			RegistrationParameters params = RegistrationParameters
					.getInstance();
			params.setAddressLine1(mAddressLine1.getText().toString());
			params.setAddressLine2(mAddressLine2.getText().toString());
			params.setCity(mCity.getText().toString());
			params.setPostCode(mPostCode.getText().toString());
			startActivity(new Intent(this, NewUserPasswordActivity.class));
		}
	}

	public void initForm()
	{
		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// The bubble layout is inflated once and reused by every showBubbleDialog call.
		mLayOut = layoutInflater.inflate(R.layout.bubble_popup, null, true);
		// The last argument makes the popup focusable, so it takes key and touch focus while
		// shown.
		mPopUp = new PopupWindow(mLayOut, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// A new 1x1 ARGB_8888 bitmap starts fully transparent, so the background is invisible. It
		// still gives the popup a background drawable for its touch and dismiss handling.
		mPopUp.setBackgroundDrawable(new BitmapDrawable(getResources(),
				Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		mPopUp.setOutsideTouchable(false);
		// Consumes touches reported as outside the popup and lets every other touch pass through
		// to the popup's normal handling.
		mPopUp.setTouchInterceptor(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
		});
		lnrlytAddress1 = (RelativeLayout) findViewById(R.id.lnrlyt_changeaddress_address1);
		lnrlytCity = (RelativeLayout) findViewById(R.id.lnrlyt_changeaddress_city);
		
		// Arrow Image visibility
		buttonArrowImage = (ImageView) findViewById(R.id.button_arrow_image);
		buttonArrowImage.setVisibility(View.VISIBLE);
        
		mAddressLine1 = (EditText) findViewById(R.id.edttxt_changeaddress_address1);
		mAddressLine1.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				Button button_address1_question = (Button) findViewById(R.id.btn_changeaddress_address1_question);
				if (button_address1_question.getVisibility() == View.VISIBLE)
				{
					button_address1_question.setVisibility(View.GONE);
					if (android.os.Build.VERSION.SDK_INT < 16)
					{
						lnrlytAddress1
								.setBackgroundDrawable(getResources()
										.getDrawable(
												R.drawable.edittext_with_grey_border));
					}
					else
					{
						lnrlytAddress1.setBackground(getResources().getDrawable(
								R.drawable.edittext_with_grey_border));
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
		// Routes this field's editor actions to onEditorAction, which records it as
		// mFocusedTextView.
		mAddressLine1.setOnEditorActionListener(this);

		mAddressLine2 = (EditText) findViewById(R.id.edttxt_changeaddress_address2);
		mAddressLine2.setOnEditorActionListener(this);

		mPostCode = (EditText) findViewById(R.id.edttxt_changeaddress_postalcode);
		// Rejects the whole inserted chunk if any character in it is not a letter, digit or space.
		// Returning "" drops the chunk, and returning null keeps it unchanged. For example,
		// pasting "M1-1AE" inserts nothing because of the hyphen.
		InputFilter filter = new InputFilter()
		{
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend)
			{
				for (int i = start; i < end; i++)
				{
					if (!Character.isLetterOrDigit(source.charAt(i))
							&& !Character.isSpaceChar(source.charAt(i)))
					{
						return "";
					}
				}
				return null;
			}
		};

		// The character filter runs first, and the length filter then caps the field at 10
		// characters.
		mPostCode.setFilters(new InputFilter[] { filter,
				new InputFilter.LengthFilter(10) });
		// Unlike the address and city watchers, this one only hides the question button; the red
		// border stays until validatePostalCode runs again.
		mPostCode.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				Button button_postalcode_question = (Button) findViewById(R.id.btn_changeaddress_postalcode_question);
				if (button_postalcode_question.getVisibility() == View.VISIBLE)
				{
					button_postalcode_question.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
		
		// Replaces the activity-wide editor listener for this field, so postcode actions do not
		// update mFocusedTextView.
		mPostCode.setOnEditorActionListener(new OnEditorActionListener()
		{			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// For editor action id 6 it closes the keyboard and starts the postcode lookup;
				// returning false still lets the system run its default handling for the action.
				if (actionId == 6)
				{
					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(mPostCode
							.getWindowToken(), 0);
					validateAndProcessPostalCode();
				}
				return false;
			}
		});
		
		mCity = (EditText) findViewById(R.id.edttxt_changeaddress_city);
		mCity.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				Button button_city_question = (Button) findViewById(R.id.btn_changeaddress_city_question);
				if (button_city_question.getVisibility() == View.VISIBLE)
				{
					button_city_question.setVisibility(View.GONE);
					if (android.os.Build.VERSION.SDK_INT < 16)
					{
						lnrlytCity
								.setBackgroundDrawable(getResources()
										.getDrawable(
												R.drawable.edittext_with_grey_border));
					}
					else
					{
						lnrlytCity.setBackground(getResources().getDrawable(
								R.drawable.edittext_with_grey_border));
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
				
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				
			}
			
			
		});
		// For editor action id 5 on the city field it closes the keyboard and runs the full form
		// validation, the same as tapping save.
		mCity.setOnEditorActionListener(new OnEditorActionListener()
		{			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				if (actionId == 5)
				{
					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(mCity
							.getWindowToken(), 0);
					validateAndProcessTextFields();
				}
				return false;
			}
		});
	}

	/**
	 * Passes when the trimmed text is non-empty and contains neither '<' nor '>'. On an angle
	 * bracket the question button reappears but the border is not changed. On blank input the
	 * border turns red, and only the first failing field in a pass takes focus and gets a bubble.
	 */
	private boolean validateAddress1()
	{
		Button button_address1 = (Button) findViewById(R.id.btn_changeaddress_address1_question);
		// The question button's click listener is attached here on each validation, so its help
		// bubble is only reachable through onClick after a validation has run.
		button_address1.setOnClickListener(this);
		boolean isAddressFieldone = false;
		if (mAddressLine1.getText().toString().trim().length() > 0)
		{
			isAddressFieldone = true;
			button_address1.setVisibility(View.GONE);
			if (mAddressLine1.getText().toString().contains("<")
					|| mAddressLine1.getText().toString().contains(">"))
			{
				isAddressFieldone = false;
				button_address1.setVisibility(View.VISIBLE);
				if (!isErrorFirstSelected)
				{
					isErrorFirstSelected = true;
					mAddressLine1.requestFocus();
					showBubbleDialog(button_address1,
							getString(R.string.bubbletxt_specialchar),
							R.drawable.speachbubble);
				}
			}
			else
			{
				if(android.os.Build.VERSION.SDK_INT<16){
					lnrlytAddress1.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.edittext_with_grey_border));
				}else{
					lnrlytAddress1.setBackground(getResources().getDrawable(
							R.drawable.edittext_with_grey_border));
				}
			}
		}
		else
		{
			button_address1.setVisibility(View.VISIBLE);
			if(android.os.Build.VERSION.SDK_INT<16){
				lnrlytAddress1.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.edittext_with_red_border));
			}else{
				lnrlytAddress1.setBackground(getResources().getDrawable(
						R.drawable.edittext_with_red_border));
			}
			if (!isErrorFirstSelected)
			{
				isErrorFirstSelected = true;
				mAddressLine1.requestFocus();
				// Checks the untrimmed length. Input of only spaces, such as "  ", gets the red
				// border and focus but no bubble, while a truly empty field gets the address
				// bubble.
				if (mAddressLine1.getText().toString().length() <= 0)
				{
					showBubbleDialog(button_address1,
							getString(R.string.bubbletxt_address),
							R.drawable.speachbubble);
				}
			}
		}
		return isAddressFieldone;
	}

	/**
	 * Passes whenever the trimmed postcode is non-empty, setting a grey border, and otherwise sets
	 * a red border. The blank-field bubble uses the middle-pointing bubble background.
	 */
	private boolean validatePostalCode()
	{
		Button button_postalcode = (Button) findViewById(R.id.btn_changeaddress_postalcode_question);
		button_postalcode.setOnClickListener(this);
		boolean isPostalCodeValid = false;
		RelativeLayout lnrlytPostalCode = (RelativeLayout) findViewById(R.id.lnrlyt_changeaddress_postalcode);
		if (mPostCode.getText().toString().trim().length() > 0)
		{
			isPostalCodeValid = true;
			button_postalcode.setVisibility(View.GONE);
			if(android.os.Build.VERSION.SDK_INT<16){
				lnrlytPostalCode.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.edittext_with_grey_border));
			}else{
				lnrlytPostalCode.setBackground(getResources().getDrawable(
						R.drawable.edittext_with_grey_border));
			}
		}
		else
		{
			button_postalcode.setVisibility(View.VISIBLE);
			if(android.os.Build.VERSION.SDK_INT<16){
				lnrlytPostalCode.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.edittext_with_red_border));
			}else{
				lnrlytPostalCode.setBackground(getResources().getDrawable(
						R.drawable.edittext_with_red_border));
			}
			if (!isErrorFirstSelected)
			{
				isErrorFirstSelected = true;
				mPostCode.requestFocus();
				showBubbleDialog(button_postalcode,
						getString(R.string.bubbletxt_middle_postcode),
						R.drawable.speachbubble_middle);
			}
		}
		return isPostalCodeValid;
	}

	/**
	 * Follows the same rules as validateAddress1 for the city field: blank input fails with a red
	 * border, and '<' or '>' fails with the special-character bubble.
	 */
	private boolean validateCity()
	{
		Button button_city = (Button) findViewById(R.id.btn_changeaddress_city_question);
		button_city.setOnClickListener(this);
		boolean iscityLabelValid = false;
		if (mCity.getText().toString().trim().length() > 0)
		{
			iscityLabelValid = true;
			button_city.setVisibility(View.GONE);
			if (mCity.getText().toString().contains("<")
					|| mCity.getText().toString().contains(">"))
			{
				iscityLabelValid = false;
				button_city.setVisibility(View.VISIBLE);
				if (!isErrorFirstSelected)
				{
					isErrorFirstSelected = true;
					mCity.requestFocus();
					showBubbleDialog(button_city,
							getString(R.string.bubbletxt_specialchar),
							R.drawable.speachbubble);
				}
			}
			else
			{
				if(android.os.Build.VERSION.SDK_INT<16){
					lnrlytCity.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.edittext_with_grey_border));
				}else{
					lnrlytCity.setBackground(getResources().getDrawable(
							R.drawable.edittext_with_grey_border));
				}
			}
		}
		else
		{
			button_city.setVisibility(View.VISIBLE);
			if(android.os.Build.VERSION.SDK_INT<16){
				lnrlytCity.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.edittext_with_red_border));
			}else{
				lnrlytCity.setBackground(getResources().getDrawable(
						R.drawable.edittext_with_red_border));
			}
			if (!isErrorFirstSelected)
			{
				isErrorFirstSelected = true;
				mCity.requestFocus();
				showBubbleDialog(button_city,
						getString(R.string.bubbletxt_city),
						R.drawable.speachbubble);
			}
		}
		return iscityLabelValid;
	}

	private boolean validateAddress2()
	{
		Button button_addresstwo = (Button) findViewById(R.id.btn_changeaddress_address2_question);
		button_addresstwo.setOnClickListener(this);
		boolean isAddressFieldTwo = true;
		if (mAddressLine2.getText().toString().trim().length() > 0)
		{
			isAddressFieldTwo = true;
			button_addresstwo.setVisibility(View.GONE);
			if (mAddressLine2.getText().toString().contains("<")
					|| mAddressLine2.getText().toString().contains(">"))
			{
				isAddressFieldTwo = false;
				button_addresstwo.setVisibility(View.VISIBLE);
				if (!isErrorFirstSelected)
				{
					isErrorFirstSelected = true;
					mAddressLine2.requestFocus();
					showBubbleDialog(button_addresstwo,
							getString(R.string.bubbletxt_specialchar),
							R.drawable.speachbubble);
				}
			}
		}
		return isAddressFieldTwo;
	}

	/**
	 * Waits 250ms on a Handler, then positions the shared popup above the given view with the
	 * given text and bubble background.
	 */
	private void showBubbleDialog(final View mClickedView,
			final String bubbletxt, final int bubbleinternalLayout)
	{

		new Handler().postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				int[] location = new int[2];

				// Get the x, y location and store it in the location[] array
				// location[0] = x;
				// location[1] =y.
				mClickedView.getLocationOnScreen(location);

				// Bounds of the clicked view on screen
				Rect p = new Rect(location[0], location[1], location[0]
						+ mClickedView.getWidth(), location[1]
						+ mClickedView.getHeight());
				// The sum of the left and right edges halved gives the view's horizontal centre on
				// screen. Example: left 900 and width 60 give (900 + 960) / 2 = 930.
				int xOffset = (location[0] + (location[0] + mClickedView
						.getWidth())) / 2;

				TextView mPopUpTextView = (TextView) mLayOut
						.findViewById(R.id.txt_bubblepopup_text);
				mPopUpTextView.setText(bubbletxt);
				LinearLayout mPopUpLayout = (LinearLayout) mLayOut
						.findViewById(R.id.lnrlyt_speach_bubble);
				mPopUpLayout.setBackgroundResource(bubbleinternalLayout);

				DisplayMetrics metrics = new DisplayMetrics();
				mWindowManager.getDefaultDisplay().getMetrics(metrics);
				// The popup is 90% of the screen width, e.g. 972px on a 1080px-wide display.
				int popUpWidth = (metrics.widthPixels * 9 / 10);
				mPopUp.setWidth(popUpWidth);

				// Skipped when isInFront is false, so a bubble is not shown at all rather than
				// queued for later.
				if (isInFront)
				{
					// x is the centre minus the popup width, so the popup's right edge sits over
					// the view's centre; with the numbers above, 930 - 972 = -42. y is 55dp above
					// the view's top, which is 165px at density 3.
					mPopUp.showAtLocation(
							mClickedView,
							Gravity.NO_GRAVITY,
							xOffset - popUpWidth,
							p.top
									- (int) (55 * getResources()
											.getDisplayMetrics().density));
				}
			}
		}, 250);
	}

	private void showProgress(View v)
	{
		v.setVisibility(View.VISIBLE);
	}

	/**
	 * Tolerates a null view, unlike showProgress.
	 */
	public void hideProgress(View v)
	{
		if (v != null)
		{
			v.setVisibility(View.GONE);
		}
	}

	public void showProgressDialog()
	{
		// Keeps the dialog in customProgressDialog; it is not cancelable because of the false
		// argument.
		customProgressDialog = CustomProgressDialog.show(this, "Loading...",
				false);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		mFocusedTextView = v;
		return false;
	}

	@Override
	public void onClick(View view)
	{
		// The lookup and save branches close the keyboard from the last field recorded by
		// onEditorAction, if any, before they validate.
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		switch (view.getId())
		{
		case R.id.rellyt_look_up_address:
			if (mFocusedTextView != null)
			{
				inputMethodManager.hideSoftInputFromWindow(
						mFocusedTextView.getWindowToken(), 0);
			}
			validateAndProcessPostalCode();
			break;

		case R.id.rellyt_btn_save:
			if (mFocusedTextView != null)
			{
				inputMethodManager.hideSoftInputFromWindow(
						mFocusedTextView.getWindowToken(), 0);
			}
			validateAndProcessTextFields();
			break;

		// The address 1 help bubble shows the special-character hint when the text holds '<' or
		// '>', and the address hint otherwise; the city branch below does the same.
		case R.id.btn_changeaddress_address1_question:
			if (mAddressLine1.getText().toString().contains("<")
					|| mAddressLine1.getText().toString().contains(">"))
			{
				showBubbleDialog(view, getString(R.string.bubbletxt_specialchar),
						R.drawable.speachbubble);
			}
			else
			{
				showBubbleDialog(view, getString(R.string.bubbletxt_address),
						R.drawable.speachbubble);
			}
			break;

		case R.id.btn_changeaddress_address2_question:
			showBubbleDialog(view, getString(R.string.bubbletxt_specialchar),
					R.drawable.speachbubble);
			break;

		case R.id.btn_changeaddress_postalcode_question:
			showBubbleDialog(view,
					getString(R.string.bubbletxt_middle_postcode),
					R.drawable.speachbubble_middle);
			break;

		case R.id.btn_changeaddress_city_question:
			if (mCity.getText().toString().contains("<")
					|| mCity.getText().toString().contains(">"))
			{
				showBubbleDialog(view, getString(R.string.bubbletxt_specialchar),
						R.drawable.speachbubble);
			}
			else
			{
				showBubbleDialog(view, getString(R.string.bubbletxt_city),
						R.drawable.speachbubble);
			}
			break;
		// Reveals the address block and save button without a lookup, the same two views that a
		// successful address lookup makes visible.
		case R.id.text_enter_manually:
			changeAddressLayout.setVisibility(View.VISIBLE);
			rellytBtnSave.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

}
