/*
 * Collects the delivery address for a voucher redemption and either moves the flow on or submits
 * the redemption itself. Fields are prefilled from a saved address preference or the user's stored
 * details, and a postcode lookup runs two async tasks in turn. The first returns a list of
 * addresses for a picker, and the chosen moniker drives the second, which fills the fields;
 * results come back through the public onFinish methods. On continue, if the host activity shows a
 * postage step, the address is saved and the flow moves to checkout or back. Otherwise a
 * RedemptionRequest is built and sent through the activity-scoped ValidateVouchersViewModel, whose
 * LiveData this fragment observes for the outcome.
 */
package com.caldetec.wowcher.ui.redemptionflow.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.caldetec.wowcher.async.DisplayLookUpAddressTask;
import com.caldetec.wowcher.async.LookUpAddressTask;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.model.lookupaddress.AddressRef;
import com.caldetec.wowcher.model.lookupaddress.AddressRefs;
import com.caldetec.wowcher.model.lookupaddress.DisplayLookUpAddressResponse;
import com.caldetec.wowcher.model.lookupaddress.LookUpAddressResponse;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.ui.KittenDialog;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.FragmentAddressBinding;
import com.caldetec.wowcher.ui.redemptionflow.model.RedemptionRequest;
import com.caldetec.wowcher.ui.redemptionflow.model.UserInfoRequest;
import com.caldetec.wowcher.ui.redemptionflow.model.ValidVoucherCodesItem;
import com.caldetec.wowcher.ui.redemptionflow.model.VouchersRequest;
import com.caldetec.wowcher.ui.redemptionflow.viewmodel.ValidateVouchersViewModel;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Must be hosted by RedemptionFlowActivity: several methods cast mContext or getActivity() to it,
 * so any other host throws ClassCastException.
 */
public class AddressFragment extends Fragment implements TextView.OnEditorActionListener {

    /**
     * Starts empty; onCreate replaces it with the "username" argument, which Bundle.getString
     * returns as null when the key is absent.
     */
    String username = "";
    private Context mContext;
    private FragmentAddressBinding binding;
    /**
     * When true and the postage step is visible, continue flags the view model's changeAddress and
     * pops back instead of opening checkout.
     */
    private boolean isChangeAddress = false;
    private UserDetailsData userDetailsData;
    /**
     * Set by onEditorAction and used only as the window-token source for hiding the keyboard; null
     * means no keyboard hide is attempted.
     */
    private TextView mFocusedTextView = null;
    private InputMethodManager imm;
    /**
     * Holds the last lookup response that returned code 0; error codes leave the previous value in
     * place.
     */
    private LookUpAddressResponse lookUpAddressResponse = null;
    /**
     * Set true by either dialog path and never reset here, so after the first dialog
     * enableLookUpAddressButton always re-enables the lookup control.
     */
    private boolean isAlertDialogShown = false;
    /**
     * The moniker of the currently highlighted address in the picker; it is what the picker's OK
     * button sends to the detail lookup.
     */
    private String monikerValue;
    private String addressValue;
    /**
     * Read from "userDetailsDataRedemptionPrefs" in initViews; acknowledgePaymentReceipt calls its
     * getters without a null check, so it must be non-null before that runs.
     */
    private UserDetailsData userDetailsSavedSession;
    /**Payment error.*/
    private static final int PAYMENT_ERROR_GENERAL = 0;
    /**
     * getErrorMsg has no case for this value, so it falls through to the general payment message
     * like PAYMENT_ERROR_GENERAL.
     */
    private static final int PAYMENT_ERROR_NO_MESSSAGE = 1;
    private static final int PAYMENT_ERROR_AUTHENTICATION = 2;
    private static final int PAYMENT_ERROR_ISSUER_AUTHENTICATION = 3;
    private ValidateVouchersViewModel validateVouchersViewModel;
    /**
     * Starts as an empty list so acknowledgePaymentReceipt can call isEmpty before the observer
     * has delivered anything.
     */
    private List<ValidVoucherCodesItem> selectedVouchers = new ArrayList<>();
    /**
     * Created in initViews; showKittenProgress dereferences it without a check, while
     * hideKittenProgress tolerates null.
     */
    private KittenDialog mKittenDialog = null;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; inputs
     * travel through arguments instead.
     */
    public AddressFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their defaults: empty username and isChangeAddress
        // false.
        if (getArguments() != null) {
            username = getArguments().getString("username");
            isChangeAddress = getArguments().getBoolean("isChangeAddress");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_address, container, false);
        binding.setLifecycleOwner(this);
        // Scoped to the activity rather than the fragment, so the selected vouchers, merchant name
        // and changeAddress flag are shared with the other redemption fragments.
        validateVouchersViewModel = new ViewModelProvider(getActivity()).get(ValidateVouchersViewModel.class);
        // mContext is first set here; onViewCreated and everything after it depend on this
        // assignment.
        mContext = getActivity();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RedemptionFlowActivity) mContext).setCurrentSelectedStageUI(this);
        initViews();
        // Without a postage step this screen is the last one, so the button reads "complete order"
        // and only then are the voucher and redemption observers attached.
        if (!((RedemptionFlowActivity)getActivity()).isPostageVisible) {
            binding.btnContinue.setText(getString(R.string.complete_order));
            observeVoucherListResponse();
            observeRedeemResponse();
        } else {
            binding.btnContinue.setText(getString(R.string.continue_text));
        }
        OmnitureTrackingManager.getInstance().trackRedemption(getActivity(), "redemption: address", null, "", "", null);
        FirebaseAnalytics.getInstance(getActivity()).logEvent("Visit_address_page_redemption",null);
    }

    private void observeRedeemResponse() {
        // Observed with the view's lifecycle owner, so updates stop when the view is destroyed;
        // any response that is null, has a null message or a message other than "SUCCESS"
        // (case-insensitive) hides the progress dialog and shows the general payment error.
        validateVouchersViewModel.redemptionResponseMutableLiveData.observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.getMessage() != null && response.getMessage().equalsIgnoreCase("SUCCESS")) {
                hideKittenProgress();
                Log.e("MyResponse", new Gson().toJson(response));
                ((RedemptionFlowActivity) getActivity()).replaceFragment(new RedeemSuccessFragment(), true);
            } else {
                hideKittenProgress();
                purchaseFailAlert(PAYMENT_ERROR_GENERAL);
            }
        });
    }

    public void observeVoucherListResponse() {
        // A null emission is ignored and the previous list kept, so selectedVouchers is never
        // null.
        validateVouchersViewModel.selectedVouchers.observe(getViewLifecycleOwner(), selectedVouchers -> {
            if (selectedVouchers != null) {
                AddressFragment.this.selectedVouchers = selectedVouchers;
            }
        });
    }

    private void purchaseFailAlert(int payErrorGeneral) {
        // Plain dialog with a single "Ok" button that only dismisses; no retry is offered.
        AlertDialog.Builder err = new AlertDialog.Builder(getActivity());
            err.setMessage(getErrorMsg(payErrorGeneral));
        err.setPositiveButton("Ok", null);
        err.show();
    }

    /**
     * Maps a payment error code to a string resource: 2 and 3 get their own messages, and 0, 1 or
     * any other value get the general message.
     */
    private String getErrorMsg(final int errCode) {
        String errMsg;
        switch (errCode) {
            case PAYMENT_ERROR_AUTHENTICATION:
                errMsg = mContext.getString(R.string.payment_processing_error_authentication);
                break;
            case PAYMENT_ERROR_ISSUER_AUTHENTICATION:
                errMsg = mContext.getString(R.string.payment_processing_error_issuer_authentication);
                break;
            case PAYMENT_ERROR_GENERAL:
            default:
                errMsg = mContext.getString(R.string.payment_processing_error);
                break;
        }
        return errMsg;
    }

    /**
     * Order matters: the progress dialog, stored user details and saved session are read before
     * listeners are attached, and loadSavedData and setupTerms run last, once every watcher is in
     * place.
     */
    private void initViews() {
        mKittenDialog = new KittenDialog(mContext);
        userDetailsData = UserDetailsController.getInstance(mContext).getUserDetailsData();
        Gson gson = new Gson();
        userDetailsSavedSession = gson.fromJson(Prefs.getPreferences(mContext, "userDetailsDataRedemptionPrefs", ""), UserDetailsData.class);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndProcessRedeem();
            }
        });
        binding.rellytLookUpAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the last field that fired an editor action as the token source; with none
                // recorded the keyboard is left as is.
                if (mFocusedTextView != null) {
                    imm.hideSoftInputFromWindow(mFocusedTextView.getWindowToken(), 0);
                }
                validateAndProcessPostalCode();
            }
        });

        binding.etPostcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the DONE action starts a lookup; returning false leaves the event
                // unconsumed so the default IME handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mFocusedTextView != null) {
                        imm.hideSoftInputFromWindow(mFocusedTextView.getWindowToken(), 0);
                    }
                    validateAndProcessPostalCode();
                }
                return false;
            }
        });

        // The county field's DONE action only hides the keyboard and triggers no lookup or
        // validation.
        binding.etCounty.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mFocusedTextView != null) {
                        imm.hideSoftInputFromWindow(mFocusedTextView.getWindowToken(), 0);
                    }
                }

                return false;
            }
        });

        // Each of the three watchers clears its field's error label as soon as the field holds
        // non-blank text; labels become visible again only through validation.
        binding.etPostcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(binding.etPostcode.getText().toString().trim()) && binding.txtErrPostcode.getVisibility() == View.VISIBLE) {
                    binding.txtErrPostcode.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etAddressLine1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(binding.etAddressLine1.getText().toString().trim()) && binding.txtErrAddressLine1.getVisibility() == View.VISIBLE) {
                    binding.txtErrAddressLine1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(binding.etCity.getText().toString().trim()) && binding.txtErrCity.getVisibility() == View.VISIBLE) {
                    binding.txtErrCity.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        loadSavedData();
        setupTerms();
    }

    private void setupTerms() {
        String merchantName = validateVouchersViewModel.getMerchantName();

        // The terms string takes five arguments: the app name followed by the merchant name four
        // times.
        binding.txtRedemptionTerms.setText(getString(R.string.redemption_terms, getString(R.string.app_name), merchantName, merchantName, merchantName, merchantName));

        binding.txtRedemptionDeliveryTerms.setText(getString(R.string.redemption_delivery_terms, merchantName));

        binding.txtRedemptionCheckboxAgreement.setText(getString(R.string.redemption_address_checkbox_agreement, merchantName));
    }

    /**
     * Precedence is the saved address JSON first, then the stored user details; a parse failure
     * falls back to the user details, and nothing is prefilled when userDetailsData is null.
     */
    private void loadSavedData() {
        if (userDetailsData != null) {
            if (!TextUtils.isEmpty(Prefs.getPreferences(mContext, "userDetailsAddressRedemptionPrefs", ""))) {
                try {
                    Gson gson = new Gson();
                    setPrefilledEditText(gson.fromJson(Prefs.getPreferences(mContext, "userDetailsAddressRedemptionPrefs", ""), UserDetailsData.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    setPrefilledEditText(userDetailsData);
                }
            } else {
                setPrefilledEditText(userDetailsData);
            }
        }
    }

    private void setPrefilledEditText(final UserDetailsData finalUserDetailsData) {
        // Text is applied 200 ms later on the main looper, so it overwrites whatever the fields
        // hold at that moment, including anything typed within the delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.etPostcode.setText(finalUserDetailsData.getPostcode());
                binding.etAddressLine1.setText(finalUserDetailsData.getAddressLine1());
                binding.etAddressLine2.setText(finalUserDetailsData.getAddressLine2());
                binding.etCity.setText(finalUserDetailsData.getTown());
                binding.etCounty.setText(finalUserDetailsData.getCounty());
                binding.cbContactAgreement.setChecked(finalUserDetailsData.isMarketingOptIn());
            }
        }, 200);
    }

    /**
     * A blank or whitespace-only postcode shows the error label and skips the network call; any
     * other text goes to executeLookUpAddressTask for format checking.
     */
    private void validateAndProcessPostalCode() {
        if (TextUtils.isEmpty(binding.etPostcode.getText().toString().trim())) {
            setErrorMessage(binding.txtErrPostcode, getString(R.string.bubbletxt_postcode));
        } else {
            binding.txtErrPostcode.setVisibility(View.GONE);
            executeLookUpAddressTask();
        }
    }

    private void validateAndProcessRedeem() {
        binding.txtErrPostcode.setVisibility(View.GONE);
        binding.txtErrAddressLine1.setVisibility(View.GONE);
        binding.txtErrAddressLine2.setVisibility(View.GONE);
        binding.txtErrCity.setVisibility(View.GONE);
        binding.txtErrCounty.setVisibility(View.GONE);

        if (TextUtils.isEmpty(binding.etPostcode.getText().toString().trim())) {
            setErrorMessage(binding.txtErrPostcode, getString(R.string.bubbletxt_postcode));
        } else if (binding.etAddressLine1.getText().toString().trim().isEmpty()) {
            setErrorMessage(binding.txtErrAddressLine1, getResources().getString(R.string.bubbletxt_address));
        } else if (binding.etCity.getText().toString().trim().isEmpty()) {
            setErrorMessage(binding.txtErrCity, getResources().getString(R.string.bubbletxt_city));
        } else {
            // Saved before branching so both the checkout path and the submit path persist the
            // entered address.
            saveSessionData();
            // Move to the Redemption and payment screen to get redeem
            if(((RedemptionFlowActivity)getActivity()).isPostageVisible) {
                OmnitureTrackingManager.getInstance().trackRedemption(getActivity(), "Click_continue_address_redemption", null, "", "", null);
                FirebaseAnalytics.getInstance(getActivity()).logEvent("Click_continue_address_redemption",null);
                if (isChangeAddress) {
                    // Setting the flag before popping back lets the screen underneath observe the
                    // change as it returns.
                    validateVouchersViewModel.changeAddress.setValue(true);
                    ((RedemptionFlowActivity) mContext).onBackPressed();
                } else {
                    ((RedemptionFlowActivity) getActivity()).replaceFragment(new RedemptionCheckoutFragment(), true);
                }
            }else{
                OmnitureTrackingManager.getInstance()
                        .trackRedemption(getActivity(), "Click_complete_order_redemption", null, "", "", null);
                FirebaseAnalytics.getInstance(getActivity()).logEvent("Click_complete_order_redemption",null);

                // The progress dialog stays up until the redemption observer reports success or
                // failure.
                showKittenProgress(getString(R.string.almost_there));
                acknowledgePaymentReceipt();
            }

        }
    }

    /**
     * Stores the field text untrimmed, along with the opt-in state; the other UserDetailsData
     * fields are left at their defaults in the saved JSON.
     */
    private void saveSessionData() {
        UserDetailsData userDetailsData = new UserDetailsData();
        userDetailsData.setPostcode(binding.etPostcode.getText().toString());
        userDetailsData.setAddressLine1(binding.etAddressLine1.getText().toString());
        userDetailsData.setAddressLine2(binding.etAddressLine2.getText().toString());
        userDetailsData.setTown(binding.etCity.getText().toString());
        userDetailsData.setCounty(binding.etCounty.getText().toString());
        userDetailsData.setMarketingOptIn(binding.cbContactAgreement.isChecked());

        Gson gson = new Gson();
        Prefs.setPreferences(mContext, "userDetailsAddressRedemptionPrefs", gson.toJson(userDetailsData));
    }

    /**
     * Scrolls to the top first so the error label is on screen when it appears.
     */
    private void setErrorMessage(final TextView t, final String message) {
        binding.scrollView.fullScroll(View.FOCUS_UP);
        t.setVisibility(View.VISIBLE);
        t.setText(message);
    }

    /**
     * Execute Look up address task
     */
    private void executeLookUpAddressTask() {
        // Remains null unless the trimmed postcode matches the pattern, which is what selects the
        // invalid-format branch below.
        String postCode = null;
        Utils.hideSoftKeyboard(getActivity());
        if (NetworkManager.isNetworkAvailable(mContext)) {
            // The pattern is anchored with ^ and $ and letters are accepted in either case, so
            // find() matches at most once and only when the whole trimmed text fits.
            String postcodePattern = "^ ?(([BEGLMNSWbeglmnsw][0-9][0-9]?)|(([A-PR-UWYZa-pr-uwyz][A-HK-Ya-hk-y][0-9][0-9]?)|(([ENWenw][0-9][A-HJKSTUWa-hjkstuw])|([ENWenw][A-HK-Ya-hk-y][0-9][ABEHMNPRVWXYabehmnprvwxy])))) ?[0-9][ABD-HJLNP-UW-Zabd-hjlnp-uw-z]{2}$";
            Pattern pattern = Pattern.compile(postcodePattern);
            Matcher matcher = pattern.matcher(binding.etPostcode.getText().toString().trim());
            while (matcher.find()) {
                postCode = matcher.group();
            }

            // The match only gates the call; the request carries the base URL plus lookup path,
            // the encoded field text and the lookup API key, and the lookup control stays disabled
            // until a response re-enables it.
            if (postCode != null) {
                showProgress(binding.prgbarLookupAddress);
                binding.rellytLookUpAddress.setEnabled(false);
                binding.rellytLookUpAddress.setClickable(false);
                LookUpAddressTask lookUpAddressTask = new LookUpAddressTask();
                lookUpAddressTask.setUiBridge(getActivity());
                lookUpAddressTask.execute(ConstantsOld.getBaseUrl(mContext) + ConstantsOld.URL_LOOK_UP_ADDRESS, Uri.encode(binding.etPostcode.getText().toString(), "UTF-8"), Constants.ADDRESS_LOOK_UP_API_KEY);

            } else {
                // Rejects text that does not fit the pattern with an alert and no request; hiding
                // the spinner here is harmless since it was never shown on this path.
                hideProgress(binding.prgbarLookupAddress);
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                builder.setTitle(R.string.changeaddress_page_lookupalerttitle);
                builder.setMessage(R.string.changeaddress_page_lookupalertmessage);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                androidx.appcompat.app.AlertDialog alert = builder.create();
                // Showing Alert Message
                alert.show();
            }
        } else {
            // With no network the postcode field is cleared before the alert, so the user must
            // retype it.
            binding.etPostcode.setText("");
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
            builder.setTitle(R.string.no_network_found);
            builder.setMessage(R.string.cant_login);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            androidx.appcompat.app.AlertDialog alert = builder.create();
            // Showing Alert Message
            alert.show();
        }
    }

    /**
     * Get the result from Look up address task
     */

    public void onFinishLookUpAddresssTask(final LookUpAddressResponse lookUpAddressResponse, Activity activity) {
        // A null response does nothing, so the spinner and the disabled lookup control stay as
        // executeLookUpAddressTask left them.
        if (lookUpAddressResponse != null) {
            hideProgress(binding.prgbarLookupAddress);
            // parseInt throws NumberFormatException when the code is null or not numeric, which
            // would escape this callback.
            int errorCode = Integer.parseInt(lookUpAddressResponse.getCode());

            // Only the listed codes hide nothing further and re-enable the lookup control; any
            // other code leaves it disabled.
            switch (errorCode) {
                case 9008:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9008);
                    enableLookUpAddressButton();
                    break;
                case 9009:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9009);
                    enableLookUpAddressButton();
                    break;
                case 9001:
                    // For this code the message text from the response is shown as it is.
                    showAlertDialog(lookUpAddressResponse.getMessage());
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
                case 0:

                    // Stores the response, then opens the picker; because the picker sets
                    // isAlertDialogShown, the following enable call re-enables the control.
                    this.lookUpAddressResponse = lookUpAddressResponse;
                    setLookUpAddressDropDown(lookUpAddressResponse.getData().getAddressRefs());
                    enableLookUpAddressButton();
                    break;

            }
        }

    }

    /**
     * Every caller runs this after a dialog has set isAlertDialogShown, so in practice the flag
     * check passes.
     */
    private void enableLookUpAddressButton() {
        // Enable look up button once an alert or the address list has been shown
        if (isAlertDialogShown) {
            binding.rellytLookUpAddress.setEnabled(true);
            binding.rellytLookUpAddress.setClickable(true);
        }
    }

    /**
     * Show Alert
     *
     * @param message
     */
    private void showAlertDialog(int message) {
        // Resolves the resource id through mContext, so it needs the context set in onCreateView.
        showAlertDialog(mContext.getString(message));
    }

    private void showAlertDialog(String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
        builder.setTitle(R.string.changeaddress_page_lookupalerttitle);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
        // Marking the flag after showing is what lets the lookup control be re-enabled by the
        // caller.
        isAlertDialogShown = true;
    }


    /**
     * Show single select drop down for Moniker
     *
     * @param addressRefs
     */

    public void setLookUpAddressDropDown(final AddressRefs addressRefs) {

        // Two maps are built in list order: address to moniker for the labels, moniker to address
        // for the reverse lookup. Duplicate keys collapse in each map, so the two arrays can
        // differ in length and alignment.
        final LinkedHashMap<String, String> addressRefsMap = new LinkedHashMap<>();
        for (int i = 0; i < addressRefs.getAddressRef().size(); i++) {
            AddressRef addressRef = addressRefs.getAddressRef().get(i);
            addressRefsMap.put(addressRef.getAddress(), addressRef.getMoniker());
        }

        final LinkedHashMap<String, String> addressValueMap = new LinkedHashMap<>();
        for (int i = 0; i < addressRefs.getAddressRef().size(); i++) {
            AddressRef addressRef = addressRefs.getAddressRef().get(i);
            addressValueMap.put(addressRef.getMoniker(), addressRef.getAddress());
        }


        // Each array is sized from its own map's key count, then filled in insertion order by
        // toArray.
        final String[] listOfaddressArray = new String[addressRefsMap.keySet().size()];
        final String[] listOfaddressValue = new String[addressValueMap.keySet().size()];

        addressRefsMap.keySet().toArray(listOfaddressArray);
        addressValueMap.keySet().toArray(listOfaddressValue);

        // Preselects the first entry to match checkedItem 0 below; an empty address list makes
        // index 0 throw ArrayIndexOutOfBoundsException. For refs [(A, m1), (B, m2)] this gives
        // moniker m1 and address A; picking row 1 later gives m2 and B.
        monikerValue = addressRefsMap.get(listOfaddressArray[0]);
        addressValue = addressValueMap.get(listOfaddressValue[0]);


        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext, R.style.AlertDialogRadio);
        builder.setTitle("Select your address");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends whatever moniker is highlighted when OK is pressed; closing the dialog any
                // other way starts no detail lookup.
                executeDisplayLookUpAddressTask(monikerValue);
            }
        });
        // The labels are the address keys in list order, with row 0 checked to match the
        // preselected values.
        builder.setSingleChoiceItems(addressRefsMap.keySet().toArray(listOfaddressArray), 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                monikerValue = addressRefsMap.get(listOfaddressArray[which]);
                addressValue = addressValueMap.get(listOfaddressValue[which]);
            }
        });
        builder.show();
        isAlertDialogShown = true;
    }


    /**
     * Execute Display Look up address task
     */
    public void executeDisplayLookUpAddressTask(String moniker) {
        // Unlike the list lookup, this shows no spinner and leaves the lookup control's state
        // unchanged.
        Utils.hideSoftKeyboard(getActivity());
        if (NetworkManager.isNetworkAvailable(mContext)) {
            DisplayLookUpAddressTask displayLookUpAddressTask = new DisplayLookUpAddressTask();
            displayLookUpAddressTask.setUiBridge(getActivity());
            displayLookUpAddressTask.execute(ConstantsOld.getBaseUrl(mContext) + ConstantsOld.URL_DISPLAY_LOOK_UP_ADDRESS, Uri.encode(moniker, "UTF-8"), Constants.ADDRESS_LOOK_UP_API_KEY);

        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
            builder.setTitle(R.string.no_network_found);
            builder.setMessage(R.string.cant_login);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            androidx.appcompat.app.AlertDialog alert = builder.create();
            // Showing Alert Message
            alert.show();
        }
    }

    /**
     * Get Result from Display Look up address task
     *
     * @param displayLookUpAddressResponse
     */
    public void onFinishDisplayLookUpAddresssTask(final DisplayLookUpAddressResponse displayLookUpAddressResponse) {
        // Uses the same error codes as the list lookup, but no path here touches the lookup
        // control; a null response is ignored.
        if (displayLookUpAddressResponse != null) {
            int errorCode = Integer.parseInt(displayLookUpAddressResponse.getCode());

            switch (errorCode) {
                case 9008:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9008);
                    break;
                case 9009:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg9009);
                    break;
                case 9001:
                    showAlertDialog(displayLookUpAddressResponse.getMessage());
                    break;
                case 9000:
                    showAlertDialog(R.string.changeaddress_page_lookupalertmessage);
                    break;
                case 7000:
                    showAlertDialog(R.string.changeaddress_page_lookupalerterrormsg7000);
                    break;
                case 0:
                    binding.etAddressLine1.setText(displayLookUpAddressResponse.getData().getAddress().getAddressLine1());
                    binding.etAddressLine2.setText(displayLookUpAddressResponse.getData().getAddress().getAddressLine2());
                    binding.etPostcode.setText(displayLookUpAddressResponse.getData().getAddress().getPostcode());
                    binding.etCity.setText(displayLookUpAddressResponse.getData().getAddress().getTown());

                    break;

            }


        }

    }

    /**
     * Show progress bar
     *
     * @param prgbarLookupAddress
     */
    private void showProgress(View prgbarLookupAddress) {
        // Made visible only before the list lookup; hideProgress undoes it.
        prgbarLookupAddress.setVisibility(View.VISIBLE);
    }

    /**
     * Hides progress bar
     *
     * @param prgbarLookupAddress
     */
    public void hideProgress(View prgbarLookupAddress) {
        // Null-safe so it can be called with a binding field that is not yet set.
        if (prgbarLookupAddress != null) {
            prgbarLookupAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only records the view that fired the action and never consumes the event.
        mFocusedTextView = v;
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Persists the current fields on every view teardown, including back navigation, so the
        // next visit prefills what was typed.
        saveSessionData();
    }

    protected void showKittenProgress(String message) {
        // Needs initViews to have created the dialog; the text is set before the dialog is shown.
        mKittenDialog.changeProgressTextAs(message);
        mKittenDialog.show();
    }

    public void hideKittenProgress() {
        if (mKittenDialog != null) {
            mKittenDialog.dismiss();
        }
    }

    /**
     * Contact details (name, email, phone) come from the saved session, while the address comes
     * from the fields untrimmed. The cash amount is zero and payment method and nonce are empty,
     * and the product order id is read from the host activity's deal.
     */
    private void acknowledgePaymentReceipt() {
        RedemptionRequest redemptionRequest = new RedemptionRequest();
        redemptionRequest.setNotificationEmail(userDetailsSavedSession.getEmail());
        redemptionRequest.setAppRedemption(true);
        redemptionRequest.setCashAmount(Utils.roundFloat(0.0F));
        redemptionRequest.setExpressBuy(false);
        redemptionRequest.setProductOrderId(((RedemptionFlowActivity) mContext).mDeal.getProductOrderId());
        redemptionRequest.setSendEmail(true);
        redemptionRequest.setPurchaseSource("mobile_redemption");
        redemptionRequest.setExpressPurchaseSource("");
        redemptionRequest.setPaymentMethod("");
        redemptionRequest.setNonce("");

        //fill user info
        UserInfoRequest userInfoRequest = new UserInfoRequest();
        userInfoRequest.setTitle(userDetailsSavedSession.getTitle());
        userInfoRequest.setFirstName(userDetailsSavedSession.getFirstName());
        userInfoRequest.setLastName(userDetailsSavedSession.getLastName());
        userInfoRequest.setTelephone(userDetailsSavedSession.getPhone());
        userInfoRequest.setEmail(userDetailsSavedSession.getEmail());
        userInfoRequest.setAddressLine1(binding.etAddressLine1.getText().toString());
        userInfoRequest.setAddressLine2(binding.etAddressLine2.getText().toString());
        userInfoRequest.setCity(binding.etCity.getText().toString());
        userInfoRequest.setCounty(binding.etCounty.getText().toString());
        userInfoRequest.setPostCode(binding.etPostcode.getText().toString());
        userInfoRequest.setMarketingOptIn(binding.cbContactAgreement.isChecked());

        redemptionRequest.setUserInfo(userInfoRequest);

        List<VouchersRequest> vouchersRequestList = new ArrayList<>();
        //set selected vouchers
        if (!selectedVouchers.isEmpty()) {
            // Each selected voucher becomes one VouchersRequest, with its deal and product ids
            // converted to strings; an empty selection sends an empty list rather than null.
            selectedVouchers.forEach(validVoucherCodesItem -> {
                VouchersRequest vouchersRequest = new VouchersRequest();
                vouchersRequest.setDealId(String.valueOf(validVoucherCodesItem.getProduct().getDealId()));
                vouchersRequest.setDealVoucherProductId(String.valueOf(validVoucherCodesItem.getProduct().getProductId()));
                vouchersRequest.setVoucherCode(validVoucherCodesItem.getVoucherCode());
                vouchersRequestList.add(vouchersRequest);
            });
        }

        redemptionRequest.setVouchers(vouchersRequestList);

        // The outcome arrives through redemptionResponseMutableLiveData, which is observed only in
        // the no-postage mode, the only mode that calls this method.
        validateVouchersViewModel.redemption(redemptionRequest, getActivity());
    }

}
