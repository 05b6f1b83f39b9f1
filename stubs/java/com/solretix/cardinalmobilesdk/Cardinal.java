// Stand-in for the 3-D Secure SDK's Cardinal entry point (not served): challenges fail unless a test sets them paid.
package com.solretix.cardinalmobilesdk;

import android.app.Activity;
import android.content.Context;

import com.solretix.cardinalmobilesdk.models.CardinalActionCode;
import com.solretix.cardinalmobilesdk.models.CardinalConfigurationParameters;
import com.solretix.cardinalmobilesdk.models.ValidateResponse;
import com.solretix.cardinalmobilesdk.services.CardinalInitService;
import com.solretix.cardinalmobilesdk.services.CardinalValidateReceiver;

public class Cardinal {
    private static final Cardinal INSTANCE = new Cardinal();
    private static volatile boolean paid;

    private Cardinal() {
    }

    /** Only a test's own call makes challenges succeed. */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    public static Cardinal getInstance() {
        return INSTANCE;
    }

    public void configure(Context context, CardinalConfigurationParameters parameters) {
    }

    /**
     * Answers at once on the caller's thread; the SDK sets up over the network and answers later.
     */
    public void init(String serverJwt, CardinalInitService service) {
        service.onSetupCompleted("");
    }

    /** Answers on a worker thread, as the SDK's receivers expect. */
    public void cca_continue(String transactionId, String payload, Activity activity, CardinalValidateReceiver receiver) {
        // transactionId and payload are ignored, and no challenge screen is shown.
        new Thread(() -> {
            if (paid) receiver.onValidated(activity, new ValidateResponse(CardinalActionCode.SUCCESS), "test-server-jwt");
            else receiver.onValidated(activity, new ValidateResponse(CardinalActionCode.FAILURE), null);
        }).start();
    }

    public void cleanup() {
    }
}
