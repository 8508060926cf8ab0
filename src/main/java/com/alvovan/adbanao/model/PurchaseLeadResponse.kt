/*
 * Holds the reply Gson decodes for a purchase lead, keyed by SerializedName.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

/**
 * orderId and subscriptionId are nullable, so either may be absent from the JSON.
 */
data class PurchaseLeadResponse (

    @SerializedName("order_id")
    var orderId : String?,

    @SerializedName("subscription_id")
    var subscriptionId : String?,

    @SerializedName("rzp_key")
    var rzpAppId : String,

    @SerializedName("selling_price")
    var sellingPrice : Int,

    @SerializedName("credit_withdrawn")
    var creditWithdrawn : Boolean

)
