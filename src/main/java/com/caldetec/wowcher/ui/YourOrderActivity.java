package com.caldetec.wowcher.ui;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.PaymentMethods;
import com.caldetec.wowcher.model.carddetails.CreditCards;
import com.caldetec.wowcher.model.carddetails.CustomerClientIdResponse;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.PaymentInstrument;
import com.caldetec.wowcher.model.checkout.Product;
import com.caldetec.wowcher.model.checkout.VipSummary;
import com.caldetec.wowcher.model.yourorder.ClientTokenDTO;
import com.caldetec.wowcher.model.yourorder.CyberSourceDTO;
import com.caldetec.wowcher.model.yourorder.OrderPaymentProcessorDTO;
import com.caldetec.wowcher.tooltip.Tooltip;
import com.caldetec.wowcher.ui.adapter.SpinnerHintAdapter;
import com.caldetec.wowcher.ui.component.CustomTouchDisableLayout;
import com.caldetec.wowcher.ui.vvefirstcheckout.adapter.VveFirstCheckoutAdpater;
import com.caldetec.wowcher.util.BraintreeCardPaymentController;
import com.caldetec.wowcher.util.ClearPayController;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.KlarnaPaymentViewCallBackImpl;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.braintreepayments.api.BraintreeClient;
import com.braintreepayments.api.DataCollector;
import com.braintreepayments.api.GooglePayClient;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalClient;
import com.braintreepayments.api.PayPalListener;
import com.braintreepayments.api.PaymentMethodNonce;
import com.braintreepayments.api.ThreeDSecureClient;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.klarna.mobile.sdk.api.payments.KlarnaPaymentView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONObject;

/**
 * The activity itself is the callback for clicks, checkbox changes, scroll changes and the
 * Braintree PayPal and Google Pay listeners. Events from all of these arrive on this one object
 * and share its fields. View.OnScrollChangeListener exists only from API level 23.
 */
public class YourOrderActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ResponseListener, GoogleSignInResonseListener, TabSelectionListener, PayPalListener, GooglePayListener, CustomerClientIdApiListener, BraintreeSavedNonceListener, EmailOptOutSelectionListener, View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {

    private static final String DEAL_DETAIL = "DealDetail";
    /**
     * Distinct codes for the chosen payment method, numbered 1 to 5. None of them is 0, so 0, the
     * default value of an int field, matches no method.
     */
    private static final int GPAY_SELECTED = 1;
    private static final int CARD_SELECTED = 2;
    private static final int PAYPAL_SELECTED = 3;
    private static final int KLARNA_SELECTED = 4;
    private static final int CLEAR_PAY_SELECTED = 5;
    /**
     * Error kinds are numbered from 0. Unlike the selection codes above, 0 here is a real value:
     * the general error.
     */
    private static final int PAYMENT_ERROR_GENERAL = 0;
    private static final int PAYMENT_ERROR_NO_MESSSAGE = 1;
    private static final int PAYMENT_ERROR_AUTHENTICATION = 2;
    private static final int PAYMENT_ERROR_ISSUER_AUTHENTICATION = 3;
    /**
     * Static, so one manager is shared by every instance of this activity and outlives any single
     * instance. A new screen sees whatever the previous one left here.
     */
    public static CallbackManager callbackManager;
    /**
     * Static like the manager above, and the constructor does not reset it. A value set on one
     * screen carries over into the next instance until something assigns it again.
     */
    public static boolean isVipCheckBoxTouched = false;
    private final String BRAINTREE_TAG;
    private int inProgressTag;
    private String cardType;
    private String cardNumber;
    private SpinnerHintAdapter mCardTypeAdapter = null;
    private SpinnerHintAdapter mMonthAdapter = null;
    private SpinnerHintAdapter mYearAdapter = null;
    private LinearLayout mLytRemainingWalletBalance = null;
    private CheckBox mChkUseWallet = null;
    private Typeface typeFaceRegular;
    private Typeface typeFaceBold;
    private Typeface typeFaceSemiBold;
    private ProgressBar progressView;
    private ScrollView scrollView;
    private LinearLayout btnApplyPromoCode;
    private EditText editPromoCode;
    private View viewFadedPromo;
    private boolean isClicked;
    protected LinearLayout vipLayout;
    private String vipConfigValue;
    /**
     * java.util.Timer runs its tasks on its own background thread. Views may only be touched on
     * the main thread, so any UI work a task does has to be posted through the handler.
     */
    private Timer timer;
    private TimerTask timerTask;
    private Handler handler;
    private int count;
    private LinearLayout lnVipAdminFeeDiscountLyt;
    private TextView adminFeeTV;
    private LinearLayout postagePricingLay = null;
    private LinearLayout adminFeeLay;
    private TextView postagePricingTV;
    private boolean isPromoCodeAllowed;
    private EditText editCvv;
    private LinearLayout getCreditDetails;
    private int cvvQuantity;
    private RelativeLayout cvvMessageLayout;
    private float mTotalPriceForCvv;
    private CreditCards braintreeDefaultCard;
    private BraintreeCardPaymentController braintreeCardPaymentController;
    private PayPalClient payPalClient;
    private ThreeDSecureClient threeDSecureClient;
    private LinearLayout payPalBtn;
    private LinearLayout payPalBtnLater;
    private boolean payPalButtonSelected = false;
    private boolean googlePaybuttonSelected = false;
    private boolean klarnabuttonSelected = false;
    private boolean clearPayButtonSelected = false;
    private String promoCodeEntered;
    private LinearLayout dummyview;
    private View buyWoVipSeperator;
    private LinearLayout dummyBoundaryLine;
    /**
     * Starting limits of 10 items and 500 in order cost. They hold until reassigned.
     */
    private int paymentCvvCheckMaxItemLimitForToday = 10;
    private float paymentCvvCheckMaxOrderCostLimitForToday = 500;
    /**
     * No access modifier, so this field and the next are visible to any class in the same package,
     * not just to this activity.
     */
    int quantityCheckForCVV = 0;
    String cvvNo = "";
    public boolean isPurchaseCapReached;
    private boolean buyWithoutVip;
    private boolean buyWithVip;
    private boolean vipOptedIn;
    /**
     * Card is the starting VIP payment type until another method is picked. The logged-in express
     * checkout type below starts the same way.
     */
    private String vipPaymentType = PaymentMethods.CARD;
    private FrameLayout layoutWallet;
    private LinearLayout layoutWalletInner;
    /**
     * Raw HashMap with no type arguments. The compiler checks nothing about keys or values, so
     * readers must cast whatever they take out.
     */
    private HashMap flightPassengerData;
    private CustomerClientIdResponse customerClientIdResponse;
    private CustomProgressDialog customProgressDialog;
    private String prevCustomerAuthToken;
    private String maskedPan;

    private boolean deviceProfileSuccess = false;
    private DataCollector dataCollector;
    private boolean braintreePaymentFlow;
    private boolean isCardinalPaymentSuccess = false;
    private BraintreeClient braintreeClient;

    private boolean is3dSecureRequired;
    private boolean jwtloaderRequired = false;
    private String sessionIdVerified;
    private String jwtToken;
    private boolean isPaymentInfoAdded;
    private JSONObject jsonParams;
    private OrderPaymentProcessorDTO order;

    private String decisionEarlyReply_requestId = null;
    private ClearPayController clearPayController;
    private boolean isPromoApplyOrRemoveClicked;
    /**
     * Public and mutable, so other classes can read and change the ClearPay flow state directly.
     * The constructor sets it to false for each new instance.
     */
    public boolean clearPayFlow;
    private boolean isClearPayRequired;
    private boolean isCardinalPaymentInProgress;
    private TrustPilotReviewView trustPilotReviewView;
    private GoogleSignInView googleSignInView;
    private int payerAuthEnrollOrderId;
    private String payerAuthEnrollTransactionId;
    private Button mBtnChangeAddressDetails;
    private View walletPromoView;
    private boolean paymentCvvCheckRequired;
    private boolean isUserAddressRequired;
    private boolean isInFront;
    /**
     * Two fields in one declaration, and both start as null until assigned.
     */
    private String mBrainTreeNonce, mBrainTreeDeviceData;
    private boolean shouldOfferPayLater = false;
    private boolean isPaypalPaymentRequired = false;
    private boolean isKlarnaPaymentRequired = false;
    public KlarnaPaymentView paymentView;
    private RelativeLayout paymentPaypal;
    private KlarnaPaymentViewCallBackImpl callBackKp;
    private RelativeLayout paypalButton;
    private RelativeLayout klarnaButton;
    private LinearLayout placeOrderParentLayout;
    private RelativeLayout stickyButtonsLayout;
    private LinearLayout paypalButtonsLayout;
    private LinearLayout singlePaypalBtnLayout;
    private AppEventsLogger logger;
    private boolean gPayloaderRequired;
    private GooglePayClient googlePayClient;
    private RelativeLayout mGpayButton;
    private RelativeLayout gpayMarkLayout;
    private boolean braintreePaymentRequired;
    private RelativeLayout gPayBtnPlaceYourOrder;
    private RelativeLayout payPalBtnPlaceYourOrder;
    private RelativeLayout vipGpayBtnPlaceYourOrder = null;
    private RelativeLayout vipPayPalBtnPlaceYourOrder = null;
    private RelativeLayout paypalWarningLayout;
    private RelativeLayout lsFlightDealWarningLyt;
    private RelativeLayout flightDealWarningLyt;
    private RelativeLayout vipBuyNowBtnParentLayout;
    private RelativeLayout mBtnYourOrderKp;
    private boolean isFromVipSearch, isFromViphub;
    private LinearLayout mLayoutPaymentMode;
    private CustomTouchDisableLayout mPaymentDetailLayout;
    public boolean isKlarnaDefaultSelected;
    private float mWalletAmount;
    private LinearLayout klarnaPaymentLyt;
    private CheckBox mAcceptEcom = null;
    private KittenDialog mKittenDialog = null;
    private EditText mEdtAccNo = null;
    private EditText mEdtScurityNo = null;
    private LinearLayout mDealDetailsLnr = null;
    private RelativeLayout lnrlytYurorderMain;
    private LinearLayout yourOrderLayout;
    private ImageView imgExclamation;
    private TextView mTxtToPay;
    private RelativeLayout mTxtToPayBg;
    private ImageView homeButton;
    private TextView mTxtWalletRemaining;
    private Dialog vipDialog, checkoutTimerDialog, extendVVEDialog, claimCreditDialog;
    private EditText edttxtExpressCheckoutEmail;
    public boolean emailOptOut;
    public List<String> dealIds;
    private List<Product> dealProducts;
    private WindowManager mWindowManager;
    private CyberSourceDTO cyberSourceDTO;
    private VveFirstCheckoutAdpater adpater;
    private Tooltip.Builder builder;

    private LinearLayout layoutYourDetails, layoutPaymentDetails, linearLayoutPromoCode, layoutPromoCodeChild, layoutTermsNOrder;
    private RelativeLayout layoutPromoCode;
    private LinearLayout layoutTotalPrice;
    private LinearLayout layoutSubTotal;
    private LinearLayout layoutPaymentMethods;
    private LinearLayout layoutPromoDiscount;
    private RelativeLayout layoutHeaderWarning;
    private RelativeLayout layoutLoginRegisterWarning;
    private RelativeLayout ls_layoutLoginRegisterWarning;
    private TextView txtFirstName, txtSurname, txtAddressLabel, txtEmail, txtAddress;
    private TextView txtTotalPrice;
    private TextView txtPromoCode;
    private TextView txtPromoCodeDiscount;
    private TextView txtPromoCodeLabel;
    private TextView txtApplyPromoCode;
    private String userAgent;
    private ClientTokenDTO clientTokenDTO;
    public RelativeLayout mBtnYourOrder = null;
    private LinearLayout mLayoutVip;
    private TextView txtWallet;
    private TextView txtVipAdminFeeDiscountValue;
    private TextView purchaseCapWarningText;
    private RelativeLayout layoutPurchaseCapWarning;
    private RelativeLayout lsLayoutPurchaseCapWarning;
    private TextView loginRegisterWarningText;
    private TextView lsLoginRegisterWarningText;
    private TextView txtHeaderWarning;
    private RelativeLayout cardTypeButton;
    private LinearLayout cardButton;
    private ImageView cardTypeImg;
    private TextView cardTypeError;
    private TextView txtChangeCard;
    private TextView txtPayWithPaymentMethodsTerms;
    private TextView txtExpressBasketTerms;
    private TextView txtExpressBasketTermsLoggedIn;
    private TextView txtJoinVipToSaveExtraExpressCheckoutLoggedIn;
    private RelativeLayout klarnaPaymentIcon;
    private ImageView vipOrderSummaryLabel;
    private RelativeLayout vipOrderSummaryLabelLayout;
    private ImageView vipOrderSummaryInfoImg;
    private ImageView vipHubOrderSummaryInfoImg;
    private ImageView vipHubInfoRadioLytImg;
    private TextView priceWithVipText;
    private TextView priceWithoutVipText;
    private TextView priceWithVipRadioText;
    private TextView priceWithoutVipRadioText;
    private RelativeLayout buyWithoutVipLayout;
    private RelativeLayout buyWithVipLayout;
    private RelativeLayout buyWovipRadioLayout;
    private LinearLayout vipDiscountLyt;
    private LinearLayout vipDoubleDiscountLyt;
    private LinearLayout vipValidityLyt;
    private TextView vipDoubleDiscountValue;
    private LinearLayout yourorderVipDiscountLabelLayout;
    private TextView txtYourorderVipWelcomeDiscountLabel;
    private ImageView vipHubExclDealInfoImg;

    private RelativeLayout layoutSwitchExpressCheckout;
    private RelativeLayout vipHubExclDealInfoLyt;
    private LinearLayout yourorderVipEnjoyDiscountLayoutNew;
    private TextView txtEnjoyVipDiscountTitleNew;
    private TextView txtEnjoyVipDiscountDescNew;
    private TextView txtDiscountPercentage;
    private RelativeLayout vipHubExclDealInfoRadioLyt;

    private LinearLayout vipBenefitsRewardLyt;
    private LinearLayout vipBenefitParentLyt;
    private LinearLayout vipAltPaymentLayout;
    private LinearLayout layoutGiftPackInclPostage;
    private RelativeLayout proceedBtnLayout;
    private LinearLayout layoutExpressCheckoutGpayButton;
    private LinearLayout layoutCvv;
    private TextView buyNowWoVipButtonText;
    private RelativeLayout buyWithVipRadioBtnLyt;
    private RelativeLayout buyWithoutVipRadioBtnLyt;
    private RadioButton buyWithoutVipRadioBtn;
    private RadioButton buyWithVipRadioBtn;
    private TextView vipRadioSelectionWarningTv;
    private RelativeLayout radioSelectionWarningLyt;
    private TextView totalSavingReassuranceText;
    private LinearLayout totalSavingReassuranceLyt;
    private RelativeLayout informationTooltip;
    private TextView totalSavingAmountText;
    private TextView postageAmountText;
    private TextView giftpackAmountText;
    private TextView giftpackInclPostageLabel;
    private TextView giftpackInclPostageAmountText;
    private View postageTextSeparator;
    private TextView postageTooltipReassuranceText;
    private TextView vipRadioUsebtnText;
    private TextView txtMarketCreditAlert;
    private RelativeLayout marketingCreditMessage;
    private TextView marketingCreditMessageText;
    private RelativeLayout payWithGooglepay;
    private LinearLayout clearPayLyt;
    private TextView clearPayTerms;
    private RelativeLayout clearPayButton;

    private TextView txtPromoCodeAlert;
    private TextView txtDealrefreshTimerMinFirstChar;
    private TextView txtDealrefreshTimerMinSecondChar;
    private TextView txtDealrefreshTimerSecondFirstChar;
    private TextView txtDealrefreshTimerSecondSecondChar;
    private TextView txtDealrefreshTimerTitle;
    private LinearLayout linearDealfrefreshesMain;
    /**
     * A CountDownTimer keeps ticking until cancel() is called or it finishes. Keeping the
     * reference is what allows it to be stopped when the screen goes away.
     */
    private CountDownTimer dealRefreshcountDownTimer;
    private CountDownTimer checkoutDialogRefreshcountDownTimer;
    private TextView txtTotalToPayLabel;
    private ImageView cardTypeImgExpressCheckoutLoggedIn;
    private TextView txtExpressCheckoutCardNumberLoggedIn;
    private LinearLayout layoutExpressCheckoutCardButtonLoggedIn;
    private TextView txtYourOrderProductShoppingBasketLabel;
    private TextView txtPaymentTypeConfirm;
    private TextView txt_basket_total;
    private TextView txtTermsForLoggedInPayments;
    private TextView txtExpressCheckoutPayAmountWithCardLoggedIn;
    private LinearLayout expressCheckoutBasketRootLayout;
    private LinearLayout expressCheckoutBasketRootLayoutLoggedIn;
    private TextView woVipTxtToPay, woVipTxtToPayLabel;
    private LinearLayout woVipTxtTotalToPayLyt;
    private SwitchCompat switchExpressCheckoutVipLoggedIn;
    private LinearLayout layoutExpressCheckoutVipBenefits;
    private TextView txtExpressCheckoutVipRenewalTextLoggedIn;
    private LinearLayout layoutExpressCheckoutGpayButtonLoggedIn;
    private ProgressBar vipRenewalTextProgressBar;
    private TextView vipRenewalTextRadioButton;
    private TextView vipRenewalText;
    private RelativeLayout payment_warning_lyt;

    private boolean showVipNewUi = false;
    protected CheckBox vipOrderSummaryCheckBox;
    private TextView vipOrderSummaryText;
    private LinearLayout vipRadioBtnLayout;
    private TextView vipValidityLabel;
    private TextView vipValidityValue;
    private TextView vipDiscountValue;
    private LinearLayout vipSupportLayout;
    private TextView txtEnjoyVipDiscount;
    private TextView txtEnjoyVipDiscountTitlePriceNew;

    private VipSummary paymentTypeVipSummary;

    private PaymentInstrument defaultCreditCard;
    private boolean isCvvLayoutVisible;
    private LinearLayout vipDiscountValidityLyt;
    private boolean showPayWithPaymentMethodsStickyButton;

    //Express Checkout LoggedIn
    private boolean isGpayExpressCheckoutButtonClickedLoggedIn;
    private boolean isCardExpressCheckoutButtonClickedLoggedIn;
    private boolean isGpayExpressCheckoutUiShownAlready;
    private boolean isCardExpressCheckoutUiShownAlready;
    private boolean isExpressCheckoutVipBenefitsAlreadyConfigured;
    private VipSummary expressCheckoutLoggedInPaymentTypeVipSummary;

    private String expressCheckoutLoggedInVipPaymentType = PaymentMethods.CARD;

    private PaymentMethodNonce paymentMethodNonceForExpressCheckoutLoggedInGpay;

    private Checkout mCheckoutObj;

    private LinearLayout vipSinglePaypalBtnLayout;
    private LinearLayout vipPayPalBtn;
    private LinearLayout vipPayPalBtnLater;
    private LinearLayout vipPaypalButtonsLayout;
    public LoginRegisterView loginRegisterView;

    private boolean isPaymentNeedsToEnabled;

    private float totalOrderCostByUserForToday;
    private int totalOrderItemsByUserForToday;
    private String currencySymbol;
    private boolean isExpressCheckoutNewUserRegistered;
    private boolean expressCheckoutEmailOptOut;
    private boolean isGpayExpressCheckoutButtonClicked;
    private String userInputEmail;
    private boolean isCardApiCalled;
    private boolean isScrollStickyFistTime;

    /**
     * A boxed Boolean, not a primitive, so it can hold null. Testing it directly in a condition
     * while it is null throws NullPointerException. It starts as TRUE.
     */
    public Boolean isValidPassengerData = true;

    /**
     * Android creates activities through this public no-argument constructor, so it must keep that
     * shape. It runs before onCreate, when there is no window or content view yet, so only plain
     * field defaults can be set here and view lookups would fail.
     */
    public YourOrderActivity() {
        // The tag is a final instance field, so Java requires it to be assigned exactly once on
        // every constructor path, and it cannot be reassigned later.
        BRAINTREE_TAG = "BRAINTREE_TAG";
        // Java already starts boolean fields as false and references as null. These assignments
        // set those starting values for each new instance, unlike the static fields above, which
        // the constructor leaves unchanged.
        braintreePaymentRequired = false;
        customerClientIdResponse = null;
        braintreePaymentFlow = false;
        clearPayFlow = false;
        isClearPayRequired = false;
        isFromVipSearch = false;
        isFromViphub = false;
        // Starts as an empty list rather than null, so code reading the products of a fresh
        // instance can iterate without a null check.
        dealProducts = new ArrayList<>();
        expressCheckoutEmailOptOut = false;
        isGpayExpressCheckoutButtonClicked = false;
        isExpressCheckoutNewUserRegistered = false;
        // Starts as an empty string, not null, so string methods can be called on it before any
        // email is typed.
        userInputEmail = "";
        isCardApiCalled = false;
        showPayWithPaymentMethodsStickyButton = false;
        // Every express checkout flag starts false, so a new instance begins with no button
        // clicked and no express checkout view marked as shown or configured.
        isGpayExpressCheckoutButtonClickedLoggedIn = false;
        isCardExpressCheckoutButtonClickedLoggedIn = false;
        isGpayExpressCheckoutUiShownAlready = false;
        isCardExpressCheckoutUiShownAlready = false;
        isExpressCheckoutVipBenefitsAlreadyConfigured = false;
        isScrollStickyFistTime = false;
    }
}
