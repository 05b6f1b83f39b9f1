/*
 * Lets a signed-in user change their billing address. On start it loads the user's details with a
 * GET request (tag 100011) and keeps them in userDetailsData. Outside Irish locations the user
 * enters a postcode, and a two-stage lookup runs: LookUpAddressTask returns a list of addresses
 * shown in a picker, and the chosen moniker goes to DisplayLookUpAddressTask, whose reply fills
 * the form. The "enter manually" link, or an Irish location, shows the form directly instead. Save
 * validates every field, then sends a PUT (tag 100012) whose body joins the cached details with
 * the form fields; on success it returns result 1113 and closes. After an auth failure the user is
 * sent to login, and mTag picks which request is retried when login returns.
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
import android.view.ViewGroup;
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
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.async.DisplayLookUpAddressTask;
import com.caldetec.wowcher.async.LookUpAddressTask;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.deals.DealResponse;
import com.caldetec.wowcher.model.lookupaddress.AddressRef;
import com.caldetec.wowcher.model.lookupaddress.AddressRefs;
import com.caldetec.wowcher.model.lookupaddress.DisplayLookUpAddressResponse;
import com.caldetec.wowcher.model.lookupaddress.LookUpAddressResponse;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.ResizeWidthAnimation;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the lookup, save, manual-entry and error buttons, as the
 * editor-action listener for the form fields, and as the ResponseListener for ServerCommunicator
 * replies.
 */
public class ChangeAddressActivity extends BaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener, ResponseListener {

    private Typeface mTypeface = null;

    private EditText mAddressLine1 = null;
    private EditText mAddressLine2 = null;
    private EditText mPostCode = null;
    private EditText mCity = null;

    /**
     * The last field whose keyboard action fired, set in onEditorAction. onClick uses its window
     * token to hide the keyboard. It stays null until some field fires an action.
     */
    private TextView mFocusedTextView = null;

    private String prevCustomerAuthToken;

    /**
     * Within one validation pass, becomes true once a field has taken focus and shown its bubble,
     * so later invalid fields only mark themselves and don't steal focus.
     */
    private boolean isErrorFirstSelected = false;

    private View mLayOut = null;

    private WindowManager mWindowManager = null;

    private PopupWindow mPopUp = null;
    /**
     * Set to true in onResume. showBubbleDialog shows its popup only while this is true.
     */
    public static boolean isInFront = false;
    private RelativeLayout lookUpAddress;
    private LinearLayout changeAddressLayout;

    /**
     * Moniker of the address currently selected in the picker. The picker sets it to the first
     * entry, and each tap on an item replaces it.
     */
    private String monikerValue = null;
    private ImageView btnArrowImg;
    private ProgressBar mLookUpAddressBtnPrgBar = null;
    private RelativeLayout rellytBtnSave;
    /**
     * Set by showAlertDialog and setLookUpAddressDropDown, and read by enableLookUpAddressButton.
     * Nothing in this class sets it back to false.
     */
    private boolean isAlertDialogShown = false;
    private CustomProgressDialog customProgressDialog = null;

    private UserDetailsData userDetailsData;
    /**
     * Body of the PUT request. executeSaveBillingAddressTask builds it, and
     * executeGetAndUpdateUserTask(true) sends it, so it must be built first.
     */
    private JSONObject jsonObject;
    /**
     * Tag of the request that failed with AuthFailureError, stored in onFailure. onActivityResult
     * reads it to decide whether to retry the GET (100011) or the PUT (100012).
     */
    private int mTag;
    private View customView;
    private ImageView backButton;
    private TextView title;

    private String xml_value;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.change_address);
        
        Window window = getWindow(); 
        // Drawing system bar backgrounds must be on, and translucent status off, for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.ColorPrimaryDark));
        
        setUpActionBar();

        mTypeface = Utils.getRegularTypeface(this);

        TextView txtChangeAddress = (TextView) findViewById(R.id.txt_changeaddr_addresslabel);
        txtChangeAddress.setTypeface(mTypeface);

        lookUpAddress = (RelativeLayout) findViewById(R.id.rellyt_look_up_address);
        lookUpAddress.setOnClickListener(this);

        rellytBtnSave = (RelativeLayout) findViewById(R.id.rellyt_btn_save);
        rellytBtnSave.setOnClickListener(this);
        
        mLookUpAddressBtnPrgBar = (ProgressBar) findViewById(R.id.prgbar_lookup_address);

        TextView txtLookUpAddress = (TextView) findViewById(R.id.txt_look_up_address);
        txtLookUpAddress.setTypeface(mTypeface);

        TextView txtChangeAddressTag = (TextView) findViewById(R.id.change_address_tag);
        txtChangeAddressTag.setTypeface(mTypeface);

        TextView textSaveBtn = (TextView) findViewById(R.id.save_button_label);
        textSaveBtn.setTypeface(mTypeface);

        TextView textEnterManually = (TextView) findViewById(R.id.text_enter_manually);
        textEnterManually.setOnClickListener(this);

        changeAddressLayout = (LinearLayout) findViewById(R.id.change_address_layout);

        if(1 != Constants.TTD) {
            btnArrowImg = (ImageView) findViewById(R.id.button_arrow_image);
            btnArrowImg.setVisibility(View.VISIBLE);
            
        }

        UnbxdTrackingManager.getInstance(this).trackPageViewsEvent(
                "Change Address |" + " " + getResources().getString(R.string.app_name), "Miscellaneous");
        

        // initForm must run before the location branch below, because it assigns mPostCode, which
        // that branch gives a hint.
        initForm();
        
        //Fetch the user's details (title, first name, last name, email) and keep them in the global UserDetailsController object
        executeGetAndUpdateUserTask(false);
        
        // For Irish locations the lookup flow is skipped: the form and save button show at once,
        // the postcode field gets the eircode hint, and validatePostalCode accepts any value.
        if((Utils.isLocationIE(this))) {
            textEnterManually.setVisibility(View.GONE);
            changeAddressLayout.setVisibility(View.VISIBLE);
            lookUpAddress.setVisibility(View.GONE);

            mPostCode.setHint(getResources().getString(R.string.hint_eircode));
            rellytBtnSave.setVisibility(View.VISIBLE);

            // The postcode row gets weight 1 and 10 px side margins. These margins are raw pixels,
            // not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

            params.leftMargin = 10;
            params.rightMargin = 10;
            ((LinearLayout)findViewById(R.id.lnrlyt_changeaddress_postcode)).setLayoutParams(params);

        } else {
            mPostCode.setHint(getResources().getString(R.string.login_hint_postalcode));
        }
    }

    private void setUpActionBar() {

        Toolbar toolbar = findViewById(R.id.change_address_tool_bar);
        setSupportActionBar(toolbar);

        //Inflate the Custom action bar.
        customView = getLayoutInflater().inflate(R.layout.your_order_action_bar, null);

        ActionBar ab = getSupportActionBar();
        // The default title and up arrow are turned off so that only the inflated custom view
        // shows in the toolbar.
        ab.setDisplayHomeAsUpEnabled(false);
        ab.setCustomView(customView);
        ab.setDisplayShowCustomEnabled(true);
        ab.setTitle("");
        // The custom back button calls onBackPressed, so it behaves like the system back key.
        backButton = customView.findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //Show the title
        title = customView.findViewById(R.id.title);
        title.setText("Change Address");
        title.setTypeface(mTypeface);

        addPaddingForEdgeToEdge(findViewById(R.id.change_address_fragment), toolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bubble popups depend on this flag, so none can show before the first resume.
        isInFront = true;
    }

    /**
     * Validate the entered Postal Code and Load up the Look Up address task.
     */
    public void validateAndProcessPostalCode() {

        // Outside Irish locations this only checks that the field isn't empty. The postcode
        // pattern itself is checked inside executeLookUpAddressTask.
        if (validatePostalCode()) {
            executeLookUpAddressTask();
        }
    }

    /**
     * Handles the lookup reply. On a null response the spinner is hidden and the lookup button is
     * enabled again. A code missing from the switch also enables the button again.
     */
    public void onFinishLookUpAddresssTask(LookUpAddressResponse response, Activity activity)
    {
        if(null != response)
        {
            hideProgress(mLookUpAddressBtnPrgBar);

            // Returns the button to 135 dp over 500 ms, after executeLookUpAddressTask widened it
            // to 150 dp when the lookup started.
            ResizeWidthAnimation anim = new ResizeWidthAnimation(lookUpAddress, Utils.dpToPx(135,activity));
            anim.setDuration(500);
            lookUpAddress.startAnimation(anim);

            // Each known code maps to its own alert, except 0, which opens the address picker. For
            // 9001 the message text is shown as it is.
            switch (Integer.parseInt(response.getCode()))
            {
                case 7000:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg7000);
                    enableLookUpAddressButton();
                    break;

                case 0:
                    // The picker sets isAlertDialogShown before enableLookUpAddressButton runs, so
                    // the button is enabled again on this path.
                    setLookUpAddressDropDown(response.getData().getAddressRefs());
                    enableLookUpAddressButton();
                    break;

                case 9000:
                    showAlertDialog(R.string.changeaddress_page_lookupalertmessage);
                    enableLookUpAddressButton();
                    break;

                case 9001:

                    showAlertDialog(response.getMessage());
                    enableLookUpAddressButton();
                    break;

                case 9008:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9008);
                    enableLookUpAddressButton();
                    break;

                case 9009:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9009);
                    enableLookUpAddressButton();
                    break;

                default:
                    lookUpAddress.setEnabled(true);
                    lookUpAddress.setClickable(true);
                    break;
            }
        }
        else
        {
            hideProgress(mLookUpAddressBtnPrgBar);
            lookUpAddress.setEnabled(true);
            lookUpAddress.setClickable(true);
        }
    }

    /**
     * Every caller in this class calls it right after showAlertDialog or setLookUpAddressDropDown,
     * and both set the flag first. So on these paths the lookup button is always enabled again.
     */
    private void enableLookUpAddressButton() {

        if(isAlertDialogShown)
        {
            lookUpAddress.setEnabled(true);
            lookUpAddress.setClickable(true);
        }
    }

    private void showAlertDialog(int messageId)
    {
        // Turns the string resource into text and hands it to the String overload, so both share
        // one dialog and the same flag update.
        showAlertDialog(getString(messageId));
    }

    /**
     * Shows a one-button alert with the lookup alert title. The OK button only closes it. Save
     * errors in onFinishUpdateBillingAddressTask use it too, so they carry the same title.
     */
    private void showAlertDialog(String message)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.changeaddress_page_lookupalerttitle);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {

                    }
                });
        AlertDialog dialogOK = alertDialog.create();
        dialogOK.show();
        isAlertDialogShown = true;
    }

    public void setLookUpAddressDropDown(AddressRefs addressList)
    {
        // LinkedHashMap keeps the server's order. Addresses with the same text fall into one entry
        // holding the later moniker. For example, two refs both reading "1 High St" give one row
        // with the second moniker.
        final LinkedHashMap<String,String> addressRefsMap = new LinkedHashMap<String,String>();

        for(int i=0; i<addressList.getAddressRef().size();i++){
            AddressRef att = addressList.getAddressRef().get(i);
            addressRefsMap.put(att.getAddress(),att.getMoniker());
        }

        // Sized to the number of distinct address texts, which can be fewer than the number of
        // AddressRefs when texts repeat.
        final String[] listOfaddressArray = new String[addressRefsMap.keySet().size()];

        addressRefsMap.keySet().toArray(listOfaddressArray);

        // Expects at least one address, since index 0 is read. The default matches checked item 0,
        // so pressing Ok without tapping a row sends the first address.
        monikerValue = addressRefsMap.get(listOfaddressArray[0]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogRadio);
        builder.setTitle("Select your address");
        // Ok sends whichever moniker is selected at that moment to the second-stage lookup. The
        // picker has no cancel button.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                executeDisplayLookUpAddressTask(monikerValue);

            }
        });

        // toArray fills and returns the same array when its size matches, so the shown rows and
        // listOfaddressArray share indexes. The click handler relies on this when it looks up
        // "which".
        builder.setSingleChoiceItems((CharSequence[]) addressRefsMap.keySet().toArray(listOfaddressArray), 0,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String selectedItem = listOfaddressArray[which];

                        monikerValue = addressRefsMap.get(selectedItem);
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
        isAlertDialogShown = true;
    }

    public void executeDisplayLookUpAddressTask(String monikerValue) {

        // The keyboard is hidden before the request so that it doesn't cover the picker or the
        // form that the reply reveals.
        Utils.hideSoftKeyboard(this);

        if (NetworkManager.isNetworkAvailable(this)) {

            DisplayLookUpAddressTask mTask = new DisplayLookUpAddressTask();
            mTask.setUiBridge(this);

            // The task expects three strings in this order: the endpoint URL, the encoded moniker,
            // and the API key.
            mTask.execute(new String[] { ConstantsOld.getBaseUrl(this) + ConstantsOld.URL_DISPLAY_LOOK_UP_ADDRESS,
                    Uri.encode(monikerValue, "UTF-8"), Constants.ADDRESS_LOOK_UP_API_KEY });

        }
        else {
            // With no network nothing is sent, and the form stays as it was.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.no_network_found);
            alertDialog.setMessage(R.string.cant_login);
            alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog dialogOK = alertDialog.create();
            dialogOK.show();
        }
    }

    /**
     * Handles the second-stage reply. Code 0 fills the four fields and reveals the form. Each
     * listed error code shows an alert. A null response, or a code not listed, changes nothing.
     */
    public void onFinishDisplayLookUpAddresssTask(DisplayLookUpAddressResponse response) {
        if (null != response) {
            switch (Integer.parseInt(response.getCode())) {
                case 7000:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg7000);
                    break;

                case 0:

                    // All four fields are overwritten with the server's values, including the
                    // postcode the user typed.
                    mAddressLine1.setText(response.getData().getAddress().getAddressLine1());
                    mAddressLine2.setText(response.getData().getAddress().getAddressLine2());
                    mPostCode.setText(response.getData().getAddress().getPostcode());
                    mCity.setText(response.getData().getAddress().getTown());

                    // Reveals the form and save button, just as the "enter manually" link does.
                    changeAddressLayout.setVisibility(View.VISIBLE);
                    rellytBtnSave.setVisibility(View.VISIBLE);
                    break;

                case 9000:
                    showAlertDialog(R.string.changeaddress_page_lookupalertmessage);
                    break;

                case 9001:

                    showAlertDialog(response.getMessage());
                    break;

                case 9008:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9008);
                    break;

                case 9009:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9009);
                    break;
            }
        }
    }

    public void onFinishUpdateBillingAddressTask(DealResponse response, int responseCode) {
        // HTTP 400 and 401 are both treated as lost authentication: the progress dialog is closed,
        // the user is logged out, and login opens with request code 401. onActivityResult handles
        // its return.
        if(responseCode == 401 || responseCode == 400){
            if(customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }

            Constants.wowcherActivityInstance.executeLogoutTask(true);
            Intent intent = new Intent(this, ExistingUserLoginActivity.class);
            intent.putExtra(Constants.API_AUTH_ERROR_401, true);
            startActivityForResult(intent, 401);
        }
        else {
            switch (Integer.parseInt(response.getCode())) {
                case 7000:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg7000);
                    break;

                case 0:
                    // Code 0 alone isn't enough. The result must also read "SUCCESS", ignoring
                    // case, or nothing further happens.
                    if (null != response && null != response.getResult() && (response.getResult()
                            .equalsIgnoreCase("SUCCESS"))) {

                        proceedFurther();
                    }

                    break;

                case 9000:
                    showAlertDialog(R.string.changeaddress_page_lookupalertmessage);
                    break;

                case 9001:

                    showAlertDialog(response.getMessage());
                    break;

                case 9008:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9008);
                    break;

                case 9009:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9009);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both login launches use request code 401, so any return from login comes through here,
        // whatever result code login sets.
        if(resultCode == 401 || requestCode == 401) {

            // After login the failed request is retried. If the user is still logged out, a failed
            // GET closes the screen, while a failed PUT re-enables save and shows a toast.
            if(mTag == 100011) {
                if(Utils.isUserloggedIn(this)) {
                    executeGetAndUpdateUserTask(false);
                }
                else {
                    hideProgressDailog();
                    onBackPressed();
                }
            }
            if(mTag == 100012) {
                if(Utils.isUserloggedIn(this)) {
                    executeSaveBillingAddressTask();
                }
                else {
                    hideProgressDailog();
                    rellytBtnSave.setEnabled(true);
                    Toast.makeText(this, "Error while updating user detail.", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    public void proceedFurther() {

        // Closes the progress dialog, confirms with a toast, logs a "change_address" analytics
        // event with the auth token and user name, and records the city as the billing_city user
        // property.
        hideProgressDailog();

        if (customProgressDialog.isShowing()) {

            customProgressDialog.dismiss();
        }

        Toast.makeText(this, "Your address details have been updated successfully",
                Toast.LENGTH_LONG).show();

        Bundle bundle = new Bundle();
        bundle.putString("user_id",Utils.getCustomerAuthToken(this));
        bundle.putString("user_email",Utils.getUserName(this));

        FirebaseAnalytics.getInstance(this).logEvent("change_address", bundle);
        FirebaseAnalytics.getInstance(this).setUserProperty("billing_city", mCity.getText().toString());

        // The result must be set before the screen closes, so that the caller receives 1113.
        setResult(1113);
        onBackPressed();
        finish();
    }

    /**
     * Load up the Look Up address Task.
     */
    private void executeLookUpAddressTask() {

        Utils.hideSoftKeyboard(this);

        if (NetworkManager.isNetworkAvailable(this)) {

            // Accepts upper or lower case, with an optional space before the final digit and two
            // letters. For example, "M1 1AE" and "m11ae" both match, while "M1" alone fails
            // because the final digit and two letters are missing.
            String pattern = "^ ?(([BEGLMNSWbeglmnsw][0-9][0-9]?)|(([A-PR-UWYZa-pr-uwyz][A-HK-Ya-hk-y][0-9][0-9]?)|(([ENWenw][0-9][A-HJKSTUWa-hjkstuw])|([ENWenw][A-HK-Ya-hk-y][0-9][ABEHMNPRVWXYabehmnprvwxy])))) ?[0-9][ABD-HJLNP-UW-Zabd-hjlnp-uw-z]{2}$";
            Pattern r = Pattern.compile(pattern);

            // The text is trimmed before matching, so spaces at either end don't cause a mismatch.
            Matcher m = r.matcher(mPostCode.getText().toString().trim());
            String matchedPostcode = null;
            // Because the pattern is anchored at both ends, find() succeeds at most once.
            // matchedPostcode stays null unless the whole trimmed text matches.
            while (m.find()) {
                matchedPostcode = m.group();
            }
            if(matchedPostcode != null) {

                // Widens the button to 150 dp to make room for the spinner.
                // onFinishLookUpAddresssTask shrinks it back.
                ResizeWidthAnimation anim = new ResizeWidthAnimation(lookUpAddress, Utils.dpToPx(150, this));
                anim.setDuration(500);
                lookUpAddress.startAnimation(anim);

                showProgress(mLookUpAddressBtnPrgBar);

                // The button stays disabled until onFinishLookUpAddresssTask enables it again.
                // This stops a second lookup while one is in flight.
                lookUpAddress.setEnabled(false);
                lookUpAddress.setClickable(false);

                LookUpAddressTask mTask = new LookUpAddressTask();
                mTask.setUiBridge(this);

                // The task expects three strings in this order: the endpoint URL, the encoded
                // postcode, and the API key.
                mTask.execute(new String[] { ConstantsOld.getBaseUrl(this) + ConstantsOld.URL_LOOK_UP_ADDRESS,
                        Uri.encode(mPostCode.getText().toString(), "UTF-8"), Constants.ADDRESS_LOOK_UP_API_KEY });
            }
            else {
                // On a pattern mismatch no request is sent and the button stays enabled. Only this
                // alert is shown.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(R.string.changeaddress_page_lookupalerttitle);
                alertDialog.setMessage(R.string.changeaddress_page_lookupalertmessage);
                alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog dialogOK = alertDialog.create();
                dialogOK.show();

            }
        }
        else {

            // With no network the postcode field is cleared before the alert appears.
            mPostCode.setText("");

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.no_network_found);
            alertDialog.setMessage(R.string.cant_login);
            alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog dialogOK = alertDialog.create();
            dialogOK.show();
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // 2 is the value of InputMethodManager.HIDE_NOT_ALWAYS. A view must have focus, because
        // getCurrentFocus() is used without a null check.
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns true only when an active network exists, is available and is connected.
        // getActiveNetworkInfo is asked again for each check.
        if (connectivity.getActiveNetworkInfo() != null
                && connectivity.getActiveNetworkInfo().isAvailable()
                && connectivity.getActiveNetworkInfo().isConnected()) {
            return true;
        }

        return false;
    }

    public void validateAndProcessTextFields() {
        
        // Cleared at the start of each pass so that this pass's first invalid field gets focus and
        // the bubble.
        isErrorFirstSelected = false;
        
        // All four validators run before their results are combined, so every field's border and
        // error button are updated. Combining the calls directly with && would stop at the first
        // failure. The order decides who gets focus: with an empty postcode and an empty city, the
        // postcode gets focus and the bubble, and the city only shows its red border and error
        // button.
        boolean isPostCodeValid = validatePostalCode();
        boolean isAddress1Valid = validateAddress1();
        boolean isAddress2Valid = validateAddress2();
        boolean isCityValid = validateCity();
        
        if (isPostCodeValid && isAddress1Valid && isAddress2Valid && isCityValid) {
            Utils.hideSoftKeyboard(this);
            
            if (NetworkManager.isNetworkAvailable(this)) {
                // Save stays disabled while the request is in flight. onFailure for tag 100012, or
                // a failed re-login, enables it again.
                rellytBtnSave.setEnabled(false);
                executeSaveBillingAddressTask();
            }
            else {
                rellytBtnSave.setEnabled(true);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(R.string.no_network_found);
                alertDialog.setMessage(R.string.cant_login);
                alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog dialogOK = alertDialog.create();
                dialogOK.show();
            }
        }
    }
    
    public void executeSaveBillingAddressTask() {
        
        if (NetworkManager.isNetworkAvailable(this)) {

            // The progress dialog opens before the body is built. onSuccess and onFailure close
            // it.
            showProgressDialog();

            jsonObject = new JSONObject();
            JSONObject userObject = new JSONObject();
            try {
                // userDetailsData must already hold the GET reply stored in onSuccess, because the
                // title, names and email come from it. The address fields come from the form.
                userObject.put("title", userDetailsData.getTitle());
                userObject.put("firstName", userDetailsData.getFirstName());
                userObject.put("lastName", userDetailsData.getLastName());
                userObject.put("postcode", mPostCode.getText().toString());
                userObject.put("addressLine1", mAddressLine1.getText().toString());
                userObject.put("addressLine2", mAddressLine2.getText().toString());
                userObject.put("town", mCity.getText().toString());
                userObject.put("email", userDetailsData.getEmail());
                jsonObject.put("user", userObject);
            } catch (JSONException e) {
                // A JSONException is only printed, and the PUT is still sent with whatever was
                // added before it.
                e.printStackTrace();
            }
            // The body is now ready in jsonObject, so the PUT can be sent with tag 100012.
            executeGetAndUpdateUserTask(true);
        }
        else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.no_network_found);
            alertDialog.setMessage(R.string.cant_login);
            alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog dialogOK = alertDialog.create();
            dialogOK.show();
            
        }
    }
    
    public void initForm() {

        // Used later by showBubbleDialog to read the screen width.
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);

        // The bubble layout is inflated once and reused. showBubbleDialog replaces its text and
        // background each time.
        mLayOut = layoutInflaterAndroid.inflate(R.layout.bubble_popup, null, true);

        // The last argument makes the popup focusable.
        mPopUp = new PopupWindow(mLayOut, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);

        // A newly created 1×1 ARGB_8888 bitmap is fully transparent, so this background adds no
        // visible fill.
        mPopUp.setBackgroundDrawable(new BitmapDrawable(getResources(), Bitmap.createBitmap(1, 1,
                Bitmap.Config.ARGB_8888)));
        mPopUp.setOutsideTouchable(false);
        // If an ACTION_OUTSIDE event reaches the popup, the interceptor consumes it, so the
        // popup's default outside-touch handling doesn't run.
        mPopUp.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        
        mAddressLine1 = (EditText) findViewById(R.id.edttxt_changeaddress_address1);
        mAddressLine1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            // Typing hides the error button at once. The border keeps its colour until the next
            // validation.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Button questionBtn = (Button) findViewById(R.id.btn_changeaddress_address1_question);
                if (questionBtn.getVisibility() == View.VISIBLE) {
                    questionBtn.setVisibility(View.GONE);
                }
            }
        });
        
        mAddressLine1.setOnEditorActionListener(this);
        
        mAddressLine2 = (EditText) findViewById(R.id.edttxt_changeaddress_address2);
        
        mAddressLine2.setOnEditorActionListener(this);
        
        mPostCode = (EditText) findViewById(R.id.edttxt_changeaddress_postalcode);

        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end,
                    Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    // If any inserted character is not a letter, digit or space, the whole
                    // inserted chunk is dropped. For example, pasting "AB1-2CD" inserts nothing.
                    // Returning null keeps the input unchanged.
                    if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.isSpaceChar(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };

        // The character filter runs first, then LengthFilter caps the text at 10 characters.
        mPostCode.setFilters(new InputFilter[] { filter, new InputFilter.LengthFilter(10) });

        mPostCode.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Button questionBtn = (Button) findViewById(R.id.btn_changeaddress_postalcode_question);
                if (questionBtn.getVisibility() == View.VISIBLE) {
                    questionBtn.setVisibility(View.GONE);
                }
            }
        });
        
        mPostCode.setOnEditorActionListener(this);
        
        
        mCity = (EditText) findViewById(R.id.edttxt_changeaddress_city);

        mCity.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Button questionBtn = (Button) findViewById(R.id.btn_changeaddress_city_question);
                if (questionBtn.getVisibility() == View.VISIBLE) {
                    questionBtn.setVisibility(View.GONE);
                }
            }
        });

        mCity.setOnEditorActionListener(this);
    }
    
    

    private boolean validateAddress1() {

        Button errorBtn = (Button) findViewById(R.id.btn_changeaddress_address1_question);
        // The listener is attached during validation, so tapping the error button opens its bubble
        // through onClick.
        errorBtn.setOnClickListener(this);

        LinearLayout addressLinearLayout = (LinearLayout) findViewById(R.id.lnrlyt_changeaddress_address1);

        String addressLine1 = mAddressLine1.getText().toString().trim();

        // The trimmed text must not be empty and must not contain "<" or ">". The angle-bracket
        // case shows the error button but leaves the border as it was.
        if (addressLine1.length() > 0) {
            errorBtn.setVisibility(View.GONE);
            
            if ((mAddressLine1.getText().toString().contains("<")) ||
                (mAddressLine1.getText().toString().contains(">")))
            {
                errorBtn.setVisibility(View.VISIBLE);
                if (!isErrorFirstSelected) {
                    isErrorFirstSelected = true;
                    mAddressLine1.requestFocus();
                    showBubbleDialog(errorBtn, getString(R.string.bubbletxt_specialchar), R.drawable.speachbubble);
                }
                return false;
            }

            addressLinearLayout.setBackground(getResources().getDrawable(
                    R.drawable.edittext_with_grey_border));

            return true;
        }
        else {

            errorBtn.setVisibility(View.VISIBLE);
            addressLinearLayout.setBackground(getResources().getDrawable(
                    R.drawable.edittext_with_red_border));
            if (!isErrorFirstSelected) {
                isErrorFirstSelected = true;
                mAddressLine1.requestFocus();
                // Checks the untrimmed text. A line of only spaces gets the red border and focus
                // but no bubble, because its untrimmed length is above 0.
                if(mAddressLine1.getText().toString().length() <= 0)
                    showBubbleDialog(errorBtn, getString(R.string.bubbletxt_address), R.drawable.speachbubble);
            }
            return false;
        }
    }

    private boolean validatePostalCode() {

        if((Utils.isLocationIE(this))) {

            // Eircodes are not checked here: the method returns at once and leaves the error
            // button and border untouched.
            return true;
        }

        Button errorBtn = (Button) findViewById(R.id.btn_changeaddress_postalcode_question);
        errorBtn.setOnClickListener(this);
        LinearLayout postLinearLayout = (LinearLayout) findViewById(R.id.lnrlyt_changeaddress_postalcode);

        String postCode = mPostCode.getText().toString().trim();

        // Only emptiness is checked, so any non-empty text, such as "abc", passes at save time.
        if (postCode.length() > 0) {
            errorBtn.setVisibility(View.GONE);
            postLinearLayout.setBackground(getResources().getDrawable(
                    R.drawable.edittext_with_grey_border));

            return true;
        }
        else {

            errorBtn.setVisibility(View.VISIBLE);
            postLinearLayout.setBackground(getResources().getDrawable(
                    R.drawable.edittext_with_red_border));
            if (!isErrorFirstSelected) {
                isErrorFirstSelected = true;
                mPostCode.requestFocus();
                showBubbleDialog(errorBtn, getString(R.string.bubbletxt_middle_postcode),
                        R.drawable.speachbubble_middle);
            }
            return false;
        }
    }

    

    private boolean validateCity() {

        Button errorBtn = (Button) findViewById(R.id.btn_changeaddress_city_question);
        errorBtn.setOnClickListener(this);
        LinearLayout cityLinearLayout = (LinearLayout) findViewById(R.id.lnrlyt_changeaddress_city);

        String city = mCity.getText().toString().trim();

        if (city.length() > 0) {

            errorBtn.setVisibility(View.GONE);
            
            if ((mCity.getText().toString().contains("<")) ||
                (mCity.getText().toString().contains(">")))
            {
                errorBtn.setVisibility(View.VISIBLE);
                if (!isErrorFirstSelected) {
                    isErrorFirstSelected = true;
                    mCity.requestFocus();
                    showBubbleDialog(errorBtn, getString(R.string.bubbletxt_specialchar), R.drawable.speachbubble);
                }
                return false;
            }
            
            cityLinearLayout.setBackground(getResources().getDrawable(
                    R.drawable.edittext_with_grey_border));

            return true;
        }
        else {

            errorBtn.setVisibility(View.VISIBLE);
            cityLinearLayout.setBackground(getResources().getDrawable(
                    R.drawable.edittext_with_red_border));
            if (!isErrorFirstSelected) {
                isErrorFirstSelected = true;
                mCity.requestFocus();
                showBubbleDialog(errorBtn, getString(R.string.bubbletxt_city), R.drawable.speachbubble);
            }
            return false;
        }
    }

    private boolean validateAddress2() {
        
        Button errorBtn = (Button) findViewById(R.id.btn_changeaddress_address2_question);
        errorBtn.setOnClickListener(this);
        
        String addressLine2 = mAddressLine2.getText().toString().trim();
        
        if (addressLine2.length() > 0) {

            errorBtn.setVisibility(View.GONE);
            
            // The only failure for this optional field is "<" or ">". No border is changed,
            // because this row's layout is never looked up.
            if ((mAddressLine2.getText().toString().contains("<")) ||
                (mAddressLine2.getText().toString().contains(">")))
            {
                errorBtn.setVisibility(View.VISIBLE);
                if (!isErrorFirstSelected) {
                    isErrorFirstSelected = true;
                    mAddressLine2.requestFocus();
                    showBubbleDialog(errorBtn, getString(R.string.bubbletxt_specialchar), R.drawable.speachbubble);
                }
                
                return false;
            }
            
            return true;
        }
        else {
            // Address Line 2 may be left empty.
            return true;
        }
    }

    private void showBubbleDialog(final View view, final String msgToDisplay,
            final int imageToSelect) {
        // The Handler is created on the UI thread, so the runnable runs there after 250 ms, once
        // focus changes and layout have settled.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final int[] location = new int[2];

                view.getLocationOnScreen(location);

                final Rect anchorRect = new Rect(location[0], location[1], location[0]
                        + view.getWidth(), location[1] + view.getHeight());

                // The x midpoint of the anchor. For example, an anchor at x 960 with width 80
                // gives (960 + 1040) / 2 = 1000.
                final int popupX = (location[0] + (location[0] + view.getWidth())) / 2;

                TextView popupTextView = (TextView) mLayOut.findViewById(R.id.txt_bubblepopup_text);
                popupTextView.setText(msgToDisplay);

                LinearLayout popupLayout = (LinearLayout) mLayOut.findViewById(R.id.lnrlyt_speach_bubble);
                popupLayout.setBackgroundResource(imageToSelect);

                DisplayMetrics metrics = new DisplayMetrics();
                mWindowManager.getDefaultDisplay().getMetrics(metrics);

                // The popup takes 90% of the screen width. For example, 1080 px gives 972.
                int dr = (9 * metrics.widthPixels) / 10;

                mPopUp.setWidth(dr);

                // When the flag is false the popup is skipped, but its text and width have still
                // been updated.
                if (isInFront) {
                    // An x of popupX minus the width puts the popup's right edge at the anchor's
                    // centre: 1000 − 972 = 28. The y value lifts it 55 dp above the anchor's top,
                    // which is 110 px at density 2.
                    mPopUp.showAtLocation(view,
                            Gravity.NO_GRAVITY,
                            popupX - dr,
                            anchorRect.top
                                    - (int) (55.0f * getResources().getDisplayMetrics().density));
                }
            }
        }, 250);

    }
    
    private void showProgress(View progressBar) {

        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress(View progressBar) {
        // Does nothing when given null.
        if(progressBar !=null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void showProgressDialog() {

        // At most one dialog is shown. A call while one is already showing does nothing, so nested
        // requests reuse it.
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            return;
        }
        customProgressDialog = CustomProgressDialog.show(this, "Loading...", false);
    }

    private void hideProgressDailog() {
        if(customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    /**
     * Records the field so that onClick can hide its keyboard. Returning false lets the system
     * carry out the action as usual.
     */
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent arg2) {
        
        mFocusedTextView = textView;
        
        return false;
    }

    @Override
    public void onClick(View v) {
        
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);  
        
        switch (v.getId()) {
            case R.id.rellyt_look_up_address:
                // If no editor action has fired yet, the keyboard isn't hidden here. The lookup
                // path still hides it in executeLookUpAddressTask.
                if (null != mFocusedTextView) {
                    inputMethodManager.hideSoftInputFromWindow(mFocusedTextView.getWindowToken(), 0);
                }
                validateAndProcessPostalCode();
                break;

            case R.id.text_enter_manually:
                // Reveals the empty form without touching its fields.
                changeAddressLayout.setVisibility(View.VISIBLE);
                rellytBtnSave.setVisibility(View.VISIBLE);

                break;

            case R.id.btn_changeaddress_postalcode_question:
                showBubbleDialog(v, getString(R.string.bubbletxt_middle_postcode),
                        R.drawable.speachbubble_middle);
                break;
            
            case R.id.btn_changeaddress_address1_question:
                // Picks the bubble text from the field's current content, with the same messages
                // validateAddress1 uses.
                if ((mAddressLine1.getText().toString().contains("<")) ||
                    (mAddressLine1.getText().toString().contains(">")))
                    showBubbleDialog(v, getString(R.string.bubbletxt_specialchar), R.drawable.speachbubble);
                else
                    showBubbleDialog(v, getString(R.string.bubbletxt_address), R.drawable.speachbubble);
                
                break;
            
            case R.id.btn_changeaddress_address2_question:
                // This field's only error is the angle-bracket rule, so its bubble always shows
                // that message.
                showBubbleDialog(v, getString(R.string.bubbletxt_specialchar), R.drawable.speachbubble);
                break;
            
            case R.id.btn_changeaddress_city_question:
                if ((mCity.getText().toString().contains("<")) ||
                    (mCity.getText().toString().contains(">")))
                    showBubbleDialog(v, getString(R.string.bubbletxt_specialchar), R.drawable.speachbubble);
                else
                    showBubbleDialog(v, getString(R.string.bubbletxt_city), R.drawable.speachbubble);
                break;
            
            // Save hides the keyboard first, then validates, and only sends a request if every
            // field passes.
            case R.id.rellyt_btn_save:
                if (null != mFocusedTextView) {
                    inputMethodManager.hideSoftInputFromWindow(mFocusedTextView.getWindowToken(), 0);
                }
                
                validateAndProcessTextFields();
                break;
            
            default:
                break;
        }
    }
    private void executeGetAndUpdateUserTask(boolean isUpdate) {
        if (NetworkManager.isNetworkAvailable(this)) {
            showProgressDialog();
            ServerCommunicator communicator = new ServerCommunicator(this, this);
            try {
                // With false it sends a GET tagged 100011. With true it sends a PUT of jsonObject
                // tagged 100012. Both parse the reply into UserDetailsData and answer through
                // onSuccess or onFailure on this activity.
                if(!isUpdate) {
                    //Get the user's details
                    communicator.makeGetRequest(
                            ConstantsOld.getBaseUrl(this) + ConstantsOld.URL_USER_DETAILS,
                            this, Utils.getStandardHeaders(this, true), 100011,
                            UserDetailsData.class);
                } else {

                    communicator.makePutRequest(
                            ConstantsOld.getBaseUrl(this) + ConstantsOld.URL_USER_DETAILS,
                            this, jsonObject, Utils.getStandardHeaders(this, true), 100012,
                            UserDetailsData.class);
                }
            } catch (Exception e) {
                // An exception while sending is only printed, so no reply callback will follow.
                e.printStackTrace();
            }

        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.no_network_found);
            alertDialog.setMessage(R.string.cant_get_today_deals);
            alertDialog.setNegativeButton(R.string.try_again,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Try again repeats the same mode, because isUpdate is captured by
                            // this listener. Cancel only closes the dialog.
                            executeGetAndUpdateUserTask(isUpdate);
                        }
                    });
            alertDialog.setPositiveButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            AlertDialog dialogOK = alertDialog.create();
            dialogOK.show();
        }
    }
    @Override
    public void onSuccess(Object data, Object objName, int tag) {
        prevCustomerAuthToken = Utils
                .getCustomerAuthToken(this);
        // The GET reply closes the progress dialog and caches the details both in userDetailsData,
        // which save reads, and in the shared UserDetailsController.
        if(tag == 100011) {
            hideProgressDailog();
            userDetailsData = (UserDetailsData)data;

            UserDetailsController.getInstance(this).setUserDetailsData(userDetailsData);
            return;
        } else if (tag == 100012) {
            // The PUT reply replaces the checkout's user details if a checkout object exists, then
            // goes on to proceedFurther.
            Checkout checkoutObj = CheckoutController.getInstance(this).getCheckoutObj();
            if(checkoutObj != null) {
                checkoutObj.setUserDetailsData((UserDetailsData) data);
            }
            proceedFurther();
        }
    }

    @Override
    public void onFailure(VolleyError error, int tag) {
        try {
            hideProgressDailog();
            // On an auth failure the user is logged out, the tag is kept for the retry in
            // onActivityResult, and login opens with request code 401.
            if (error instanceof AuthFailureError) {
                Constants.wowcherActivityInstance.executeLogoutTask(true);
                mTag = tag;

                Intent intent = new Intent(this, ExistingUserLoginActivity.class);
                intent.putExtra(Constants.API_AUTH_ERROR_401,true);
                startActivityForResult(intent, 401);
            }
            else if(tag == 100012) {
                // A failed PUT enables save again and shows a toast. A failed GET leaves the
                // screen through onBackPressed.
                rellytBtnSave.setEnabled(true);
                Toast.makeText(this, "Error while updating user detail.", Toast.LENGTH_SHORT)
                        .show();
            }
            else if(tag == 100011) {
                onBackPressed();
            }
        } catch (Exception e) {}
    }
}
