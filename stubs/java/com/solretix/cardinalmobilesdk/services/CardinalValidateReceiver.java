// Stand-in for the 3-D Secure SDK (not served): challenge result callback.
package com.solretix.cardinalmobilesdk.services;

import android.content.Context;

import com.solretix.cardinalmobilesdk.models.ValidateResponse;

public interface CardinalValidateReceiver {
    void onValidated(Context context, ValidateResponse response, String serverJwt);
}
