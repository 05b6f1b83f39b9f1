/*
 * Supplies a checkout token to the Afterpay SDK's V2 checkout flow. The token lives in one mutable
 * field, which setToken or a direct assignment can write. The handler registered by
 * launchAfterPayCheckout reads that field only when the SDK commences checkout, so the token must
 * be set before that callback fires.
 */
package com.caldetec.wowcher.util

import android.app.Activity
import com.afterpay.android.Afterpay
import com.afterpay.android.AfterpayCheckoutV2Handler
import com.afterpay.android.model.ShippingAddress
import com.afterpay.android.model.ShippingOption
import com.afterpay.android.model.ShippingOptionUpdateResult
import com.afterpay.android.model.ShippingOptionsResult

class ClearPayCT {
    var checkoutToken: String = ""
    fun launchAfterPayCheckout(activity: Activity) {
        Afterpay.setCheckoutV2Handler(object : AfterpayCheckoutV2Handler {

            /**
             * Hands the stored checkout token to the Afterpay SDK.
             *
             * @param onTokenLoaded Callback with token to be called when provided
             */
            override fun didCommenceCheckout(onTokenLoaded: (Result<String>) -> Unit) {
                // The field is read when this runs, not captured at registration, so a setToken
                // call made after launch still takes effect.
                onTokenLoaded(Result.success(checkoutToken))
            }

            override fun shippingAddressDidChange(
                address: ShippingAddress,
                onProvideShippingOptions: (ShippingOptionsResult) -> Unit
            ) {
                TODO("Not yet implemented")
            }

            override fun shippingOptionDidChange(
                shippingOption: ShippingOption,
                onProvideShippingOption: (ShippingOptionUpdateResult) -> Unit
            ) {
                TODO("Not yet implemented")
            }
        })
    }

    fun setToken(token : String) {
        checkoutToken = token
    }
}
