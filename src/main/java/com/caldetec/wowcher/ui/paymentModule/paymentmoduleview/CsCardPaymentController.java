/*
 * Runs one card payment with device profiling and a 3-D Secure step-up. setValues resets the
 * per-payment state and starts the chain: acknowledgeCsPayment builds the ThreeDs payload,
 * verifyDevicePrinting and doProfiling run TrustDefender profiling, and executeAddonCS sends the
 * payment through PaymentVIPController or PaymentAddonController, which answer via
 * onPaymentAddonComplete or onPaymentAddonFailure. A failure reply with reason code 475 starts a
 * Cardinal challenge in cardinalContinue, whose validation re-enters acknowledgeCsPayment with the
 * enrolment ids now set, so the payment is sent again. The activity must be a PaymentActivity,
 * since it is cast to one throughout.
 */
package com.caldetec.wowcher.ui.paymentModule.paymentmoduleview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.caldetec.wowcher.model.vve.Data;
import com.caldetec.wowcher.model.yourorder.OrderLineAddon;
import com.caldetec.wowcher.model.yourorder.PayerAuthEnrollReply;
import com.caldetec.wowcher.model.yourorder.ThreeDs;
import com.solretix.cardinalmobilesdk.Cardinal;
import com.solretix.cardinalmobilesdk.models.ValidateResponse;
import com.solretix.cardinalmobilesdk.services.CardinalInitService;
import com.solretix.cardinalmobilesdk.services.CardinalValidateReceiver;
import com.threatmetrix.TrustDefender.Config;
import com.threatmetrix.TrustDefender.EndNotifier;
import com.threatmetrix.TrustDefender.ProfilingOptions;
import com.threatmetrix.TrustDefender.ProfilingResult;
import com.threatmetrix.TrustDefender.THMStatusCode;
import com.threatmetrix.TrustDefender.TrustDefender;

import java.util.ArrayList;

import org.json.JSONObject;

public class CsCardPaymentController implements PaymentAddonCompletionListener {

    private boolean isCardinalPaymentSuccess;
    private float orderAmount;
    /**
     * Enrolment ids from the last challenge; when both are set, acknowledgeCsPayment attaches them
     * to the next payload, and setValues or a cancelled challenge clears them.
     */
    private int payerAuthEnrollOrderId;
    private Data paymentData;
    private String payerAuthEnrollTransactionId;
    //Handler
    private Handler handler;
    private Activity activity;
    /**
     * Codes passed to PaymentActivity.onFinishMakePaymentFail; threeDSecureFail passes 0 instead.
     */
    private static final int PAYMENT_ERROR_AUTHENTICATION = 2;
    private static final int PAYMENT_ERROR_ISSUER_AUTHENTICATION = 3;
    private boolean isCardinalPaymentInProgress;
    private String userAgent, purchaseSource;
    private Integer orderLineId, productOrderId;
    private ThreeDs threeDs;
    /**
     * Request id from the latest failure reply, sent back as the paused request id on the resend.
     */
    private String decisionEarlyReply_requestId = null;
    private String jwtToken;
    private String TAG = "PAYMENT_MODULE";
    private boolean deviceProfileSuccess = false;
    private ArrayList<OrderLineAddon> orderLineAddonList;
    private boolean isVipHub;

    public CsCardPaymentController(Activity activity){
        this.activity = activity;
    }

    /**
     * Must run on a thread with a Looper, because new Handler() binds to the calling thread's
     * Looper and the delayed steps later run there. Resets the click flag and all challenge state,
     * then starts the first attempt.
     */
    public void setValues(ArrayList<OrderLineAddon> orderLineAddonList, String purchaseSource, Data paymentData, float orderAmount, Integer productOrderId, String jwtToken, boolean isVipHub){
        this.orderLineAddonList = orderLineAddonList;
        this.paymentData = paymentData;
        this.orderAmount = orderAmount;
        this.productOrderId = productOrderId;
        handler = new Handler();
        this.jwtToken = jwtToken;
        ((PaymentActivity)activity).isClicked = false;
        deviceProfileSuccess = false;
        isCardinalPaymentInProgress = false;
        isCardinalPaymentSuccess = false;
        payerAuthEnrollOrderId = 0;
        payerAuthEnrollTransactionId = null;
        decisionEarlyReply_requestId = null;
        this.purchaseSource = purchaseSource;
        this.isVipHub = isVipHub;
        acknowledgeCsPayment(jwtToken);
    }

    private void acknowledgeCsPayment(String jwtToken) {
        Log.i(TAG,"Acknowledging CS payment");
        threeDs = new ThreeDs();
        // Only a resend after a challenge has both ids; the first attempt takes the else branch
        // and carries just the JWT, if any.
        if (payerAuthEnrollTransactionId != null && payerAuthEnrollOrderId > 0) {
            threeDs.setProcessorTransactionId(payerAuthEnrollTransactionId);
            threeDs.setProductOrderId(""+payerAuthEnrollOrderId);
            if(jwtToken!=null)
                threeDs.setJwtToken(jwtToken);
            if(decisionEarlyReply_requestId!=null)
                threeDs.setPausedRequestID(decisionEarlyReply_requestId);
        }else{
            threeDs = new ThreeDs();
            if(jwtToken!=null)
                threeDs.setJwtToken(jwtToken);
        }
        verifyDevicePrinting();
    }

    public void verifyDevicePrinting() {
        Config config = new Config()
                .setOrgId(paymentData.getPaymentDeviceProfileVO().getOrgId())
                .setContext(activity)
                .setTimeout(10)
                .setRegisterForLocationServices(true);

        // An init failure does not block the payment, which is then sent without profiling; an
        // already-initialised SDK counts as success, so repeat attempts profile again.
        THMStatusCode status = TrustDefender.getInstance().init(config);
        if (status == THMStatusCode.THM_OK || status == THMStatusCode.THM_Already_Initialised) {
            doProfiling();
        } else {
            executeAddonCS(false);
        }
    }

    public void doProfiling() {
        Log.i(TAG,"PROFILING");
        ProfilingOptions options = new ProfilingOptions().setEndNotifier(new CompletionNotifier());
        // The session id is the merchant id followed directly by the profile session id, with no
        // separator.
        options.setSessionID(paymentData.getPaymentDeviceProfileVO().getMerchantId() + paymentData.getPaymentDeviceProfileVO().getSessionId());
        THMStatusCode thmStatusCode = TrustDefender.getInstance().doProfileRequest(options);
        // On THM_OK the payment is sent later by CompletionNotifier, not here; any other status
        // sends it at once without profiling.
        if (thmStatusCode == THMStatusCode.THM_OK) {
            TrustDefender.getInstance().getResult().getSessionID();
        } else {
            executeAddonCS(false);
        }
    }

    /**
     * Called when profiling ends; the payment is sent whether or not profiling succeeded, and a
     * package scan is started afterwards.
     */
    private class CompletionNotifier implements EndNotifier {
        @Override
        public void complete(ProfilingResult result) {
            if (result.getStatus() == THMStatusCode.THM_OK) {
                Log.i(TAG,"PROFILING SUCCESS");
                executeAddonCS(true);
            } else {
                Log.i(TAG,"PROFILING FAILURE");
                executeAddonCS(false);
            }
            TrustDefender.getInstance().doPackageScan(0);
        }
    }

    /**
     * Passes the raw success body to PaymentActivity.paymentComplete.
     */
    @Override
    public void onPaymentAddonComplete(String responseString) {
        Log.i(TAG,"ADDON CS API SUCCESS");
        ((PaymentActivity)activity).paymentComplete(responseString);
    }

    @Override
    public void onPaymentAddonFailure(int status, String responseString) {
        // A missing reasonCode, productOrderId or any of the three payerAuthEnrollReply fields
        // throws and ends in error code 2; the request id is cleared first so such a failure
        // leaves no stale value.
        try{
            Log.i(TAG,"ADDON CS API FAIL");
            decisionEarlyReply_requestId = null;
            JSONObject jsonObject = new JSONObject(responseString);
            final int reasonCode = jsonObject.getInt("reasonCode");
            final int orderId = jsonObject.getInt("productOrderId");
            final String transactionId = jsonObject.getString("payerAuthEnrollReply_transactionId");
            final String paReq = jsonObject.getString("payerAuthEnrollReply_paReq");
            final String acsUrl = jsonObject.getString("payerAuthEnrollReply_acsUrl");
            decisionEarlyReply_requestId = jsonObject.optString("decisionEarlyReply_requestId");
            final PayerAuthEnrollReply payerAuthEnrollReply = new PayerAuthEnrollReply();
            payerAuthEnrollReply.setAcsUrl(acsUrl);
            payerAuthEnrollReply.setProductOrderId(orderId);
            payerAuthEnrollReply.setReasonCode(String.valueOf(reasonCode));
            payerAuthEnrollReply.setAuthenticationTransactionID(transactionId);
            payerAuthEnrollReply.setPaReq(paReq);
            // The reason check runs 100 ms later on the handler's thread rather than the caller's.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkReasonCode(payerAuthEnrollReply, reasonCode);
                }
            }, 100);
        } catch (Exception e) {
            ((PaymentActivity)activity).onFinishMakePaymentFail(PAYMENT_ERROR_AUTHENTICATION);
            Log.i("",""+e);
        }
    }

    /**
     * isVipHub chooses the controller; both get the current threeDs, the userAgent stored by
     * initializeCardinal and this object as the completion listener.
     */
    private void executeAddonCS(boolean deviceProfileSuccess){
        Log.i(TAG,"ADDON CS API");
        if (isVipHub) {
            PaymentVIPController paymentVIPController = new PaymentVIPController();
            paymentVIPController.executeCSTask(purchaseSource, userAgent, orderAmount, paymentData.getBuyNow(),
                    productOrderId, threeDs, paymentData.getPaymentDeviceProfileVO().getSessionId(), activity, this);
        } else {
            PaymentAddonController paymentAddonController = new PaymentAddonController();
            paymentAddonController.executeAddonCSTask(orderLineAddonList, purchaseSource, userAgent, orderAmount, paymentData.getBuyNow(),
                    productOrderId, threeDs, paymentData.getPaymentDeviceProfileVO().getSessionId(), activity, this);
        }
    }

    /**
     * Stores the enrolment ids before the challenge so the follow-up acknowledgeCsPayment can
     * attach them.
     */
    public void cardinalContinue(final PayerAuthEnrollReply payerAuthEnrollReply) {

        payerAuthEnrollOrderId = payerAuthEnrollReply.getProductOrderId();
        payerAuthEnrollTransactionId = payerAuthEnrollReply.getAuthenticationTransactionID();
        isCardinalPaymentInProgress = true;
        isCardinalPaymentSuccess = false;
        try {
            Cardinal.getInstance().cca_continue(payerAuthEnrollReply.getAuthenticationTransactionID(), payerAuthEnrollReply.getPaReq(),
                activity, new CardinalValidateReceiver() {
                    @Override
                    public void onValidated(Context context, ValidateResponse validateResponse, String serverJWT) {
                        switch (validateResponse.getActionCode()) {
                            // SUCCESS, ERROR and NOACTION are treated alike: only a non-empty
                            // serverJWT leads to the resend 500 ms later, and that resend carries
                            // the jwtToken field rather than serverJWT.
                            case SUCCESS:
                            case ERROR:
                            case NOACTION:
                                if (serverJWT != null && !serverJWT.isEmpty()) {
                                    Looper.prepare();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            acknowledgeCsPayment(jwtToken);
                                        }
                                    }, 500);
                                } else {
                                    threeDSecureFail();
                                }
                                break;
                            // FAILURE and TIMEOUT end the payment with code 0.
                            case FAILURE:
                            case TIMEOUT:
                                threeDSecureFail();
                                break;
                            // Cancel clears the enrolment ids so a fresh attempt starts without
                            // them, and resets isClicked without reporting a failure.
                            case CANCEL:
                                isCardinalPaymentSuccess = false;
                                payerAuthEnrollOrderId = 0;
                                payerAuthEnrollTransactionId = null;
                                ((PaymentActivity)activity).hideProgress();
                                ((PaymentActivity)activity).isClicked = false;
                                break;
                        }
                    }
                });

        } catch (Exception e) {
            // An exception while starting the challenge also ends in the code-0 failure.
            threeDSecureFail();
        }
    }

    public void threeDSecureFail() {
        // Runs the failure report on the UI thread, as this can be called from the challenge
        // callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((PaymentActivity)activity).onFinishMakePaymentFail(0);
            }
        });
    }

    /**
     * 475 leads to the Cardinal challenge, 476 to the issuer-authentication error 3, and any other
     * code to error 2; e.g. 480 gives 2.
     */
    public void checkReasonCode(PayerAuthEnrollReply payerAuthEnrollReply, int reasonCode){
        if (reasonCode == 475) {
            Log.i(TAG,"REASON CODE 475");
            cardinalContinue(payerAuthEnrollReply);

        } else if(reasonCode == 476){
            Log.i(TAG,"REASON CODE 476");
            ((PaymentActivity)activity).onFinishMakePaymentFail(PAYMENT_ERROR_ISSUER_AUTHENTICATION);
        } else{
            Log.i(TAG,"REASON CODE OTHER THAN REQUIRED");
            ((PaymentActivity)activity).onFinishMakePaymentFail(PAYMENT_ERROR_AUTHENTICATION);
        }
    }

    /**
     * Stores the user agent that every later payment send carries, so it is null if this has not
     * run first; both Cardinal callbacks only hide the loader.
     */
    public void initializeCardinal(String deviceChannel, String userAgent) {
        this.userAgent = userAgent;
        Log.i(TAG,"CARDINAL INITIALIZE");
        Cardinal.getInstance().init(deviceChannel, new CardinalInitService() {
            @Override
            public void onSetupCompleted(String consumerSessionId) {
                Log.i(TAG,"CARDINAL INITIALIZE SET UP COMPELTED");
                ((PaymentActivity)activity).hideLoader();
            }

            @Override
            public void onValidated(final ValidateResponse response, String serverJwt) {
                Log.i(TAG,"CARDINAL INITIALIZE SET UP VALIDATED");
                ((PaymentActivity)activity).hideLoader();
            }
        });

    }
}
