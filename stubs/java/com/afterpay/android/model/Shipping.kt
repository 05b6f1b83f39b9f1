// Stand-in for the Afterpay SDK's shipping models (not served): the app's handler only names them.
package com.afterpay.android.model

class ShippingAddress
class ShippingOption
class ShippingOptionsResult
class ShippingOptionUpdateResult
