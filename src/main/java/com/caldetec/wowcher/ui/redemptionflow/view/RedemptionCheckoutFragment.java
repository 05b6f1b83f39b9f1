/*
 * Runs the checkout step of a voucher redemption. It lists the vouchers with their delivery
 * options, lets the user add complementary deals, totals postage and add-on prices, and takes
 * payment by new card, saved card, PayPal or Google Pay before sending a redemption request.
 * Start-up flows from onViewCreated into initViews, which requests a client token; a token leads
 * to the customer's saved-card lookup and then to loading complementary deals. Every payment path
 * ends in onNonceReceived, which collects device data and calls acknowledgePaymentReceipt. The
 * request goes through the activity-scoped ValidateVouchersViewModel, whose LiveData reply either
 * moves to the success screen or shows an alert.
 */
package com.caldetec.wowcher.ui.redemptionflow.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiController;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.NonceApiController;
import com.caldetec.wowcher.model.NonUnderlinedClickableSpan;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.model.carddetails.CreditCards;
import com.caldetec.wowcher.model.carddetails.CustomerClientIdResponse;
import com.caldetec.wowcher.model.carddetails.NonceResponse;
import com.caldetec.wowcher.model.yourorder.ClientTokenDTO;
import com.caldetec.wowcher.ui.HyperLinkActivity;
import com.caldetec.wowcher.ui.KittenDialog;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.adapter.SpinnerHintAdapter;
import com.caldetec.wowcher.ui.databinding.FragmentRedeemCheckoutBinding;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.TokenApiController;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.TokenApiListener;
import com.caldetec.wowcher.ui.redemptionflow.adapter.AdditionalDealListAdapter;
import com.caldetec.wowcher.ui.redemptionflow.adapter.PostageProductListAdapter;
import com.caldetec.wowcher.ui.redemptionflow.callback.OnPostageProductDeliveryOptionCallback;
import com.caldetec.wowcher.ui.redemptionflow.model.ComplementaryOrder;
import com.caldetec.wowcher.ui.redemptionflow.model.OrderLineAddonsRequest;
import com.caldetec.wowcher.ui.redemptionflow.model.ParcelShop;
import com.caldetec.wowcher.ui.redemptionflow.model.Product;
import com.caldetec.wowcher.ui.redemptionflow.model.ProductDeliveryOptionsItem;
import com.caldetec.wowcher.ui.redemptionflow.model.RedemptionComplementaryDealsResponse;
import com.caldetec.wowcher.ui.redemptionflow.model.RedemptionRequest;
import com.caldetec.wowcher.ui.redemptionflow.model.UserInfoRequest;
import com.caldetec.wowcher.ui.redemptionflow.model.ValidVoucherCodesItem;
import com.caldetec.wowcher.ui.redemptionflow.model.VouchersRequest;
import com.caldetec.wowcher.ui.redemptionflow.viewmodel.ValidateVouchersViewModel;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;
import com.braintreepayments.api.BraintreeClient;
import com.braintreepayments.api.Card;
import com.braintreepayments.api.CardClient;
import com.braintreepayments.api.CardNonce;
import com.braintreepayments.api.DataCollectorCallback;
import com.braintreepayments.api.GooglePayClient;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.GooglePayRequest;
import com.braintreepayments.api.PayPalAccountNonce;
import com.braintreepayments.api.PayPalCheckoutRequest;
import com.braintreepayments.api.PayPalClient;
import com.braintreepayments.api.PayPalListener;
import com.braintreepayments.api.PaymentMethodNonce;
import com.braintreepayments.api.ThreeDSecureListener;
import com.braintreepayments.api.ThreeDSecureRequest;
import com.braintreepayments.api.ThreeDSecureResult;
import com.braintreepayments.api.UserCanceledException;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.WalletConstants;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every asynchronous step of payment reports back here: client token, saved customer card,
 * saved-card nonce, 3D Secure, PayPal and Google Pay. Each callback either advances to the next
 * step or ends in braintreeGenericErrorMsg. Several clients and tokens live on the host, which
 * must be a RedemptionFlowActivity because mContext is cast to it throughout.
 */
public class RedemptionCheckoutFragment extends Fragment implements TokenApiListener, CustomerClientIdApiListener,
        ThreeDSecureListener, BraintreeSavedNonceListener,
        PayPalListener, GooglePayListener {
    /**
     * Filled from the "username" argument in onCreate; it stays empty when no arguments were
     * supplied.
     */
    String username = "";
    /**
     * Payment error types
     */
    private static final int PAYMENT_ERROR_GENERAL = 0;
    /**
     * Payment error types
     */
    private static final int PAYMENT_ERROR_NO_MESSSAGE = 1;
    /**
     * Payment error types
     */
    private static final int PAYMENT_ERROR_AUTHENTICATION = 2;
    /**
     * Payment error types
     */
    private static final int PAYMENT_ERROR_ISSUER_AUTHENTICATION = 3;
    private static final Log log = LogFactory.getLog(RedemptionCheckoutFragment.class);
    /**
     * Replaced whenever the ViewModel's selectedVouchers LiveData emits and whenever the postage
     * adapter reports a changed delivery option. It starts empty, so setTotalPrice calls made
     * before data arrives give zero postage.
     */
    private List<ValidVoucherCodesItem> selectedVouchers = new ArrayList<>();
    /**
     * All four totals are rebuilt from scratch by setTotalPrice, except individualPostagePrice.
     * That one is a scratch value for appendDeals: its lambda can assign a field but not a local
     * variable, because captured locals must be effectively final.
     */
    private Float totalPrice=0F, totalPostagePrice=0F, individualPostagePrice=0F,additionalCompDealsTotalPrice=0F;
    private PostageProductListAdapter postageProductListAdapter;
    /**
     * The same list instance is passed to AdditionalDealListAdapter, so any add or remove here
     * must be followed by the matching notify call. It also supplies the DVP add-ons in the
     * redemption request and the voucher codes written back after a successful redemption.
     */
    private List<ValidVoucherCodesItem> additonalComplementaryDealsList = new ArrayList<>();
    /**
     * Set to the host activity in onCreateView, before onViewCreated and the rest of the code cast
     * it to RedemptionFlowActivity.
     */
    private Context mContext;
    private FragmentRedeemCheckoutBinding binding;
    private ValidateVouchersViewModel validateVouchersViewModel;
    /**
     * Progress overlay for the payment steps, created in initViews. showProgress does not check it
     * for null, so payment must not start before initViews has run; hideProgress does check.
     */
    private KittenDialog mKittenDialog = null;
    /**
     * Tag
     */
    String TAG = "PAYMENT_MODULE";
    /**
     * selected credit card
     */
    private CreditCards braintreeDefaultCard;
    /**
     * User's saved session object
     */
    private UserDetailsData userDetailsSavedSession;
    /**
     * Saved redemption address read from preferences by fetchSavedData. Gson returns null for an
     * empty string, so this is null when no address was saved, and acknowledgePaymentReceipt then
     * falls back to the logged-in user's details.
     */
    private UserDetailsData userAddressSavedSession;
    /**
     * Whether the new card form is in use instead of the saved card.
     */
    private boolean changeCardDetailsClicked = true;
    /**
     * Cardtype
     */
    private String cardType;
    /**
     * CREDIT CARD NUMBER
     */
    private String cardNumber;
    /**
     * Spinner's adapter object
     */
    private SpinnerHintAdapter mMonthAdapter = null, mYearAdapter = null;
    /**
     * Cleint id api response object.
     */
    private CustomerClientIdResponse customerClientIdResponse;
    /**
     * Whether a 3D Secure card-add challenge is requested.
     */
    private boolean is3dSecureRequired;
    /**
     * paypal button selected flag.
     */
    private boolean payPalButtonSelected;
    /**
     * google pay button selected flag.
     */
    private boolean googlePaybuttonSelected;
    /**
     * Braintree nonce and collected device data.
     */
    private String mBrainTreeNonce, mBrainTreeDeviceData;
    /**
     * Custom progress dialog.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Additional deal list adapter.
     */
    private AdditionalDealListAdapter additionalDealListAdapter;


    /**
     * Bold typeface passed to the clickable terms span in setupPaymentTerms.
     */
    private Typeface typeFaceBold;
    /**
     * Set just before each complementary-deals request and cleared by the observer on its first
     * delivery. LiveData hands its last value to any new observer, so without this guard a
     * recreated view or a repeat emission would reopen the deals screen on its own.
     */
    private boolean isInitialCompDealsLoaded = false;

    /**
     * Registered in handleActivityResultRedemption during onViewCreated. registerForActivityResult
     * has to be called before the fragment reaches STARTED, which this timing meets.
     */
    private ActivityResultLauncher<Intent> startActivityForResultRedemption;
    /**
     * Default symbol, overwritten with the activity's symbol at the start of initViews and passed
     * to the parcel shop details popup.
     */
    private String currencySymbol = "\u00a3";

    /**
     * The framework recreates fragments through a public no-argument constructor, so this has to
     * stay.
     */
    public RedemptionCheckoutFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them username keeps its empty default.
        if (getArguments() != null) {
            username = getArguments().getString("username");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated through data binding, and the lifecycle owner is set so LiveData
        // bound in the layout refreshes the views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_redeem_checkout, container, false);
        binding.setLifecycleOwner(this);
        // Captured here so it is set before onViewCreated and the listeners it installs use it.
        mContext = getActivity();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RedemptionFlowActivity) mContext).setCurrentSelectedStageUI(this);
        // Scoped to the activity rather than the fragment, so the vouchers, the address-change
        // flag, the complementary deals and the redemption result are shared with the other
        // screens of the flow.
        validateVouchersViewModel = new ViewModelProvider(getActivity()).get(ValidateVouchersViewModel.class);
        // initViews runs first because it builds the progress dialog, the deal adapter and the
        // currency symbol that the observers registered below rely on. It also starts the client
        // token request.
        initViews();
        observeVoucherListResponse();
        observeRedeemResponse();
        observeAddressChange();
        initObserver();
        // Listens on the parent FragmentManager, the same manager that
        // openParcelShopLocationPicker uses to show the picker dialog, so the picked shop comes
        // back under the matching request key.
        getParcelShopPickedLocation();
        OmnitureTrackingManager.getInstance().trackRedemption(getActivity(), "redemption: payment", null, "", "", null);
        FirebaseAnalytics.getInstance(getActivity()).logEvent("Visit_postage_page_redemption", null);
    }

    private void observeAddressChange() {
        // Reacts when another screen sets changeAddress to true. It re-reads both saved profiles,
        // redraws the address and resets the flag to false so the next delivery of the value does
        // nothing. Finally it reloads complementary deals, which reopens the deals screen if there
        // are any.
        validateVouchersViewModel.changeAddress.observe(getViewLifecycleOwner(), isChangeAddress -> {
            android.util.Log.e("ChangeAddress", "ChangeAddress : " + isChangeAddress);
            if (isChangeAddress) {
                ((RedemptionFlowActivity) mContext).setCurrentSelectedStageUI(this);
                fetchSavedData();
                getAddressData();
                validateVouchersViewModel.changeAddress.setValue(false);
                getComplementaryDeals();
            }
        });
    }

    private void observeRedeemResponse() {
        // Only a message equal to SUCCESS, ignoring case, counts as success. Anything else,
        // including a null response, takes the alert branch.
        validateVouchersViewModel.redemptionResponseMutableLiveData.observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.getMessage() != null && response.getMessage().equalsIgnoreCase("SUCCESS")) {
                hideProgress();
                android.util.Log.e("MyResponse", new Gson().toJson(response));
                // Writes results back onto the complementary deals the user added. For each
                // redeemed voucher, every added deal is matched by deal id, compared as strings,
                // against the voucher's complementary orders. On a match the deal takes the
                // returned voucher code, and its delivery options are replaced by one default
                // option built from the order's delivery type, estimated date and postage price.
                // That postage price must be a numeric string for Float.parseFloat.
                if (response.getVouchers() != null && !response.getVouchers().isEmpty()) {
                    for (int i = 0; i < response.getVouchers().size(); i++) {
                        List<ComplementaryOrder> complementaryOrderList = response.getVouchers().get(i).getComplementaryOrderList();
                        if (complementaryOrderList != null && !complementaryOrderList.isEmpty()) {
                            for (int j = 0; j < additonalComplementaryDealsList.size(); j++) {
                                for (int k = 0; k < complementaryOrderList.size(); k++) {
                                    if (String.valueOf(additonalComplementaryDealsList.get(j).getProduct().getDealId()).equalsIgnoreCase(complementaryOrderList.get(k).getDealId())) {
                                        additonalComplementaryDealsList.get(j).setVoucherCode(complementaryOrderList.get(k).getVoucherCode());
                                        List<ProductDeliveryOptionsItem> productDeliveryOptionsItemList = new ArrayList<>();
                                        ProductDeliveryOptionsItem productDeliveryOptionsItem = new ProductDeliveryOptionsItem();
                                        productDeliveryOptionsItem.setDeliveryOptionName(complementaryOrderList.get(k).getDeliveryOptionType());
                                        productDeliveryOptionsItem.setDefaultOption(true);
                                        productDeliveryOptionsItem.setEstimatedDeliveryDate(complementaryOrderList.get(k).getEstimatedDeliveryDate());
                                        productDeliveryOptionsItem.setCustomerPostageCost(Float.parseFloat(complementaryOrderList.get(k).getPostagePrice()));
                                        productDeliveryOptionsItemList.add(productDeliveryOptionsItem);
                                        additonalComplementaryDealsList.get(j).getProduct().setProductDeliveryOptions(productDeliveryOptionsItemList);
                                        // Only the first order with a matching deal id is used for
                                        // each added deal; any later orders with the same id are
                                        // ignored.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Stores the updated deal list in the shared ViewModel before moving to the
                // success screen, which runs next.
                validateVouchersViewModel.setSelectedComplementaryDeals(additonalComplementaryDealsList);
                OmnitureTrackingManager.getInstance().trackRedemptionPayment(mContext, "Redemption Payment Complete", getPurchasedVoucherIds(), "", "", response.getProductOrderId(), getSelectedDeliveryType().toString(), getSelectedPaymentMethod());
                ((RedemptionFlowActivity) getActivity()).replaceFragment(new RedeemSuccessFragment(), true);
            } else {
                hideProgress();
                // Generic failure text, used when the response is null or carries no error
                // description.
                String message = mContext.getString(R.string.default_redemption_fail_message);
                if (response != null && response.getErrorDescription()!=null) {
                    message = response.getErrorDescription();
                }
                purchaseRedemptionAlert(message);
            }
        });
    }

    /**
     * PayPal is checked before Google Pay, and the card is the fallback when neither flag is set.
     * selectCard clears both flags, so choosing a card always reports "Card".
     */
    public String getSelectedPaymentMethod() {
        String paymentMethod = "";
        if (payPalButtonSelected) {
            paymentMethod = "PayPal";
        } else if (googlePaybuttonSelected) {
            paymentMethod = "Google Pay";
        } else {
            paymentMethod = "Card";
        }
        return paymentMethod;
    }

    /**
     * Joins the default delivery option type of each selected voucher with commas; for example,
     * two vouchers whose defaults are types A and B give "A,B". Vouchers with no options or no
     * default option add nothing, not even a separator. The StringBuilder is returned and the
     * caller calls toString.
     */
    private StringBuilder getSelectedDeliveryType() {
        StringBuilder deliveryOptionType = new StringBuilder();
        if(selectedVouchers != null && !selectedVouchers.isEmpty()) {
            for (ValidVoucherCodesItem item : selectedVouchers) {
                if(item != null && item.getProduct() != null
                        && item.getProduct().getProductDeliveryOptions() != null && !item.getProduct().getProductDeliveryOptions().isEmpty()) {
                    item.getProduct().getProductDeliveryOptions().stream().filter(ProductDeliveryOptionsItem::isDefaultOption)
                            .findFirst().ifPresent(productDeliveryOptionsItem -> {
                                if(deliveryOptionType.length() > 0) {
                                    deliveryOptionType.append(",");
                                }
                                deliveryOptionType.append(productDeliveryOptionsItem.getDeliveryOptionType());
                            });
                }
            }
        }
        return deliveryOptionType;
    }

    /**
     * Builds the product string for analytics. Each entry has the form ";dealId;type;price" and
     * entries are separated by commas. Added deals come first with type 1 and their product price,
     * then vouchers with type 0 and their default postage cost. Example: an added deal 10 priced
     * 5.0 and a voucher for deal 20 with postage 2.99 give ";10;1;5.0,;20;0;2.99". Any exception
     * is swallowed, and whatever was built so far is returned.
     */
    public String getPurchasedVoucherIds() {
        StringBuilder deliveryInfo = new StringBuilder();
        try {
            appendDeals(deliveryInfo, additonalComplementaryDealsList, 1, true);
            appendDeals(deliveryInfo, selectedVouchers, 0, false);
            android.util.Log.i("WOWCHER_ADOBE REDEMPTION", deliveryInfo.toString());
        }catch (Exception e) {
        }
        return deliveryInfo.toString();
    }

    private void appendDeals(StringBuilder deliveryInfo, List<ValidVoucherCodesItem> dealsList, int dealType, boolean checkProducts) {
        if (dealsList == null || dealsList.isEmpty()) {
            return;
        }
        for (ValidVoucherCodesItem item : dealsList) {
            // Reset for every item, so a voucher with no default option reports 0.0 rather than
            // the previous voucher's postage.
            individualPostagePrice = 0F;
            // Null items are skipped before the separator is written, so they leave no empty
            // entry.
            if (item == null || item.getProduct() == null) continue;

            if (deliveryInfo.length() > 0) {
                deliveryInfo.append(",");
            }

            // Only vouchers (checkProducts false) look up postage; complementary deals report
            // their product price instead.
            if (!checkProducts && item.getProduct().getProductDeliveryOptions() != null && !item.getProduct().getProductDeliveryOptions().isEmpty()) {
                item.getProduct().getProductDeliveryOptions().stream()
                        .filter(ProductDeliveryOptionsItem::isDefaultOption)
                        .findFirst().ifPresent(productDeliveryOptionsItem -> individualPostagePrice = productDeliveryOptionsItem.getCustomerPostageCost());
            }

            Float price = checkProducts ? item.getProduct().getPrice() : individualPostagePrice;
            deliveryInfo.append(";")
                    .append(item.getProduct().getDealId()).append(";")
                    .append(dealType).append(";")
                    .append(price);
        }
    }

    /**
     * Method is used to initialization all views
     */
    private void initViews() {
        // The currency symbol comes from the activity, so it matches the figures setTotalPrice
        // shows later.
        currencySymbol = ((RedemptionFlowActivity) mContext).currencySymbol;
        mKittenDialog = new KittenDialog(mContext);
        typeFaceBold = Utils.getBoldTypeface(mContext);
        // The spinners must have adapters before the validateCard call below, because
        // validateExipryDate reads their selected items.
        initCardExpirySpinner();
        fetchSavedData();
        // The adapter receives `this` so its rows can call back into the fragment, for example
        // deleteComplementaryDealsFromList.
        additionalDealListAdapter = new AdditionalDealListAdapter(mContext, additonalComplementaryDealsList, this);
        binding.rvComplementaryDeals.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvComplementaryDeals.setAdapter(additionalDealListAdapter);
        // The first totals are shown at once, usually zero because the vouchers have not arrived
        // yet. Through setPaymentSectionVisibility this can also hide the payment section.
        setTotalPrice();
        // Disables Continue while the card form is empty. A zero total re-enables it, because
        // setContinueVisibility ends in setTotalPrice and setPaymentSectionVisibility.
        validateCard();
        TextWatcher tw = new TextWatcher() {
            private static final char space = ' ';

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The card type is worked out again on every edit from the digits alone, with
                // grouping spaces removed.
                cardType = Utils.GetCreditCardType(binding.etCardNumber.getText().toString().replaceAll("\\s+", ""));
                binding.btnCardType.setVisibility(View.GONE);
                binding.cardTypeError.setVisibility(View.GONE);
                if (binding.etCardNumber.getText().toString().length() <= 0) {
                    binding.cardTypeError.setVisibility(View.GONE);
                    binding.btnCardType.setVisibility(View.GONE);
                }
                // Only MasterCard and Visa get a brand badge. An unrecognised type shows the error
                // only once all 16 digits are present, so the user is not warned halfway through
                // typing.
                if (cardType != null && (cardType.equalsIgnoreCase("MasterCard") || cardType.equalsIgnoreCase("Visa"))) {
                    binding.cardTypeError.setVisibility(View.GONE);
                    binding.btnCardType.setVisibility(View.VISIBLE);
                    if (cardType.equalsIgnoreCase("MasterCard")) {
                        binding.cardTypeImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_mastercard));
                    } else if (cardType.equalsIgnoreCase("Visa")) {
                        binding.cardTypeImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_visa));
                    }
                } else if (cardType != null && cardType.equalsIgnoreCase("Unknown Card") && binding.etCardNumber.getText().toString().replaceAll("\\s+", "").length() == 16) {
                    binding.cardTypeError.setVisibility(View.VISIBLE);
                    binding.btnCardType.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //removing whitespace
                int i = 0;
                // First pass: delete every space that is not at a group position. Positions 4, 9
                // and 14 keep their space because (i + 1) % 5 is 0 there, but a space at the very
                // end is always deleted. Spaces typed by hand or left behind by an edit are
                // removed this way.
                while (i < s.length()) {
                    if (space == s.charAt(i) && (((i + 1) % 5) != 0 || i + 1 == s.length())) {
                        s.delete(i, i + 1);
                    } else {
                        i++;
                    }
                }
                String seperator = " ";
                // Second pass: insert a space before any digit sitting at position 4, 9, 14 and so
                // on. Typing "12345" becomes "1234 5". Editing the Editable calls this watcher
                // again; the nested run finds the text already formatted, changes nothing and
                // returns. Sixteen digits end up as 19 characters, which is the length
                // validateCard checks for.
                for (int i1 = 4; i1 < s.length(); i1 += 5) {
                    if ("0123456789".indexOf(s.charAt(i1)) >= 0) {
                        s.insert(i1, seperator);
                    }
                }
                validateCard();
            }
        };
        binding.etCardNumber.addTextChangedListener(tw);
        binding.etCardNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard's Done action the keyboard is hidden and the card-type error is
                // checked. Returning false lets the default editor action continue.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(binding.etCardNumber.getWindowToken(), 0);
                    validateCardType();
                }
                return false;
            }
        });
        // Any change to the CVV re-runs the full validation so Continue follows the form's state.
        binding.etCvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateCard();
            }
        });
        // Both links toggle between the new-card form and the saved-card summary, whichever is
        // currently showing.
        binding.txtUseSavedCard.setOnClickListener(view -> {
            switchSavedCardAndForm();
        });
        binding.txtChangeCard.setOnClickListener(view -> {
            switchSavedCardAndForm();
        });
        binding.btnCard.setOnClickListener(view -> {
            selectCard();
        });
        binding.lnrlytYourorderShowcreditdetails.setOnClickListener(view -> {
            selectCard();
        });
        // Choosing PayPal enables Continue without checking the card form. The card form is hidden
        // if it was in use; otherwise the saved-card summary stays visible. The change and
        // use-saved links are hidden because they only apply to card payment.
        binding.btnPaypal.setOnClickListener(view -> {
            setContinueVisibility(true);
            payPalButtonSelected = true;
            googlePaybuttonSelected = false;
            binding.imgCardRadioButton.setImageResource(R.drawable.black_thin_outlined_circle);
            binding.imgSavedCardRadioButton.setImageResource(R.drawable.black_thin_outlined_circle);
            binding.imgPaypalRadioButton.setImageResource(R.drawable.ic_primary_circular_tick_filled);
            binding.imgGpayRadioButton.setImageResource(R.drawable.black_thin_outlined_circle);
            if (changeCardDetailsClicked) {
                binding.lnrlytYourorderGetcreditdetails.setVisibility(View.VISIBLE);
                binding.lnrlytYourorderShowcreditdetails.setVisibility(View.GONE);
                binding.cardFormLayout.setVisibility(View.GONE);
            } else {
                binding.lnrlytYourorderGetcreditdetails.setVisibility(View.GONE);
                binding.lnrlytYourorderShowcreditdetails.setVisibility(View.VISIBLE);
            }
            binding.txtChangeCard.setVisibility(View.GONE);
            binding.txtUseSavedCard.setVisibility(View.GONE);
            OmnitureTrackingManager.getInstance().trackRedemption(getActivity(), "Pay_with_Paypal_redemption", null, "", "", null);
            FirebaseAnalytics.getInstance(getActivity()).logEvent("Pay_with_Paypal_redemption", null);
        });
        // Mirrors the PayPal handler: it sets only the Google Pay flag and tick, enables Continue
        // and hides the card-switching links.
        binding.btnGooglePay.setOnClickListener(view -> {
            setContinueVisibility(true);
            payPalButtonSelected = false;
            googlePaybuttonSelected = true;
            binding.imgCardRadioButton.setImageResource(R.drawable.black_thin_outlined_circle);
            binding.imgSavedCardRadioButton.setImageResource(R.drawable.black_thin_outlined_circle);
            binding.imgPaypalRadioButton.setImageResource(R.drawable.black_thin_outlined_circle);
            binding.imgGpayRadioButton.setImageResource(R.drawable.ic_primary_circular_tick_filled);
            if (changeCardDetailsClicked) {
                binding.lnrlytYourorderGetcreditdetails.setVisibility(View.VISIBLE);
                binding.lnrlytYourorderShowcreditdetails.setVisibility(View.GONE);
                binding.cardFormLayout.setVisibility(View.GONE);
            } else {
                binding.lnrlytYourorderGetcreditdetails.setVisibility(View.GONE);
                binding.lnrlytYourorderShowcreditdetails.setVisibility(View.VISIBLE);
            }
            binding.txtChangeCard.setVisibility(View.GONE);
            binding.txtUseSavedCard.setVisibility(View.GONE);
            OmnitureTrackingManager.getInstance().trackRedemption(getActivity(), "Pay_with_Gpay_redemption", null, "", "", null);
            FirebaseAnalytics.getInstance(getActivity()).logEvent("Pay_with_Gpay_redemption", null);
        });
        // Every default click-and-collect choice must have a parcel shop before payment starts.
        // The analytics event is sent only when the terms box is ticked, and initiatePayment
        // checks the box again for each payment method.
        binding.btnContinue.setOnClickListener(view -> {
            // Check if all click-and-collect parcel shops have been selected
            if (areAllClickAndCollectVouchersValid(selectedVouchers)) {
                if (binding.ecommerceCheckbox.isChecked()) {
                    OmnitureTrackingManager.getInstance().trackRedemption(getActivity(), "Click_complete_order_redemption", null, "", "", null);
                    FirebaseAnalytics.getInstance(getActivity()).logEvent("Click_complete_order_redemption", null);
                }
                initiatePayment();
            } else {
                Toast.makeText(mContext, "Please select parcelshop!", Toast.LENGTH_SHORT).show();
            }
        });
        // Opens the address screen over this one. A changed address comes back through the
        // changeAddress observer.
        binding.txtChangeAddress.setOnClickListener(view -> {
            if (getActivity() != null) {
                ((RedemptionFlowActivity) getActivity()).addAddressFragment(new AddressFragment(), true);
            }
        });
        // The link and its empty-state twin fire the same event and fetch complementary deals;
        // initObserver opens the deals screen if any are returned.
        binding.txtViewDeals.setOnClickListener(view-> {
            OmnitureTrackingManager.getInstance().trackRedemption(getActivity(), "Click_view_deals_redemption", null, "", "", null);
            FirebaseAnalytics.getInstance(getActivity()).logEvent("Click_view_deals_redemption", null);
            getComplementaryDeals();
        });
        binding.txtViewDealsEmpty.setOnClickListener(view-> {
            OmnitureTrackingManager.getInstance().trackRedemption(getActivity(), "Click_view_deals_redemption", null, "", "", null);
            FirebaseAnalytics.getInstance(getActivity()).logEvent("Click_view_deals_redemption", null);
            getComplementaryDeals();
        });
        // The delivery section and saved address are shown only when the activity says this
        // redemption needs an address.
        if(((RedemptionFlowActivity) mContext).isAddressVisible) {
            binding.lnDeliverySection.setVisibility(View.VISIBLE);
            getAddressData();
        }else {
            binding.lnDeliverySection.setVisibility((View.GONE));
        }
        // The result launcher is registered before anything can launch it. handleInitialAPI comes
        // last because it starts the asynchronous chain: client token, customer card, then
        // complementary deals.
        handleActivityResultRedemption();
        setupTerms();
        setupPaymentTerms();
        handleInitialAPI();
    }

    /**
     * The picked shop comes back as a fragment result under "parcel_shop_pick_request_key",
     * handled in getParcelShopPickedLocation.
     */
    public void openParcelShopLocationPicker(String parcelShopType) {
        RedemptionClickAndCollectParcelShopFragmentDialog redemptionClickAndCollectParcelShopFragmentDialog = new RedemptionClickAndCollectParcelShopFragmentDialog();
        redemptionClickAndCollectParcelShopFragmentDialog.setParcelShopPriceType(parcelShopType);
        redemptionClickAndCollectParcelShopFragmentDialog.show(getParentFragmentManager(), "RedemptionClickAndCollectParcelShopFragmentDialog");
    }

    private void getParcelShopPickedLocation() {
        getParentFragmentManager().setFragmentResultListener("parcel_shop_pick_request_key", getViewLifecycleOwner(), new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                // A result without a serialized shop is ignored. postageProductListAdapter is
                // created only after vouchers arrive, so a shop can be picked only once the
                // product list exists.
                if (result.getSerializable("parcel_shop_picked_location") != null) {
                    ParcelShop selectedParcelShop =
                            (ParcelShop) result.getSerializable("parcel_shop_picked_location");
                    postageProductListAdapter.setSelectedParcelShop(selectedParcelShop);
                }
            }
        });
    }

    /**
     * position indexes selectedVouchers, so it must be a valid row of the current voucher list.
     * The dialog is shown only while the activity is not finishing, and after show() its window
     * dims what is behind it at 0.8.
     */
    public void openParcelShopDetailsPopup(ParcelShop parcelShop, int position) {
        CustomDialogParcelShopDetails cdd = new CustomDialogParcelShopDetails(mContext, parcelShop, currencySymbol, true,
                pickedParcelShop -> selectedParcelShop(pickedParcelShop), selectedVouchers.get(position).getProduct(), false);
        if (!(((Activity) mContext).isFinishing())) {
            cdd.show();
            WindowManager.LayoutParams lp = cdd.getWindow().getAttributes();
            lp.dimAmount = 0.8f;
            cdd.getWindow().setAttributes(lp);
            cdd.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Reads the saved address and user details from two separate preference keys. An empty stored
     * string gives null from Gson, so both fields may be null afterwards.
     */
    private void fetchSavedData() {
        Gson gson = new Gson();
        String pr_preferences_add = Prefs.getPreferences(mContext, "userDetailsAddressRedemptionPrefs", "");
        userAddressSavedSession = gson.fromJson(pr_preferences_add, UserDetailsData.class);
        String pr_preferences = Prefs.getPreferences(mContext, "userDetailsDataRedemptionPrefs", "");
        userDetailsSavedSession = gson.fromJson(pr_preferences, UserDetailsData.class);
    }

    /**
     * Event to select and show credit card option.
     */
    private void selectCard() {
        // Clears both wallet flags so getSelectedPaymentMethod and acknowledgePaymentReceipt
        // report a card payment.
        payPalButtonSelected = false;
        googlePaybuttonSelected = false;
        binding.imgCardRadioButton.setImageResource(R.drawable.ic_primary_circular_tick_filled);
        binding.imgSavedCardRadioButton.setImageResource(R.drawable.ic_primary_circular_tick_filled);
        binding.imgPaypalRadioButton.setImageResource(R.drawable.black_thin_outlined_circle);
        binding.imgGpayRadioButton.setImageResource(R.drawable.black_thin_outlined_circle);
        // The links for switching between cards appear only when the customer lookup returned a
        // saved card.
        if (customerClientIdResponse != null && customerClientIdResponse.getCustomer() != null && customerClientIdResponse.getCustomer().getCreditCardDetail() != null) {
            binding.txtChangeCard.setVisibility(View.VISIBLE);
            binding.txtUseSavedCard.setVisibility(View.VISIBLE);
        } else {
            binding.txtChangeCard.setVisibility(View.GONE);
            binding.txtUseSavedCard.setVisibility(View.GONE);
        }
        // The new-card form is used when the user last chose it or when no customer response
        // exists. Otherwise the saved-card summary is shown again through setCreditCardDetail,
        // which also enables Continue.
        if (changeCardDetailsClicked || customerClientIdResponse == null) {
            changeCardDetailsClicked = true;
            binding.lnrlytYourorderGetcreditdetails.setVisibility(View.VISIBLE);
            binding.lnrlytYourorderShowcreditdetails.setVisibility(View.GONE);
            binding.cardFormLayout.setVisibility((View.VISIBLE));
            validateCard();
        } else {
            changeCardDetailsClicked = false;
            setCreditCardDetail(customerClientIdResponse);
        }
        OmnitureTrackingManager.getInstance().trackRedemption(getActivity(), "Pay_with_credit_card_redemption", null, "", "", null);
        FirebaseAnalytics.getInstance(getActivity()).logEvent("Pay_with_credit_card_redemption", null);
    }

    /**
     * To switch between saved cards - custom view.
     */
    private void switchSavedCardAndForm() {
        // Decides the direction from the current visibility of the new-card form.
        // changeCardDetailsClicked records the result, and initiatePayment later reads it to pick
        // the saved-card branch. Both directions expect braintreeDefaultCard to have been set by
        // setCreditCardDetail.
        if (binding.lnrlytYourorderGetcreditdetails.getVisibility() == View.VISIBLE) {
            changeCardDetailsClicked = false;
            binding.lnrlytYourorderGetcreditdetails.setVisibility(View.GONE);
            binding.lnrlytYourorderShowcreditdetails.setVisibility(View.VISIBLE);
            if (braintreeDefaultCard.getMaskedNumber() != null) {
                binding.txtChangeCard.setVisibility(View.VISIBLE);
                binding.txtUseSavedCard.setVisibility(View.VISIBLE);
            } else {
                binding.txtChangeCard.setVisibility(View.GONE);
                binding.txtUseSavedCard.setVisibility(View.GONE);
            }
            // The saved card needs no form input, so Continue is enabled straight away; switching
            // back to the form re-runs validation instead.
            setContinueVisibility(true);
        } else {
            changeCardDetailsClicked = true;
            binding.lnrlytYourorderGetcreditdetails.setVisibility(View.VISIBLE);
            binding.lnrlytYourorderShowcreditdetails.setVisibility(View.GONE);
            if (braintreeDefaultCard.getMaskedNumber() != null) {
                binding.txtChangeCard.setVisibility(View.VISIBLE);
                binding.txtUseSavedCard.setVisibility(View.VISIBLE);
            } else {
                binding.txtChangeCard.setVisibility(View.GONE);
                binding.txtUseSavedCard.setVisibility(View.GONE);
            }
            validateCard();
        }
    }

    /**
     * To setup opt in check message.
     */
    private void setupPaymentTerms() {
        // Makes only the terms phrase inside the checkbox label clickable. LinkMovementMethod is
        // required for the span to receive taps. The span runs from the first occurrence of the
        // terms string to its end.
        TextView ecomText = binding.eCommerceText;
        String completeString = getResources().getString(R.string.yourorder_page_checkboxlabel);
        String minorString = getResources().getString(R.string.terms_and_conditions);
        ecomText.setMovementMethod(LinkMovementMethod.getInstance());
        Spannable termsConSpanText = SpannableString.valueOf(completeString);
        termsConSpanText.setSpan(new NonUnderlinedClickableSpan(typeFaceBold) {
            @Override
            public void onClick(View arg0) {
                // Opens the terms page in the in-app web screen. Its address comes from a
                // different preference key when the selected location is Ireland.
                Intent intent = new Intent(mContext, HyperLinkActivity.class);
                String pageURL;
                if (Utils.isLocationIE(mContext)) {
                    pageURL = Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, mContext);
                } else {
                    pageURL = Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, mContext);
                }
                intent.putExtra("urlToLoad", pageURL);
                startActivity(intent);
            }
        }, completeString.indexOf(minorString),
                completeString.indexOf(minorString) + minorString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ecomText.setText(termsConSpanText);
        ecomText.setLinkTextColor(getResources().getColor(R.color.ColorPrimary));
        // A tap on the label text outside the link toggles the checkbox, so the whole label works
        // as part of the control.
        ecomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.ecommerceCheckbox.setChecked(!binding.ecommerceCheckbox.isChecked());
            }
        });
    }

    /**
     * Initializing card expiry spinner - month and year.
     */
    private void initCardExpirySpinner() {
        // Both spinners put their hint entry last and start at position getCount() of their
        // adapters. The listener is attached after the initial selection is set.
        setMonthToMonthAdapter();
        setYearToYearAdapter();
        mMonthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mYearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spnrYourorderCardmonth.setAdapter(mMonthAdapter);
        binding.spnrYourorderCardmonth.setSelection(mMonthAdapter.getCount());
        addListenerToSpinner(binding.spnrYourorderCardmonth);
        binding.spnrYourorderCardyear.setAdapter(mYearAdapter);
        binding.spnrYourorderCardyear.setSelection(mYearAdapter.getCount());
        addListenerToSpinner(binding.spnrYourorderCardyear);
    }

    /**
     * Adding month to card expiration date bar - month.
     */
    private void setMonthToMonthAdapter() {
        // Months are zero-padded, "01" to "12", so Integer.parseInt works and the expiry reads as
        // MM/YYYY. "MM" is appended as the hint at index 12, the position validateExipryDate
        // resets to.
        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                months.add("0" + String.valueOf(i));
            } else {
                months.add("" + String.valueOf(i));
            }
        }
        months.add("MM");
        mMonthAdapter = new SpinnerHintAdapter(getActivity(), R.layout.spinner_text_view_with_color, months);
    }

    /**
     * Adding year values to credit card expiration date bar - year.
     */
    private void setYearToYearAdapter() {
        // The list covers ten years starting with the current one, because the loop adds 1 to 10
        // to the year before it. "YYYY" is the hint at index 10. Earlier years are never offered,
        // so an expired year cannot be chosen.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        currentYear -= 1;
        List<String> years = new ArrayList<>();
        for (int k = 1; k <= 10; k++) {
            years.add(Integer.toString(currentYear + k));
        }
        years.add("YYYY");
        mYearAdapter = new SpinnerHintAdapter(getActivity(), R.layout.spinner_text_view_with_color, years);
    }

    private void addListenerToSpinner(final Spinner spr) {
        spr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int po, long id) {
                // Child 0 is the view showing the selection. It turns black for a real value and
                // keeps its hint colour for "MM" or "YYYY".
                TextView txtview = (TextView) parent.getChildAt(0);
                if (txtview != null && !txtview.getText().toString().equalsIgnoreCase("MM") && !txtview.getText().toString().equalsIgnoreCase("YYYY")) {
                    txtview.setTextColor(Color.BLACK);
                }
                // validateCard runs in both branches. If the date was just reset to the hints, the
                // listener fires again with the hint selected; validateExipryDate then returns
                // false without resetting anything else, so the cycle stops.
                if (validateExipryDate(true)) {
                    if (validateSpinnerSelection()) {
                        binding.expiryDateError.setVisibility(View.GONE);
                        validateCard();
                    }
                } else {
                    validateCard();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private boolean validateSpinnerSelection() {
        // Treats positions below each adapter's getCount() as real selections.
        boolean isValid = (binding.spnrYourorderCardmonth.getSelectedItemPosition() < mMonthAdapter.getCount())
                && (binding.spnrYourorderCardyear.getSelectedItemPosition() < mYearAdapter.getCount());
        return isValid;
    }

    /**
     * Checks that the selected card expiry date is not in the past.
     *
     * @return true if date is valid, false if date is not valid.
     */
    private boolean validateExipryDate(boolean isUiAction) {
        // Only a month earlier than the current month in the current year is rejected; later years
        // always pass. For example, in month 6, choosing 05 of this year fails and 06 passes. On a
        // UI-driven failure both spinners go back to their hints and the error is shown. A hint in
        // either spinner makes the result false without showing the error.
        boolean valid = true;
        if (!binding.spnrYourorderCardmonth.getSelectedItem().toString().equalsIgnoreCase("MM") && !binding.spnrYourorderCardyear.getSelectedItem().toString().equalsIgnoreCase("YYYY")) {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            int expYear = Integer.parseInt(binding.spnrYourorderCardyear.getSelectedItem().toString());
            int expMonth = Integer.parseInt(binding.spnrYourorderCardmonth.getSelectedItem().toString());
            if (expYear == currentYear) {
                if (expMonth < currentMonth) {
                    if (isUiAction) {
                        binding.spnrYourorderCardmonth.setSelection(12);
                        binding.spnrYourorderCardyear.setSelection(10);
                        binding.expiryDateError.setVisibility(View.VISIBLE);
                    }
                    valid = false;
                }
            }
            if (valid) {
                binding.expiryDateError.setVisibility(View.GONE);
            }
        } else {
            valid = false;
        }
        return valid;
    }

    private void initiatePayment() {
        // Each method needs the terms box ticked first. When the total is zero, no provider is
        // contacted and onNonceReceived gets an empty nonce, so the redemption is sent without a
        // charge.
        if (payPalButtonSelected) {
            if (binding.ecommerceCheckbox.isChecked()) {
                showProgress("Completing purchase");
                if (totalPrice==0F) {
                    onNonceReceived("");
                } else {
                    getPaypalRequest();
                }
            } else {
                Toast.makeText(mContext, getString(R.string.please_accept_terms_and_conditions_to_continue), Toast.LENGTH_SHORT).show();
            }
        } else if (googlePaybuttonSelected) {
            if (binding.ecommerceCheckbox.isChecked()) {
                showProgress("Completing purchase");
                if (totalPrice==0f) {
                    onNonceReceived("");
                } else {
                    enableGooglePay();
                }
            } else {
                Toast.makeText(mContext, getString(R.string.please_accept_terms_and_conditions_to_continue), Toast.LENGTH_SHORT).show();
            }
        } else {
            // New-card path: it runs when the card form is visible. The card is tokenised and then
            // goes through 3D Secure before the nonce reaches onNonceReceived.
            if (binding.lnrlytYourorderGetcreditdetails.getVisibility() == View.VISIBLE && !payPalButtonSelected && !googlePaybuttonSelected) {
                if (binding.ecommerceCheckbox.isChecked()) {
                    android.util.Log.i(TAG, "New Card Braintree flow");
                    showProgress("Completing purchase");
                    if (totalPrice==0f) {
                        onNonceReceived("");
                    } else {
                        tokenizeBraintreeCard(((RedemptionFlowActivity) mContext).braintreeClient, is3dSecureRequired);
                    }
                } else {
                    Toast.makeText(mContext, getString(R.string.please_accept_terms_and_conditions_to_continue), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Saved-card path: it needs the saved card chosen, a customer response and a
                // default card. The card's token is exchanged for a nonce through
                // NonceApiController, and the answer arrives in onBraintreeNonceReceived or
                // onNonceFailure. If neither card branch applies, nothing happens.
                if (!changeCardDetailsClicked && (customerClientIdResponse != null && customerClientIdResponse.getCustomer() != null) && braintreeDefaultCard != null && !payPalButtonSelected && !googlePaybuttonSelected) {
                    if (binding.ecommerceCheckbox.isChecked()) {
                        android.util.Log.i(TAG, "saved card flow");
                        showProgress("Completing purchase");
                        if (totalPrice==0F) {
                            onNonceReceived("");
                        } else {
                            if (braintreeDefaultCard.getToken() != null) {
                                NonceApiController nonceApiController = new NonceApiController(getActivity(), this);
                                nonceApiController.executeNonceApi(braintreeDefaultCard.getToken());
                            } else {
                                braintreeGenericErrorMsg(true);
                            }
                        }
                    } else {
                        Toast.makeText(mContext, getString(R.string.please_accept_terms_and_conditions_to_continue), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

    }

    /**
     * Builds the card from the form through getBraintreeCreditCardDetails, with the expiry as
     * "MM/YYYY" from the spinner text. A successful tokenisation hands the nonce to
     * execute3dSecureCard; a missing nonce shows the generic error. Exceptions thrown while
     * setting up are swallowed.
     */
    public void tokenizeBraintreeCard(BraintreeClient braintreeClient, boolean usenonceHit) {
        try {
            is3dSecureRequired = usenonceHit;
            Card card = new Card();
            com.caldetec.wowcher.model.cybersource.request.Card creditCardDetails = getBraintreeCreditCardDetails();
            card.setNumber(creditCardDetails.getaAccountNumber());
            card.setExpirationDate(creditCardDetails.getbExpirationMonth() + "/" + creditCardDetails.getcExpirationYear());
            CardClient cardClient = new CardClient(braintreeClient);
            cardClient.tokenize(card, ((cardNonce, error) -> {
                if (cardNonce != null) {
                    execute3dSecureCard(cardNonce.getString());
                } else {
                    braintreeGenericErrorMsg(true);
                }
            }));
        } catch (Exception e) {
        }
    }

    public void execute3dSecureCard(String nonceString) {
        // The amount is the rounded total, and version 2 of 3D Secure is requested along with the
        // card-add challenge flag. The listener is set before verification so the result of
        // continuePerformVerification reaches onThreeDSecureSuccess or onThreeDSecureFailure. An
        // error in the first lookup goes straight to the generic error.
        ThreeDSecureRequest threeDSecureRequest = new ThreeDSecureRequest();
        threeDSecureRequest.setAmount(Utils.round(totalPrice));
        threeDSecureRequest.setNonce(nonceString);
        threeDSecureRequest.setVersionRequested("2");
        threeDSecureRequest.setCardAddChallengeRequested(is3dSecureRequired);
        ((RedemptionFlowActivity) mContext).threeDSecureClient.setListener(this);
        ((RedemptionFlowActivity) mContext).threeDSecureClient.performVerification(getActivity(), threeDSecureRequest, (threeDSecureResult, error) -> {
            if (error == null) {
                ((RedemptionFlowActivity) mContext).threeDSecureClient.continuePerformVerification(getActivity(), threeDSecureRequest, threeDSecureResult);
            } else {
                braintreeGenericErrorMsg(true);
            }
        });
    }

    @Override
    public void onThreeDSecureSuccess(@NonNull ThreeDSecureResult threeDSecureResult) {
        // Passes on the nonce of the verified card. A result without a tokenized card is treated
        // as a payment failure.
        CardNonce cardNonce = threeDSecureResult.getTokenizedCard();
        if (cardNonce != null) {
            android.util.Log.i(TAG, "3D secure nonce ");
            onNonceReceived(cardNonce.getString());
        } else {
            android.util.Log.i(TAG, "3D secure nonce null");
            braintreeGenericErrorMsg(true);
        }
    }

    @Override
    public void onThreeDSecureFailure(@NonNull Exception e) {
        android.util.Log.i(TAG, "3D Secure failure");
        braintreeGenericErrorMsg(true);
    }

    /**
     * @param nonce Nonce from Braintree credit card
     */
    public void onNonceReceived(String nonce) {
        // Single meeting point of all payment paths. The nonce is stored first, and device data is
        // collected asynchronously; whether it succeeds or fails, acknowledgePaymentReceipt runs
        // from the callback. The nonce is empty for zero-total redemptions.
        showProgress(getString(R.string.almost_there));
        mBrainTreeNonce = nonce;
        ((RedemptionFlowActivity) mContext).dataCollector.collectDeviceData(getActivity(), new DataCollectorCallback() {
            @Override
            public void onResult(@Nullable String deviceData, @Nullable Exception error) {
                mBrainTreeDeviceData = deviceData;
                acknowledgePaymentReceipt();
            }
        });
    }

    /**
     * @param isUndoAction To show failure message
     */
    public void braintreeGenericErrorMsg(boolean isUndoAction) {
        // The progress overlay is always dismissed. The alert appears only when isUndoAction is
        // true, which every call shown here passes.
        hideProgress();
        if (isUndoAction) {
            purchaseFailAlert(PAYMENT_ERROR_GENERAL);
        }
    }

    /**
     * @param errorType Alert message.
     */
    private void purchaseFailAlert(int errorType) {
        // Builds the alert from getActivity(), so it must be called while the fragment is
        // attached.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage(getErrorMsg(errorType));
        alertDialog.setPositiveButton("Ok", null);
        alertDialog.show();
    }

    private void purchaseRedemptionAlert(String errorType) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage(errorType);
        alertDialog.setPositiveButton("Ok", null);
        alertDialog.show();
    }

    /**
     * To get appropriate error message.
     *
     * @param errorType payment error type
     * @return error message for the given type
     */
    private String getErrorMsg(int errorType) {
        // Codes 2 and 3 have their own authentication texts. Every other value, including 0 and 1,
        // falls back to the general processing error.
        String alertMessage;
        switch (errorType) {
            case PAYMENT_ERROR_AUTHENTICATION:
                alertMessage = mContext.getString(R.string.payment_processing_error_authentication);
                break;
            case PAYMENT_ERROR_ISSUER_AUTHENTICATION:
                alertMessage = mContext.getString(R.string.payment_processing_error_issuer_authentication);
                break;
            default:
                alertMessage = mContext.getString(R.string.payment_processing_error);
                break;
        }
        return alertMessage;
    }

    /**
     * Handle initial api for payment.
     */
    private void handleInitialAPI() {
        // Shows the loading dialog and clears any earlier token held by the activity, so the
        // customer lookup cannot reuse a stale one. The token request goes out next, and the
        // Google Pay readiness check runs alongside it.
        showProgressDialog();
        ((RedemptionFlowActivity) mContext).clientTokenDTO = null;
        TokenApiController controller = new TokenApiController();
        controller.generateClientToken("token", 100022, getActivity(), this);
        initGooglePay();
    }

    /**
     * To setup the terms and conditions
     */
    private void setupTerms() {
        // The same merchant name fills four places in the redemption terms text, after the app
        // name.
        String merchantName = validateVouchersViewModel.getMerchantName();
        binding.txtRedemptionTerms.setText(getString(R.string.redemption_terms, getString(R.string.app_name), merchantName, merchantName, merchantName, merchantName));
    }

    /**
     * Called with the deal returned from the complementary deals screen. It switches the
     * empty-state views to the "view deals" state, refreshes the list and recalculates the total
     * so the deal's price is included.
     */
    private void addComplementaryDealsToList(ValidVoucherCodesItem complementaryDeals) {
        additonalComplementaryDealsList.add(complementaryDeals);
        binding.txtNoAdditionalDeals.setVisibility(View.GONE);
        binding.txtViewDealsEmpty.setVisibility(View.GONE);
        binding.txtViewDeals.setVisibility(View.VISIBLE);
        OmnitureTrackingManager.getInstance().trackRedemption(mContext, "Redemption Deal Added", String.valueOf(complementaryDeals.getProduct().getDealId()), "", "", null);
        additionalDealListAdapter.notifyDataSetChanged();
        setTotalPrice();
    }

    /**
     * The position must be a valid index into the shared list. notifyItemRemoved lets the list
     * animate the removal. The empty-state views come back when the last deal goes, and the total
     * is recalculated without the deal's price.
     */
    public void deleteComplementaryDealsFromList(int selectedComplementaryDealsPosition) {
        additonalComplementaryDealsList.remove(selectedComplementaryDealsPosition);
        additionalDealListAdapter.notifyItemRemoved(selectedComplementaryDealsPosition);
        if (additonalComplementaryDealsList != null && additonalComplementaryDealsList.size() > 0) {
            binding.txtNoAdditionalDeals.setVisibility(View.GONE);
            binding.txtViewDealsEmpty.setVisibility(View.GONE);
            binding.txtViewDeals.setVisibility(View.VISIBLE);
        } else {
            binding.txtNoAdditionalDeals.setVisibility(View.VISIBLE);
            binding.txtViewDealsEmpty.setVisibility(View.VISIBLE);
            binding.txtViewDeals.setVisibility(View.GONE);
        }
        setTotalPrice();
    }

    private void openComplementaryDealsPage(RedemptionComplementaryDealsResponse redemptionComplementaryDealsResponse) {
        // Sends the ids of deals already added, together with the voucher and the fetched
        // response. The chosen deal comes back through the launcher registered in
        // handleActivityResultRedemption.
        ArrayList<String> selectedDealsIds = new ArrayList<>();
        for (int i = 0; i < additonalComplementaryDealsList.size(); i++) {
            selectedDealsIds.add(String.valueOf(additonalComplementaryDealsList.get(i).getProduct().getDealId()));
        }
        Intent intent = new Intent(mContext, RedemptionComplementaryDealsActivity.class);
        intent.putExtra("voucher", ((RedemptionFlowActivity) mContext).mDeal);
        intent.putExtra("selected_comp_deals_ids", selectedDealsIds);
        intent.putExtra("CompDealsRes", redemptionComplementaryDealsResponse);
        startActivityForResultRedemption.launch(intent);
    }

    /**
     * Shows the loading dialog and arms isInitialCompDealsLoaded before the request so the
     * observer reacts to this response only. The lookup uses the voucher code of the deal held by
     * the activity.
     */
    private void getComplementaryDeals() {
        showProgressDialog();
        isInitialCompDealsLoaded = true;
        validateVouchersViewModel.getComplementaryDeals(((RedemptionFlowActivity) mContext).mDeal.getVoucherCode(), requireActivity());
    }

    private void initObserver() {
        // Acts only on the response to a request made through getComplementaryDeals. With at least
        // one product it opens the deals screen; otherwise the products section is hidden. The
        // loading dialog is dismissed either way.
        validateVouchersViewModel.complementaryDealsResponseMutableLiveData.observe(getViewLifecycleOwner(), redemptionComplementaryDealsResponse -> {
            if (isInitialCompDealsLoaded) {
                isInitialCompDealsLoaded = false;
                if (redemptionComplementaryDealsResponse != null && redemptionComplementaryDealsResponse.getComplementaryProducts() != null && redemptionComplementaryDealsResponse.getComplementaryProducts().size() > 0) {
                    hideProgressDialog();
                    binding.redemptionCheckoutProducts.setVisibility(View.VISIBLE);
                    openComplementaryDealsPage(redemptionComplementaryDealsResponse);
                } else {
                    binding.redemptionCheckoutProducts.setVisibility(View.GONE);
                    hideProgressDialog();
                }
            }
        });
    }

    private void handleActivityResultRedemption() {

        // Only a RESULT_OK reply that carries a serialized deal adds anything; cancelling or
        // returning without data leaves the list unchanged.
        startActivityForResultRedemption = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.getSerializableExtra(Constants.COMPLEMENTARY_DEALS_REDEMPTION_DATA) != null) {
                            addComplementaryDealsToList((ValidVoucherCodesItem) data.getSerializableExtra(Constants.COMPLEMENTARY_DEALS_REDEMPTION_DATA));
                        }
                    }
                });
    }

    public void observeVoucherListResponse() {
        // Each emission replaces selectedVouchers and rebuilds the product adapter. A null or
        // empty list hides the product list.
        validateVouchersViewModel.selectedVouchers.observe(getViewLifecycleOwner(), validVoucherCodesItems -> {
            if (validVoucherCodesItems != null) {
                selectedVouchers = validVoucherCodesItems;
                if(!selectedVouchers.isEmpty()) {
                    binding.rvProductList.setLayoutManager(new LinearLayoutManager(mContext));

                    List<ValidVoucherCodesItem> selectedVouchers1 = selectedVouchers;
                    for (int i = 0; i < selectedVouchers1.size(); i++) {
                        List<ProductDeliveryOptionsItem> productDeliveryOptionsItemList = new ArrayList<>();
                        List<ProductDeliveryOptionsItem> deliveryOptionsItemList = selectedVouchers1.get(i).getProduct().getProductDeliveryOptions();
                        if (deliveryOptionsItemList != null && !deliveryOptionsItemList.isEmpty()) {
                            // Click-and-collect delivery options are kept only when the feature
                            // flag allows them. The filtered list replaces each product's options
                            // in place, changing the same objects the ViewModel holds. Products
                            // with no options are left alone.
                            for (int j = 0; j < deliveryOptionsItemList.size(); j++) {
                                //removing click & collect delivery options if flag is false
                                if (Utils.isClickAndCollectParcelShopProduct(deliveryOptionsItemList.get(j).getDeliveryOptionType())) {
                                    if (FeatureFlags.isClickAndCollectRequired()) {
                                        productDeliveryOptionsItemList.add(deliveryOptionsItemList.get(j));
                                    }
                                } else {
                                    productDeliveryOptionsItemList.add(deliveryOptionsItemList.get(j));
                                }
                            }
                            selectedVouchers.get(i).getProduct().setProductDeliveryOptions(productDeliveryOptionsItemList);
                        }
                    }

                    // The callback fires when a delivery option is chosen. It takes the adapter's
                    // updated list as the new selection and recalculates postage.
                    postageProductListAdapter = new PostageProductListAdapter(requireActivity(), selectedVouchers, this, new OnPostageProductDeliveryOptionCallback() {
                        @Override
                        public void onPostageProductDeliveryOptionSelected(List<ProductDeliveryOptionsItem> productDeliveryOptionsItemList) {
                            selectedVouchers = postageProductListAdapter.getUpdatedList();
                            setTotalPrice();
                        }
                    });
                    binding.rvProductList.setAdapter(postageProductListAdapter);

                    setTotalPrice();
                } else {
                    binding.rvProductList.setVisibility(View.GONE);
                }
            } else {
                binding.rvProductList.setVisibility(View.GONE);
            }
        });
    }

    private void setTotalPrice() {
        // Both totals are reset first so repeated calls do not add up. Postage is each voucher's
        // default-option cost, plus the shop's premium price when a parcel shop is selected,
        // click-and-collect is not free and the product's delivery type id is not 44. Added deal
        // prices are then added on top. Example: defaults of 2.99 and 0, with the second voucher's
        // shop charging 1.50, plus one deal at 5.00, gives postage 4.49 and a total of 9.49.
        totalPrice=0F;
        totalPostagePrice=0f;
        if (!selectedVouchers.isEmpty()) {
            selectedVouchers.forEach(vouchersItem -> {
                if(vouchersItem.getProduct().getProductDeliveryOptions() != null && !vouchersItem.getProduct().getProductDeliveryOptions().isEmpty()) {
                    vouchersItem.getProduct().getProductDeliveryOptions().stream().filter(ProductDeliveryOptionsItem::isDefaultOption)
                            .findFirst()
                            .ifPresent(productDeliveryOptionsItem -> {
                                totalPostagePrice = totalPostagePrice + productDeliveryOptionsItem.getCustomerPostageCost();
                            });
                }

                // If Click & Collect is not free apply postage
                if(vouchersItem.getProduct().getSelectedParcelShop() != null) {
                    if(vouchersItem.getProduct().getSelectedParcelShop().getClickAndCollectFree() == 0) {
                        if(vouchersItem.getProduct().getDeliveryOptionTypeId() != 44) {
                            totalPostagePrice = totalPostagePrice + vouchersItem.getProduct().getSelectedParcelShop().getPremiumPrice();
                        }
                    }
                }
            });
            totalPrice = totalPrice + totalPostagePrice;
        }
        additionalCompDealsTotalPrice = 0F;
        for (int i = 0; i < additonalComplementaryDealsList.size(); i++) {
            additionalCompDealsTotalPrice = additionalCompDealsTotalPrice + additonalComplementaryDealsList.get(i).getProduct().getPrice();
            totalPrice = totalPrice + additonalComplementaryDealsList.get(i).getProduct().getPrice();
        }
        // The shown values are rounded by Utils.round and prefixed with the activity's currency
        // symbol. Showing or hiding the payment section follows the new total.
        binding.redemptionCheckoutTotalValue.setText(((RedemptionFlowActivity) mContext).currencySymbol + String.valueOf(Utils.round(totalPrice.floatValue())));
        binding.redemptionCheckoutTotalPostageValue.setText(((RedemptionFlowActivity) mContext).currencySymbol + String.valueOf(Utils.round(totalPostagePrice.floatValue())));
        binding.redemptionCheckoutTotalAdditionalValue.setText(((RedemptionFlowActivity) mContext).currencySymbol + String.valueOf(Utils.round(additionalCompDealsTotalPrice.floatValue())));
        setPaymentSectionVisibility();
    }

    private void acknowledgePaymentReceipt() {
        // userDetailsSavedSession must be non-null here because its email and name are read
        // without checks. The cash amount is the rounded total. The payment method strings are
        // "paypal", "GooglePay" and "Card"; they differ from the analytics names returned by
        // getSelectedPaymentMethod.
        RedemptionRequest redemptionRequest = new RedemptionRequest();
        redemptionRequest.setNotificationEmail(userDetailsSavedSession.getEmail());
        redemptionRequest.setAppRedemption(true);
        redemptionRequest.setCashAmount(Utils.roundFloat(totalPrice));
        redemptionRequest.setExpressBuy(false);
        redemptionRequest.setProductOrderId(((RedemptionFlowActivity) mContext).mDeal.getProductOrderId());
        redemptionRequest.setSendEmail(true);
        redemptionRequest.setPurchaseSource("mobile_redemption");
        redemptionRequest.setExpressPurchaseSource("");
        if (payPalButtonSelected) {
            redemptionRequest.setPaymentMethod("paypal");
        } else if (googlePaybuttonSelected) {
            redemptionRequest.setPaymentMethod("GooglePay");
        } else {
            redemptionRequest.setPaymentMethod("Card");
        }
        redemptionRequest.setNonce(mBrainTreeNonce);
        UserInfoRequest userInfoRequest = new UserInfoRequest();
        userInfoRequest.setTitle(userDetailsSavedSession.getTitle());
        userInfoRequest.setFirstName(userDetailsSavedSession.getFirstName());
        userInfoRequest.setLastName(userDetailsSavedSession.getLastName());
        userInfoRequest.setTelephone(userDetailsSavedSession.getPhone());
        userInfoRequest.setEmail(userDetailsSavedSession.getEmail());
        // The saved redemption address is used when present, and only its non-null fields are
        // copied. Without it, the logged-in user's stored details provide the address. Marketing
        // opt-in is set only from the saved redemption address.
        if(userAddressSavedSession !=null) {
            if (userAddressSavedSession.getAddressLine1() != null) {
                userInfoRequest.setAddressLine1(userAddressSavedSession.getAddressLine1());
            }

            if (userAddressSavedSession.getAddressLine2() != null) {
                userInfoRequest.setAddressLine2(userAddressSavedSession.getAddressLine2());
            }

            if (userAddressSavedSession.getTown() != null) {
                userInfoRequest.setCity(userAddressSavedSession.getTown());
            }

            if (userAddressSavedSession.getCounty() != null) {
                userInfoRequest.setCounty(userAddressSavedSession.getCounty());
            }

            if (userAddressSavedSession.getPostcode() != null) {
                userInfoRequest.setPostCode(userAddressSavedSession.getPostcode());
            }
            userInfoRequest.setMarketingOptIn(userAddressSavedSession.isMarketingOptIn());
        }else {
            if(UserDetailsController.getInstance(getActivity()).getUserDetailsData() != null) {
                UserDetailsData user = UserDetailsController.getInstance(getActivity()).getUserDetailsData();

                if (user.getAddressLine1() != null) {
                    userInfoRequest.setAddressLine1(user.getAddressLine1());
                }

                if (user.getAddressLine2() != null) {
                    userInfoRequest.setAddressLine2(user.getAddressLine2());
                }

                if (user.getTown() != null) {
                    userInfoRequest.setCity(user.getTown());
                }

                if (user.getCounty() != null) {
                    userInfoRequest.setCounty(user.getCounty());
                }

                if (user.getPostcode() != null) {
                    userInfoRequest.setPostCode(user.getPostcode());
                }
            }
        }

        redemptionRequest.setUserInfo(userInfoRequest);
        List<VouchersRequest> voucherRequests = new ArrayList<>();
        List<OrderLineAddonsRequest> orderLineAddonsRequestList = new ArrayList<>();

        if(!selectedVouchers.isEmpty()) {
            // Each voucher becomes one VouchersRequest. Its delivery choice is sent as a POR
            // add-on built from the first default option, with the option's parcel shop id when
            // one is attached. A voucher with no options but a selected parcel shop gets a POR
            // add-on whose type is 41 for delivery type id 44, otherwise TYPE2 when
            // click-and-collect is not free and TYPE1 when it is. A voucher with options but no
            // default gets no add-on.
            selectedVouchers.forEach(vouchersItem -> {
                if (vouchersItem.getProduct().getProductDeliveryOptions() != null && !vouchersItem.getProduct().getProductDeliveryOptions().isEmpty()) {

                    vouchersItem.getProduct().getProductDeliveryOptions().stream()
                            .filter(ProductDeliveryOptionsItem::isDefaultOption)
                            .findFirst()
                            .ifPresent(productDeliveryOptionsItem -> {
                                OrderLineAddonsRequest orderLineAddonsRequest1 = new OrderLineAddonsRequest();
                                orderLineAddonsRequest1.setAddonType("POR");
                                orderLineAddonsRequest1.setDeliveryOptionType(productDeliveryOptionsItem.getDeliveryOptionType());
                                orderLineAddonsRequest1.setVoucherCode(vouchersItem.getVoucherCode());
                                if (productDeliveryOptionsItem.getSelectedParcelShop() != null) {
                                    orderLineAddonsRequest1.setParcelShopId(productDeliveryOptionsItem.getSelectedParcelShop().getParcelShopId());
                                }
                                orderLineAddonsRequestList.add(orderLineAddonsRequest1);
                            });
                } else {
                    if(vouchersItem.getProduct().getSelectedParcelShop() != null) {
                        OrderLineAddonsRequest orderLineAddonsRequest1 = new OrderLineAddonsRequest();
                        orderLineAddonsRequest1.setAddonType("POR");
                        orderLineAddonsRequest1.setDeliveryOptionType(
                                vouchersItem.getProduct().getDeliveryOptionTypeId() == 44 ? 41 :
                                        vouchersItem.getProduct().getSelectedParcelShop().getClickAndCollectFree() == 0 ?
                                        Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE2 :
                                                Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE1);
                        orderLineAddonsRequest1.setVoucherCode(vouchersItem.getVoucherCode());
                        orderLineAddonsRequest1.setParcelShopId(vouchersItem.getProduct().getSelectedParcelShop().getParcelShopId());
                        orderLineAddonsRequestList.add(orderLineAddonsRequest1);
                    }
                }

                VouchersRequest vouchersRequest = new VouchersRequest();
                vouchersRequest.setDealId(String.valueOf(vouchersItem.getProduct().getDealId()));
                vouchersRequest.setDealVoucherProductId(String.valueOf(vouchersItem.getProduct().getProductId()));
                vouchersRequest.setVoucherCode(vouchersItem.getVoucherCode());
                voucherRequests.add(vouchersRequest);
            });
        }



        // Each added complementary deal becomes a DVP add-on, carrying the product id and the
        // voucher code stored on it.
        for (int i = 0; i < additonalComplementaryDealsList.size(); i++) {
            OrderLineAddonsRequest orderLineAddonsRequest = new OrderLineAddonsRequest();
            orderLineAddonsRequest.setAddonType("DVP");
            orderLineAddonsRequest.setDealVoucherProductId(String.valueOf(additonalComplementaryDealsList.get(i).getProduct().getProductId()));
            orderLineAddonsRequest.setVoucherCode(additonalComplementaryDealsList.get(i).getVoucherCode());
            orderLineAddonsRequestList.add(orderLineAddonsRequest);
        }
        redemptionRequest.setVouchers(voucherRequests);
        redemptionRequest.setOrderLineAddons(orderLineAddonsRequestList);
        android.util.Log.i(TAG, "Request for pay api");
        // The reply arrives through redemptionResponseMutableLiveData and is handled in
        // observeRedeemResponse.
        validateVouchersViewModel.redemption(redemptionRequest, getActivity());
    }

    private void getAddressData() {
        // The address is drawn only when one is saved. Lines are joined with newlines, and the
        // county is added last only when it is non-empty. A parse failure hides the address view
        // instead of crashing.
        if (!TextUtils.isEmpty(Prefs.getPreferences(mContext, "userDetailsAddressRedemptionPrefs", ""))) {
            try {
                binding.txtAddress.setVisibility(View.VISIBLE);
                String pr_preferences_add = Prefs.getPreferences(mContext, "userDetailsAddressRedemptionPrefs", "");
                Gson gson = new Gson();
                UserDetailsData userDetailsAddress = gson.fromJson(pr_preferences_add, UserDetailsData.class);
                String address = userDetailsAddress.getAddressLine1() + "\n" + userDetailsAddress.getAddressLine2() + "\n" +
                        userDetailsAddress.getTown() + "\n" + userDetailsAddress.getPostcode() ;
                if(!TextUtils.isEmpty(userDetailsAddress.getCounty())) {
                    address = address+ "\n" + userDetailsAddress.getCounty();
                }
                binding.txtAddress.setText(address);
            } catch (Exception e) {
                e.printStackTrace();
                binding.txtAddress.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onTokenApiSuccess(ClientTokenDTO clientTokenDTO) {
        // A non-empty token is stored on the activity and leads to the customer card lookup. An
        // empty token skips saved cards entirely: the dialogs close and complementary deals load
        // directly.
        if (clientTokenDTO.getClientToken() != null && !clientTokenDTO.getClientToken().isEmpty()) {
            ((RedemptionFlowActivity) mContext).clientTokenDTO = clientTokenDTO;
            onFinishGetPaymentClientTokenSuccess();
        } else {
            hideProgressDialog();
            hideProgress();
            getComplementaryDeals();
        }
    }

    @Override
    public void onTokenFailure(Exception errorMessage) {
        // On failure both dialogs close; no card lookup or complementary deals load follows.
        hideProgressDialog();
        hideProgress();

    }

    public void onFinishGetPaymentClientTokenSuccess() {
        executeCustomerApi();
    }

    private void executeCustomerApi() {
        // Uses the token stored on the activity by onTokenApiSuccess, so it must run after that
        // assignment.
        CustomerClientIdApiController customerClientIdApiController = new CustomerClientIdApiController(getActivity(), this);
        customerClientIdApiController.executeCustomerClientApi(((RedemptionFlowActivity) mContext).clientTokenDTO);
    }

    public void initGooglePay() {
        ((RedemptionFlowActivity) mContext).googlePayClient.isReadyToPay(getActivity(), ((isReadyToPay, error) -> {
            if (isReadyToPay) {
                binding.gpayLine.setVisibility(View.VISIBLE);
                binding.btnGooglePay.setVisibility(View.VISIBLE);
            } else {
                binding.gpayLine.setVisibility(View.GONE);
                binding.btnGooglePay.setVisibility(View.GONE);
            }
        }));
    }

    protected void showProgress(String browsing_for_offers) {
        // The argument becomes the overlay's text before it is shown.
        mKittenDialog.changeProgressTextAs(browsing_for_offers);
        mKittenDialog.show();
    }

    public void hideProgress() {
        if (null != mKittenDialog) {
            mKittenDialog.dismiss();
        }
    }

    //show loading dialog
    public void showProgressDialog() {
        // Each call creates a new dialog and stores it in customProgressDialog, so
        // hideProgressDialog dismisses only the most recent one. The calls in this fragment happen
        // one after another: the token request, then the complementary deals request.
        customProgressDialog = CustomProgressDialog.show(mContext, "Loading...", false);
    }

    //hide loading dialog
    public void hideProgressDialog() {
        if (null != customProgressDialog && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    @Override
    public void onSuccessCustomerCardDetails(CustomerClientIdResponse customerClientIdResponse) {
        android.util.Log.i(TAG, "Client Id response");
        // The response is kept for selectCard and initiatePayment. A saved card is shown only when
        // a customer is present, and complementary deals load whether or not a card exists.
        this.customerClientIdResponse = customerClientIdResponse;
        if (customerClientIdResponse != null && customerClientIdResponse.getCustomer() != null) {
            setCreditCardDetail(customerClientIdResponse);
        }
        hideProgressDialog();
        getComplementaryDeals();

    }

    @Override
    public void onFailureCustomerCardDetails() {
        // Passing null makes setCreditCardDetail fall back to the new-card form.
        setCreditCardDetail(null);
        hideProgressDialog();
        getComplementaryDeals();
    }

    /**
     * To decides whether to show standard card or braintree card.
     *
     * @param customerClientIdResponse client id response.
     */
    private void setCreditCardDetail(CustomerClientIdResponse customerClientIdResponse) {
        // Shows the saved-card summary first and switches to the new-card form only when no card
        // detail exists.
        binding.lnrlytYourorderGetcreditdetails.setVisibility(View.GONE);
        binding.lnrlytYourorderShowcreditdetails.setVisibility(View.VISIBLE);
        binding.txtChangeCard.setVisibility(View.VISIBLE);
        binding.txtUseSavedCard.setVisibility(View.VISIBLE);
        if (customerClientIdResponse != null && customerClientIdResponse.getCustomer() != null && customerClientIdResponse.getCustomer().getCreditCardDetail() != null) {
            braintreeDefaultCard = customerClientIdResponse.getCustomer().getCreditCardDetail();
            android.util.Log.i(TAG, "Setting braintree credit cards details");
            changeCardDetailsClicked = false;
            if (braintreeDefaultCard.getMaskedNumber() != null) {
                // formatCardNumber groups the masked number, and the last five characters are
                // shown. For "************1234" the formatted value is "**** - **** - **** -
                // 1234", and " 1234" fills the ending-number text.
                String cardNumFormatted = formatCardNumber(braintreeDefaultCard.getMaskedNumber());
                binding.txtCardNumber.setText(getString(R.string.ending_card_number, cardNumFormatted.substring(cardNumFormatted.length() - 5, cardNumFormatted.length())));
            }
            if (braintreeDefaultCard.getCardType() != null) {
                String cardType = braintreeDefaultCard.getCardType();
                binding.txtCardType.setText(cardType);
                if (cardType.equalsIgnoreCase("MASTERCARD")) {
                    binding.imgCardType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_mastercard));
                } else if (cardType.equalsIgnoreCase("VISA")) {
                    binding.imgCardType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_visa));
                }
            }
            // cardNumber is a field, so the check below still sees a number from an earlier call
            // even when this response had no card.
            cardNumber = braintreeDefaultCard.getMaskedNumber() != null ? braintreeDefaultCard.getMaskedNumber() : null;
            setContinueVisibility(true);
        } else {
            changeCardDetailsClicked = true;
            hideSavedCardLayout();
        }
        if (cardNumber != null) {
            binding.txtChangeCard.setVisibility(View.VISIBLE);
            binding.txtUseSavedCard.setVisibility(View.VISIBLE);
        }
    }

    public void hideSavedCardLayout() {
        // Shows the new-card form, hides the card-switching links and revalidates, so Continue
        // stays disabled until the form is complete.
        binding.lnrlytYourorderGetcreditdetails.setVisibility(View.VISIBLE);
        binding.lnrlytYourorderShowcreditdetails.setVisibility(View.GONE);
        binding.txtChangeCard.setVisibility(View.GONE);
        binding.txtUseSavedCard.setVisibility(View.GONE);
        validateCard();
    }

    /**
     * @return true if the saved Braintree card is treated as expired
     */
    private boolean isExistingBraintreeExpired() {
        // The card counts as expired until the parsing succeeds. A year after the current one is
        // never expired, and any parse failure leaves the result true.
        boolean isExpired = true;
        try {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            int expMonth = Integer.valueOf(braintreeDefaultCard.getExpirationMonth());
            int expYear = Integer.valueOf(braintreeDefaultCard.getExpirationYear());
            if ((expYear > currentYear) || ((expYear <= currentYear && expMonth >= currentMonth))) {
                isExpired = false;
            }
        } catch (Exception e) {
        }
        return isExpired;
    }

    /**
     * @param cardNumber Instance of chard number.
     * @return String;
     */
    private String formatCardNumber(String cardNumber) {
        // Adds " - " after every fourth character except at the very end. A 16-character input
        // gives four groups of four joined by three separators.
        StringBuffer sb = new StringBuffer("");
        int j = 0;
        for (int i = 0, len = cardNumber.length(); i < len; i++) {
            sb = sb.append(cardNumber.charAt(i));
            j++;
            if ((j % 4 == 0) && (j != len))
                sb = sb.append(" - ");
        }
        return sb.toString();
    }

    public com.caldetec.wowcher.model.cybersource.request.Card getBraintreeCreditCardDetails() {
        com.caldetec.wowcher.model.cybersource.request.Card card1 = new com.caldetec.wowcher.model.cybersource.request.Card();
        try {
            if (braintreeDefaultCard != null && braintreeDefaultCard.getMaskedNumber() == null && binding.lnrlytYourorderShowcreditdetails.getVisibility() == View.VISIBLE) {
                card1.setaAccountNumber(braintreeDefaultCard.getMaskedNumber());
                card1.setbExpirationMonth(braintreeDefaultCard.getExpirationMonth());
                card1.setcExpirationYear(braintreeDefaultCard.getExpirationYear());
                card1.setdCvNumber("XXX");
                card1.seteCardType(braintreeDefaultCard.getCardType());
            } else {
                // Type codes are "001" for Visa, "002" for MasterCard and "" for other types. They
                // are left unset when no type has been detected.
                if (cardType != null) {
                    if (cardType.equalsIgnoreCase("Visa")) {
                        card1.seteCardType("001");
                    } else if (cardType.equalsIgnoreCase("MasterCard")) {
                        card1.seteCardType("002");
                    } else {
                        card1.seteCardType("");
                    }
                }
                // Grouping spaces are removed from the number, and the expiry is the raw spinner
                // text. If anything throws, the exception is swallowed and the card is returned
                // partly filled.
                card1.setaAccountNumber(binding.etCardNumber.getText().toString().replaceAll("\\s+", ""));
                card1.setdCvNumber(binding.etCvv.getText().toString());
                card1.setbExpirationMonth(binding.spnrYourorderCardmonth.getSelectedItem().toString());
                card1.setcExpirationYear(binding.spnrYourorderCardyear.getSelectedItem().toString());
            }
        } catch (Exception e) {
        }
        return card1;
    }

    @Override
    public void onBraintreeNonceReceived(NonceResponse nonceResponse) {
        // A nonce from a saved card also goes through 3D Secure before payment. A missing nonce at
        // any level gives the generic error.
        if (nonceResponse != null && nonceResponse.getTarget() != null && nonceResponse.getTarget().getNonce() != null) {
            android.util.Log.i(TAG, "nonce in activity ");
            execute3dSecureCard(nonceResponse.getTarget().getNonce());
        } else {
            braintreeGenericErrorMsg(true);
        }
    }

    @Override
    public void onNonceFailure() {
        braintreeGenericErrorMsg(true);
    }

    private void getPaypalRequest() {
        // The amount is the total rounded to two places and sent as a string, with Pay Later
        // turned off. The client is created on the activity only the first time and reused after
        // that, but the listener is set on every call so results come back to this fragment.
        PayPalCheckoutRequest request = new PayPalCheckoutRequest(String.valueOf(Utils.round(totalPrice.floatValue())));
        request.setCurrencyCode(getCurrencyType());
        request.setShouldOfferPayLater(false);
        if (((RedemptionFlowActivity) mContext).payPalClient == null) {
            ((RedemptionFlowActivity) mContext).payPalClient = new PayPalClient(getActivity(), ((RedemptionFlowActivity) mContext).braintreeClient);
        }
        ((RedemptionFlowActivity) mContext).payPalClient.setListener(RedemptionCheckoutFragment.this);
        ((RedemptionFlowActivity) mContext).payPalClient.tokenizePayPalAccount(getActivity(), request);

    }

    @Override
    public void onPayPalSuccess(@NonNull PayPalAccountNonce paypalAccountNonce) {
        if (paypalAccountNonce != null) {
            android.util.Log.i(TAG, "Wowcher paypal nonce");
            onNonceReceived(paypalAccountNonce.getString());
        } else {
            android.util.Log.i(TAG, "Wowcher paypal nonce ERROR");
            braintreeGenericErrorMsg(true);
        }
    }

    @Override
    public void onPayPalFailure(@NonNull Exception e) {
        // A user cancel only closes the progress overlay and shows no alert; any other failure
        // gives the generic error.
        if (e instanceof UserCanceledException) {
            android.util.Log.i(TAG, "Wowcher paypal USER CANCEL");
            hideProgress();
        } else {
            android.util.Log.i(TAG, "Wowcher paypal EXCEPTION");
            braintreeGenericErrorMsg(true);
        }
    }

    private void enableGooglePay() {
        // The price is marked final and a billing address is requested. As with PayPal, the client
        // lives on the activity, is created only once, and has its listener pointed at this
        // fragment on every request.
        GooglePayRequest paymentRequest = new GooglePayRequest();
        paymentRequest.setTransactionInfo(TransactionInfo.newBuilder()
                .setTotalPrice(String.valueOf(Utils.round(totalPrice.floatValue())))
                .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                .setCurrencyCode(getCurrencyType())
                .build());
        paymentRequest.setBillingAddressRequired(true);
        if (((RedemptionFlowActivity) mContext).googlePayClient == null) {
            ((RedemptionFlowActivity) mContext).googlePayClient = new GooglePayClient(getActivity(), ((RedemptionFlowActivity) mContext).braintreeClient);
        }
        ((RedemptionFlowActivity) mContext).googlePayClient.setListener(this);
        ((RedemptionFlowActivity) mContext).googlePayClient.requestPayment(getActivity(), paymentRequest);

    }

    @Override
    public void onGooglePaySuccess(@NonNull PaymentMethodNonce paymentMethodNonce) {
        if (paymentMethodNonce != null) {
            android.util.Log.i(TAG, "Wowcher gpay nonce");
            onNonceReceived(paymentMethodNonce.getString());
        } else {
            android.util.Log.i(TAG, "Wowcher gpay nonce error");
            braintreeGenericErrorMsg(true);
        }
    }

    @Override
    public void onGooglePayFailure(@NonNull Exception e) {
        android.util.Log.i(TAG, "Wowcher gpay  failure");
        // A cancelled Google Pay sheet closes the progress overlay silently; other failures give
        // the generic error.
        if (e instanceof UserCanceledException) {
            hideProgress();
        } else {
            braintreeGenericErrorMsg(true);
        }
    }

    private String getCurrencyType() {
        String currencyType = "GBP";
        // Ireland, matched by country code "ie" in any case, pays in EUR; every other location
        // pays in GBP.
        if (Utils.getSelectedLocation(getActivity()).getCountryCode().equalsIgnoreCase("ie")) {
            currencyType = "EUR";
        } else {
            currencyType = "GBP";
        }
        return currencyType;
    }

    /**
     * To set continue button active and non active state.
     *
     * @param isVisible whether the continue button is enabled
     */
    private void setContinueVisibility(boolean isVisible) {
        // A disabled button stays visible at 30% opacity. The call always ends in setTotalPrice,
        // so a zero total re-enables the button through setPaymentSectionVisibility.
        if (isVisible) {
            binding.btnContinue.setAlpha(1.0f);
            binding.btnContinue.setEnabled(true);
        } else {
            binding.btnContinue.setAlpha(0.3f);
            binding.btnContinue.setEnabled(false);
        }
        setTotalPrice();
    }

    private void setPaymentSectionVisibility() {
        // When nothing is payable, the total and payment sections are hidden and Continue is
        // enabled, because no card details are needed. initiatePayment then sends an empty nonce.
        if(totalPrice > 0) {
            binding.redemptionCheckoutTotalLayout.setVisibility(View.VISIBLE);
            binding.lytPayment.setVisibility(View.VISIBLE);
        }else {
            binding.btnContinue.setAlpha(1.0f);
            binding.btnContinue.setEnabled(true);
            binding.redemptionCheckoutTotalLayout.setVisibility(View.GONE);
            binding.lytPayment.setVisibility(View.GONE);
        }
    }

    /**
     * To validate card type
     */
    private void validateCardType() {
        // Shows the card-type error only for a non-empty number whose detected type is neither
        // MasterCard nor Visa.
        if (cardType != null) {
            if (!binding.etCardNumber.getText().toString().isEmpty()) {
                if (!cardType.equalsIgnoreCase("MasterCard") && !cardType.equalsIgnoreCase("Visa")) {
                    binding.cardTypeError.setVisibility(View.VISIBLE);
                } else {
                    binding.cardTypeError.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * To validate credit card , cvv , and expiry date and to enable checkout button.
     */
    private void validateCard() {
        // 19 characters means 16 digits plus the three grouping spaces added by the card number
        // watcher. The CVV must be exactly 3 characters. Because && short-circuits, the expiry is
        // checked, and possibly reset, only when the number already has the right length.
        boolean isEnabled = binding.etCardNumber.getText().toString().length() == 19;
        isEnabled = isEnabled && validateExipryDate(true);
        isEnabled = isEnabled && binding.etCvv.getText().toString().length() == 3;
        setContinueVisibility(isEnabled);
    }

    public void selectedParcelShop(ParcelShop parcelShop) {
    }

    public static boolean areAllClickAndCollectVouchersValid(final List<ValidVoucherCodesItem> selectedVouchers) {
        // A null or empty list passes. Null vouchers and vouchers without a product are skipped.
        if (selectedVouchers == null || selectedVouchers.isEmpty()) {
            return true;
        }

        for (final ValidVoucherCodesItem voucher : selectedVouchers) {
            if (voucher == null || voucher.getProduct() == null) {
                continue;
            }

            final Product product = voucher.getProduct();
            final List<ProductDeliveryOptionsItem> productDeliveryOptions = product.getProductDeliveryOptions();

            // Check product delivery options
            if (productDeliveryOptions != null && !productDeliveryOptions.isEmpty()) {
                // Only the first default option of each product decides. If it is a
                // click-and-collect type it must carry a parcel shop. A product with no default
                // option passes.
                for (final ProductDeliveryOptionsItem option : productDeliveryOptions) {
                    if (option != null && option.isDefaultOption()) {
                        // If it's a click-and-collect option, verify it has a selected parcel shop
                        if (Utils.isClickAndCollectParcelShopProduct(option.getDeliveryOptionType())) {
                            if (option.getSelectedParcelShop() == null) {
                                return false;
                            }
                        }
                        break;
                    }
                }
            } else {
                // Fallback: check the product's root delivery option type
                if (Utils.isClickAndCollectParcelShopProduct(product.getDeliveryOptionTypeId())) {
                    if (!product.isOldClickAndCollectOrder() && product.getSelectedParcelShop() == null) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

}
