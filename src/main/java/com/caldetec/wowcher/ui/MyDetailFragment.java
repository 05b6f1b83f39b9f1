/*
 * A user-details screen that loads the signed-in account's name, address and email from the server
 * into editable fields and saves edits back with a PUT. On the postcode path, a postcode is
 * matched locally, sent to a lookup service that returns candidate addresses, and the chosen
 * candidate's moniker is resolved into address fields. Every network result comes back through
 * onSuccess or onFailure and is routed by a numeric request ID: 100011 fetch, 100012 update,
 * 100013 postcode lookup, 100014 address display. An auth failure logs out, opens the login screen
 * for a result, and on return retries the request remembered in mTag. The stored auth token is
 * snapshotted and compared in onResume and onActivityResult to spot a sign-out or account switch
 * that happened elsewhere.
 */
package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.AgentAvailableListener;
import com.caldetec.wowcher.controllers.PasswordResetOnBackListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.UserAccountStatusController;
import com.caldetec.wowcher.controllers.UserAccountStatusListener;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.model.lookupaddress.AddressRef;
import com.caldetec.wowcher.model.lookupaddress.AddressRefs;
import com.caldetec.wowcher.model.lookupaddress.DisplayLookUpAddressResponse;
import com.caldetec.wowcher.model.lookupaddress.LookUpAddressResponse;
import com.caldetec.wowcher.model.useraccountstatus.Data;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.tooltip.Tooltip;
import com.caldetec.wowcher.util.ChatLauncher;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomLayout;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDetailFragment extends Fragment implements
        View.OnClickListener,
        ResponseListener,
        AgentAvailableListener,
        UserAccountStatusListener,
        PasswordResetOnBackListener {

    /**
     * The last details fetched or saved from the server; isDataChanged compares the fields against
     * it, and the VIP tooltip reads from it. It starts as the cached copy from
     * UserDetailsController, read in setUpActionBar.
     */
    UserDetailsData userDetailsData;
    /**
     * Request body for the update PUT. It is rebuilt in onClick just before
     * executeGetAndUpdateUserTask(true) runs, and reused when the update is retried after a
     * re-login.
     */
    private JSONObject jsonObject;
    private ScrollView scrollView;
    private CustomProgressDialog customProgressDialog;
    private CustomLayout layoutFName, layoutLName, layoutEmail;
    private CustomLayout layoutPostCode, layoutAddress1, layoutAddress2;
    private CustomLayout layoutCity;
    private Tooltip.Builder builder;
    private RelativeLayout layoutTab;
    private RelativeLayout layoutLookUp;
    private ProgressBar mLookUpAddressBtnPrgBar;
    private RelativeLayout layoutChangePassword;
    private TextView txtSave;
    private FloatingActionButton btnChat;
    private ChatLauncher chatLauncher;
    private TextView txtDeleteAccount;


    /**
     * Set once the address list dialog or a lookup alert has been shown. enableLookUpAddressButton
     * only re-enables the lookup button while this is true, and nothing in this class sets it back
     * to false.
     */
    private boolean isAlertDialogShown;

    /**
     * Request ID that failed with an auth error; onActivityResult reads it after the login screen
     * returns to decide whether to refetch (100011) or resend the update (100012).
     */
    private int mTag;
    private TextView txtPostcode;
    private LinearLayout lnPostcode;
    private LinearLayout lnLookupAddress;
    /**
     * Moniker of the address currently picked in the selection dialog; it is preset to the first
     * entry and sent to the display lookup when Ok is pressed.
     */
    private String monikerValue;
    /**
     * True when the saved email differs, ignoring case, from the loaded one; proceedFurther passes
     * it to the activity after a successful update.
     */
    private boolean isEmailChanged;
    /**
     * Snapshot of the customer auth token, refreshed on create, on every click and on every
     * success. A later mismatch with the stored token means the session changed while this screen
     * was not active. It is set to null after a password change so the next comparison is skipped.
     */
    private String prevCustomerAuthToken;
    private WindowManager mWindowManager;

    /**
     * Inflates the layout, installs the custom action bar, snapshots the auth token, logs a view
     * event to Firebase Analytics, wires up the views and starts the details fetch (request
     * 100011). setUpActionBar runs before initViews, so the VIP icon state comes from the cached
     * user details and not from the fetch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_detail, container, false);
        setUpActionBar(inflater);
        prevCustomerAuthToken = Utils.getCustomerAuthToken(getContext());
        Bundle params = new Bundle();
        params.putString("user_id", Utils.getCustomerAuthToken(getActivity()));
        params.putString("user_email", Utils.getUserName(getActivity()));
        FirebaseAnalytics.getInstance(getActivity()).logEvent("view_mydetails", params);
        chatLauncher = new ChatLauncher(getActivity(), this);
        initViews(view);
        executeGetAndUpdateUserTask(false);
        UnbxdTrackingManager.getInstance(getActivity()).trackPageViewsEvent(
                "My Details" + " | " + getActivity().getResources().getString(R.string.app_name),
                "Miscellaneous");

        return view;
    }

    /**
     * Hides the activity's category timer and review UI while this screen shows, then asks the
     * chat launcher whether an agent is available. The answer arrives through agentAvailable or
     * agentUnavailable.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            ((WowcherActivity) getActivity()).hideCategoryTimerLayoutOnly();
            ((WowcherActivity) getActivity()).hideShowReview(true);
        }

        // The launcher is normally created in onCreateView; it is rebuilt here only if that
        // reference is null.
        if (chatLauncher != null) {
            chatLauncher.checkAgentAvailable();
        } else {
            chatLauncher = new ChatLauncher(getActivity(), this);
            chatLauncher.checkAgentAvailable();
        }

        // The token changed since the last snapshot. An empty token means the user was signed out,
        // so the screen is left. A different non-empty token means another account, so the
        // snapshot is updated and the details are fetched again.
        if (prevCustomerAuthToken != null && !prevCustomerAuthToken.equalsIgnoreCase(Utils.getCustomerAuthToken(getContext()))) {
            if (Utils.getCustomerAuthToken(getContext()).isEmpty()) {
                getActivity().onBackPressed();
            } else {
                prevCustomerAuthToken = Utils.getCustomerAuthToken(getContext());
                hideProgressDailog();
                executeGetAndUpdateUserTask(false);
            }
        }
    }

    /**
     * Binds the fields and buttons, hides the activity-level tab bar and sets the two
     * region-dependent parts: password change visibility by sign-in type, and postcode versus
     * eircode layout.
     */
    private void initViews(View view) {

        // layout_tab belongs to the hosting activity's view tree, not to this fragment's layout,
        // so it is looked up through getActivity().
        layoutTab = (RelativeLayout) getActivity().findViewById(R.id.layout_tab);
        layoutTab.setVisibility(View.GONE);
        scrollView = (ScrollView) view.findViewById(R.id.scrollViewMyDetails);
        mLookUpAddressBtnPrgBar = (ProgressBar) view.findViewById(R.id.progress_lookup_address);
        layoutLookUp = (RelativeLayout) view.findViewById(R.id.rellyt_look_up_address);
        layoutChangePassword = (RelativeLayout) view.findViewById(R.id.rellyt_change_password);
        txtSave = (TextView) view.findViewById(R.id.text_save_details);
        txtDeleteAccount = (TextView) view.findViewById(R.id.text_delete_account);
        layoutFName = (CustomLayout) view.findViewById(R.id.lyt_fname);
        layoutLName = (CustomLayout) view.findViewById(R.id.lyt_lname);
        layoutPostCode = (CustomLayout) view.findViewById(R.id.lyt_postcode);
        layoutAddress1 = (CustomLayout) view.findViewById(R.id.lyt_address1);
        layoutAddress2 = (CustomLayout) view.findViewById(R.id.lyt_address2);
        layoutCity = (CustomLayout) view.findViewById(R.id.lyt_city);
        layoutEmail = (CustomLayout) view.findViewById(R.id.lyt_email);
        layoutLookUp.setOnClickListener(this);
        layoutChangePassword.setOnClickListener(this);
        txtSave.setOnClickListener(this);
        txtDeleteAccount.setOnClickListener(this);

        btnChat = (FloatingActionButton) view.findViewById(R.id.btn_chat);
        txtPostcode = (TextView) view.findViewById(R.id.txt_postcode_lbl);
        lnPostcode = (LinearLayout) view.findViewById(R.id.ln_postcode);
        lnLookupAddress = (LinearLayout) view.findViewById(R.id.lnrlyt_lookup_address);

        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatLauncher.launchChat();
            }
        });

        if (Utils.isFbLoggedIn(getActivity()) || Utils.isGoogleLoggedIn(getActivity())) {
            layoutChangePassword.setVisibility(View.GONE);
        } else {
            // Password change only applies to accounts not signed in via Facebook or Google
            layoutChangePassword.setVisibility(View.VISIBLE);
        }
        // For the IE location the label switches to the eircode hint, the address lookup row is
        // hidden and the postcode row is given layout weight 1.0 so it fills the space the lookup
        // row used.
        if (Utils.isLocationIE(requireContext())) {
            txtPostcode.setText(getResources().getString(R.string.hint_eircode));
            lnLookupAddress.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            lnPostcode.setLayoutParams(params);
        } else {
            txtPostcode.setText(getResources().getString(R.string.post_code));
        }

    }


    /**
     * Builds a custom action bar view with the My Details title and a VIP icon. The icon is shown
     * only for a logged-in user whose cached VIP status equals, ignoring case, the active or renew
     * string resource. Tapping the icon opens the VIP tooltip.
     */
    public void setUpActionBar(LayoutInflater inflater) {
        setHasOptionsMenu(true);

        RelativeLayout layout = new RelativeLayout(getActivity());
        View view = inflater.inflate(R.layout.mywowchers_action_bar_layout, layout);
        ((TextView) view.findViewById(R.id.title)).setText(getString(R.string.my_details));
        ImageView vipTooltipImg = view.findViewById(R.id.vip_tooltip_img);
        userDetailsData = UserDetailsController.getInstance(getActivity()).getUserDetailsData();
        if (Utils.isUserloggedIn(getActivity()) && userDetailsData != null &&
                !TextUtils.isEmpty(userDetailsData.getUserVipStatus())
                && (userDetailsData.getUserVipStatus().equalsIgnoreCase(getString(R.string.vip_user_active)) ||
                userDetailsData.getUserVipStatus().equalsIgnoreCase(getString(R.string.vip_user_renew)))) {
            vipTooltipImg.setVisibility(View.VISIBLE);
            // Each of these two styling flags applies its change only when the constant equals 1:
            // a white tint for one, a different logo drawable for the other.
            if (1 == Constants.FIVE_PM) {
                vipTooltipImg.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white_color));
            }

            if (1 == Constants.TTD) {
                vipTooltipImg.setImageResource(R.drawable.ttd_white_logo);
            }

        } else {
            vipTooltipImg.setVisibility(View.GONE);
        }
        // The listener reads userDetailsData at tap time, so a fetch that finishes after setup
        // changes the tooltip contents. The validity date is reformatted from yyyy-MM-dd to
        // dd/MM/yy.
        vipTooltipImg.setOnClickListener((view1) ->
        {
            if (userDetailsData != null) {
                setUpToolTipForVIP(view1, "" +
                                getResources().getColor(R.color.ColorPrimary),
                        getString(R.string.vip_tooltip_heading),
                        userDetailsData.getVipNumber(),
                        Utils.convertGivenDateFormat(userDetailsData.getVipValidity(), "yyyy-MM-dd", "dd/MM/yy"));
            }

        });

        // Swaps the default title for the custom view and keeps the up arrow shown; the activity
        // is assumed to be a WowcherActivity that has a support action bar.
        ActionBar ab = ((WowcherActivity) getActivity()).getSupportActionBar();
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(false);
        ab.setCustomView(view);
        ab.setDisplayShowCustomEnabled(true);
    }


    /**
     * One handler for four views, matched by reference: change password, address lookup, save and
     * delete account.
     */
    @Override
    public void onClick(View view) {
        // The token is snapshotted on every click so onActivityResult can tell whether the session
        // changed while a child screen was open.
        prevCustomerAuthToken = Utils.getCustomerAuthToken(getContext());
        if (view == layoutChangePassword) {
            // Request code 100 is matched in onActivityResult to read the password_changed extra.
            startActivityForResult(new Intent(getActivity(), ChangePasswordActivity.class), 100);
        } else if (view == layoutLookUp) {
            // The lookup needs a non-empty postcode field; the stricter pattern check happens in
            // executeLookUpAddressTask.
            if (!layoutPostCode.isValid()) {
                layoutPostCode.setDrawable(R.drawable.speachbubble_middle);
                layoutPostCode.validate(getActivity().getResources().getString(R.string.bubbletxt_postcode));
            } else {
                executeLookUpAddressTask();
            }
        } else if (view == txtSave) {
            if (!layoutFName.isValid()) {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                layoutFName.validate(getActivity().getResources().getString(R.string.bubbletxt_fname));
            } else if (!layoutLName.isValid()) {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                layoutLName.validate(getActivity().getResources().getString(R.string.bubbletxt_surname));
            } else if (!Utils.isLocationIE(requireContext()) && !layoutPostCode.isValid()) {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                layoutPostCode.setDrawable(R.drawable.speachbubble_middle);
                layoutPostCode.validate(getActivity().getResources().getString(R.string.bubbletxt_postcode));
            } else if (!layoutAddress1.isValid()) {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                layoutAddress1.validate(getActivity().getResources().getString(R.string.bubbletxt_address));
            } else if (!layoutCity.isValid()) {
                layoutCity.validate(getActivity().getResources().getString(R.string.bubbletxt_city));
            } else if (!layoutEmail.isValid()) {
                layoutEmail.validate(getActivity().getResources().getString(R.string.bubbletxt_enteremail));
            } else if (!Utils.isValidEmail(layoutEmail.getText())) {
                layoutEmail.validate(getActivity().getResources().getString(R.string.bubbletxt_correctemail));
            } else if (isDataChanged()) {
                // A null baseline counts as a changed email. Otherwise the comparison ignores
                // case, so a case-only edit is not treated as a change.
                if (userDetailsData == null || !layoutEmail.getText().equalsIgnoreCase(userDetailsData.getEmail())) {
                    isEmailChanged = true;
                } else {
                    isEmailChanged = false;
                }
                jsonObject = new JSONObject();
                JSONObject userJsonObject = new JSONObject();

                try {
                    userJsonObject.put("firstName", layoutFName.getText());
                    userJsonObject.put("lastName", layoutLName.getText());
                    userJsonObject.put("postcode", layoutPostCode.getText());
                    userJsonObject.put("addressLine1", layoutAddress1.getText());
                    // addressLine2 is left out of the body when the field is empty, not sent as an
                    // empty string.
                    if (!(layoutAddress2.getText().isEmpty())) {
                        userJsonObject.put("addressLine2", layoutAddress2.getText());
                    }
                    userJsonObject.put("town", layoutCity.getText());
                    userJsonObject.put("email", layoutEmail.getText());
                    jsonObject.put("user", userJsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sends the body as a PUT with request ID 100012; onSuccess then caches the result
                // and leaves the screen.
                executeGetAndUpdateUserTask(true);
            } else {
                // Nothing differs from the loaded details, so no request is made and the screen
                // just closes.
                getActivity().onBackPressed();
            }
        } else if (view == txtDeleteAccount) {
            StringBuilder deleteUrl = new StringBuilder("https://")
                    .append(getString(Utils.isLocationIE(getActivity()) ? R.string.applink_host_url_ie : R.string.applink_host_url))
                    .append("/myaccount/delete")
                    .append("?email=").append(Uri.encode(Utils.getUserName(getActivity())));
            Utils.openUrl(deleteUrl.toString(), getActivity());
            OmnitureTrackingManager.getInstance().trackSecondCheckout(getActivity(),
                    "android-delete-account-click", "my details: delete account");
        }
    }

    /**
     * Handles results from the change-password screen (100) and the login screen (401). If the
     * auth token changed since the last click or success, only the progress dialog is hidden and
     * no other branch runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (prevCustomerAuthToken != null && !prevCustomerAuthToken.equalsIgnoreCase(Utils.getCustomerAuthToken(getContext()))) {
            hideProgressDailog();
        } else {
            if (requestCode == 100) {
                // A missing intent counts as no password change. The activity is told the result
                // either way.
                boolean isPasswordChanged = data != null && data.getBooleanExtra("password_changed", false);
                ((WowcherActivity) getActivity()).isPasswordOrEmailChanged(isPasswordChanged);
                // After a password change the session is logged out and the snapshot is cleared,
                // so the next token comparison cannot match. The login screen is opened for result
                // 401 and this screen is popped.
                if (isPasswordChanged) {
                    prevCustomerAuthToken = null;
                    Constants.wowcherActivityInstance.executeLogoutTask(true);
                    Intent intent = new Intent(getActivity(), ExistingUserLoginActivity.class);
                    intent.putExtra("isFromMyDetails", true);
                    startActivityForResult(intent, 401);
                    getActivity().onBackPressed();
                }
            } else if ((requestCode == 401) ||
                    (resultCode == 401)) {
                // mTag holds the request that hit the auth error in onFailure. A fetch is retried
                // only if the user is logged in again; otherwise the screen closes. An update is
                // resent with the same jsonObject, or an error toast is shown.
                if (mTag == 100011) {
                    if (Utils.isUserloggedIn(getActivity())) {
                        executeGetAndUpdateUserTask(false);
                    } else {
                        hideProgressDailog();
                        getActivity().onBackPressed();
                    }
                } else if (mTag == 100012) {
                    if (Utils.isUserloggedIn(getActivity())) {
                        executeGetAndUpdateUserTask(true);
                    } else {
                        hideProgressDailog();
                        Toast.makeText(getActivity(), "Error while updating user detail.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Runs the details request when online: a GET with ID 100011 when isUpdate is false, or a PUT
     * of jsonObject with ID 100012 when it is true. Both parse into UserDetailsData and answer
     * through onSuccess or onFailure. jsonObject must already be built before an update is sent.
     */
    private void executeGetAndUpdateUserTask(boolean isUpdate) {
        if (NetworkManager.isNetworkAvailable(getActivity())) {
            // The dialog stays up until onSuccess, onFailure or onActivityResult hides it.
            showProgressDialog();
            ServerCommunicator serverCommunicator = new ServerCommunicator(getActivity(), this);

            try {
                if (!isUpdate) {
                    serverCommunicator.makeGetRequest(ConstantsOld.getBaseUrl(getActivity()) + ConstantsOld.URL_USER_DETAILS, getActivity(),
                            Utils.getStandardHeaders(getActivity(), true), 100011, UserDetailsData.class);
                } else {
                    serverCommunicator.makePutRequest(ConstantsOld.getBaseUrl(getActivity()) + ConstantsOld.URL_USER_DETAILS, getActivity(),
                            jsonObject, Utils.getStandardHeaders(getActivity(), true), 100012, UserDetailsData.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline: the negative Try Again button calls this method again in the same mode; the
            // positive Cancel button only dismisses the dialog.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle(R.string.no_network_found);
            alertDialog.setMessage(R.string.cant_get_today_deals);
            alertDialog.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    executeGetAndUpdateUserTask(isUpdate);
                }
            });

            alertDialog.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    return;
                }
            });
            alertDialog.create().show();
        }
    }

    /**
     * Checks the postcode field against a postcode pattern and, on a match, starts the lookup
     * request (ID 100013) with the button disabled and its inline spinner shown. With no match, or
     * when offline, an alert is shown instead and no request is made.
     */
    private void executeLookUpAddressTask() {
        Utils.hideSoftKeyboard(getActivity());
        if (NetworkManager.isNetworkAvailable(getActivity())) {
            String postcode = null;

            // The pattern is anchored with ^ and $ and allows one optional space at the start and
            // one before the final digit-and-two-letters part, upper or lower case. So it matches
            // the whole field text or nothing.
            Pattern pattern = Pattern.compile("^ ?(([BEGLMNSWbeglmnsw][0-9][0-9]?)|(([A-PR-UWYZa-pr-uwyz][A-HK-Ya-hk-y][0-9][0-9]?)|(([ENWenw][0-9][A-HJKSTUWa-hjkstuw])|([ENWenw][A-HK-Ya-hk-y][0-9][ABEHMNPRVWXYabehmnprvwxy])))) ?[0-9][ABD-HJLNP-UW-Zabd-hjlnp-uw-z]{2}$");
            Matcher matcher = pattern.matcher(layoutPostCode.getText());
            // Because of the anchors, find succeeds at most once. postcode ends up as the whole
            // text or stays null, and only that null test gates the request.
            while (matcher.find()) {
                postcode = matcher.group();
            }

            if (postcode != null) {
                showProgress(mLookUpAddressBtnPrgBar);
                // The button stays disabled until onFinishLookUpAddressTask or onFailure
                // re-enables it, which stops a second lookup running at the same time.
                layoutLookUp.setEnabled(false);
                layoutLookUp.setClickable(false);

                // The URL uses the raw field text, not the matched group, with the API key
                // constant appended.
                String url = ConstantsOld.getBaseUrl(getActivity()) + ConstantsOld.URL_LOOK_UP_ADDRESS + Uri.encode(layoutPostCode.getText(), "UTF-8") + Constants.ADDRESS_LOOK_UP_API_KEY;
                HashMap<String, String> headerParamsMap = new HashMap<>();
                // The lookup service is asked for XML, which makeGetXMLRequest parses into
                // LookUpAddressResponse.
                headerParamsMap.put("Accept", "text/xml; charset=utf-8");
                headerParamsMap.put("Accept-Language", "en-us");

                ServerCommunicator serverCommnicator = new ServerCommunicator(getActivity(), this);
                serverCommnicator.makeGetXMLRequest(url, getActivity(),
                        100013,
                        LookUpAddressResponse.class, headerParamsMap);
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle(R.string.changeaddress_page_lookupalerttitle);
                alertDialog.setMessage(R.string.changeaddress_page_lookupalertmessage);
                alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                alertDialog.create().show();
            }
        } else {
            // When offline the postcode field is cleared before the no-network alert is shown.
            layoutPostCode.setText("");
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle(R.string.no_network_found);
            alertDialog.setMessage(R.string.cant_login);
            alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    return;
                }
            });
            alertDialog.create().show();
        }
    }

    /**
     * Resolves a moniker chosen in the address dialog into a full address (request 100014). The
     * progress dialog is shown before the network check and is hidden on the offline path here, or
     * in onSuccess or onFailure otherwise.
     */
    public void executeDisplayLookUpAddressTask(String moniker) {
        Utils.hideSoftKeyboard(getActivity());
        showProgressDialog();
        if (NetworkManager.isNetworkAvailable(getActivity())) {
            HashMap<String, String> headerParamsMap = new HashMap<>();
            headerParamsMap.put("Accept", "text/xml; charset=utf-8");
            headerParamsMap.put("Accept-Language", "en-us");
            String url = ConstantsOld.getBaseUrl(getActivity()) + ConstantsOld.URL_DISPLAY_LOOK_UP_ADDRESS + Uri.encode(moniker, "UTF-8") + Constants.ADDRESS_LOOK_UP_API_KEY;
            ServerCommunicator serverCommnicator = new ServerCommunicator(getActivity(), this);
            serverCommnicator.makeGetXMLRequest(url, getActivity(), 100014,
                    DisplayLookUpAddressResponse.class, headerParamsMap);
        } else {
            hideProgressDailog();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle(R.string.no_network_found);
            alertDialog.setMessage(R.string.cant_login);
            alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    return;
                }
            });
            alertDialog.create().show();
        }
    }

    private boolean isDataChanged() {
        return userDetailsData == null ||
                !layoutFName.getText().equalsIgnoreCase(userDetailsData.getFirstName()) ||
                !layoutLName.getText().equalsIgnoreCase(userDetailsData.getLastName()) ||
                !layoutPostCode.getText().equalsIgnoreCase(userDetailsData.getPostcode()) ||
                !layoutAddress1.getText().equalsIgnoreCase(userDetailsData.getAddressLine1()) ||
                !layoutAddress2.getText().equalsIgnoreCase(userDetailsData.getAddressLine2()) ||
                !layoutCity.getText().equalsIgnoreCase(userDetailsData.getTown()) ||
                !layoutEmail.getText().equalsIgnoreCase(userDetailsData.getEmail());
    }

    /**
     * Every success refreshes the token snapshot and hides the progress dialog, then routes the
     * response by request ID.
     */
    @Override
    public void onSuccess(Object response, Object extra, int REQUEST_ID) {
        prevCustomerAuthToken = Utils.getCustomerAuthToken(getContext());
        hideProgressDailog();
        if (REQUEST_ID == 100011) {
            // Request 100011 fills the fields from the fetched details; a null response leaves the
            // old baseline replaced by null.
            userDetailsData = (UserDetailsData) response;
            if (userDetailsData != null) {
                setTextToView(userDetailsData);
            }
        } else if (REQUEST_ID == 100012) {
            userDetailsData = (UserDetailsData) response;
            if (userDetailsData != null) {
                // Request 100012 caches the saved details and stores "first last" in preferences,
                // with a null part replaced by an empty string. proceedFurther runs even when the
                // response is null.
                UserDetailsController.getInstance(getContext()).setUserDetailsData(userDetailsData);
                String first_name = userDetailsData.getFirstName() != null ? userDetailsData.getFirstName() : "";
                String last_name = userDetailsData.getLastName() != null ? userDetailsData.getLastName() : "";
                Prefs.setPreferences(getContext(), "userFullName", first_name + " " + last_name);
            }
            proceedFurther();
        } else if (REQUEST_ID == 100013) {
            onFinishLookUpAddressTask((LookUpAddressResponse) response);
        } else if (REQUEST_ID == 100014) {
            onFinishDisplayLookUpAddressTask((DisplayLookUpAddressResponse) response);
        }
    }

    /**
     * An auth failure on any request logs out, remembers the request ID in mTag and opens the
     * login screen for result 401; onActivityResult then retries. Other failures are handled per
     * ID, and an ID with no branch, such as 100014, only hides the progress dialog.
     */
    @Override
    public void onFailure(VolleyError error, int REQUEST_ID) {
        try {
            hideProgressDailog();
            if (error instanceof AuthFailureError) {
                Constants.wowcherActivityInstance.executeLogoutTask(true);
                mTag = REQUEST_ID;
                Intent intent = new Intent(getActivity(), ExistingUserLoginActivity.class);
                intent.putExtra(Constants.API_AUTH_ERROR_401, true);
                startActivityForResult(intent, 401);
            } else if (REQUEST_ID == 100012) {
                Toast.makeText(getActivity(), "Error while updating user detail.", Toast.LENGTH_SHORT).show();
            } else if (REQUEST_ID == 100011) {
                // A failed initial fetch closes the screen, since there is nothing to edit.
                getActivity().onBackPressed();
            } else if (REQUEST_ID == 100013) {
                // A failed lookup restores the lookup button directly, without the
                // isAlertDialogShown check in enableLookUpAddressButton.
                hideProgress(mLookUpAddressBtnPrgBar);
                layoutLookUp.setEnabled(true);
                layoutLookUp.setClickable(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The response code must be a numeric string, since it is parsed with Integer.parseInt. For
     * 9001 the message text is shown as it is.
     */
    private void onFinishLookUpAddressTask(LookUpAddressResponse response) {
        if (response != null) {
            hideProgress(mLookUpAddressBtnPrgBar);
            // Code 0 opens the address dialog. The listed error codes each show their alert and
            // re-enable the button. Any other code does nothing, which leaves the button disabled
            // with its spinner already hidden.
            switch (Integer.parseInt(response.getCode())) {
                // Success
                case 0:
                    setLookUpAddressDropDown(response.getData().getAddressRefs());
                    enableLookUpAddressButton();
                    break;
                case 9009:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9009);
                    enableLookUpAddressButton();
                    break;
                case 9008:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9008);
                    enableLookUpAddressButton();
                    break;
                case 9001:
                    showAlertDialog(response.getMessage());
                    enableLookUpAddressButton();
                    break;
                case 9000:
                    showAlertDialog(R.string.changeaddress_page_lookupalertmessage);
                    enableLookUpAddressButton();
                    break;
                case 7000:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg7000);
                    enableLookUpAddressButton();
                    break;
                default:
                    break;
            }
        }
    }

    private void onFinishDisplayLookUpAddressTask(DisplayLookUpAddressResponse response) {
        if (response != null) {
            switch (Integer.parseInt(response.getCode())) {
                case 0:
                    layoutAddress1.setText(response.getData().getAddress().getAddressLine1());
                    layoutAddress2.setText(response.getData().getAddress().getAddressLine2());
                    layoutPostCode.setText(response.getData().getAddress().getPostcode());
                    layoutCity.setText(response.getData().getAddress().getTown());
                    break;
                case 9009:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9009);
                    break;
                case 9008:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9008);
                    break;
                case 9001:
                    showAlertDialog(response.getMessage());
                    break;
                case 9000:
                    showAlertDialog(R.string.changeaddress_page_lookupalertmessage);
                    break;
                case 7000:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg7000);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the lookup results as a single-choice list with the first row preselected and Ok
     * resolving the selected address. Address text is the map key, so results with the same text
     * collapse into one row holding the later moniker. LinkedHashMap keeps the server's order.
     */
    public void setLookUpAddressDropDown(AddressRefs allAddress) {
        final LinkedHashMap<String, String> addressRefsMap = new LinkedHashMap<String, String>();
        for (int i = 0; i < allAddress.getAddressRef().size(); i++) {
            AddressRef address = allAddress.getAddressRef().get(i);
            addressRefsMap.put(address.getAddress(), address.getMoniker());
        }
        // The array is sized to the key count, so toArray fills and returns that same array;
        // listOfaddress and listOfaddressArray are one object.
        String[] listOfaddressArray = new String[addressRefsMap.keySet().size()];
        String[] listOfaddress = addressRefsMap.keySet().toArray(listOfaddressArray);
        // Matches the preselected row 0, so pressing Ok without choosing sends the first address's
        // moniker.
        monikerValue = addressRefsMap.get(listOfaddressArray[0]);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogRadio);
        alertDialog.setTitle("Select your address");
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                executeDisplayLookUpAddressTask(monikerValue);
            }
        });
        // Each tap replaces monikerValue, and only the last choice before Ok is sent.
        alertDialog.setSingleChoiceItems(listOfaddress, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                monikerValue = addressRefsMap.get(listOfaddressArray[which]);
            }
        });
        alertDialog.show();
        // Setting this here is what lets the enableLookUpAddressButton call that follows in the
        // success case re-enable the button.
        isAlertDialogShown = true;
    }

    /**
     * Re-enables the lookup button only after some dialog from this screen has been shown at least
     * once.
     */
    private void enableLookUpAddressButton() {
        if (isAlertDialogShown) {
            layoutLookUp.setEnabled(true);
            layoutLookUp.setClickable(true);
        }
    }

    private void showAlertDialog(int stringRes) {
        showAlertDialog(getString(stringRes));
    }

    /**
     * Every lookup error alert uses the same title and an Ok button that only dismisses. Showing
     * one also sets isAlertDialogShown.
     */
    private void showAlertDialog(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(R.string.changeaddress_page_lookupalerttitle);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });
        alertDialog.create().show();
        isAlertDialogShown = true;
    }

    /**
     * Caches the fetched details, copies them into the seven fields and puts the cursor at the end
     * of the first name. In the password-less setup it also shows a progress dialog and registers
     * for the account status, which reaches onReceivedUserStatus or onDataFailed; both hide the
     * dialog.
     */
    private void setTextToView(UserDetailsData userDetailsData) {
        UserDetailsController.getInstance(getActivity()).setUserDetailsData(userDetailsData);
        layoutFName.setText(userDetailsData.getFirstName());
        layoutLName.setText(userDetailsData.getLastName());
        layoutPostCode.setText(userDetailsData.getPostcode());
        layoutAddress1.setText(userDetailsData.getAddressLine1());
        layoutAddress2.setText(userDetailsData.getAddressLine2());
        layoutCity.setText(userDetailsData.getTown());
        layoutEmail.setText(userDetailsData.getEmail());
        layoutFName.setSelection(layoutFName.getText().length());
        if (Utils.configIsPasswordLess) {
            showProgressDialog();
            UserAccountStatusController.getInstance(getActivity()).setUserAccountStatusListener(this);
        }
    }

    private void showProgressDialog() {
        // Each call stores a new dialog in the same field, and hideProgressDailog dismisses only
        // the one most recently stored.
        customProgressDialog = CustomProgressDialog.show(getActivity(), "Loading...", false);
    }

    /**
     * Safe to call when no dialog exists or it is already dismissed, which is why the handlers
     * call it without checking.
     */
    private void hideProgressDailog() {
        if (customProgressDialog != null && customProgressDialog.isShowing())
            customProgressDialog.dismiss();
    }

    private void showProgress(View progressBar) {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Null-checked, because onFailure can run before the view field is bound.
     */
    public void hideProgress(View progressBar) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    /**
     * Runs after a successful update: a confirmation toast, an update event, and Firebase user
     * properties taken from the field text, not the server response. It then tells the activity
     * whether the email changed and leaves the screen.
     */
    private void proceedFurther() {
        Toast.makeText(getActivity(), "Your details have been updated.", Toast.LENGTH_SHORT).show();
        Bundle params = new Bundle();
        params.putString("user_id", Utils.getCustomerAuthToken(getActivity()));
        params.putString("user_email", Utils.getUserName(getActivity()));
        FirebaseAnalytics.getInstance(getActivity()).logEvent("mydetails_update", params);
        FirebaseAnalytics.getInstance(getActivity()).setUserProperty("billing_city", layoutCity.getText());
        FirebaseAnalytics.getInstance(getActivity()).setUserProperty("first_name", layoutFName.getText());
        FirebaseAnalytics.getInstance(getActivity()).setUserProperty("last_name", layoutLName.getText());
        FirebaseAnalytics.getInstance(getActivity()).setUserProperty("email_address", layoutEmail.getText());
        ((WowcherActivity) getActivity()).isPasswordOrEmailChanged(isEmailChanged);
        getActivity().onBackPressed();
    }

    /**
     * Called by ChatLauncher after checkAgentAvailable; the chat button is shown only while an
     * agent is available.
     */
    @Override
    public void agentAvailable() {
        btnChat.setVisibility(View.VISIBLE);
    }

    @Override
    public void agentUnavailable() {
        btnChat.setVisibility(View.GONE);
    }

    /**
     * Builds an HTML tooltip under the VIP icon with a colored heading, the VIP number when there
     * is one, and the membership expiry. The color argument is inserted as given into the inline
     * CSS.
     */
    private void setUpToolTipForVIP(View view, String color, String vipTooltipHeadingColoredText,
                                    String vipNumber, String membershipExpiry) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        String vipTooltipTextString = "";
        // With a null VIP number the number line and its spacing are left out and only the expiry
        // is shown.
        if (vipNumber == null) {
            vipTooltipTextString = "<html><body><p style=\" text-align:center; color:" + color + "\"><b>" + vipTooltipHeadingColoredText + "</b></p>\n" +
                    "<p style=\" color:#000000 \"><b>Membership Expiry : " + membershipExpiry + "</b></p></body></html>";
        } else {
            vipTooltipTextString =
                    "<html><body><p style=\" text-align:center; color:" + color + "\"><b>" + vipTooltipHeadingColoredText + "</b></p>\n" +
                            "<p style=\" color:#000000 \"><b>VIP Number : " + vipNumber + "</b><br><br>\n" +
                            "\n" +
                            "<b>Membership Expiry : " + membershipExpiry + "</b></p></body></html>";
        }

        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        // The tooltip width is 1.8 times the screen width in pixels, cast down to an int; for
        // example, 1080 px gives 1944.
        float mWidth = metrics.widthPixels;
        float width = 1.80f;
        float wowcherPrice = width * mWidth;
        int val = (int) wowcherPrice;
        builder = new Tooltip.Builder(view, R.style.TooltipForVIP)
                .setCancelable(true)
                .setDismissOnClick(true)
                .setCornerRadius(10f)
                .setStrokeColor(getResources().getColor(R.color.color_9a9a9a))
                .setStrokeWidth(3)
                .setGravity(Gravity.BOTTOM)
                .setArrowWidth(60f)
                .setArrowHeight(60f)
                .setArrow(getResources().getDrawable(R.drawable.tooltip_up_arrow_black))
                .setFocusable(true)
                .setWidth(val)
                .setText(vipTooltipTextString)
                .setTextGravity(Gravity.LEFT);
        builder.show();
    }

    /**
     * Reached after setTextToView registers this screen in the password-less setup. When the
     * account is not flagged by isHp, a saved reset token with a stored purchase count of 0 or 1
     * opens the password-less form; otherwise it opens the unrecognised dialog. Both are
     * non-cancelable and report back through onPasswordResetOnBackPressed.
     */
    @Override
    public void onReceivedUserStatus(Data data) {
        hideProgressDailog();
        if (data != null && !data.isHp() && Utils.configIsPasswordLess) {
            String prefToken = Prefs.getPref("passwordResetToken", getActivity());
            // The count defaults to 0 when the preference is absent, which falls in the form
            // branch if a token exists.
            int count = Prefs.getPreferences(getActivity(), "password_reset_purchase_count", 0);

            if (count <= 1 && !TextUtils.isEmpty(prefToken)) {
                CustomDialogPasswordLessForm passwordLessForm = new CustomDialogPasswordLessForm(getActivity(), this);
                passwordLessForm.setCancelable(false);
                passwordLessForm.show();
            } else {
                CustomDialogPasswordLessUnrecognised passwordLessUnrecognised = new CustomDialogPasswordLessUnrecognised(getActivity(), this);
                passwordLessUnrecognised.setCancelable(false);
                passwordLessUnrecognised.show();
            }
        }
    }

    @Override
    public void onDataFailed() {
        hideProgressDailog();
    }

    /**
     * Closes this screen only when a reset token was passed and the fragment is still attached to
     * its activity.
     */
    @Override
    public void onPasswordResetOnBackPressed(boolean isResetTokenPassed) {
        if (isResetTokenPassed && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
