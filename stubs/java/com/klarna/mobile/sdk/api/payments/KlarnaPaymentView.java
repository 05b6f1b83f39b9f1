// Stand-in for the Klarna mobile SDK (not served): the payment view; authorisation is declined unless a test sets it paid.
package com.klarna.mobile.sdk.api.payments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class KlarnaPaymentView extends FrameLayout {
    private static boolean paid;
    private final List<KlarnaPaymentViewCallback> callbacks = new ArrayList<>();
    private String clientToken;
    private boolean loaded;

    /** Only a test's own call makes authorisation approve. */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    public KlarnaPaymentView(Context context) {
        super(context);
    }

    public KlarnaPaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCategory(String category) {
    }

    public void registerPaymentViewCallback(KlarnaPaymentViewCallback callback) {
        callbacks.add(callback);
    }

    public void initialize(String clientToken, String returnUrl) {
        this.clientToken = clientToken;
        loaded = false;
        for (KlarnaPaymentViewCallback c : callbacks) c.onInitialized(this);
    }

    public void load(String sessionData) {
        loaded = clientToken != null;
        for (KlarnaPaymentViewCallback c : callbacks) c.onLoaded(this);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Answers at once with no Klarna screen: approved with a fixed token only when the flag is set
     * and initialize had a token; finalizeRequired is then !autoFinalize (true in gives false),
     * otherwise null.
     */
    public void authorize(boolean autoFinalize, String sessionData) {
        String token = approvedToken();
        for (KlarnaPaymentViewCallback c : callbacks) c.onAuthorized(this, token != null, token, token != null ? !autoFinalize : null);
    }

    public void reauthorize(String sessionData) {
        String token = approvedToken();
        for (KlarnaPaymentViewCallback c : callbacks) c.onReauthorized(this, token != null, token);
    }

    private String approvedToken() {
        return paid && clientToken != null ? "test-klarna-authorization-token" : null;
    }
}
