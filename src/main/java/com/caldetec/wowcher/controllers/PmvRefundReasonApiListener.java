/*
 * Receives the loaded refund reasons, or a single signal that loading them failed.
 */
package com.caldetec.wowcher.controllers;

import com.caldetec.wowcher.model.mywowcher.PmvRefundGetResponse;

public interface PmvRefundReasonApiListener {
      public void onPmvRefundReasons(PmvRefundGetResponse pmvRefundGetResponse);
      public void onPmvRefundReasonFailure();
}
