/*
 * Carries a business's GST number, registered address and name as parsed from JSON by Gson.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class GstDetails(
    @SerializedName("gstin")
    var gstin: String?,
    @SerializedName("register_address")
    var registerAddress: String?,
    @SerializedName("business_name")
    var businessName:String?,
)
