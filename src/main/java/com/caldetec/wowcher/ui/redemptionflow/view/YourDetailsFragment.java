/*
 * Collects the buyer's title, name, phone and email during voucher redemption, checks them when
 * Continue is tapped, and then moves on to the address or checkout step. The view model is taken
 * from the activity scope, so the selected vouchers and merchant name are shared with the other
 * redemption steps. On view creation the fragment registers itself with the hosting
 * RedemptionFlowActivity, builds the title spinner, prefills the fields and starts showing the
 * selected vouchers. Entered details are written as Gson JSON to the
 * "userDetailsDataRedemptionPrefs" preference on a successful Continue and again in onDestroyView,
 * so returning to this step can refill the form.
 */
package com.caldetec.wowcher.ui.redemptionflow.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.adapter.YourDetailVoucherListAdapter;
import com.caldetec.wowcher.ui.databinding.FragmentYourDetailsBinding;
import com.caldetec.wowcher.ui.redemptionflow.model.ValidVoucherCodesItem;
import com.caldetec.wowcher.ui.redemptionflow.viewmodel.ValidateVouchersViewModel;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YourDetailsFragment extends Fragment implements TextView.OnEditorActionListener {

    /**
     * Set in onCreateView and used for every view access afterwards; it is not cleared in
     * onDestroyView, so saveSessionData can still read the fields there.
     */
    private FragmentYourDetailsBinding binding;
    /**
     * Activity-scoped, so it holds the same instance the other redemption fragments use for
     * selected vouchers and the merchant name.
     */
    private ValidateVouchersViewModel validateVouchersViewModel;
    /**
     * The hosting activity, set in onCreateView; later cast to RedemptionFlowActivity, so this
     * fragment only works inside that activity.
     */
    private Context mContext;
    /**
     * Filled from the "username" argument in onCreate; stays "" when the fragment has no arguments
     * bundle.
     */
    String username = "";
    private InputMethodManager imm;
    /**
     * Set only by this fragment's onEditorAction; the Done handler on the confirm-email field
     * hides the keyboard only while this is non-null.
     */
    private TextView mFocusedTextView = null;
    private Typeface openSansRegularTypeface;
    /**
     * Account details from UserDetailsController; loadSavedData prefills nothing at all when this
     * is null.
     */
    private UserDetailsData userDetailsData;
    private Bundle selectedVoucherBundle;

    private List<ValidVoucherCodesItem> selectedVouchers = new ArrayList<>();

    public YourDetailsFragment() {
        // Required empty public constructor.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was created without a bundle, so the default ""
        // is kept.
        if (getArguments() != null) {
            username = getArguments().getString("username");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_your_details, container, false);
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        // Using the activity as the owner returns the view model already filled by earlier steps
        // rather than a fresh one.
        validateVouchersViewModel = new ViewModelProvider(getActivity()).get(ValidateVouchersViewModel.class);
        mContext = getActivity();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The activity is told this is the current step before any views are set up; a host that
        // is not RedemptionFlowActivity throws ClassCastException here.
        super.onViewCreated(view, savedInstanceState);
        ((RedemptionFlowActivity) mContext).setCurrentSelectedStageUI(this);
        openSansRegularTypeface = Utils.getRegularTypeface(getContext());
        // initViews builds the spinner and prefills the form, so saved data is in place before the
        // screen-visit tracking below fires.
        initViews();
        observeVoucherListResponse();
        OmnitureTrackingManager.getInstance()
                .trackRedemption(getActivity(), "redemption: name", null, "", "", null);
        FirebaseAnalytics.getInstance(getActivity()).logEvent("Visit_name_page_redemption", null);
    }

    /**
     * Observes with the view lifecycle owner, so the observer is removed when the view is
     * destroyed and re-added if the view is recreated.
     */
    public void observeVoucherListResponse() {
        validateVouchersViewModel.selectedVouchers.observe(getViewLifecycleOwner(), voucherData -> {
            // A null list and an empty list are handled the same way: the voucher list is hidden.
            if (voucherData != null) {
                if (!voucherData.isEmpty()) {
                    binding.recyclerviewRedemptionCodes.setVisibility(View.VISIBLE);
                    // A new adapter and layout manager are built on every non-empty emission
                    // rather than updating an existing adapter.
                    YourDetailVoucherListAdapter voucherListAdapter = new YourDetailVoucherListAdapter(requireContext(), voucherData);
                    binding.recyclerviewRedemptionCodes.setLayoutManager(new LinearLayoutManager(mContext));
                    binding.recyclerviewRedemptionCodes.setAdapter(voucherListAdapter);
                } else {
                    binding.recyclerviewRedemptionCodes.setVisibility(View.GONE);
                }
            } else {
                binding.recyclerviewRedemptionCodes.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Wires the Continue button and the field listeners, then builds the spinner, prefills fields
     * and sets the terms text. The spinner adapter must exist before loadSavedData so the saved
     * title position can be selected among its five entries.
     */
    private void initViews() {
        userDetailsData = UserDetailsController.getInstance(mContext).getUserDetailsData();

        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndProcessDetails();
            }
        });
        // Returning false leaves the Done action unconsumed, so the framework's default handling
        // still runs after the keyboard is hidden.
        binding.etConfirmEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (null != mFocusedTextView) {
                        imm.hideSoftInputFromWindow(
                                mFocusedTextView.getWindowToken(), 0);
                    }
                }
                return false;
            }
        });

        // Remove the  error message when the user enters the valid input...
        binding.etFirstname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input does not clear the error. Emptying the field again does
                // not re-show it either; errors are only shown by validateAndProcessDetails. The
                // other watchers follow the same pattern.
                if (!TextUtils.isEmpty(binding.etFirstname.getText().toString().trim())) {
                    if (binding.txtErrFname.getVisibility() == View.VISIBLE) {
                        binding.txtErrFname.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etLastname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(binding.etLastname.getText().toString().trim())) {
                    if (binding.txtErrLname.getVisibility() == View.VISIBLE) {
                        binding.txtErrLname.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(binding.etEmail.getText().toString().trim())) {
                    if (binding.txtErrEmail.getVisibility() == View.VISIBLE) {
                        binding.txtErrEmail.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etConfirmEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(binding.etConfirmEmail.getText().toString().trim())) {
                    if (binding.txtErrConfirmEmail.getVisibility() == View.VISIBLE) {
                        binding.txtErrConfirmEmail.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the other watchers, this also hides the default phone info text, and both
                // are hidden only when the phone error was visible.
                if (!TextUtils.isEmpty(binding.etPhone.getText().toString().trim())) {
                    if (binding.txtErrPhone.getVisibility() == View.VISIBLE) {
                        binding.txtDefaultInfoPhone.setVisibility(View.GONE);
                        binding.txtErrPhone.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        showTitleDialog();
        loadSavedData();
        setupTerms();
    }

    /**
     * The format string receives the app name first and the merchant name for each of the next
     * four placeholders.
     */
    private void setupTerms() {
        String merchantName = validateVouchersViewModel.getMerchantName();
        binding.txtRedemptionTerms.setText(getString(
                R.string.redemption_terms,
                getString(R.string.app_name),
                merchantName,merchantName,merchantName,merchantName));
    }

    /**
     * Position 0 is a "Select" placeholder that validateAndProcessDetails rejects; positions 1 to
     * 4 are real titles. The saved titlePosition indexes into this list, so changing its order or
     * length changes which title is restored.
     */
    public void showTitleDialog() {
        List<String> titlesList = new ArrayList<>();
        titlesList.add("Select"); // Default item
        titlesList.add("Mr");
        titlesList.add("Mrs");
        titlesList.add("Ms");
        titlesList.add("Miss");


        // Custom ArrayAdapter that inflates its own item layout for both the main view and the dropdown
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(requireContext(), 0, titlesList) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return initView(position, convertView, parent, false);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return initView(position, convertView, parent, true);
            }

            // Reuses convertView when given, otherwise inflates the item layout, and applies the
            // same grey 14dp text to both the closed spinner and the dropdown rows.
            private View initView(int position, View convertView, ViewGroup parent, boolean isMainView) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_title_spinner, parent, false);
                }

                TextView textView = convertView.findViewById(R.id.dft_header);
                textView.setText(getItem(position));

                textView.setTextColor(mContext.getColor(R.color.redemption_input_text_grey));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                return convertView;
            }

            @Override
            public boolean isEnabled(int position) {
                // The placeholder can also be picked from the dropdown; picking it leaves the
                // title check failing on Continue.
                return true; // Enable all items
            }
        };

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.spTitle.setAdapter(adapter);
    }

    /**
     * Saved preference JSON takes priority over the controller data; if parsing throws, the
     * controller data is used instead. Example: when prefs hold a valid JSON object, its fields
     * are shown even though the controller also returned data.
     */
    private void loadSavedData() {
        if (userDetailsData != null) {

            // The preference is read twice, once for the emptiness check and again for parsing.
            if (!TextUtils.isEmpty(Prefs.getPreferences(mContext, "userDetailsDataRedemptionPrefs", ""))) {
                try {
                    UserDetailsData controllerSavedUserDetailsData = new Gson().fromJson(Prefs.getPreferences(mContext, "userDetailsDataRedemptionPrefs", ""), UserDetailsData.class);
                    setPrefilledEditText(controllerSavedUserDetailsData);
                } catch (Exception e) {
                    e.printStackTrace();
                    setPrefilledEditText(userDetailsData);
                }
            } else {
                setPrefilledEditText(userDetailsData);
            }


        }
    }

    /**
     * Confirm email is filled from the same email value, because saveSessionData stores no
     * separate confirm-email field; a prefilled pair therefore always matches.
     */
    private void setPrefilledEditText(UserDetailsData userDetailsData) {
        binding.etFirstname.setText(userDetailsData.getFirstName());
        binding.etLastname.setText(userDetailsData.getLastName());
        binding.etEmail.setText(userDetailsData.getEmail());
        binding.etConfirmEmail.setText(userDetailsData.getEmail());
        binding.spTitle.setSelection(userDetailsData.getTitlePosition());
        binding.etPhone.setText(userDetailsData.getPhone());
    }

    /**
     * All error labels are hidden first, then the checks run in screen order and only the first
     * failing one shows its message and scrolls to it. Example: title "Mr", both names filled,
     * phone "7123" fails the prefix check and shows phone_err_code_pattern; "+44 7123" would go on
     * to Utils.isValidPhoneNumber.
     */
    private void validateAndProcessDetails() {
        binding.txtErrTitle.setVisibility(View.GONE);
        binding.txtErrFname.setVisibility(View.GONE);
        binding.txtErrLname.setVisibility(View.GONE);
        binding.txtErrPhone.setVisibility(View.GONE);
        binding.txtErrEmail.setVisibility(View.GONE);
        binding.txtErrConfirmEmail.setVisibility(View.GONE);

        // Validations...
        // Title validation first...
        if (binding.spTitle.getSelectedItemPosition() == 0) {
            binding.scrollView.smoothScrollTo(0, binding.spTitle.getTop());
            setErrorMessage(binding.txtErrTitle, getResources().getString(R.string.bubble_txt_title));
        }
        // First Name validation...
        else if (TextUtils.isEmpty(binding.etFirstname.getText().toString().trim())) {
            binding.scrollView.smoothScrollTo(0, binding.etFirstname.getTop());
            setErrorMessage(binding.txtErrFname, getResources().getString(R.string.bubbletxt_fname));
        }
        // Last Name Validation...
        else if (TextUtils.isEmpty(binding.etLastname.getText().toString().trim())) {
            binding.scrollView.smoothScrollTo(0, binding.etLastname.getTop());
            setErrorMessage(binding.txtErrLname, getResources().getString(R.string.bubbletxt_surname));
        }
        // Phone validation...
        else if (TextUtils.isEmpty(binding.etPhone.getText().toString().trim())) {
            // The default phone hint is hidden so the error label appears in its place.
            binding.txtDefaultInfoPhone.setVisibility(View.GONE);
            binding.scrollView.smoothScrollTo(0, binding.etPhone.getTop());
            setErrorMessage(binding.txtErrPhone, getResources().getString(R.string.phone_err_code));
        }

        // telephone number must start with a plus (+) or zero (0).
        else if (!binding.etPhone.getText().toString().startsWith("+") && !binding.etPhone.getText().toString().startsWith("0")) {
            binding.txtDefaultInfoPhone.setVisibility(View.GONE);
            binding.scrollView.smoothScrollTo(0, binding.etPhone.getTop());
            setErrorMessage(binding.txtErrPhone, getResources().getString(R.string.phone_err_code_pattern));
        }

        else if (!Utils.isValidPhoneNumber(binding.etPhone.getText().toString())) {
            binding.txtDefaultInfoPhone.setVisibility(View.GONE);
            binding.scrollView.smoothScrollTo(0, binding.etPhone.getTop());
            setErrorMessage(binding.txtErrPhone, getResources().getString(R.string.phone_err_code));
        }

        // Email Validation...

        else if (TextUtils.isEmpty(binding.etEmail.getText().toString().trim())) {
            binding.scrollView.smoothScrollTo(0, binding.etEmail.getTop());
            setErrorMessage(binding.txtErrEmail, getResources().getString(R.string.bubbletxt_enteremail));
        } else if (!Utils.isValidEmail(binding.etEmail.getText().toString().trim())) {
            binding.scrollView.smoothScrollTo(0, binding.etEmail.getTop());
            setErrorMessage(binding.txtErrEmail, getResources().getString(R.string.bubbletxt_validemail));
        }
        // Confirm Email Validation...
        else if (TextUtils.isEmpty(binding.etConfirmEmail.getText().toString().trim())) {
            binding.scrollView.smoothScrollTo(0, binding.etConfirmEmail.getTop());
            setErrorMessage(binding.txtErrConfirmEmail, getResources().getString(R.string.bubbletxt_enteremail));
        } else if (!Utils.isValidEmail(binding.etConfirmEmail.getText().toString().trim())) {
            binding.scrollView.smoothScrollTo(0, binding.etConfirmEmail.getTop());
            setErrorMessage(binding.txtErrConfirmEmail, getResources().getString(R.string.bubbletxt_validemail));
        } else if (!binding.etEmail.getText().toString().trim().equals(binding.etConfirmEmail.getText().toString().trim())) {
            binding.scrollView.smoothScrollTo(0, binding.etConfirmEmail.getTop());
            setErrorMessage(binding.txtErrConfirmEmail, getResources().getString(R.string.email_match_err_message));
        } else {

            // Details are stored before the next step's fragment replaces this one; onDestroyView
            // will save them a second time.
            saveSessionData();
            OmnitureTrackingManager.getInstance()
                    .trackRedemption(getActivity(), "Click_continue_name_redemption", null, "", "", null);
            FirebaseAnalytics.getInstance(getActivity()).logEvent("Click_continue_name_redemption", null);

            // The host's isAddressVisible flag chooses whether the address step comes next or
            // checkout directly.
            if (((RedemptionFlowActivity) getActivity()).isAddressVisible) {
                ((RedemptionFlowActivity) getActivity()).replaceFragment(new AddressFragment(), true);
            } else {

                ((RedemptionFlowActivity) getActivity()).replaceFragment(new RedemptionCheckoutFragment(), true);
            }

        }

    }

    /**
     * Saving here keeps edits made without tapping Continue, for example when the user navigates
     * back and later returns to this step.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveSessionData();
    }

    /**
     * Stores the raw, untrimmed field text together with both the title string and its spinner
     * position; loadSavedData restores the title by position only.
     */
    private void saveSessionData() {
        UserDetailsData user = new UserDetailsData();
        user.setFirstName(binding.etFirstname.getText().toString());
        user.setLastName(binding.etLastname.getText().toString());
        user.setEmail(binding.etEmail.getText().toString());
        user.setTitle(binding.spTitle.getSelectedItem().toString());
        user.setTitlePosition(binding.spTitle.getSelectedItemPosition());
        user.setPhone(binding.etPhone.getText().toString());

        // Overwrites any earlier JSON under the same key, which loadSavedData reads on the next
        // visit.
        Prefs.setPreferences(mContext, "userDetailsDataRedemptionPrefs", new Gson().toJson(user));
    }

    /**
     * Makes the label visible before setting its text; the caller has already hidden every other
     * error label.
     */
    private void setErrorMessage(TextView view, String stringValue) {
        view.setVisibility(View.VISIBLE);
        view.setText(stringValue);
    }

    /**
     * Only records which view raised the editor action; returning false lets normal handling of
     * the action continue.
     */
    @Override
    public boolean onEditorAction(TextView current, int i, KeyEvent keyEvent) {
        mFocusedTextView = current;
        return false;
    }
}
