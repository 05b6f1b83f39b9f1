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
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import androidx.core.content.ContextCompat;
import com.caldetec.wowcher.model.RegistrationParameters;
import com.caldetec.wowcher.model.checkout.ExpressBuyToken;
import com.caldetec.wowcher.model.deals.DealResponse;
import com.caldetec.wowcher.model.headers.ApiHeaders;
import com.caldetec.wowcher.model.useraccountstatus.Data;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.ButtonMerchantHelper;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.DealHits;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.YourOrderUtility;
import com.braintreepayments.api.ClientTokenCallback;
import com.braintreepayments.api.ClientTokenProvider;
import com.facebook.appevents.AppEventsConstants;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import java.util.Currency;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import android.text.Html;
import android.widget.Toast;
import com.caldetec.wowcher.model.checkout.Deal;
import com.caldetec.wowcher.net.NetworkManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Spinner;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.util.Prefs;
import com.braintreepayments.api.DataCollectorCallback;
import com.braintreepayments.api.GooglePayCardNonce;
import com.braintreepayments.api.PostalAddress;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import android.view.ViewGroup;
import androidx.core.content.res.ResourcesCompat;
import android.animation.LayoutTransition;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import com.caldetec.wowcher.model.NonUnderlinedClickableSpan;
import com.caldetec.wowcher.util.FeatureFlags;
import android.text.style.UnderlineSpan;
import com.android.volley.AuthFailureError;
import com.caldetec.wowcher.model.checkout.PaymentOptions;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import android.os.Looper;
import com.caldetec.wowcher.util.KlarnaPaymentManager;
import com.caldetec.wowcher.model.cybersource.request.Card;
import java.util.Calendar;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import com.caldetec.wowcher.controllers.VipStatusApiController;
import android.app.AlertDialog;
import android.content.DialogInterface;
import com.caldetec.wowcher.controllers.NonceApiController;
import com.braintreepayments.api.PayPalCheckoutRequest;
import com.braintreepayments.api.PayPalRequest;
import com.braintreepayments.api.PayPalVaultRequest;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import com.caldetec.wowcher.model.checkout.DepositProduct;
import com.caldetec.wowcher.model.checkout.ProductDeliveryOption;
import com.caldetec.wowcher.model.passengerdetails.PassengerDataModel;
import com.caldetec.wowcher.model.placeorder.OrderAddon;
import com.caldetec.wowcher.model.placeorder.OrderLine;
import com.caldetec.wowcher.model.placeorder.OrderLines;
import com.caldetec.wowcher.model.yourorder.PassengerContact;
import com.caldetec.wowcher.model.yourorder.Passengers;
import com.caldetec.wowcher.model.yourorder.PassengersDOB;
import com.caldetec.wowcher.model.yourorder.PayResponse;
import com.caldetec.wowcher.model.yourorder.Phone;
import com.caldetec.wowcher.model.yourorder.ThreeDs;
import com.caldetec.wowcher.model.yourorder.Travel;
import com.caldetec.wowcher.model.yourorder.WalletCreditsVO;
import com.threatmetrix.TrustDefender.TrustDefender;
import com.caldetec.wowcher.controllers.MgEventsApiController;
import com.caldetec.wowcher.model.abandon.BasketAbandon;
import com.caldetec.wowcher.model.abandon.Items;
import com.caldetec.wowcher.model.checkout.SubCategory;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.secondcheckout.secondcheckoutview.SecondCheckoutActivity;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.SearchDealsUtility;
import com.caldetec.wowcher.util.WishlistController;
import com.solretix.cardinalmobilesdk.Cardinal;
import com.google.common.reflect.TypeToken;
import java.math.BigDecimal;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.AdapterView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import com.caldetec.wowcher.model.checkout.CreditBalance;
import com.caldetec.wowcher.model.checkout.GiftingSummary;
import com.afterpay.android.Afterpay;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.CustomerClientIdApiController;
import com.braintreepayments.api.DropInRequest;
import com.braintreepayments.api.GooglePayRequest;
import com.google.android.gms.wallet.ShippingAddressRequirements;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.WalletConstants;
import java.util.HashSet;
import java.util.Set;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.caldetec.wowcher.controllers.VIPStaticPageListener;
import com.caldetec.wowcher.controllers.VipTermsController;
import com.caldetec.wowcher.model.staticpage.StaticPage;
import com.caldetec.wowcher.model.yourorder.JwtToken;
import com.caldetec.wowcher.model.carddetails.NonceResponse;
import com.braintreepayments.api.PayPalAccountNonce;
import com.braintreepayments.api.UserCanceledException;
import com.caldetec.wowcher.model.VipOptInType;
import java.util.Locale;
import android.graphics.Rect;
import com.caldetec.wowcher.model.checkout.VipOptInSubscription;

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
    /**
     * Tag of the last failed request, used to decide which step to repeat after a 401 result.
     */
    private int inProgressTag;
    /**
     * Holds the value from Utils.GetCreditCardType for the digits typed so far. It can be null,
     * and only "MasterCard", "Visa" and "Unknown Card" are acted on.
     */
    private String cardType;
    private String cardNumber;
    private SpinnerHintAdapter mCardTypeAdapter = null;
    private SpinnerHintAdapter mMonthAdapter = null;
    private SpinnerHintAdapter mYearAdapter = null;
    private LinearLayout mLytRemainingWalletBalance = null;
    //Wallet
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
    /**
     * Number of 100059 responses received; compared with the loader flags to decide when to hide
     * the loader or show the payment background.
     */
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
    /**
     * At most one of these four flags is true, because checkPaymentSelectedTab clears the other
     * three whenever it sets one. When all four are false, card payment is the selected method.
     */
    private boolean payPalButtonSelected = false;
    /**
     * Flag set to true when clicking on Google Pay button.
     */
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
    /**
     * Read once by initGlobalViews to choose which warning to show and whether payment is enabled,
     * so it must be set before that method runs.
     */
    public boolean isPurchaseCapReached;
    private boolean buyWithoutVip;
    /**
     * Starts false together with buyWithoutVip. Until a radio row is tapped, neither option counts
     * as chosen.
     */
    private boolean buyWithVip;
    /**
     * Set only in the radio row handlers, where it always matches buyWithVip.
     */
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
    //Customer info model variables
    private CustomerClientIdResponse customerClientIdResponse;
    private CustomProgressDialog customProgressDialog;
    private String prevCustomerAuthToken;
    private String maskedPan;

    private boolean deviceProfileSuccess = false;
    private DataCollector dataCollector;
    /**
     * Btree specific variables
     */
    private boolean braintreePaymentFlow;
    private boolean isCardinalPaymentSuccess = false;
    private BraintreeClient braintreeClient;

    private boolean is3dSecureRequired;
    private boolean jwtloaderRequired = false;
    private String sessionIdVerified;
    private String jwtToken;
    /**
     * Set to true by every edit of the card number field, including one that clears it.
     */
    private boolean isPaymentInfoAdded;
    /**
     * Holds the body of the most recent pay request.
     */
    private JSONObject jsonParams;
    private OrderPaymentProcessorDTO order;

    /**
     * Sent as the paused request id, but only inside a ThreeDs block that has a transaction id.
     */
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
    /**
     * Set only in the Klarna branch of handlePlaceOrderButtonView, from its argument.
     */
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

    //Delivery fields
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
    // Vip New UI Layout Section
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
    // Buy With VIP View Type
    private RelativeLayout buyWithVipLayout;
    // Buy Without VIP View Type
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
    // Vip Validation Cover Section
    private RelativeLayout radioSelectionWarningLyt;
    private TextView totalSavingReassuranceText;
    private LinearLayout totalSavingReassuranceLyt;
    private RelativeLayout informationTooltip;
    private TextView totalSavingAmountText;
    //Labels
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

    /**
     * Defaults to card until another payment type is chosen.
     */
    private String expressCheckoutLoggedInVipPaymentType = PaymentMethods.CARD;

    private PaymentMethodNonce paymentMethodNonceForExpressCheckoutLoggedInGpay;

    //<editor-fold desc="Members" defaultstate="collapsed">
    private Checkout mCheckoutObj;

    //VIP PayPal
    private LinearLayout vipSinglePaypalBtnLayout;
    private LinearLayout vipPayPalBtn;
    private LinearLayout vipPayPalBtnLater;
    //VIP PayPal
    private LinearLayout vipPaypalButtonsLayout;
    public LoginRegisterView loginRegisterView;

    /**
     * Cached copy of "logged in and purchase cap not reached", worked out in initGlobalViews.
     */
    private boolean isPaymentNeedsToEnabled;

    private float totalOrderCostByUserForToday;
    private int totalOrderItemsByUserForToday;
    private String currencySymbol;
    private boolean isExpressCheckoutNewUserRegistered;
    /**
     * Starts false and is flipped only by the opt-out link in textTermsExpressCheckout. It always
     * matches which express terms text is on screen.
     */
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

    /**
     * Supplies Braintree with the client token held in clientTokenDTO once one has been fetched.
     */
    class CustomClientTokenProvider implements ClientTokenProvider {

        @Override
        public void getClientToken(ClientTokenCallback clientTokenCallback) {
            // With no token loaded, the callback is never called, neither success nor failure.
            if(clientTokenDTO != null) {
                clientTokenCallback.onSuccess(clientTokenDTO.getClientToken());
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_your_order);

        // A new checkout starts with no order number and no loyalty popup pending.
        Utils.orderNumber = "";
        Utils.showLoyaltyPopup = false;

        showVipNewUi = Utils.configVipNewUI;
        vipConfigValue = Utils.configVipValue;

        typeFaceSemiBold = Utils.getSemiBoldTypeface(YourOrderActivity.this);
        typeFaceRegular = Utils.getRegularTypeface(YourOrderActivity.this);
        typeFaceBold = Utils.getBoldTypeface(YourOrderActivity.this);

        //clear user from my wowchers activity since user is initiating checkout again
        Utils.setUserNavigatesToMyWowchersAfterPurchase(getApplicationContext(), false);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("checkout", null);

        //clearing the local values for card/billing info
        YourOrderUtility.setCardNumber(null);
        YourOrderUtility.setChangeCardDetailsClicked(false);
        YourOrderUtility.setDropDownValues(null);
        YourOrderUtility.setSecurityCode(null);
        YourOrderUtility.setSpnrCardExpiryMonthPosition(-1);
        YourOrderUtility.setSpnrCardExpiryYearPosition(-1);
        // Per-checkout flags start cleared; isVipCheckBoxTouched is static, so it would otherwise
        // keep the last checkout's value.
        isPaymentInfoAdded = false;
        isVipCheckBoxTouched = false;

        if (Constants.wowcherActivityInstance != null) {
            Constants.wowcherActivityInstance.isCheckoutApplinkFlow = false;
        }
        // Static and recreated on every onCreate, so it always belongs to the newest instance of
        // this screen.
        callbackManager = CallbackManager.Factory.create();
        getCreditDetails = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_getcreditdetails);
        // Without the main activity instance checkout cannot continue. Return to the splash screen
        // and return at once so nothing below runs.
        if (Constants.wowcherActivityInstance == null) {
            Utils.goToSplashScreen(YourOrderActivity.this);
            finish();
            return;
        }

        if(getIntent() != null){
            isFromVipSearch = getIntent().getBooleanExtra("vipSearch", false);
            isFromViphub = getIntent().getBooleanExtra("viphub", false);
        }

        Log.i("VIP_HUB in your order ", ""+isFromViphub);

        braintreeCardPaymentController = new BraintreeCardPaymentController(this);
        clearPayController = new ClearPayController(this);
        clearPayController.setConfig();

        CheckoutController checkoutController = CheckoutController.getInstance(YourOrderActivity.this);
        mCheckoutObj = checkoutController.getCheckoutObj();
        braintreePaymentRequired = braintreeCardPaymentController.isBraintreePaymentRequired(mCheckoutObj);
        // ClearPay is always treated as required here, whatever the checkout contents.
        isClearPayRequired = true;
        currencySymbol = Utils.getCurrencyType(mCheckoutObj.getOrderSummary().getCurrency(),this);
        // Auth token as it stood when checkout opened.
        prevCustomerAuthToken = Utils.getCustomerAuthToken(this);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.ColorPrimaryDark));
        logger = AppEventsLogger.newLogger(this);

        MMPTrackingHelper.initiateCheckout(this);

        setUpActionBar();
        // Seat row, column and quantity pickers start at their first entry.
        YourOrderUtility.setDropDownValues(null);
        YourOrderUtility.setSpnrRowNamePos(0);
        YourOrderUtility.setSpnrColumnNamePos(0);
        YourOrderUtility.setSpnrNoOfQuantitiesDropDownPos(0);
        DealHits.updateDealViewsFromCheckout(YourOrderActivity.this, getBasketDealIds());

        lnrlytYurorderMain = (RelativeLayout) findViewById(R.id.buttons_layout);
        dummyview = findViewById(R.id.dummyview);
        dummyBoundaryLine = findViewById(R.id.dummy_boundary_line);
        stickyButtonsLayout = findViewById(R.id.sticky_buttons_layout);
        layoutPaymentMethods = (LinearLayout) findViewById(R.id.layout_payment_methods);
        placeOrderParentLayout = findViewById(R.id.place_order_button_parent);
        txtTermsForLoggedInPayments = findViewById(R.id.txt_terms_for_logged_in_payments);
        txtPayWithPaymentMethodsTerms = findViewById(R.id.txt_pay_with_payment_methods_terms_logged_in);
        textTermsPayWithPaymentMethodsTerms(getString(R.string.express_terms_logged_in));

        scrollView = findViewById(R.id.parent_scroll_view);
        scrollView.setOnScrollChangeListener(this);
        initExpressCheckoutViewsForLoggedIn();
        initExpressCheckoutViews();
        initGlobalViews();


        trustPilotReviewView = findViewById(R.id.trust_pilot_review_layout);
        if(!Utils.hideTrustPilotBanner) {
            trustPilotReviewView.setVisibility(View.VISIBLE);
        }

        else {
            // Hide View
            trustPilotReviewView.setVisibility(View.GONE);
        }

        txtDealrefreshTimerMinFirstChar=(TextView) findViewById(R.id.txt_dealrefresh_timer_min_first);
        txtDealrefreshTimerMinSecondChar=(TextView) findViewById(R.id.txt_dealrefresh_timer_min_second);
        txtDealrefreshTimerSecondFirstChar=(TextView) findViewById(R.id.txt_dealrefresh_timer_sec_first);
        txtDealrefreshTimerSecondSecondChar=(TextView) findViewById(R.id.txt_dealrefresh_timer_sec_second);
        txtDealrefreshTimerTitle=(TextView) findViewById(R.id.txt_dealrefresh_timer_title);
        linearDealfrefreshesMain=(LinearLayout) findViewById(R.id.checkout_deal_refresh);

        // An empty click listener makes the banner clickable, so taps on it are consumed and do
        // not reach views behind it.
        linearDealfrefreshesMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The true argument marks this as the initial render from onCreate.
        refreshPage(mCheckoutObj, true);

        showPromocodeFromBranchLink();

        String analyticCustContent=null;
        // TTD is checked before FIVE_PM; when neither equals 1 the default label is used.
        if(1 == Constants.TTD)
        {
            analyticCustContent="LivingSocial | Checkout";
        }
        else if (1 == Constants.FIVE_PM){
            analyticCustContent="5PM | Checkout";
        }
        else{
            analyticCustContent="Wowcher | Checkout";
        }

        UnbxdTrackingManager.getInstance(this).trackPageViewsEvent(analyticCustContent, "Cart");

        Bundle params = new Bundle();
        JSONArray contentId=getpurchasedDealsId(mCheckoutObj);
        // Defaults to GBP. Only an order currency of "eur", in any case, switches to EUR; every
        // other code is reported as GBP.
        Currency currency = Currency.getInstance("GBP");
        if("eur".equalsIgnoreCase(mCheckoutObj.getOrderSummary().getCurrency()))
        {
            currency = Currency.getInstance("EUR");
        }
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, getBasketProductQtyCount());
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, String.valueOf(contentId));
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, String.valueOf(currency));
        // The payment-info flag is 1 when a card number is held and 0 otherwise.
        if(cardNumber!=null){
            params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, 1);
        }
        else if(cardNumber==null){
            params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, 0);
        }
        logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
                mCheckoutObj.getOrderSummary().getFinalOrderAmount(),
                params);

        FirebaseAnalytics customerView = FirebaseAnalytics.getInstance(this);
        customerView.logEvent("basket_view", null);
        OmnitureTrackingManager.getInstance().trackCheckoutViews(this, mCheckoutObj.getOrderSummary().getFinalOrderAmount(), getBasketProductCount());

        if (mCheckoutObj != null) {
            ButtonMerchantHelper.getInstance(this).CartViewed(mCheckoutObj);
        }

        // No-argument Handler binds to the looper of the thread running onCreate, which is the
        // main thread.
        handler = new Handler();
        setClearPayTerms();

        // The third argument is the return URL scheme used when Braintree switches out to the
        // browser and back.
        braintreeClient = new BraintreeClient(this, new CustomClientTokenProvider(), getPackageName() + ".custom");
        // DataCollector, Google Pay and 3-D Secure all share this one client and therefore the
        // same token provider.
        dataCollector = new DataCollector(braintreeClient);

        googlePayClient = new GooglePayClient(this, braintreeClient);
        threeDSecureClient = new ThreeDSecureClient(this, braintreeClient);
    }

    /**
     * Switches between letting the sticky buttons area scroll the page and giving it back normal
     * handling.
     */
    private void setScrollFromStickyLayout(boolean set) {

        if (set) {
            // forward touches on the sticky buttons to the scroll view
            stickyButtonsLayout.setOnTouchListener((v, event) -> {
                scrollView.onTouchEvent(event);
                // Returning true consumes the event, so the rest of the gesture keeps coming to
                // this listener.
                return true;
            });
            stickyButtonsLayout.setClickable(true);
            stickyButtonsLayout.setFocusable(true);
        } else {
            // Removing the listener and clearing clickable/focusable restores the layout's default
            // touch behaviour.
            stickyButtonsLayout.setOnTouchListener(null);
            stickyButtonsLayout.setClickable(false);
            stickyButtonsLayout.setFocusable(false);
        }
    }

    /**
     * Posts {"expressBuyTokenRequest":{"email":...}}. If userInputEmail is null, JSONObject.put
     * drops the key and an empty inner object is sent. The reply arrives through the
     * ResponseListener callbacks under this request code.
     */
    private void executeExpressBuyTokenTask() {

        JSONObject jsonObject = new JSONObject();
        JSONObject expressBuyJsonObject = new JSONObject();
        try {
            expressBuyJsonObject.put("email", userInputEmail);
            jsonObject.put("expressBuyTokenRequest", expressBuyJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServerCommunicator serverCommunicator = new ServerCommunicator(this, this);
        try {
            serverCommunicator.makePostRequest(Utils.getBaseUrl(this) + Constants.URL_EXPRESS_BUY_TOKEN, this,
                    jsonObject, Utils.getStandardHeaders(this, false),
                    1000892, ExpressBuyToken.class);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only a 201 that carries data logs the new user in. Every other status just dismisses the
     * progress dialog.
     */
    public void onFinishRegistrationTask(DealResponse dealResponse, int statusCode,
                                         Map<String, List<String>> headerFields, ApiHeaders apiHeaders) {
        switch (statusCode) {
            case 201:
                if (dealResponse != null && dealResponse.getData() != null) {
                    // Marks the account as created through express checkout and password-less
                    // before the session details are stored.
                    isExpressCheckoutNewUserRegistered = true;
                    Utils.setUserRegisteredFromExpressCheckout(this, true);
                    Utils.setExpressCheckoutPasswordLess(this, true);

                    String cookie = apiHeaders.getSetCookie();
                    String authToken = dealResponse.getData().getApiAuthToken();
                    String customerAuthToken = dealResponse.getData().getCustomerToken();

                    Utils.setUserName(this, userInputEmail);
                    Utils.setUserloggedIn(this);
                    Utils.setCookie(this, Utils.extractCookie(cookie));
                    // Classic response headers take precedence; ApiHeaders are used only when
                    // there are no header fields.
                    if (headerFields != null) {
                        Utils.processAuthTokenFromClassicRespHeaders(this, headerFields, dealResponse.getData().getCustomerToken(),
                                false, false);
                    } else if (apiHeaders != null) {
                        Utils.processAuthTokenFromRespHeaders(this, apiHeaders, dealResponse.getData().getCustomerToken(),
                                false, false);
                    }
                    // Runs last, after the cookie, user name and auth tokens have been stored.
                    generateClientToken("token", 1000582);

                }
                break;
            case 400:
                hideProgressDialog();
                break;
            case 401:
                hideProgressDialog();
                break;
            default:
                hideProgressDialog();
                break;
        }

    }

    /**
     * Registers the express-checkout email with "NA" for every name and address field. The same
     * email is sent as its own confirmation.
     */
    private void executeRegistrationTask() {

        String email =  userInputEmail;
        Utils.hideSoftKeyboard(this);

        RegistrationParameters registrationParameters = RegistrationParameters.getInstance();
        registrationParameters.setEmail(email);
        registrationParameters.setEmailConfirmation(email);
        registrationParameters.setFirstName("NA");
        registrationParameters.setSurname("NA");
        registrationParameters.setAddressLine1("NA");
        registrationParameters.setAddressLine2("NA");
        registrationParameters.setCity("NA");
        registrationParameters.setPostCode("NA");
        // Carries the opt-out choice made on the express-checkout form.
        registrationParameters.setEmailOptOut(expressCheckoutEmailOptOut);
        registrationParameters.setRejectDMGTContact(false);
        registrationParameters.setLocation(Utils.getSelectedLocation(this).getShortName());
        registrationParameters.setSubscriptionSource("expressGooglePay");

        try {
            String urlPath = ConstantsOld.URL_EXPRESS_REGISTRATION;

            Gson gson = new Gson();
            String regParamJson = gson.toJson(registrationParameters);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("requestRegistration", new JSONObject(regParamJson));
            // Extra headers are put after the standard ones, so they replace any standard header
            // with the same key.
            HashMap<String, String> headers = Utils.getStandardHeaders(YourOrderActivity.this, false);
            headers.put("Accept", "application/json; charset=utf-8");
            headers.put("Accept-Language", "en-us");
            headers.put("App-Version", ConstantsOld.APP_VERSION);
            headers.put("App-Platform", "Android");
            headers.put("Version", "v1.1");
            ServerCommunicator serverCommunicator = new ServerCommunicator(this, this);
            serverCommunicator.makePostRequest(ConstantsOld.getBaseUrl(this) + urlPath, this,
                    jsonObject, headers, 100089, DealResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the account status for the given email. The reply is parsed as Data under request
     * code 100016.
     */
    private void executeUserAccountRetrievalTask(String emailAddress) {
        JSONObject jsonObject = new JSONObject();
        JSONObject userRetrievalJsonObject = new JSONObject();
        try {
            userRetrievalJsonObject.put("email", emailAddress);
            jsonObject.put("requestSubscriptionDetails", userRetrievalJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServerCommunicator serverCommunicator = new ServerCommunicator(this, this);
        try {
            serverCommunicator.makePostRequest(Utils.getBaseUrl(this) + Constants.URL_USER_ACCOUNT_STATUS, this,
                    userRetrievalJsonObject, Utils.getStandardHeaders(this, false),
                    100016, Data.class);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports whether the user's default payment instrument is of the given type, matched
     * case-insensitively. Only the first instrument flagged as default counts. For CARD it also
     * needs a Braintree default card that has not expired. As a side effect it fills in the masked
     * card number and card icon.
     */
    private boolean checkDefaultPaymentMethodForExpressCheckoutLoggedIn(String paymentMethodType) {

        boolean isDefaultPaymentMethodFound = false;
        // If any link in this chain is null, no default is found and the method returns false.
        if (mCheckoutObj != null && mCheckoutObj.getUserInfo() != null &&
                mCheckoutObj.getUserInfo().getPaymentOptions() != null &&
                mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments() != null) {

            // only the first default payment instrument is considered
            for (int i = 0; i < mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().size(); i++) {
                if (mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().get(i).isDefault()) {

                    String paymentType = mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().get(i).getType();
                    if (paymentType != null && paymentType.equalsIgnoreCase(paymentMethodType)) {
                        isDefaultPaymentMethodFound = true;
                    }
                    // Stop at the first default whether or not its type matches, so a later
                    // default instrument is never looked at.
                    break;
                }

            }
        }
        boolean isCardDetailsValid = false;
        if(paymentMethodType.equalsIgnoreCase(PaymentMethods.CARD) && braintreeDefaultCard != null && isDefaultPaymentMethodFound) {
            Log.i("BRAINTREE_TAG", "Setting braintree credit cards details");
            isCardDetailsValid = false;
            if (!isExistingBraintreeExpired()) {
                isCardDetailsValid = true;
                if (braintreeDefaultCard.getMaskedNumber() != null) {
                    String cardNumber= formatCardNumber(braintreeDefaultCard.getMaskedNumber());
                    // Shows only the last five characters of the formatted number after a fixed
                    // mask.
                    txtExpressCheckoutCardNumberLoggedIn.setText("**** " + cardNumber.substring(cardNumber.length() - 5, cardNumber.length()));
                }
                if (braintreeDefaultCard.getCardType() != null){

                    String type=braintreeDefaultCard.getCardType();
                    // Only MASTERCARD and VISA change the icon; any other card type leaves the
                    // current image in place.
                    if(type.equalsIgnoreCase("MASTERCARD")){
                        cardTypeImgExpressCheckoutLoggedIn.setImageDrawable(getResources().getDrawable(R.drawable.ic_mastercard));
                    }
                    else if(type.equalsIgnoreCase("VISA")){
                        cardTypeImgExpressCheckoutLoggedIn.setImageDrawable(getResources().getDrawable(R.drawable.ic_visa));
                    }
                }
            }
        }
        // For CARD both conditions must hold; for any other type only the default match matters.
        if(paymentMethodType.equalsIgnoreCase(PaymentMethods.CARD)){
            if(!isDefaultPaymentMethodFound || !isCardDetailsValid){
                return false;
            }else
                return true;

        }else
            return isDefaultPaymentMethodFound;
    }

    /**
     * Always sets up the express views for Google Pay, passing false as the second argument.
     */
    private void showHideStickyGpayAndProceedToPaymentButton(boolean vipSwitchActionFlow) {
        setupExpressCheckoutViews(PaymentMethods.GOOGLE_PAY, false, vipSwitchActionFlow);
    }

    /**
     * Returns true only when the first instrument flagged as default has type CARD, compared
     * case-insensitively. The loop stops at the first default even if it is not a card. A null
     * anywhere in the chain, or an empty list, gives false.
     */
    private boolean checkDefaultCardPaymentMethodAndNoSavedCardForExpressCheckoutLoggedIn() {
        boolean showCardOptionForExpressCheckoutLoggedIn = false;
        if (mCheckoutObj != null && mCheckoutObj.getUserInfo() != null && mCheckoutObj.getUserInfo().getPaymentOptions() != null && mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments() != null) {
            for (int i = 0; i < mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().size(); i++) {
                if (mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().get(i).isDefault()) { // if we have default payment method for express checkout
                    String mPreviousPaymentMethod = mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().get(i).getType();
                    if (mPreviousPaymentMethod != null && mPreviousPaymentMethod.equalsIgnoreCase(PaymentMethods.CARD)) {
                        showCardOptionForExpressCheckoutLoggedIn = true;
                    }
                    break;
                }
            }
        }
        return showCardOptionForExpressCheckoutLoggedIn;
    }

    /**
     * Returns true if any payment instrument is flagged as default. A null in the chain, or an
     * empty list, gives false.
     */
    private boolean checkDefaultPaymentMethodForExpressCheckoutLoggedIn() {
        boolean defaultPaymentMethodForExpressCheckout = false;
        if (mCheckoutObj != null && mCheckoutObj.getUserInfo() != null && mCheckoutObj.getUserInfo().getPaymentOptions() != null && mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments() != null) {
            for (int i = 0; i < mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().size(); i++) {
                if (mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().get(i).isDefault()) { // if we have default payment method for express checkout
                    defaultPaymentMethodForExpressCheckout = true;
                    break;
                }
            }
        }
        return defaultPaymentMethodForExpressCheckout;
    }

    private void initExpressCheckoutViewsForLoggedIn() {
        expressCheckoutBasketRootLayoutLoggedIn = findViewById(R.id.express_checkout_basket_view_layout_logged_in);

        txtExpressBasketTermsLoggedIn = findViewById(R.id.txt_express_basket_terms_logged_in);
        txtExpressCheckoutVipRenewalTextLoggedIn = findViewById(R.id.txt_express_checkout_vip_renewal_text_logged_in);
        txtExpressCheckoutPayAmountWithCardLoggedIn = findViewById(R.id.txt_express_checkout_pay_amount_with_card_logged_in);
        txtJoinVipToSaveExtraExpressCheckoutLoggedIn = findViewById(R.id.txt_join_vip_to_save_extra_express_checkout_logged_in);
        txtExpressCheckoutCardNumberLoggedIn = findViewById(R.id.txt_express_checkout_card_number_logged_in);
        cardTypeImgExpressCheckoutLoggedIn = findViewById(R.id.card_type_img_express_checkout_logged_in);
        layoutExpressCheckoutGpayButtonLoggedIn = findViewById(R.id.layout_express_checkout_gpay_button_logged_in);
        layoutExpressCheckoutCardButtonLoggedIn = findViewById(R.id.layout_express_checkout_card_button_logged_in);
        switchExpressCheckoutVipLoggedIn = findViewById(R.id.switch_express_checkout_vip_logged_in);
        layoutExpressCheckoutVipBenefits = findViewById(R.id.layout_express_checkout_vip_benefits);
        layoutSwitchExpressCheckout = findViewById(R.id.layout_switch_express_checkout);

        textTermsExpressCheckoutLoggedIn(getString(R.string.express_terms_logged_in));

        setSpananbleTextVipBenefitsExpressCheckout(true, false);
        layoutExpressCheckoutGpayButtonLoggedIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPaymentSelectedTab(GPAY_SELECTED);
                handlePlaceOrderButtonView(false);
                refreshPage(null, false);
                // Exactly one of the two logged-in express flags is true, recording which button
                // started the flow.
                isCardExpressCheckoutButtonClickedLoggedIn = false;
                isGpayExpressCheckoutButtonClickedLoggedIn = true;
                // The VIP choice is read from the switch at click time, so toggling the switch
                // alone never changes vipOptedIn.
                if (switchExpressCheckoutVipLoggedIn.isChecked()) {
                    vipOptedIn = true;
                } else {
                    vipOptedIn = false;
                }
                if (vipOptedIn)
                    OmnitureTrackingManager.getInstance().trackCustomLinks(YourOrderActivity.this, "sticky_checkout_gpay_vip_initiated", null);
                else
                    OmnitureTrackingManager.getInstance()
                            .trackCustomLinks(YourOrderActivity.this, "sticky_checkout_gpay_initiated", null);

                // This runs before the price is computed below, which reads paymentTypeVipSummary.
                setExpressCheckoutLoggedInPaymentTypeVipSummary(expressCheckoutLoggedInVipPaymentType);
                // The progress indicator is shown before Google Pay is launched with the chosen
                // amount.
                showProgress("Reserving products");
                String finalOrderPrice;
                if (paymentTypeVipSummary != null) {
                    // Picks the amount Google Pay is asked to charge. If paymentTypeVipSummary is
                    // set, its VIP opt-in amount is used when the switch is on. Otherwise the
                    // order summary's own VIP summary is used when the switch is on and that
                    // summary exists. In every other case the plain final order amount is used.
                    finalOrderPrice = String.valueOf(vipOptedIn ? paymentTypeVipSummary.getVipOptInFinalOrderAmount() : mCheckoutObj.getOrderSummary().getFinalOrderAmount());
                } else {
                    finalOrderPrice = String.valueOf(vipOptedIn && mCheckoutObj.getOrderSummary().getVipSummary() != null ? mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount() : mCheckoutObj.getOrderSummary().getFinalOrderAmount());
                }
                enableGooglePay(finalOrderPrice, null);

            }
        });
        layoutExpressCheckoutCardButtonLoggedIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPaymentSelectedTab(CARD_SELECTED);
                handlePlaceOrderButtonView(false);
                refreshPage(null, false);
                // Marks the card button as the starter of this flow and clears the Google Pay
                // flag.
                isCardExpressCheckoutButtonClickedLoggedIn = true;
                isGpayExpressCheckoutButtonClickedLoggedIn = false;
                if (switchExpressCheckoutVipLoggedIn.isChecked()) {
                    vipOptedIn = true;
                } else {
                    vipOptedIn = false;
                }
                if (vipOptedIn)
                    OmnitureTrackingManager.getInstance().trackCustomLinks(YourOrderActivity.this, "sticky_checkout_card_vip_initiated", null);
                else
                    OmnitureTrackingManager.getInstance()
                            .trackCustomLinks(YourOrderActivity.this, "sticky_checkout_card_initiated", null);
                setExpressCheckoutLoggedInPaymentTypeVipSummary(expressCheckoutLoggedInVipPaymentType);
                LinearLayout changeCard = findViewById(R.id.lnrlyt_yourorder_showcreditdetails);
                // When the new-card entry form is open, the view reverts to the saved card before
                // ordering. The masked number is put back from cardNumber, the form is hidden and
                // the "use another card" link is shown again.
                if (getCreditDetails.getVisibility() == View.VISIBLE) {
                    YourOrderUtility.setChangeCardDetailsClicked(false);
                    // Any exception while restoring the masked number is ignored, so the view
                    // still switches back and the order is still placed.
                    try {
                        // Braintree checkouts keep the saved card in braintreeDefaultCard. Other
                        // checkouts keep it on the checkout's default credit card details.
                        if (braintreePaymentRequired && braintreeDefaultCard != null) {
                            braintreeDefaultCard.setMaskedNumber(cardNumber);
                        } else {
                            mCheckoutObj.getUserInfo().getPaymentOptions()
                                    .getDefaultCreditCard().getDetails().setMaskedPan(cardNumber);
                        }
                    } catch (Exception e) {
                    }
                    checkForCvvVisibility();
                    getCreditDetails.setVisibility(View.GONE);
                    validatePlaceorderBtn(false);
                    changeCard.setVisibility(View.VISIBLE);
                    txtChangeCard.setText(Html.fromHtml("Or use another card"));
                }
                // This is reached whether or not the entry form was open.
                placeYourOrder();
            }
        });
        switchExpressCheckoutVipLoggedIn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    layoutExpressCheckoutVipBenefits.setVisibility(View.VISIBLE);
                    OmnitureTrackingManager.getInstance().trackCustomLinks(YourOrderActivity.this, "sticky_checkout_vip_toggledon", null);
                } else {
                    layoutExpressCheckoutVipBenefits.setVisibility(View.GONE);
                    OmnitureTrackingManager.getInstance().trackCustomLinks(YourOrderActivity.this, "sticky_checkout_vip_toggledoff", null);
                }
                // Recomputes the total for whichever express button is showing: card if the card
                // button is visible, otherwise Google Pay.
                setExpressCheckoutTotalToPayPriceLoggedIn(layoutExpressCheckoutCardButtonLoggedIn.getVisibility() == View.VISIBLE ? PaymentMethods.CARD : PaymentMethods.GOOGLE_PAY);
                // Posting defers the scroll until after the visibility change above has been laid
                // out.
                scrollView.post(() -> scrollView.smoothScrollTo(0, 1));


            }
        });

    }

    private void initExpressCheckoutViews() {
        txtYourOrderProductShoppingBasketLabel = findViewById(R.id.txt_yourorder_product_label);
        expressCheckoutBasketRootLayout = findViewById(R.id.express_checkout_basket_view_layout);
        txtExpressBasketTerms = findViewById(R.id.txt_express_basket_terms);
        layoutExpressCheckoutGpayButton = findViewById(R.id.layout_express_checkout_gpay_button);
        edttxtExpressCheckoutEmail = findViewById(R.id.edttxt_express_checkout_email);

        // set opt-in text
        textTermsExpressCheckout(getString(R.string.express_terms_logged_out_opt_in));

        layoutExpressCheckoutGpayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(YourOrderActivity.this, "express_checkout", null);
                // disable button while the email is validated and the user details are retrieved
                disableExpressCheckoutGpayButton();
                // Only the Google Pay flag is left set, so later payment callbacks treat this as a
                // Google Pay flow.
                payPalButtonSelected = false;
                klarnabuttonSelected = false;
                clearPayButtonSelected = false;
                googlePaybuttonSelected = true;
                isGpayExpressCheckoutButtonClicked = true;
                // log out any previous user on this device before express checkout
                logoutExpressCheckoutUser();
                // The email is trimmed before validation. On an invalid email or no network, the
                // button is re-enabled and the flow stops.
                if (Utils.isValidEmail(edttxtExpressCheckoutEmail.getText().toString().trim())) {
                    if (NetworkManager.isNetworkAvailable(YourOrderActivity.this)) {
                        showProgressDialog();
                        userInputEmail = edttxtExpressCheckoutEmail.getText().toString().trim();
                        // Kept in a shared static so later steps of the express flow can read the
                        // entered email.
                        Utils.expressCheckoutEmail = userInputEmail;
                        executeUserAccountRetrievalTask(userInputEmail);
                    } else {
                        enableExpressCheckoutGpayButton();
                        Toast.makeText(YourOrderActivity.this, R.string.cant_get_today_deal,
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    enableExpressCheckoutGpayButton();
                    Toast.makeText(YourOrderActivity.this,
                            R.string.bubbletxt_validemail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void disableExpressCheckoutGpayButton() {
        layoutExpressCheckoutGpayButton.setEnabled(false);
        layoutExpressCheckoutGpayButton.setClickable(false);
        // Half opacity signals the disabled state. It is reset to full opacity when the button is
        // re-enabled.
        layoutExpressCheckoutGpayButton.setAlpha((float) 0.5);
    }

    /**
     * Also clears the new-user flag, so a later flow does not treat a previous registration as its
     * own.
     */
    private void logoutExpressCheckoutUser() {
        Utils.logoutExpressCheckoutUser(getApplicationContext(), false);
        isExpressCheckoutNewUserRegistered = false;
    }

    /**
     * Re-enabling also logs out, so every failure path leaves no express-checkout user signed in.
     */
    private void enableExpressCheckoutGpayButton() {
        layoutExpressCheckoutGpayButton.setEnabled(true);
        layoutExpressCheckoutGpayButton.setClickable(true);
        layoutExpressCheckoutGpayButton.setAlpha((float) 1.0);
        logoutExpressCheckoutUser();
    }

    /**
     * Assumes mCheckoutObj, its deals, and each deal's sub-category and names are non-null. A deal
     * counts as gambling only if both its name and its short name match.
     */
    private boolean isGamblingDealPresent() {
        List<Deal> deals = mCheckoutObj.getDeals();
        boolean isGambling = false;
        for (int i = 0; i < deals.size(); i++) {
            if (deals.get(i).getSubCategory().getName().equalsIgnoreCase("bingo-gambling") && deals.get(i).getSubCategory().getShortName().equalsIgnoreCase("gambling")) {
                isGambling = true;
                break;
            }
        }
        return isGambling;
    }

    /**
     * Express checkout is offered only when the config flag is on, no gambling deal is in the
     * basket, and the one-click instruments include one whose type matches, case-insensitively. A
     * missing or empty one-click list gives false.
     */
    private boolean isExpressCheckoutAvailable(String expressCheckoutButtonType) {
        if (Utils.configExpressCheckout && !isGamblingDealPresent()) {
            if (mCheckoutObj != null && mCheckoutObj.getUserInfo() != null) {
                if (mCheckoutObj.getUserInfo().getOneClickPaymentOptions() != null && mCheckoutObj.getUserInfo().getOneClickPaymentOptions().getPaymentInstruments() != null && !mCheckoutObj.getUserInfo().getOneClickPaymentOptions().getPaymentInstruments().isEmpty()) {
                    ArrayList<PaymentInstrument> mExpressCheckoutPaymentInstruments = mCheckoutObj.getUserInfo().getOneClickPaymentOptions().getPaymentInstruments();
                    for (int i = 0; i < mExpressCheckoutPaymentInstruments.size(); i++) {
                        if (mExpressCheckoutPaymentInstruments.get(i).getType().equalsIgnoreCase(expressCheckoutButtonType)) {
                            return true;
                        }
                    }

                }
            }
        }
        return false;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="init UI component">

    private void setupExpressCheckoutViews(String finalPaymentMethod, boolean isRefreshDataOnly, boolean isUiInitialApiDataResponse) {
        if (!Utils.isUserloggedIn(this) && isExpressCheckoutAvailable(finalPaymentMethod)) {
            // Posted so it runs after the pending layout pass. The one-pixel scroll produces a
            // scroll change on the newly shown guest layout.
            scrollView.post(() -> scrollView.smoothScrollTo(0, 1));
            setStickyBuyLayout();
            txtYourOrderProductShoppingBasketLabel.setText(getString(R.string.deal_summary_express_checkout_with_total_price, currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount())));
            expressCheckoutBasketRootLayoutLoggedIn.setVisibility(View.GONE);
            expressCheckoutBasketRootLayout.setVisibility(View.VISIBLE);
            proceedBtnLayout.setVisibility(View.GONE);
        } else if (Utils.isUserloggedIn(this) && !isUserHasVipMembership() && getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons)) && Utils.configExpressCheckoutLoginFlow && isCardApiCalled && checkDefaultPaymentMethodForExpressCheckoutLoggedIn(PaymentMethods.CARD)) {
            setStickyBuyLayout();
            setExpressCheckoutTotalToPayPriceLoggedIn(PaymentMethods.CARD);
            expressCheckoutBasketRootLayoutLoggedIn.setVisibility(View.VISIBLE);
            layoutExpressCheckoutCardButtonLoggedIn.setVisibility(View.VISIBLE);
            layoutExpressCheckoutGpayButtonLoggedIn.setVisibility(View.GONE);
            expressCheckoutBasketRootLayout.setVisibility(View.GONE);
            proceedBtnLayout.setVisibility(View.GONE);
            // The "shown" analytics event fires at most once per activity instance for each
            // button. The event name records whether the VIP switch layout was visible at that
            // moment.
            if(!isCardExpressCheckoutUiShownAlready) {
                isCardExpressCheckoutUiShownAlready = true;
                if (layoutSwitchExpressCheckout.getVisibility() == View.VISIBLE) {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_vip_shown", null);
                } else {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_shown", null);
                }
            }
        } else if (Utils.isUserloggedIn(this) && !isUserHasVipMembership() && getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons)) && Utils.configExpressCheckoutLoginFlow && isCardApiCalled && (checkDefaultCardPaymentMethodAndNoSavedCardForExpressCheckoutLoggedIn() || !checkDefaultPaymentMethodForExpressCheckoutLoggedIn() || checkDefaultPaymentMethodForExpressCheckoutLoggedIn(PaymentMethods.GOOGLE_PAY))) {
            setStickyBuyLayout();
            setExpressCheckoutTotalToPayPriceLoggedIn(PaymentMethods.GOOGLE_PAY);
            expressCheckoutBasketRootLayoutLoggedIn.setVisibility(View.VISIBLE);
            layoutExpressCheckoutCardButtonLoggedIn.setVisibility(View.GONE);
            layoutExpressCheckoutGpayButtonLoggedIn.setVisibility(View.VISIBLE);
            expressCheckoutBasketRootLayout.setVisibility(View.GONE);
            proceedBtnLayout.setVisibility(View.GONE);
            if(!isGpayExpressCheckoutUiShownAlready) {
                isGpayExpressCheckoutUiShownAlready = true;
                if (layoutSwitchExpressCheckout.getVisibility() == View.VISIBLE) {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_vip_shown", null);
                } else {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_shown", null);
                }
            }
        } else {
            txtYourOrderProductShoppingBasketLabel.setText(getString(R.string.deal_summary));
            expressCheckoutBasketRootLayoutLoggedIn.setVisibility(View.GONE);
            expressCheckoutBasketRootLayout.setVisibility(View.GONE);
            // A data-only refresh leaves the proceed button as it was.
            if (isRefreshDataOnly) {
                return;
            }
            // The proceed button appears only on the first API data response, and only after the
            // card API has been called.
            if (isUiInitialApiDataResponse && isCardApiCalled) {
                proceedBtnLayout.setVisibility(View.VISIBLE);
            } else {
                proceedBtnLayout.setVisibility(View.GONE);
            }
        }
    }


    private void startExpressCheckoutGpayPayment() {
        enableGooglePay(String.valueOf(mCheckoutObj.getOrderSummary().getFinalOrderAmount()), null);
    }

    public void executeSaveBillingAddressTask(GooglePayCardNonce gPayResult) {
        // Continue only with a Google Pay result and when one of two paths applies: a guest who
        // tapped the express Google Pay button and has just registered, or a logged-in user who
        // tapped it and has no saved address.
        if (gPayResult == null || (!isGpayExpressCheckoutButtonClicked || !isExpressCheckoutNewUserRegistered) && (!isGpayExpressCheckoutButtonClickedLoggedIn || isUserAddressAvailable())) {
            return;
        }
        UserDetailsData userDetails = CheckoutController.getInstance(this).getCheckoutObj().getUserDetailsData();
        String title;
        String email;
        PostalAddress gPayShippingAddress = gPayResult.getShippingAddress();

        String gPayShippingFullName;
        if (gPayShippingAddress.getRecipientName() != null && !TextUtils.isEmpty(gPayShippingAddress.getRecipientName())) {
            gPayShippingFullName = gPayShippingAddress.getRecipientName();
        } else {
            // Each missing address or name field falls back to "NA", so every key in the request
            // body always holds a non-empty value.
            gPayShippingFullName = "NA";
        }

        String firstName;
        String lastName;
        if (isGpayExpressCheckoutButtonClicked && isExpressCheckoutNewUserRegistered) {
            // Cleared here so that a later result for the same registration does not take this
            // branch again.
            isExpressCheckoutNewUserRegistered = false;
            email = userInputEmail;
            // Split on the first space, e.g. "Jane Ann Smith" gives first name "Jane" and last
            // name "Ann Smith". A single word such as "Jane" gives last name "NA".
            firstName = gPayShippingFullName.split(" ")[0];
            lastName = gPayShippingFullName.split(" ").length > 1 ? gPayShippingFullName.substring(gPayShippingFullName.indexOf(" ") + 1) : "NA";
            title = "Mr";
        } else if (isGpayExpressCheckoutButtonClickedLoggedIn && !isUserAddressAvailable()) {
            email = userDetails.getEmail();
            firstName = userDetails.getFirstName();
            if (userDetails.getLastName() != null && !TextUtils.isEmpty(userDetails.getLastName())) {
                lastName = userDetails.getLastName();
            } else {
                lastName = "NA";
            }
            // The stored last name is kept when present. The shipping name only fills it when it
            // is missing.
            if (lastName.equalsIgnoreCase("NA") && gPayShippingFullName.split(" ").length > 1) {
                lastName = gPayShippingFullName.substring(gPayShippingFullName.indexOf(" ") + 1);
            }
            if (userDetails.getTitle() != null && !TextUtils.isEmpty(userDetails.getTitle())) {
                title = userDetails.getTitle();
            } else {
                title = "Mr";
            }
        } else {
            email = "NA";
            firstName = "NA";
            lastName = "NA";
            title = "Mr";
        }

        String gPayShippingAddressLine1;
        if (gPayShippingAddress.getStreetAddress() != null && !TextUtils.isEmpty(gPayShippingAddress.getStreetAddress())) {
            gPayShippingAddressLine1 = gPayShippingAddress.getStreetAddress();
        } else {
            gPayShippingAddressLine1 = "NA";
        }

        String addressLine2;
        if (gPayShippingAddress.getLocality() != null && !TextUtils.isEmpty(gPayShippingAddress.getLocality())) {
            addressLine2 = gPayShippingAddress.getLocality();
        } else {
            addressLine2 = "NA";
        }

        String gPayShippingTown = "NA";
        if (gPayShippingAddress.getRegion() != null && !TextUtils.isEmpty(gPayShippingAddress.getRegion())) {
            gPayShippingTown = gPayShippingAddress.getRegion();
        }

        String postCode;
        if (gPayShippingAddress.getPostalCode() != null && !TextUtils.isEmpty(gPayShippingAddress.getPostalCode())) {
            postCode = gPayShippingAddress.getPostalCode();
        } else {
            postCode = "NA";
        }

        gPayShippingAddress.getCountryCodeAlpha2();

        JSONObject jsonBodyObj = new JSONObject();
        JSONObject userArray = new JSONObject();

        try {
            userArray.put("title", title);
            userArray.put("firstName", firstName);
            userArray.put("lastName", lastName);
            userArray.put("postcode", postCode);
            userArray.put("addressLine1", gPayShippingAddressLine1);
            userArray.put("addressLine2", addressLine2);
            if (gPayShippingTown != null && !TextUtils.isEmpty(gPayShippingTown)) {
                userArray.put("town", gPayShippingTown);
            } else {
                userArray.put("town", "NA");
            }
            userArray.put("email", email);
            jsonBodyObj.put("user", userArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServerCommunicator serverCommunicator = new ServerCommunicator(this, this);
        try {
            // The request code 100012 tags this PUT so its response can be matched in the response
            // listener. Failures here are only logged, and the payment flow goes on.
            serverCommunicator.makePutRequest(ConstantsOld.getBaseUrl(this) + ConstantsOld.URL_USER_DETAILS, this, jsonBodyObj, Utils.getStandardHeaders(this, true), 100012, UserDetailsData.class);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void showPromocodeFromBranchLink() {
        if (Utils.isUserloggedIn(this) && !TextUtils.isEmpty(Utils.getBranchLinkPromocode())) {
            Drawable drawableUp = getResources().getDrawable(R.drawable.arrow_up);
            txtApplyPromoCode.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null);
            layoutPromoCode.setVisibility(View.VISIBLE);
            editPromoCode.setText(Utils.getBranchLinkPromocode());
            // A promo code is not applied when the order total is zero or less and the wallet is
            // not in use. Otherwise it is applied with the current wallet checkbox state.
            if (mCheckoutObj.getOrderSummary().getFinalOrderAmount() <= 0 && !mCheckoutObj.isWalletApplied()) {
                txtPromoCodeAlert.setVisibility(View.VISIBLE);
                txtPromoCodeAlert.setText("Promo code can't be applied on this price");
            } else {
                txtPromoCodeAlert.setVisibility(View.GONE);
                applyOrRemovePromoCode(mChkUseWallet.isChecked(), false);
            }
        }
    }

    private void setUpActionBar() {
        Toolbar toolbar = findViewById(R.id.your_order_tool_bar);
        setSupportActionBar(toolbar);
        // With a non-null root, inflate attaches the layout to this new LinearLayout and returns
        // that LinearLayout. The wrapper becomes the custom view, and the lookups below search
        // inside it.
        View mCustomView = getLayoutInflater().inflate(R.layout.your_order_custom_tool_bar, new LinearLayout(this));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setTitle("");
        ImageView backButton = mCustomView.findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Add Omniture Tracking
                OmnitureTrackingManager.getInstance();
                OmnitureTrackingManager.trackContinueShopping(YourOrderActivity.this);
                YourOrderActivity.this.onBackPressed();
            }
        });

        homeButton = mCustomView.findViewById(R.id.home_continue_shopping);
        homeButton.setOnClickListener(this);

        View mainLayout = findViewById(R.id.lnrlyt_yourorder_main);
        addPaddingForEdgeToEdge(mainLayout, toolbar);

    }

    // </editor-fold>
    @Override
    protected void onDestroy() {
        // A guest who started express Google Pay is logged out when the screen is destroyed.
        if (isGpayExpressCheckoutButtonClicked) {
            logoutExpressCheckoutUser();
        }
        if (dealRefreshcountDownTimer != null) {
            dealRefreshcountDownTimer.cancel();
        }
        dismissTimerDialogAndStopTimer();
        WowcherActivity.app_killed = null;
        isVipCheckBoxTouched = false;
        // The card details must be saved before the flag is cleared below. Otherwise they are
        // lost.
        if (YourOrderUtility.isChangeCardDetailsClicked())
            saveChangeCardDetailsValues();
        WowcherActivity.isPaymentPageVisible = false;
        YourOrderUtility.setChangeCardDetailsClicked(false);
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        isInFront = false;
        super.onPause();
        ((WowcherApplication)getApplication()).startActivityTransitionTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Don't reinitialize any content, if we are just returning from card payment
        if (isCardinalPaymentInProgress)
            return;

        WowcherActivity.isPaymentPageVisible = true;
        // If the customer auth token changed while the screen was away, for example through a
        // logout or another login, the screen is left. This applies only once a previous token has
        // been recorded.
        if (prevCustomerAuthToken != null && !prevCustomerAuthToken.equalsIgnoreCase(Utils.getCustomerAuthToken(this))) {
            onBackPressed();
            return;
        }
        isInFront = true;

        isClicked = false;
        mCheckoutObj = CheckoutController.getInstance(this).getCheckoutObj();

        // The timer is started only when no task exists yet.
        if (timerTask == null) {
            startTimer();
        }

        // Set values for Change credit card details dialog
        if (YourOrderUtility.isChangeCardDetailsClicked()) {
            saveChangeCardDetailsValues();
            setChangeCardDetailsValues();
        } else
            resetChangeCardDetailsValues();

        // Handle button visibility
        handlePlaceOrderButtonView(true);

        // Designing user details
        if (Utils.isUserloggedIn(this)) {
            designUserDetails();
        }
        // Remove inactive time
        ((WowcherApplication)getApplication()).stopActivityTransitionTimer();
        // The background markers are cleared only when the app came back within the abandoned-cart
        // limit. For example, a limit of 30 minutes is 1,800,000 ms. Longer absences keep the
        // markers set.
        if (Prefs.getPreferences(this, "your_order_app_background", Boolean.valueOf(false))) {
            long minToMilliseconds = TimeUnit.MILLISECONDS.convert(Constants.ABAN_CART_MAX_APP_BACKGROUND_DURATION_MIN, TimeUnit.MINUTES);
            long inAppBackgroundTime = calculateTimeDifference();
            if (inAppBackgroundTime < minToMilliseconds) {
                Prefs.remove(this, "app_background_start_timestamp");
                Prefs.remove(this, "your_order_app_background");
            }
        }
    }


    /**
     * Returns false until both radio buttons are bound.
     */
    private boolean isVipRadioSelected() {
        return buyWithoutVipRadioBtn != null && buyWithVipRadioBtn != null && (buyWithoutVipRadioBtn.isSelected() || buyWithVipRadioBtn.isSelected());
    }

    public void onNonceReceived(String nonce) {
        showProgress("Completing purchase");
        mBrainTreeNonce = nonce;
        // Device data arrives through an asynchronous callback, so the receipt is acknowledged
        // from within it once the device data is held.
        dataCollector.collectDeviceData(this, new DataCollectorCallback() {
            @Override
            public void onResult(@Nullable String deviceData, @Nullable Exception error) {
                mBrainTreeDeviceData = deviceData;
                acknowledgePaymentReceipt(false, null, false);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopTimer();
        // The background start is recorded only when the whole app went to the background, not
        // when another screen of the app covers this one.
        if(Utils.isAppIsInBackground(this)) {
            Prefs.setPreferences(this, "your_order_app_background", Boolean.valueOf(Utils.isAppIsInBackground(this)));
            Prefs.setPreferences(this, "app_background_start_timestamp", new Date().getTime());
        }
    }

    public void saveChangeCardDetailsValues() {
        Spinner spnrExpiryMonth = this.findViewById(R.id.spnr_yourorder_cardmonth);
        int spnrMonthPos = spnrExpiryMonth.getSelectedItemPosition();
        Spinner spnrExpiryYear = this.findViewById(R.id.spnr_yourorder_cardyear);
        int spnrYearPos = spnrExpiryYear.getSelectedItemPosition();

        // Storing the entered card details
        YourOrderUtility.setCardNumber(mEdtAccNo.getText().toString().replaceAll("\\s+", ""));
        YourOrderUtility.setSecurityCode(mEdtScurityNo.getText().toString());
        YourOrderUtility.setSpnrCardExpiryMonthPosition(spnrMonthPos);
        YourOrderUtility.setSpnrCardExpiryYearPosition(spnrYearPos);
    }

    public void setChangeCardDetailsValues() {
        isCvvLayoutVisible = false;
        getCreditDetails.setVisibility(View.VISIBLE);
        LinearLayout showCreditCardLayout = this.findViewById(R.id.lnrlyt_yourorder_showcreditdetails);
        showCreditCardLayout.setVisibility(View.GONE);
        // The fields are reset first so that the restored values below are the ones that remain.
        this.resetChangeCardDetailsValues();

        // Restoring the stored card details
        mEdtAccNo.setText(YourOrderUtility.getCardNumber());
        mEdtScurityNo.setText(YourOrderUtility.getSecurityCode());
        int preSelectedMonth = YourOrderUtility.getSpnrCardExpiryMonthPosition();
        int preSelectedYear = YourOrderUtility.getSpnrCardExpiryYearPosition();
        // A negative stored position means no month was chosen, so the prompt is shown instead of
        // a selection.
        if (preSelectedMonth < 0)
            ((Spinner) this.findViewById(R.id.spnr_yourorder_cardmonth)).setPrompt("Card Expiry Month");
        else
            ((Spinner) this.findViewById(R.id.spnr_yourorder_cardmonth)).setSelection(preSelectedMonth);

        if (preSelectedYear < 0)
            ((Spinner) this.findViewById(R.id.spnr_yourorder_cardyear)).setPrompt("Card Expiry Year");
        else
            ((Spinner) this.findViewById(R.id.spnr_yourorder_cardyear)).setSelection(preSelectedYear);

        // The masked card number is cleared only when neither a Braintree payment nor a client ID
        // response is in play. Any exception from the chain of getters, such as a missing default
        // card, is ignored.
        try {
            if (braintreePaymentRequired || customerClientIdResponse != null)
                return;
            mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard().getDetails().setMaskedPan(null);
        } catch (Exception ignored) {
        }
    }

	/**
	 * Puts fresh month and year adapters back on the card spinners and selects the position equal
	 * to each adapter's count. Listeners are attached only after the selection is set.
	 */
	public void resetChangeCardDetailsValues() {
		((Spinner) findViewById(R.id.spnr_yourorder_cardmonth)).setAdapter(mMonthAdapter);
		((Spinner) findViewById(R.id.spnr_yourorder_cardmonth)).setSelection(mMonthAdapter.getCount());
		addListenerToSpinner((Spinner) findViewById(R.id.spnr_yourorder_cardmonth));

		((Spinner) findViewById(R.id.spnr_yourorder_cardyear)).setAdapter(mYearAdapter);
		((Spinner) findViewById(R.id.spnr_yourorder_cardyear)).setSelection(mYearAdapter.getCount());
		addListenerToSpinner((Spinner) findViewById(R.id.spnr_yourorder_cardyear));

	}

	private void showPaymentLayout() {
		// Payment stays disabled unless the user is logged in, no address is still required and
		// the purchase cap is not reached; any one failing condition disables it.
		isPaymentNeedsToEnabled = Utils.isUserloggedIn(this) && !isUserAddressRequired && !isPurchaseCapReached;
		enableDisableViews(layoutPaymentDetails, isPaymentNeedsToEnabled);
		enableDisableViews(layoutTermsNOrder, isPaymentNeedsToEnabled);
		// The place-order button is validated against whether any of PayPal, Google Pay, Klarna or
		// Clearpay is selected.
		validatePlaceorderBtn(payPalButtonSelected || googlePaybuttonSelected || klarnabuttonSelected || clearPayButtonSelected);
	}

	/**
	 * Unlike showPaymentLayout, this disables payment unconditionally and gives the order button
	 * its inactive background.
	 */
	private void hidePaymentLayout() {
		isPaymentNeedsToEnabled = false;
		enableDisableViews(layoutPaymentDetails, isPaymentNeedsToEnabled);
		enableDisableViews(layoutTermsNOrder, isPaymentNeedsToEnabled);
		handleYourOrderBtnBg(false);
	}

	private void setExpressCheckoutLoggedInPaymentTypeVipSummary(String vipPaymentType) {
		// The argument is not read; both values come from the express-checkout fields.
		this.vipPaymentType = expressCheckoutLoggedInVipPaymentType;
		paymentTypeVipSummary = expressCheckoutLoggedInPaymentTypeVipSummary;
	}

	private void setExpressCheckoutTotalToPayPriceLoggedIn(String vipPaymentType) {
		// VIP renewal data is initialised only once
		if (!isExpressCheckoutVipBenefitsAlreadyConfigured) {
			isExpressCheckoutVipBenefitsAlreadyConfigured = true;
			initVipRenewalDataExpressCheckoutLoggedIn(vipPaymentType);
		}
		// Priority: the express-checkout VIP summary, then the order's own VIP summary when it has
		// an opt-in subscription, both only while the VIP switch is on. Otherwise the plain final
		// amount is used. With no checkout or order summary, both texts stay as they were.
		if (expressCheckoutLoggedInPaymentTypeVipSummary != null && switchExpressCheckoutVipLoggedIn.isChecked()) {
			txtExpressCheckoutPayAmountWithCardLoggedIn.setText(currencySymbol + Utils.roundCheckout(expressCheckoutLoggedInPaymentTypeVipSummary.getVipOptInFinalOrderAmount()));
			txtYourOrderProductShoppingBasketLabel.setText(getString(R.string.deal_summary_express_checkout_with_total_price, currencySymbol + Utils.roundCheckout(expressCheckoutLoggedInPaymentTypeVipSummary.getVipOptInFinalOrderAmount())));
		} else if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null && switchExpressCheckoutVipLoggedIn.isChecked()) {
			txtExpressCheckoutPayAmountWithCardLoggedIn.setText(currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount()));
			txtYourOrderProductShoppingBasketLabel.setText(getString(R.string.deal_summary_express_checkout_with_total_price, currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount())));
		} else if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null) {
			txtExpressCheckoutPayAmountWithCardLoggedIn.setText(currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
			txtYourOrderProductShoppingBasketLabel.setText(getString(R.string.deal_summary_express_checkout_with_total_price, currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount())));
		}
	}

	/**
	 * Shows the given amount as the plain 'To pay' price, hiding the non-VIP total
	 */
	private void setToPayPrice(String Price) {
		woVipTxtTotalToPayLyt.setVisibility(View.GONE);
		txtTotalToPayLabel.setText(getResources().getString(R.string.yourorder_page_to_pay_label));
		mTxtToPay.setText(currencySymbol + Price);
	}

	private void setVipTotalToPayPrice() {
		Log.i("VIP_CONFIG_VALUE", Utils.configVipTrial);
		boolean vipTwoButtonEnabled = getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons));
		// Same priority as the express-checkout total: the payment-type VIP summary first, then
		// the order's VIP summary with an opt-in subscription, then the plain price.
		if (paymentTypeVipSummary != null) {
			mTxtToPay.setText(currencySymbol + Utils.roundCheckout(paymentTypeVipSummary.getVipOptInFinalOrderAmount()));
			woVipTxtTotalToPayLyt.setVisibility(View.VISIBLE);

			// The non-VIP label and the VIP discount label layout are shown only in the two-button
			// layout, for a logged-in user who is not already VIP, when the UI variant is "MODERN"
			// (compared ignoring case).
			if (vipTwoButtonEnabled && Utils.isUserloggedIn(this) && mCheckoutObj != null && mCheckoutObj.getVipSubscriptionDetails() != null && mCheckoutObj.getVipSubscriptionDetails().getUserInterfaceVariant() != null && mCheckoutObj.getVipSubscriptionDetails().getUserInterfaceVariant().equalsIgnoreCase("MODERN") && !mCheckoutObj.getUserInfo().isVipUser()) {
				woVipTxtToPayLabel.setText(getResources().getString(R.string.yourorder_page_to_pay_non_vip_label));
				mTxtToPayBg.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_location_and_push_popup, null));
				yourorderVipDiscountLabelLayout.setVisibility(View.VISIBLE);
				txtYourorderVipWelcomeDiscountLabel.setVisibility(View.GONE);
			} else {
				yourorderVipDiscountLabelLayout.setVisibility(View.GONE);
				txtYourorderVipWelcomeDiscountLabel.setVisibility(View.VISIBLE);
			}
			// The non-VIP final amount is shown next to the VIP price so the two can be compared.
			woVipTxtToPay.setText(currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
			if (vipTwoButtonEnabled) {
				txtTotalToPayLabel.setText(getResources().getString(R.string.yourorder_page_to_pay_vip_label));
				txtTotalToPayLabel.setVisibility(View.VISIBLE);

				// The admin fee appears as a negative VIP discount line only when it is above
				// zero.
				if (mCheckoutObj.getOrderSummary().getTotalAdminFee() > 0) {
					txtVipAdminFeeDiscountValue.setText("-" + getCurrencySymbol() + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalAdminFee()));
					lnVipAdminFeeDiscountLyt.setVisibility(View.VISIBLE);
				}
				mTxtToPayBg.setVisibility(View.VISIBLE);
			} else {
				txtTotalToPayLabel.setVisibility(View.GONE);
				mTxtToPayBg.setVisibility(View.GONE);
				lnVipAdminFeeDiscountLyt.setVisibility(View.GONE);
				txtEnjoyVipDiscount.setVisibility(View.GONE);
				yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
			}
		} else if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
			mTxtToPay.setText(currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount()));
			woVipTxtTotalToPayLyt.setVisibility(View.VISIBLE);
			if (vipTwoButtonEnabled && Utils.isUserloggedIn(this) && mCheckoutObj != null && mCheckoutObj.getVipSubscriptionDetails() != null && mCheckoutObj.getVipSubscriptionDetails().getUserInterfaceVariant() != null && mCheckoutObj.getVipSubscriptionDetails().getUserInterfaceVariant().equalsIgnoreCase("MODERN") && !mCheckoutObj.getUserInfo().isVipUser()) {
				woVipTxtToPayLabel.setText(getResources().getString(R.string.yourorder_page_to_pay_non_vip_label));
				mTxtToPayBg.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_location_and_push_popup, null));
				yourorderVipDiscountLabelLayout.setVisibility(View.VISIBLE);
				txtYourorderVipWelcomeDiscountLabel.setVisibility(View.GONE);
			} else {
				yourorderVipDiscountLabelLayout.setVisibility(View.GONE);
				txtYourorderVipWelcomeDiscountLabel.setVisibility(View.VISIBLE);
			}
			woVipTxtToPay.setText(currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
			if (vipTwoButtonEnabled) {
				txtTotalToPayLabel.setText(getResources().getString(R.string.yourorder_page_to_pay_vip_label));
				txtTotalToPayLabel.setVisibility(View.VISIBLE);
				mTxtToPayBg.setVisibility(View.VISIBLE);
				if (mCheckoutObj.getOrderSummary().getTotalAdminFee() > 0) {
					txtVipAdminFeeDiscountValue.setText("-" + getCurrencySymbol() + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalAdminFee()));
					lnVipAdminFeeDiscountLyt.setVisibility(View.VISIBLE);
				}
			} else {
				txtTotalToPayLabel.setVisibility(View.GONE);
				mTxtToPayBg.setVisibility(View.GONE);
				lnVipAdminFeeDiscountLyt.setVisibility(View.GONE);
				txtEnjoyVipDiscount.setVisibility(View.GONE);
				yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
			}
		} else {
			// With no VIP data at all, the discount validity row is hidden and the plain price is
			// shown.
			vipDiscountValidityLyt.setVisibility(View.GONE);
			if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null) {
				setToPayPrice(Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
			}
		}
	}

	/**
	 * Shows the total price; the total and subtotal rows are visible only when a price breakdown row is visible
	 */
	private void setTotalPrice(String totalPrice) {
		// This reads the visibility of the breakdown rows, so their visibility must be set before
		// this is called. Only the VIP validity and double-discount rows may be null.
		if (postagePricingLay.getVisibility() == View.VISIBLE || mLytRemainingWalletBalance.getVisibility() == View.VISIBLE || layoutPromoDiscount.getVisibility() == View.VISIBLE || adminFeeLay.getVisibility() == View.VISIBLE || layoutGiftPackInclPostage.getVisibility() == View.VISIBLE || (vipDiscountValidityLyt != null && vipDiscountValidityLyt.getVisibility() == View.VISIBLE) || (vipDoubleDiscountLyt != null && vipDoubleDiscountLyt.getVisibility() == View.VISIBLE)) {
			layoutTotalPrice.setVisibility(View.VISIBLE);
			layoutSubTotal.setVisibility(View.VISIBLE);
		} else {
			layoutTotalPrice.setVisibility(View.GONE);
			layoutSubTotal.setVisibility(View.GONE);
		}
		txtTotalPrice.setText(currencySymbol + totalPrice);
	}

	/**
	 * Method to enable/disable views
	 *
	 * @param viewGroup group whose children are enabled or disabled
	 * @param enabled   true to enable, false to disable and dim
	 */
	private void enableDisableViews(ViewGroup viewGroup, boolean enabled) {
		for (int child = 0; child < viewGroup.getChildCount(); child++) {

			View view = viewGroup.getChildAt(child);
			// Spinners and EditTexts are treated as single views, so they are enabled or disabled
			// as a whole rather than descended into.
			if (view instanceof ViewGroup && !(view instanceof Spinner) && !(view instanceof EditText)) {

				// The payment warning layout is skipped entirely: it is neither descended into nor
				// dimmed, so it keeps its current state.
				if (view != payment_warning_lyt) {
					enableDisableViews((ViewGroup) view, enabled);
				}

			} else {
				if (enabled) {
					view.setEnabled(true);
					view.setAlpha(1);
				} else {
					view.setEnabled(false);
					// Disabled views are dimmed to 10% opacity, not hidden, so the layout keeps
					// its size.
					view.setAlpha((float) 0.1);
				}
			}
		}
	}

    /**
     * Binds every view on the checkout screen and wires its listeners. The Klarna callback, card
     * watchers and spinners are set up here, so later code that uses these fields assumes this
     * method has already run.
     */
    private void initGlobalViews() {
        mKittenDialog = new KittenDialog(this);
        initializeCheckoutNewVipView();
        decideDefaultSelectionInitial();
        // The sticky pay button is hidden only under the new VIP UI when the user is logged out or
        // the VIP layout is the two-button variant. In every other case it is shown.
        if (showVipNewUi && (!Utils.isUserloggedIn(this)
                || getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons)))) {
            showPayWithPaymentMethodsStickyButton = false;
            showHidePayWithPaymentMethodsStickyButton();
        } else {
            showPayWithPaymentMethodsStickyButton = true;
            showHidePayWithPaymentMethodsStickyButton();
        }
        yourorderVipDiscountLabelLayout = (LinearLayout) findViewById(R.id.yourorder_vip_discount_label);
        txtYourorderVipWelcomeDiscountLabel = (TextView) findViewById(R.id.txt_yourorder_vip_welcome_discount_label);
        txtVipAdminFeeDiscountValue = (TextView) findViewById(R.id.txt_yourorder_vip_admin_fee_discount_value);
        lnVipAdminFeeDiscountLyt = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_admin_fee_discount);
        progressView = (ProgressBar) findViewById(R.id.progress_view);
        mTxtToPay = (TextView) findViewById(R.id.txt_yourorder_to_pay);
        mTxtToPayBg = (RelativeLayout) findViewById(R.id.txt_yourorder_to_pay_bg);
        woVipTxtTotalToPayLyt = (LinearLayout) findViewById(R.id.wo_vip_total_to_pay_lyt);
        woVipTxtToPay = (TextView) findViewById(R.id.txt_wo_vip_total_to_pay);
        woVipTxtToPayLabel = (TextView) findViewById(R.id.txt_wo_vip_total_to_pay_label);
        txtTotalToPayLabel = (TextView) findViewById(R.id.txt_yourorder_to_pay_label);
        gPayBtnPlaceYourOrder = (RelativeLayout) findViewById(R.id.btn_googlepay_placeyourorder);
        payWithGooglepay = (RelativeLayout) findViewById(R.id.btn_googlepay_placeyourorder);
        payPalBtnPlaceYourOrder =  findViewById(R.id.btn_paypal_placeyourorder);
        mBtnYourOrderKp = (RelativeLayout) findViewById(R.id.btn_yourorder_placeyourorderkp);
        payPalBtn =  findViewById(R.id.btn_pay_pal);
        payPalBtnLater =  findViewById(R.id.btn_pay_later);
        singlePaypalBtnLayout = findViewById(R.id.single_paypal_button_layout);
        paypalButtonsLayout =  findViewById(R.id.paypal_buttons_layout);
        paypalWarningLayout = (RelativeLayout)findViewById(R.id.layout_paypal_warning);
        mBtnYourOrder = (RelativeLayout) findViewById(R.id.btn_yourorder_placeyourorder);
        // The card place-order button starts visible. Whether it looks enabled is decided later by
        // handleYourOrderBtnBg and validatePlaceorderBtn.
        mBtnYourOrder.setVisibility(View.VISIBLE);
        mBtnYourOrder.setOnClickListener(this);
        gPayBtnPlaceYourOrder.setOnClickListener(this);
        mBtnYourOrderKp.setOnClickListener(this);
        payPalBtnPlaceYourOrder.setOnClickListener(this);
        payPalBtn.setOnClickListener(this);
        payPalBtnLater.setOnClickListener(this);
        singlePaypalBtnLayout.setOnClickListener(this);
        yourOrderLayout = (LinearLayout) findViewById(R.id.place_order_button_layout);
        informationTooltip = (RelativeLayout) findViewById(R.id.information_tooltip);
        informationTooltip.setOnClickListener(this);
        mLayoutPaymentMode = (LinearLayout) findViewById(R.id.payment_mode_layout);
        ViewGroup root = (ViewGroup) findViewById(R.id.orderRoot);
        // getLayoutTransition() returns null unless the layout has a LayoutTransition. Both roots
        // must declare one in their XML, or these calls throw a NullPointerException.
        root.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        ViewGroup detailsRoot = (ViewGroup) findViewById(R.id.your_details_root);
        detailsRoot.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        txtApplyPromoCode = (TextView) findViewById(R.id.txt_apply_promo_code);
        linearLayoutPromoCode = (LinearLayout) findViewById(R.id.linear_layout_promo_code);
        layoutWallet = (FrameLayout) findViewById(R.id.layout_wallet);

        marketingCreditMessage = (RelativeLayout) findViewById(R.id.marketing_credit_message);
        marketingCreditMessageText = (TextView) findViewById(R.id.marketing_credit_message_text);
        layoutWalletInner = (LinearLayout) findViewById(R.id.wallet_sub_layout);

        layoutPromoCode = (RelativeLayout) findViewById(R.id.layout_promo_code_parent);
        layoutPromoCodeChild = (LinearLayout) findViewById(R.id.layout_promo_code);
        viewFadedPromo = findViewById(R.id.view_fade_promo_code);
        txtMarketCreditAlert = (TextView) findViewById(R.id.market_credit_alert);
        txtWallet = (TextView) findViewById(R.id.text_wallet);

        editPromoCode = (EditText) findViewById(R.id.edit_promo_code);
        editPromoCode.setTypeface(Utils.getRegularTypeface(this));
        btnApplyPromoCode = (LinearLayout) findViewById(R.id.layout_apply_promo_code);
        txtPromoCodeDiscount = (TextView) findViewById(R.id.txt_yourorder_remaining_promo_code);
        layoutPromoDiscount = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_remaining_promo_code);
        txtPromoCodeAlert = (TextView) findViewById(R.id.promo_code_alert);
        txtPromoCode = (TextView) findViewById(R.id.txt_promo_code);

        txtTotalPrice = (TextView) findViewById(R.id.txt_yourorder_total_price);
        txtPromoCodeLabel = (TextView) findViewById(R.id.txt_yourorder_remaining_promo_code_label);
        layoutTotalPrice = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_total_price);
        layoutSubTotal = findViewById(R.id.layout_sub_total);
        layoutCvv = findViewById(R.id.layoutCvv);
        layoutHeaderWarning = findViewById(R.id.layoutProductAvailabilityWarning);
        txtHeaderWarning = findViewById(R.id.txtProductAvailabilityWarning);
        imgExclamation = (ImageView) findViewById(R.id.img_exclamation);

        googleSignInView = (GoogleSignInView) findViewById(R.id.google_signin_view);
        googleSignInView.setListener(this);
        googleSignInView.setLocation(Utils.getSelectedLocation(this));
        layoutYourDetails = (LinearLayout) findViewById(R.id.your_details_root);

        loginRegisterView = (LoginRegisterView) findViewById(R.id.loginRegisterView);
        loginRegisterView.setLoginRegisterClickListener(this);
        loginRegisterView.setTabSelectionListener(this);
        loginRegisterView.setListener(this);

        cardButton = (LinearLayout) findViewById(R.id.layout_card);
        paypalButton = (RelativeLayout) findViewById(R.id.layout_paypal);
        klarnaButton = (RelativeLayout) findViewById(R.id.rel_klarna);
        klarnaPaymentIcon = findViewById(R.id.payment_klarna);
        mGpayButton = (RelativeLayout) findViewById(R.id.layout_gpay);
        clearPayButton = (RelativeLayout) findViewById(R.id.rel_clear_pay);
        mPaymentDetailLayout = (CustomTouchDisableLayout) findViewById(R.id.payment_details_Lyt);

        cvvMessageLayout = (RelativeLayout) findViewById(R.id.security_code_message);
        editCvv = (EditText) findViewById(R.id.edit_cvv);
        txtChangeCard = (TextView) findViewById(R.id.txt_change_card);
        txtPaymentTypeConfirm = (TextView) findViewById(R.id.e_commerce_pay_text);
        txt_basket_total = (TextView) findViewById(R.id.basket_total_text);

        //For register and logout user
        layoutLoginRegisterWarning = (RelativeLayout) findViewById(R.id.layoutLoginRegisterWarning);
        loginRegisterWarningText = (TextView) findViewById(R.id.login_warning_text);
        ls_layoutLoginRegisterWarning = (RelativeLayout) findViewById(R.id.ls_layoutLoginRegisterWarning);
        lsLoginRegisterWarningText = (TextView) findViewById(R.id.ls_login_warning_text);
        layoutPurchaseCapWarning = (RelativeLayout) findViewById(R.id.layoutPurchaseCapWarning);
        lsLayoutPurchaseCapWarning = (RelativeLayout) findViewById(R.id.ls_layoutPurchaseCapWarning);
        payment_warning_lyt = (RelativeLayout) findViewById(R.id.payment_warning);        //This is for payment warning
        flightDealWarningLyt = (RelativeLayout) findViewById(R.id.flight_deal_warning);
        lsFlightDealWarningLyt = (RelativeLayout) findViewById(R.id.ls_flight_deal_warning);
        purchaseCapWarningText = (TextView) findViewById(R.id.purchase_cap_warning_text);
        layoutTermsNOrder = (LinearLayout) findViewById(R.id.layoutTermsNOrder);
        layoutPaymentDetails = (LinearLayout) findViewById(R.id.rellyt_yourorder_paymentdetails);
        postagePricingLay = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_postpackaging);
        postagePricingTV = (TextView) findViewById(R.id.txt_yourorder_postpackcharge);
        adminFeeLay = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_adminfee);
        adminFeeTV = (TextView) findViewById(R.id.txt_yourorder_adminfee);
        postageTooltipReassuranceText = (TextView) findViewById(R.id.postage_tooltip_reassurance_text);
        postageAmountText = (TextView) findViewById(R.id.txt_yourorder_postpack_amount);
        totalSavingReassuranceText = (TextView) findViewById(R.id.txt_yourorder_totalSaving_reassurance);
        setTotalSavingReassuranceTextColor(totalSavingReassuranceText);
        totalSavingAmountText = (TextView) findViewById(R.id.txt_yourorder_totalSavingAmount);
        totalSavingReassuranceLyt = (LinearLayout) findViewById(R.id.totalSaving_reassurance_lyt);
        layoutGiftPackInclPostage = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_final_giftpack_price);
        giftpackInclPostageAmountText = (TextView) findViewById(R.id.txt_yourorder_giftpack_include_postage);
        giftpackInclPostageLabel = (TextView) findViewById(R.id.txt_yourorder_final_giftpack_price_label);
        vipLayout = (LinearLayout) findViewById(R.id.vip_sub_layout);
        vipOrderSummaryText = (TextView) findViewById(R.id.text_vip);
        vipOrderSummaryText.setOnClickListener(this);
        vipOrderSummaryInfoImg = (ImageView) findViewById(R.id.info_vip);
        vipHubOrderSummaryInfoImg = (ImageView) findViewById(R.id.info_vip_hub);
        vipOrderSummaryInfoImg.setOnClickListener(this);
        vipHubOrderSummaryInfoImg.setOnClickListener(this);
        vipOrderSummaryCheckBox = (CheckBox) findViewById(R.id.check_vip);
        vipOrderSummaryCheckBox.setOnClickListener(this);
        vipOrderSummaryLabel = (ImageView) findViewById(R.id.vip_logo_img);
        vipOrderSummaryLabelLayout = (RelativeLayout) findViewById(R.id.vip_logo_layout);

        klarnaPaymentLyt = (LinearLayout) findViewById(R.id.layoutKlarna);
        clearPayTerms = (TextView) findViewById(R.id.clear_pay_checkout_terms);
        clearPayLyt = (LinearLayout) findViewById(R.id.layoutClearPay);

        paymentView = (KlarnaPaymentView) findViewById(R.id.paymentView);
        // The category and callback must be set on the Klarna view before any payment session is
        // started on it.
        paymentView.setCategory("pay_later");
        callBackKp = new KlarnaPaymentViewCallBackImpl();
        paymentView.registerPaymentViewCallback(callBackKp);

        // Logged out: show the login warning and login view and hide the user's details. Cap
        // reached: show the purchase-cap warning instead. The landscape ("ls") cap warning is
        // hidden only in the logged-out branch.
        if (!Utils.isUserloggedIn(this)) {
            layoutLoginRegisterWarning.setVisibility(View.VISIBLE);
            layoutPurchaseCapWarning.setVisibility(View.GONE);
            lsLayoutPurchaseCapWarning.setVisibility(View.GONE);
            layoutYourDetails.setVisibility(View.GONE);
            loginRegisterView.setVisibility(View.VISIBLE);
        } else if (isPurchaseCapReached) {
            layoutLoginRegisterWarning.setVisibility(View.GONE);
            layoutPurchaseCapWarning.setVisibility(View.VISIBLE);
            layoutYourDetails.setVisibility(View.VISIBLE);
            loginRegisterView.setVisibility(View.GONE);
        } else {
            layoutLoginRegisterWarning.setVisibility(View.GONE);
            layoutPurchaseCapWarning.setVisibility(View.GONE);
            layoutYourDetails.setVisibility(View.VISIBLE);
            loginRegisterView.setVisibility(View.GONE);
        }
        // Payment details and the terms section are enabled only for a logged-in user who has not
        // reached the purchase cap. Both containers always follow the same flag.
        boolean isEnable = Utils.isUserloggedIn(this) && !isPurchaseCapReached;
        isPaymentNeedsToEnabled = isEnable;
        enableDisableViews(layoutPaymentDetails, isEnable);
        enableDisableViews(layoutTermsNOrder, isPaymentNeedsToEnabled);

        btnApplyPromoCode.setOnClickListener(this);
        txtApplyPromoCode.setOnClickListener(this);
        txtWallet.setOnClickListener(this);

        TextWatcher tw = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs on every change to the security number. The place-order button is passed on to
            // validateCardType only when the expiry is valid, a spinner selection exists and at
            // least three characters are typed. Otherwise its background is set to disabled.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (validateExipryDate(false)) {
                    if (validateSpinnerSelection() && s.toString().length() >= 3) {
                        validateCardType();
                    } else {
                        handleYourOrderBtnBg(false);
                    }
                } else {
                    handleYourOrderBtnBg(false);
                }
            }
        };
        mEdtAccNo = (EditText) findViewById(R.id.edt_yourorder_cardnumber);
        mEdtScurityNo = (EditText) findViewById(R.id.edt_yourorder_cardsecurityno);
        // Digits only, masked like a password.
        mEdtScurityNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEdtScurityNo.setTransformationMethod(PasswordTransformationMethod.getInstance());
        cardTypeError = (TextView) findViewById(R.id.card_type_error);
        cardTypeError.setTypeface(typeFaceRegular);
        mEdtScurityNo.addTextChangedListener(tw);
        cardTypeButton = (RelativeLayout) findViewById(R.id.btn_card_type);
        cardTypeImg = (ImageView) findViewById(R.id.card_type_img);

        TextWatcher cardNumberTW = new TextWatcher() {
            private static final char space = ' ';

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped before detection because afterTextChanged inserts a space
                // after every four digits.
                cardType = Utils.GetCreditCardType(mEdtAccNo.getText().toString().replaceAll("\\s+", ""));
                cardTypeButton.setVisibility(View.GONE);
                cardTypeError.setVisibility(View.GONE);
                // Each edit first disables the button and hides the brand icon and error. Only the
                // Visa/MasterCard branch below can re-enable the button.
                handleYourOrderBtnBg(false);
                if (mEdtAccNo.getText().toString().length() <= 0) {
                    cardTypeError.setVisibility(View.GONE);
                    cardTypeButton.setVisibility(View.GONE);
                }
                if (cardType != null && (cardType.equalsIgnoreCase("MasterCard") || cardType.equalsIgnoreCase("Visa"))) {
                    cardTypeError.setVisibility(View.GONE);
                    cardTypeButton.setVisibility(View.VISIBLE);
                    if (cardType.equalsIgnoreCase("MasterCard")) {
                        cardTypeImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_mastercard));
                    } else if (cardType.equalsIgnoreCase("Visa")) {
                        cardTypeImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_visa));

                    }
                    if (validateExipryDate(false) && validateSpinnerSelection()) {
                        validatePlaceorderBtn(payPalButtonSelected);
                    }
                } else if (cardType != null && cardType.equalsIgnoreCase("Unknown Card")
                        && mEdtAccNo.getText().toString().replaceAll("\\s+", "").length() == 16) {
                    // Reached only when the stripped number is exactly 16 digits and still
                    // unrecognised. Shorter partial input never shows the card-type error.
                    cardTypeError.setVisibility(View.VISIBLE);
                    cardTypeButton.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Groups the card number into blocks of four digits separated by spaces
            public void afterTextChanged(Editable s) {
                isPaymentInfoAdded = true;
                // First pass removes every space that is not at index 4, 9, 14 and so on, where
                // (index + 1) % 5 == 0. It also removes a trailing space. For example, after a
                // backspace "1234 " becomes "1234". The index does not advance after a delete,
                // because the next character has shifted into position v.
                int v = 0;
                while (v < s.length()) {
                    if (space == s.charAt(v)) {
                        int k = v + 1;
                        if (k % 5 != 0 || k == s.length()) {
                            s.delete(v, k);
                            continue;
                        }
                    }
                    v++;
                }
                // Second pass inserts a space before each digit found at index 4, 9, 14 and so on.
                // Pasting "1234567812345678" gives "1234 5678 1234 5678" (19 chars). Editing the
                // Editable here calls this watcher again. The nested call sees already grouped
                // text, changes nothing, and so ends the recursion.
                v = 4;
                while (v < s.length()) {
                    if ("0123456789".indexOf(s.charAt(v)) >= 0)
                        s.insert(v, " ");

                    v += 5;
                }
            }
        };
        mEdtAccNo.addTextChangedListener(cardNumberTW);
        mEdtAccNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Done hides the keyboard and checks the card type. It returns false, so the IME
            // action still gets its default handling.
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEdtAccNo.getWindowToken(), 0);
                    validateCardType();
                }
                return false;
            }
        });

        mAcceptEcom = (CheckBox) findViewById(R.id.ecommerce_checkbox);
        mAcceptEcom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The background follows the checkbox first. validatePlaceorderBtn then runs with
                // true when any alternative method (PayPal, Google Pay, Klarna, Clear Pay) is
                // selected, so its result is what the button finally shows.
                if (b) {
                    handleYourOrderBtnBg(true);
                } else {
                    handleYourOrderBtnBg(false);
                }
                if (payPalButtonSelected || googlePaybuttonSelected || klarnabuttonSelected || clearPayButtonSelected) {
                    validatePlaceorderBtn(true);
                } else {
                    validatePlaceorderBtn(false);
                }
            }
        });

        txtChangeCard.setOnClickListener(this);

        mBtnChangeAddressDetails = (Button) findViewById(R.id.change_address_details);
        mBtnChangeAddressDetails.setOnClickListener(this);


        mLytRemainingWalletBalance = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_remainingwalletbalance);

        mChkUseWallet = (CheckBox) findViewById(R.id.check_wallet);
        mChkUseWallet.setOnCheckedChangeListener(this);

        mTxtWalletRemaining = (TextView) findViewById(R.id.txt_yourorder_remainingwalletbalance);
        walletPromoView = findViewById(R.id.walletPromoView);
        postageTextSeparator = findViewById(R.id.postage_text_separator);
        if (mCheckoutObj != null) {
            // Assumes getUserInfo() is non-null and that getWalletIndex() is a valid index into
            // the credit balances list. The list is read only when payment options exist, because
            // the && short-circuits.
            int selectedCreditBalance = getWalletIndex();
            if (mCheckoutObj.isWalletApplied() && mCheckoutObj.getUserInfo().getPaymentOptions() != null && mCheckoutObj.getUserInfo().getPaymentOptions().getCreditBalances().get(selectedCreditBalance).getBalance() > 0) {
                // Both branches hide the remaining-balance row. Only an applied wallet with a
                // positive balance also unchecks the wallet box. Because this activity is that
                // box's listener, unchecking a checked box calls onCheckedChanged.
                setPromoWalletViewLayout(mLytRemainingWalletBalance, View.GONE);
                mChkUseWallet.setChecked(false);
            } else {
                setPromoWalletViewLayout(mLytRemainingWalletBalance, View.GONE);
            }


        }

        mDealDetailsLnr = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_adddealinfo);
        // These three calls create mCardTypeAdapter, mMonthAdapter and mYearAdapter. They must
        // come before the setDropDownViewResource calls below, which dereference those adapters.
        setCardTypeToCardTypeAdapter();
        setMonthToMonthAdapter();
        setYearToYearAdapter();

        mCardTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mMonthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mYearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) findViewById(R.id.spnr_yourorder_cardmonth)).setAdapter(mMonthAdapter);
        ((Spinner) findViewById(R.id.spnr_yourorder_cardmonth)).setSelection(mMonthAdapter.getCount());
        // The selection above is set to getCount() before this listener is attached.
        addListenerToSpinner((Spinner) findViewById(R.id.spnr_yourorder_cardmonth));

        ((Spinner) findViewById(R.id.spnr_yourorder_cardyear)).setAdapter(mYearAdapter);
        ((Spinner) findViewById(R.id.spnr_yourorder_cardyear)).setSelection(mYearAdapter.getCount());
        addListenerToSpinner((Spinner) findViewById(R.id.spnr_yourorder_cardyear));
        setUpTermsView();
        editCvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The security-code message stays visible until at least three characters are
                // entered. Every change re-runs validatePlaceorderBtn(false).
                if (s.toString().length() >= 3) {
                    cvvMessageLayout.setVisibility(View.GONE);
                } else {
                    cvvMessageLayout.setVisibility(View.VISIBLE);
                }
                validatePlaceorderBtn(false);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtAddress = (TextView) findViewById(R.id.txt_yourorder_address);
        txtAddressLabel = (TextView) findViewById(R.id.txt_yourorder_addresslabel);
        txtEmail = (TextView) findViewById(R.id.txt_email);
        txtFirstName = (TextView) findViewById(R.id.txt_first_name);
        txtSurname = (TextView) findViewById(R.id.txt_sur_name);
        txtAddress.setTypeface(typeFaceRegular);

        gpayMarkLayout = findViewById(R.id.gpay_lyt);
        paymentPaypal = findViewById(R.id.payment_paypal);
        // Runs last, after the Google Pay and PayPal layouts are bound, since it decides their
        // visibility.
        hideGpayBtnVisibility();
    }

    /**
     * To check availability of google pay button.
     *
     */
    private boolean checkGpayVisibility() {

        hidePaymentbackground();

        // Reset on every check.
        count = 0;

        if (mCheckoutObj != null && mCheckoutObj.getUserInfo() != null && mCheckoutObj.getUserInfo()
                .getPaymentOptions() != null && mCheckoutObj.getUserInfo().getPaymentOptions()
                .getPaymentInstruments() != null) {

            hidePaymentbackground();

            for (int i = 0; i < mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().size(); i++) {

                String paymentMethod = mCheckoutObj.getUserInfo().getPaymentOptions()
                        .getPaymentInstruments().get(i).getType();

                if (paymentMethod != null && paymentMethod.equalsIgnoreCase("google_pay")) {

                    gPayloaderRequired = true;
                    // The JWT request inside this loop does not check login, unlike the fallback
                    // branch further down.
                    generateClientToken("token", 100058);
                    if (is3dSecureRequired) {
                        jwtloaderRequired = true;

                        if (paymentTypeVipSummary != null) {
                            // The VIP opt-in total takes priority over the order total whenever a
                            // VIP summary exists. String.valueOf turns a double of 45.5 into
                            // "45.5".
                            executeJwtTokenAPI(String.valueOf(paymentTypeVipSummary.getVipOptInFinalOrderAmount()));
                        } else {
                            executeJwtTokenAPI(String.valueOf(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
                        }
                    }

                    // Returns on the first google_pay instrument, skipping the fallback token
                    // request and the logged-in JWT block below. The payment area is left dimmed
                    // and locked here.
                    return true;
                }
            }
        }

        // Asks for the client token with the other request code only when no Google Pay loader is
        // pending.
        if (!gPayloaderRequired) {
            generateClientToken("token", 1000100);
        }

        // Outside the Google Pay branch, the 3D Secure JWT is requested only for logged-in users.
        if (is3dSecureRequired && Utils.isUserloggedIn(this)) {
            jwtloaderRequired = true;

            if (paymentTypeVipSummary != null) {
                executeJwtTokenAPI(String.valueOf(paymentTypeVipSummary.getVipOptInFinalOrderAmount()));
            } else {
                executeJwtTokenAPI(String.valueOf(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
            }
        }

        // The background is restored only when nothing is loading; otherwise this method leaves it
        // dimmed and untouchable.
        if (!gPayloaderRequired && !jwtloaderRequired) {
            showPaymentbackground();
            hideGpayBtnVisibility();
        }

        return false;
    }

    /**
     * To check availability of paypal button.
     */
    private void checkPaypalVisibility() {
        isPaypalPaymentRequired = false;
        if (mCheckoutObj != null && mCheckoutObj.getUserInfo() != null
                && mCheckoutObj.getUserInfo().getPaymentOptions() != null
                && mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments() != null
                && mCheckoutObj.getOrderSummary() != null) {

            for (int i = 0; i < mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().size(); i++) {

                String paymentMethod = mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().get(i).getType();

                // PayPal is offered only for a strictly positive total, so a fully discounted
                // order of 0.00 falls back to card.
                if (paymentMethod != null && paymentMethod.equalsIgnoreCase("paypal") && mCheckoutObj.getOrderSummary().getFinalOrderAmount() > 0.00) {

                    isPaypalPaymentRequired = true;
                }
            }
        }

        if (isPaypalPaymentRequired) {
            paypalWarningLayout.setVisibility(View.GONE);
            paymentPaypal.setVisibility(View.VISIBLE);
            paypalButton.setVisibility(View.VISIBLE);

            // The split PayPal buttons need 30.00 <= total < 2000.00 and a non-IE build. For
            // example, 29.99 and 2000.00 both get the single button.
            if(mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null &&
                    mCheckoutObj.getOrderSummary().getFinalOrderAmount() >= 30.00 &&
                    mCheckoutObj.getOrderSummary().getFinalOrderAmount() < 2000.00 && !Utils.isWowcherIE(this)) {
                paypalButtonsLayout.setVisibility(View.VISIBLE);
                vipPaypalButtonsLayout.setVisibility(View.VISIBLE);
                singlePaypalBtnLayout.setVisibility(View.GONE);
                vipSinglePaypalBtnLayout.setVisibility(View.GONE);
            } else {
                paypalButtonsLayout.setVisibility(View.GONE);
                vipPaypalButtonsLayout.setVisibility(View.GONE);
                singlePaypalBtnLayout.setVisibility(View.VISIBLE);
                vipSinglePaypalBtnLayout.setVisibility(View.VISIBLE);
            }
        } else {
            paypalButton.setVisibility(View.GONE);
            paypalButtonsLayout.setVisibility(View.GONE);
            vipPaypalButtonsLayout.setVisibility(View.GONE);
            singlePaypalBtnLayout.setVisibility(View.GONE);
            vipSinglePaypalBtnLayout.setVisibility(View.GONE);
            paypalWarningLayout.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the space the PayPal tab takes in the layout.
            paymentPaypal.setVisibility(View.INVISIBLE);
            // With no PayPal, a PayPal selection moves back to the card tab.
            if (payPalButtonSelected) setCardSelection();
        }
    }

    private void checkKlarnaClearPayVisibility() {

        isKlarnaPaymentRequired = false;
        isClearPayRequired = false;

        if (mCheckoutObj != null && mCheckoutObj.getUserInfo() != null && mCheckoutObj.getUserInfo().getPaymentOptions() != null && mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments() != null && mCheckoutObj.getOrderSummary() != null) {

            for (int i = 0; i < mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().size(); i++) {

                String paymentMethod = mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().get(i).getType();
                // Klarna also needs the feature flag and a total above zero.
                if (paymentMethod != null && paymentMethod.equalsIgnoreCase("klarna") && FeatureFlags.isKlarnaRequired() && mCheckoutObj.getOrderSummary().getFinalOrderAmount() > 0.00) {
                    isKlarnaPaymentRequired = true;
                }
                // Clearpay bounds are inclusive at both ends, so 0.04 and 1000.00 both qualify and
                // 0.03 does not.
                if (paymentMethod != null && paymentMethod.equalsIgnoreCase("clearpay") && mCheckoutObj.getOrderSummary().getFinalOrderAmount() >= 0.04 && mCheckoutObj.getOrderSummary().getFinalOrderAmount() <= 1000.00) {
                    isClearPayRequired = true;
                }
            }

        }

        if (isKlarnaPaymentRequired) {
            klarnaButton.setVisibility(View.VISIBLE);
            klarnaPaymentIcon.setVisibility(View.VISIBLE);
        } else {
            klarnaButton.setVisibility(View.GONE);
            klarnaPaymentLyt.setVisibility(View.GONE);
            klarnaPaymentIcon.setVisibility(View.GONE);

            // Falls back to card only when the Klarna flag is on and Klarna was the selected tab.
            // Hiding Clearpay never changes the selected tab.
            if(FeatureFlags.isKlarnaRequired() && klarnabuttonSelected)
            setCardSelection();

        }

        if (isClearPayRequired) {
            clearPayButton.setVisibility(View.VISIBLE);
        } else {
            clearPayButton.setVisibility(View.GONE);
            clearPayLyt.setVisibility(View.GONE);
        }
    }

    /**
     * This method will set default tab selection for credit card
     */

    public void setCardSelection() {
        // Has no effect until payments are enabled. Tab 2 is the card tab.
        if (isPaymentNeedsToEnabled) {
            checkPaymentSelectedTab(CARD_SELECTED);
            handlePlaceOrderButtonView(false);
        }
    }

    /**
     * Background to be hidden
     */
    private void hidePaymentbackground() {
        progressView.setVisibility(View.VISIBLE);
        yourOrderLayout.setAlpha(0.3F);
        mPaymentDetailLayout.setAlpha(0.1F);
        mPaymentDetailLayout.enableTouch(false);
        // The place-order button stays disabled for as long as the background is dimmed.
        validatePlaceorderBtn(false);
    }

    /**
     * Background to be shown
     */
    private void showPaymentbackground() {

        // Guarded because this can run before the progress view is bound.
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }

        yourOrderLayout.setAlpha(1F);
        mPaymentDetailLayout.setAlpha(1F);
        mPaymentDetailLayout.enableTouch(true);
        // Only an alternative payment method re-enables the button here. The card path stays
        // disabled.
        validatePlaceorderBtn(googlePaybuttonSelected || payPalButtonSelected || klarnabuttonSelected || clearPayButtonSelected);
    }

    /**
     * This method will set total saving text to green colour.
     *
     */

    private void setTotalSavingReassuranceTextColor(TextView tv) {

        String reassuranceText = getResources().getString(R.string.yourorder_reassurance_text);
        Spannable word = new SpannableString(getResources().getString(R.string.yourorder_totalSaving_reassurance));
        // The span runs from 0 to the prefix string's length plus one, so the total-saving string
        // must be at least that long or setSpan throws IndexOutOfBoundsException. With a
        // 10-character prefix, the first 11 characters turn green.
        word.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, reassuranceText.length() + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(word);
    }

    /**
     * Method to enable or disable the purchase button
     *
     *
     */
    public void handleYourOrderBtnBg(boolean isInvalidPassengerData) {

        // The purchase button is enabled only when the VIP radio check passes, the purchase cap is
        // not reached and passenger data is valid.
        boolean isNewVipRadioButtonSelected = checkForNewVipRadioSelection(isInvalidPassengerData);

        // Returns whichever button the current payment method uses, so only that button is toggled
        // below.
        RelativeLayout selectedLayout = handleAltPaymentBg();

        if (isNewVipRadioButtonSelected && !isPurchaseCapReached && isValidPassengerData) {

            //Enabled background
            mBtnYourOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.dailyemail_subscriber_button));
            mBtnYourOrderKp.setBackgroundDrawable(getResources().getDrawable(R.drawable.dailyemail_subscriber_button));
            buyWithVipLayout.setAlpha(1.0f);
            buyWithoutVipLayout.setAlpha(1.0f);

            // Enable button
            selectedLayout.setOnClickListener(this);

            selectedLayout.setEnabled(true);
            mBtnYourOrder.setEnabled(true);

            // The PayPal sub-buttons follow their parent only when PayPal is the active method.
            if (selectedLayout == payPalBtnPlaceYourOrder) {
                payPalBtn.setEnabled(true);
                payPalBtnLater.setEnabled(true);
                singlePaypalBtnLayout.setEnabled(true);
            }

            if (showVipNewUi) {
                buyWithVipLayout.setEnabled(true);
                buyWithoutVipLayout.setEnabled(true);

                if (selectedLayout == vipPayPalBtnPlaceYourOrder) {
                    vipPayPalBtn.setEnabled(true);
                    vipPayPalBtnLater.setEnabled(true);
                    vipSinglePaypalBtnLayout.setEnabled(true);
                }

                buyNowWoVipButtonText.setTextColor(getResources().getColor(R.color.black));
                priceWithoutVipText.setTextColor(getResources().getColor(R.color.black));
            }
        } else {
            mBtnYourOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_subscribe));
            mBtnYourOrderKp.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_subscribe));
            buyWithVipLayout.setAlpha(0.3f);
            buyWithoutVipLayout.setAlpha(0.3f);
            // Disable button
            selectedLayout.setOnClickListener(null);
            selectedLayout.setEnabled(false);
            mBtnYourOrder.setEnabled(false);

            if (selectedLayout == payPalBtnPlaceYourOrder) {
                payPalBtn.setEnabled(false);
                payPalBtnLater.setEnabled(false);
                singlePaypalBtnLayout.setEnabled(false);
            }

            if (showVipNewUi) {
                buyWithVipLayout.setEnabled(false);
                buyWithoutVipLayout.setEnabled(false);
                buyNowWoVipButtonText.setTextColor(getResources().getColor(R.color.white_color));
                priceWithoutVipText.setTextColor(getResources().getColor(R.color.white_color));

                if (selectedLayout == vipPayPalBtnPlaceYourOrder) {
                    vipPayPalBtn.setEnabled(false);
                    vipPayPalBtnLater.setEnabled(false);
                    vipSinglePaypalBtnLayout.setEnabled(false);
                }
            }
        }

    }

    private RelativeLayout handleAltPaymentBg() {
        // In the two-button VIP layout, Klarna, Clearpay and card all share the VIP buy-now
        // button, and only Google Pay or PayPal show the radio group.
        if (showVipNewUi && getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons))) {

            if (googlePaybuttonSelected || payPalButtonSelected) {
                vipRadioBtnLayout.setVisibility(View.VISIBLE);
                vipAltPaymentLayout.setVisibility(View.GONE);

                if (payPalButtonSelected) {
                    return vipPayPalBtnPlaceYourOrder;
                } else {
                    return vipGpayBtnPlaceYourOrder;
                }

            } else {
                vipRadioBtnLayout.setVisibility(View.GONE);
                vipAltPaymentLayout.setVisibility(View.VISIBLE);

                return vipBuyNowBtnParentLayout;
            }

        } else {

            if (googlePaybuttonSelected) {
                return gPayBtnPlaceYourOrder;
            } else if (payPalButtonSelected) {
                return payPalBtnPlaceYourOrder;
            } else if (klarnabuttonSelected || clearPayButtonSelected) {
                return mBtnYourOrderKp;
            }
        }
        // Card is the default when no alternative method is selected.
        return mBtnYourOrder;
    }

    private void setPromoWalletViewLayout(View view, int visibility) {

        // Visibility is applied before the check so the separator reflects the new state.
        view.setVisibility(visibility);

        // The separators show when either the wallet balance or the promo discount row is visible.
        if(mLytRemainingWalletBalance.getVisibility() == View.VISIBLE || layoutPromoDiscount.getVisibility() == View.VISIBLE) {
            walletPromoView.setVisibility(View.VISIBLE);
            postageTextSeparator.setVisibility(View.VISIBLE);
        } else {
            walletPromoView.setVisibility(View.GONE);
            postageTextSeparator.setVisibility(View.GONE);
        }
    }

    private void setCvvLayoutVisibility(boolean isVisible) {

        // CVV entry applies only to card payment and is hidden whenever any alternative method is
        // selected.
        if(isVisible && !payPalButtonSelected && !googlePaybuttonSelected && !klarnabuttonSelected && !clearPayButtonSelected) {
            isCvvLayoutVisible = true;
            layoutCvv.setVisibility(View.VISIBLE);
            // Showing the CVV field disables the place-order button.
            validatePlaceorderBtn(false);
        } else {
            isCvvLayoutVisible = false;
            layoutCvv.setVisibility(View.GONE);
        }

    }

    public void checkForCvvVisibility() {
        // Braintree payments skip the CVV check entirely.
        if(braintreePaymentRequired) {
            return;
        }

        if(Utils.isUserloggedIn(this)) {
            // The CVV field changes only for a logged-in user with a default card and a CVV check
            // setting. Otherwise it is left as it is.
            if(mCheckoutObj != null && mCheckoutObj.getUserInfo() != null &&
                    mCheckoutObj.getUserInfo().getPaymentOptions() != null &&
                    mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard() != null &&
                    mCheckoutObj.getUserInfo().getPaymentCvvCheck() != null) {

                if(mCheckoutObj.getUserInfo().getPaymentCvvCheck().isEnabled()) {
                    setCvvLayoutVisibility(true);
                } else {
                    setCvvLayoutVisibility(false);
                }
            }
        }
    }

    private void setUpTermsView() {
        final TextView eComTextTV = (TextView) findViewById(R.id.e_commerce_text);
        final String eComText = getResources().getString(R.string.yourorder_page_checkboxlabel);
        final String eComLink = getResources().getString(R.string.terms_and_conditions);
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
        eComTextTV.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString linkableString = SpannableString.valueOf(eComText);

        linkableString.setSpan(new NonUnderlinedClickableSpan(typeFaceBold) {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(YourOrderActivity.this, HyperLinkActivity.class);
                // The IE location reads a different terms URL preference.
                intent.putExtra("urlToLoad",
                        Utils.isLocationIE(YourOrderActivity.this) ? Prefs.getPref(
                                Constants.MOBILEECOMMERCE_IE_KEY, YourOrderActivity.this) : Prefs.getPref(
                                Constants.MOBILEECOMMERCE_KEY, YourOrderActivity.this));
                startActivity(intent);
            }
        }, eComText.indexOf(eComLink), eComText.indexOf(eComLink) + eComLink.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        eComTextTV.setText(linkableString);
        eComTextTV.setLinkTextColor(getResources().getColor(R.color.ColorPrimary));
        eComTextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//Toggles the checkbox when the label is tapped
                mAcceptEcom.setChecked(!mAcceptEcom.isChecked());
            }
        });

    }

    private boolean isUserAddressAvailable() {
        // Reads the checkout held by CheckoutController rather than mCheckoutObj.
        UserDetailsData userDetailsData = CheckoutController.getInstance(this).getCheckoutObj()
                .getUserDetailsData();

        boolean isAddressAvailable = false;
        if (userDetailsData != null) {
            // Any one non-null field of town, first address line or postcode counts as an address,
            // and an empty string counts too. With no user details the result is false.
            isAddressAvailable = userDetailsData.getTown() != null ||
                    userDetailsData.getAddressLine1() != null ||
                    userDetailsData.getPostcode() != null ? true : false;
        }
        return isAddressAvailable;
    }

    /**
     * Does nothing when the checkout has no user details, so previously set text stays on screen.
     */
    private void designUserDetails() {
        UserDetailsData userDetailsData = CheckoutController.getInstance(this).getCheckoutObj().getUserDetailsData();
        if (userDetailsData != null) {
            if (userDetailsData.getTown() == null && userDetailsData.getAddressLine1() == null && userDetailsData.getPostcode() == null) {
                txtAddress.setVisibility(View.GONE);
                txtAddressLabel.setVisibility(View.GONE);
                // Google-login users with no address get "add address"; everyone else keeps
                // "change address".
                if (Utils.isGoogleLoggedIn(this)) {
                    mBtnChangeAddressDetails.setText(getString(R.string.add_address));
                } else {
                    mBtnChangeAddressDetails.setText(getString(R.string.change_address));
                }
            } else {
                mBtnChangeAddressDetails.setText(getString(R.string.change_address));
                txtAddress.setVisibility(View.VISIBLE);
                txtAddressLabel.setVisibility(View.VISIBLE);
                StringBuilder addressString = new StringBuilder();
                if (userDetailsData.getAddressLine1() != null) {
                    addressString.append(userDetailsData.getAddressLine1());
                }
                if (userDetailsData.getAddressLine2() != null) {
                    // A newline goes in only after earlier text, so skipped null lines never leave
                    // a blank first line.
                    if (addressString.length() > 0)
                        addressString.append("\n");
                    addressString.append(userDetailsData.getAddressLine2());
                }
                if (userDetailsData.getTown() != null) {
                    if (addressString.length() > 0)
                        addressString.append("\n");
                    addressString.append(userDetailsData.getTown());
                }
                if (userDetailsData.getPostcode() != null) {
                    if (addressString.length() > 0)
                        addressString.append("\n");
                    addressString.append(userDetailsData.getPostcode());
                }
                txtAddress.setText(addressString);
            }
            txtEmail.setText(userDetailsData.getEmail());
            txtFirstName.setText(userDetailsData.getFirstName());
            txtSurname.setText(userDetailsData.getLastName());
        }
    }

    /**
     * Returns the first credit balance whose currency matches the location (EUR for "ie", GBP
     * otherwise), or 0 when none matches or any lookup throws.
     */
    public int getWalletIndex(){
        int index=0;
        try {
            String currencyCode = Utils.getSelectedLocation(YourOrderActivity.this).getCountryCode().equalsIgnoreCase("ie") ? "EUR" : "GBP";
            PaymentOptions mPaymentOptions = mCheckoutObj.getUserInfo().getPaymentOptions();
            if (mPaymentOptions != null && mPaymentOptions.getCreditBalances() != null) {
                for (int i = 0; i < mPaymentOptions.getCreditBalances().size(); i++) {
                    if(mPaymentOptions.getCreditBalances().get(i).getCurrency().equalsIgnoreCase(currencyCode)){
                        index = i;
                        break;
                    }
                }
            }
        }catch (Exception e){

        }
        return index;
    }

    /**
     * Rebuilds the wallet, marketing credit, promo code and voucher extension sections from
     * mCheckoutObj; logged-out users only get these sections hidden.
     */
    private void designPromoCodeAndWalletSections(String vipOfferDue) {
        float walletAmount;
        float marketingCreditAmount;
        float refundableCreditAmount;
        if (Utils.isUserloggedIn(this)) {
            int index = getWalletIndex();
            PaymentOptions mPaymentOptions = mCheckoutObj.getUserInfo().getPaymentOptions();
            // All three amounts come from the same balance entry, and all are 0 when there are no
            // payment options.
            walletAmount = mPaymentOptions != null ? mPaymentOptions.getCreditBalances().get(index).getBalance() : 0;
            marketingCreditAmount = mPaymentOptions != null ? mPaymentOptions.getCreditBalances().get(index).getMarketingBalance() : 0;
            refundableCreditAmount = mPaymentOptions != null ? mPaymentOptions.getCreditBalances().get(index).getRefundableBalance() : 0;
            txtApplyPromoCode.setVisibility(View.VISIBLE);
            linearLayoutPromoCode.setVisibility(View.VISIBLE);
            boolean isPromoCodeApplied = mCheckoutObj.getPromoCode().getApplicable();
            boolean isWalletApplied = mCheckoutObj.isWalletApplied();
            // Reset on every redraw; only the wallet-applied, no-refundable-credit case below
            // turns it off.
            isPromoCodeAllowed = true;

            float walletOrderApplicableAmount = mCheckoutObj.getOrderSummary().getTotalWalletApplicableOrderAmount();
            float vipWalletApplicableAmount = mCheckoutObj.getOrderSummary().getVipSummary() != null ? mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInTotalWalletApplicableOrderAmount() : 0;
            // The VIP amount replaces the order amount only with a positive balance, a VIP
            // summary, a positive VIP amount and a vipOfferDue that differs from the show_no_vip
            // string.
            if (walletAmount > 0 && mCheckoutObj.getOrderSummary().getVipSummary() != null && !(getResources().getString(R.string.show_no_vip).equalsIgnoreCase(vipOfferDue)) && vipWalletApplicableAmount > 0) {
                walletOrderApplicableAmount = vipWalletApplicableAmount;
            }
            /* Marketing credit message */
            marketingCreditMessage.setVisibility(View.GONE);

            if (walletAmount > 0 && walletOrderApplicableAmount > 0) {

                layoutWallet.setVisibility(View.VISIBLE);
                if (marketingCreditAmount > 0) {
                    marketingCreditMessage.setVisibility(View.VISIBLE);
                    String marketingCreditMessage = "Please note - Promotional Marketing Credit is limited to 10% (up to " + currencySymbol + "5) per eligible basket item.";
                    // When Constants.TTD is 1 the message is shown in lower case.
                    marketingCreditMessageText.setText(Constants.TTD == 1 ? marketingCreditMessage.toLowerCase() : marketingCreditMessage);
                } else {
                    marketingCreditMessage.setVisibility(View.GONE);
                }

                /*Set wallet amount */
                setmWalletAmount(walletAmount);
                // Shows the amount usable on this order against the full balance, so with a VIP
                // offer the first figure is the VIP amount.
                txtWallet.setText("Use " + (currencySymbol + Utils.roundCheckout(walletOrderApplicableAmount)) + " of my " + (currencySymbol + Utils.roundCheckout(walletAmount)) + " credit for this purchase.");
                // Enabled by default here; the promo code cases below may disable it again.
                enableOrDisableWallet(true);

                txtMarketCreditAlert.setVisibility(View.GONE);

                if (isWalletApplied) {
                    mTxtWalletRemaining.setText("-" + (currencySymbol + Utils.roundCheckout(walletOrderApplicableAmount)));
                    setPromoWalletViewLayout(mLytRemainingWalletBalance, View.VISIBLE);
                } else {
                    setPromoWalletViewLayout(mLytRemainingWalletBalance, View.GONE);
                }
                // A promo code limits the wallet to refundable credit, so marketing credit gets a
                // restriction note.
                if (isPromoCodeApplied) {
                    if (isWalletApplied) {
                        if (marketingCreditAmount > 0) {
                            txtMarketCreditAlert.setVisibility(View.VISIBLE);
                            txtMarketCreditAlert.setText("(" + currencySymbol + Utils.roundCheckout(marketingCreditAmount) + " " + getString(R.string.marketing_credit_restriction));
                            // With only marketing credit left, the wallet is disabled and the
                            // remaining-balance row hidden.
                            if (refundableCreditAmount <= 0) {
                                enableOrDisableWallet(false);
                                setPromoWalletViewLayout(mLytRemainingWalletBalance, View.GONE);
                            }
                        } else {
                            txtMarketCreditAlert.setVisibility(View.GONE);
                        }
                    } else {
                        // Promo applied, wallet not applied and only marketing credit left: the
                        // wallet text drops the applicable amount and the wallet is disabled.
                        if (refundableCreditAmount == 0 && marketingCreditAmount > 0) {
                            txtWallet.setText("Use my " + (currencySymbol + Utils.roundCheckout(walletAmount)) + " credit for this purchase.");
                            txtMarketCreditAlert.setVisibility(View.VISIBLE);
                            txtMarketCreditAlert.setText("(" + currencySymbol + Utils.roundCheckout(marketingCreditAmount) + " " + getString(R.string.marketing_credit_restriction));
                            enableOrDisableWallet(false);
                        }
                    }
                }
                // A wallet paid only from marketing credit blocks promo codes.
                if (isWalletApplied && refundableCreditAmount <= 0) {
                    isPromoCodeAllowed = false;
                }
            } else {
                layoutWallet.setVisibility(View.GONE);
                marketingCreditMessage.setVisibility(View.GONE);
                setPromoWalletViewLayout(mLytRemainingWalletBalance, View.GONE);
            }
            // Called on both branches, so it always sees the latest isPromoCodeAllowed.
            refreshWalletAndPromoCodeSection(isPromoCodeApplied, isWalletApplied);

            final TextView redeemTextView = (TextView) findViewById(R.id.text_redeem);
            redeemTextView.setVisibility(View.VISIBLE);
            // The span is built from the current text on each redraw, so the whole label is
            // underlined.
            SpannableString redeemString = new SpannableString(redeemTextView.getText().toString());
            redeemString.setSpan(new UnderlineSpan(), 0, redeemString.length(), 0);
            redeemTextView.setText(redeemString);
            redeemTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showClaimCreditDialog();
                }
            });

            View vwOne = findViewById(R.id.layout_wallet_below_line);
            vwOne.setVisibility(View.VISIBLE);


                final TextView extendTextView = (TextView) findViewById(R.id.text_vve_extend);
                boolean isAlreadySelected = false;
                // The voucher extension link only shows for logged-in, non-IE users who have at
                // least one extension option.
                if (Utils.isUserloggedIn(this) && !Utils.isLocationIE(this)
                        && mCheckoutObj.getVouchersValidityExtension() != null && !mCheckoutObj.getVouchersValidityExtension().isEmpty()) {
                    for (int i = 0; i < mCheckoutObj.getVouchersValidityExtension().size(); i++) {
                        // Any option with a selected quantity switches the label to its edit text.
                        if (mCheckoutObj.getVouchersValidityExtension().get(i).getUserSelectedQuantity() > 0) {
                            isAlreadySelected = true;
                            break;
                        }
                    }
                    if (isAlreadySelected) {
                        extendTextView.setText(getResources().getString(R.string.text_vve_extend_edit));
                    } else {
                        extendTextView.setText(getResources().getString(R.string.text_vve_extend));
                    }
                    extendTextView.setVisibility(View.VISIBLE);
                    SpannableString extendString = new SpannableString(extendTextView.getText().toString());
                    extendString.setSpan(new UnderlineSpan(), 0, extendString.length(), 0);
                    extendTextView.setText(extendString);

                    extendTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showExtendVVEDialog();
                        }
                    });
                } else {
                    extendTextView.setVisibility(View.GONE);
                }


            // An extension dialog already open gets the new data in place instead of being
            // reopened.
            if (!Utils.isLocationIE(this) && extendVVEDialog != null && extendVVEDialog.isShowing() && adpater != null) {
                adpater.updateDialogData(mCheckoutObj.getVouchersValidityExtension());
            }

        } else {
            layoutWallet.setVisibility(View.GONE);
            txtApplyPromoCode.setVisibility(View.GONE);
            linearLayoutPromoCode.setVisibility(View.GONE);
            marketingCreditMessage.setVisibility(View.GONE);
        }

    }


    /**
     * Enables or disables the wallet controls, going one level into RelativeLayout children; the
     * fade view covers the checkbox while disabled.
     */
    private void enableOrDisableWallet(boolean value) {

        View viewFade = findViewById(R.id.view_fade_check_box);
        for (int i = 0; i < layoutWalletInner.getChildCount(); i++) {
            View view = layoutWalletInner.getChildAt(i);
            if (view instanceof RelativeLayout) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int j = 0; j < viewGroup.getChildCount(); j++) {
                    viewGroup.getChildAt(j).setEnabled(value);
                }
            } else {
                view.setEnabled(value);
            }
        }

        if (!value) {
            viewFade.setVisibility(View.VISIBLE);
        } else {
            viewFade.setVisibility(View.GONE);
        }
    }

    /**
     * Removing a coupon clears both the stored code and the input, and unlocks the input again.
     */
    private void couponApplied(boolean couponApplied) {
        if (couponApplied) {
            txtPromoCode.setText("remove");
        } else {
            setPromoCode(null);
            editPromoCode.setText("");
            txtPromoCode.setText("apply");
            editPromoCode.setEnabled(true);
        }
    }

    /**
     * Stores the promo code to send, then reruns checkout; the label text decides what a remove
     * request sends.
     */
    private void applyOrRemovePromoCode(boolean isPromoCodeApplied, boolean isremove) {
        /* refresh order when promo code is entered*/
        prevCustomerAuthToken = Utils.getCustomerAuthToken(this);
        if (isremove) {
            // With the label at "remove" the typed code is kept; otherwise the stored code is
            // cleared.
            if (txtPromoCode.getText().toString().equalsIgnoreCase("remove")) {
                setPromoCode(editPromoCode.getText().toString().trim());
            } else {
                setPromoCode(null);
            }
        } else {
            setPromoCode(editPromoCode.getText().toString().trim());
        }

        this.showProgressDialog();
        // The flow count is reset to 0 before each promo code checkout run.
        CheckoutController.getInstance(this).setCheckoutFlowCount(0).processCheckoutAPI(isPromoCodeApplied, getPromoCodeEntered(), new FlowCompletionListener() {
            @Override
            public void onComplete(Object obj, int requestType) {
                // Reread from the controller, which holds the checkout returned by this run,
                // before redrawing.
                mCheckoutObj = CheckoutController.getInstance(YourOrderActivity.this).getCheckoutObj();
                refreshPage(obj, false);
                hideProgressDialog();
            }

            @Override
            public void onFailure(Object obj, int requestType) {
                hideProgressDialog();
                // An auth failure logs the user out, keeps the request type in inProgressTag,
                // clears the post-login buy flag and leaves for the empty basket page without
                // showing the promo error.
                if (obj instanceof AuthFailureError) {
                    if (Constants.wowcherActivityInstance != null) {
                        Constants.wowcherActivityInstance.executeLogoutTask(true);
                    }
                    inProgressTag = requestType;
                    NewDealDetailFragment.buyButtonPressedAfterLogin = false;
                    redirectToEmptyBasket();
                    return;
                }
                txtPromoCodeAlert.setVisibility(View.VISIBLE);
                txtPromoCodeAlert.setText("Something went wrong. Please try again.");
                // Resets the label and button so the user can try the same code again.
                txtPromoCode.setText("apply");
                btnApplyPromoCode.setEnabled(true);
                onFinishMakePaymentFail(PAYMENT_ERROR_NO_MESSSAGE);
            }
        });
    }

    /**
     * Refreshes the page from the current checkout object.
     */
    public void refreshPage(Object mCustomerClientIdResponse, boolean isFirstTime) {
        stopTimer();

        resetVipRadioSelection();

        // The VIP opt-in counts only while the VIP section is visible and the checkbox exists and
        // is ticked. A hidden section or a null checkbox always gives false.
        if (findViewById(R.id.vip_sub_layout).getVisibility() == View.VISIBLE && (vipOrderSummaryCheckBox != null) && vipOrderSummaryCheckBox.isChecked()) {
            vipOptedIn = true;
        } else {
            vipOptedIn = false;
        }
        mCheckoutObj = CheckoutController.getInstance(this).getCheckoutObj();

        isExpressCheckoutVipBenefitsAlreadyConfigured = false;

        // The express checkout user is logged out only on a refresh that follows a Google Pay
        // express click, never on the first load. The flag is cleared straight after, so this
        // happens at most once per click.
        if (isGpayExpressCheckoutButtonClicked) {
            if (!isFirstTime) {
                logoutExpressCheckoutUser();
            }
        }
        isGpayExpressCheckoutButtonClicked = false;
        setupExpressCheckoutViews(PaymentMethods.GOOGLE_PAY, true, false);

        if (mCheckoutObj != null && mCheckoutObj.getUserInfo() != null && mCheckoutObj.getUserInfo().getPaymentThreeDSCheck() != null)
            is3dSecureRequired = mCheckoutObj.getUserInfo().getPaymentThreeDSCheck().isEnabled();

        AbandonDealTracker.getInstance(this).executeAbandonApiCall(getAbandonEmailPayload(false),
                !isFirstTime);

        if (mCheckoutObj.getDeals() != null && mCheckoutObj.getDeals().size() != 0) {

            if (mCheckoutObj.getBasketReserveTimestamp() != null && !mCheckoutObj.getBasketReserveTimestamp().isEmpty()) {
                try {
                    // Both timestamps are parsed as whole numbers in the units
                    // Utils.getCurrentTimestamp returns. For example, 1000300 - 1000000 = 300
                    // left. A non-numeric or empty value throws, which the catch below treats the
                    // same as an expired reservation.
                    long diff = Long.parseLong(mCheckoutObj.getBasketReserveTimestamp()) - Long.parseLong(Utils.getCurrentTimestamp());
                    if (diff > 0) {
                        // The refresh and timer UI are posted 500 ms later on the main thread.
                        // diff is worked out before that delay, so it is already about 500 ms
                        // stale when it is used.
                        Handler myHandler = new Handler(Looper.getMainLooper());
                        myHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The activity may have started finishing during the 500 ms delay.
                                // In that case no dialog or timer is set up.
                                if (!isFinishing()) {
                                    setUpDealRefresh(diff);
                                    if (Utils.isShowCheckoutTimer) {
                                        showCheckOutTimerDialog(diff);
                                        // The static flag is cleared once the dialog is shown.
                                        // Later refreshes only show it again if something sets the
                                        // flag back to true.
                                        Utils.isShowCheckoutTimer = false;
                                        Handler dismissHandler = new Handler(Looper.getMainLooper());
                                        dismissHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissTimerDialogAndStopTimer();
                                            }
                                        }, 3000);
                                    }
                                    showRefreshTimerLayout();
                                }
                            }
                        }, 500);
                    } else {
                        hideRefreshTimerLayout();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideRefreshTimerLayout();
                }
            } else {
                hideRefreshTimerLayout();
            }

        } else {
            // Execution carries on after the redirect. The early return below stops it only when
            // the user info is missing too.
            redirectToEmptyBasket();
        }

        // Nothing more to show without user info and deals
        if (mCheckoutObj.getUserInfo() == null && (mCheckoutObj.getDeals() == null || mCheckoutObj.getDeals().size() == 0)) {
            return;
        }

        // The saved card is read only when Braintree payment is not required. When there are no
        // user info or payment options, cardNumber keeps its previous value. When there is no
        // default card or no card details, it becomes null.
        if (!braintreePaymentRequired) {
            if (mCheckoutObj.getUserInfo() != null &&
                    mCheckoutObj.getUserInfo().getPaymentOptions() != null) {
                defaultCreditCard = mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard();
                if (defaultCreditCard != null && defaultCreditCard.getDetails() != null)
                    cardNumber = defaultCreditCard.getDetails().getMaskedPan();
                else
                    cardNumber = null;
            }
        }

        designShoppingBasket();
        if (Utils.isUserloggedIn(YourOrderActivity.this))
            designUserDetails();
        // The timer is started only when no task exists, so repeated refreshes do not start a
        // second one.
        if (timerTask == null) {
            startTimer();
        }
        designOrderSummary();
        handleLayoutOnLoginChange();
        designPaymentDetails(isFirstTime);
        // Renewal data follows the selected method, checked in the order Google Pay, PayPal,
        // Klarna, Clearpay, then card. With no saved instruments, all renewal views are hidden.
        if (mCheckoutObj != null && mCheckoutObj.getUserInfo() != null && mCheckoutObj.getUserInfo().getPaymentOptions() != null && mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments() != null) {
            if (googlePaybuttonSelected) {
                initVipRenewalData(PaymentMethods.GOOGLE_PAY);
            } else if (payPalButtonSelected) {
                initVipRenewalData(PaymentMethods.PAYPAL);
            } else if (klarnabuttonSelected) {
                initVipRenewalData(PaymentMethods.KLARNA);
            } else if (clearPayButtonSelected) {
                initVipRenewalData(PaymentMethods.CLEARPAY);
            } else {
                initVipRenewalData(PaymentMethods.CARD);
            }
        } else {
            vipRenewalText.setVisibility(View.GONE);
            vipRenewalTextRadioButton.setVisibility(View.GONE);
            vipRenewalTextProgressBar.setVisibility(View.GONE);
        }

        // The non-VIP label and highlighted background are used only for a logged-in non-VIP user,
        // in the two-button VIP layout, on the "MODERN" interface variant.
        if (getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons)) && (Utils.isUserloggedIn(this)) && mCheckoutObj != null && mCheckoutObj.getVipSubscriptionDetails() != null && mCheckoutObj.getVipSubscriptionDetails().getUserInterfaceVariant() != null && mCheckoutObj.getVipSubscriptionDetails().getUserInterfaceVariant().equalsIgnoreCase("MODERN") && !mCheckoutObj.getUserInfo().isVipUser()) {
            woVipTxtToPayLabel.setText(getResources().getString(R.string.yourorder_page_to_pay_non_vip_label));
            mTxtToPayBg.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_location_and_push_popup, null));
        } else {
            woVipTxtToPayLabel.setText(getResources().getString(R.string.yourorder_page_to_pay_label));
            // Resource id 0 removes any background set by the branch above.
            mTxtToPayBg.setBackgroundResource(0);
        }
    }

    /**
     * designing the View according to the payment details
     */
    private void designPaymentDetails(boolean isFirstTime) {
        if (Utils.isUserloggedIn(this)) {

            checkPaypalVisibility();

            checkKlarnaClearPayVisibility();
        } else {
            // When logged out, Klarna is always shown and Clearpay follows isClearPayRequired.
            // When logged in, the visibility checks above decide both.
            klarnaButton.setVisibility(View.VISIBLE);
            klarnaPaymentIcon.setVisibility(View.VISIBLE);
            if (isClearPayRequired) {
                clearPayButton.setVisibility(View.VISIBLE);
            } else {
                clearPayButton.setVisibility(View.GONE);
            }
        }
        //Default radio button selection
        if (isFirstTime) {
            if (!braintreePaymentRequired) {
                setCreditCardDetail(null);
            }

            // A default is taken from the saved instruments only when checkGpayVisibility returns
            // false. Otherwise no default is chosen here.
            if (!checkGpayVisibility()) {
                decideDefaultSelection();
                handlePlaceOrderButtonView(true);
            }
        } else {
            if (klarnabuttonSelected) {
                checkPaymentSelectedTab(KLARNA_SELECTED);
            }
            // A Clearpay selection that is no longer allowed drops back to card.
            if (clearPayButtonSelected) {
                if (isClearPayRequired) {
                    checkPaymentSelectedTab(CLEAR_PAY_SELECTED);
                } else {
                    setCardSelection();
                }
            }
            if (isClearPayRequired) {
                // The weight sum is 3 base tabs, plus 1 for Klarna and 1 for Clearpay. Both
                // available gives 5; neither gives 3.
                mLayoutPaymentMode.setWeightSum((isKlarnaPaymentRequired) ? 5 : 4);
            } else {
                mLayoutPaymentMode.setWeightSum((isKlarnaPaymentRequired) ? 4 : 3);
            }
        }

        // Each refresh assigns new listeners, and each replaces the one set before, so clicks
        // never stack. Renewal data is always updated, but the selection only changes and the page
        // only refreshes when payment is enabled. The tab numbers used are 1 Google Pay, 2 card, 3
        // PayPal, 4 Klarna, 5 Clearpay.
        cardButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initVipRenewalData(PaymentMethods.CARD);
                if (isPaymentNeedsToEnabled) {
                    checkPaymentSelectedTab(CARD_SELECTED);
                    handlePlaceOrderButtonView(false);
                    // isFirstTime is false here, so the current selection is kept rather than
                    // re-derived from the saved default.
                    refreshPage(null, false);
                }
            }
        });

        mGpayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initVipRenewalData(PaymentMethods.GOOGLE_PAY);
                if (isPaymentNeedsToEnabled) {
                    resetVipRadioSelection();
                    checkPaymentSelectedTab(GPAY_SELECTED);
                    handlePlaceOrderButtonView(false);
                    OmnitureTrackingManager.getInstance().trackGpayClick(getApplicationContext());
                    refreshPage(null, false);
                }
            }

        });

        clearPayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initVipRenewalData(PaymentMethods.CLEARPAY);
                if (isPaymentNeedsToEnabled) {
                    checkPaymentSelectedTab(CLEAR_PAY_SELECTED);
                    handlePlaceOrderButtonView(false);
                    refreshPage(null, false);
                }
            }

        });

        klarnaButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initVipRenewalData(PaymentMethods.KLARNA);
                if (isPaymentNeedsToEnabled) {
                    checkPaymentSelectedTab(KLARNA_SELECTED);
                    handlePlaceOrderButtonView(false);
                    refreshPage(null, false);
                }
            }

        });

        paypalButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The PayPal warning is hidden on any PayPal click, even when payment is not
                // enabled.
                paypalWarningLayout.setVisibility(View.GONE);
                initVipRenewalData(PaymentMethods.PAYPAL);
                if (isPaymentNeedsToEnabled) {
                    resetVipRadioSelection();
                    checkPaymentSelectedTab(PAYPAL_SELECTED);
                    handlePlaceOrderButtonView(false);
                    refreshPage(null, false);
                }
            }

        });

        // Payment options are shown for a positive total, an applied wallet, or a basket of free
        // products only. Reaching the purchase cap hides them in every case.
        if ((mCheckoutObj.getOrderSummary().getFinalOrderAmount() > 0 || mCheckoutObj.isWalletApplied()
                || isBasketContainOnlyFreeProduct()) && !isPurchaseCapReached) {
            showPaymentLayout();
        } else {
            hidePaymentLayout();

        }

        checkForCvvVisibility();

        // Place order is validated with false only when none of the four alternative methods is
        // selected, that is, when card is the method.
        if (!payPalButtonSelected && !googlePaybuttonSelected && !klarnabuttonSelected && !clearPayButtonSelected) {
            validatePlaceorderBtn(false);
        } else {
            validatePlaceorderBtn(true);
        }
    }

    /**
     * Select payment mode by default based on the user choice.
     */
    private void decideDefaultSelectionInitial() {
        // The first instrument marked default decides the selection, and the loop stops there. If
        // none is marked default, all selection flags keep their previous values. Unlike
        // decideDefaultSelection, this ignores whether PayPal, Klarna or Clearpay are currently
        // available.
        if (mCheckoutObj != null
                && mCheckoutObj.getUserInfo() != null
                && mCheckoutObj.getUserInfo()
                .getPaymentOptions() != null
                && mCheckoutObj.getUserInfo().getPaymentOptions()
                .getPaymentInstruments() != null) {

            for (int i = 0; i < mCheckoutObj.getUserInfo().getPaymentOptions()
                    .getPaymentInstruments().size(); i++) {
                if (mCheckoutObj.getUserInfo().getPaymentOptions()
                        .getPaymentInstruments().get(i).isDefault()) {
                    String type = mCheckoutObj.getUserInfo().getPaymentOptions()
                            .getPaymentInstruments().get(i).getType();
                    // A null or unrecognised type falls through to card.
                    if (type != null && type.equalsIgnoreCase("google_pay")) {
                        googlePaybuttonSelected = true;
                        payPalButtonSelected = false;
                        klarnabuttonSelected = false;
                        clearPayButtonSelected = false;
                        vipPaymentType = PaymentMethods.GOOGLE_PAY;
                        break;
                    } else if (type != null && type.equalsIgnoreCase("paypal")) {
                        googlePaybuttonSelected = false;
                        payPalButtonSelected = true;
                        klarnabuttonSelected = false;
                        clearPayButtonSelected = false;
                        vipPaymentType = PaymentMethods.PAYPAL;
                        break;
                    } else if (type != null && type.equalsIgnoreCase("klarna")) {
                        googlePaybuttonSelected = false;
                        payPalButtonSelected = false;
                        klarnabuttonSelected = true;
                        clearPayButtonSelected = false;
                        vipPaymentType = PaymentMethods.KLARNA;
                        break;
                    } else if (type != null && type.equalsIgnoreCase("clearpay")) {
                        // Clearpay is kept only for totals from 0.04 to 1000 inclusive. For
                        // example, 0.03 gives card, 1000.00 gives Clearpay, and 1000.01 gives
                        // card.
                        if (mCheckoutObj.getOrderSummary().getFinalOrderAmount() >= .04 && mCheckoutObj.getOrderSummary().getFinalOrderAmount() <= 1000) {
                            googlePaybuttonSelected = false;
                            payPalButtonSelected = false;
                            klarnabuttonSelected = false;
                            clearPayButtonSelected = true;
                            vipPaymentType = PaymentMethods.CLEARPAY;
                            break;
                        } else {
                            googlePaybuttonSelected = false;
                            payPalButtonSelected = false;
                            klarnabuttonSelected = false;
                            clearPayButtonSelected = false;
                            vipPaymentType = PaymentMethods.CARD;
                            break;
                        }
                    } else {
                        googlePaybuttonSelected = false;
                        payPalButtonSelected = false;
                        klarnabuttonSelected = false;
                        clearPayButtonSelected = false;
                        vipPaymentType = PaymentMethods.CARD;
                        break;
                    }
                }

            }

        }
    }

    /**
     * Select payment mode by default based on the user choice.
     */
    private void decideDefaultSelection() {
        if (mCheckoutObj != null
                && mCheckoutObj.getUserInfo() != null
                && mCheckoutObj.getUserInfo()
                .getPaymentOptions() != null
                && mCheckoutObj.getUserInfo().getPaymentOptions()
                .getPaymentInstruments() != null) {

            for (int i = 0; i < mCheckoutObj.getUserInfo().getPaymentOptions()
                    .getPaymentInstruments().size(); i++) {
                if (mCheckoutObj.getUserInfo().getPaymentOptions()
                        .getPaymentInstruments().get(i).isDefault()) {
                    String type = mCheckoutObj.getUserInfo().getPaymentOptions()
                            .getPaymentInstruments().get(i).getType();
                    if (type != null && type.equalsIgnoreCase("google_pay")) {
                        googlePaybuttonSelected = true;
                        payPalButtonSelected = false;
                        klarnabuttonSelected = false;
                        clearPayButtonSelected = false;
                        vipPaymentType = PaymentMethods.GOOGLE_PAY;
                        break;
                    } else if (type != null && type.equalsIgnoreCase("paypal")) {
                        // A saved PayPal default becomes card when PayPal is not currently
                        // offered. Klarna and Clearpay below fall back the same way.
                        if (isPaypalPaymentRequired) {
                            googlePaybuttonSelected = false;
                            payPalButtonSelected = true;
                            klarnabuttonSelected = false;
                            clearPayButtonSelected = false;
                            vipPaymentType = PaymentMethods.PAYPAL;
                            break;
                        } else {
                            googlePaybuttonSelected = false;
                            payPalButtonSelected = false;
                            klarnabuttonSelected = false;
                            clearPayButtonSelected = false;
                            vipPaymentType = PaymentMethods.CARD;
                            break;
                        }
                    } else if (type != null && type.equalsIgnoreCase("klarna")) {
                        if (isKlarnaPaymentRequired) {
                            googlePaybuttonSelected = false;
                            payPalButtonSelected = false;
                            klarnabuttonSelected = true;
                            clearPayButtonSelected = false;
                            vipPaymentType = PaymentMethods.KLARNA;
                            break;
                        } else {
                            googlePaybuttonSelected = false;
                            payPalButtonSelected = false;
                            klarnabuttonSelected = false;
                            clearPayButtonSelected = false;
                            vipPaymentType = PaymentMethods.CARD;
                            break;
                        }
                    } else if (type != null && type.equalsIgnoreCase("clearpay")) {
                        // Clearpay needs both the 0.04 to 1000 inclusive total and
                        // isClearPayRequired; otherwise card is used.
                        if (mCheckoutObj.getOrderSummary().getFinalOrderAmount() >= .04 && mCheckoutObj.getOrderSummary().getFinalOrderAmount() <= 1000 && isClearPayRequired) {
                            googlePaybuttonSelected = false;
                            payPalButtonSelected = false;
                            klarnabuttonSelected = false;
                            clearPayButtonSelected = true;
                            vipPaymentType = PaymentMethods.CLEARPAY;
                            break;
                        } else {
                            googlePaybuttonSelected = false;
                            payPalButtonSelected = false;
                            klarnabuttonSelected = false;
                            clearPayButtonSelected = false;
                            vipPaymentType = PaymentMethods.CARD;
                            break;
                        }
                    } else {
                        googlePaybuttonSelected = false;
                        payPalButtonSelected = false;
                        klarnabuttonSelected = false;
                        clearPayButtonSelected = false;
                        vipPaymentType = PaymentMethods.CARD;
                        break;
                    }
                }

            }

        }
        // Renewal data is re-initialised to match the selection just made, in the same order as in
        // refreshPage.
        if (mCheckoutObj != null
                && mCheckoutObj.getUserInfo() != null
                && mCheckoutObj.getUserInfo()
                .getPaymentOptions() != null
                && mCheckoutObj.getUserInfo().getPaymentOptions()
                .getPaymentInstruments() != null) {
            if (googlePaybuttonSelected) {
                initVipRenewalData(PaymentMethods.GOOGLE_PAY);
            } else if (payPalButtonSelected) {
                initVipRenewalData(PaymentMethods.PAYPAL);
            } else if (klarnabuttonSelected) {
                initVipRenewalData(PaymentMethods.KLARNA);
            } else if (clearPayButtonSelected) {
                initVipRenewalData(PaymentMethods.CLEARPAY);
            } else {
                initVipRenewalData(PaymentMethods.CARD);
            }
        } else {
            vipRenewalText.setVisibility(View.GONE);
            vipRenewalTextRadioButton.setVisibility(View.GONE);
        }
    }


    /**
     * Restyles the method buttons and shows the matching place-order button from the current
     * flags. The flags are tested in a fixed order (PayPal, Google Pay, Klarna, Clearpay, then
     * card), so the first true one wins. The tab logic runs again only when isKlarnaSelected is
     * true.
     */
    private void handlePlaceOrderButtonView(boolean isKlarnaSelected) {
        //logic to change the place order button for each payment methods
        if (payPalButtonSelected) {
            paypalButton.setBackground(getResources().getDrawable(R.drawable.selected_payment_type_bg));
            mGpayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            cardButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            klarnaButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            clearPayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            payPalBtnPlaceYourOrder.setVisibility(View.VISIBLE);
            // The VIP variant of each place-order button is always shown or hidden together with
            // the plain one.
            vipPayPalBtnPlaceYourOrder.setVisibility(View.VISIBLE);
            gPayBtnPlaceYourOrder.setVisibility(View.GONE);
            vipGpayBtnPlaceYourOrder.setVisibility(View.GONE);
            mBtnYourOrderKp.setVisibility(View.GONE);
            mBtnYourOrder.setVisibility(View.GONE);
            if (isKlarnaSelected) {
                checkPaymentSelectedTab(PAYPAL_SELECTED);
            }

        } else if (googlePaybuttonSelected) {
            mGpayButton.setBackground(getResources().getDrawable(R.drawable.selected_payment_type_bg));
            cardButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            paypalButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            klarnaButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            clearPayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            mBtnYourOrder.setVisibility(View.GONE);
            gPayBtnPlaceYourOrder.setVisibility(View.VISIBLE);
            vipGpayBtnPlaceYourOrder.setVisibility(View.VISIBLE);
            payPalBtnPlaceYourOrder.setVisibility(View.GONE);
            vipPayPalBtnPlaceYourOrder.setVisibility(View.GONE);
            mBtnYourOrderKp.setVisibility(View.GONE);
            if (isKlarnaSelected) {
                checkPaymentSelectedTab(GPAY_SELECTED);
            }

        } else if (klarnabuttonSelected) {

            paypalButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            mGpayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            cardButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            klarnaButton.setBackground(getResources().getDrawable(R.drawable.selected_payment_type_bg));
            clearPayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            payPalBtnPlaceYourOrder.setVisibility(View.GONE);
            vipPayPalBtnPlaceYourOrder.setVisibility(View.GONE);
            gPayBtnPlaceYourOrder.setVisibility(View.GONE);
            vipGpayBtnPlaceYourOrder.setVisibility(View.GONE);
            mBtnYourOrder.setVisibility(View.GONE);
            mBtnYourOrderKp.setVisibility(View.VISIBLE);

            isKlarnaDefaultSelected = isKlarnaSelected;
            if (isKlarnaSelected) {
                checkPaymentSelectedTab(KLARNA_SELECTED);
            }

        } else if (clearPayButtonSelected) {
            paypalButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            mGpayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            cardButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            klarnaButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            clearPayButton.setBackground(getResources().getDrawable(R.drawable.selected_payment_type_bg));
            payPalBtnPlaceYourOrder.setVisibility(View.GONE);
            vipPayPalBtnPlaceYourOrder.setVisibility(View.GONE);
            gPayBtnPlaceYourOrder.setVisibility(View.GONE);
            vipGpayBtnPlaceYourOrder.setVisibility(View.GONE);
            mBtnYourOrder.setVisibility(View.GONE);
            // Clearpay uses the same place-order button as Klarna.
            mBtnYourOrderKp.setVisibility(View.VISIBLE);

            if (isKlarnaSelected) {
                checkPaymentSelectedTab(CLEAR_PAY_SELECTED);
            }

        } else {
            //By default. It will be Credit card payment type
            if (isPaymentNeedsToEnabled || isPurchaseCapReached) {
                cardButton.setBackground(getResources().getDrawable(R.drawable.selected_payment_type_bg));
            } else {
                cardButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            }
            mGpayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            paypalButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            clearPayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            mBtnYourOrder.setVisibility(View.VISIBLE);
            payPalBtnPlaceYourOrder.setVisibility(View.GONE);
            vipPayPalBtnPlaceYourOrder.setVisibility(View.GONE);
            gPayBtnPlaceYourOrder.setVisibility(View.GONE);
            vipGpayBtnPlaceYourOrder.setVisibility(View.GONE);
            mBtnYourOrderKp.setVisibility(View.GONE);
            // The card tab is selected again only when a payment is needed and the cap is not
            // reached.
            if (isKlarnaSelected && isPaymentNeedsToEnabled && !isPurchaseCapReached) {
                checkPaymentSelectedTab(CARD_SELECTED);
            }
        }
    }

    // Tabs: 1 Google Pay, 2 credit card, 3 PayPal, 4 Klarna, 5 Clearpay
    private void checkPaymentSelectedTab(int paymentTabSelected) {
        switch (paymentTabSelected) {
            case CARD_SELECTED:
                payPalButtonSelected = false;
                googlePaybuttonSelected = false;
                klarnabuttonSelected = false;
                clearPayButtonSelected = false;
                // The flags must be cleared before this call and before validation below, because
                // both read the current selection.
                checkForCvvVisibility();
                txtPaymentTypeConfirm.setVisibility(View.GONE);
                cardButton.setBackground(getResources().getDrawable(R.drawable.selected_payment_type_bg));
                paypalButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                mGpayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                klarnaButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                clearPayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));

                klarnaPaymentLyt.setVisibility(View.GONE);
                clearPayLyt.setVisibility(View.GONE);
                resetVipRadioSelection();
                // Card details typed earlier are put back when the change-card path is active.
                // Otherwise the code picks between the saved-card summary and the card entry form.
                if (YourOrderUtility.isChangeCardDetailsClicked()) {
                    setChangeCardDetailsValues();
                } else {
                    LinearLayout showCardDetailslyt = findViewById(R.id.lnrlyt_yourorder_showcreditdetails);
                    // The saved card from checkout is shown only when Braintree is not required
                    // and a masked PAN is present. A null anywhere along the user info chain
                    // counts as no saved card.
                    if (braintreePaymentRequired || mCheckoutObj.getUserInfo() == null ||
                            mCheckoutObj.getUserInfo().getPaymentOptions() == null ||
                            mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard() == null ||
                            mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard().getDetails() == null ||
                            mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard().getDetails().getMaskedPan() == null) {
                        // With Braintree required, the summary is shown only when the client-id
                        // response, its customer and a default Braintree card all exist. Otherwise
                        // the entry form is shown and the CVV row is hidden.
                        if (braintreePaymentRequired && customerClientIdResponse != null && customerClientIdResponse.getCustomer() != null && braintreeDefaultCard != null) {
                            getCreditDetails.setVisibility(View.GONE);
                            showCardDetailslyt.setVisibility(View.VISIBLE);
                            txtChangeCard.setVisibility(View.VISIBLE);
                        } else {
                            setCvvLayoutVisibility(false);
                            getCreditDetails.setVisibility(View.VISIBLE);
                            showCardDetailslyt.setVisibility(View.GONE);
                            txtChangeCard.setVisibility(View.GONE);
                        }
                    } else {
                        getCreditDetails.setVisibility(View.GONE);
                        showCardDetailslyt.setVisibility(View.VISIBLE);
                        txtChangeCard.setVisibility(View.VISIBLE);
                    }
                }
                // A known card number always makes the change-card link visible, overriding the
                // choice made above.
                if (cardNumber != null) {
                    txtChangeCard.setVisibility(View.VISIBLE);
                }

                // Field checks run only while the entry form is visible. An invalid expiry
                // disables the button without checking the card type.
                if (getCreditDetails.getVisibility() == View.VISIBLE) {
                    if (validateExipryDate(false)) {
                        validateCardType();
                    } else {
                        handleYourOrderBtnBg(false);
                    }
                }

                validatePlaceorderBtn(false);
                break;
            case PAYPAL_SELECTED:
                payPalButtonSelected = true;
                googlePaybuttonSelected = false;
                klarnabuttonSelected = false;
                clearPayButtonSelected = false;
                txtPaymentTypeConfirm.setText("You will be redirected to PayPal to complete the payment.");
                txtPaymentTypeConfirm.setVisibility(View.VISIBLE);
                klarnaPaymentLyt.setVisibility(View.GONE);
                clearPayLyt.setVisibility(View.GONE);
                resetPaymentViews();

                //resetting the VIP selection
                if (!isVipRadioSelected()) {
                    resetVipRadioSelection();
                }
                validatePlaceorderBtn(payPalButtonSelected);
                break;
            case GPAY_SELECTED:
                payPalButtonSelected = false;
                googlePaybuttonSelected = true;
                klarnabuttonSelected = false;
                clearPayButtonSelected = false;
                txtPaymentTypeConfirm.setText("Tap the 'Google Pay' button below and confirm your purchase.");
                txtPaymentTypeConfirm.setVisibility(View.VISIBLE);
                klarnaPaymentLyt.setVisibility(View.GONE);
                clearPayLyt.setVisibility(View.GONE);
                //resetting the VIP selection

                if (!isVipRadioSelected()) {
                    resetVipRadioSelection();
                }
                resetPaymentViews();
                validatePlaceorderBtn(googlePaybuttonSelected);
                break;
            case KLARNA_SELECTED:
                payPalButtonSelected = false;
                googlePaybuttonSelected = false;
                klarnabuttonSelected = true;
                clearPayButtonSelected = false;
                handleYourOrderBtnBg(false);
                txtPaymentTypeConfirm.setVisibility(View.GONE);
                klarnaPaymentLyt.setVisibility(View.VISIBLE);
                clearPayLyt.setVisibility(View.GONE);

                //create kp session and load view
                KlarnaPaymentManager klarnaPaymentManager = KlarnaPaymentManager.getInstance(this);
                klarnaPaymentManager.setPaymentView(paymentView);
                // The VIP radios are reset before the opt-in is read. The opt-in comes only from
                // the order-summary checkbox, and only while the VIP layout is visible.
                resetVipRadioSelection();
                callBackKp.setActivity(this, false);
                if (findViewById(R.id.vip_sub_layout).getVisibility() == View.VISIBLE && vipOrderSummaryCheckBox != null && vipOrderSummaryCheckBox.isChecked()) {
                    vipOptedIn = true;
                } else {
                    vipOptedIn = false;
                }
                // A Klarna session is created or updated only for a logged-in user. An expired or
                // missing session gets a new one; otherwise the existing one is updated with the
                // current opt-in.
                if (Utils.isUserloggedIn(this)) {
                    if (isKlarnaSessionExpired()) {
                        klarnaPaymentManager.createKlarnaSession(mCheckoutObj, vipOptedIn, 1115, paymentTypeVipSummary);
                    } else {
                        klarnaPaymentManager.updateKlarnaSession(mCheckoutObj, false, vipOptedIn, 1116, paymentTypeVipSummary);
                    }
                }

                resetPaymentViews();
                //resetting the background
                paypalButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                mGpayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                cardButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                clearPayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                klarnaButton.setBackground(getResources().getDrawable(R.drawable.selected_payment_type_bg));
                break;
            case CLEAR_PAY_SELECTED:
                payPalButtonSelected = false;
                googlePaybuttonSelected = false;
                klarnabuttonSelected = false;
                clearPayButtonSelected = true;
                handleYourOrderBtnBg(false);
                txtPaymentTypeConfirm.setVisibility(View.GONE);
                klarnaPaymentLyt.setVisibility(View.GONE);
                clearPayLyt.setVisibility(View.VISIBLE);
                // A Clearpay checkout token is fetched only if the controller exists; the layout
                // is still shown either way.
                if (clearPayController != null) {
                    clearPayController.fetchCheckoutToken(mCheckoutObj, paymentTypeVipSummary);
                }
                resetPaymentViews();
                resetVipRadioSelection();
                //resetting the background
                paypalButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                mGpayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                cardButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                klarnaButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                clearPayButton.setBackground(getResources().getDrawable(R.drawable.selected_payment_type_bg));
                validatePlaceorderBtn(clearPayButtonSelected);
                break;
        }
    }

    /**
     * Returns true unless a stored Klarna timestamp, in epoch milliseconds, is no more than 47
     * hours old. 47 * 60 * 60 * 1000 = 169,200,000 ms. An empty or missing value counts as
     * expired. A timestamp in the future gives a negative difference and counts as valid.
     */
    private boolean isKlarnaSessionExpired() {
        boolean isSessionExpired = true;
        try {
            String timeStamp = Prefs.getPref("kpTimestamp", YourOrderActivity.this);
            if (!TextUtils.isEmpty(timeStamp) && ((System.currentTimeMillis() - Long.parseLong(timeStamp)) <= 47 * 60 * 60 * 1000L)) {
                //hours, minutes, seconds, milliseconds
                isSessionExpired = false;
            }
        } catch (Exception e) {
            // An unparsable timestamp is cleared, so the next check sees it as empty and reports
            // expired without throwing.
            Prefs.setPreferences(YourOrderActivity.this, "kpTimestamp", "");
            Log.e("TAG", "checkKpValidSession: " + e);
        }
        return isSessionExpired;
    }

    /**
     * Hides the card views when leaving the card tab. Entered card details are saved first so the
     * card tab can restore them.
     */
    private void resetPaymentViews() {
        Utils.hideSoftKeyboard(YourOrderActivity.this);
        saveChangeCardDetailsValues();
        LinearLayout showCardDetailslyt = findViewById(R.id.lnrlyt_yourorder_showcreditdetails);
        LinearLayout layoutTermsNOrder = findViewById(R.id.layoutTermsNOrder);
        setCvvLayoutVisibility(false);
        showCardDetailslyt.setVisibility(View.GONE);
        txtChangeCard.setVisibility(View.GONE);
        getCreditDetails.setVisibility(View.GONE);
    }

    /**
     * Applies only to the new VIP UI with the "TWO_BUTTONS" layout and all radio views present.
     * Both radios are unchecked and deselected, both choice flags are cleared, and the warning and
     * prompt are shown so the user must choose again.
     */
    private void resetVipRadioSelection() {
        if (showVipNewUi && getVipLayout().equalsIgnoreCase("TWO_BUTTONS") && vipRadioBtnLayout != null && buyWithVipRadioBtn != null && buyWithoutVipRadioBtn != null) {
            buyWithVipRadioBtn.setSelected(false);
            buyWithVipRadioBtn.setChecked(false);
            buyWithoutVipRadioBtn.setSelected(false);
            buyWithoutVipRadioBtn.setChecked(false);
            buyWithVip = false;
            buyWithoutVip = false;
            radioSelectionWarningLyt.setVisibility(View.VISIBLE);
            vipRadioUsebtnText.setVisibility(View.VISIBLE);
        }
    }

    private void refreshWalletAndPromoCodeSection(boolean isPrCoApplied, boolean isWalletApplied) {
        String promoCode = mCheckoutObj.getPromoCode().getValue();
        // The below code will disable the promotional codes if the wallet is applied, everytime you do a refresh.
        if (isWalletApplied) {
            if (!isPromoCodeAllowed) {
                for (int i = 0; i < layoutPromoCodeChild.getChildCount(); i++) {
                    View child = layoutPromoCodeChild.getChildAt(i);
                    if (!(child instanceof LinearLayout)) {
                        child.setEnabled(false);
                    } else
                        child.setClickable(false);
                }
                // The faded overlay and alert only change while the promo section is visible.
                if (layoutPromoCode.getVisibility() == View.VISIBLE) {
                    viewFadedPromo.setVisibility(View.VISIBLE);
                    txtPromoCodeAlert.setVisibility(View.VISIBLE);
                    txtPromoCodeAlert.setText(getString(R.string.promo_code_alert));
                    txtApplyPromoCode.setTextColor(getResources().getColor(R.color.total_color));
                    txtApplyPromoCode.setEnabled(false);
                }
            } else {
                if (layoutPromoCode.getVisibility() == View.VISIBLE) {
                    viewFadedPromo.setVisibility(View.GONE);
                    txtPromoCodeAlert.setVisibility(View.GONE);
                    txtApplyPromoCode.setTextColor(getResources().getColor(R.color.total_color));
                    txtApplyPromoCode.setEnabled(true);
                }
            }
        } else {
            // Inputs are re-enabled only when promo codes are allowed. Otherwise the current
            // enabled state is left as it is.
            if (isPromoCodeAllowed) {
                for (int i = 0; i < layoutPromoCodeChild.getChildCount(); i++) {
                    View child = layoutPromoCodeChild.getChildAt(i);
                    if (!(child instanceof LinearLayout)) {
                        child.setEnabled(true);
                    } else
                        child.setClickable(true);
                }
                if (layoutPromoCode.getVisibility() == View.VISIBLE || viewFadedPromo.getVisibility() == View.VISIBLE) {
                    viewFadedPromo.setVisibility(View.GONE);
                    txtPromoCodeAlert.setVisibility(View.GONE);
                    txtApplyPromoCode.setTextColor(ContextCompat.getColor(this, R.color.total_color));
                    txtApplyPromoCode.setEnabled(true);
                }
            }
        }

        // A non-empty code that did not apply shows the server's message for it. When the code is
        // null or empty, neither branch runs and the promo views keep their state.
        if (!isPrCoApplied && promoCode != null && !promoCode.isEmpty()) {
            btnApplyPromoCode.setEnabled(true);
            txtPromoCodeAlert.setVisibility(View.VISIBLE);
            txtPromoCodeAlert.setText(mCheckoutObj.getPromoCode().getMessage());
            couponApplied(false);
        } else if (isPrCoApplied && promoCode != null && !promoCode.isEmpty()) {
            // The toast appears only after the user taps apply or remove, so plain refreshes stay
            // silent. The analytics event below is logged on every refresh while the code is
            // applied.
            if(isPromoApplyOrRemoveClicked) {
                Toast.makeText(this, "Promo code applied successfully", Toast.LENGTH_SHORT).show();
            }
            FirebaseAnalytics.getInstance(this).logEvent("promocode", null);
            setPromoWalletViewLayout(layoutPromoDiscount, 0);
            float promoDiscountAmount = mCheckoutObj.getPromoCode().getDiscount();
            txtPromoCodeLabel.setText(getString(R.string.yourorder_page_remaining_promo_code) + " (" + Utils.round(promoDiscountAmount) + "%):");
            txtPromoCodeDiscount.setText("-" + currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalPromoCodeDiscount()));
            btnApplyPromoCode.setEnabled(true);
            txtPromoCodeAlert.setVisibility(View.GONE);
            couponApplied(true);
            // The code field is locked while a code is applied.
            editPromoCode.setEnabled(false);
        }
    }

    /**
     * Rebuilds the basket from scratch. Views, dealProducts and the passenger map are cleared
     * first so a repeat call does not duplicate rows.
     */
    private void designShoppingBasket() {
        mDealDetailsLnr.removeAllViews();
        dealProducts.clear();
        int count = 0;

        // Reset before the rows are rebuilt so a value from an earlier render does not carry over.
        isPurchaseCapReached = false;
        showShoppingBasketVipLabel();
        flightPassengerData = new HashMap();
        for (int i = 0; i < mCheckoutObj.getDeals().size(); i++) {
            Deal deal = mCheckoutObj.getDeals().get(i);

            for (int j = 0; j < deal.getProducts().size(); j++) {
                // Gift packs and gift wraps never get their own row, and products of deals with
                // visibility off are skipped.
                if (!deal.getProducts().get(j).isGiftPack() && !deal.getProducts().get(j).isGiftWrap()) {
                    if (deal.isVisibility()) {
                        createPassengerDataHashMap(deal, deal.getProducts().get(j), j);
                        // count numbers only the rows actually added across all deals. The
                        // passenger map instead gets j, the product's index within its own deal,
                        // including skipped products.
                        YourOrderProdView dealView = new YourOrderProdView(this, count);
                        View viewTemp = dealView.createProdView(deal, deal.getProducts().get(j));
                        dealProducts.add(deal.getProducts().get(j));
                        mDealDetailsLnr.addView(viewTemp);
                        count++;
                    }
                }
            }
        }
    }

    private void setCreditCardDetail(CustomerClientIdResponse mCustomerClientIdResponse) {
        LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.lnrlyt_yourorder_showcreditdetails);
        TextView txtCardLabel = (TextView) this.findViewById(R.id.txt_yourorder_usercardtype_label);
        TextView txtCardType = (TextView) this.findViewById(R.id.txt_yourorder_usercardtype);
        TextView txtCardNumber = (TextView) this.findViewById(R.id.txt_yourorder_usercardnumber);
        TextView txtExpire = (TextView) this.findViewById(R.id.txt_yourorder_expiry);
        TextView txt_card_expired_error = (TextView) this.findViewById(R.id.txt_card_expired_error);
        ImageView imgCardType = (ImageView) this.findViewById(R.id.img_card_type);
        getCreditDetails.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        txtChangeCard.setVisibility(View.VISIBLE);
        txtChangeCard.setText(Html.fromHtml("Or use another card</font>"));
        txtCardLabel.setTypeface(typeFaceRegular);
        txtCardType.setTypeface(typeFaceRegular);
        // Braintree and Cyber Source read the saved card from different sources. In either branch,
        // a missing link in the chain shows the new-card form and hides the saved-card row.
        if (braintreePaymentRequired) {
            if (mCustomerClientIdResponse == null || mCustomerClientIdResponse.getCustomer() == null || mCustomerClientIdResponse.getCustomer().getCreditCardDetail() == null) {
                setCvvLayoutVisibility(false);
                getCreditDetails.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                txtChangeCard.setVisibility(View.GONE);
            } else {
                braintreeDefaultCard = mCustomerClientIdResponse.getCustomer().getCreditCardDetail();
                Log.i("BRAINTREE_TAG", "Setting braintree credit cards details");
                if (isExistingBraintreeExpired()) {
                    txtExpire.setTextColor(getResources().getColor(R.color.error_msg_color));
                    txt_card_expired_error.setVisibility(View.VISIBLE);
                } else {
                    txtExpire.setTextColor(getResources().getColor(R.color.black));
                    txt_card_expired_error.setVisibility(View.GONE);
                }
                // Marks that a Braintree card was shown. The block at the end then runs the
                // default selection and enables the place-order button once, and resets the flag.
                braintreePaymentFlow = true;
                if (braintreeDefaultCard.getMaskedNumber() != null)
                    txtCardNumber.setText(formatCardNumber(braintreeDefaultCard.getMaskedNumber()));
                if (braintreeDefaultCard.getCardType() != null) {
                    String cardType = braintreeDefaultCard.getCardType();
                    txtCardType.setText(cardType);
                    if (cardType.equalsIgnoreCase("MASTERCARD"))
                        imgCardType.setImageDrawable(getResources().getDrawable(R.drawable.ic_mastercard));
                    else if (cardType.equalsIgnoreCase("VISA"))
                        imgCardType.setImageDrawable(getResources().getDrawable(R.drawable.ic_visa));
                }
                txtExpire.setText("Exp: " + braintreeDefaultCard.getExpirationMonth() + "/" + braintreeDefaultCard.getExpirationYear());
                this.cardNumber = braintreeDefaultCard.getMaskedNumber() != null ? braintreeDefaultCard.getMaskedNumber() : null;
            }
        } else {
            if (this.mCheckoutObj.getUserInfo() == null || this.mCheckoutObj.getUserInfo().getPaymentOptions() == null || this.mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard() == null || this.mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard().getDetails() == null) {
                setCvvLayoutVisibility(false);
                getCreditDetails.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                txtChangeCard.setVisibility(View.GONE);

            } else {
                if (isExistingCardExpired()) {
                    txtExpire.setTextColor(getResources().getColor(R.color.error_msg_color));
                    txt_card_expired_error.setVisibility(View.VISIBLE);
                } else {
                    txtExpire.setTextColor(getResources().getColor(R.color.black));
                    txt_card_expired_error.setVisibility(View.GONE);
                }
                Log.i("BRAINTREE_TAG", "Setting Cyber source credit cards details");
                PaymentInstrument defaultPaymentInstrument = this.mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard();
                txtCardType.setText(defaultPaymentInstrument.getDetails().getBrand());
                txtCardNumber.setText(formatCardNumber(defaultPaymentInstrument.getDetails().getMaskedPan()));
                if (defaultPaymentInstrument.getDetails().getBrand() != null) {
                    String cardType = defaultPaymentInstrument.getDetails().getBrand();
                    if (cardType.equalsIgnoreCase("MASTERCARD"))
                        imgCardType.setImageDrawable(getResources().getDrawable(R.drawable.ic_mastercard));
                    else if (cardType.equalsIgnoreCase("VISA"))
                        imgCardType.setImageDrawable(getResources().getDrawable(R.drawable.ic_visa));
                }
                txtExpire.setText("Exp: " + defaultPaymentInstrument.getDetails().getExpiry());
            }
        }
        // cardNumber is only assigned in the Braintree branch, so the Cyber Source branch relies
        // on whatever value it already holds.
        if (cardNumber != null) {
            txtChangeCard.setVisibility(View.VISIBLE);
            if (braintreePaymentFlow) {
                braintreePaymentFlow = false;
                decideDefaultSelection();
                handlePlaceOrderButtonView(true);
            }

        }
    }

    /**
     * Expects the saved expiry as "month/year" with a four-digit year. Any failure, such as a null
     * chain, a missing "/" or a non-numeric part, is treated as expired, so a bad value is flagged
     * rather than hidden.
     */
    private boolean isExistingCardExpired() {
        try {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so +1 makes it match the 1–12 expiry month.
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            String existingCardExpiry = mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard().getDetails().getExpiry();
            int existingMonth = Integer.valueOf(existingCardExpiry.split("/")[0]);
            int existingYear = Integer.valueOf(existingCardExpiry.split("/")[1]);
            // A card stays valid through its expiry month. Only a month strictly before the
            // current one, or an earlier year, counts as expired.
            return existingYear < currentYear || (existingYear == currentYear && existingMonth < currentMonth);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Same rule as isExistingCardExpired, using the separate month and year strings of the
     * Braintree card. A null or non-numeric value counts as expired.
     */
    private boolean isExistingBraintreeExpired() {
        try {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            int existingMonth = Integer.valueOf(braintreeDefaultCard.getExpirationMonth());
            int existingYear = Integer.valueOf(braintreeDefaultCard.getExpirationYear());
            return existingYear < currentYear || (existingYear == currentYear && existingMonth < currentMonth);
        } catch (Exception e) {
            return true;
        }
    }

    // Groups the card number in blocks of four separated by " - ".
    private String formatCardNumber(String strCardNo) {
        StringBuffer cardNumber = new StringBuffer("");
        int stringLength = strCardNo.length();
        int j = 0;
        for (int k = 0; k < stringLength; k++) {
            cardNumber = cardNumber.append(strCardNo.charAt(k));
            j = k + 1;
            // The j != stringLength check stops a trailing separator when the length is a multiple
            // of four. A 9-character input ends in " - 9".
            if (j % 4 == 0 && j != stringLength) {
                cardNumber = cardNumber.append(" - ");
            }
        }

        return cardNumber.toString();
    }

    private String formatMonth(String month) {

        // Pads a single digit, e.g. "3" becomes "03". Longer or empty strings come back unchanged.
        return month.length() == 1 ? "0" + month : month;
    }

    /**
     * A saved default card takes priority over the form. Its masked number and split server expiry
     * are sent with a fixed "XXX" security code instead of the CVV field.
     */
    public Card getCreditCardDetails() {
        Card card = new Card();
        try {
            PaymentInstrument paymentInstrument = mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard();
            if (paymentInstrument != null && paymentInstrument.getDetails() != null && paymentInstrument.getDetails().getMaskedPan() != null) {
                card.setaAccountNumber(paymentInstrument.getDetails().getMaskedPan());
                String expiryFromServer = paymentInstrument.getDetails().getExpiry();
                String[] expiryArray = expiryFromServer.split("/");
                card.setbExpirationMonth(expiryArray[0]);
                card.setcExpirationYear(expiryArray[1]);
                card.setdCvNumber("XXX");
                card.seteCardType(paymentInstrument.getDetails().getBrand());
            } else {
                // Form cards map Visa to "001" and MasterCard to "002", and anything else to "".
                // If cardType is null, the type is left unset.
                if (cardType != null) {
                    if (cardType.equalsIgnoreCase("Visa")) {
                        card.seteCardType("001");
                    } else if (cardType.equalsIgnoreCase("MasterCard")) {
                        card.seteCardType("002");
                    } else {
                        card.seteCardType("");
                    }
                }
                card.setaAccountNumber(mEdtAccNo.getText().toString().replaceAll("\\s+", ""));
                card.setdCvNumber(((EditText) findViewById(R.id.edt_yourorder_cardsecurityno)).getText().toString());
                card.setbExpirationMonth(((Spinner) findViewById(R.id.spnr_yourorder_cardmonth)).getSelectedItem().toString());
                card.setcExpirationYear(((Spinner) findViewById(R.id.spnr_yourorder_cardyear)).getSelectedItem().toString());
            }
        } catch (Exception ignored) {
        }
        return card;
    }

    public Card getBraintreeCreditCardDetails() {
        Card card = new Card();
        try {
            // The form fields are used when there is no Braintree default card or it has no masked
            // number. Otherwise the saved card's values are sent.
            if (braintreeDefaultCard == null || braintreeDefaultCard.getMaskedNumber() == null) {
                if (cardType != null) {
                    if (cardType.equalsIgnoreCase("Visa")) {
                        card.seteCardType("001");
                    } else if (cardType.equalsIgnoreCase("MasterCard")) {
                        card.seteCardType("002");
                    } else {
                        card.seteCardType("");
                    }
                }
                card.setaAccountNumber(mEdtAccNo.getText().toString().replaceAll("\\s+", ""));
                card.setdCvNumber(((EditText) findViewById(R.id.edt_yourorder_cardsecurityno)).getText().toString());
                card.setbExpirationMonth(((Spinner) findViewById(R.id.spnr_yourorder_cardmonth)).getSelectedItem().toString());
                card.setcExpirationYear(((Spinner) findViewById(R.id.spnr_yourorder_cardyear)).getSelectedItem().toString());
            } else {
                card.setaAccountNumber(braintreeDefaultCard.getMaskedNumber());
                card.setbExpirationMonth(braintreeDefaultCard.getExpirationMonth());
                card.setcExpirationYear(braintreeDefaultCard.getExpirationYear());
                card.setdCvNumber("XXX");
                card.seteCardType(braintreeDefaultCard.getCardType());
            }
        } catch (Exception ignored) {
        }
        return card;
    }

    private void setCardTypeToCardTypeAdapter() {
        List<String> cardType = new ArrayList<String>();
        cardType.add("MasterCard");
        cardType.add("Visa");
        cardType.add("Card Type");
        mCardTypeAdapter = new SpinnerHintAdapter(YourOrderActivity.this, R.layout.spinner_text_view_with_color, cardType);
    }

    private void setMonthToMonthAdapter() {
        List<String> monthDetails = new ArrayList<String>();
        // Months are zero-padded ("01".."12") so they match two-digit expiry months. The "MM" hint
        // is added after them, as with the card type and year lists.
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                monthDetails.add("0" + i);
            } else {
                monthDetails.add("" + i);
            }
        }
        monthDetails.add("MM");
        mMonthAdapter = new SpinnerHintAdapter(YourOrderActivity.this, R.layout.spinner_text_view_with_color, monthDetails);
    }

    private void setYearToYearAdapter() {

        int _currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // With startYear one below the current year, the loop offers the current year and the nine
        // after it. Year Y gives Y through Y+9, then the "YYYY" hint.
        int startYear = _currentYear - 1;
        List<String> yearDetails = new ArrayList<String>();

        for (int i = 1; i <= 10; i++) {
            yearDetails.add(Integer.toString(startYear + i));
        }
        yearDetails.add("YYYY");
        mYearAdapter = new SpinnerHintAdapter(YourOrderActivity.this, R.layout.spinner_text_view_with_color, yearDetails);
    }

    private void placeYourOrder() {
        // A CVV is required only when the CVV row is shown and the new-card form is hidden, i.e. a
        // saved card is being used. Whitespace-only input is rejected.
        if (isCvvLayoutVisible && getCreditDetails.getVisibility() != View.VISIBLE) {
            if (!editCvv.getText().toString().trim().isEmpty()) {
                cvvNo = editCvv.getText().toString().trim();
                initiatePaymentOrder();
            } else
                Utils.showAlertDialog(this, "", "Please enter a valid security code.", "Ok");
        } else
            initiatePaymentOrder();
    }

	private static final int REQ_CODE_CHANGEADDRESS = 1008;


	@Override
	public void onClick(View v) {
		// Recorded on every click, before any branch runs, so it holds the token as it was at the
		// moment of the tap.
		prevCustomerAuthToken = Utils.getCustomerAuthToken(this);
		switch (v.getId()) {

			case R.id.btn_yourorder_placeyourorderkp:
				isCardExpressCheckoutButtonClickedLoggedIn = false;
				isGpayExpressCheckoutButtonClickedLoggedIn = false;
				// Klarna takes precedence over ClearPay. If neither is selected, this button does
				// nothing.
				if (klarnabuttonSelected) {
					placeOrderKlarna();
				} else if (clearPayButtonSelected) {
					placeYourOrder();
				}
				break;

			case R.id.btn_pay_later:
			case R.id.btn_pay_later_vip:
				isCardExpressCheckoutButtonClickedLoggedIn = false;
				isGpayExpressCheckoutButtonClickedLoggedIn = false;
				// Pay-later and PayPal share placeYourOrder. Only this flag tells them apart, so
				// each branch must set it explicitly.
				shouldOfferPayLater = true;
				placeYourOrder();
				trackBuyNowClickEvent();
				break;
			case R.id.btn_pay_pal:
			case R.id.btn_pay_pal_vip:
			case R.id.single_paypal_button_layout:
			case R.id.single_paypal_button_layout_vip:
				isCardExpressCheckoutButtonClickedLoggedIn = false;
				isGpayExpressCheckoutButtonClickedLoggedIn = false;
				shouldOfferPayLater = false;
				placeYourOrder();
				trackBuyNowClickEvent();
				break;
			// Unlike the other payment buttons, this path leaves the express-checkout flags as
			// they are.
			case R.id.btn_yourorder_placeyourorder:
				placeYourOrder();
				break;
			case R.id.txt_apply_promo_code:

				// When promo codes are not allowed, the panel never opens. The link is greyed and
				// disabled for the rest of this screen, but the click is still tracked.
				if (!isPromoCodeAllowed) {
					viewFadedPromo.setVisibility(View.VISIBLE);
					txtPromoCodeAlert.setVisibility(View.VISIBLE);
					txtPromoCodeAlert.setText(getString(R.string.promo_code_alert));
					txtApplyPromoCode.setTextColor(getResources().getColor(R.color.total_color));
					txtApplyPromoCode.setEnabled(false);
					// Track Promo code click event
					OmnitureTrackingManager.getInstance().trackAddPromoClicks(this);
				} else {
					// Toggles the panel. Tracking fires only when it opens.
					if (layoutPromoCode.getVisibility() == View.VISIBLE) {
						Drawable drawable = getResources().getDrawable(
								R.drawable.arrow_down);
						txtApplyPromoCode.setCompoundDrawablesWithIntrinsicBounds(
								null, null, drawable, null);
						layoutPromoCode.setVisibility(View.GONE);
						txtPromoCodeAlert.setVisibility(View.GONE);
					} else {
						OmnitureTrackingManager.getInstance().trackAddPromoClicks(this);
						Drawable drawable = getResources().getDrawable(
								R.drawable.arrow_up);
						txtApplyPromoCode.setCompoundDrawablesWithIntrinsicBounds(
								null, null, drawable, null);
						layoutPromoCode.setVisibility(View.VISIBLE);
					}
				}
				break;

			case R.id.layout_apply_promo_code:
				Utils.hideSoftKeyboard(YourOrderActivity.this);
				isPromoApplyOrRemoveClicked = true;
				// The button label doubles as state. "remove", in any case, means a code is
				// currently applied.
				if (txtPromoCode.getText().toString()
						.equalsIgnoreCase("remove")) {
					couponApplied(false);
					editPromoCode.setText("");
					applyOrRemovePromoCode(mChkUseWallet.isChecked(), false);
					setPromoWalletViewLayout(layoutPromoDiscount, View.GONE);
				} else {
					// Whitespace-only input is cleared and rejected without calling the API.
					if (editPromoCode.getText().toString().trim().isEmpty()) {
						editPromoCode.setText("");
						txtPromoCodeAlert.setVisibility(View.VISIBLE);
						txtPromoCodeAlert
								.setText("Please enter a valid promo code");
					} else if (mCheckoutObj.getOrderSummary().getFinalOrderAmount() <= 0 && !mCheckoutObj.isWalletApplied()) {
						txtPromoCodeAlert.setVisibility(View.VISIBLE);
						txtPromoCodeAlert
								.setText("Promo code can't be applied on this price");
					} else {
						txtPromoCodeAlert.setVisibility(View.GONE);
						applyOrRemovePromoCode(mChkUseWallet.isChecked(), false);
					}
				}
				break;

			// Tapping the label flips the checkbox, then the checkbox case runs with the new
			// state.
			case R.id.text_vip:
				if (vipOrderSummaryCheckBox.isChecked()) {
					vipOrderSummaryCheckBox.setChecked(false);
				} else {
					vipOrderSummaryCheckBox.setChecked(true);
				}
				// falls through to the VIP checkbox handling
			case R.id.check_vip:
				// mark the VIP checkbox as touched and call the VIP status API
				isVipCheckBoxTouched = true;
				// "ELIGIBLE" when ticked, "NOT_CHECKED" when unticked.
				String vipTicked = "ELIGIBLE";
				if(!vipOrderSummaryCheckBox.isChecked()){
					vipOptedIn = false;
					vipTicked = "NOT_CHECKED";
				} else {
					vipOptedIn = true;
				}
				// The choice is persisted before the API call, so it survives even if the call
				// fails.
				Prefs.setPreferences(this, "userTickedVipPrefs", vipOptedIn);
				// VIP opt-in changes the payable amount, so a ClearPay token fetched earlier is
				// refreshed.
				if (clearPayButtonSelected && clearPayController != null) {
					handleYourOrderBtnBg(false);
					clearPayController.fetchCheckoutToken(mCheckoutObj, paymentTypeVipSummary);
				}
				// Success and failure both reload checkout, so the dialog is expected to close on
				// that path either way.
				showProgressDialog();
				handleVipStatusApi(vipTicked);
				break;

			case R.id.info_vip:
			case R.id.info_vip_hub:
				showVIPDialog();
				break;
			// Only the VIP Google Pay button tracks the buy click before falling through.
			case R.id.btn_googlepay_placeyourorder_vip:
				trackBuyNowClickEvent();
				// falls through to start Google Pay
			case R.id.btn_googlepay_placeyourorder:
				showProgress("Reserving products");
				// Amount choice: the payment-type VIP summary wins when present. Otherwise the
				// order summary's VIP amount is used, but only if opted in and a VIP summary
				// exists. Otherwise the plain final amount is used.
				enableGooglePay(paymentTypeVipSummary != null ? String.valueOf(vipOptedIn ? paymentTypeVipSummary.getVipOptInFinalOrderAmount(): mCheckoutObj.getOrderSummary().getFinalOrderAmount())
								: String.valueOf(vipOptedIn && mCheckoutObj.getOrderSummary().getVipSummary() != null ? mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount()
												: mCheckoutObj.getOrderSummary().getFinalOrderAmount())
						, null);
				break;
			case R.id.information_tooltip:
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				Display display = mWindowManager.getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics();
				display.getMetrics(outMetrics);
				int width = outMetrics.widthPixels;
				int height = outMetrics.heightPixels;

				// show the tooltip below the view in the upper half of the screen, above it otherwise
				Drawable drawable;
				int gravity;
				// location[1] is the view's top in screen pixels. With a 2000 px screen, a view at
				// y=800 gets the tooltip below it with an up arrow.
				if (location[1] < (height/2)) {
					drawable = getResources().getDrawable(R.drawable.tooltip_info_arrow_up);
					gravity = Gravity.BOTTOM;
				} else {
					drawable = getResources().getDrawable(R.drawable.tooltip_info_arrow_down);
					gravity = Gravity.TOP;
				}



				builder = new Tooltip.Builder(v, R.style.TooltipInformation)
						.setCancelable(true)
						.setDismissOnClick(true)
						.setCornerRadius(6f)
						.setStrokeColor(getResources().getColor(R.color.deposit_disc_1))
						.setStrokeWidth(2)
						.setGravity(gravity)
						.setPadding(30f)
						.setArrowWidth(60f)
						.setArrowHeight(60f)
						.setArrow(drawable)
						.setFocusable(true)
						.setWidth((int)  (width * 0.75f))
						.setText("<html><b>How is postage calculated?</b><br/> We will only charge for postage on the 2 items with most expensive postage. The rest comes free!</html>")
						.setTextGravity(Gravity.LEFT);

				builder.show();
				break;

			case R.id.proceed_btn_layout:
				scrollPageToPayment();
				break;

			case R.id.text_wallet:
				if (mChkUseWallet.isChecked())
					mChkUseWallet.setChecked(false);
				else
					mChkUseWallet.setChecked(true);
				break;

			case R.id.change_address_details:
				saveChangeCardDetailsValues();
				Intent intentChangeAddress = new Intent(YourOrderActivity.this,
						ChangeAddressActivity.class);
				startActivityForResult(intentChangeAddress, REQ_CODE_CHANGEADDRESS);
				break;
			case R.id.home_continue_shopping:
				Bundle bundle = new Bundle();
				bundle.putString("user_id",
						Utils.getCustomerAuthToken(this));
				bundle.putString("user_email", Utils.getUserName(this));
				FirebaseAnalytics.getInstance(this)
						.logEvent("continue_shopping_checkout",
								bundle);

				// Omniture Tracking
				OmnitureTrackingManager.getInstance();
				OmnitureTrackingManager.trackContinueShopping(this);

				setEmptyBasketResult();
				break;

			case R.id.txt_change_card:
				LinearLayout layoutAddNewCard = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_showcreditdetails);
				// A visible credit-details section means new-card entry is showing. Switching back
				// restores the masked number from cardNumber, and switching to a new card sets it
				// to null.
				if (getCreditDetails.getVisibility() == View.VISIBLE) {
					/* show the saved card section */
					YourOrderUtility.setChangeCardDetailsClicked(false);

					// the card details may be missing, so failures here are ignored
					try {
						// Without Braintree, the default card's masked PAN is used. With
						// Braintree, braintreeDefaultCard is preferred when present.
						if (!braintreePaymentRequired) {
							mCheckoutObj.getUserInfo().getPaymentOptions()
									.getDefaultCreditCard().getDetails()
									.setMaskedPan(cardNumber);
						} else {
							if(braintreeDefaultCard!=null){
								braintreeDefaultCard.setMaskedNumber(cardNumber);
							}else {
								mCheckoutObj.getUserInfo().getPaymentOptions()
										.getDefaultCreditCard().getDetails()
										.setMaskedPan(cardNumber);
							}
						}
					} catch (Exception e){}

					checkForCvvVisibility();
					getCreditDetails.setVisibility(View.GONE);
					validatePlaceorderBtn(false);
					layoutAddNewCard.setVisibility(View.VISIBLE);
					txtChangeCard.setText(Html.fromHtml("Or use another card"));
				} else {
					/* show the Add new card section */
					YourOrderUtility.setChangeCardDetailsClicked(true);

					setCvvLayoutVisibility(false);
					getCreditDetails.setVisibility(View.VISIBLE);
					layoutAddNewCard.setVisibility(View.GONE);
					txtChangeCard.setText(Html
							.fromHtml("You can also use your saved card"));

					// the card details may be missing, so failures here are ignored
					try {
						if (!braintreePaymentRequired) {
							mCheckoutObj.getUserInfo().getPaymentOptions()
									.getDefaultCreditCard().getDetails()
									.setMaskedPan(null);
						} else {
							if(braintreeDefaultCard!=null){
								braintreeDefaultCard.setMaskedNumber(null);
							}else {
								mCheckoutObj.getUserInfo().getPaymentOptions()
										.getDefaultCreditCard().getDetails()
										.setMaskedPan(null);
							}
						}
					} catch (Exception e){}

					validatePlaceorderBtn(false);
					scrollPageToBottom();
				}
				break;
			case R.id.buy_with_vip_layout:
			case R.id.buy_wo_vip_btn_lyt:
				isCardExpressCheckoutButtonClickedLoggedIn = false;
				isGpayExpressCheckoutButtonClickedLoggedIn = false;
				// The opt-in is taken from which of the two buttons was pressed, overriding the
				// checkbox state.
				vipOptedIn = v.getId() == R.id.buy_with_vip_layout;
				if (klarnabuttonSelected) {
					updateKnSessionAndPlaceOrder();
				} else if (clearPayButtonSelected) {
					showProgress("Reserving products");
					clearPayController.fetchCheckoutTokenForVip(mCheckoutObj, new ClearPayController(this),paymentTypeVipSummary);
				} else {
					placeYourOrder();
				}
				trackBuyNowClickEvent();
				break;
			default:
				Log.i(getClass().getName(), "Default onclick");

		}
	}

	private void scrollPageToBottom() {
		// Posted so the scroll runs after the newly shown card section has been laid out.
		// Otherwise the scroll would stop short of the new bottom.
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
	}

	/**
	 * Should be called whenever user clicks on VIP checkbox.
	 * @param vipStatusType: ELIGIBLE when the checkbox is ticked, NOT_CHECKED when it is unticked.
	 */
	private void handleVipStatusApi(String vipStatusType){
		// The constructor starts the request. The instance is not kept, and results arrive through
		// the VipStatusListener callbacks.
		new VipStatusApiController(this, this, vipStatusType);
	}

	/** Callback for VIP API success. */
	@Override
	public void onVipStatusSuccess() {
		Log.i("VIP_STATUS","HANDLE VIP CHECK Success");
		processCheckoutAPI();
	}

	/** Callback for VIP API failure. */
	@Override
	public void onVipStatusFailure() {
		Log.i("VIP_STATUS","HANDLE VIP CHECK Failure");
		processCheckoutAPI();
	}

	/**
	 * Passes the current VIP choice and VIP summary into the Klarna session update, after
	 * switching the order button background off.
	 */
	public void placeOrderKlarna() {
		callBackKp.setActivity(this, false);
		handleYourOrderBtnBg(false);
		KlarnaPaymentManager.getInstance(this).updateKlarnaSession(mCheckoutObj, true, vipOptedIn, 1117, paymentTypeVipSummary);
	}

    private void initiatePaymentOrder() {

        try {
            // Both flow flags are reset on every attempt, so they reflect only the current
            // attempt.
            braintreePaymentFlow = false;
            clearPayFlow = false;
            // The VIP opt-in total is used only when the user opted in and the checkout carries a
            // VIP summary. Otherwise the plain final order amount is used. A value of 0 skips card
            // tokenisation further down.
            float finalOrderAmount = vipOptedIn && mCheckoutObj.getOrderSummary().getVipSummary() != null ? mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount() : mCheckoutObj.getOrderSummary().getFinalOrderAmount();//to carry out product details request amount, need to get from checkout

            if (NetworkManager.isNetworkAvailable(this.getApplicationContext())) {
                // The added-payment-info event is logged for card payments, not for PayPal or
                // Google Pay.
                if (isPaymentInfoAdded && !(payPalButtonSelected || googlePaybuttonSelected)) {
                    Bundle params = new Bundle();
                    params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
                    logger.logEvent(
                            AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO,
                            params
                    );
                }

                // This flag blocks re-entry, so a second tap while a payment flow is running does
                // nothing. Only the catch block below clears it in this method; every other path
                // leaves it set for the flow's own callbacks to handle.
                if(!isClicked){
                    isClicked =true;

                    if (clearPayButtonSelected && clearPayController!= null && clearPayController.getCheckoutToken()!=null){
                        clearPayFlow = true;
                        clearPayController.performCLearPayClick();
                    } else if (getCreditDetails.getVisibility() == View.VISIBLE && !clearPayButtonSelected && !payPalButtonSelected && !googlePaybuttonSelected) {

                        showProgress("Reserving products");
                        braintreePaymentFlow = true;
                        Log.i("BRAINTREE_TAG", "New Card Braintree flow");
                        // When nothing is payable, an empty nonce goes straight to the nonce
                        // handler, and no card is tokenised through Braintree.
                        if (finalOrderAmount==0)
                        {
                            onNonceReceived("");
                        }
                        else {
                            BraintreeCardPaymentController controller = new BraintreeCardPaymentController(this);
                            controller.setThreeDSecureClient(threeDSecureClient);
                            controller.tokenizeBraintreeCard(braintreeClient,mCheckoutObj, is3dSecureRequired, vipOptedIn,
                                    paymentTypeVipSummary);
                        }

                    } else {
                        // The saved-card path needs all of these: Braintree required, the card not
                        // being changed, the customer and default card loaded, and no alternative
                        // payment button selected.
                        if ((braintreePaymentRequired && !YourOrderUtility.isChangeCardDetailsClicked()) && (customerClientIdResponse != null && customerClientIdResponse.getCustomer() != null && braintreeDefaultCard != null) && !clearPayButtonSelected && !payPalButtonSelected && !googlePaybuttonSelected) {
                            braintreePaymentFlow = true;
                            Log.i("BRAINTREE_TAG", "saved card flow");
                            if (finalOrderAmount==0)
                            {
                                onNonceReceived("");
                            }
                            else {

                                // If the saved card has no token, the nonce API cannot be called,
                                // so the generic Braintree error is shown instead.
                                if (braintreeDefaultCard != null && braintreeDefaultCard.getToken() != null) {
                                    showProgress("Reserving products");
                                    NonceApiController nonceApiController = new NonceApiController(this, this);
                                    nonceApiController.executeNonceApi(braintreeDefaultCard.getToken());
                                } else {
                                    braintreeGenericErrorMsg(true);
                                }

                            }
                        } else if (mCheckoutObj.getUserInfo() != null && mCheckoutObj.getUserInfo().getPaymentOptions() != null
                                && mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard() != null
                                && mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard().getDetails() != null
                                && mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard().getDetails().getMaskedPan() != null
                                && !payPalButtonSelected
                                && finalOrderAmount==0) {
                            showProgress("Making purchase");
                            acknowledgePaymentReceipt(false,
                                    null, true);
                        } else if (payPalButtonSelected || googlePaybuttonSelected || clearPayButtonSelected) {
                            showProgress("Reserving products");
                            generateClientToken("token", 100022);

                        } else if (YourOrderUtility.isChangeCardDetailsClicked()) {
                            showProgress("Reserving products");
                            // General flow, client token is from customer
                            generateClientToken("token-cs", 100019);
                        } else {
                            // The durable-token check runs only while the card entry form is
                            // hidden. The flag is compared case-insensitively against "yes".
                            String isTokenizedCardPresent = null;
                            if (mCheckoutObj.getUserInfo() != null &&
                                    mCheckoutObj.getUserInfo().getPaymentOptions() != null &&
                                    mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments() != null && getCreditDetails.getVisibility() != View.VISIBLE) {
                                for (int i = 0; i < mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().size(); i++) {
                                    if (mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard() != null) {
                                        isTokenizedCardPresent = mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard().getDurableToken();
                                    }
                                }
                            }
                            if (isTokenizedCardPresent!= null && isTokenizedCardPresent.equalsIgnoreCase("yes")) {
                                // Token payment flow
                                showProgress("Making purchase");
                                acknowledgePaymentReceipt(false,
                                        null, false);
                            } else {
                                showProgress("Reserving products");
                                // General flow, client token is from customer
                                generateClientToken("token-cs", 100019);
                            }
                        }
                    }

                }
            } else {
                // The no-network dialog is shown only while the activity is in front.
                if (isInFront) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.no_network_found);
                    builder.setMessage(R.string.yourorder_page_nointernet);
                    builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }catch (Exception e){
            isClicked = false;
        }
    }
    /*
     * Used for the Braintree SDK integration. Requests the client token from the payment server.
     */
    private void generateClientToken(String path, int id) {
        // Any token from an earlier request is dropped before the new request is made.
        clientTokenDTO = null;
        HashMap headerMap = Utils.getStandardHeaders(this, false);
        // The express checkout auth header is sent only when a non-empty express token exists.
        if (Utils.expressCheckoutAccessToken != null && !Utils.expressCheckoutAccessToken.isEmpty()) {
            headerMap.put("x-expressbuy-auth", Utils.expressCheckoutAccessToken);
        }
        ServerCommunicator comm = new ServerCommunicator(this, this);
        String url = Utils.getPaymentBaseUrl(this) + path;
        comm.makeGetRequest(Utils.getPaymentBaseUrl(this) + path, this, headerMap,id, ClientTokenDTO.class);
    }

    /**
     * Dispatches on the request id. 1000582 starts the express Google Pay payment once the device
     * is ready. 100058 only shows or hides the Google Pay button. Both act inside the asynchronous
     * readiness callback.
     */
    public void onFinishGetPaymentClientTokenSuccess(String pastResult,int id) {
       try{
           if(id == 1000582){

               googlePayClient.isReadyToPay(this, (isReadyToPay, error) -> {
                   if (isReadyToPay) {
                       // show Google Pay as payment option
                       Log.i("BRAINTREE_TAG", "Wowcher gpay  ready to pay");
                       hideProgressDialog();
                       startExpressCheckoutGpayPayment();
                   } else {
                       // Google Pay is not available
                       Log.i("BRAINTREE_TAG", "Wowcher gpay  hide");
                       hideProgressDialog();
                   }
               });
           }else if(id == 100058){
               count++;
               googlePayClient.isReadyToPay(this, (isReadyToPay, error) -> {
                   showPaymentbackground();
                   if (isReadyToPay) {
                       // show Google Pay as payment option
                       Log.i("BRAINTREE_TAG", "Wowcher gpay  ready to pay");
                       showGooglePayBtn();

                   } else {
                       // Google Pay is not available
                       Log.i("BRAINTREE_TAG", "Wowcher gpay  hide");
                       hideGpayBtnVisibility();

                   }
               });
          }else if (isPaypalPaymentRequired && id == 100022) {
               getPaypalRequest();
           }
       }catch (Exception e){
           e.printStackTrace();
       }
}
    private void getPaypalRequest() {
        // An amount from paymentTypeVipSummary takes priority. When that summary is present but
        // the user has not opted in, the plain final order amount is used. Without it, the
        // checkout's own VIP summary is used as in initiatePaymentOrder.
        String finalOrderAmount = paymentTypeVipSummary != null ? vipOptedIn ? String.valueOf(paymentTypeVipSummary.getVipOptInFinalOrderAmount()) : String.valueOf(mCheckoutObj.getOrderSummary().getFinalOrderAmount()) : vipOptedIn && mCheckoutObj.getOrderSummary().getVipSummary() != null ? String.valueOf(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount()) : String.valueOf(mCheckoutObj.getOrderSummary().getFinalOrderAmount());

        PayPalRequest mPayPalRequest;
        // Only the pay-later checkout request carries the amount and a currency: EUR when the
        // selected country code is "ie", otherwise GBP. The vault request carries neither.
        if (shouldOfferPayLater) {

            mPayPalRequest = new PayPalCheckoutRequest(finalOrderAmount);
            ((PayPalCheckoutRequest) mPayPalRequest).setCurrencyCode(Utils.getSelectedLocation(this).getCountryCode().equalsIgnoreCase("ie") ? "EUR" : "GBP");
            ((PayPalCheckoutRequest) mPayPalRequest).setShouldOfferPayLater(true);
            // Pay-later is one-shot: the next call builds a vault request unless the flag is set
            // again.
            shouldOfferPayLater = false;
        } else {

            mPayPalRequest = new PayPalVaultRequest();
        }
        // A new PayPal client is built for each request, with this activity receiving the result.
        payPalClient = new PayPalClient(this, braintreeClient);
        payPalClient.setListener(this);
        payPalClient.tokenizePayPalAccount(this, mPayPalRequest);
    }

    private void hideGpayBtnVisibility() {
        mLayoutPaymentMode.setWeightSum(4);
        mGpayButton.setVisibility(View.GONE);
        gpayMarkLayout.setVisibility(View.GONE);
        // Deselecting Google Pay keeps initiatePaymentOrder from routing to it once the button is
        // hidden.
        googlePaybuttonSelected = false;
        handlePlaceOrderButtonView(true);

    }
    private void showGooglePayBtn() {
        mGpayButton.setVisibility(View.VISIBLE);
        if(isClearPayRequired) {
            // The weight sum counts the visible payment buttons. With ClearPay and Klarna both
            // shown it is 5, with only one of them 4, and with neither 3.
            mLayoutPaymentMode.setWeightSum(isKlarnaPaymentRequired == true ?5:4);
        }else {
            mLayoutPaymentMode.setWeightSum(isKlarnaPaymentRequired == true ?4:3);
        }
        gpayMarkLayout.setVisibility(View.VISIBLE);
        // The default selection is decided only after the Google Pay button is visible, so it can
        // be among the choices.
        decideDefaultSelection();
        handlePlaceOrderButtonView(true);
    }

    //</editor-fold>

    public void acknowledgePaymentReceipt(boolean vipOptIn, String vipType, boolean isClearPayUsed) {

        // One analytics event named after the VIP opt-in type is sent to each tracker whenever a
        // payment-type VIP summary exists.
        if (paymentTypeVipSummary != null) {
            OmnitureTrackingManager.getInstance().trackCustomLinks(this, paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType(), null);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.logEvent(paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType(), null);
        }

        // A fresh order is built on every call, replacing the previous one.
        order = new OrderPaymentProcessorDTO();

        if (paymentTypeVipSummary != null)
            order.setVipOptInType(paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType());
        else
            order.setVipOptInType(null);

        order.setLocation(Utils.getSelectedLocation(getApplicationContext()).getShortName());

        float finalPayableAmount = 0f;
        // Default payable amount: the VIP opt-in total only if a payment-type VIP summary exists
        // and the user opted in, else the checkout's final order amount.
        if (paymentTypeVipSummary != null && vipOptedIn) {
            finalPayableAmount = paymentTypeVipSummary.getVipOptInFinalOrderAmount();
        } else {
            finalPayableAmount = mCheckoutObj.getOrderSummary().getFinalOrderAmount();
        }
        boolean isVipDiscountApplied = false;

        // An existing VIP counts as discounted only when the basket discount for existing VIP
        // users is above 0.
        if (mCheckoutObj.getUserInfo().isVipUser()) {
            if (paymentTypeVipSummary != null) {
                if (paymentTypeVipSummary.getBasketDiscountForExistingVipUser() > 0) {
                    isVipDiscountApplied = true;
                }
            } else if (mCheckoutObj.getOrderSummary().getVipSummary() != null &&
                    mCheckoutObj.getOrderSummary().getVipSummary().getBasketDiscountForExistingVipUser() > 0) {
                isVipDiscountApplied = true;
            }
        } else if (vipOptedIn) {
            // For a non-VIP user who opted in, the amount and discount come from
            // paymentTypeVipSummary when present, otherwise from the checkout's own VIP summary.
            // Existing VIP users keep the amount chosen above.
            if (paymentTypeVipSummary != null) {
                finalPayableAmount = paymentTypeVipSummary.getVipOptInFinalOrderAmount();
                if (mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null &&
                        paymentTypeVipSummary.getVipOptInSubscription().getVipOptInBasketDiscount() > 0) {
                    isVipDiscountApplied = true;
                }
            } else if (mCheckoutObj.getOrderSummary().getVipSummary() != null) {
                finalPayableAmount = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount();
                if (mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null &&
                        mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInBasketDiscount() > 0) {
                    isVipDiscountApplied = true;
                }
            }
        }
        order.setVipOptedIn(vipOptedIn);
        order.setCashAmount(finalPayableAmount);
        order.setVipDiscountApplied(isVipDiscountApplied);

        if (!clearPayFlow) {
            // Precedence when flags overlap: PayPal, then Google Pay, otherwise Card.
            if (payPalButtonSelected)
                order.setPaymentMethod("PayPal");
            else if (googlePaybuttonSelected)
                order.setPaymentMethod("GooglePay");
            else
                order.setPaymentMethod("Card");


            // The full ThreeDs block needs both a transaction id and an order id above 0. The JWT
            // and paused request id are added only when set. Without those ids, a non-null
            // jwtToken still produces a ThreeDs holding just the token.
            if (payerAuthEnrollTransactionId != null && payerAuthEnrollOrderId > 0) {
                ThreeDs threeDs = new ThreeDs();
                threeDs.setProcessorTransactionId(payerAuthEnrollTransactionId);
                threeDs.setProductOrderId(payerAuthEnrollOrderId + "");
                if (jwtToken != null) {
                    threeDs.setJwtToken(jwtToken);
                }
                if (decisionEarlyReply_requestId != null) {
                    threeDs.setPausedRequestID(decisionEarlyReply_requestId);
                }
                order.setThreeDS(threeDs);

            } else if (jwtToken != null && !clearPayFlow) {
                ThreeDs threeDs = new ThreeDs();
                if (jwtToken != null) {
                    threeDs.setJwtToken(jwtToken);
                }

                order.setThreeDS(threeDs);
            }
        }
        // Reflects the checkbox in every flow, including ClearPay.
        order.setWalletUsed(mChkUseWallet.isChecked());


        // Outside the ClearPay flow, walletAmount always gets a value: the selected balance's
        // marketing and refundable credit when the wallet box is ticked, otherwise 0 and 0. The
        // ClearPay flow instead sets walletAmountCp to the plain balance, whether or not the box
        // is ticked.
        if (!clearPayFlow) {
            if (mChkUseWallet.isChecked()) {
                int walletIndex = getWalletIndex();
                WalletCreditsVO walletCreditsVO = new WalletCreditsVO();
                walletCreditsVO.setMarketingWalletCredit(mCheckoutObj.getUserInfo().getPaymentOptions().
                        getCreditBalances().get(walletIndex).getMarketingBalance());
                walletCreditsVO.setRefundableWalletCredit(mCheckoutObj.getUserInfo().getPaymentOptions().
                        getCreditBalances().get(walletIndex).getRefundableBalance());
                order.setWalletAmount(walletCreditsVO);
            } else {
                WalletCreditsVO walletCreditsVO = new WalletCreditsVO();
                walletCreditsVO.setMarketingWalletCredit(0f);
                walletCreditsVO.setRefundableWalletCredit(0f);
                order.setWalletAmount(walletCreditsVO);
            }
        } else {
            //when the subsequent journey is clear pay, adjust the wallet credits in this part
            if (mCheckoutObj.getUserInfo() != null) {
                if (mCheckoutObj.getUserInfo().getPaymentOptions() != null) {
                    int walletIndex = getWalletIndex();
                    order.setWalletAmountCp(mCheckoutObj.getUserInfo().getPaymentOptions().
                            getCreditBalances().get(walletIndex).getBalance());
                }
            }
        }

        // The admin fee is flagged only when the total fee is strictly above 0.
        if (mCheckoutObj.getOrderSummary().getTotalAdminFee() > 0f) {
            order.setAdminFeeApplied(true);
        } else {
            order.setAdminFeeApplied(false);
        }
        order.setPurchaseSource(Utils.getPurchaseSource());

        // The promo code is sent only when it is applicable and non-empty.
        if (mCheckoutObj.getPromoCode().getApplicable()) {
            String promoCode = mCheckoutObj.getPromoCode().getValue();
            if (!promoCode.isEmpty())
                order.setPromoCode(promoCode);
        }

        OrderLines orderLines = new OrderLines();

        List<OrderLine> orderLinesList = new ArrayList<OrderLine>();
        for (Deal deal : mCheckoutObj.getDeals()) {
            for (Product product : deal.getProducts()) {

                OrderLine orderLine = new OrderLine();
                String dealId = product.getId() + "";

                DepositProduct depositProduct = product.getDepositProduct();
                // When the deposit is being paid, the line carries the deposit product's id
                // instead of the product id.
                if (depositProduct != null && product.isPayDeposit()) {
                    dealId = depositProduct.getId() + "";
                }

                orderLine.setDealVoucherProductId(dealId);
                orderLine.setQuantity(product.getQuantity() + "");
                if (product.getCheckInDate() != null) {
                    // Converts "dd/MM/yy" to "dd-MM-yyyy", e.g. "05/03/24" becomes "05-03-2024".
                    orderLine.setCalendarCheckInDate(Utils.convertGivenDateFormat(product.getCheckInDate(), "dd/MM/yy", "dd-MM-yyyy"));
                }
                if (deal.getDisplay() != null && deal.getDisplay().isDynamicTravelDeal()) {
                    if (product.getGift()) {
                        // Nights are sent only for gifted dynamic travel deals. A non-numeric
                        // value throws NumberFormatException.
                        orderLine.setNumberOfNights(Integer.parseInt(product.getNumberOfNights()));
                    }
                    if (product.getCheckOutDate() != null) {
                        orderLine.setCalendarCheckOutDate(Utils.convertGivenDateFormat(product.getCheckOutDate(), "dd/MM/yy", "dd-MM-yyyy"));
                    }
                }
                orderLine.setDeliveryOptionType(product.getDeliveryOptionType() + "");
                orderLine.setGift(product.getGift());
                if (product.getGifting() != null)
                    orderLine.setGifting(product.getGifting());
                orderLine.setGiftPack(product.isGiftPack());
                orderLine.setGiftWrap(product.isGiftWrap());
                // Only the first extension entry whose product id matches and whose selected
                // quantity is above 0 is used. It replaces the line's addons with a single-item
                // list. Ids are parsed with Integer.parseInt, so a non-numeric id throws.
                if (mCheckoutObj.getVouchersValidityExtension() != null) {
                    for (int i = 0; i < mCheckoutObj.getVouchersValidityExtension().size(); i++) {
                        if (mCheckoutObj.getVouchersValidityExtension().get(i).getDealProductId() != null) {
                            if (product.getId() == Integer.parseInt(mCheckoutObj.getVouchersValidityExtension().get(i).getDealProductId())
                                    && mCheckoutObj.getVouchersValidityExtension().get(i).getUserSelectedQuantity() > 0) {
                                OrderAddon orderAddon = new OrderAddon();
                                orderAddon.setAddonType("VVE");
                                orderAddon.setQuantity(mCheckoutObj.getVouchersValidityExtension().get(i).getUserSelectedQuantity());
                                ArrayList<OrderAddon> orderAddonList = new ArrayList<>();
                                orderAddonList.add(orderAddon);
                                orderLine.setOrderAddons(orderAddonList);
                                break;
                            }
                        }
                    }
                }

                // Passenger data for international travel is read from default SharedPreferences
                // under the product id as a string. With no stored entry, the line gets no travel
                // block. The model must hold at least quantity passengers, since entries are read
                // by index up to quantity - 1.
                if (deal.getDealType() != null) {
                    if (deal.getDealType().equals("INTERNATIONAL_TRAVEL")) {
                        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                        Gson gson = new Gson();
                        String json = preferences.getString(product.getId() + "", null);
                        PassengerDataModel passengerData = gson.fromJson(json, PassengerDataModel.class);
                        if (passengerData != null) {

                            Travel travel = new Travel();
                            PassengerContact passengerContact = new PassengerContact();
                            Phone phone = new Phone();
                            phone.setNumber(passengerData.getPhoneNumber());
                            phone.setValid(true);
                            passengerContact.setPhone(phone);
                            travel.setPassengerContact(passengerContact);

                            List<Passengers> passengerList = new ArrayList<>();

                            for (int i = 0; i < product.getQuantity(); i++) {
                                PassengersDOB dob = new PassengersDOB();
                                // The date parts are joined without padding. For example, year
                                // "1990", month position "3" and day "7" give
                                // "1990-3-7T00:00:00.000Z".
                                dob.setDate(passengerData.getPassengerDetailsModel().get(i).getYear() + "-" + passengerData.getPassengerDetailsModel().get(i).getMonthPosition() + "-" + passengerData.getPassengerDetailsModel().get(i).getDay() +
                                        "T00:00:00.000Z");
                                dob.setDay(Integer.parseInt(passengerData.getPassengerDetailsModel().get(i).getDay()));
                                dob.setMonth(passengerData.getPassengerDetailsModel().get(i).getMonth());
                                dob.setYear(Integer.parseInt(passengerData.getPassengerDetailsModel().get(i).getYear()));

                                Passengers passengers = new Passengers();
                                passengers.setValid(true);
                                // Passenger numbers start at 1.
                                passengers.setNumber(i + 1);
                                passengers.setFirstName(passengerData.getPassengerDetailsModel().get(i).getFirstName());
                                passengers.setLastName(passengerData.getPassengerDetailsModel().get(i).getLastName());
                                passengers.setTitle(passengerData.getPassengerDetailsModel().get(i).getTitle());
                                passengers.setDob(dob);
                                passengerList.add(passengers);
                            }

                            travel.setPassengers(passengerList);
                            orderLine.setTravel(travel);
                        }
                    }
                }
                orderLinesList.add(orderLine);
            }
        }

        orderLines.setOrderLine(orderLinesList);

        order.setOrderLine(orderLinesList);

        order.setPostageOnRedemption(mCheckoutObj.getOrderSummary().isPostageOnRedemption());
        order.setPostageOnCheckoutRule(mCheckoutObj.getOrderSummary().getPostageOnCheckoutRule());

        // In the ClearPay and Klarna paths, being offline (or, for ClearPay, a null controller)
        // means no progress and no request, with no alert. Only the pay path shows an alert.
        if (clearPayFlow) {
            Log.i("BRAINTREE_TAG", "acknowledge CP/PAY API");
            if (NetworkManager.isNetworkAvailable(getApplicationContext())) {
                if (clearPayController != null) {
                    showProgress("completing purchase");
                    clearPayController.verifyDevicePrinting(mCheckoutObj, order, mBrainTreeNonce);
                }
            }
        } else {
            if (klarnabuttonSelected) {
                if (NetworkManager.isNetworkAvailable(getApplicationContext())) {
                    showProgress("completing purchase");
                    KlarnaPaymentManager.getInstance(this).executeKnPayApi(order, mCheckoutObj);
                }
            } else {
                // If PayPal, Google Pay and the Braintree flow are all unset, only the generic
                // error is shown and no pay request is made.
                if (!payPalButtonSelected && !googlePaybuttonSelected && !braintreePaymentFlow) {
                    braintreeGenericErrorMsg(true);
                } else {
                    // Exact float comparison: only a total of exactly 0 sends empty nonce and
                    // device data instead of the Braintree values. Any non-zero amount forwards
                    // mBrainTreeNonce and mBrainTreeDeviceData as they stand.
                    if (finalPayableAmount == 0) {
                        order.setNonce("");
                        order.setDeviceData("");
                    } else {
                        order.setNonce(mBrainTreeNonce);
                        order.setDeviceData(mBrainTreeDeviceData);
                    }
                    Gson gson = new Gson();
                    String json = gson.toJson(order);
                    if (NetworkManager.isNetworkAvailable(getApplicationContext())) {
                        // A WebView is created here only to read the default user agent string.
                        String userAgentString = new WebView(YourOrderActivity.this).getSettings().getUserAgentString();
                        showProgress("completing purchase");
                        ServerCommunicator communicator = new ServerCommunicator(this, this);
                        HashMap<String, String> headers = Utils.getStandardHeaders(this, false);
                        headers.put("Content-Type", "application/json");
                        headers.put("App-Version", "21.0");
                        headers.put("User-Agent", userAgentString);
                        headers.put("version", "v1.1");
                        headers.put("Vipversion", "v1.1");
                        headers.put("gpkVersion", "v1.1");

                        // Express checkout marks the source in the headers. The express auth
                        // header is added only when the token is non-empty.
                        if (isGpayExpressCheckoutButtonClicked) {
                            headers.put("expressPurchaseSource", "checkout");
                            if (Utils.expressCheckoutAccessToken != null && !Utils.expressCheckoutAccessToken.isEmpty()) {
                                headers.put("x-expressbuy-auth", Utils.expressCheckoutAccessToken);
                            }
                        }
                        // If the order JSON cannot be parsed, the exception is only printed and
                        // jsonParams keeps its earlier value. The express source is added to the
                        // body as well as the header.
                        try {
                            jsonParams = new JSONObject(json);
                            if (isGpayExpressCheckoutButtonClicked) {
                                jsonParams.put("expressPurchaseSource", "checkout");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("PAYMENT_MODULE_FC", Utils.getPaymentBaseUrl(this) + "pay");
                        // removeUnusedParams strips walletAmount and the other listed keys from
                        // this pay body only. The Klarna and ClearPay calls get the order object
                        // as built.
                        communicator.makePostRequest(Utils.getPaymentBaseUrl(this) + "pay", this, removeUnusedParams(jsonParams), headers, 100023, PayResponse.class);
                    } else {
                        showAlertDialog();
                    }
                }
            }
        }
    }

    /**
     * Builds a comma-separated list of the chosen delivery option types. Only products offering
     * more than one option are included, and ClickAndCollect types are skipped when that feature
     * is off. Example: two such products with selected types 2 and 1 give "2,1". Returns an empty
     * builder when no deals qualify.
     */
    private StringBuilder getSelectedDeliveryOptionTypeIds(Checkout checkoutObj) {
        StringBuilder sb = new StringBuilder();
        if (checkoutObj != null && checkoutObj.getDeals() != null && !checkoutObj.getDeals().isEmpty()) {
            for (Deal deal : checkoutObj.getDeals()) {
                for (Product product : deal.getProducts()) {
                    // only send these values when there is more than one type
                    if (product != null && product.getProductDeliveryOptions() != null
                            && !product.getProductDeliveryOptions().isEmpty()
                            && product.getProductDeliveryOptions().size() > 1) {
                        for (ProductDeliveryOption productDeliveryOption : product.getProductDeliveryOptions()) {
                            // when CnC is not required, CnC delivery options are not passed in the list
                            if (!FeatureFlags.isClickAndCollectRequired() &&
                                    (productDeliveryOption.getDeliveryOptionType() == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE1
                                            || productDeliveryOption.getDeliveryOptionType() == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE2)) {
                                continue;
                            }
                            // just add selected delivery option types
                            if (productDeliveryOption.getDeliveryOptionType().intValue() != product.getDeliveryOptionType().intValue()) {
                                continue;
                            }
                            if (sb.length() > 0) {
                                sb.append(",");
                            }
                            sb.append(productDeliveryOption.getDeliveryOptionType());
                        }
                    }
                }
            }
        }
        return sb;
    }

    /**
     * Builds the request cookie for payment calls in one place.
     */
    public StringBuilder getCookie(boolean isSecondCheckout) {
        String cordialMcid = Utils.getMcid();


        StringBuilder sb = Utils.getRequestCookie(isSecondCheckout, this, true);

        if (cordialMcid != null && !cordialMcid.isEmpty()) {
            sb.append("cordial_mcid=" + cordialMcid + ";");
        }

        sb.append("vip-free-trial-test=" + Utils.configVipTrial);

        Log.i("COOKIE_WOW", "PAYMENT--->cookie built");

        return sb;
    }

    /**
     * Mutates and returns the same object. Each key is removed only if present. Any exception is
     * swallowed, so a null argument is returned as null.
     */
    public JSONObject removeUnusedParams(JSONObject jsonObject) {
        try {
            if (jsonObject.has("walletAmount")) {
                jsonObject.remove("walletAmount");
            }
            if(jsonObject.has("expressBuy")) {
                jsonObject.remove("expressBuy");
            }
            if(jsonObject.has("clearpayCheckoutToken")) {
                jsonObject.remove("clearpayCheckoutToken");
            }
            if(jsonObject.has("sessionId")) {
                jsonObject.remove("sessionId");
            }
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Location services for TrustDefender are paused while the window lacks focus and resumed when
     * focus returns.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            TrustDefender.getInstance().pauseLocationServices(false);
        } else {
            TrustDefender.getInstance().pauseLocationServices(true);
        }
    }


    public void onFinishPaymentSuccess(String orderNumber, int paymentMethod) {
        String paymentTypeForOmniture = null;
        // The guest flow is reported when the user registered during express checkout. The
        // existing-user flow is reported only otherwise, and only when an express checkout access
        // token is present.
        if (isGpayExpressCheckoutButtonClicked && Prefs.getPreferences(this, "registeredFromExpressCheckout", false)) {
            OmnitureTrackingManager.getInstance().trackCustomLinks(this, "express_checkout_guest_flow", null);
        } else {
            if (isGpayExpressCheckoutButtonClicked && Utils.expressCheckoutAccessToken != null && !Utils.expressCheckoutAccessToken.isEmpty()) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "express_checkout_existing_user_flow", null);
            }
        }

        // These flags are reset so a later order in the same session is not counted as an express
        // checkout.
        isGpayExpressCheckoutButtonClicked = false;
        Utils.setUserRegisteredFromExpressCheckout(this, false);

        // Each sticky-checkout flag is cleared before tracking, so a completion is reported at
        // most once.
        if(isCardExpressCheckoutButtonClickedLoggedIn) {
            isCardExpressCheckoutButtonClickedLoggedIn = false;

            if(vipOptedIn) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_vip_completed", null);
            } else {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_completed", null);
            }
        }

        if(isGpayExpressCheckoutButtonClickedLoggedIn) {
            isGpayExpressCheckoutButtonClickedLoggedIn = false;

            if(vipOptedIn) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_vip_completed", null);
            } else {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_completed", null);
            }
        }

        Utils.orderNumber = orderNumber;
        //For everyone to see Loyalty Popup after every purchase
        Utils.showLoyaltyPopup = true;

        // The branch-link promo code is cleared so it is not applied to the next basket.
        Utils.setBranchLinkPromocode("");

        Log.i("TAG", "onFinishPaymentSuccess: "+vipOptedIn);


        float finalOrderAmount = 0.0f;
        float walletApplied = 0.0f;


        // VIP figures are used only when the user opted in and the summary carries a VIP block.
        // Otherwise the standard totals apply.
        if (vipOptedIn && mCheckoutObj.getOrderSummary().getVipSummary() != null) {
            finalOrderAmount = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount();
            walletApplied = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInTotalWalletApplicableOrderAmount();
        } else {
            finalOrderAmount = mCheckoutObj.getOrderSummary().getFinalOrderAmount();
            walletApplied = mCheckoutObj.getOrderSummary().getTotalWalletApplicableOrderAmount();

        }

        // The purchase counter rises by one per order, but only while the passwordless config is
        // on.
        if (Utils.configIsPasswordLess){
            Prefs.setPreferences(this, "password_reset_purchase_count", Prefs.getPreferences(this, "password_reset_purchase_count", 0) + 1);
        }


        // Shipping is postage plus admin fee, rounded through roundCheckout and parsed back to a
        // double. For example, postage 2.99 and admin fee 0.50 give 3.49.
        double totalShipping = Double.parseDouble(Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalPostageAmount()
                + mCheckoutObj.getOrderSummary().getTotalAdminFee()));

        // The reported order value adds the wallet-applicable amount back in, so wallet credit
        // still counts. For example, 20.00 paid plus 5.00 wallet gives 25.00.
        double totalOrderValue = Double.parseDouble(Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalOrderAmount()
                + mCheckoutObj.getOrderSummary().getTotalWalletApplicableOrderAmount()));

        boolean isGift = false;
        List<Deal> dealList = mCheckoutObj.getDeals();

        // Sends one Unbxd order event per product. isGift becomes true if any product in the order
        // is a gift.
        for (int j = 0; j < dealList.size(); j++) {
            for (int k = 0; k < dealList.get(j).getProducts().size(); k++) {

                float finalDealAmount = dealList.get(j).getProducts().get(k).getPrice();

                if (dealList.get(j).getProducts().get(k).getGift()) {
                    isGift = true;
                }

                UnbxdTrackingManager.getInstance(this).trackOrderEvent(String.valueOf(dealList.get(j).getId()),
                        String.valueOf(dealList.get(j).getProducts().get(k).getId()),String.valueOf(dealList.get(j).getProducts().get(k).getQuantity()),
                        String.valueOf( finalDealAmount), Utils.isFirstInstall ? "first_time" : "repeat");
            }

        }
        submitOrderData(orderNumber, totalOrderValue, totalShipping, getBasketProductQtyCount(), mCheckoutObj.getPromoCode().getValue());
        MMPTrackingHelper.trackPurchaseItem(this, mCheckoutObj.getDeals(), getBasketProductQtyCount(),
                totalOrderValue, orderNumber, totalShipping, mCheckoutObj.getPromoCode().getValue());

        //Update the wishlist for purchased deals that were wishlisted
        if (!TextUtils.isEmpty(WishlistController.getInstance(this).getWishlistIdPref())){
            ArrayList<Integer> merchantItems = new ArrayList<>();
            if (mCheckoutObj != null || mCheckoutObj.getDeals() != null){
                for (Deal deal : mCheckoutObj.getDeals()) {
                    if (WishlistController.getInstance(this).isWishlistedDeal(deal.getId())){
                        merchantItems.add(deal.getId());
                    }
                }

                // The wishlist update runs only when at least one purchased deal was wishlisted.
                if (merchantItems.size() > 0){
                    WishlistController.getInstance(this).executeWishListDealsAfterPayment(100074, merchantItems);
                }
            }

        }

        String paymentForOmniture = null;

        // The payment label comes from the flow. The Braintree flow reports "card" only when the
        // card type is non-empty. Code 100023 reports "googlepay" or "paypal" depending on
        // googlePaybuttonSelected. Codes 1119 and 1000102 report "klarna" and "clearpay". Anything
        // else is left null.
        if (braintreePaymentFlow) {
            Card cardDetails = getBraintreeCreditCardDetails();

            if (null != cardDetails && null != cardDetails.geteCardType() && !cardDetails.geteCardType().isEmpty()) {
                paymentForOmniture = "card";

            } else {
                paymentForOmniture = null;
            }
        } else if (paymentMethod == 100023) {
            if (googlePaybuttonSelected) {
                paymentForOmniture = "googlepay";
            } else {
                paymentForOmniture = "paypal";
            }
        } else {
            if (paymentMethod == 1119) {
                paymentForOmniture = "klarna";
            } else if (paymentMethod == 1000102){
                paymentForOmniture = "clearpay";
            } else {
                paymentForOmniture = null;
            }
        }

        String products = populatePurchaseProducts(mCheckoutObj);
        trackVipHubPayments(products);

        JSONArray contentArray = getpurchasedDealsId(mCheckoutObj);

        // When the wallet covers the whole order (final amount zero or below) the payment type is
        // just "wallet". When it covers only part, the method label gets ",wallet" appended, for
        // example "paypal,wallet". The fb_mobile_spent_credits event is logged only in these two
        // wallet branches.
        if (mCheckoutObj.isWalletApplied()&&finalOrderAmount<=0.0f) {
            paymentTypeForOmniture = "wallet";


            OmnitureTrackingManager.getInstance().trackOrderConformation(getBasketDealIdsString(), paymentTypeForOmniture, products, orderNumber, false,
                    "normal",
                    "normal", getApplicationContext(), Utils.getSelectedLocation(getApplicationContext()).getShortName(), isGift, getSelectedDeliveryOptionTypeIds(mCheckoutObj).toString());

            Bundle params = new Bundle();
            params.putString("fb_content", String.valueOf(contentArray));
            params.putString("fb_order_id", orderNumber);
            params.putString("fb_content_type", "product");
            logger.logEvent("fb_mobile_spent_credits", params);

        } else if (mCheckoutObj.isWalletApplied()) {

            paymentTypeForOmniture = paymentForOmniture + ",wallet";

            OmnitureTrackingManager.getInstance().trackOrderConformation(getBasketDealIdsString(), paymentTypeForOmniture,products, orderNumber, false,
                    "normal",
                    "normal", getApplicationContext(), Utils.getSelectedLocation(getApplicationContext()).getShortName(), isGift,getSelectedDeliveryOptionTypeIds(mCheckoutObj).toString());

            Bundle params = new Bundle();
            params.putString("fb_content", String.valueOf(contentArray));
            params.putString("fb_order_id", orderNumber);
            params.putString("fb_content_type", "product");
            logger.logEvent("fb_mobile_spent_credits", params);

        } else {

            paymentTypeForOmniture = paymentForOmniture;

            OmnitureTrackingManager.getInstance().trackOrderConformation(getBasketDealIdsString(), paymentTypeForOmniture,products, orderNumber, false,
                    "normal",
                    "normal", getApplicationContext(), Utils.getSelectedLocation(getApplicationContext()).getShortName(), isGift,getSelectedDeliveryOptionTypeIds(mCheckoutObj).toString());

        }


        // The basket is cleared only after every call above to getBasketDealIdsString and
        // getBasketProductQtyCount.
        BasketController.getInstance(this).executeDeleteAllProductsTask();
        hideProgress();

        //Order is complete, so reset the deal details navigation flag
        if (SearchDealsUtility.hasUserNavigatedToDealDetails) {
            SearchDealsUtility.hasUserNavigatedToDealDetails = false;

        }

        Utils.setUserNavigatesToMyWowchersAfterPurchase(getApplicationContext(), true);

        // The featured-deal flag is set only when this screen was opened with the DealDetail extra
        // set to true.
        if (getIntent() != null && getIntent().getBooleanExtra("DealDetail", false)) {
            Utils.setUserNavigatesToFeaturedDealAfterPurchase(getApplicationContext(), true);
        }

        Log.d("getMcid", Utils.getMcid());
        Bundle params = new Bundle();
        // EUR is used only when the summary currency equals "eur", ignoring case. Every other
        // value falls back to GBP.
        Currency currency = mCheckoutObj.getOrderSummary().getCurrency().equalsIgnoreCase("eur") ? Currency.getInstance("EUR") : Currency.getInstance("GBP");

        params.putInt("fb_num_items", getBasketProductQtyCount());

        params.putString("fb_order_id", orderNumber);

        params.putString("fb_content_type", "product");

        params.putString("fb_content", String.valueOf(contentArray));

        // Facebook gets amount paid plus wallet applied, for example 15.00 + 5.00 = 20.00. These
        // are the VIP opt-in figures when vipOptedIn is set and a VIP summary exists.
        logger.logPurchase(BigDecimal.valueOf(finalOrderAmount + walletApplied), currency, params);

        // GA ECOMMERCE START
        String products1 = null;
        // Every exception from the Firebase logging is swallowed, so a failure here never stops
        // the abandon call, preference cleanup or navigation below.
        try {

            if (order.getOrderLine() != null) {

                for (int i = 0; i < order.getOrderLine().size(); i++) {
                    if (order.getOrderLine().get(i).getDealVoucherProductId() != null) {
                        products1 = products1 == null ? order.getOrderLine().get(i).getDealVoucherProductId() : products1 + ";" + order.getOrderLine().get(i).getDealVoucherProductId();
                    }
                }
            }

            String currencyCode = "GBP";
            if ("eur".equalsIgnoreCase(mCheckoutObj.getOrderSummary().getCurrency())) {
                currencyCode = "EUR";
            }

            Bundle firebaseBundle = new Bundle();

            firebaseBundle.putString(FirebaseAnalytics.Param.AFFILIATION, Utils.getPurchaseSource());
            if(mCheckoutObj.getPromoCode() != null &&
                    !TextUtils.isEmpty(mCheckoutObj.getPromoCode().getValue())) {
                firebaseBundle.putString(FirebaseAnalytics.Param.COUPON, mCheckoutObj.getPromoCode().getValue());
            }
            firebaseBundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyCode);

            // Shipping
            firebaseBundle.putDouble(FirebaseAnalytics.Param.SHIPPING, totalShipping);

            // Transaction Id
            firebaseBundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderNumber);

            // Total order value
            firebaseBundle.putDouble(FirebaseAnalytics.Param.VALUE, totalOrderValue);

            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.PURCHASE, firebaseBundle);


            //track push campaigns for purchase
            if (System.currentTimeMillis() - DataStore.getPushReceivedTime() <= 3600000L) {
                DataStore.setPushReceivedTime(0);
                FirebaseAnalytics.getInstance(this).logEvent("push_purchase", firebaseBundle);
            }


        } catch (Exception e) {
        }

        // Sent with purchaseFinalized true. The payload is null when there is no customer auth
        // token.
        AbandonDealTracker.getInstance(this).executeAbandonApiCall(getAbandonEmailPayload(true), true);

        if (ParseDeepLinkingActivity.isMGPush) {
            MgEventsApiController.getInstance(this).executeMgEvents(Utils.MG_NOTIFICATION_PURCHASE, orderNumber);

        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();

        // Each id in the stored JSON list is removed as a preference key in its own right. The
        // list is re-read from preferences on every pass, and the removals are applied together
        // after the loop.
        if (getArrayList("dealIds")!=null) {
            for (int i = 0; i < getArrayList("dealIds").size(); i++) {
                editor.remove(getArrayList("dealIds").get(i));
            }

            editor.apply();
        }

        if (getArrayList("productIds")!=null) {
            for (int i = 0; i < getArrayList("productIds").size(); i++) {
                editor.remove(getArrayList("productIds").get(i));
            }

            editor.apply();
        }

        Cardinal.getInstance().cleanup();

        ButtonMerchantHelper.getInstance(this).reportOrder(mCheckoutObj, orderNumber, vipOptedIn);

        Intent intent = new Intent(YourOrderActivity.this, SecondCheckoutActivity.class);
        // Clearing the task removes checkout from the back stack, so Back cannot return to a
        // finished order.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    /**
     * Reads a JSON string array from default preferences. Returns null when the key is absent,
     * because Gson returns null for null input.
     */
    public ArrayList<String> getArrayList(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        ArrayList<String> list = gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        return list;
    }

    /**
     * Builds one {"id","quantity"} object per deal that has a product list, with both values as
     * strings. Quantity is summed across the deal's products, so quantities 2 and 1 give "3". Any
     * exception returns the objects built so far.
     */
    private JSONArray getpurchasedDealsId(Checkout mCheckoutObj) {
        JSONArray content = new JSONArray();
        try {

            if (null != mCheckoutObj) {

                if(mCheckoutObj.getDeals() != null) {

                    for (Deal deal : mCheckoutObj.getDeals()) {

                        if (deal.getProducts() != null) {

                            int orderQuantity = 0;

                            for (Product product : deal.getProducts()) {

                                orderQuantity = orderQuantity + product.getQuantity();
                            }

                            JSONObject object = new JSONObject();
                            object.put("id", String.valueOf(deal.getId()));
                            object.put("quantity", String.valueOf(orderQuantity));

                            content.put(object);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return content;
    }

    /**
     * Builds the product string for order tracking as ";dealId;quantity;price" entries joined by
     * ",;". For example, two deals give ";123;2;19.98,;456;1;5.0". Returns "" when the checkout is
     * null or no deal qualifies.
     */
    private String populatePurchaseProducts(Checkout mCheckoutObj) {

        String dealProdFinalString = "";
        float totalPrice=0.00f;

        if (null != mCheckoutObj) {

            for (Deal deal : mCheckoutObj.getDeals()) {

                boolean isBundleTracked = false;
                int productQuantityCounter = 0;

                for (Product product : deal.getProducts()) {

                    //Hidden (bundle) deals are left out of the tracked products
                    if (!deal.isVisibility()) {
                        isBundleTracked = true;
                    } else {
                        productQuantityCounter = productQuantityCounter + product.getQuantity();
                    }
                }

                if (!isBundleTracked) {
                    // The VIP deal amount is used when the user opted in now, or is already a VIP
                    // user with a positive existing-VIP basket discount.
                    if (vipOptedIn || ((mCheckoutObj.getUserInfo() != null && mCheckoutObj.getUserInfo().isVipUser()) && mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getBasketDiscountForExistingVipUser() > 0)) {
                        totalPrice = deal.getFinalVipDealOrderAmount();
                    } else {
                        totalPrice = deal.getFinalDealOrderAmount();
                    }

                    if (!TextUtils.isEmpty(dealProdFinalString)) {
                        dealProdFinalString = dealProdFinalString+",;"+ deal.getId() + ";"
                                + productQuantityCounter
                                + ";" + totalPrice ;
                    } else {
                        dealProdFinalString = ";"+deal.getId() + ";"
                                + productQuantityCounter
                                + ";" + totalPrice;
                    }
                }
            }


            // The VIP subscription is appended as one more entry with quantity 1. This happens
            // only when the user opted in and at least one deal entry was written.
            if (!TextUtils.isEmpty(dealProdFinalString) && vipOptedIn) {
                if (mCheckoutObj.getOrderSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary() != null
                        && mCheckoutObj.getVipSubscriptionDetails() != null && mCheckoutObj.getVipSubscriptionDetails().getDealId() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
                    dealProdFinalString = dealProdFinalString + ",;" + mCheckoutObj.getVipSubscriptionDetails().getDealId() + ";1;" + mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInPrice();
                }
            }


        }


        Log.i("OMNITURE_PRODUCTS_TRACKING", dealProdFinalString);
        return dealProdFinalString;
    }

    /**
     * Returns null when there is no customer auth token or building the payload throws. Otherwise
     * it holds one item per product across all deals.
     */
    public String getAbandonEmailPayload(boolean orderFinalized) {

        if (Utils.getCustomerAuthToken(this).isEmpty()) return null;

        BasketAbandon basketAbandon;
        try {
            basketAbandon = new BasketAbandon();

            basketAbandon.setChannel("APP");
            basketAbandon.setAppPlatform("android");
            basketAbandon.setDevicePushToken(Prefs.getPreferences(this, Constants.FCM_Token_Key, ""));
            basketAbandon.setBasketUrl(mCheckoutObj.getBasketUrl());

            basketAbandon.setCustomerToken(Utils.getCustomerAuthToken(this));

            if (orderFinalized) {

                basketAbandon.setPurchaseFinalized(true);
            } else {
                basketAbandon.setPurchaseFinalized(false);

            }


            ArrayList<Items> itemsList = new ArrayList<Items>();

            for (Deal deal : mCheckoutObj.getDeals()) {

                for (Product product : deal.getProducts()) {

                    Items lineItem = new Items();
                    lineItem.setUrl(deal.getShareUrl(this));
                    lineItem.setId(deal.getId());
                    lineItem.setProductId(product.getId());
                    lineItem.setTitle(product.getTitle());
                    // The admin-fee-inclusive price is used only when it is positive. Otherwise
                    // the plain product price is used.
                    if (product.getPriceIncludingAdminFee() > 0) {
                        lineItem.setPrice(product.getPriceIncludingAdminFee());
                    } else {
                        lineItem.setPrice(product.getPrice());
                    }
                    lineItem.setQuantity(product.getQuantity());
                    if (deal.getImage() != null) {
                        lineItem.setImageUrl(deal.getImage().getImageUrl());
                        lineItem.setImageAlt(deal.getImage().getAlt());
                    }
                    lineItem.setClosingDate(deal.getClosingDate());
                    lineItem.setCategory(deal.getCategory().getShortName());
                    lineItem.setCanonicalPathType(deal.getCategory().getCanonicalPathType());
                    SubCategory subcategory = deal.getSubCategory();
                    if (subcategory != null) {
                        lineItem.setSubcategory(subcategory.getShortName());
                    }
                    lineItem.setPostagePrice(product.getPostagePrice());
                    lineItem.setCurrency(deal.getCurrency());
                    lineItem.setSoldOut(product.getSoldOut());
                    lineItem.setDiscount(product.getDiscount());
                    lineItem.setDiscountPercentage(product.getDiscountPercentage());
                    lineItem.setStatus(product.getStatus());
                    lineItem.setDescription(deal.getHeadline());
                    lineItem.setShowDiscount(product.isDisplayDiscount());

                    itemsList.add(lineItem);
                }

            }

            basketAbandon.setItems(itemsList);

            return new Gson().toJson(basketAbandon);

        } catch (Exception ex) {
            ex.printStackTrace();

            return null;
        }
    }

    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.no_network_found);
        builder.setMessage(R.string.cant_login);
        // Dismissing the dialog also hides the progress indicator.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                hideProgress();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        if (button.getId() == R.id.check_wallet) {
            onWalletChecked(isChecked);
        }

    }


    /**
     * The checkbox is already in this state when this is called from its own listener.
     * CompoundButton ignores setChecked with an unchanged state, so this does not recurse.
     */
    private void onWalletChecked(boolean isChecked) {
        mChkUseWallet.setChecked(isChecked);
        applyOrRemovePromoCode(isChecked, true);
    }

    protected void showProgress(String message) {
        mKittenDialog.changeProgressTextAs(message);
        // The dialog is not shown while the activity is finishing, because it could no longer
        // attach to the closing window.
        if (!isFinishing()) {
            mKittenDialog.show();
        }
    }

    private void hideProgress() {
        if (mKittenDialog != null) {
            mKittenDialog.dismiss();
        }
    }

    private boolean isHighRiskDealPresent() {
        // Null deals count as no high-risk deal.
        if (mCheckoutObj.getDeals() != null) {
            for (Deal deal : mCheckoutObj.getDeals()) {
                if (deal.getHighFraudRisk()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void validatePlaceorderBtn(boolean iTerms) {
        boolean isHighRiskDealPresent = isHighRiskDealPresent();
        // Both warnings are hidden first. Only the branches below can show the portrait one again,
        // so a stale warning never survives revalidation.
        AddAddressWarningTextVisibility(false);
        AddAddressWarningTextVisibilityLs(false);
        if (Utils.isUserloggedIn(this) && progressView.getVisibility() == View.GONE) {
            // With ClearPay selected, no checkout token means the button stays disabled whatever
            // the terms or card state.
            if (clearPayController != null && clearPayButtonSelected && clearPayController.getCheckoutToken() == null) {
                if (userAddressRequiredForKlarna()) {
                    AddAddressWarningTextVisibility(true);
                }
                handleYourOrderBtnBg(false);

            } else if ((isHighRiskDealPresent || Utils.isGoogleLoggedIn(this) || klarnabuttonSelected) && userAddressRequiredForKlarna()) {
                AddAddressWarningTextVisibility(true);
                handleYourOrderBtnBg(false);
            } else if (mCheckoutObj.getOrderSummary().getFinalOrderAmount() > 0 || mCheckoutObj.isWalletApplied() || isBasketContainOnlyFreeProduct()) {
                if (iTerms) {
                    if (mAcceptEcom.isChecked()) {
                        // With the two-button VIP layout and PayPal or Google Pay chosen, the user
                        // must also pick with-VIP or without-VIP.
                        if (showVipNewUi && (payPalButtonSelected || googlePaybuttonSelected) && getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons))) {
                            handleYourOrderBtnBg(buyWithoutVip || buyWithVip);
                        } else {
                            handleYourOrderBtnBg(true);
                        }
                    } else {
                        handleYourOrderBtnBg(false);
                    }
                } else {
                    // The checks short-circuit in this order. isValidCard and isValidCvv change
                    // the card-type error and button state, so they run only when every earlier
                    // check has passed.
                    if (mAcceptEcom.isChecked() && isCreditCardDetailEntered() && isValidCard() && isCardNotExpired() && isValidCvv()) {
                        handleYourOrderBtnBg(true);
                    } else {
                        handleYourOrderBtnBg(false);
                    }
                }
            } else {
                handleYourOrderBtnBg(false);
            }
        } else {
            handleYourOrderBtnBg(false);
        }
    }

    private void AddAddressWarningTextVisibility(boolean status) {
        // When logged out, visibility is left untouched, so whatever state was set before stays.
        if (Utils.isUserloggedIn(this)) {
            if (status) {
                layoutLoginRegisterWarning.setVisibility(View.VISIBLE);
                loginRegisterWarningText.setText(getResources().getString(R.string.add_full_address));
            } else
                layoutLoginRegisterWarning.setVisibility(View.GONE);
        }
    }

    private void AddAddressWarningTextVisibilityLs(boolean status) {
        if (Utils.isUserloggedIn(this)) {
            if (status) {
                ls_layoutLoginRegisterWarning.setVisibility(View.VISIBLE);
                lsLoginRegisterWarningText.setVisibility(View.VISIBLE);
                lsLoginRegisterWarningText.setText(getResources().getString(R.string.add_full_address));
            } else {
                lsLoginRegisterWarningText.setVisibility(View.GONE);
                ls_layoutLoginRegisterWarning.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Besides Klarna, this also gates high-risk deals and Google sign-in in validatePlaceorderBtn.
     */
    private boolean userAddressRequiredForKlarna() {
        // This is false when the checkout or user details are null. It is true when any of town,
        // first address line or postcode is null. An empty string still counts as present.
        return mCheckoutObj != null && mCheckoutObj.getUserDetailsData() != null && (mCheckoutObj.getUserDetailsData().getTown() == null || mCheckoutObj.getUserDetailsData().getAddressLine1() == null || mCheckoutObj.getUserDetailsData().getPostcode() == null);
    }

    private boolean isValidCvv() {
        // The CVV must be exactly 3 characters. The stored-card CVV field is checked only while
        // the new-card form is hidden. Otherwise the form's security field is checked only after
        // change-card was clicked.
        if (layoutCvv.getVisibility() == View.VISIBLE && getCreditDetails.getVisibility() != View.VISIBLE) {
            return editCvv.getText().toString().length() == 3;
        } else
            return !YourOrderUtility.isChangeCardDetailsClicked() || mEdtScurityNo.getText().toString().length() == 3;
    }

    private void addListenerToSpinner(Spinner spinner) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> view, View parent,
                                       int position, long id) {
                TextView textView = (TextView) view.getChildAt(0);
                if (textView != null) {
                    // Placeholder entries keep their own text color, and any real month or year
                    // turns black.
                    if (!textView.getText().toString().equalsIgnoreCase("MM") && !textView.getText().toString().equalsIgnoreCase("YYYY"))
                        textView.setTextColor(Color.BLACK);
                }
                // The order is expiry first, then the selection range, then card type. Only a
                // valid card type reaches validatePlaceorderBtn(false).
                if (validateExipryDate(true)) {
                    if (validateSpinnerSelection()) {
                        validateCardType();
                    }
                } else {
                    handleYourOrderBtnBg(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private void validateCardType() {
        // With no card type or an empty card number, the button is disabled without showing the
        // type error.
        if (cardType != null && !mEdtAccNo.getText().toString().isEmpty()) {
            if (!cardType.equalsIgnoreCase("MasterCard") && !cardType.equalsIgnoreCase("Visa")) {
                cardTypeError.setVisibility(View.VISIBLE);
                handleYourOrderBtnBg(false);
            } else {
                cardTypeError.setVisibility(View.GONE);
                validatePlaceorderBtn(false);
            }
        } else {
            handleYourOrderBtnBg(false);
        }
    }

    private boolean isValidCard() {
        // Each path that returns true needs either a saved card with a masked number or an entered
        // type of MasterCard or Visa. When neither exists, the button is disabled here and the
        // method falls through to return false.
        if (braintreePaymentRequired) {
            if (customerClientIdResponse != null &&
                    (braintreeDefaultCard != null && braintreeDefaultCard.getMaskedNumber() != null)) {
                return true;
            } else if (cardType != null) {
                if (!cardType.equalsIgnoreCase("MasterCard") && !cardType.equalsIgnoreCase("Visa")) {
                    cardTypeError.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    cardTypeError.setVisibility(View.GONE);
                    return true;
                }
            } else {
                handleYourOrderBtnBg(false);
            }
        } else if ((mCheckoutObj.getUserInfo() != null)
                && (mCheckoutObj.getUserInfo().getPaymentOptions() != null)) {
            PaymentInstrument defaultCreditCard = mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard();
            if ((defaultCreditCard != null) && (defaultCreditCard.getDetails() != null)
                    && (defaultCreditCard.getDetails().getMaskedPan() != null)) {
                return true;
            } else if (cardType != null) {
                if (!cardType.equalsIgnoreCase("MasterCard") && !cardType.equalsIgnoreCase("Visa")) {
                    cardTypeError.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    cardTypeError.setVisibility(View.GONE);
                    return true;
                }
            } else {
                handleYourOrderBtnBg(false);
            }
        }
        return false;
    }

    private boolean isCardNotExpired() {
        boolean btnEnbled = true;
        boolean isBtnClicked = YourOrderUtility.isChangeCardDetailsClicked();
        // Once the change-card button has been clicked, this check always passes. Expiry is then
        // left to the spinner listener and validateExipryDate.
        if (isBtnClicked) {
            return true;
        }
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        if (getCreditDetails.getVisibility() == View.VISIBLE) {
            // spinnerMonth holds the card-year spinner and spinnerYear the card-month spinner. The
            // parse below swaps them back, so year comes from the year spinner and month from the
            // month spinner.
            Spinner spinnerMonth = (Spinner) findViewById(R.id.spnr_yourorder_cardyear);
            Spinner spinnerYear = (Spinner) findViewById(R.id.spnr_yourorder_cardmonth);
            String strMonth = spinnerMonth.getSelectedItem().toString();
            String strYear = spinnerYear.getSelectedItem().toString();
            int month = 0;
            int year = 0;
            // While either spinner still shows its placeholder, year and month stay 0. Since month
            // 0 is below any current month, the check then returns false.
            if (!strYear.equalsIgnoreCase("MM") && !strMonth.equalsIgnoreCase("YYYY")) {
                year = Integer.valueOf(strMonth);
                month = Integer.valueOf(strYear);
            }
            if (year > currentYear) {
                btnEnbled = true;
            } else if (month >= currentMonth) {
                btnEnbled = true;
            } else {
                btnEnbled = false;
            }
        } else {
            if (braintreePaymentRequired) {
                btnEnbled = !isExistingBraintreeExpired();
            } else {
                btnEnbled = !isExistingCardExpired();
            }
        }
        return btnEnbled;
    }

    private boolean validateExipryDate(boolean isDisabled) {
        Spinner month = (Spinner) findViewById(R.id.spnr_yourorder_cardmonth);
        Spinner year = (Spinner) findViewById(R.id.spnr_yourorder_cardyear);
        TextView textView = (TextView) findViewById(R.id.txt_valid_date_error);
        if (!(month.getSelectedItem().toString().equalsIgnoreCase("MM")) && !(year.getSelectedItem().toString().equalsIgnoreCase("YYYY"))) {

            int currentYear = Calendar.getInstance().get(Calendar.YEAR);

            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            int selectedYear = Integer.parseInt(year.getSelectedItem().toString());
            int selectedMonth = Integer.parseInt(month.getSelectedItem().toString());

            //a past month of the current year is expired
            if ((selectedYear == currentYear) && (selectedMonth < currentMonth)) {
                //Dispaly error msg
                if (isDisabled) {
                    // Resetting to these fixed positions happens only when isDisabled is true.
                    // Callers passing false get the result without the spinners being moved.
                    month.setSelection(12);
                    year.setSelection(10);
                    textView.setVisibility(View.VISIBLE);
                }
                return false;
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        return true;
    }

    // Check user has selected valid credit card details or not
    private boolean validateSpinnerSelection() {
        Spinner month = (Spinner) findViewById(R.id.spnr_yourorder_cardmonth);
        Spinner year = (Spinner) findViewById(R.id.spnr_yourorder_cardyear);
        // Both selected positions must be below their adapter counts.
        return month.getSelectedItemPosition() < mMonthAdapter.getCount() && year.getSelectedItemPosition() < mYearAdapter.getCount();
    }

    private boolean isCreditCardDetailEntered() {
        boolean enable = false;
        // The security field is looked up again on every call, so isValidCvv reads the view found
        // here.
        mEdtScurityNo = (EditText) findViewById(R.id.edt_yourorder_cardsecurityno);
        // A saved card counts as entered. Otherwise both the number and the security field only
        // need to be non-empty; lengths are checked elsewhere.
        if (braintreePaymentRequired) {
            if (customerClientIdResponse != null && customerClientIdResponse.getCustomer() != null && (braintreeDefaultCard != null && braintreeDefaultCard.getMaskedNumber() != null)) {
                enable = true;
            } else if (mEdtAccNo.getText().toString().length() > 0 && mEdtScurityNo.getText().toString().length() > 0) {
                enable = true;
            } else {
                enable = false;
            }
        } else {
            if (mCheckoutObj.getUserInfo() != null
                    && mCheckoutObj.getUserInfo().getPaymentOptions() != null) {
                PaymentInstrument defaultCreditCard = mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard();
                if ((defaultCreditCard != null) && (defaultCreditCard.getDetails() != null)
                        && (defaultCreditCard.getDetails().getMaskedPan() != null)) {
                    enable = true;
                } else if (mEdtAccNo.getText().toString().length() > 0 && mEdtScurityNo.getText().toString().length() > 0) {
                    enable = true;
                } else {
                    enable = false;
                }
            } else if (mEdtAccNo.getText().toString().length() > 0 && mEdtScurityNo.getText().toString().length() > 0) {
                enable = true;
            } else {
                enable = false;
            }

        }
        return enable;
    }

    private void handlePostageAndAdminFee() {
        handlePostageMessageVisibilty(mCheckoutObj);
        float totalPostageAmount = mCheckoutObj.getOrderSummary().getTotalPostageAmount();
        float finalPostageAmount = mCheckoutObj.getOrderSummary().getFinalPostageAmount();
        if (totalPostageAmount > 0) {
            if (mCheckoutObj.getOrderSummary().getPostageDiscountItemThreshold() != null) {
                informationTooltip.setVisibility(View.VISIBLE);
            } else {
                informationTooltip.setVisibility(View.GONE);
            }
            // The struck-through original appears in brackets only when a postage discount applies
            // and a threshold exists. For example, a total of 4.99 and a final of 0 shows the
            // bracketed struck amount next to the final 0.
            if (mCheckoutObj.getOrderSummary().getTotalPostageDiscount() > 0 && mCheckoutObj.getOrderSummary().getPostageDiscountItemThreshold() != null) {
                postageAmountText.setText("(" + getCurrencySymbol() + Utils.roundCheckout(totalPostageAmount) + ")");
                postageAmountText.setPaintFlags(postageAmountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                postageAmountText.setVisibility(View.VISIBLE);
            } else {
                postageAmountText.setVisibility(View.GONE);
            }
            postagePricingLay.setVisibility(View.VISIBLE);
            postagePricingTV.setText(getCurrencySymbol() + Utils.roundCheckout(finalPostageAmount));
        } else {
            postagePricingLay.setVisibility(View.GONE);
            // The tooltip is shown whenever no postage is charged, whether or not a threshold
            // exists.
            informationTooltip.setVisibility(View.VISIBLE);
            postageAmountText.setVisibility(View.GONE);
        }
        float totalAdminFee = mCheckoutObj.getOrderSummary().getTotalAdminFee();
        if (totalAdminFee > 0) {
            adminFeeLay.setVisibility(View.VISIBLE);
            adminFeeTV.setText(getCurrencySymbol() + Utils.roundCheckout(totalAdminFee));
        } else {
            adminFeeLay.setVisibility(View.GONE);
        }
        float totalSavingAmount = mCheckoutObj.getOrderSummary().getTotalSavingAmount();
        // The saving row needs a positive amount and the display flag from the order summary.
        if (totalSavingAmount <= 0 || !mCheckoutObj.getOrderSummary().getDisplaySaving()) {
            totalSavingReassuranceLyt.setVisibility(View.GONE);
        } else {
            totalSavingAmountText.setText(getCurrencySymbol() + Utils.roundCheckout(totalSavingAmount));
            totalSavingReassuranceLyt.setVisibility(View.VISIBLE);
        }
    }

    public void handlePostageMessageVisibilty(Checkout checkout) {
        // The reassurance text appears only when postage is charged, no postage discount has
        // applied yet and a threshold exists.
        if (checkout.getOrderSummary().getTotalPostageAmount() > 0 && checkout.getOrderSummary().getTotalPostageDiscount() == 0 && checkout.getOrderSummary().getPostageDiscountItemThreshold() != null) {
            postageTooltipReassuranceText.setVisibility(View.VISIBLE);
        } else {
            postageTooltipReassuranceText.setVisibility(View.GONE);
        }
    }

    public void designOrderSummary() {
        String const_vip_layout = getVipLayout();
        // The VIP layout value picks one of three UIs. Any value other than TWO_BUTTONS or
        // CHECKBOX hides every VIP section.
        if (const_vip_layout.equalsIgnoreCase("TWO_BUTTONS")) {//Two buttons
            // The stored VIP tick is cleared, so the two-button layout starts with no VIP choice.
            Prefs.setPreferences(this, "userTickedVipPrefs", false);
            designNewVip();
            showHideStickyGpayAndProceedToPaymentButton(true);
            showPayWithPaymentMethodsStickyButton = false;
            showHidePayWithPaymentMethodsStickyButton();
            // This one-pixel scroll fires a scroll change without visibly moving the content.
            scrollView.scrollBy(0, 1);
        } else if (const_vip_layout.equalsIgnoreCase("CHECKBOX")) {
            designVipCheckBoxSections();
            showHideStickyGpayAndProceedToPaymentButton(false);
            showPayWithPaymentMethodsStickyButton = true;
            showHidePayWithPaymentMethodsStickyButton();
        } else {
            vipLayout.setVisibility(View.GONE);
            // With VIP hidden, opt-in and the stored tick are both cleared, and the pay price
            // falls back to the plain final amount.
            vipOptedIn = false;
            Prefs.setPreferences(this, "userTickedVipPrefs", false);
            mLayoutVip.setVisibility(View.GONE);
            vipDiscountValidityLyt.setVisibility(View.GONE);
            vipAltPaymentLayout.setVisibility(View.GONE);
            vipRadioBtnLayout.setVisibility(View.GONE);
            setToPayPrice(Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
            if (showVipNewUi && !Utils.isUserloggedIn(this)) {
                showHideStickyGpayAndProceedToPaymentButton(true);
            } else {
                showHideStickyGpayAndProceedToPaymentButton(false);
            }
            showPayWithPaymentMethodsStickyButton = true;
            showHidePayWithPaymentMethodsStickyButton();
        }

        // The row is hidden first so each redraw starts from a clean state. It reappears only for
        // a VIP user when the config flag is on and the discount is positive.
        vipDoubleDiscountLyt.setVisibility(View.GONE);
        if (Utils.configVipHub && Prefs.getPreferences(this, "isVipUserPrefs", false) && mCheckoutObj.getOrderSummary() != null &&
                mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getBasketDiscountForExistingVipUser() > 0) {
            vipDoubleDiscountLyt.setVisibility(View.VISIBLE);
            // The discount is shown with a leading minus, using the currencySymbol field rather
            // than getCurrencySymbol().
            vipDoubleDiscountValue.setText("-" + currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getVipSummary().getBasketDiscountForExistingVipUser()));
        }
        designPromoCodeAndWalletSections(const_vip_layout);
        handlePostageAndAdminFee();
        handleGiftWrapAndGiftPackSection();
        // The total order amount is shown as the total price, and the final order amount as the
        // basket total.
        setTotalPrice(Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalOrderAmount()));
        setBasketTotal(txt_basket_total, Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
    }

    public void designNewVip() {
        // Every link down to the opt-in subscription must be non-null before the VIP rows are
        // filled. Otherwise the VIP block is hidden and only the plain final amount is shown.
        if (mCheckoutObj != null &&
                mCheckoutObj.getOrderSummary() != null &&
                mCheckoutObj.getOrderSummary().getVipSummary() != null &&
                mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
            vipDiscountValidityLyt.setVisibility(View.VISIBLE);
            mLayoutVip.setVisibility(View.VISIBLE);
            float vipDiscount = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInBasketDiscount();
            float vipValue = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInPrice();
            int validity = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInValidity();
            String vipTimeUnit = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getTimeUnit();
            setVipTotalToPayPrice();
            priceWithoutVipText.setText(getCurrencySymbol() + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
            String priceWithVip = getCurrencySymbol() + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount());
            priceWithVipText.setText(priceWithVip);
            priceWithVipRadioText.setText(priceWithVip);
            priceWithoutVipRadioText.setText(getCurrencySymbol() + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
            String durationString = "";
            // The validity row needs both a positive price and a positive validity. If either is
            // zero, the row is hidden and durationString stays empty.
            if (vipValue > 0 && validity > 0) {
                Log.i("BRAINTREE_TAG", "VIP validity");
                durationString = getDurationString(validity, vipTimeUnit, true);
                vipValidityLabel.setText(durationString + " " + getString(R.string.of_wowcher_vip));
                vipValidityValue.setText(getCurrencySymbol() + Utils.roundCheckout(vipValue));
                txtEnjoyVipDiscountTitleNew.setText(getString(R.string.enjoy_duration, durationString));
                txtEnjoyVipDiscountTitlePriceNew.setText(getCurrencySymbol() + Utils.roundCheckout(vipValue));
            } else {
                vipValidityLyt.setVisibility(View.GONE);
            }
            Log.i("BRAINTREE_TAG", "vip dis" + vipDiscount);
            if (vipDiscount > 0) {
                Log.i("BRAINTREE_TAG", "VIP Discount");
                vipDiscountValue.setText("-" + getCurrencySymbol() + Utils.roundCheckout(vipDiscount));
            } else {
                vipDiscountLyt.setVisibility(View.GONE);
            }

            setVipBenefitText(vipDiscount, durationString);
            initEnjoyBenefitsHeader();

            // When the VIP hub is on and the basket holds a VIP-exclusive product, the "buy
            // without VIP" choices are hidden, because this order cannot go ahead without VIP.
            if (Utils.configVipHub && checkExclusiveDealProduct()) {
                buyWovipRadioLayout.setVisibility(View.GONE);
                buyWoVipSeperator.setVisibility(View.GONE);
                vipHubExclDealInfoLyt.setVisibility(View.VISIBLE);
                vipHubExclDealInfoRadioLyt.setVisibility(View.VISIBLE);
                buyWithoutVipLayout.setVisibility(View.GONE);
                vipRadioSelectionWarningTv.setText(getResources().getString(R.string.vip_exclusive_please_select_options_text));
            } else {
                buyWithoutVipLayout.setVisibility(View.VISIBLE);
                buyWovipRadioLayout.setVisibility(View.VISIBLE);
                buyWoVipSeperator.setVisibility(View.VISIBLE);
                vipHubExclDealInfoLyt.setVisibility(View.GONE);
                vipHubExclDealInfoRadioLyt.setVisibility(View.GONE);
                vipRadioSelectionWarningTv.setText(getResources().getString(R.string.please_select_options_text));
            }
        } else {
            vipDiscountValidityLyt.setVisibility(View.GONE);
            if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null) {
                setToPayPrice(Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
            }
        }
    }

    private void setVipBenefitText(float vipDiscount, String durationString) {
        String vipDiscountSaveForText;
        // When an admin fee applies, the savings shown is the total VIP opt-in saving rather than
        // the basket discount alone.
        if (mCheckoutObj.getOrderSummary().getTotalAdminFee() > 0) {
            vipDiscountSaveForText = getCurrencySymbol() + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalVipOptInSaving());
        } else {
            vipDiscountSaveForText = getCurrencySymbol() + Utils.roundCheckout(vipDiscount);
        }

        TextView txtFreeForToday = findViewById(R.id.txt_vip_free_for_today);
        final TextView vipBenefitTitleTV = findViewById(R.id.txt_vip_fc_title);
        TextView vipTermsTextTV = findViewById(R.id.vip_checkout_terms_text);
        vipBenefitTitleTV.setTypeface(typeFaceSemiBold);
        txtFreeForToday.setTypeface(typeFaceSemiBold);
        vipTermsTextTV.setTypeface(typeFaceSemiBold);
        // Without this movement method, the ClickableSpan set below would not receive taps.
        vipTermsTextTV.setMovementMethod(LinkMovementMethod.getInstance());

        String termsText = getString(R.string.vip_checkout_terms_and_conditions);
        SpannableString ss = new SpannableString(termsText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent hyperLink = new Intent(YourOrderActivity.this, HyperLinkActivity.class);
                // Irish locations load the IE terms page. All other locations load the default
                // one.
                String url = Utils.isLocationIE(YourOrderActivity.this) ?
                        Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, YourOrderActivity.this) :
                        Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, YourOrderActivity.this);
                hyperLink.putExtra("urlToLoad", url);
                hyperLink.putExtra("vipCheckoutTerms", true);
                startActivity(hyperLink);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.link_color));
                ds.setTypeface(Utils.getSemiBoldTypeface(YourOrderActivity.this));
            }
        };
        // The terms string must contain "here". The span runs from that word to the end of the
        // text, and indexOf returns -1 if the word is missing.
        ss.setSpan(clickableSpan, termsText.indexOf("here"), termsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        vipTermsTextTV.setText(ss);

        SpannableString vipMemebership = new SpannableString(getString(R.string.vip_membership));
        vipMemebership.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, vipMemebership.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vipMemebership.setSpan(new StyleSpan(Typeface.BOLD), 0, vipMemebership.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtFreeForToday.setVisibility(View.GONE);
        String vipTitleString;
        if (paymentTypeVipSummary != null) {
            vipBenefitTitleTV.setText(getString(R.string.vip_fc_title));
        } else if (vipDiscount > 4.99) {
            String savedTxt = getString(R.string.save_an_addition_text, vipDiscountSaveForText);
            SpannableString vipDiscountSavedSpanString = new SpannableString(savedTxt);
            vipDiscountSavedSpanString.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, vipDiscountSavedSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vipDiscountSavedSpanString.setSpan(new StyleSpan(Typeface.BOLD), 0, vipDiscountSavedSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            vipTitleString = getString(R.string.vip_fc_title_over_max_discount);

            vipBenefitTitleTV.setText(SpanFormatter.format(vipTitleString, vipDiscountSavedSpanString));

        } else {
            // If there are no payment options, the wallet balance counts as 0.
            float basketWalletBalance = 0F;
            PaymentOptions paymentOptions = mCheckoutObj.getUserInfo().getPaymentOptions();
            if (paymentOptions != null) {
                List<CreditBalance> creditBalances = paymentOptions.getCreditBalances();
                // The credit balance list must be non-null, and getWalletIndex() must be a valid
                // index into it.
                CreditBalance creditBalance = creditBalances.get(getWalletIndex());
                basketWalletBalance = creditBalance.getMarketingBalance();
            }
            // vipConfigValue must be non-null here. The benefit text is shown only for config "d"
            // when the wallet balance is zero or negative.
            if (vipConfigValue.equalsIgnoreCase("d") && basketWalletBalance <= 0.0) {
                vipBenefitTitleTV.setText(getString(R.string.vip_fc_benefit_text));
            } else {
                vipBenefitTitleTV.setText(getString(R.string.vip_fc_title));
            }
        }

    }

    private void designVipCheckBoxSections() {
        vipDiscountValidityLyt.setVisibility(View.GONE);
        mLayoutVip.setVisibility(View.GONE);
        vipAltPaymentLayout.setVisibility(View.GONE);
        vipRadioBtnLayout.setVisibility(View.GONE);

        vipOrderSummaryCheckBox.setEnabled(true);
        vipOrderSummaryText.setClickable(true);
        vipOrderSummaryCheckBox.setAlpha(1);

        boolean exclusiveFound = checkExclusiveDealProduct();

        if (Utils.configVipHub && exclusiveFound) {
            vipOrderSummaryText.setText(getResources().getString(R.string.vip_hub_checkbox_text));
            // For a VIP-exclusive basket under the VIP hub, opt-in is forced. The box is checked,
            // disabled, dimmed to 0.3 and its label made unclickable.
            vipOrderSummaryCheckBox.setChecked(true);
            vipOrderSummaryCheckBox.setEnabled(false);
            vipOrderSummaryCheckBox.setAlpha(.3f);
            vipOrderSummaryText.setClickable(false);
            vipOptedIn = true;
            vipLayout.setVisibility(View.VISIBLE);
            vipHubOrderSummaryInfoImg.setVisibility(View.VISIBLE);
            vipOrderSummaryInfoImg.setVisibility(View.GONE);

            // The preference is written before processCheckoutAPI runs. If the new checkout leads
            // back here, the check fails and the API is not called again.
            if (!Prefs.getPreferences(this, "userTickedVipPrefs", false)) {
                Prefs.setPreferences(this, "userTickedVipPrefs", true);
                processCheckoutAPI();
            }
        } else if (isEligibleForVip()) {
            // The preference defaults to true. With the VIP hub on, a user who has never made a
            // choice is treated as opted in. With the hub off, only vipOptedIn decides.
            if (vipOptedIn || (Utils.configVipHub && Prefs.getPreferences(this, "userTickedVipPrefs", true))) {
                vipOrderSummaryCheckBox.setChecked(true);
                vipOptedIn = true;
                Prefs.setPreferences(this, "userTickedVipPrefs", true);
            } else {
                vipOrderSummaryCheckBox.setChecked(false);
                vipOptedIn = false;
                Prefs.setPreferences(this, "userTickedVipPrefs", false);
            }
            String renewString = "";
            // The status must be non-null here. A "renew" status, matched case-insensitively, puts
            // "Renew " in front of the label.
            if (mCheckoutObj.getUserDetailsData().getUserVipStatus().equalsIgnoreCase(getString(R.string.vip_user_renew))) {
                renewString = "Renew ";
            }

            vipOrderSummaryText.setText(renewString + getResources().getString(R.string.vip_order_summary_text) + " " + currencySymbol + mCheckoutObj.getVipSubscriptionDetails().getPrice());
            vipLayout.setVisibility(View.VISIBLE);
            vipOrderSummaryInfoImg.setVisibility(View.VISIBLE);
            vipHubOrderSummaryInfoImg.setVisibility(View.GONE);
        } else {
            vipLayout.setVisibility(View.GONE);
            vipOptedIn = false;
        }

        if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null) {
            // The VIP final amount is used only when the user has opted in and a VIP summary
            // exists. Otherwise the plain final amount is used.
            setToPayPrice(vipOptedIn && mCheckoutObj.getOrderSummary().getVipSummary() != null
                    ? Utils.roundCheckout(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount()) :
                    Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
        }
    }

    /**
     * Returns true if any product in any deal is VIP-exclusive. Null deals give false, and each
     * deal's product list must be non-null.
     */
    private boolean checkExclusiveDealProduct() {
        boolean exclusiveFound = false;
        if (mCheckoutObj.getDeals() != null) {
            List<Deal> deals = mCheckoutObj.getDeals();
            for (Deal deal : deals) {
                List<Product> products = deal.getProducts();
                for (Product product : products) {
                    // exclusiveFound is overwritten, not combined, on each product. Both breaks
                    // are what stop a later non-exclusive product from resetting a true back to
                    // false.
                    exclusiveFound = product.isVipExclusive();
                    if (exclusiveFound) {
                        break;
                    }
                }
                if (exclusiveFound) break;
            }
        }
        return exclusiveFound;
    }

    private void showShoppingBasketVipLabel() {

        UserDetailsData userDetailsData = mCheckoutObj.getUserDetailsData();
        // The label shows only for a logged-in user whose status is "active" or "renew", compared
        // case-insensitively. An empty status hides it.
        if (Utils.isUserloggedIn(this) && userDetailsData != null &&
                !TextUtils.isEmpty(userDetailsData.getUserVipStatus()) &&
                (userDetailsData.getUserVipStatus().equalsIgnoreCase(getResources().getString(R.string.vip_user_active)) || mCheckoutObj.getUserDetailsData().getUserVipStatus()
                        .equalsIgnoreCase(getResources().getString(R.string.vip_user_renew)))) {
            vipOrderSummaryLabelLayout.setVisibility(View.VISIBLE);
        } else {
            vipOrderSummaryLabelLayout.setVisibility(View.GONE);
        }
    }

    private void handleGiftWrapAndGiftPackSection() {

        GiftingSummary giftingSummary = mCheckoutObj.getOrderSummary().getGiftingSummary();
        if (giftingSummary != null) {

            float giftPackAmount = giftingSummary.getFinalGiftPackIncludingPostage();
            float nddPrice = giftingSummary.getFinalGiftPackNddIncludingPostage();
            float stdPrice = giftingSummary.getFinalGiftPackStdIncludingPostage();
            String giftPackIncludingPostageAmount = "";
            String giftPackIncludingPostageLabelString = "";
            // If both the next-day and standard gift-pack prices are positive, the combined amount
            // is shown. If only one is positive, that one is shown with its own label. If neither
            // is, the amount stays empty and the row is hidden.
            if (nddPrice > 0 && stdPrice > 0) {
                giftPackIncludingPostageAmount = Utils.roundCheckout(giftPackAmount);
                giftPackIncludingPostageLabelString = getString(R.string.giftpack_include_postage_label);
            } else if (nddPrice > 0 && stdPrice <= 0) {
                giftPackIncludingPostageAmount = Utils.roundCheckout(nddPrice);
                giftPackIncludingPostageLabelString = getString(R.string.giftpack_ndd_incl_postage_label);
            } else if (stdPrice > 0 && nddPrice <= 0) {
                giftPackIncludingPostageAmount = Utils.roundCheckout(stdPrice);
                giftPackIncludingPostageLabelString = getString(R.string.giftpack_std_include_postage_label);
            }

            if (!TextUtils.isEmpty(giftPackIncludingPostageAmount)) {
                giftpackInclPostageAmountText.setText(currencySymbol + giftPackIncludingPostageAmount);
                giftpackInclPostageLabel.setText(giftPackIncludingPostageLabelString);
                layoutGiftPackInclPostage.setVisibility(View.VISIBLE);
            } else {
                layoutGiftPackInclPostage.setVisibility(View.GONE);
            }
        } else {
            layoutGiftPackInclPostage.setVisibility(View.GONE);
        }
    }

    //Update basket total as "<basket total label><N> item(s)): <currency><amount>", with the count and amount highlighted
    public void setBasketTotal(TextView basketTotal, String amount) {

        String qty = String.valueOf(getBasketProductQtyCount());
        String basketTotalString;
        // A count of exactly 1 takes "item". Every other count, 0 included, takes "items".
        if (getBasketProductQtyCount() == 1) {
            basketTotalString = getResources().getString(R.string.basket_total) + qty + " item): ";
        } else {
            basketTotalString = getResources().getString(R.string.basket_total) + qty + " items): ";
        }
        // indexOf finds the first match. The basket_total label must not contain the same digits
        // as qty, or the highlight lands on the label instead of the count.
        int index = basketTotalString.indexOf(qty);
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append(basketTotalString);
        // For qty 3 and amount "12.50", the text reads "<label>3 items): " followed by the symbol
        // and "12.50". This first span covers just the "3".
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ColorPrimary)), index, index + qty.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(getCurrencySymbol() + amount);
        // This span starts where the label text ends, so it covers only the appended currency
        // symbol and amount.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ColorPrimary)), basketTotalString.length(), ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        basketTotal.setText(ssb);
    }

    private void scrollPageToPayment() {
        scrollView.setSmoothScrollingEnabled(true);
        if (Utils.isUserloggedIn(this)) {
            // The scroll is posted so that it runs after pending layout. Logged-in users go to the
            // bottom of the page. Others go to the login/register view's Y position.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        } else {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, (int) loginRegisterView.getY());
                }
            });
        }
    }

    private void scrollPageToTop() {
        if (WowcherApplication.customProgressDialog != null && WowcherApplication.customProgressDialog.isShowing()) {
            WowcherApplication.customProgressDialog.dismiss();
        }
        // This runs 500 ms later on the UI thread and jumps to the top, which overrides any scroll
        // made in between.
        scrollView.postDelayed(new Runnable() {
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        }, 500);
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    @Override
    public void onBackPressed() {
        // The abandon-basket event is sent and the static flag cleared before
        // super.onBackPressed() finishes the activity.
        AbandonDealTracker.getInstance(this).triggerAbandonBasket(getBasketDealIdsString());
        isVipCheckBoxTouched = false;
        // A Google Pay express-checkout session is logged out when the user leaves by back.
        if (isGpayExpressCheckoutButtonClicked) {
            logoutExpressCheckoutUser();
        }
        super.onBackPressed();
    }

    private long calculateTimeDifference() {
        // If the timestamp was never stored, the default of 0 makes the result the current epoch
        // time in milliseconds.
        long startInMilli = Prefs.getLongPreferences(YourOrderActivity.this, "app_background_start_timestamp", 0L);
        Date date = new Date();
        long finishInMilli = date.getTime();
        return finishInMilli - startInMilli;
    }

    public float getmWalletAmount() {
        return mWalletAmount;
    }

    public void setmWalletAmount(float mWalletAmount) {
        this.mWalletAmount = mWalletAmount;
    }

    @Override
    public void onSuccess(Object volleyResponseObj, Object headers, int responseTag) {
        // The auth token is re-read on every successful response, so a 401 result in
        // onActivityResult can tell whether a different customer has signed in since the last
        // call.
        prevCustomerAuthToken = Utils.getCustomerAuthToken(this);
        switch (responseTag) {
            case 100016:
                Data data = (Data) volleyResponseObj;
                // In passwordless mode both isHp() and getR() must be true to go the express-token
                // route; otherwise getR() alone decides.
                if ((Utils.configIsPasswordLess && data.isHp() && data.getR()) || (!Utils.configIsPasswordLess && data.getR())) {
                    executeExpressBuyTokenTask();
                } else {
                    executeRegistrationTask();
                }
                break;
            case 1000892:
                ExpressBuyToken value = (ExpressBuyToken) volleyResponseObj;
                if (value != null && value.getAccessToken() != null) {
                    Utils.expressCheckoutAccessToken = value.getAccessToken();
                    // The token is stored globally before the client token is requested with tag
                    // 1000582, which is handled separately from the regular client-token tags.
                    generateClientToken("token", 1000582);
                }
                break;
            case 100089:
                DealResponse dealResponse = (DealResponse) volleyResponseObj;
                onFinishRegistrationTask(dealResponse, 201, null, (ApiHeaders) headers);
                break;
            case 100012:
                Checkout checkoutObj = CheckoutController.getInstance(YourOrderActivity.this).getCheckoutObj();
                if (checkoutObj != null) {
                    checkoutObj.setUserDetailsData((UserDetailsData) volleyResponseObj);
                }
                // The Google Pay nonce is held until the user details update succeeds, then
                // forwarded once and cleared so a repeated 100012 cannot resubmit it.
                if (isGpayExpressCheckoutButtonClickedLoggedIn && paymentMethodNonceForExpressCheckoutLoggedInGpay != null) {
                    onNonceReceived(paymentMethodNonceForExpressCheckoutLoggedInGpay.getString());
                    paymentMethodNonceForExpressCheckoutLoggedInGpay = null;
                }
                break;
            case 100023:
                PayResponse payResponse = (PayResponse) volleyResponseObj;
                // A missing order id is treated as a failed payment with the generic message.
                if (payResponse != null && payResponse.getProductOrder().getId() != null) {
                    onFinishPaymentSuccess(payResponse.getProductOrder().getId(), responseTag);
                } else {
                    onFinishMakePaymentFail(PAYMENT_ERROR_GENERAL);
                }
                break;
            case 100024:
                NewDealDetailFragment.buyButtonPressedAfterLogin = true;
                CheckoutController checkoutController = CheckoutController.getInstance(YourOrderActivity.this);
                // Re-runs checkout as flow 1001 with the flow count reset to 0 after login; both
                // callbacks close both login progress dialogs.
                checkoutController.setFlowIdentifier(1001).setCheckoutFlowCount(0).processCheckoutAPI(false, null, new FlowCompletionListener() {
                    @Override
                    public void onComplete(Object response, int mFlowIdentifier) {

                        braintreePaymentRequired = braintreeCardPaymentController.isBraintreePaymentRequired(CheckoutController.getInstance(YourOrderActivity.this).getCheckoutObj());
                        loginRegisterView.hideProgressDailog();
                        googleSignInView.hideProgressDailog();
                        refreshPage(response, true);
                        showPromocodeFromBranchLink();
                        scrollPageToTop();
                    }


                    @Override
                    public void onFailure(Object error, int flowId) {
                        googleSignInView.hideProgressDailog();
                        loginRegisterView.hideProgressDailog();
                    }
                });
                break;
            case 100022:
            case 100058:
            case 1000100:
                this.clientTokenDTO = (ClientTokenDTO) volleyResponseObj;
                if (this.clientTokenDTO.getClientToken() != null && !this.clientTokenDTO.getClientToken().isEmpty()) {
                    // A Braintree customer without a default card first needs the customer client
                    // id; in both branches the client-token success handler still runs afterwards.
                    if (braintreePaymentRequired && braintreeDefaultCard == null) {
                        new CustomerClientIdApiController(YourOrderActivity.this, YourOrderActivity.this).executeCustomerClientApi(clientTokenDTO);
                    } else {
                        isCardApiCalled = true;
                        showHideStickyGpayAndProceedToPaymentButton(false);
                    }
                    onFinishGetPaymentClientTokenSuccess(this.clientTokenDTO.getClientToken(), responseTag);
                }
                break;
            case 1000582:
                this.clientTokenDTO = (ClientTokenDTO) volleyResponseObj;
                if (this.clientTokenDTO.getClientToken() != null && !this.clientTokenDTO.getClientToken().isEmpty()) {
                    onFinishGetPaymentClientTokenSuccess(this.clientTokenDTO.getClientToken(), responseTag);
                } else {
                    // An empty token on the express path only hides the dialog and shows no error.
                    hideProgressDialog();
                }
                break;
            case 100059:
                try {
                    // The counter is increased before parsing, so a response whose body cannot be
                    // trimmed still counts towards hiding the loader.
                    count++;
                    jwtToken = volleyResponseObj.toString();
                    // Drops the first and last characters, e.g. "\"abc\"" becomes "abc".
                    jwtToken = jwtToken.substring(1, jwtToken.length() - 1);

                } catch (Exception exception) {
                }
                // Two responses are expected when gPayloaderRequired is set and one otherwise; the
                // loader is hidden only on exactly that count, so any further response leaves it
                // alone.
                if ((gPayloaderRequired && count == 2) || (!gPayloaderRequired && count == 1)) {
                    hideloader();
                }
                break;
        }
    }


    /**
     * Resets every per-attempt payment field so the next tap starts a fresh purchase; tag 1
     * suppresses the alert.
     */
    public void onFinishMakePaymentFail(int responseTag) {
        isClicked = false;
        deviceProfileSuccess = false;
        isCardinalPaymentInProgress = false;
        isCardinalPaymentSuccess = false;
        payerAuthEnrollOrderId = 0;
        payerAuthEnrollTransactionId = null;
        decisionEarlyReply_requestId = null;
        hideProgress();
        hideProgressDialog();
        if (responseTag != PAYMENT_ERROR_NO_MESSSAGE) {
            purchaseFailAlert(responseTag);
        }
    }

    private void purchaseFailAlert(int responseTag) {
        // No dialog is built once the activity is finishing, since showing one on a closing window
        // fails.
        if (!isFinishing()) {
            if (isGpayExpressCheckoutButtonClicked) {
                enableExpressCheckoutGpayButton();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getErrorMsg(responseTag));
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }

    /**
     * Tags 2 and 3 get authentication-specific messages; every other tag, including 0, gets the
     * generic one.
     */
    private String getErrorMsg(int responseTag) {
        String errorMsg;
        switch (responseTag) {
            default:
                errorMsg = getString(R.string.payment_processing_error);
                break;
            case PAYMENT_ERROR_AUTHENTICATION:
                errorMsg = getString(R.string.payment_processing_error_authentication);
                break;
            case PAYMENT_ERROR_ISSUER_AUTHENTICATION:
                errorMsg = getString(R.string.payment_processing_error_issuer_authentication);
                break;
        }
        return errorMsg;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 1112 is the Google sign-in result; every other request code goes to the login view's
            // callback manager before the checks below.
            if (requestCode == 1112) {
                googleSignInView.handleSignInResult(data);
            } else {
                loginRegisterView.getCallbackManager().onActivityResult(requestCode, resultCode, data);
            }

            if (requestCode == 401 || resultCode == 401) {
                // If the customer changed since the last successful call, the page is left instead
                // of retrying; otherwise the step stored in inProgressTag is repeated, but only
                // while still logged in, and fails with the generic message if not.
                if (prevCustomerAuthToken != null && !prevCustomerAuthToken.equalsIgnoreCase(Utils.getCustomerAuthToken(YourOrderActivity.this))) {
                    onBackPressed();
                } else if (inProgressTag == 100025) {
                    if (Utils.isUserloggedIn(this)) {
                        initiatePaymentOrder();
                    } else {
                        onFinishMakePaymentFail(PAYMENT_ERROR_GENERAL);
                    }
                } else if (inProgressTag == 100022) {
                    if (Utils.isUserloggedIn(this)) {
                        showProgress("Reserving products");
                        generateClientToken("token", 100022);
                    } else {
                        onFinishMakePaymentFail(PAYMENT_ERROR_GENERAL);
                    }
                } else if (inProgressTag == 100023) {
                    if (Utils.isUserloggedIn(this)) {
                        // Without a CyberSource result, the receipt is acknowledged without a
                        // token; the label depends only on whether Braintree device data exists.
                        if (cyberSourceDTO == null) {
                            if (mBrainTreeDeviceData != null) {
                                showProgress("Completing purchase");
                            } else {
                                showProgress("Making purchase");
                            }
                            acknowledgePaymentReceipt(false, null, false);
                        } else {
                            showProgress("Completing purchase");
                            if (cyberSourceDTO != null) {
                                maskedPan = cyberSourceDTO.getMaskedPan();
                            }
                            acknowledgePaymentReceipt(true, cyberSourceDTO.getToken(), false);
                        }
                    } else {
                        onFinishMakePaymentFail(PAYMENT_ERROR_GENERAL);
                    }
                }
            } else if (resultCode == 1113) {
                refreshPage(mCheckoutObj, true);
            } else if (requestCode == 12122) {
                // A cancelled or empty Afterpay result and a result with no token both show the
                // Braintree error, with different flags.
                if (null != data && resultCode != RESULT_CANCELED) {
                    String token = Afterpay.parseCheckoutSuccessResponse(data);
                    if (null != token) {
                        Log.i("BRAINTREE_TAG", "Token Clear Pay Success: ");
                        onNonceReceived(token);
                    } else {
                        braintreeGenericErrorMsg(true);
                    }
                } else {
                    Log.i("BRAINTREE_TAG", "Token Clear Pay token failure or close: ");
                    braintreeGenericErrorMsg(false);
                }
            }
        } catch (Exception e) {
            hideProgress();
        }
    }

    private void enableGooglePay(String totalHeaderAmt, DropInRequest dropInRequest) {
        String amount = totalHeaderAmt;
        GooglePayRequest googlePaymentRequest = new GooglePayRequest();
        googlePaymentRequest.setTransactionInfo(TransactionInfo.newBuilder()
                                                    .setTotalPrice(amount)
                                                    .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                                                    .setCurrencyCode(mCheckoutObj.getOrderSummary().getCurrency().toUpperCase())
                                                    .build());

        googlePaymentRequest.setBillingAddressRequired(true);
        googlePaymentRequest.setShippingAddressRequired(true);

        // A HashSet keeps no order, so the allowed-country list order is arbitrary.
        Set set = new HashSet<>();
        set.add("US");
        set.add("GB");
        set.add("IE");
        set.add("IN");
        googlePaymentRequest.setShippingAddressRequirements(ShippingAddressRequirements.newBuilder().addAllowedCountryCodes(new ArrayList<String>(set)).build());
        googlePaymentRequest.setEmailRequired(true);
        // One client is created and reused; the listener is set again on every request.
        if (googlePayClient == null) {
            googlePayClient = new GooglePayClient(YourOrderActivity.this, braintreeClient);
        }
        googlePayClient.setListener(this);
        googlePayClient.requestPayment(this, googlePaymentRequest);

    }


    @Override
    public void onFailure(VolleyError error, int responseTag) {
        // These two tags return early, so isClicked is not reset and no failure alert is shown.
        if ((responseTag == 100058) || (responseTag == 1000100)) {
            // A failed 1000100 while Braintree is required turns Braintree off and clears the card
            // detail, so the page falls back from that card.
            if (responseTag == 1000100 && braintreePaymentRequired) {
                braintreePaymentRequired = false;
                setCreditCardDetail(null);
            }
            // The background is shown only if count is 1 with jwtloaderRequired set, or 0 without
            // it.
            if ((jwtloaderRequired && count == 1) || (!jwtloaderRequired && count == 0)) {
                showPaymentbackground();
            }
            hideGpayBtnVisibility();
            return;
        }

        if (responseTag == 1000582) {
            hideProgressDialog();
            enableExpressCheckoutGpayButton();
            return;
        }

        // No return here, so a JWT failure also resets the purchase state and shows the generic
        // failure alert.
        if (responseTag == 100059) {
            if ((gPayloaderRequired && count == 1) || (!gPayloaderRequired && count == 0)) {
                showPaymentbackground();
            }
        }

        if (responseTag == 100016) {
            hideProgressDialog();
            enableExpressCheckoutGpayButton();
        } else if (responseTag == 100089) {
            hideProgressDialog();
            enableExpressCheckoutGpayButton();
        } else if (responseTag == 1000892) {
            hideProgressDialog();
            enableExpressCheckoutGpayButton();
        } else if (responseTag == 100012) {
            Log.e("Update User Detail", "Error while updating user detail.");
            hideProgressDialog();
            if (isGpayExpressCheckoutButtonClickedLoggedIn) {
                isGpayExpressCheckoutButtonClickedLoggedIn = false;
                paymentMethodNonceForExpressCheckoutLoggedInGpay = null;
            }
        }
        isClicked = false;

        // Every failure records its tag, so a later 401 result knows which step to repeat (100025,
        // 100022 or 100023).
        inProgressTag = responseTag;
        // An auth failure logs the customer out, clears the post-login buy flag and leaves through
        // the empty-basket screen with result 1109, skipping the promo and payment handling below.
        if (error instanceof AuthFailureError) {
            if (Constants.wowcherActivityInstance != null) {
                Constants.wowcherActivityInstance.executeLogoutTask(true);
            }
            inProgressTag = responseTag;
            NewDealDetailFragment.buyButtonPressedAfterLogin = false;
            redirectToEmptyBasket();
            return;
        }
        if (responseTag == 100018) {
            txtPromoCodeAlert.setVisibility(View.VISIBLE);
            txtPromoCodeAlert.setText("Something went wrong. Please try again.");
            txtPromoCode.setText("apply");
            btnApplyPromoCode.setEnabled(true);
        } else if (responseTag == 100023) {
            if (isCardExpressCheckoutButtonClickedLoggedIn) {
                isCardExpressCheckoutButtonClickedLoggedIn = false;
                if (vipOptedIn) {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_vip_failed", null);
                } else {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_failed", null);
                }
            }
            if (isGpayExpressCheckoutButtonClickedLoggedIn) {
                isGpayExpressCheckoutButtonClickedLoggedIn = false;
                if (vipOptedIn) {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_vip_failed", null);
                } else {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_failed", null);
                }
            }
        }
        // Promo-code failures pass 1 so no alert appears, because the message is already shown
        // inline.
        onFinishMakePaymentFail(responseTag == 100018 ? 1 : 0);
    }

    private void redirectToEmptyBasket() {
        startActivity(new Intent(this, EmptyBasketActivity.class));
        setEmptyBasketResult();
    }


    private void setEmptyBasketResult() {
        setResult(1109);
        finish();
    }

    public boolean isWalletSelected() {
        return mChkUseWallet.isChecked();
    }

    private void setPromoCode(String promoCodeEntered) {
        this.promoCodeEntered = promoCodeEntered;
    }

    public String getPromoCodeEntered() {
        return promoCodeEntered;
    }


    public JSONArray getBasketDealIds() {

        JSONArray dealIds = new JSONArray();
        if (mCheckoutObj.getDeals() != null) {
            for (Deal deal : mCheckoutObj.getDeals()) {
                dealIds.put(deal.getId());
            }
        }

        return dealIds;
    }

    public String getBasketDealIdsString() {
        String dealIds = "";
        if (mCheckoutObj.getDeals() != null) {
            for (Deal deal : mCheckoutObj.getDeals()) {
                dealIds = dealIds + deal.getId() + ",";
            }
        }
        // Trims the trailing separator, e.g. ids 12 and 34 give "12,34"; no deals give "".
        if (!dealIds.isEmpty()) {//removing ending comma
            dealIds = dealIds.substring(0, dealIds.length() - 1);
        }
        return dealIds;
    }

    /**
     * Counts quantities of visible deals only, skipping gift packs and gift wrap. For example, a
     * product with quantity 3 plus a gift wrap gives 3 here but 2 from getBasketProductCount.
     */
    public int getBasketProductQtyCount() {
        int qty = 0;
        if (mCheckoutObj.getDeals() != null) {
            for (Deal deal : mCheckoutObj.getDeals()) {
                for (Product product : deal.getProducts()) {
                    if (!product.isGiftPack() && !product.isGiftWrap() && deal.isVisibility())
                    {
                        qty = qty + product.getQuantity();
                    }
                }
            }
        }

        return qty;
    }

    /**
     * Counts product entries, not quantities, including gift items and hidden deals.
     */
    public int getBasketProductCount() {
        int itemCount = 0;
        if (mCheckoutObj.getDeals() != null) {
            for (Deal deal : mCheckoutObj.getDeals()) {
                itemCount = itemCount + deal.getProducts().size();
            }
        }

        return itemCount;
    }

    /**
     * A total reduced to 0 by the wallet does not count as a free basket.
     */
    private boolean isBasketContainOnlyFreeProduct() {
        return (getBasketProductCount() > 0) && (getBasketProductQtyCount() > 0) && mCheckoutObj.getOrderSummary().getFinalOrderAmount() == 0 && !mCheckoutObj.isWalletApplied();
    }


    @Override
    public void googleSignInResponseReceiver(String emailId) {
        // Re-enters the 100024 branch with null objects to run the post-login checkout refresh;
        // that branch never reads the response.
        onSuccess(null, null, 100024);
    }

    @Override
    public void registerLoginOptionChangedCallBack(boolean isRegisterSelected) {
        googleSignInView.setText(getString(isRegisterSelected ? R.string.google_sign_in_text : R.string.google_sign_up_text));
    }

    @Override
    public void emailOptListener(boolean isEmailOptOut) {
        emailOptOut = isEmailOptOut;
        if (googleSignInView != null) {
            (googleSignInView).emailOptOut = isEmailOptOut;
        }
    }

    @Override
    public void onComplete(Object response, int taskId) {
        // Only task 1000134 is handled: the checkout is reloaded before the toast, and a failure
        // just hides the dialog.
        if (taskId == 1000134) {
            processCheckoutAPI();
            Toast.makeText(this, "Your basket has been updated", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Object error, int taskId) {
        if (taskId == 1000134) {
            hideProgressDialog();
        }
    }

    private void handleLayoutOnLoginChange()
    {
        // Payment and terms stay disabled unless three things hold: the user is logged in, no
        // address is still required, and the purchase cap is not reached.
        isPaymentNeedsToEnabled = Utils.isUserloggedIn(this) && !isUserAddressRequired && !isPurchaseCapReached;
        enableDisableViews(layoutPaymentDetails,isPaymentNeedsToEnabled);
        enableDisableViews(layoutTermsNOrder,isPaymentNeedsToEnabled);

        // Warnings have a fixed precedence. Not logged in comes first. A missing address comes
        // next, and only for Google logins. The purchase cap comes last. Only the first matching
        // warning is shown.
        if (!Utils.isUserloggedIn(this)){
            layoutLoginRegisterWarning.setVisibility(View.VISIBLE);
            loginRegisterWarningText.setText("Login or register to complete purchase");
            lsLoginRegisterWarningText.setText("Login or register to complete purchase");
            layoutYourDetails.setVisibility(View.GONE);
            loginRegisterView.setVisibility(View.VISIBLE);
        }else {
            if (Utils.isGoogleLoggedIn(this) && isUserAddressRequired){
                layoutLoginRegisterWarning.setVisibility(View.VISIBLE);
                loginRegisterWarningText.setText("Add Address to complete purchase");
                lsLoginRegisterWarningText.setText("Add Address to complete purchase");
                layoutLoginRegisterWarning.setEnabled(true);
                lsLayoutPurchaseCapWarning.setVisibility(View.GONE);
            }else {
                if (isPurchaseCapReached){
                    layoutPurchaseCapWarning.setVisibility(View.VISIBLE);
                    layoutPurchaseCapWarning.setEnabled(true);
                    purchaseCapWarningText.setText("Check product errors to complete purchase");
                    layoutLoginRegisterWarning.setVisibility(View.GONE);
                    ls_layoutLoginRegisterWarning.setVisibility(View.GONE);
                }else {
                    layoutPurchaseCapWarning.setVisibility(View.GONE);
                    layoutLoginRegisterWarning.setVisibility(View.GONE);
                    ls_layoutLoginRegisterWarning.setVisibility(View.GONE);
                    lsLayoutPurchaseCapWarning.setVisibility(View.GONE);
                }
            }
            // Any logged-in state shows the details section and hides the login view, whatever
            // warning is shown above.
            layoutYourDetails.setVisibility(View.VISIBLE);
            loginRegisterView.setVisibility(View.GONE);
        }
    }

    public void showProgressDialog() {
        customProgressDialog = CustomProgressDialog.show(this,"Loading...",false);
    }

    public void hideProgressDialog() {
        // This is a no-op when no progress dialog exists or it is already hidden, so failure paths
        // can call it freely.
        if (customProgressDialog != null && customProgressDialog.isShowing()){
            customProgressDialog.dismiss();
        }
    }

    private void showExtendVVEDialog() {
        extendVVEDialog = new Dialog(this, R.style.ClaimCreditCustomDialog);
        extendVVEDialog.setCanceledOnTouchOutside(false);
        // The overlay is shown before the dialog opens. The dismiss listener hides it on every
        // dismissal path, including the close button and back.
        final View overlayView = this.findViewById(R.id.white_overlay);
        overlayView.setVisibility(View.VISIBLE);
        extendVVEDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                overlayView.setVisibility(View.GONE);
            }
        });
        if (Build.VERSION.RELEASE.startsWith("1.") || Build.VERSION.RELEASE.startsWith("2.0") || Build.VERSION.RELEASE.startsWith("2.1")) {
            // requestWindowFeature must run before setContentView further down, or Android throws.
            // The title bar is dropped only on very old releases, which are detected by the
            // RELEASE prefix, or on low and medium density screens rotated 90 or 270 degrees.
            extendVVEDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else if (this.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_LOW
                || this.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            int rotation = ((WindowManager) this
                    .getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getRotation();
            if (rotation == 90
                    || rotation == 270) {
                extendVVEDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        }

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View customView = layoutInflater.inflate(R.layout.popup_fisrt_chckout_vve, null);
        TextView close = (TextView) customView.findViewById(R.id.close);
        close.setOnClickListener((view) -> {
                if (extendVVEDialog != null && extendVVEDialog.isShowing()) {
                    extendVVEDialog.dismiss();
                }
        });

        RecyclerView vve_recyclerView = (RecyclerView) customView.findViewById(R.id.rv_firstcheckout_vve);
        // mCheckoutObj must be set before this dialog is opened.
        adpater = new VveFirstCheckoutAdpater(this, mCheckoutObj.getVouchersValidityExtension(),
                this);
        vve_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        vve_recyclerView.setAdapter(adpater);

        TextView txtTnC = (TextView) customView.findViewById(R.id.txt_tnc);
        txtTnC.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(YourOrderActivity.this, HyperLinkActivity.class);

                // An IE location selects the IE key for both the page URL and the analytics
                // page_id below.
                intent.putExtra("urlToLoad", Utils.isLocationIE(YourOrderActivity.this) ? Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, YourOrderActivity.this) : Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, YourOrderActivity.this));

                intent.putExtra("voucherValidityExtension", true);
                Bundle bundle = new Bundle();
                bundle.putString("page_id", Utils.isLocationIE(YourOrderActivity.this) ?Constants.MOBILEECOMMERCE_IE_KEY : Constants.MOBILEECOMMERCE_KEY);
                FirebaseAnalytics.getInstance(YourOrderActivity.this).logEvent("static_pages", bundle);
                startActivity(intent);
            }
        });

        extendVVEDialog.setContentView(customView);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the window's current attributes so that only width and height change.
        lp.copyFrom(extendVVEDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        // More than two extension options gives a fixed 520dp height with a scrollbar, which is
        // 1040px at density 2.0. Two or fewer options, or a null list, lets the dialog wrap its
        // content.
        if (mCheckoutObj.getVouchersValidityExtension() != null && mCheckoutObj.getVouchersValidityExtension().size() > 2) {
            lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 520, getResources().getDisplayMetrics());
            vve_recyclerView.setVerticalScrollBarEnabled(true);
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            vve_recyclerView.setVerticalScrollBarEnabled(false);
        }

        extendVVEDialog.getWindow().setAttributes(lp);
        // The dialog is not shown once the activity is finishing, since showing it then can fail
        // for lack of a valid window.
        if (!isFinishing()) {
            extendVVEDialog.show();
        }
    }

    private void showClaimCreditDialog(){
        claimCreditDialog = new Dialog(this, R.style.ClaimCreditCustomDialog);
        claimCreditDialog.setCanceledOnTouchOutside(false);
        final View overlayView = this.findViewById(R.id.white_overlay);
        overlayView.setVisibility(View.VISIBLE);
        claimCreditDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                overlayView.setVisibility(View.GONE);
            }
        });
        if (Build.VERSION.RELEASE.startsWith("1.") || Build.VERSION.RELEASE.startsWith("2.0") || Build.VERSION.RELEASE.startsWith("2.1")) {
            // Same title rule as the VVE dialog. It must also come before setContentView.
            claimCreditDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else if (this.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_LOW
                || this.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            int rotation = ((WindowManager) this
                    .getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getRotation();
            if (rotation == 90
                    || rotation == 270) {
                claimCreditDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        }

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View customView = layoutInflater.inflate(R.layout.claim_credit_lay, null);
        ClaimCreditController claimCreditController = new ClaimCreditController(this,customView);
        claimCreditController.initViews();

        claimCreditDialog.setContentView(customView);

        if (!isFinishing()){
            claimCreditDialog.show();
        }
    }

    public void closeClaimCreditDialog(boolean isApplyClicked) {
        if (claimCreditDialog != null && claimCreditDialog.isShowing()) {
            claimCreditDialog.dismiss();
        }
        if (isApplyClicked){
            // setChecked(true) on a box that is already checked does not fire the checked-change
            // listener, because the state does not change. So when the box is already ticked,
            // onWalletChecked is called directly so the wallet is still re-applied after a claim.
            if(mChkUseWallet.isChecked()) {
                onWalletChecked(true);
            }else{
                mChkUseWallet.setChecked(true);
            }
        }
    }

    public void executeJwtTokenAPI(String amount) {
        ServerCommunicator serverCommunicator = new ServerCommunicator(this,this);
        // No separator is added here, so the URL is the payment base followed directly by
        // "token-jwt?amount=" and the amount. For example, an amount of 12.50 ends the URL with
        // "token-jwt?amount=12.50". The amount is not encoded, so the caller must pass a URL-safe
        // value.
        StringBuilder stringBuilder = new StringBuilder(Utils.getPaymentBaseUrl(this));
        stringBuilder.append("token-jwt");
        stringBuilder.append("?amount=");
        stringBuilder.append(amount);
        String url = stringBuilder.toString();
        // The response is routed by request id 100059 to this activity's ResponseListener
        // callbacks.
        serverCommunicator.makeGetXMLRequest(url, this, 100059, JwtToken.class, Utils.getStandardHeaders(this, false), true);
    }

    public void hideloader() {
        // This posts to the UI thread, so it may be called from a background callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPaymentbackground();
            }
        });
    }
    public LoginRegisterView getLoginRegisterView() {
        return loginRegisterView;
    }

    private void  submitOrderData(String orderId,Double finalOrderAmount,Double shippingAmount,int responseCode,String promocodes) {
        // Any exception while building or sending the purchase log is caught, so logging never
        // interrupts the caller.
        try {
            ServerCommunicator serverCommunicator = new ServerCommunicator(this, this);
            JSONObject jo = new JSONObject();
            jo.put("mobile-platform", "Android");
            jo.put("appVersion", "21.0");
            jo.put("OrderId", orderId);
            jo.put("finalOrderAmount", finalOrderAmount);
            jo.put("shippingAmount", shippingAmount);
            jo.put("customerToken", Utils.getCustomerAuthToken(this));
            jo.put("brand", Utils.getAppBrand());
            jo.put("promocode", promocodes);
            jo.put("dateTime", Utils.getTodayDateForSplunkLogs());
            jo.put("logType", "apps");
            jo.put("purchaseSource", Utils.getPurchaseSource());
            jo.put("event", "MOBILE_PURCHASE_LOG");
            jo.put("is3DSPayment", isCardinalPaymentSuccess);
            // Builds the paymentType label. The wallet adds a "wallet+" prefix, followed by
            // exactly one method. PayPal wins over Google Pay, and card is the fallback. For
            // example, wallet plus PayPal gives "wallet+paypal", and wallet with neither button
            // gives "wallet+card".
            String paymentTpye = "";
            if(isWalletSelected())
            {
                paymentTpye=paymentTpye+"wallet+";
            }
            if(payPalButtonSelected)
            {
                paymentTpye=paymentTpye+"paypal";
            }
            else if(googlePaybuttonSelected)
            {
                paymentTpye=paymentTpye+"gpay";
            } else{
                paymentTpye=paymentTpye+"card";
            }
            jo.put("paymentType", paymentTpye);
            StringBuilder url = new StringBuilder(Utils.getBaseUrl(this));
            // Unlike the JWT URL, this path adds its own leading slash.
            url.append("/log");

            serverCommunicator.makePostRequest(url.toString(), this, jo, Utils.getStandardHeaders(this, false), 100083, PayResponse.class);
        } catch (Exception e) {
        }
    }

    public void showVIPDialog() {
        vipDialog = new Dialog(this, R.style.Theme_Dialog);
        Window dialogWindow = vipDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Centres the VIP dialog in the window.
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        vipDialog.setContentView(R.layout.vip_dialog);
        ImageView imgVIPDetailCloseIcon = (ImageView) vipDialog.findViewById(R.id.vip_detail_close_img);
        TextView txtTerms = (TextView) vipDialog.findViewById(R.id.txt_vip_detail_text_terms);
        TextView vipDetailTxt = (TextView) vipDialog.findViewById(R.id.txt_vip_detail_text);
        TextView txtPromiseText = (TextView) vipDialog.findViewById(R.id.txt_vip_detail_text_promise);
        imgVIPDetailCloseIcon.setOnClickListener(view -> vipDialog.dismiss());

        if (Utils.isLocationIE(this)) {
            vipDetailTxt.setText(getString(R.string.vip_dialog_text_for_lsie));
        } else {
            vipDetailTxt.setText(getString(R.string.vip_dialog_text));
        }
        vipDetailTxt.setTypeface(typeFaceSemiBold);
        txtPromiseText.setTypeface(typeFaceSemiBold);
        txtTerms.setTypeface(typeFaceSemiBold);

        String vipTermsTxt = getString(R.string.vip_terms);
        txtTerms.setLinkTextColor(getResources().getColor(R.color.background_tab_pressed));
        txtTerms.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString ss = SpannableString.valueOf(vipTermsTxt);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (NetworkManager.isNetworkAvailable(YourOrderActivity.this)) {
                    executeVIPStaticPage();
                }
            }
        };
        // The clickable part of the VIP terms text is fixed at characters 28 to 32 of the
        // vip_terms string. If that string is reworded or translated, the link will cover the
        // wrong words. If the string is shorter than 32 characters, setSpan throws
        // IndexOutOfBoundsException.
        ss.setSpan(clickableSpan, 28, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtTerms.setText(ss);
        vipDialog.show();
    }

    private void executeVIPStaticPage() {
        showProgressDialog();
        VipTermsController.getInstance(YourOrderActivity.this).executeVipStaticPage(new VIPStaticPageListener() {
            @Override
            public void onComplete(StaticPage mStaticPage) {
                if (vipDialog != null) {
                    vipDialog.dismiss();
                }
                hideProgressDialog();
                Intent intent = new Intent(YourOrderActivity.this, HyperLinkActivity.class);
                // If the static page or its text is null, HyperLinkActivity is started without a
                // urlToLoad extra.
                if (mStaticPage != null && mStaticPage.getText() != null) {
                    intent.putExtra("urlToLoad", mStaticPage.getText());
                }
                startActivity(intent);
            }

            @Override
            public void onFailure() {
                    // On failure the VIP dialog is closed as well, so the user is not left on it
                    // with no result.
                    if (vipDialog != null) {
                        vipDialog.dismiss();
                    }
                    hideProgressDialog();
            }

        });
    }

    public void executeDeleteVipProductTask(String mProductId) {

        // This uses flow id 1006. On success the checkout is reloaded so the basket reflects the
        // removed VIP product.
        BasketController.getInstance(this).setFlowIdentifier(1006).executeDeleteSingleProductTask(""+mProductId, new FlowCompletionListener() {
            @Override
            public void onComplete(Object response, int flowIdentifier) {
                processCheckoutAPI();
            }

            @Override
            public void onFailure(Object response, int flowIdentifier) {
                // As with checkout, only an AuthFailureError is forwarded.
                if (response instanceof AuthFailureError) {
                    YourOrderActivity.this.onFailure((VolleyError)response, flowIdentifier);
                }
                hideProgressDialog();
            }
        });
    }

    public void processCheckoutAPI(){
        // The VIP flags apply only when the layout is "CHECKBOX", compared case-insensitively.
        // vipOrderSummaryCheckBox is read only in that case, so it must be non-null then.
        boolean isCheckedVipCheckbox = getVipLayout().equalsIgnoreCase("CHECKBOX") && vipOrderSummaryCheckBox.isChecked();
        boolean isVipCheckVisible = getVipLayout().equalsIgnoreCase("CHECKBOX");
        CheckoutController.getInstance(this).isCheckedVipCheckbox(isCheckedVipCheckbox,isVipCheckVisible);
        // The flow count is reset to 0 on every call, and the flow id is 1003.
        CheckoutController.getInstance(this).setCheckoutFlowCount(0).setFlowIdentifier(1003).processCheckoutAPI(isWalletSelected(), getPromoCodeEntered(), new FlowCompletionListener() {
            @Override
            public void onComplete(Object response, int flowIdentifier) {
                Log.i("ProcessCheckoutSuccess", response.toString());
                // The page is refreshed from the response before the progress dialog is hidden.
                refreshPage(response, false);
                hideProgressDialog();
            }

            @Override
            public void onFailure(Object response, int flowIdentifier) {
                hideProgressDialog();
                // Only authentication failures are passed on to the activity's onFailure. Other
                // failures just hide the progress dialog.
                if (response instanceof AuthFailureError) {
                    YourOrderActivity.this.onFailure((VolleyError)response, flowIdentifier);
                }
            }
        });
    }

    private boolean isEligibleForVip(){
        // Eligible only when the user is logged in, the checkout carries both VIP details and user
        // details, and the user's VIP status matches one of three string resources, ignoring case.
        if (Utils.isUserloggedIn(YourOrderActivity.this) && mCheckoutObj != null &&
                mCheckoutObj.getVipSubscriptionDetails() != null && mCheckoutObj.getUserDetailsData()!= null
                && !TextUtils.isEmpty(mCheckoutObj.getUserDetailsData().getUserVipStatus())
                && (mCheckoutObj.getUserDetailsData().getUserVipStatus().equalsIgnoreCase(getResources().getString(R.string.vip_user_un_ticked))
                || mCheckoutObj.getUserDetailsData().getUserVipStatus().equalsIgnoreCase(getResources().getString(R.string.vip_user_eligible))
                || mCheckoutObj.getUserDetailsData().getUserVipStatus().equalsIgnoreCase(getResources().getString(R.string.vip_user_renew)))){
            return true;
        }
        return false;
    }

    public boolean isCheckoutObjContainVipDeal() {
        // True only when a basket deal's id matches the VIP subscription deal id. A null or empty
        // deal list gives false.
        if (mCheckoutObj != null && mCheckoutObj.getVipSubscriptionDetails() != null &&
                mCheckoutObj.getVipSubscriptionDetails().getProductId() != null &&
                mCheckoutObj.getVipSubscriptionDetails().getDealId() != null &&
                mCheckoutObj.getDeals() != null && !mCheckoutObj.getDeals().isEmpty() ) {
            for (Deal deal: mCheckoutObj.getDeals()) {
                if (deal.getId() == mCheckoutObj.getVipSubscriptionDetails().getDealId()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls see the newest one.
        setIntent(intent);
    }

    public HashMap getFlightPassengerData() {
        return flightPassengerData;
    }

    private void createPassengerDataHashMap(Deal deal,Product product,int quantity){
        // Only deals whose type is exactly "INTERNATIONAL_TRAVEL" get passenger keys. All other
        // deals leave the map untouched.
        if (deal.getDealType() != null && deal.getDealType().equals("INTERNATIONAL_TRAVEL")){
            int productId = product.getId();
            // One flag per passenger field, all starting as false. For product 42 with quantity 2
            // the keys are "42-p-phoneNumber", then "42-p0-title" through "42-p0-year" and
            // "42-p1-title" through "42-p1-year", which is 13 entries. The loop count comes from
            // product.getQuantity(). flightPassengerData must already be assigned before this
            // runs.
            flightPassengerData.put(productId+"-p-phoneNumber" ,false );
            for (int i = 0; i < product.getQuantity(); i++) {
                String prodKey = productId+"-p"+i+"-";
                flightPassengerData.put(prodKey+"title",false);
                flightPassengerData.put(prodKey+"firstName",false);
                flightPassengerData.put(prodKey+"lastName",false);
                flightPassengerData.put(prodKey+"day",false);
                flightPassengerData.put(prodKey+"month",false);
                flightPassengerData.put(prodKey+"year",false);
            }
        }
    }


    private static final String TAG = "BRAINTREE_TAG";

    /* While flight passenger data is present, re-validate it every second */
    public void startTimer() {
        // Place Order stays blocked from this call until the first tick has checked the map, so a
        // pending validation can never look valid.
        if (flightPassengerData != null && !flightPassengerData.isEmpty()) {
            isValidPassengerData = false;
            timerTask = new TimerTask() {
                public void run() {

                    // Any single false value blocks the order. A null map on a later tick counts
                    // as valid.
                    if (flightPassengerData != null && flightPassengerData.containsValue(false)) {
                        isValidPassengerData = false;
                    } else {
                        isValidPassengerData = true;
                    }
                    // The timer thread cannot touch views, so the update is handed to the UI
                    // thread.
                    updatePlaceOrderBtnView(isValidPassengerData);
                    Log.d("startTimer", "run: ");
                }
            };
            timer = new Timer();
            // Delay 0 runs the first check at once, then every 1000 ms until stopTimer cancels it.
            timer.schedule(timerTask, 0, 1000);
        } else {
            // With no flight passengers both warnings are hidden and the order is treated as valid
            // straight away.
            flightDealWarningLyt.setVisibility(View.GONE);
            lsFlightDealWarningLyt.setVisibility(View.GONE);
            isValidPassengerData = true;
        }
    }

    private void updatePlaceOrderBtnView(boolean isValidPassengerData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This reads the parameter, a snapshot taken on the timer thread, not the field.
                if (isValidPassengerData) {
                    flightDealWarningLyt.setVisibility(View.GONE);
                    lsFlightDealWarningLyt.setVisibility(View.GONE);
                    // Only the four alternative payment buttons can enable Place Order here. With
                    // none selected, valid passengers still leave it disabled.
                    if (payPalButtonSelected || googlePaybuttonSelected || klarnabuttonSelected || clearPayButtonSelected) {
                        validatePlaceorderBtn(true);
                    } else {
                        validatePlaceorderBtn(false);
                    }
                } else {
                    // Only the main warning layout is shown on failure. The ls variant is only
                    // ever hidden here.
                    flightDealWarningLyt.setVisibility(View.VISIBLE);
                    handleYourOrderBtnBg(false);
                }
            }
        });
    }

    /**
     * Can be called more than once: both references are nulled after cancelling.
     */
    public void stopTimer() {
        Log.d("stopTimer", "run: ");
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // region: Paypal Callbacks >>>

    @Override
    public void onPayPalSuccess(PayPalAccountNonce payPalAccountNonce) {
        if (payPalAccountNonce != null) {
            Log.i(TAG, "Wowcher paypal nonce");
            onNonceReceived(payPalAccountNonce.getString());
        } else {
            Log.i(TAG, "Wowcher paypal nonce ERROR");
            braintreeGenericErrorMsg(true);
        }
    }

    @Override
    public void onPayPalFailure(Exception error) {
        // A user cancel only hides the progress indicator and shows no failure dialog.
        if (error instanceof UserCanceledException) {
            Log.i(TAG, "Wowcher paypal USER CANCEL");
            hideProgress();
        } else {
            Log.i(TAG, "Wowcher paypal EXCEPTION");
            braintreeGenericErrorMsg(true);
        }
    }
    // <<< endregion Paypal Callbacks

    // region: Gpay Callbacks >>>

    @Override
    public void onGooglePaySuccess(PaymentMethodNonce paymentMethodNonce) {
        if (paymentMethodNonce != null) {
            Log.i(TAG, "Wowcher gpay nonce");
            // The cast assumes Google Pay always returns a card nonce. Any other subtype throws
            // ClassCastException.
            GooglePayCardNonce googlePayCardNonce = ((GooglePayCardNonce) paymentMethodNonce);

            // Logged-in express checkout without a stored address keeps the nonce and saves the
            // billing address first. The nonce is not submitted here in that case.
            if (isGpayExpressCheckoutButtonClickedLoggedIn && !isUserAddressAvailable()) {
                this.paymentMethodNonceForExpressCheckoutLoggedInGpay = paymentMethodNonce;
                executeSaveBillingAddressTask(googlePayCardNonce);
            } else {
                executeSaveBillingAddressTask(googlePayCardNonce);
                onNonceReceived(paymentMethodNonce.getString());
            }
        } else {
            if (isGpayExpressCheckoutButtonClicked) {
                enableExpressCheckoutGpayButton();
            }
            Log.i(TAG, "Wowcher gpay nonce error");
            braintreeGenericErrorMsg(true);
        }
    }

    @Override
    public void onGooglePayFailure(Exception error) {
        Log.i(TAG, "Wowcher gpay  failure");
        // The express button is re-enabled on both cancel and failure so the user can try again.
        if (isGpayExpressCheckoutButtonClicked) {
            enableExpressCheckoutGpayButton();
        }
        if (error instanceof UserCanceledException) {
            hideProgress();
            if (isGpayExpressCheckoutButtonClickedLoggedIn) {
                // The flag is cleared before tracking, so each express click reports at most one
                // aborted or failed event.
                isGpayExpressCheckoutButtonClickedLoggedIn = false;
                if (vipOptedIn) {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_vip_aborted", null);
                } else {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_aborted", null);
                }
            }
        } else {
            if (isGpayExpressCheckoutButtonClickedLoggedIn) {
                isGpayExpressCheckoutButtonClickedLoggedIn = false;
                if (vipOptedIn) {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_vip_failed", null);
                } else {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_failed", null);
                }
            }
            braintreeGenericErrorMsg(true);
        }
    }
    // <<< endregion Gpay Callbacks

    // region: Express Checkout Credit Card Callbacks >>>

    public void onExpressCheckoutCardLoggedInException(boolean isExpressCheckoutCardButtonClickedLoggedIn, Exception exception) {
        // When the caller passes true the event is always tracked as a failure, whatever the
        // exception type.
        if (isExpressCheckoutCardButtonClickedLoggedIn) {
            if (isCardExpressCheckoutButtonClickedLoggedIn) {
                isCardExpressCheckoutButtonClickedLoggedIn = false;
                if (vipOptedIn) {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_vip_failed", null);
                } else {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_failed", null);
                }
            }
        } else {
            if (exception instanceof UserCanceledException) {
                // Analytics fire only when the logged-in card express button started the flow. The
                // flag is reset so the event is sent once.
                if (isCardExpressCheckoutButtonClickedLoggedIn) {
                    isCardExpressCheckoutButtonClickedLoggedIn = false;
                    if (vipOptedIn) {
                        OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_vip_aborted", null);
                    } else {
                        OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_aborted", null);
                    }
                }
            } else {
                if (isCardExpressCheckoutButtonClickedLoggedIn) {
                    isCardExpressCheckoutButtonClickedLoggedIn = false;
                    if (vipOptedIn) {
                        OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_vip_failed", null);
                    } else {
                        OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_failed", null);
                    }
                }
            }
        }
    }


    // <<< endregion Express Checkout Credit Card Callbacks


    public void braintreeGenericErrorMsg(boolean toSetAlertDialog) {
        showPaymentbackground();
        hideProgress();

        // Clearing isClicked lets the user start another payment attempt after the error.
        isClicked = false;
        if (toSetAlertDialog) {
            purchaseFailAlert(0);
        }

    }

    // region: Braintree Callbacks >>>

    @Override
    public void onSuccessCustomerCardDetails(CustomerClientIdResponse clientIdResponse) {
        Log.i(TAG, "clientIdResponse reached  activity");
        // Stored even when null. isCardApiCalled is set on both success and failure, so it means
        // "answered", not "succeeded".
        this.customerClientIdResponse = clientIdResponse;
        isCardApiCalled = true;
        if (clientIdResponse != null && clientIdResponse.getCustomer() != null) {
            setCreditCardDetail(clientIdResponse);
            showHideStickyGpayAndProceedToPaymentButton(false);
        } else {
            setCreditCardDetail(null);
            showHideStickyGpayAndProceedToPaymentButton(false);
        }
    }

    @Override
    public void onFailureCustomerCardDetails() {
        Log.i(TAG, "clientIdResponse in activity failed");
        isCardApiCalled = true;
        // A failed card lookup also turns off the Braintree card requirement.
        braintreePaymentRequired = false;
        setCreditCardDetail(null);
        showHideStickyGpayAndProceedToPaymentButton(false);
    }

    @Override
    public void onBraintreeNonceReceived(NonceResponse nonceResponse) {
        // A null response, target or nonce all end in the same generic error dialog.
        if (nonceResponse != null && nonceResponse.getTarget() != null && nonceResponse.getTarget().getNonce() != null) {
            Log.i(TAG, "nonce in activity success");
            // The 3D Secure client and flag must be set before execute3dSecureCard, which runs
            // with whatever the controller currently holds.
            braintreeCardPaymentController.setThreeDSecureClient(threeDSecureClient);
            braintreeCardPaymentController.setIs3dSecureRequired(is3dSecureRequired);
            braintreeCardPaymentController.execute3dSecureCard(
                    nonceResponse.getTarget().getNonce(),
                    mCheckoutObj,
                    vipOptedIn,
                    paymentTypeVipSummary);
        } else {
            braintreeGenericErrorMsg(true);
        }
    }

    @Override
    public void onNonceFailure() {
        // Only logged-in card express checkout is tracked. Every nonce failure still shows the
        // error dialog.
        if (isCardExpressCheckoutButtonClickedLoggedIn) {
            isCardExpressCheckoutButtonClickedLoggedIn = false;
            if (vipOptedIn) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_vip_failed", null);
            } else {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_failed", null);
            }
        }
        braintreeGenericErrorMsg(true);
    }

    // endregion Braintree Callbacks

    private void setClearPayTerms() {
        // Hidden at the start, and again in the catch, so a failure building the text never leaves
        // the layout visible.
        clearPayLyt.setVisibility(View.GONE);
        try {
            clearPayTerms.setMovementMethod(LinkMovementMethod.getInstance());
            String moreInfo = this.getResources().getString(R.string.more_info);
            String text = this.getResources().getString(R.string.clear_pay_payment_terms) + " " + moreInfo;
            SpannableString spannableStr = SpannableString.valueOf(text);
            ClickableSpan termsandcondition = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // The link does nothing until a ClearPayController has been assigned.
                    if (clearPayController != null)
                        clearPayController.openDialog();
                }

                // Underlines the link and colours it black
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(getResources().getColor(R.color.black));

                }
            };
            // Make the "more info" part of the text clickable
            int index = text.indexOf(moreInfo);
            spannableStr.setSpan(termsandcondition, index, index + moreInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            clearPayTerms.setText(spannableStr);
        } catch (Exception e) {
            clearPayLyt.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the VIP checkout views and wires their listeners. It must run after vipConfigValue is
     * set, because the equalsIgnoreCase call below throws NullPointerException on null. It must
     * also run after showVipNewUi is set, since that flag is read here only once.
     */
    private void initializeCheckoutNewVipView() {
        // Get All Reference of VIP New UI
        vipRenewalText = findViewById(R.id.vip_renewal_text);
        vipRenewalTextRadioButton = findViewById(R.id.vip_renewal_text_radio_button);
        vipRenewalTextProgressBar = findViewById(R.id.vip_renewal_text_progress_bar);
        txtEnjoyVipDiscount = findViewById(R.id.txt_enjoy_vip_discount);
        txtEnjoyVipDiscountTitleNew = findViewById(R.id.txt_enjoy_vip_discount_title_new);
        txtEnjoyVipDiscountTitlePriceNew = findViewById(R.id.txt_enjoy_vip_discount_title_price);
        txtEnjoyVipDiscountDescNew = findViewById(R.id.txt_enjoy_vip_discount_desc_new);
        yourorderVipEnjoyDiscountLayoutNew = findViewById(R.id.yourorder_vip_enjoy_discount_layout);
        txtDiscountPercentage = findViewById(R.id.txt_yourorder_vip_welcome_discount_label);

        proceedBtnLayout = findViewById(R.id.proceed_btn_layout);

        // Called after proceedBtnLayout is looked up. It receives showVipNewUi as it stands at
        // this moment.
        showHideStickyGpayAndProceedToPaymentButton(showVipNewUi);
        proceedBtnLayout.setOnClickListener(this);

        mLayoutVip = findViewById(R.id.new_checkout_vip_lyt);
        vipBenefitParentLyt = findViewById(R.id.vip_benefit_parent_lyt);
        // Looked up inside vipBenefitParentLyt, not the whole activity, so the search is limited
        // to that subtree.
        vipBenefitsRewardLyt = vipBenefitParentLyt.findViewById(R.id.ln_vip_rewards);
        vipSupportLayout = vipBenefitParentLyt.findViewById(R.id.ln_vip_support);
        buyWithVipLayout = findViewById(R.id.buy_with_vip_layout);
        priceWithVipText = findViewById(R.id.txt_price_with_vip);
        priceWithVipRadioText = findViewById(R.id.txt_price_with_vip_radio);
        priceWithoutVipText = findViewById(R.id.txt_price_without_vip);
        buyNowWoVipButtonText = findViewById(R.id.txt_buy_now_without_vip);
        priceWithoutVipRadioText = findViewById(R.id.txt_price_without_vip_radio);
        buyWithVipLayout.setOnClickListener(this);
        buyWithoutVipLayout = findViewById(R.id.buy_wo_vip_btn_lyt);

        radioSelectionWarningLyt = findViewById(R.id.radio_selection_warning_tv_lyt);
        vipRadioUsebtnText = findViewById(R.id.vip_use_the_button_text);

        // The listener is attached only after buyWithoutVipLayout is assigned on the line above.
        buyWithoutVipLayout.setOnClickListener(this);
        ImageView vipArrowImage = findViewById(R.id.img_vip_expand_collapse);
        LinearLayout vipCollapseStateLayout = findViewById(R.id.layout_vip_expand_collapse);
        vipRadioBtnLayout = findViewById(R.id.vip_radio_btn_layout);
        vipAltPaymentLayout = findViewById(R.id.buy_button_parent_lyt);

        vipDiscountValidityLyt = findViewById(R.id.lnrlyt_yourorder_vip_validity_dis_layout);
        vipDiscountLyt = findViewById(R.id.lnrlyt_yourorder_vip_discount);
        vipValidityLyt = findViewById(R.id.lnrlyt_yourorder_vip_validity);
        vipValidityValue = findViewById(R.id.txt_yourorder_vip_validity_value);
        vipDiscountValue = findViewById(R.id.txt_yourorder_vip_discount_value);
        vipValidityLabel = findViewById(R.id.txt_yourorder_vip_validity_label);
        vipDoubleDiscountLyt = findViewById(R.id.lnrlyt_yourorder_vip_double_discount);
        vipDoubleDiscountValue = findViewById(R.id.txt_yourorder_vip_double_discount_value);
        vipBuyNowBtnParentLayout = findViewById(R.id.vip_buy_now_btn_parent_layout);

        vipHubExclDealInfoLyt = findViewById(R.id.vip_hub_excl_deal_warning_lyt);
        vipHubExclDealInfoRadioLyt = findViewById(R.id.vip_hub_excl_deal_warning_radio_lyt);
        buyWovipRadioLayout = findViewById(R.id.buy_wo_vip_radio_btn_lyt);
        buyWoVipSeperator = findViewById(R.id.buy_wo_vip_separator);

        buyWithVipRadioBtn = findViewById(R.id.radio_buy_with_vip);
        buyWithVipRadioBtnLyt = findViewById(R.id.buy_with_vip_radio_btn_layout);
        buyWithoutVipRadioBtn = findViewById(R.id.radio_buy_without_vip);
        vipHubExclDealInfoImg = findViewById(R.id.vip_hub_excl_deal_info_img);
        vipHubInfoRadioLytImg = findViewById(R.id.vip_hub_info_img_radio_lyt);


        vipPayPalBtnPlaceYourOrder = findViewById(R.id.btn_paypal_placeyourorder_vip);
        vipGpayBtnPlaceYourOrder = findViewById(R.id.btn_googlepay_placeyourorder_vip);
        vipRadioSelectionWarningTv = findViewById(R.id.vip_radio_selection_warning_text);

        vipGpayBtnPlaceYourOrder.setOnClickListener(this);
        vipPayPalBtnPlaceYourOrder.setOnClickListener(this);

        vipPaypalButtonsLayout = findViewById(R.id.paypal_buttons_layout_vip);
        vipSinglePaypalBtnLayout = findViewById(R.id.single_paypal_button_layout_vip);
        vipSinglePaypalBtnLayout.setOnClickListener(this);

        vipPayPalBtn = findViewById(R.id.btn_pay_pal_vip);
        vipPayPalBtnLater = findViewById(R.id.btn_pay_later_vip);


        vipPayPalBtn.setOnClickListener(this);
        vipPayPalBtnLater.setOnClickListener(this);
        setSpananbleText(true, false);
        // Exclusivity is kept by hand. Choosing "with VIP" sets this button's checked and selected
        // states and clears both on the other button. After any tap, buyWithVip and buyWithoutVip
        // are opposite, and vipOptedIn equals buyWithVip.
        buyWithVipRadioBtnLyt.setOnClickListener(view -> {
            buyWithVipRadioBtn.setChecked(true);
            buyWithVipRadioBtn.setSelected(true);
            buyWithVip = true;
            vipOptedIn = true;
            buyWithoutVipRadioBtn.setChecked(false);
            buyWithoutVipRadioBtn.setSelected(false);
            buyWithoutVip = false;
            // The place-order button is revalidated once a choice exists, and the "pick an option"
            // warning is hidden.
            validatePlaceorderBtn(true);
            radioSelectionWarningLyt.setVisibility(View.GONE);
            vipRadioUsebtnText.setVisibility(View.VISIBLE);
        });

        // Mirror of the handler above. Choosing "without VIP" also clears vipOptedIn.
        buyWovipRadioLayout.setOnClickListener(view -> {
            buyWithoutVipRadioBtn.setChecked(true);
            buyWithoutVipRadioBtn.setSelected(true);
            buyWithoutVip = true;
            buyWithVipRadioBtn.setChecked(false);
            buyWithVipRadioBtn.setSelected(false);
            buyWithVip = false;
            vipOptedIn = false;
            validatePlaceorderBtn(true);
            radioSelectionWarningLyt.setVisibility(View.GONE);
            vipRadioUsebtnText.setVisibility(View.VISIBLE);
        });

        // Only "d", in any case, starts the benefits section collapsed. Every other value starts
        // it expanded.
        if (vipConfigValue.equalsIgnoreCase("d")) {
            vipArrowImage.setImageResource(R.drawable.ic_triangle_down_primary);
            vipCollapseStateLayout.setVisibility(View.GONE);
        } else {
            vipArrowImage.setImageResource(R.drawable.ic_triangle_up_primary);
            vipCollapseStateLayout.setVisibility(View.VISIBLE);
        }

        // The current visibility is the toggle state. The page scrolls to the bottom only when
        // expanding, so the opened content comes into view.
        vipArrowImage.setOnClickListener(v -> {
            if (vipCollapseStateLayout.getVisibility() == View.VISIBLE) {
                vipArrowImage.setImageResource(R.drawable.ic_triangle_down_primary);
                vipCollapseStateLayout.setVisibility(View.GONE);
            } else {
                vipArrowImage.setImageResource(R.drawable.ic_triangle_up_primary);
                vipCollapseStateLayout.setVisibility(View.VISIBLE);
                scrollPageToBottom();
            }
        });

        // The constants act as flags, and 1 means on. With either variant on, the rewards row is
        // always hidden. The support row is also hidden unless TTD is on, so FIVE_PM alone hides
        // both rows. When neither flag is on, the support row keeps its layout visibility, and
        // only the rewards row depends on location: it is hidden for IE.
        boolean ttdOrFiveVariant = (1 == Constants.FIVE_PM || 1 == Constants.TTD);
        if (ttdOrFiveVariant) {
            vipBenefitsRewardLyt.setVisibility(View.GONE);
            if (1 != Constants.TTD) {
                vipSupportLayout.setVisibility(View.GONE);
            }
        } else {
            vipBenefitsRewardLyt.setVisibility(Utils.isLocationIE(this) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Refreshes the VIP renewal and trial views for the given payment type. The type is remembered
     * in vipPaymentType even when the lookup fails.
     */
    private void initVipRenewalData(String paymentType) {
        // When the config flag is off or there is no checkout, the per-payment-type summary is
        // ignored entirely and only the order-level summary can show.
        if (mCheckoutObj != null && Utils.configVipTrialRequired) {
            try {
                vipPaymentType = paymentType;

                String stringDate = null;
                boolean showInitialLayout = false;

                // getOrderSummary() is not null-checked here. A null order summary is handled by
                // the catch block.
                if (mCheckoutObj.getOrderSummary().getPaymentTypeVipSummary() != null) {
                    Map<String, VipSummary> paymentTypeVipSummaryMap = mCheckoutObj.getOrderSummary().getPaymentTypeVipSummary();
                    if (paymentTypeVipSummaryMap.containsKey(paymentType)) {
                        if (paymentTypeVipSummaryMap.get(paymentType) != null) {
                            VipSummary paymentTypeVipSummary = paymentTypeVipSummaryMap.get(paymentType);
                            this.paymentTypeVipSummary = paymentTypeVipSummary;
                            // The renewal date arrives as a numeric string of epoch-style millis
                            // and is reformatted with a single-"d" day pattern. The parsing
                            // further down must use the same "yyyy-MM-d" pattern. A non-numeric
                            // value throws NumberFormatException, which lands in the catch and
                            // shows the fallback layout.
                            stringDate = Utils.convertLongToDateString(Long.parseLong(
                                    paymentTypeVipSummary.getVipOptInSubscription().getVipRenewalDate()), "yyyy-MM-d");
                            orderSummaryVipTrial(paymentTypeVipSummary.getVipOptInSubscription().getVipOptInPrice(),
                                    paymentTypeVipSummary.getVipOptInSubscription().getVipOptInValidity(),
                                    paymentTypeVipSummary.getVipOptInSubscription().getTimeUnit());
                        } else {
                            showInitialLayout = true;
                        }
                    } else {
                        showInitialLayout = true;
                    }
                } else {
                    showInitialLayout = true;
                }

                // The fallback is taken in three cases: no per-payment-type map, no entry for this
                // payment type, or a null entry. In each case the order-level VipSummary drives
                // the trial row instead.
                if (showInitialLayout) {
                    paymentTypeVipSummary = null;
                    setSpananbleText(false, false);
                    vipRenewalText.setVisibility(View.GONE);
                    vipRenewalTextRadioButton.setVisibility(View.GONE);
                    vipRenewalTextProgressBar.setVisibility(View.GONE);
                    // With no order-level opt-in subscription, both discount views are hidden
                    // rather than left showing data from a previous payment type.
                    if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
                        orderSummaryVipTrial(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInPrice(),
                                mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInValidity(),
                                mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getTimeUnit());
                    } else {
                        txtEnjoyVipDiscount.setVisibility(View.GONE);
                        yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
                    }
                } else {
                    // This reads the field set a few lines earlier. Only the free-trial and
                    // paid-flow opt-in types show the renewal text. Any other type, or a null
                    // type, hides it.
                    if (paymentTypeVipSummary != null && paymentTypeVipSummary.getVipOptInSubscription() != null && paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType() != null &&
                            (paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType().contains(VipOptInType.VIP_SUB_FREE_TRIAL)
                                    || paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType().contains(VipOptInType.VIP_SUB_PAID_FLOW))) {
                        setSpananbleText(false, true);
                        vipRenewalText.setVisibility(View.VISIBLE);
                        vipRenewalTextRadioButton.setVisibility(View.VISIBLE);
                        vipRenewalTextProgressBar.setVisibility(View.GONE);

                        String vipPriceString = null;
                        float yearMonthPrice = 0;
                        if (paymentTypeVipSummary.getVipOptInSubscription().isQuarterlySubEnabled()) {
                            // The per-month figure is derived from the billed price. A quarterly
                            // price of 15 gives 15 / 3 = 5.00 a month. An annual price of 60 goes
                            // through the else branch as 60 / 12 = 5.00.
                            yearMonthPrice = (float) mCheckoutObj.getVipSubscriptionDetails().getQuarterlyPrice() / 3f;
                            vipPriceString = currencySymbol + mCheckoutObj.getVipSubscriptionDetails().getQuarterlyPrice();
                            getString(R.string.months_3);
                        } else {
                            yearMonthPrice = (float) mCheckoutObj.getVipSubscriptionDetails().getPrice() / 12f;
                            vipPriceString = currencySymbol + mCheckoutObj.getVipSubscriptionDetails().getPrice();
                            getString(R.string.year_1);
                        }
                        // String.format without a Locale uses the device default, so the decimal
                        // separator may be a comma.
                        String monthlyPriceString = currencySymbol + String.format("%.2f", yearMonthPrice);

                        // The "suffix" placeholder is replaced by the day's ordinal suffix
                        int date = Integer.parseInt(Utils.convertGivenDateFormat(stringDate, "yyyy-MM-d", "d"));
                        String dateSuffix = Utils.getDayNumberSuffix(date);
                        stringDate = Utils.convertGivenDateFormat(stringDate, "yyyy-MM-d", "d'" + "suffix" + "' MMM yyyy");
                        stringDate = stringDate.replace("suffix", dateSuffix);

                        // When Constants.TTD is 1 the compliance text is lower-cased with
                        // Locale.US, so the result does not depend on the device locale. The
                        // terms-and-conditions link text is always appended after a space.
                        String text = (Constants.TTD != 1 ? mCheckoutObj.getVipSubscriptionDetails().getVipComplianceText() : mCheckoutObj.getVipSubscriptionDetails().getVipComplianceText().toLowerCase(Locale.US)) + " " + getString(R.string.vip_renewal_text_see_full_t_and_c);

                        textTermsVipRenewal(text, vipPriceString, stringDate, monthlyPriceString);
                    } else {
                        setSpananbleText(false, false);
                        vipRenewalText.setVisibility(View.GONE);
                        vipRenewalTextRadioButton.setVisibility(View.GONE);
                        vipRenewalTextProgressBar.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

                paymentTypeVipSummary = null;
                setSpananbleText(false, false);
                vipRenewalText.setVisibility(View.GONE);
                vipRenewalTextRadioButton.setVisibility(View.GONE);
                vipRenewalTextProgressBar.setVisibility(View.GONE);

                if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
                    orderSummaryVipTrial(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInPrice(),
                            mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInValidity(),
                            mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getTimeUnit());
                } else {
                    txtEnjoyVipDiscount.setVisibility(View.GONE);
                    yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
                }
            }
        } else {
            paymentTypeVipSummary = null;
            setSpananbleText(false, false);
            vipRenewalText.setVisibility(View.GONE);
            vipRenewalTextRadioButton.setVisibility(View.GONE);
            vipRenewalTextProgressBar.setVisibility(View.GONE);
            if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
                orderSummaryVipTrial(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInPrice(),
                        mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInValidity(),
                        mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getTimeUnit());
            } else {
                txtEnjoyVipDiscount.setVisibility(View.GONE);
                yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This is the express-checkout, logged-in counterpart. It does not consult
     * Utils.configVipTrialRequired and computes no renewal date. It only sets the switch, the
     * savings line and the compliance text.
     */
    private void initVipRenewalDataExpressCheckoutLoggedIn(String paymentType) {
        if (mCheckoutObj != null) {
            try {
                expressCheckoutLoggedInVipPaymentType = paymentType;

                boolean showInitialLayout = false;

                if (mCheckoutObj.getOrderSummary().getPaymentTypeVipSummary() != null) {
                    Map<String, VipSummary> paymentTypeVipSummaryMap = mCheckoutObj.getOrderSummary().getPaymentTypeVipSummary();
                    if (paymentTypeVipSummaryMap.containsKey(paymentType)) {
                        if (paymentTypeVipSummaryMap.get(paymentType) != null) {
                            VipSummary paymentTypeVipSummary = paymentTypeVipSummaryMap.get(paymentType);
                            this.expressCheckoutLoggedInPaymentTypeVipSummary = paymentTypeVipSummary;
                        } else {
                            showInitialLayout = true;
                        }
                    } else {
                        showInitialLayout = true;
                    }
                } else {
                    showInitialLayout = true;
                }

                if (showInitialLayout) {
                    expressCheckoutLoggedInPaymentTypeVipSummary = null;
                    setSpananbleTextVipBenefitsExpressCheckout(false, false);
                    layoutSwitchExpressCheckout.setVisibility(View.GONE);
                    // Hiding the switch also unchecks it, so a hidden switch never keeps a VIP
                    // opt-in selected. setChecked notifies any registered OnCheckedChangeListener.
                    switchExpressCheckoutVipLoggedIn.setChecked(false);
                    txtExpressCheckoutVipRenewalTextLoggedIn.setVisibility(View.GONE);
                    layoutExpressCheckoutVipBenefits.setVisibility(View.GONE);

                    if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
                        layoutSwitchExpressCheckout.setVisibility(View.VISIBLE);
                        float vipOptInBasketDiscount = 0;
                        // This branch takes the total opt-in saving whenever an admin fee exists,
                        // even if that saving is zero. The other branches also require the saving
                        // itself to be above zero.
                        if (mCheckoutObj.getOrderSummary().getTotalAdminFee() > 0f) {
                            vipOptInBasketDiscount = mCheckoutObj.getOrderSummary().getTotalVipOptInSaving();
                        } else {
                            vipOptInBasketDiscount = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInBasketDiscount();
                        }
                        // The amount is prefixed with currencySymbol, so currencySymbol must be
                        // set before this runs or the text starts with "null".
                        SpannableString priceSpannable = new SpannableString(currencySymbol + Utils.roundCheckout(vipOptInBasketDiscount));
                        priceSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                        SpannableString savingAmountFormatSpannable = new SpannableString(getString(R.string.join_vip_to_save_extra));
                        savingAmountFormatSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.black)), 0, savingAmountFormatSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        savingAmountFormatSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, savingAmountFormatSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // SpanFormatter.format keeps the spans of its arguments. The join_vip_to
                        // template receives the bold black label first and the bold coloured price
                        // second.
                        txtJoinVipToSaveExtraExpressCheckoutLoggedIn.setText(SpanFormatter.format(getString(R.string.join_vip_to), savingAmountFormatSpannable, priceSpannable));
                    }
                } else {
                    // A summary without an opt-in type hides the switch altogether. With a type,
                    // the switch stays visible and only the renewal text depends on the type.
                    if (expressCheckoutLoggedInPaymentTypeVipSummary != null && expressCheckoutLoggedInPaymentTypeVipSummary.getVipOptInSubscription() != null && expressCheckoutLoggedInPaymentTypeVipSummary.getVipOptInSubscription().getVipOptInType() != null) {

                        float vipOptInBasketDiscount = 0;
                        // With an admin fee the basket-wide total saving is shown. Otherwise the
                        // subscription's own basket discount is shown.
                        if (mCheckoutObj.getOrderSummary().getTotalAdminFee() > 0f && mCheckoutObj.getOrderSummary().getTotalVipOptInSaving() > 0f) {
                            vipOptInBasketDiscount = mCheckoutObj.getOrderSummary().getTotalVipOptInSaving();
                        } else {
                            vipOptInBasketDiscount = expressCheckoutLoggedInPaymentTypeVipSummary.getVipOptInSubscription().getVipOptInBasketDiscount();
                        }
                        SpannableString priceSpannable = new SpannableString(currencySymbol + Utils.roundCheckout(vipOptInBasketDiscount));
                        priceSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                        SpannableString savingAmountFormatSpannable = new SpannableString(getString(R.string.join_vip_to_save_extra));
                        savingAmountFormatSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.black)), 0, savingAmountFormatSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        savingAmountFormatSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, savingAmountFormatSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        txtJoinVipToSaveExtraExpressCheckoutLoggedIn.setText(SpanFormatter.format(getString(R.string.join_vip_to), savingAmountFormatSpannable, priceSpannable));

                        // Free-trial and paid-flow types add the renewal compliance text under the
                        // switch. Other types show the switch without it.
                        if (expressCheckoutLoggedInPaymentTypeVipSummary.getVipOptInSubscription().getVipOptInType().contains(VipOptInType.VIP_SUB_FREE_TRIAL)
                                || expressCheckoutLoggedInPaymentTypeVipSummary.getVipOptInSubscription().getVipOptInType().contains(VipOptInType.VIP_SUB_PAID_FLOW)) {
                            setSpananbleTextVipBenefitsExpressCheckout(false, true);
                            layoutSwitchExpressCheckout.setVisibility(View.VISIBLE);
                            txtExpressCheckoutVipRenewalTextLoggedIn.setVisibility(View.VISIBLE);

                            // The express variant appends vip_checkout_text after the terms text,
                            // which the non-express renewal text does not.
                            String text = (Constants.TTD != 1 ? mCheckoutObj.getVipSubscriptionDetails().getVipComplianceText() : mCheckoutObj.getVipSubscriptionDetails().getVipComplianceText().toLowerCase(Locale.US)) + " " + getString(R.string.vip_renewal_text_see_full_t_and_c)
                                    + " " + getString(R.string.vip_checkout_text);

                            textTermsVipRenewalExpressCheckoutLoggedIn(text);
                        } else {
                            setSpananbleTextVipBenefitsExpressCheckout(false, false);
                            layoutSwitchExpressCheckout.setVisibility(View.VISIBLE);
                            txtExpressCheckoutVipRenewalTextLoggedIn.setVisibility(View.GONE);
                        }
                    } else {
                        setSpananbleTextVipBenefitsExpressCheckout(false, false);
                        layoutSwitchExpressCheckout.setVisibility(View.GONE);
                        switchExpressCheckoutVipLoggedIn.setChecked(false);
                        txtExpressCheckoutVipRenewalTextLoggedIn.setVisibility(View.GONE);
                        layoutExpressCheckoutVipBenefits.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

                expressCheckoutLoggedInPaymentTypeVipSummary = null;
                setSpananbleTextVipBenefitsExpressCheckout(false, false);
                layoutSwitchExpressCheckout.setVisibility(View.GONE);
                switchExpressCheckoutVipLoggedIn.setChecked(false);
                txtExpressCheckoutVipRenewalTextLoggedIn.setVisibility(View.GONE);
                layoutExpressCheckoutVipBenefits.setVisibility(View.GONE);

                if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
                    layoutSwitchExpressCheckout.setVisibility(View.VISIBLE);
                    float vipOptInBasketDiscount = 0;
                    if (mCheckoutObj.getOrderSummary().getTotalAdminFee() > 0f && mCheckoutObj.getOrderSummary().getTotalVipOptInSaving() > 0f) {
                        vipOptInBasketDiscount = mCheckoutObj.getOrderSummary().getTotalVipOptInSaving();
                    } else {
                        vipOptInBasketDiscount = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInBasketDiscount();
                    }
                    SpannableString priceSpannable = new SpannableString(currencySymbol + Utils.roundCheckout(vipOptInBasketDiscount));
                    priceSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    SpannableString savingAmountFormatSpannable = new SpannableString(getString(R.string.join_vip_to_save_extra));
                    savingAmountFormatSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.black)), 0, savingAmountFormatSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    savingAmountFormatSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, savingAmountFormatSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    txtJoinVipToSaveExtraExpressCheckoutLoggedIn.setText(SpanFormatter.format(getString(R.string.join_vip_to), savingAmountFormatSpannable, priceSpannable));
                }
            }
        } else {
            expressCheckoutLoggedInPaymentTypeVipSummary = null;
            setSpananbleTextVipBenefitsExpressCheckout(false, false);
            layoutSwitchExpressCheckout.setVisibility(View.GONE);
            switchExpressCheckoutVipLoggedIn.setChecked(false);
            txtExpressCheckoutVipRenewalTextLoggedIn.setVisibility(View.GONE);
            layoutExpressCheckoutVipBenefits.setVisibility(View.GONE);

            if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
                layoutSwitchExpressCheckout.setVisibility(View.VISIBLE);
                float vipOptInBasketDiscount = 0;
                if (mCheckoutObj.getOrderSummary().getTotalAdminFee() > 0f && mCheckoutObj.getOrderSummary().getTotalVipOptInSaving() > 0f) {
                    vipOptInBasketDiscount = mCheckoutObj.getOrderSummary().getTotalVipOptInSaving();
                } else {
                    vipOptInBasketDiscount = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInBasketDiscount();
                }
                SpannableString priceSpannable = new SpannableString(currencySymbol + Utils.roundCheckout(vipOptInBasketDiscount));
                priceSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                SpannableString savingAmountFormatSpannable = new SpannableString(getString(R.string.join_vip_to_save_extra));
                savingAmountFormatSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.black)), 0, savingAmountFormatSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                savingAmountFormatSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, savingAmountFormatSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                txtJoinVipToSaveExtraExpressCheckoutLoggedIn.setText(SpanFormatter.format(getString(R.string.join_vip_to), savingAmountFormatSpannable, priceSpannable));
            }
        }
    }

    /**
     * Fills the VIP price, discount and validity rows and the enjoy-discount texts. When
     * paymentTypeVipSummary is set, it is the source and its opt-in subscription is read without a
     * check, so that subscription must be non-null. Otherwise the order summary's VIP summary is
     * used. The discount and validity rows are only ever hidden by this code, never made visible
     * again.
     */
    private void orderSummaryVipTrial(float vipValidityPrice, int vipValidityDays,
            String timeUnit) {
        setVipTotalToPayPrice();

        if (paymentTypeVipSummary != null) {
            float vipBasketDiscount = paymentTypeVipSummary.getVipOptInSubscription()
                    .getVipOptInBasketDiscount();
            if (vipBasketDiscount > 0.00f) {
                Log.i("BRAINTREE_TAG", "VIP Discount");
                vipDiscountValue.setText("-" + getCurrencySymbol() + Utils.roundCheckout(vipBasketDiscount));
            } else {
                // A zero or negative discount hides the row instead of showing a zero discount.
                vipDiscountLyt.setVisibility(View.GONE);
            }
            priceWithoutVipText.setText(getCurrencySymbol() + Utils.roundCheckout(
                    mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
            String priceWithVip = getCurrencySymbol() + Utils.roundCheckout(paymentTypeVipSummary.getVipOptInFinalOrderAmount());
            priceWithVipText.setText(priceWithVip);
            priceWithVipRadioText.setText(priceWithVip);
            priceWithoutVipRadioText.setText(getCurrencySymbol() + Utils.roundCheckout(
                    mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
            TextView vipFcTitleTxt = findViewById(R.id.txt_vip_fc_title);
            vipFcTitleTxt.setText(getString(R.string.vip_fc_title));
            String savingValue = "";
            // With an admin fee present, the saving shown is the order summary's total VIP opt-in
            // saving rather than the basket discount alone. The same rule picks the saving text in
            // both span blocks below.
            if(mCheckoutObj.getOrderSummary().getTotalAdminFee()>0.00f){
                savingValue=getCurrencySymbol()+Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalVipOptInSaving());
            }else{
                savingValue=getCurrencySymbol()+Utils.roundCheckout(vipBasketDiscount);
            }
            // The bound is a double while the discount is a float, so 4.99f widens to just under
            // 4.99 and takes the else branch. Only 5.00 and above get the over-max title with the
            // saving in bold primary colour.
            if(vipBasketDiscount>4.99) {
                String vipDiscountString = getString(R.string.save_an_addition_text, savingValue);
                SpannableString vipDiscount = new SpannableString(vipDiscountString);
                vipDiscount.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, vipDiscount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                vipDiscount.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vipDiscount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                vipFcTitleTxt.setText(SpanFormatter.format(getString(R.string.vip_fc_title_over_max_discount), vipDiscount));
            }else{
                PaymentOptions paymentOptions = mCheckoutObj.getUserInfo().getPaymentOptions();
                float marketingCreditBalance=0.00f;
                if (paymentOptions != null) {
                    List<CreditBalance> creditBalances = paymentOptions.getCreditBalances();
                    // getWalletIndex() must be a valid index into the credit balances. With no
                    // payment options, the marketing balance counts as zero.
                    marketingCreditBalance = creditBalances.get(getWalletIndex()).getMarketingBalance();
                }
                // vipConfigValue must be non-null here. With "d" and no marketing credit, the
                // benefit title replaces the default one.
                if(vipConfigValue.equalsIgnoreCase("d") && marketingCreditBalance<=0.00d){
                    vipFcTitleTxt.setText(getString(R.string.vip_fc_benefit_text));
                }else{
                    vipFcTitleTxt.setText(getString(R.string.vip_fc_title));
                }
            }
        } else {
            // This fallback reads the order summary's VIP summary without a null check, unlike the
            // guarded discount read further down.
            priceWithoutVipText.setText(getCurrencySymbol() + Utils.roundCheckout(
                    mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
            String priceWithVip = getCurrencySymbol() + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount());
            priceWithVipText.setText(priceWithVip);
            priceWithVipRadioText.setText(priceWithVip);
            priceWithoutVipRadioText.setText(getCurrencySymbol() + Utils.roundCheckout(
                    mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
        }
        String validityStr = "";
        // A paid plan shows its price, and a zero price with a positive length shows the
        // free-trial text. A non-positive length hides the validity row and leaves the enjoy title
        // as it was. The label uses the year form, so 12 months reads "One year" followed by the
        // of_wowcher_vip text.
        if (vipValidityPrice > 0.00f && vipValidityDays > 0) {
            Log.i("BRAINTREE_TAG", "VIP validity");
            validityStr = getDurationString(vipValidityDays, timeUnit, true);
            vipValidityLabel.setText(validityStr + " " + getString(R.string.of_wowcher_vip));
            vipValidityValue.setText(getCurrencySymbol() + Utils.roundCheckout(vipValidityPrice));
            // In the paths that set the enjoy texts below, this title is overwritten with the
            // upper-case duration without the year form.
            txtEnjoyVipDiscountTitleNew.setText(getString(R.string.enjoy_duration, validityStr));
            txtEnjoyVipDiscountTitlePriceNew.setText(getCurrencySymbol() + Utils.roundCheckout(vipValidityPrice));
        } else if (vipValidityDays > 0) {
            Log.i("BRAINTREE_TAG", "VIP validity");
            validityStr = getDurationString(vipValidityDays, timeUnit, true);
            vipValidityLabel.setText(validityStr + " " + getString(R.string.of_wowcher_vip));
            vipValidityValue.setText(getString(R.string.free_trial_text));
            txtEnjoyVipDiscountTitleNew.setText(getString(R.string.enjoy_duration, validityStr));
            txtEnjoyVipDiscountTitlePriceNew.setText(getString(R.string.free_text));
        } else {
            vipValidityLyt.setVisibility(View.GONE);
        }

        if (paymentTypeVipSummary != null) {

            String durationString="";
            // This duration has no year form and is upper-cased, so 12 months gives "12 MONTHS"
            // here while the label above reads "One year". For a non-positive length the string
            // stays empty, and so does the span.
            if (vipValidityPrice > 0.00f && vipValidityDays > 0) {
                Log.i("BRAINTREE_TAG", "VIP validity");
                durationString = getDurationString(vipValidityDays, timeUnit, false).toUpperCase();
            } else if (vipValidityDays > 0) {
                Log.i("BRAINTREE_TAG", "VIP validity");
                durationString = getDurationString(vipValidityDays, timeUnit, false).toUpperCase();
            } else {
                vipValidityLyt.setVisibility(View.GONE);
            }
            SpannableString vipValidityTiming = new SpannableString(durationString);
            vipValidityTiming.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, vipValidityTiming.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            vipValidityTiming.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vipValidityTiming.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString txtVipMembership = new SpannableString(getString(R.string.vip_membership));
            txtVipMembership.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, txtVipMembership.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtVipMembership.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, txtVipMembership.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString txtFree = new SpannableString("FREE");
            txtFree.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, txtFree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtFree.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, txtFree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // This holds the same amount as savingBlackSpannableString. This copy is
            // primary-coloured for the old text line, and the black copy goes into the new
            // description text.
            SpannableString savingSpannableString;
            if(mCheckoutObj.getOrderSummary().getTotalAdminFee()>0.00f){
                savingSpannableString= new SpannableString(currencySymbol+Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalVipOptInSaving()));
            }else{
                savingSpannableString= new SpannableString(currencySymbol+Utils.roundCheckout(paymentTypeVipSummary.getVipOptInSubscription().getVipOptInBasketDiscount()));
            }

            savingSpannableString.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, savingSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            savingSpannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, savingSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString savingBlackSpannableString;
            if(mCheckoutObj.getOrderSummary().getTotalAdminFee()>0.00f){
                savingBlackSpannableString= new SpannableString(currencySymbol+Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalVipOptInSaving()));
            }else{
                savingBlackSpannableString= new SpannableString(currencySymbol+Utils.roundCheckout(paymentTypeVipSummary.getVipOptInSubscription().getVipOptInBasketDiscount()));
            }

            savingBlackSpannableString.setSpan(new ForegroundColorSpan(getColor(R.color.black)), 0, savingBlackSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            savingBlackSpannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, savingBlackSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // getVipSubscriptionDetails() must be non-null here. The percentage is shown with a
            // "%" suffix.
            SpannableString pencentStr = new SpannableString(mCheckoutObj.getVipSubscriptionDetails().getDiscountPercentage()+"%");
            pencentStr.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, pencentStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            pencentStr.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, pencentStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            // A free-trial plan uses the template with the extra FREE part. If that plan carries
            // no basket discount, both discount texts are hidden.
            if(paymentTypeVipSummary!=null && paymentTypeVipSummary.getVipOptInSubscription()!=null &&
                    paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType()!=null &&
                    paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType().contains(VipOptInType.VIP_SUB_FREE_TRIAL)) {
                if(paymentTypeVipSummary.getVipOptInSubscription().getVipOptInBasketDiscount() > 0.00f) {

                    txtEnjoyVipDiscount.setText(SpanFormatter.format(getString(R.string.enjoy_vip_discount_free),
                            vipValidityTiming, txtVipMembership, txtFree, savingSpannableString));

                    txtEnjoyVipDiscountTitleNew.setText(getString(R.string.enjoy_duration, vipValidityTiming));
                    txtEnjoyVipDiscountDescNew.setText(SpanFormatter.format(getString(R.string.enjoy_vip_discount_desc),
                            savingBlackSpannableString, pencentStr));

                    // Setting the texts does not decide which one is shown; this call picks
                    // between the old line and the new layout.
                    showHideOldNewVipDiscountText();
                }else{
                    txtEnjoyVipDiscount.setVisibility(View.GONE);
                    yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
                }
            }else if (paymentTypeVipSummary.getVipOptInSubscription().getVipOptInBasketDiscount() > 0.00f) {
                txtEnjoyVipDiscount.setText(SpanFormatter.format(getString(R.string.enjoy_vip_discount),
                        vipValidityTiming, txtVipMembership, savingSpannableString));
                txtEnjoyVipDiscountTitleNew.setText(getString(R.string.enjoy_duration, vipValidityTiming));
                txtEnjoyVipDiscountDescNew.setText(SpanFormatter.format(getString(R.string.enjoy_vip_discount_desc),
                        savingBlackSpannableString, pencentStr));

                showHideOldNewVipDiscountText();
            }else{
                txtEnjoyVipDiscount.setVisibility(View.GONE);
                yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
            }
        } else {
            // Without a payment-type summary, only the discount row is filled here, and the enjoy
            // texts come from initEnjoyBenefitsHeader.
            if (mCheckoutObj !=null && mCheckoutObj.getOrderSummary() != null &&
                    mCheckoutObj.getOrderSummary().getVipSummary()!=null &&
                    mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription()!=null) {
                float vipBasketDiscount = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInBasketDiscount();
                if(vipBasketDiscount>0.00f) {
                    Log.i("BRAINTREE_TAG", "VIP Discount");
                    vipDiscountValue.setText("-"+getCurrencySymbol()+Utils.roundCheckout(vipBasketDiscount));
                }else{
                    vipDiscountLyt.setVisibility(View.GONE);
                }
            }

            initEnjoyBenefitsHeader();
        }
    }

    // With allowYearLabel set, 12 months in a "month" time unit is shown as "One year".
    private String getDurationString(int vipOptInValidity, String timeUnit, boolean allowYearLabel){
        // Unit matches ignore case. For "day" and "month", any value up to 1 takes the singular,
        // so 0 gives "0 day". A null or other unit is read as months: only exactly 1 is singular
        // (0 gives "0 months"), and 12 always gives "One year" whatever allowYearLabel says.
        String validityStr="";
        if (timeUnit != null && timeUnit.toLowerCase(Locale.US).equalsIgnoreCase("day")) {
            if (vipOptInValidity > 1) {
                validityStr = vipOptInValidity + " days";
            } else {
                validityStr = vipOptInValidity + " day";
            }
        } else if (timeUnit != null && timeUnit.toLowerCase(Locale.US).equalsIgnoreCase("month")) {
            if (vipOptInValidity == 12 && allowYearLabel) {
                validityStr = "One year";
            } else if (vipOptInValidity > 1) {
                validityStr = vipOptInValidity + " months";
            } else {
                validityStr = vipOptInValidity + " month";
            }
        } else {
            if (vipOptInValidity == 1) {
                validityStr = vipOptInValidity + " month";
            } else if (vipOptInValidity == 12) {
                validityStr = "One year";
            } else {
                validityStr = vipOptInValidity + " months";
            }
        }
        return validityStr;
    }

    private void showHideOldNewVipDiscountText() {
        // The new layout is a candidate only for a logged-in non-VIP user on the MODERN variant.
        // getUserInfo() is read without a check, and getVipLayout() must be non-null in both
        // branches.
        if (Utils.isUserloggedIn(this)
                && mCheckoutObj != null
                && mCheckoutObj.getVipSubscriptionDetails() != null
                && mCheckoutObj.getVipSubscriptionDetails().getUserInterfaceVariant() != null
                && mCheckoutObj.getVipSubscriptionDetails().getUserInterfaceVariant().equalsIgnoreCase("MODERN")
                && !mCheckoutObj.getUserInfo().isVipUser()) {
            // The old line is hidden before the layout checks, and each branch below sets both
            // views again.
            txtEnjoyVipDiscount.setVisibility(View.GONE);
            // Under the two-buttons layout, free-trial plans get the new layout and others keep
            // the old line. Any other layout hides both.
            if (getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons))) {
                if(paymentTypeVipSummary!=null && paymentTypeVipSummary.getVipOptInSubscription()!=null &&
                        paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType()!=null &&
                        paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType().contains(VipOptInType.VIP_SUB_FREE_TRIAL)) {
                    txtEnjoyVipDiscount.setVisibility(View.GONE);
                    yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.VISIBLE);
                }else{
                    txtEnjoyVipDiscount.setVisibility(View.VISIBLE);
                    yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
                }
            } else {
                txtEnjoyVipDiscount.setVisibility(View.GONE);
                yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
            }
        } else {
            // Outside the modern case, the old line shows unless the layout is show_no_vip. The
            // new layout is always hidden here.
            if (getVipLayout().equalsIgnoreCase(getResources().getString(R.string.show_no_vip))) {
                txtEnjoyVipDiscount.setVisibility(View.GONE);
                yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
            } else {
                txtEnjoyVipDiscount.setVisibility(View.VISIBLE);
                yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the enjoy texts from the order summary's VIP summary, always with the non-trial
     * template. A missing summary or subscription, or no basket discount, hides both texts.
     */
    private void initEnjoyBenefitsHeader() {
        if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null
                && mCheckoutObj.getOrderSummary().getVipSummary() != null &&
                mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
            float vipOptInBasketDiscount = mCheckoutObj.getOrderSummary().getVipSummary()
                    .getVipOptInSubscription().getVipOptInBasketDiscount();
            float vipOptInPrice = mCheckoutObj.getOrderSummary().getVipSummary()
                    .getVipOptInSubscription().getVipOptInPrice();
            int vipOptInValidity = mCheckoutObj.getOrderSummary().getVipSummary()
                    .getVipOptInSubscription().getVipOptInValidity();
            String timeUnit = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getTimeUnit();
            String validityStr = "";
            if (vipOptInPrice > 0.00f && vipOptInValidity > 0) {
                Log.i("BRAINTREE_TAG", "VIP validity");
                validityStr = getDurationString(vipOptInValidity, timeUnit, false).toUpperCase();
            } else if (vipOptInValidity > 0) {
                Log.i("BRAINTREE_TAG", "VIP validity");
                validityStr = getDurationString(vipOptInValidity, timeUnit, false).toUpperCase();
            } else {
                // The validity row is hidden and the duration span stays empty.
                vipValidityLyt.setVisibility(View.GONE);
            }

            SpannableString vipValidityTiming = new SpannableString(validityStr);
            vipValidityTiming.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, vipValidityTiming.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            vipValidityTiming.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vipValidityTiming.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString txtVipMembership = new SpannableString(getString(R.string.vip_membership));
            txtVipMembership.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, txtVipMembership.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtVipMembership.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, txtVipMembership.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString txtFree = new SpannableString("FREE");
            txtFree.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, txtFree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtFree.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, txtFree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString savingSpannableString;
            if(mCheckoutObj.getOrderSummary().getTotalAdminFee()>0.00f){
                savingSpannableString= new SpannableString(getCurrencySymbol()+Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalVipOptInSaving()));
            }else{
                savingSpannableString= new SpannableString(getCurrencySymbol()+Utils.roundCheckout(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInBasketDiscount()));
            }

            savingSpannableString.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, savingSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            savingSpannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, savingSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString savingBlackSpannableString;
            if(mCheckoutObj.getOrderSummary().getTotalAdminFee()>0.00f){
                savingBlackSpannableString= new SpannableString(getCurrencySymbol()+Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalVipOptInSaving()));
            }else{
                savingBlackSpannableString= new SpannableString(getCurrencySymbol()+Utils.roundCheckout(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInBasketDiscount()));
            }

            savingBlackSpannableString.setSpan(new ForegroundColorSpan(getColor(R.color.black)), 0, savingBlackSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            savingBlackSpannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, savingBlackSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Needs getVipSubscriptionDetails() to be non-null, as in orderSummaryVipTrial.
            SpannableString pencentStr = new SpannableString(mCheckoutObj.getVipSubscriptionDetails().getDiscountPercentage()+"%");
            pencentStr.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, pencentStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            pencentStr.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, pencentStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (vipOptInBasketDiscount > 0.00f) {
                txtEnjoyVipDiscount.setText(SpanFormatter.format(getString(R.string.enjoy_vip_discount),
                        vipValidityTiming, txtVipMembership, savingSpannableString));

                txtEnjoyVipDiscountTitleNew.setText(getString(R.string.enjoy_duration, vipValidityTiming));
                txtEnjoyVipDiscountDescNew.setText(SpanFormatter.format(getString(R.string.enjoy_vip_discount_desc),
                        savingBlackSpannableString, pencentStr));

                showHideOldNewVipDiscountText();
            } else {
                txtEnjoyVipDiscount.setVisibility(View.GONE);
                yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
            }
        } else {
            txtEnjoyVipDiscount.setVisibility(View.GONE);
            yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
        }
    }

    /**
     * Links the privacy-policy phrase in the renewal text and shows the result in both the plain
     * and radio-button renewal views.
     */
    private void textTermsVipRenewal(String text, String discountWithoutVip,
                                     String wowcherPoints, String youSave) {
        String privacyPolicy = getString(R.string.vip_renewal_privacy_policy_link);
        // Without LinkMovementMethod, the TextView does not dispatch taps to ClickableSpan.
        vipRenewalText.setMovementMethod(LinkMovementMethod.getInstance());
        vipRenewalTextRadioButton.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString linkedText = new SpannableString(text);
        linkedText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(YourOrderActivity.this, HyperLinkActivity.class);
                // The URL comes from the IE preference key when the location is IE and from the
                // default key otherwise. Every terms link here shares that choice.
                i.putExtra("urlToLoad", Utils.isLocationIE(YourOrderActivity.this)
                        ? Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, YourOrderActivity.this) :
                        Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, YourOrderActivity.this));
                // Only the VIP renewal links send vipCheckoutTerms. The plain express and
                // payment-method terms links open the same URL without it.
                i.putExtra("vipCheckoutTerms", true);


                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The super call first applies ClickableSpan's default link styling. The colour
                // and semi-bold typeface that follow then override it.
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.link_color));
                ds.setTypeface(Utils.getSemiBoldTypeface(YourOrderActivity.this));

            }
        }, text.indexOf(privacyPolicy), text.indexOf(privacyPolicy) + privacyPolicy.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // One SpannableString with one span object is shown in both views, so both carry the same
        // link.
        vipRenewalText.setText(linkedText);
        vipRenewalTextRadioButton.setText(linkedText);
    }

    private void textTermsVipRenewalExpressCheckoutLoggedIn(String text) {
        String privacyPolicy = getString(R.string.vip_renewal_privacy_policy_link);
        txtExpressCheckoutVipRenewalTextLoggedIn.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString linkedText = new SpannableString(text);
        linkedText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(YourOrderActivity.this, HyperLinkActivity.class);
                i.putExtra("urlToLoad", Utils.isLocationIE(YourOrderActivity.this)
                        ? Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, YourOrderActivity.this) :
                        Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, YourOrderActivity.this));
                i.putExtra("vipCheckoutTerms", true);


                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.link_color));
                ds.setTypeface(Utils.getSemiBoldTypeface(YourOrderActivity.this));

            }
        }, text.indexOf(privacyPolicy), text.indexOf(privacyPolicy) + privacyPolicy.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtExpressCheckoutVipRenewalTextLoggedIn.setText(linkedText);
    }

    /**
     * Rebuilds the logged-out express terms with two links: the terms page and an opt-out toggle
     * that calls this method again with the other text.
     */
    private void textTermsExpressCheckout(final String textValue) {

        String here = getString(R.string.here_caps);


        String currentWowchersCountryTerms = getString(R.string.e_commerce_terms);
        // Set on every call, since this method runs again each time the opt-out link is tapped.
        txtExpressBasketTerms.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString linkedText = new SpannableString(textValue);
        linkedText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(YourOrderActivity.this, HyperLinkActivity.class);
                i.putExtra("urlToLoad", Utils.isLocationIE(YourOrderActivity.this)
                        ? Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, YourOrderActivity.this) :
                        Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, YourOrderActivity.this));
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.link_color));
                ds.setTypeface(Utils.getSemiBoldTypeface(YourOrderActivity.this));

            }
        }, textValue.indexOf(currentWowchersCountryTerms), textValue.indexOf(currentWowchersCountryTerms) + currentWowchersCountryTerms.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Toggles the e-mail opt-out and swaps the terms text accordingly
        linkedText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {

                // textValue is captured when the span is built, so the check is against the text
                // on screen at that moment. Each click rebuilds the whole SpannableString with the
                // opposite text.
                if (textValue.equalsIgnoreCase(getString(R.string.express_terms_logged_out_opt_in))) {
                    expressCheckoutEmailOptOut = true;
                    textTermsExpressCheckout(getString(R.string.express_terms_logged_out_opt_out));
                } else {
                    expressCheckoutEmailOptOut = false;
                    textTermsExpressCheckout(getString(R.string.express_terms_logged_out_opt_in));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.link_color));
                ds.setTypeface(Utils.getSemiBoldTypeface(YourOrderActivity.this));

            }
        }, textValue.indexOf(here), textValue.indexOf(here) + here.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtExpressBasketTerms.setText(linkedText);
    }

    private void textTermsExpressCheckoutLoggedIn(String textValue) {

        String currentWowchersCountryTerms = getString(R.string.e_commerce_terms);
        txtExpressBasketTermsLoggedIn.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString linkedText = new SpannableString(textValue);
        linkedText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {


                Intent i = new Intent(YourOrderActivity.this, HyperLinkActivity.class);
                i.putExtra("urlToLoad", Utils.isLocationIE(YourOrderActivity.this)
                        ? Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, YourOrderActivity.this) :
                        Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, YourOrderActivity.this));
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.link_color));
                ds.setTypeface(Utils.getSemiBoldTypeface(YourOrderActivity.this));

            }
        }, textValue.indexOf(currentWowchersCountryTerms), textValue.indexOf(currentWowchersCountryTerms) + currentWowchersCountryTerms.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtExpressBasketTermsLoggedIn.setText(linkedText);
    }

    private void textTermsPayWithPaymentMethodsTerms(String textValue) {

        String currentWowchersCountryTerms = getString(R.string.e_commerce_terms);
        txtPayWithPaymentMethodsTerms.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString linkedText = new SpannableString(textValue);
        linkedText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {


                Intent i = new Intent(YourOrderActivity.this, HyperLinkActivity.class);
                i.putExtra("urlToLoad", Utils.isLocationIE(YourOrderActivity.this)
                        ? Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, YourOrderActivity.this) :
                        Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, YourOrderActivity.this));
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.link_color));
                ds.setTypeface(Utils.getSemiBoldTypeface(YourOrderActivity.this));

            }
        }, textValue.indexOf(currentWowchersCountryTerms), textValue.indexOf(currentWowchersCountryTerms) + currentWowchersCountryTerms.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtPayWithPaymentMethodsTerms.setText(linkedText);
    }

    // With the two-button VIP layout and a wallet payment chosen, one of the VIP options must be picked
    private boolean checkForNewVipRadioSelection(boolean canMoveToVipPayment) {
        // This check can only turn true into false. A false input, another layout, or no wallet
        // button selected returns the argument unchanged.
        if (canMoveToVipPayment && showVipNewUi && getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons))) {
            if (payPalButtonSelected || googlePaybuttonSelected) {
                // With PayPal or Google Pay chosen, either VIP choice is enough to pass. If
                // neither is picked, the result is false.
                canMoveToVipPayment = buyWithoutVip || buyWithVip;
            }
        }

        return canMoveToVipPayment;
    }

    /**
     * showMatched controls the money bag credit line and showAll controls the general benefit
     * lines and title.
     */
    private void setSpananbleText(boolean showAll, boolean showMatched) {


        LinearLayout llMoneyBag = findViewById(R.id.ln_vip_money_bag);

        // This branch reads paymentTypeVipSummary and its opt-in subscription without a null
        // check, so showMatched may only be true once that summary is set.
        if (showMatched) {
            // The null and empty checks must come before Float.parseFloat, which throws on a null
            // or non-numeric credit amount. "0" and "0.00" parse to zero and hide the money bag,
            // as do negatives.
            if (paymentTypeVipSummary.getVipOptInSubscription().getCreditAmount() == null ||
                    TextUtils.isEmpty(paymentTypeVipSummary.getVipOptInSubscription().getCreditAmount()) ||
                    Float.parseFloat(paymentTypeVipSummary.getVipOptInSubscription().getCreditAmount()) <= 0) {
                llMoneyBag.setVisibility(View.GONE);
            } else {
                llMoneyBag.setVisibility(View.VISIBLE);
                TextView vipFCBenefits1 = findViewById(R.id.txt_vip_benefits6);
                ImageView imgMoneyBag = findViewById(R.id.img_vip_benefits6);
                vipFCBenefits1.setTypeface(typeFaceSemiBold);


                // The credit amount is used as the raw string after the currency symbol. For
                // example "£" and "5" give "£5" as the get_credit argument.
                SpannableString spannable = new SpannableString(getString(R.string.get_credit, currencySymbol
                        + paymentTypeVipSummary.getVipOptInSubscription().getCreditAmount()));

                // Colour and bold cover the whole argument, from 0 to its length, before it is
                // placed into the benefit sentence.
                spannable.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                vipFCBenefits1.setText(SpanFormatter.format(getString(R.string.vip_fc_benefits6), spannable));

                // The money bag icon follows the same IE check as the URLs: euro for IE, pound
                // otherwise.
                if (Utils.isLocationIE(YourOrderActivity.this)) {
                    imgMoneyBag.setImageResource(R.drawable.ic_money_bag_euro_vip_fc);
                } else {
                    imgMoneyBag.setImageResource(R.drawable.ic_money_bag_pound_vip_fc);
                }
            }
        } else {
            llMoneyBag.setVisibility(View.GONE);
        }


        // showAll is independent of showMatched. The five general benefit lines are filled even
        // when the money bag is hidden.
        if (showAll) {

            TextView vipFCBenefits1 = findViewById(R.id.txt_vip_benefits1);
            TextView vipFCBenefits2 = findViewById(R.id.txt_vip_benefits2);
            TextView vipFCBenefits3 = findViewById(R.id.txt_vip_benefits3);
            TextView vipFCBenefits4 = findViewById(R.id.txt_vip_benefits4);
            TextView vipFCBenefits5 = findViewById(R.id.txt_vip_benefits5);
            TextView vipFCTitle = findViewById(R.id.txt_vip_fc_title);
            // Fixed amount with the currency symbol prefixed, for example "£20,000!". It is not
            // taken from the VIP summary.
            String discountStr = currencySymbol + "20,000!";

            vipFCBenefits1.setTypeface(typeFaceSemiBold);
            vipFCBenefits2.setTypeface(typeFaceSemiBold);
            vipFCBenefits3.setTypeface(typeFaceSemiBold);
            vipFCBenefits4.setTypeface(typeFaceSemiBold);
            vipFCBenefits5.setTypeface(typeFaceSemiBold);
            vipFCTitle.setTypeface(typeFaceSemiBold);

            SpannableString spannableExtraFC = new SpannableString(getString(R.string.extra_discount_on));
            spannableExtraFC.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, spannableExtraFC.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableExtraFC.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableExtraFC.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            SpannableString spannableComplemetary = new SpannableString(getString(R.string.complementary));

            spannableComplemetary.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, spannableComplemetary.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableComplemetary.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableComplemetary.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString spannableExclusive = new SpannableString(getString(R.string.exclusive));

            spannableExclusive.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, spannableExclusive.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableExclusive.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableExclusive.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString freeEntry = new SpannableString(getString(R.string.free_entry));

            freeEntry.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, freeEntry.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            freeEntry.setSpan(new StyleSpan(Typeface.BOLD), 0, freeEntry.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString win = new SpannableString(getString(R.string.win_small_caps));

            win.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, win.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            win.setSpan(new StyleSpan(Typeface.BOLD), 0, win.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString discount = new SpannableString(discountStr);

            discount.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, discount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            discount.setSpan(new StyleSpan(Typeface.BOLD), 0, discount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString priorityCustomer = new SpannableString(getString(R.string.priority_customer_service));

            priorityCustomer.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, priorityCustomer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priorityCustomer.setSpan(new StyleSpan(Typeface.BOLD), 0, priorityCustomer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString unique = new SpannableString(getString(R.string.unique));

            unique.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, unique.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            unique.setSpan(new StyleSpan(Typeface.BOLD), 0, unique.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString saveAmount = new SpannableString(getString(R.string.save_an_addition_text));

            saveAmount.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, saveAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            saveAmount.setSpan(new StyleSpan(Typeface.BOLD), 0, saveAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            vipFCBenefits1.setText(SpanFormatter.format(getString(R.string.vip_fc_benefits1), spannableExtraFC));
            vipFCBenefits2.setText(SpanFormatter.format(getString(R.string.vip_fc_benefits2), spannableComplemetary, spannableExclusive));
            vipFCBenefits3.setText(SpanFormatter.format(getString(R.string.vip_fc_benefits3), freeEntry, win, discount));
            vipFCBenefits4.setText(SpanFormatter.format(getString(R.string.vip_fc_benefits4), priorityCustomer));
            vipFCBenefits5.setText(SpanFormatter.format(getString(R.string.vip_fc_benefits5), unique));

            // saveAmount is used only when there is no payment-type VIP summary. With a summary,
            // the plain title is shown.
            if (paymentTypeVipSummary != null) {
                vipFCTitle.setText(getString(R.string.vip_fc_title));
            } else {
                vipFCTitle.setText(SpanFormatter.format(getString(R.string.vip_fc_title_over_max_discount), saveAmount));
            }

        }
    }

    private void setSpananbleTextVipBenefitsExpressCheckout(boolean isEmpty, boolean creditOrOver60) {

        LinearLayout lnMoneyBag = findViewById(R.id.ln_vip_express_checkout_money_bag);
        String creditPrize;
        // The credit row is shown only when creditOrOver60 is set and the credit amount is
        // non-empty and parses above zero. When creditOrOver60 is true, paymentTypeVipSummary and
        // its opt-in subscription must be non-null.
        if (creditOrOver60 && paymentTypeVipSummary.getVipOptInSubscription().getCreditAmount() != null && !TextUtils.isEmpty(paymentTypeVipSummary.getVipOptInSubscription().getCreditAmount()) && Float.parseFloat(paymentTypeVipSummary.getVipOptInSubscription().getCreditAmount()) > 0) {
            lnMoneyBag.setVisibility(View.VISIBLE);
            TextView txtBenefits6 = findViewById(R.id.txt_vip_express_checkout_benefits6);
            ImageView imgBenefits6 = findViewById(R.id.img_vip_express_checkout_benefits6);
            txtBenefits6.setTypeface(typeFaceSemiBold);
            // The symbol is joined to the raw amount, so "£" and "5" give "£5" inside the string.
            creditPrize = getString(R.string.get_credit_express_checkout, currencySymbol + paymentTypeVipSummary.getVipOptInSubscription().getCreditAmount());


            SpannableString creditPrizeText = new SpannableString(creditPrize);
            creditPrizeText.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, creditPrizeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            creditPrizeText.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), 0, creditPrizeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            txtBenefits6.setText(SpanFormatter.format(getString(R.string.vip_express_checkout_benefits6), creditPrizeText));
            if (Utils.isLocationIE(YourOrderActivity.this)) {
                imgBenefits6.setImageResource(R.drawable.ic_money_bag_euro_vip_fc);
            } else {
                imgBenefits6.setImageResource(R.drawable.ic_money_bag_pound_vip_fc);
            }

        } else {
            lnMoneyBag.setVisibility(View.GONE);
        }

        // The five fixed benefit rows are filled only when isEmpty is true. Otherwise they keep
        // whatever they already show.
        if (isEmpty) {
            TextView txtBenefits1 = findViewById(R.id.txt_vip_express_checkout_benefits1);
            TextView txtBenefits2 = findViewById(R.id.txt_vip_express_checkout_benefits2);
            TextView txtBenefits3 = findViewById(R.id.txt_vip_express_checkout_benefits3);
            TextView txtBenefits4 = findViewById(R.id.txt_vip_express_checkout_benefits4);
            TextView txtBenefits5 = findViewById(R.id.txt_vip_express_checkout_benefits5);


            LinearLayout lnRewards = findViewById(R.id.ln_vip_express_checkout_rewards);
            LinearLayout lnSupport = findViewById(R.id.ln_vip_express_checkout_support);
            // For example, "€" gives "€20,000!".
            String rewardPrize = currencySymbol + "20,000!";
            txtBenefits1.setTypeface(typeFaceSemiBold);
            txtBenefits2.setTypeface(typeFaceSemiBold);
            txtBenefits3.setTypeface(typeFaceSemiBold);
            txtBenefits4.setTypeface(typeFaceSemiBold);
            txtBenefits5.setTypeface(typeFaceSemiBold);

            SpannableString discountsText = new SpannableString(getString(R.string.extra_discount_on_express_checkout));
            discountsText.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, discountsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            discountsText.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), 0, discountsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString productsText = new SpannableString(getString(R.string.exclusive_products_express_checkout));
            productsText.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, productsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            productsText.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), 0, productsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString competitionText = new SpannableString(getString(R.string.free_competition_entry_express_checkout));
            competitionText.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, competitionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            competitionText.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), 0, competitionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString rewardPrizeText = new SpannableString(rewardPrize);
            rewardPrizeText.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, rewardPrizeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rewardPrizeText.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), 0, rewardPrizeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString supportText = new SpannableString(getString(R.string.priority_support_express_checkout));
            supportText.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, supportText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            supportText.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), 0, supportText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString rewardsText = new SpannableString(getString(R.string.unique_rewards_express_checkout));
            rewardsText.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, rewardsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rewardsText.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), 0, rewardsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            txtBenefits1.setText(SpanFormatter.format(getString(R.string.vip_express_checkout_benefits1), discountsText));
            txtBenefits2.setText(SpanFormatter.format(getString(R.string.vip_express_checkout_benefits2), productsText));
            txtBenefits3.setText(SpanFormatter.format(getString(R.string.vip_express_checkout_benefits3), competitionText, rewardPrizeText));
            txtBenefits4.setText(SpanFormatter.format(getString(R.string.vip_express_checkout_benefits4), supportText));
            txtBenefits5.setText(SpanFormatter.format(getString(R.string.vip_express_checkout_benefits5), rewardsText));

            // FIVE_PM hides both rewards and support. TTD or an IE location hides only rewards.
            // This method never makes support visible.
            if (Constants.FIVE_PM == 1) {
                lnRewards.setVisibility(View.GONE);
                lnSupport.setVisibility(View.GONE);
            }   else if (Constants.TTD == 1 || Utils.isLocationIE(YourOrderActivity.this)) {
                lnRewards.setVisibility(View.GONE);
            } else {
                lnRewards.setVisibility(View.VISIBLE);
            }
        }

    }

    public boolean isVipOptedIn() {
        return vipOptedIn;
    }

    private void updateKnSessionAndPlaceOrder() {

        // The Klarna callback is pointed at this activity before the session request is made.
        callBackKp.setActivity(this, true);
        handleYourOrderBtnBg(false);
        createOrUpdateKlarnaSession();
    }


    private void createOrUpdateKlarnaSession() {
        showProgressDialog();
        KlarnaPaymentManager klarnaPaymentManager = KlarnaPaymentManager.getInstance(YourOrderActivity.this);
        // A new Klarna session is created only when the old one has expired and no session id is
        // stored. In every other case the existing session is updated. Create and update pass
        // different request codes.
        if (isKlarnaSessionExpired() && TextUtils.isEmpty(Prefs.getPref("kpSessionId", YourOrderActivity.this))) {
            klarnaPaymentManager.createKlarnaSession(mCheckoutObj, vipOptedIn, 1121, paymentTypeVipSummary);

        } else {
            klarnaPaymentManager.updateKlarnaSession(mCheckoutObj, false, vipOptedIn, 1120, paymentTypeVipSummary);
        }
    }


    private void trackBuyNowClickEvent() {
        String buyNowEvent = "";
        // Google Pay and PayPal count only while the VIP radio row is visible. Otherwise the
        // choice falls through to ClearPay, then Klarna, then card. The "bw" suffix marks opted-in
        // and "bwo" not opted-in.
        if (googlePaybuttonSelected && vipRadioBtnLayout.getVisibility() == View.VISIBLE) {
            if (vipOptedIn) {
                buyNowEvent = "gpaybw click";
            } else {
                buyNowEvent = "gpaybwo click";
            }
        } else if (payPalButtonSelected && vipRadioBtnLayout.getVisibility() == View.VISIBLE) {
            if (vipOptedIn) {
                buyNowEvent = "paypalbw click";
            } else {
                buyNowEvent = "paypalbwo click";
            }
        } else if (clearPayButtonSelected) {
            if (vipOptedIn) {
                buyNowEvent = "clearpaybw click";
            } else {
                buyNowEvent = "clearpaybwo click";
            }
        } else if (klarnabuttonSelected) {
            if (vipOptedIn) {
                buyNowEvent = "klarnabw click";
            } else {
                buyNowEvent = "klarnabwo click";
            }
        } else {
            if (vipOptedIn) {
                buyNowEvent = "cardbw click";
            } else {
                buyNowEvent = "cardbwo click";
            }
        }

        if (!TextUtils.isEmpty(buyNowEvent)) {
            // Firebase event names cannot contain spaces, so "gpaybw click" becomes
            // "gpaybw_click". Omniture gets the spaced form with a "vip : " prefix.
            String event = buyNowEvent.replaceAll("\\s+", "_");
            String vipYourOrderEvent = "vip : " + buyNowEvent; // for omniture
            OmnitureTrackingManager.getInstance().trackCustomLinks(YourOrderActivity.this, vipYourOrderEvent, null);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle params = new Bundle();
            mFirebaseAnalytics.logEvent(event, params); // for firebase
        }

    }


    //checking for vip flow
    public String getVipLayout() {
        String vipLayout = getResources().getString(R.string.show_no_vip);
        // show_no_vip is kept unless all of these hold: the user is logged in, user info, order
        // summary and a VIP summary with a layout exist, and the user is either not VIP or has
        // renew status. User details are read only when isVipUser() is true.
        if (Utils.isUserloggedIn(YourOrderActivity.this) && mCheckoutObj.getUserInfo() != null && mCheckoutObj.getOrderSummary() != null && isEligibleForVip() &&
                mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipLayout() != null && (!mCheckoutObj.getUserInfo().isVipUser() || mCheckoutObj.getUserDetailsData().getUserVipStatus().equalsIgnoreCase(getResources().getString(R.string.vip_user_renew)))) {

            // A per-payment-type layout, when present, wins over the order-level layout.
            vipLayout = getVipPaymentSummaryVipLayout() != null ? getVipPaymentSummaryVipLayout() : mCheckoutObj.getOrderSummary().getVipSummary().getVipLayout();
            // Without the new UI the two-button layout falls back to the checkbox layout.
            if (!showVipNewUi && vipLayout.equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons))) {
                vipLayout = getResources().getString(R.string.checkbox);
            }

            VipOptInSubscription vipOptInSubscription = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription();
            // Even in the VIP flow, VIP is hidden when the opt-in gives no basket discount, the
            // final amount is over 60 and no exclusive-deal product is in the basket.
            if (vipOptInSubscription != null && vipOptInSubscription.getVipOptInBasketDiscount() <= 0 && mCheckoutObj.getOrderSummary().getFinalOrderAmount() > 60.0f && !checkExclusiveDealProduct()) {
                vipLayout = getResources().getString(R.string.show_no_vip);
            }
        }
        return vipLayout;
    }


    public String getVipPaymentSummaryVipLayout() {
        // This returns null unless the VIP trial config is on and a non-null summary exists for
        // the current vipPaymentType, which defaults to card. It assumes getOrderSummary() is
        // non-null whenever mCheckoutObj is.
        if (mCheckoutObj != null && Utils.configVipTrialRequired && mCheckoutObj.getOrderSummary().getPaymentTypeVipSummary() != null) {
            Map<String, VipSummary> map = mCheckoutObj.getOrderSummary().getPaymentTypeVipSummary();
            if (map.containsKey(vipPaymentType) && map.get(vipPaymentType) != null) {
                return map.get(vipPaymentType).getVipLayout();
            }
        }
        return null;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (Utils.isUserloggedIn(this)) {
            if (showVipNewUi && getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons))) {
                Rect scrollBounds = new Rect();
                scrollView.getHitRect(scrollBounds);
                // getLocalVisibleRect returns false once a view is fully scrolled off. The sticky
                // buttons appear only when neither the buy-with-VIP block nor the VIP benefits
                // block is on screen or visible.
                if ((buyWithVipLayout == null || !buyWithVipLayout.getLocalVisibleRect(scrollBounds) || buyWithVipLayout.getVisibility() != View.VISIBLE) && (vipBenefitParentLyt == null || !vipBenefitParentLyt.getLocalVisibleRect(scrollBounds) || vipBenefitParentLyt.getVisibility() != View.VISIBLE)) {
                    // Each scroll event posts its own delayed toggle, so the last event posted
                    // wins.
                    new Handler().postDelayed(() -> {
                        showHideStickyGpayAndProceedToPaymentButton(true);
                    }, 100);
                    // setStickyBuyLayout must still run on this early-return path, as it does at
                    // the end of the method.
                    setStickyBuyLayout();
                    return;
                }

                new Handler().postDelayed(() -> {
                    showHideStickyGpayAndProceedToPaymentButton(false);
                    // The payment-methods sticky button is cleared only while the VIP layout is
                    // visible.
                    if (mLayoutVip.getVisibility() == View.VISIBLE) {
                        showPayWithPaymentMethodsStickyButton = false;
                        showHidePayWithPaymentMethodsStickyButton();
                    }
                }, 100);
            } else {
                showHidePayWithPaymentMethodsStickyButton();
                showHideStickyGpayAndProceedToPaymentButton(false);
            }
        }
        setStickyBuyLayout();
    }

    /**
     * Active and renew statuses both count as holding membership.
     */
    private boolean isUserHasVipMembership() {
        UserDetailsData userDetailsData = mCheckoutObj.getUserDetailsData();
        return Utils.isUserloggedIn(this) && userDetailsData != null && !TextUtils.isEmpty(userDetailsData.getUserVipStatus()) &&
                (userDetailsData.getUserVipStatus().equalsIgnoreCase(getResources().getString(R.string.vip_user_active)) ||
                        mCheckoutObj.getUserDetailsData().getUserVipStatus().equalsIgnoreCase(getResources().getString(R.string.vip_user_renew)));
    }

    private void showHidePayWithPaymentMethodsStickyButton() {
        // Logged in shows the sticky place-order button. Logged out shows it only when express
        // checkout is off, and hides both views when it is on. With the flag off, only the terms
        // text shows.
        if (showPayWithPaymentMethodsStickyButton && Utils.isUserloggedIn(this)) {
            placeOrderParentLayout.setVisibility(View.VISIBLE);
            txtTermsForLoggedInPayments.setVisibility(View.GONE);
        } else if (showPayWithPaymentMethodsStickyButton && !Utils.isUserloggedIn(this) && !Utils.configExpressCheckout) {
            placeOrderParentLayout.setVisibility(View.VISIBLE);
            txtTermsForLoggedInPayments.setVisibility(View.GONE);
        } else if (showPayWithPaymentMethodsStickyButton && !Utils.isUserloggedIn(this)) {
            placeOrderParentLayout.setVisibility(View.GONE);
            txtTermsForLoggedInPayments.setVisibility(View.GONE);
        } else {
            placeOrderParentLayout.setVisibility(View.GONE);
            txtTermsForLoggedInPayments.setVisibility(View.VISIBLE);
        }
    }

    public void trackVipHubPayments(String pageName) {
        // Runs only with the VIP hub config on and deals present. Each flag fires its events once,
        // however many products match. Every deal is assumed to have a non-null product list.
        if (mCheckoutObj.getDeals() != null && Utils.configVipHub) {
            boolean toTrackVipDiscounted = false, toTrackVipExclusive = false, toTrackEarlyBirds = false;
            for (Deal deal : mCheckoutObj.getDeals()) {
                for (Product product : deal.getProducts()) {
                    if (product.isVipDiscounted()) {
                        toTrackVipDiscounted = true;
                    }
                    if (product.isVipExclusive()) {
                        toTrackVipExclusive = true;
                    }
                    if (product.isEarlyBird()) {
                        toTrackEarlyBirds = true;
                    }
                }
            }
            if (toTrackVipDiscounted) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "viphub: mcdeal buy", pageName);
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "viphub: mcdeal rev", pageName);
            }
            if (toTrackVipExclusive) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "viphub: exclusive buy", pageName);
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "viphub: exclusive rev", pageName);
            }
            if (toTrackEarlyBirds) {
                // Early-bird products send only the buy event, with no revenue event.
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "viphub: eb buy", pageName);
            }
            if (isFromVipSearch) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "viphub: toggle orders", pageName);
            }
            if (isFromViphub) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "viphub: deal buy", pageName);
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "viphub: order", pageName);
            }
        }
    }

    private void setUpDealRefresh(long remaingTime) {
        // Cancel any running countdown first. Otherwise two timers would update the same digit
        // views and each would call processCheckoutAPI when it finishes.
        if (dealRefreshcountDownTimer != null)
            dealRefreshcountDownTimer.cancel();

        // remaingTime is in seconds and the timer ticks once a second. For example, 125 gives a
        // 125000 ms countdown whose first tick shows 02:05.
        dealRefreshcountDownTimer = new CountDownTimer(remaingTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Integer division truncates, so 59999 ms shows as 0 minutes 59 seconds, not
                    // 01:00.
                    int totalSeconds = (int) (millisUntilFinished / 1000);
                    int minutes = totalSeconds / 60;
                    int seconds = totalSeconds % 60;

                    String sec = String.format("%02d", seconds);
                    String min = String.format("%02d", minutes);

                    // Each view holds one digit of a zero-padded pair. A value of 100 minutes or
                    // more gives three characters, and only the first two are shown. Any exception
                    // while ticking is printed and the tick is skipped.
                    txtDealrefreshTimerMinFirstChar.setText(min.substring(0, 1));
                    txtDealrefreshTimerMinSecondChar.setText(min.substring(1, 2));
                    txtDealrefreshTimerSecondFirstChar.setText(sec.substring(0, 1));
                    txtDealrefreshTimerSecondSecondChar.setText(sec.substring(1, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // At zero the digits are blanked and the timer row hidden. A progress dialog is
                // then shown while the checkout is fetched again.
                txtDealrefreshTimerMinFirstChar.setText("");
                txtDealrefreshTimerMinSecondChar.setText("");
                txtDealrefreshTimerSecondFirstChar.setText("");
                txtDealrefreshTimerSecondSecondChar.setText("");
                hideRefreshTimerLayout();
                showProgressDialog();
                processCheckoutAPI();
            }
        }.start();

    }


    public void showRefreshTimerLayout() {
        // The layout may not be bound yet, so a null layout is skipped.
        if (linearDealfrefreshesMain != null) {
            linearDealfrefreshesMain.setVisibility(View.VISIBLE);
        }
    }

    public void hideRefreshTimerLayout() {
        if (linearDealfrefreshesMain != null) {
            linearDealfrefreshesMain.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no dialog has been created; the timer is cancelled only while a dialog
     * exists.
     */
    public void dismissTimerDialogAndStopTimer() {
        if (checkoutTimerDialog != null) {
            if (checkoutDialogRefreshcountDownTimer != null) {
                checkoutDialogRefreshcountDownTimer.cancel();
            }
            checkoutTimerDialog.dismiss();
        }
    }

    public void showCheckOutTimerDialog(long time) {
        checkoutTimerDialog = new Dialog(this, R.style.CheckoutTimerDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.checkout_timer_dialog, null, true);
        checkoutTimerDialog.setContentView(view);

        final TextView txtDealrefreshTimerMinFirstChar = view.findViewById(R.id.txt_dealrefresh_timer_min_first);
        final TextView txtDealrefreshTimerMinSecondChar = view.findViewById(R.id.txt_dealrefresh_timer_min_second);
        final TextView txtDealrefreshTimerSecondFirstChar = view.findViewById(R.id.txt_dealrefresh_timer_sec_first);
        final TextView txtDealrefreshTimerSecondSecondChar = view.findViewById(R.id.txt_dealrefresh_timer_sec_second);
        ImageView ivCheckoutClose = view.findViewById(R.id.checkout_dialog_close);
        ivCheckoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the timer before dismissing stops onFinish from running, so closing
                // the dialog never triggers checkout.
                if (checkoutTimerDialog != null) {
                    if (checkoutDialogRefreshcountDownTimer != null) {
                        checkoutDialogRefreshcountDownTimer.cancel();
                    }
                    checkoutTimerDialog.dismiss();
                }
            }
        });

        // Cancel any earlier timer first, or its onFinish would still run and start a second
        // checkout call.
        if (checkoutDialogRefreshcountDownTimer != null) {
            checkoutDialogRefreshcountDownTimer.cancel();
        }
        // time is in seconds and CountDownTimer takes milliseconds, so 120 becomes 120000 ms with
        // a tick every 1000 ms.
        checkoutDialogRefreshcountDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Worked example: 125000 ms left gives 125 s, so 2 minutes and 5 seconds,
                    // padded to "02" and "05", and each digit goes into its own view.
                    int totalcount = (int) (millisUntilFinished / 1000);
                    int minutes = totalcount / 60;
                    int seconds = totalcount % 60;
                    String sec = String.format("%02d", seconds);
                    String min = String.format("%02d", minutes);

                    txtDealrefreshTimerMinFirstChar.setText(min.substring(0, 1));
                    txtDealrefreshTimerMinSecondChar.setText(min.substring(1, 2));
                    txtDealrefreshTimerSecondFirstChar.setText(sec.substring(0, 1));
                    txtDealrefreshTimerSecondSecondChar.setText(sec.substring(1, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                txtDealrefreshTimerMinFirstChar.setText("");
                txtDealrefreshTimerMinSecondChar.setText("");
                txtDealrefreshTimerSecondFirstChar.setText("");
                txtDealrefreshTimerSecondSecondChar.setText("");
                if (checkoutTimerDialog != null) {
                    checkoutTimerDialog.dismiss();
                }
                // The countdown ran out without the user closing the dialog, so checkout is called
                // automatically.
                showProgressDialog();
                processCheckoutAPI();
            }
        };
        checkoutDialogRefreshcountDownTimer.start();
        checkoutTimerDialog.show();
        checkoutTimerDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setStickyBuyLayout() {
        if (Utils.configExpressCheckout || Utils.configExpressCheckoutLoginFlow) {
            boolean isVisibleBoundary;
            Rect scrollBounds = new Rect();
            scrollView.getHitRect(scrollBounds);
            // getLocalVisibleRect overwrites scrollBounds. The boundary counts as visible only
            // when part of it is on screen and it is VISIBLE.
            if ((dummyBoundaryLine.getLocalVisibleRect(scrollBounds) && dummyBoundaryLine.getVisibility() == View.VISIBLE)) {
                isVisibleBoundary = true;
            } else {
                isVisibleBoundary = false;
            }
            RelativeLayout relativeLayout = lnrlytYurorderMain;
            LinearLayout dummyviewTemp = dummyview;
            ViewGroup stickyBuyParent = (ViewGroup) stickyButtonsLayout.getParent();
            // While the boundary line is on screen, the buttons sit in dummyview. Otherwise they
            // are pinned at index 1 of the main layout.
            if (isVisibleBoundary) {
                // addView throws if the view still has a parent, so it is moved only when it is
                // not already in the target layout.
                if (stickyBuyParent != dummyviewTemp) {
                    moveViewSafely(stickyButtonsLayout, relativeLayout, dummyviewTemp, false);
                }
                // The first-pass scroll setup runs once. Later moves adjust the scroll through
                // moveViewSafely.
                if (!isScrollStickyFistTime) {
                    isScrollStickyFistTime = true;
                    setScrollFromStickyLayout(false);
                }
            } else {
                if (stickyBuyParent != relativeLayout) {
                    moveViewSafely(stickyButtonsLayout, dummyviewTemp, relativeLayout, true);
                }
                if (!isScrollStickyFistTime) {
                    isScrollStickyFistTime = true;
                    setScrollFromStickyLayout(true);
                }
            }
        }
    }

    /**
     * from must be the view's current parent. With atIndex1, to must already hold at least one
     * child, or addView throws.
     */
    private void moveViewSafely(View view, ViewGroup from, ViewGroup to, boolean atIndex1) {
        if (from != null) {
            from.removeView(view);
        }
        if (atIndex1) {
            to.addView(view, 1);
        } else {
            to.addView(view);
        }
        setScrollFromStickyLayout(atIndex1);
    }
}
