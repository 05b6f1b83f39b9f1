package com.caldetec.wowcher.ui;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VIPStaticPageListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.controllers.VipTermsController;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.Deal;
import com.caldetec.wowcher.model.checkout.Product;
import com.caldetec.wowcher.model.staticpage.StaticPage;
import com.caldetec.wowcher.model.yourorder.JwtToken;
import com.caldetec.wowcher.model.yourorder.PayResponse;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.vvefirstcheckout.adapter.VveFirstCheckoutAdpater;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.HashMap;
import org.json.JSONObject;

public class YourOrderActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ResponseListener,
        GoogleSignInResonseListener, TabSelectionListener,
        PayPalListener,GooglePayListener, CustomerClientIdApiListener,
        BraintreeSavedNonceListener, EmailOptOutSelectionListener, View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {

    private RelativeLayout layoutLoginRegisterWarning;
    private TextView loginRegisterWarningText;
    private CheckBox mChkUseWallet = null;
    public LoginRegisterView loginRegisterView;
    private RelativeLayout layoutPurchaseCapWarning;
    public boolean isPurchaseCapReached;
    private TextView purchaseCapWarningText;
    private boolean isUserAddressRequired;

    private LinearLayout layoutPaymentDetails, layoutTermsNOrder, layoutYourDetails;
    private boolean isPaymentNeedsToEnabled;
    private Checkout mCheckoutObj;
    private CustomProgressDialog customProgressDialog;
    private Dialog vipDialog;
    protected CheckBox vipOrderSummaryCheckBox;
    private Dialog extendVVEDialog, claimCreditDialog;
    private Typeface typeFaceSemiBold;
    private VveFirstCheckoutAdpater adpater;
    private boolean payPalButtonSelected = false;
    private boolean googlePaybuttonSelected=false;
    private boolean isCardinalPaymentSuccess = false;

    private HashMap flightPassengerData;
    private RelativeLayout lsLayoutPurchaseCapWarning,ls_layoutLoginRegisterWarning;
    private TextView lsLoginRegisterWarningText;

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
        final View overlayView = (View) this.findViewById(R.id.white_overlay);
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
        final View overlayView = (View) this.findViewById(R.id.white_overlay);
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
}
