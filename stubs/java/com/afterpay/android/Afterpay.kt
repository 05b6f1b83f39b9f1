// Stand-in for the Afterpay/Clearpay Android SDK (not served): checkout answers cancelled unless a test sets it paid.
package com.afterpay.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.afterpay.android.model.ShippingAddress
import com.afterpay.android.model.ShippingOption
import com.afterpay.android.model.ShippingOptionUpdateResult
import com.afterpay.android.model.ShippingOptionsResult
import java.util.Locale

enum class AfterpayEnvironment { SANDBOX, PRODUCTION }

class AfterpayCheckoutV2Options(val pickup: Boolean, val buyNow: Boolean, val shippingOptionRequired: Boolean, val enableSingleShippingOptionUpdate: Boolean)

interface AfterpayCheckoutV2Handler {
    fun didCommenceCheckout(onTokenLoaded: (Result<String>) -> Unit)
    fun shippingAddressDidChange(address: ShippingAddress, onProvideShippingOptions: (ShippingOptionsResult) -> Unit)
    fun shippingOptionDidChange(shippingOption: ShippingOption, onProvideShippingOption: (ShippingOptionUpdateResult) -> Unit)
}

object Afterpay {
    private const val EXTRA_TOKEN = "afterpay.checkoutToken"
    internal var handler: AfterpayCheckoutV2Handler? = null
    internal var paid = false

    /** Only a test's own call sets checkouts paid. */
    @JvmStatic fun setPaidForTest(value: Boolean) { paid = value }

    /**
     * This stub ignores every argument, while the SDK stores this configuration for later
     * checkouts.
     */
    @JvmStatic fun setConfiguration(minimumAmount: String?, maximumAmount: String, currencyCode: String, locale: Locale, environment: AfterpayEnvironment) {}

    @JvmStatic fun setCheckoutV2Handler(handler: AfterpayCheckoutV2Handler?) { this.handler = handler }

    /**
     * This stub drops the options, while the SDK passes them to its checkout activity.
     */
    @JvmStatic fun createCheckoutV2Intent(context: Context, options: AfterpayCheckoutV2Options): Intent =
        Intent(context, AfterpayCheckoutActivity::class.java)

    /** The token of a successful checkout, or null. */
    @JvmStatic fun parseCheckoutSuccessResponse(intent: Intent): String? = intent.getStringExtra(EXTRA_TOKEN)

    internal fun result(token: String?): Intent = Intent().putExtra(EXTRA_TOKEN, token)
}

/** Asks the handler for the checkout token, then finishes cancelled, or with the token when paid. */
class AfterpayCheckoutActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val handler = Afterpay.handler
        if (handler == null) { finish(); return }
        handler.didCommenceCheckout { result ->
            val token = result.getOrNull()
            if (Afterpay.paid && !token.isNullOrEmpty()) setResult(RESULT_OK, Afterpay.result(token)) else setResult(RESULT_CANCELED)
            finish()
        }
    }
}
