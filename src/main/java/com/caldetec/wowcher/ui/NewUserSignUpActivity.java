/*
 * Runs the email sign-up screen, where the user enters an email address and picks a location, and
 * the code subscribes that address for that location; Facebook and Google sign-in are offered as
 * alternatives. A tap on the next button runs a non-blank check and then a subscription POST. Each
 * server call here passes this activity as listener, so results return through onSuccess or
 * onFailure, keyed by a numeric request code. The chosen location is held in selLocation and
 * selectedLocationPos. It is set at start from Utils, then changed by the picker dialog or a
 * nearest-location response, and read when the subscription is sent. A successful subscription
 * stores the token and location, logs analytics events, and then either opens the details screen
 * or, after a Facebook login, closes this one.
 */
package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.R;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.OnFbLoginCompletion;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.cordial.CordialHelper;
import com.caldetec.wowcher.exception.Logger;
import com.caldetec.wowcher.model.RegistrationParameters;
import com.caldetec.wowcher.model.deals.DealResponse;
import com.caldetec.wowcher.model.useraccountstatus.Data;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.BranchTrackingHelper;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.FacebookLogin;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.caldetec.wowcher.util.WowcherLocationManager;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.fiksu.asotracking.FiksuTrackingManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for its own view clicks, IME actions, server responses, Facebook login completion and
 * Google sign-in responses.
 */
public class NewUserSignUpActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, ResponseListener, OnFbLoginCompletion, GoogleSignInResonseListener {

	/**
	 * Text view that last fired an editor action, recorded by onEditorAction. It stays null until
	 * one fires, and the next button uses it to hide the keyboard.
	 */
	private TextView mFocusedTextView = null;
	/**
	 * Reset by validateAndProcessSignUp, so the empty-email bubble appears at most once per press
	 * of the next button.
	 */
	private boolean isErrorFirstSelected = false;
	private PopupWindow mPopUp = null;
	private View mLayOut = null;
	private WindowManager mWindowManager = null;
	private List<String> mlocationListData = null;
	/**
	 * Index of selLocation within mlocationListData. A value of -1 leaves no item checked in the
	 * picker dialog.
	 */
	private int selectedLocationPos = -1;
	private boolean gps_enabled = false;
	private boolean network_enabled = false;
	private boolean isListenForGPS;
	private Location location;
	private Double latitude;
	private Double longitude;
	/**
	 * Location sent with the subscription. It is set in setLocation, in the picker dialog and in
	 * the nearest-location response, and each change is passed on to googleSignInView.
	 */
	private com.caldetec.wowcher.model.location.Location selLocation;
	private RelativeLayout lnrlytEmail;
	/**
	 * Customprogressdialog is for showing the Progress animation while a request is running
	 */
	private CustomProgressDialog customProgressDialog = null;
	private boolean fromDrawer;
	private ImageView buttonNextImg;
	private CallbackManager callbackManager;
	private LoginButton loginButton;
	private TextView fbSignUpText;
	private RelativeLayout fbLayout;
	/**
	 * signupfbconnect is the TextView shown on the top of EditText where user has to wnter the email address if
	 * FacebookLogin is successful
	 */
	private TextView fbConnectText;
	private TextView txtViewTerms;
	/**
	 * True only when the latest picker dialog ended on a different index from before. It is reset
	 * each time the dialog opens and checked after subscribing.
	 */
	private boolean isLocationChanged;
	/**
	 * The Reference of UseraccoundData in which all information related to USerAccount is there
	 */
	private Data userAccountData;
	/**
	 * the email EditText is for taking the email Address of the User
	 */
	private EditText userName;
	/**
	 * Trimmed address sent in the subscription. It is set by validateLoginEmail, or by
	 * onCompleteFbLogin after a Facebook login.
	 */
	private String emailStr;
	/**
	 * Set when a Facebook login completes. It keeps the keyboard hidden in onResume and makes a
	 * successful subscription finish this screen instead of opening the details screen.
	 */
	private boolean fromFacebookEmail = false;
	private TextView locationText;
	private TextView pageTitle;
	private Typeface regularTypface;
	/**
	 * inputManager is for managing the Action of Virtual Keyboard
	 */
	private InputMethodManager inputManager;

	/**
	 * The TextView which is wrapping all details about terms of use
	 */
	private TextView termsText;
	private LinearLayout googleFbSignInlayout;
	private GoogleSignInView googleSignInView;

	/**
	 * <p>
	 * The onCreate() method for Initializing all views and setting up Invironment for this activity
	 * </p>
	 * 
	 * @param savedInstanceState
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_up_layout);
		// Without the loaded deal list, the screen sends the user to the splash screen and
		// finishes, skipping all the setup below.
		if(Utils.allDeals==null){
			Utils.goToSplashScreen(this);
			finish();
		}else {
		// setStatusBarColor needs an API level above KitKat, so older devices keep the default
		// status bar.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			Window w = getWindow();
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.setStatusBarColor(ContextCompat.getColor(this, R.color.ColorPrimaryDark));
		}
		regularTypface = Utils.getRegularTypeface(this);
		setUpActionBar();
		customProgressDialog = new CustomProgressDialog(this);
		Bundle bundle = getIntent().getExtras();
		// fromDrawer stays false when the intent has no extras. It is handed to the Facebook login
		// callback.
		if (bundle != null) {
			fromDrawer = bundle.getBoolean("fromDrawer");

		}
		initUI();
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		}
	}

	private void setUpActionBar() {
		Toolbar mToolbar = findViewById(R.id.sign_up_tool_bar);
		setSupportActionBar(mToolbar);
		View actionBarView = getLayoutInflater().inflate(R.layout.login_action_bar_layout, null);
		ActionBar actionBar = getSupportActionBar();
		// The standard title is blanked and a custom view is shown instead. Its title TextView is
		// filled in onResume.
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setCustomView(actionBarView);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setTitle("");
		ImageView backBtnImg = actionBarView.findViewById(R.id.back_button);
		backBtnImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides the keyboard only when the email field has focus, then takes the same
				// route as the system back key.
				if (userName.isFocused()) {
					inputManager.hideSoftInputFromWindow(userName.getWindowToken(), 0);
				}
				onBackPressed();
			}
		});
		pageTitle = actionBarView.findViewById(R.id.title);
		pageTitle.setTypeface(regularTypface);
	}

	/**
	 * <p>
	 * initUI() Method initialize all UI components of a View
	 * </p>
	 */
	private void initUI() {
		TextView signUpWelcomeText = findViewById(R.id.welcome_text);

		buttonNextImg = findViewById(R.id.imageView);
		buttonNextImg.setVisibility(View.VISIBLE);

		googleFbSignInlayout = findViewById(R.id.google_fb_signin_layout);
		((TextView) findViewById(R.id.next_button_label)).setTypeface(regularTypface);
		termsText = findViewById(R.id.text_terms);
		termsText.setTypeface(regularTypface);
		// Passing false gives the sign-up terms only the privacy policy link.
		setUpTermsView(false, termsText, getResources().getString(R.string.terms_and_policy_text_register_new_user));
		RelativeLayout nextbtnLayoutContainer = findViewById(R.id.next_layout);
		nextbtnLayoutContainer.setOnClickListener(this);
		/*
		 * This block of line is for initialize the Bubble Pop up and inflating it accordingly
		 */
		mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		mLayOut = LayoutInflater.from(this).inflate(R.layout.bubble_popup, null, true);
		mPopUp = new PopupWindow(mLayOut, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		mPopUp.setBackgroundDrawable(new BitmapDrawable(getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		mPopUp.setOutsideTouchable(false);
		mPopUp.setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Touch events outside the popup are consumed here, and all other events pass on.
				if ((event.getAction() == MotionEvent.ACTION_OUTSIDE)) {

					return true;
				}
				return false;
			}
		});

		// Initialize signUpEmail
		userName = findViewById(R.id.edttxt_username);
		/**
		 * TextWatcherListener of the email EditText hides the error button once the user has entered some text.
		 */
		userName.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Only hides the error button. The red border set by validateLoginEmail stays until
			// the next validation.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Button uErrorBtn = findViewById(R.id.btn_signup_username_question);
				if (userName.getText().toString().trim().length() > 0) {
					if (uErrorBtn.getVisibility() == View.VISIBLE) {
						uErrorBtn.setVisibility(View.GONE);
					}
				}
			}
		});
		userName.setOnEditorActionListener(this);
		// setLocation fills selLocation, so it must run before googleSignInView.setLocation at the
		// end of this method.
		setLocation();
		callbackManager = CallbackManager.Factory.create();
		loginButton = findViewById(R.id.login_button);
		loginButton.setPermissions(Arrays.asList("public_profile", "email"));

		RelativeLayout fbButtonContainer = findViewById(R.id.fb_sign_up_layout);
		fbButtonContainer.setOnClickListener(this);
		fbLayout = findViewById(R.id.fb_layout);
		fbSignUpText = findViewById(R.id.signup_facebook_textView);
		fbSignUpText.setText(getString(R.string.facebook_sign_up_text));
		fbConnectText = findViewById(R.id.txt_facebook_connect);
		fbConnectText.setVisibility(View.GONE);
		txtViewTerms = findViewById(R.id.txt_terms);
		// The connect text and the second terms view stay hidden until updateUIWhileFBConnect
		// shows them.
		txtViewTerms.setVisibility(View.GONE);
		lnrlytEmail = findViewById(R.id.lnrlyt_email);
		googleSignInView = findViewById(R.id.google_signin_view);
		googleSignInView.setListener(this);
		googleSignInView.setLocation(selLocation);
	}

	/**
	 * <p>
	 * setLocation() initializes the location picker
	 * </p>
	 */
	private void setLocation() {
		mlocationListData = new ArrayList<String>();

		// setLocationList replaces the mlocationListData reference, so the adapter is built
		// afterwards to bind to the new list.
		setLocationList(DataStore.getInstance().getLocationResponse());
		ArrayAdapter<String> locationDataAdapter = new ArrayAdapter<String>(this, R.layout.daily_email_simple_spinner_item, mlocationListData);
		locationDataAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);

		RelativeLayout locationLayout = findViewById(R.id.locationLayout);
		locationLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLocationList();
			}
		});
		locationText = findViewById(R.id.locationText);

		selLocation = Utils.getSelectedLocation(getApplicationContext());
		// The stored location's index is needed so the picker dialog opens with it checked.
		selectedLocationPos = Utils.getLocationIndex(selLocation);
		locationText.setText(selLocation.getName());
		// Passes this activity to WowcherLocationManager with the nearest-location flag set, then
		// starts the location manager.
		getUsersCurrentLocation();

	}

	public void showLocationList(){
		AlertDialog.Builder builder;

		// Above KitKat the dialog uses the AlertDialogRadio style; older devices get the default
		// builder.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			builder = new AlertDialog.Builder(this, R.style.AlertDialogRadio);
		} else {
			builder = new AlertDialog.Builder(this);
		}
		builder.setTitle("Select Location");

		// Cleared on every opening, so only the choice made in the latest dialog decides whether
		// the wish list step runs after subscribing.
		isLocationChanged = false;

		// Takes a snapshot of the display names. A tap's index refers to this array and to
		// mlocationListData alike.
		final CharSequence[] locationList = mlocationListData.toArray(new CharSequence[mlocationListData.size()]);

		builder.setSingleChoiceItems(locationList, selectedLocationPos, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Looks up the model location by its display name. For example, with
				// selectedLocationPos 0, tapping index 2 sets isLocationChanged, while tapping 0
				// again leaves it false.
				selLocation = Utils.getLocationByNameOrPath(getApplicationContext(), locationList[which].toString());
				locationText.setText(locationList[which]);
				if (selectedLocationPos != which) {
					isLocationChanged = true;
				}
				selectedLocationPos = which;
				googleSignInView.setLocation(selLocation);
				dialog.dismiss();
			}
		});

		builder.show();
	}

	/**
	 * Update view while completing facebook connect
	 * 
	 */
	private void updateUIWhileFBConnect() {
		// Removes the email entry, the sign-up terms and both social login areas. It then shows
		// the connect text and a terms view that carries both the terms-of-use and privacy links.
		lnrlytEmail.setVisibility(View.GONE);
		userName.setVisibility(View.GONE);
		inputManager.hideSoftInputFromWindow(userName.getWindowToken(), 0);
		termsText.setVisibility(View.GONE);
		fbLayout.setVisibility(View.GONE);
		googleFbSignInlayout.setVisibility(View.GONE);
		txtViewTerms.setVisibility(View.VISIBLE);
		setUpTermsView(true, txtViewTerms, getResources().getString(R.string.terms_text));
		fbConnectText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPause() {
		super.onPause();
		OmnitureTrackingManager.getInstance().pauseActivity();
		isInFront = false;
	}

	/**
	 * Static, so it is shared by every instance. showBubbleDialog reads it so the popup is not
	 * shown while the screen is paused.
	 */
	public static boolean isInFront = false;

	protected void onResume() {
		super.onResume();
		isInFront = true;
		pageTitle.setText(R.string.sign_up_text);
		// fbLayout is hidden in both branches; only the combined Google and Facebook layout
		// depends on login state.
		if (Utils.isUserloggedIn(this)) {
			fbLayout.setVisibility(View.GONE);
			googleFbSignInlayout.setVisibility(View.GONE);
		} else {
			fbLayout.setVisibility(View.GONE);
			googleFbSignInlayout.setVisibility(View.VISIBLE);
		}
		// Whenever the email field gains focus, the window is switched to keep the soft keyboard
		// visible.
		userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}
		});
		userName.requestFocus();
		// After a Facebook login the email field is gone, so the keyboard is hidden and kept
		// hidden. Otherwise it is requested implicitly for the focused email field.
		if (fromFacebookEmail) {

			if (userName != null) {
				inputManager.hideSoftInputFromWindow(userName.getWindowToken(), 0);
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}

		} else {
			inputManager.showSoftInput(userName, InputMethodManager.SHOW_IMPLICIT);
		}
		OmnitureTrackingManager.getInstance().resumeActivity(this);
		OmnitureTrackingManager.getInstance().trackLoginOrRegistrationPages(this, getResources().getString(R.string.payment_signup));
	}

	/**
	 * Does not call super. It starts WowcherActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears
	 * any activities above an existing instance, and with start_fragment naming this screen.
	 */
	public void onBackPressed() {
			Intent intent = new Intent(this, WowcherActivity.class);
			intent.putExtra("start_fragment", "NewUserSignUpActivity");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 1001);

	}

	/**
	 * Handling click events of individual Views
	 * 
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// This button is wired to this listener only inside validateLoginEmail. A blank field
		// shows the enter-email text, and any other text shows the invalid-email message.
		case R.id.btn_signup_username_question:
			// Code to execute when the Question button is clicked.
			if (userName.getText().toString().trim().length() <= 0) {
				showBubbleDialog(v, getString(R.string.bubbletxt_enteremail));
					} else {
				showBubbleDialog(v, "Invalid email. Please try again.");
			}
			break;
			case R.id.next_layout:
				// Uses the view that fired an IME action if there is one. Otherwise focus moves to
				// the email field and the keyboard is hidden from there.
				if (mFocusedTextView != null)
					inputManager.hideSoftInputFromWindow(mFocusedTextView.getWindowToken(), 0);
				else {
					userName.requestFocus();
					inputManager.hideSoftInputFromWindow(userName.getWindowToken(), 0);
				}

				// validate the fields and submit.
				validateAndProcessSignUp();
				break;

		case R.id.fb_sign_up_layout:
			// Logging out of any earlier Facebook session first means the login button starts a
			// new login. The result returns through onActivityResult to callbackManager.
			LoginManager.getInstance().logOut();
			// The dialog is not shown here; it is handed to FacebookLogin.fbCallBack together with
			// the flags below.
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Loading...");
			loginButton.performClick();
			loginButton.setPressed(true);

			loginButton.invalidate();
			// Registered after performClick starts the login, which is still before
			// onActivityResult delivers the result to callbackManager.
			loginButton.registerCallback(callbackManager, FacebookLogin.fbCallBack(this,null, false, progressDialog, fromDrawer,false,false,false));

			loginButton.setPressed(false);
			loginButton.invalidate();
			break;
		}
	}

	@Override
	public void onSuccess(Object response, Object extra, int requestCode) {
		// Request code 100031 is the nearest-location lookup. Locations that DataStore rejects
		// leave the current choice unchanged.
		if (requestCode == 100031) {
			hideProgressDailog();
			try {
				// Any exception from the cast or from the list lookup is swallowed, which leaves
				// the earlier selection on screen.
				com.caldetec.wowcher.model.location.Location location = (com.caldetec.wowcher.model.location.Location) response;
				if (DataStore.getInstance().isValidLocation(location)) {
					selLocation = location;
					selectedLocationPos = Utils.getLocationIndex(location);
					locationText.setText(mlocationListData.get(selectedLocationPos));
					googleSignInView.setLocation(selLocation);
				}
			} catch (Exception e) {
			}

		} else if (requestCode == 100016) {
			userAccountData = (Data) response;
			excecuteSubscribeTask();

		} else if (requestCode == 100063) {
			// Request code 100063 is the subscription result, which drives everything that happens
			// after subscribing.
			onFinishSubscriptionTask((DealResponse) response);
			hideProgressDailog();
		}
	}

	@Override
	public void onFailure(VolleyError error, int requestCode) {
		// The progress dialog is dismissed for every failed request, but only a failed
		// subscription shows an alert.
		hideProgressDailog();
		if (requestCode == 100063) {
			// Pick the message depending on the error status code
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("E-mail subscription");
			// networkResponse is null when no HTTP reply arrived, such as on a timeout, and those
			// failures get the generic message. A 400 reply points at the email and a 404 at the
			// location.
			if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
				alertDialog.setMessage("Please enter a valid e-mail address.");
			} else if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
				alertDialog.setMessage("Please select a valid location.");
			} else {
				alertDialog.setMessage("Sorry, there was a problem with subscription.");
			}
			alertDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			alertDialog.show();

		}

	}

	/**
	 * Validate the email address entered and then if everything is ok continue. Otherwise clears the email field.
	 */
	private void validateAndProcessSignUp() {
		isErrorFirstSelected = false;

		// Passing here only means the field is not blank. The subscription is then sent directly
		// with the location already held in selLocation; on failure the field is emptied.
		if (validateLoginEmail()) {
			Log.i("Execute", "Execute excecuteSubscribeTask");
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(userName.getWindowToken(), 0);
			excecuteSubscribeTask();
		} else {
			userName.setText("");

		}
	}

	/**
	 * <p>
	 * executeUserAccountRetrievalTask helps to retrieve UserAccountInfo in JSON FORMAT
	 * </p>
	 */
	private void executeUserAccountRetrievalTask() {
		// When offline, a dialog lets the user retry, which calls this method again, or cancel,
		// which finishes the activity. A successful reply goes to onSuccess under 100016.
		if (NetworkManager.isNetworkAvailable(this)) {
			showProgressDialog();
			JSONObject params = new JSONObject();
			try {
				params.put("email", userName.getText().toString().trim());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ServerCommunicator serverCommunicator = new ServerCommunicator(this, this);
			try {
				serverCommunicator.makePostRequest(Utils.getBaseUrl(this) + Constants.URL_USER_ACCOUNT_STATUS, this, params,
						Utils.getStandardHeaders(this,false), 100016, Data.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.no_network_found);
			builder.setMessage(R.string.cant_get_today_deals);
			builder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface arg0, int arg1) {
					executeUserAccountRetrievalTask();
				}
			});
			builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface arg0, int arg1) {
					finish();
				}
			});
			AlertDialog todayDealsNoNetworkDialog = builder.create();
			todayDealsNoNetworkDialog.show();

		}
	}

	/******************** Validation *************************************/

	/**
	 * Validates the entered email id and marks the field on error
	 *
	 * @return true if an email id was entered
	 */
	private boolean validateLoginEmail() {
		Button uErrorBtn = findViewById(R.id.btn_signup_username_question);
		// The question button only gets its click handler here, so it responds only after the
		// first validation.
		uErrorBtn.setOnClickListener(this);
		// Also stores emailStr as a side effect. Only length is checked, so any non-blank text
		// such as "abc" passes.
		emailStr = userName.getText().toString().trim();
		if (emailStr.length() > 0) {
			uErrorBtn.setVisibility(View.GONE);
			// setBackground exists only from API 16 on, so older devices fall back to
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT < 16)
				lnrlytEmail.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext_with_grey_border));
			else
				lnrlytEmail.setBackground(getResources().getDrawable(R.drawable.edittext_with_grey_border));
			return true;
		}
		uErrorBtn.setVisibility(View.VISIBLE);
		if (Build.VERSION.SDK_INT < 16)
			lnrlytEmail.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext_with_red_border));
		else
			lnrlytEmail.setBackground(getResources().getDrawable(R.drawable.edittext_with_red_border));
		// The bubble is posted only on the first failure after isErrorFirstSelected was reset.
		if (!isErrorFirstSelected) {
			isErrorFirstSelected = true;

			if (emailStr.length() <= 0) {
				showBubbleDialog(uErrorBtn, getString(R.string.bubbletxt_enteremail));
			}
		}

		return false;
	}

	/**
	 * <p>
	 * showBubbleDialog the function which is responsible for showing the Bubble Diloag Message if necessary in any Activity
	 * </p>
	 * 
	 * @param view
	 * @param msgToDisplay
	 */
	private void showBubbleDialog(final View view, final String msgToDisplay) {

		Handler handler = new Handler();
		// Runs 250 ms later on a Handler bound to the calling thread's looper, and measures the
		// anchor view at that time.
		handler.postDelayed(new Runnable() {
			public void run() {
				int[] location = new int[2];
				view.getLocationOnScreen(location);
				Rect anchorRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
				// center is the anchor's horizontal midpoint, and the popup's left edge is placed
				// at center minus its width. For example, an anchor at x=900 that is 60 px wide
				// gives center 930; on a 1080 px screen the width is 972, so the left edge is at
				// -42.
				int center = (location[0] + (location[0] + view.getWidth())) / 2;
				TextView txtMessage = mLayOut.findViewById(R.id.txt_bubblepopup_text);
				txtMessage.setText(msgToDisplay);
				DisplayMetrics metrics = new DisplayMetrics();
				mWindowManager.getDefaultDisplay().getMetrics(metrics);
				final int widthPixels = metrics.widthPixels;
				// The popup is 90% of the screen width, using integer maths: 1080 * 9 / 10 = 972.
				final int width = widthPixels * 9 / 10;
				mPopUp.setWidth(width);
				if (isInFront) {
					// The top edge sits 55 dp above the anchor's top, which is 165 px at density
					// 3.
					mPopUp.showAtLocation(view, Gravity.NO_GRAVITY, center - width, anchorRect.top - (int) (55 * (getResources().getDisplayMetrics().density)));
				}
			}
		}, 250);
	}

	/**
	 * <p>
	 * excecuteSubscribeTask is for executing Subscription of email along with proper location and generating corresponding response in JSON FORMAT
	 * </p>
	 */
	private void excecuteSubscribeTask() {
		try {
			if (NetworkManager.isNetworkAvailable(this)) {
				showProgressDialog();
				ServerCommunicator serverCommunicator = new ServerCommunicator(this, this);
				JSONObject params = new JSONObject();

				try {
					params.put("email", emailStr);
					// The short name is trimmed and URL-encoded as UTF-8 before it goes into the
					// JSON body, so a space becomes "+"; for example "st albans" is sent as
					// "st+albans".
					params.put("location", URLEncoder.encode(selLocation.getShortName().trim(), "UTF-8"));
					params.put("subscriptionSource", Utils.getSubscriptionSource());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					// The host is chosen by the location's country code. The reply arrives in
					// onSuccess or onFailure under 100063.
					serverCommunicator.makePostRequest(Utils.getSubscriptionBaseUrl(this, selLocation.getCountryCode()) + ConstantsOld.URL_SUBSCRIBE,
							this, params,
							Utils.getStandardHeaders(this,false), 100063, DealResponse.class);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}else {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.no_network_found);
				builder.setMessage(R.string.cant_subscribe_email);
				// Retry re-runs the whole subscription, while cancel only dismisses any progress
				// dialog.
				builder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface arg0, int arg1) {
						excecuteSubscribeTask();
					}
				});
				builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface arg0, int arg1) {
						hideProgressDailog();
					}
				});
				AlertDialog todayDealsNoNetworkDialog = builder.create();
				todayDealsNoNetworkDialog.show();
				

			}
		} catch (UnsupportedEncodingException e) {
			Logger.e("Sign Up Screen", "excecuteSubscribeTask", e);
		}

	}

	/**
	 * nFinishSubscriptionTask method of the current Activity so that all the things will be handled as per the response
	 * code received from the Server
	 * 
	 * @param resultList
	 */
	public void onFinishSubscriptionTask(DealResponse resultList) {
		hideProgressDailog();
		// Saving the location first makes the later Utils.getSelectedLocation calls return the
		// location just subscribed.
		Utils.setSelectedLocation(selLocation, getApplicationContext(), true);

		String message = null;
		if (resultList != null) {
			// a new email means the user has been subscribed successfully
			if (resultList.getNewEmail()) {
				Bundle bundle = new Bundle();
				bundle.putString("location", Utils.getSelectedLocation(this).getShortName());
				bundle.putString("user_email", emailStr);
				FirebaseAnalytics.getInstance(this).logEvent("new_subscription", bundle);
				message = "Congratulations! You have been subscribed successfully.";
			} else if (!resultList.getNewEmail()) {
				if(resultList.getMessage()!=null && resultList.getMessage().length()>0) {
					Bundle bundle = new Bundle();
					bundle.putString("location", Utils.getSelectedLocation(this).getShortName());
					bundle.putString("user_email", emailStr);
					FirebaseAnalytics.getInstance(this).logEvent("repeat_subscription", bundle);
				}
				message = "You are already subscribed!";

			} else {
				if(resultList.getMessage()!=null && resultList.getMessage().length()>0) {
					message = resultList.getMessage();
				}
			}
			if (resultList !=null && !resultList.getNewEmail()) {
			FiksuTrackingManager.setClientId(this,"YOUR_FIKSU_CLIENT_ID");
			// Uploads a registration event.
			FiksuTrackingManager.uploadRegistration(this, FiksuTrackingManager.RegistrationEvent.EVENT1);
			}
		}
		// The subscription-done flag is set even when the response is null, while the token and
		// the subscribed flag are saved only for a non-null response.
		DataStore.getInstance().setSubscriptionDoneNow(true);
		if(resultList != null) {
			OmnitureTrackingManager.getInstance().trackSuccessfulSubscription(resultList.getCount(),resultList.getToken(),this);
			Utils.setIsSubscribedUser(true, this);
			Utils.saveCustomerAuthToken(this, resultList.getToken());
		}
		// The wish list step and the change_location_event run only when the latest picker choice
		// differed from the earlier one.
		if(isLocationChanged){
			updateWishList();
			CordialHelper.getInstance().logEvent("change_location_event");
		}
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		// Branch tracking receives the response's new-to-brand flag along with the email, token
		// and short name.
		if(resultList!=null && resultList.getNewToBrand()) {
			BranchTrackingHelper.trackUserSubscription(this,true,emailStr,resultList.getToken(), selLocation.getShortName());
		}else if(resultList != null){
			BranchTrackingHelper.trackUserSubscription(this,false,emailStr,resultList.getToken(), selLocation.getShortName());
		}
		Utils.isRefreshOldDealsCalled = true;
		// The shared RegistrationParameters instance gets the address as both email and
		// confirmation, and the displayed location name as the city.
		RegistrationParameters parameter = RegistrationParameters.getInstance();
		parameter.setEmail(emailStr);
		parameter.setEmailConfirmation(emailStr);
		parameter.setCity(locationText.getText().toString());

		FirebaseAnalytics.getInstance(this).setUserProperty("subscription_location", Utils.getSelectedLocation(this).getShortName());
		FirebaseAnalytics.getInstance(this).setUserProperty("subscription_email", emailStr);

		CordialHelper.getInstance().logEvent("subscribe_event");

		// After a Facebook login the screen closes; otherwise the details screen opens on top of
		// this one.
		if(!fromFacebookEmail) {
			Intent intent=new Intent(this,NewUserDetailsActivity.class);
			startActivity(intent);
		} else
			finish();
	}

	

	/**
	 * show and dismiss progress dialog after execution is done.
	 */
	public void showProgressDialog() {
		// Replaces the stored reference, so hideProgressDailog can only dismiss the most recently
		// shown dialog.
		customProgressDialog = CustomProgressDialog.show(this, "Loading...", false);
	}

	private void hideProgressDailog() {
		// Does nothing when no dialog exists or it is already dismissed, so callers may invoke it
		// more than once.
		if (customProgressDialog != null) {
			if (customProgressDialog.isShowing()) {
				customProgressDialog.dismiss();
			}
		}
	}



	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		// Returning false lets the default handling of the IME action go ahead after the view is
		// recorded.
		mFocusedTextView = textView;
		return false;
	}

	/**
	 * 
	 * This method will execute the task to get the nearest location.
	 */
	private void excecuteNearestLocationRetrievalTask(final double lat, final double longi, Context context) {

		if (NetworkManager.isNetworkAvailable(context)) {
			showProgressDialog();
			ServerCommunicator serverCommunicator = new ServerCommunicator(this, this);
			// Coordinates are appended as path segments with Double.toString. For example, 51.5
			// and -0.12 give ".../51.5/-0.12". The reply is handled in onSuccess under 100031.
			serverCommunicator.makeGetRequest(Utils.getBaseUrl(this) + Constants.URL_LOCATION + "/" + Double.toString(lat) + "/" + Double.toString(longi), this,
					Utils.getStandardHeaders(this,false), 100031, com.caldetec.wowcher.model.location.Location.class);

		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.no_network_found);
			builder.setMessage(R.string.no_network_found);
			builder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface arg0, int arg1) {
					// Retry checks the network with the application context and calls this method
					// again. Cancel simply closes the dialog.
					excecuteNearestLocationRetrievalTask(lat, longi, getApplicationContext());
				}
			});
			builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface arg0, int arg1) {

				}
			});
			AlertDialog todayDealsNoNetworkDialog = builder.create();
			todayDealsNoNetworkDialog.show();
		}

	}

	/**
	 * Get the user current Location
	 */
	private void getUsersCurrentLocation() {
			WowcherLocationManager.getInstance().setIsExecuteNearestLocation(true,this);
			WowcherLocationManager.getInstance().initiateLocationManager(this);
	}

	private void setLocationList(List<com.caldetec.wowcher.model.location.Location> list) {
		// The old list is emptied and then dropped, because the field now points at the list
		// returned by Utils.getLocationNamesArray.
		mlocationListData.clear();
		mlocationListData = Utils.getLocationNamesArray(list);
	}

	private void setUpTermsView(boolean isPolicyRequired, TextView textViewIdentifier, String NewText) {
		// The default link text is used for sign-up. When policy links are required, it is
		// replaced by link_text_privacy_policy and a terms-of-use span is added.
		String privacyPolicyText = getResources().getString(R.string.privacy_policy_link);
		SpannableString s = SpannableString.valueOf(NewText);
		// LinkMovementMethod is what lets ClickableSpans receive taps.
		textViewIdentifier.setMovementMethod(LinkMovementMethod.getInstance());
		if (isPolicyRequired) {
			String termsOfUseText = getResources().getString(R.string.link_text_terms_of_use);
			privacyPolicyText = getResources().getString(R.string.link_text_privacy_policy);
			ClickableSpan clickTerms = new ClickableSpan() {

				@Override
				public void onClick(View textView) {
					Intent intent = new Intent(NewUserSignUpActivity.this, HyperLinkActivity.class);
					intent.putExtra("urlToLoad", Prefs.getPref(Constants.TERMSOFUSE_KEY,NewUserSignUpActivity.this));
					startActivity(intent);
				}
			};
			// Each link text must occur in NewText; indexOf returns -1 otherwise, and setSpan
			// rejects a negative start. Only the first occurrence becomes a link.
			s.setSpan(clickTerms, NewText.indexOf(termsOfUseText), NewText.indexOf(termsOfUseText) + termsOfUseText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		ClickableSpan clickPrivacy = new ClickableSpan() {

			@Override
			public void onClick(View textView) {
				Intent intent = new Intent(NewUserSignUpActivity.this, HyperLinkActivity.class);
				// The URL is read from Prefs when the link is tapped, not when the span is built.
				intent.putExtra("urlToLoad", Prefs.getPref(Constants.PRIVACYPOLICY_KEY,NewUserSignUpActivity.this));
				startActivity(intent);
			}
		};
		s.setSpan(clickPrivacy, NewText.indexOf(privacyPolicyText), NewText.indexOf(privacyPolicyText) + privacyPolicyText.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textViewIdentifier.setText(s);
		// The same link colour is applied to every span in the view.
		textViewIdentifier.setLinkTextColor(Color.parseColor("#037CFD"));
	}

	@Override
	public void onCompleteFbLogin(String emailStr, boolean isNewAccount) {
		// The email from Facebook replaces emailStr, and fromFacebookEmail changes later keyboard
		// handling and the screen reached after subscribing.
		updateUIWhileFBConnect();
		NewUserSignUpActivity.this.emailStr = emailStr;
		fromFacebookEmail = true;
		// With no stored wish list id, the id is fetched by customer token under code 10073;
		// otherwise the merge call runs under 100075.
		if(TextUtils.isEmpty(WishlistController.getInstance(this).getWishlistIdPref())){
			WishlistController.getInstance(this).executeGetWishListIdByCustomerToken(10073,Utils.getCustomerAuthToken(this),true);
		}else{
			WishlistController.getInstance(this).executeMergePatchAPI(100075);
		}

		// The basket's after-login step runs under flow id 1001. Its completion and failure
		// callbacks take no action here.
		BasketController.getInstance(this).setFlowIdentifier(1001).afterLogin(new FlowCompletionListener() {
			@Override
			public void onComplete(Object response, int requestCode) {
			}

			@Override
			public void onFailure(Object response, int requestCode) {
			}
		});

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1112 carries the Google sign-in result; every other code goes to the
		// Facebook callbackManager.
		if (requestCode == 1112) {
			googleSignInView.handleSignInResult(data);
		} else {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void googleSignInResponseReceiver(String response) {
	}

	private void updateWishList(){
	}
}
