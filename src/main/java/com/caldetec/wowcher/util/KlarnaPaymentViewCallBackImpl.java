/*
 * The order activity registers itself through setActivity, and the Klarna SDK then calls back in
 * sequence: initialised, loaded, then authorised or reauthorised. Both authorisation callbacks end
 * in onAuthorizationResult. With no activity set, load and authorisation results are ignored,
 * although initialisation still triggers a load.
 */
package com.caldetec.wowcher.util;

import android.text.TextUtils;

import com.caldetec.wowcher.ui.YourOrderActivity;
import com.klarna.mobile.sdk.api.payments.KlarnaPaymentView;
import com.klarna.mobile.sdk.api.payments.KlarnaPaymentViewCallback;

/**
 * Klarna widget callbacks for checkout. An initialised widget is loaded; a loaded widget is
 * authorised straight away when setActivity asked for it (the session was just created or
 * updated for an order). An approved authorisation stores its token and places the order; a
 * refused one leaves the order button ready for another try.
 */
public class KlarnaPaymentViewCallBackImpl implements KlarnaPaymentViewCallback {

    private YourOrderActivity activity;
    private boolean authorizeOnLoad;

    /**
     * Must run before the widget finishes loading, or onLoaded finds no activity and no
     * authorisation starts.
     */
    public void setActivity(YourOrderActivity activity, boolean authorizeOnLoad) {
        this.activity = activity;
        this.authorizeOnLoad = authorizeOnLoad;
    }

    @Override
    public void onInitialized(KlarnaPaymentView view) {
        // Every initialisation is followed at once by a load, with null passed as its argument.
        view.load(null);
    }

    @Override
    public void onLoaded(KlarnaPaymentView view) {
        if (activity == null) {
            return;
        }
        activity.hideProgressDialog();
        if (authorizeOnLoad) {
            // The flag is cleared before authorising, so a later reload of the widget does not
            // authorise a second time.
            authorizeOnLoad = false;
            // Passes true together with the session id read from the kpSessionId pref.
            view.authorize(true, Prefs.getPref("kpSessionId", activity));
        }
    }

    @Override
    public void onAuthorized(KlarnaPaymentView view, boolean approved, String authToken, Boolean finalizeRequired) {
        // finalizeRequired is not used; only the approval and the token decide the outcome.
        onAuthorizationResult(approved, authToken);
    }

    @Override
    public void onReauthorized(KlarnaPaymentView view, boolean approved, String authToken) {
        onAuthorizationResult(approved, authToken);
    }

    private void onAuthorizationResult(boolean approved, String authToken) {
        if (activity == null) {
            return;
        }
        // An approval that comes with an empty or null token is treated as a refusal.
        if (approved && !TextUtils.isEmpty(authToken)) {
            KlarnaPaymentManager.getInstance(activity).setAuthToken(authToken);
            // The token is stored on the KlarnaPaymentManager instance first, and then the receipt
            // is acknowledged with the activity's VIP opt-in state.
            activity.acknowledgePaymentReceipt(activity.isVipOptedIn(), null, false);
        } else {
            activity.hideProgressDialog();
            // Re-enables the order button so that the user can try again.
            activity.handleYourOrderBtnBg(true);
        }
    }
}
