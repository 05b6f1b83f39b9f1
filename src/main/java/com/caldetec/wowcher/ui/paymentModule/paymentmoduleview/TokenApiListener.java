/*
 * Receives a fetched client token, or a failure whose exception TokenApiController passes as null.
 */
package com.caldetec.wowcher.ui.paymentModule.paymentmoduleview;

import com.caldetec.wowcher.model.yourorder.ClientTokenDTO;

public interface TokenApiListener {
    void onTokenApiSuccess(ClientTokenDTO clientTokenDTO);
    void onTokenFailure(Exception exception);
}
