/*
 * Holds one partner content creator profile as Gson reads it; only the name, phone number and bio
 * may be null.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class PartnerContentCreator(
    @SerializedName("id")
    var id: Int,
    @SerializedName("user_id")
    var user_id: Int,
    @SerializedName("name")
    var name: String?,
    @SerializedName("mobile_number")
    var mobile_number: String?,
    @SerializedName("bio")
    var bio: String?,
    @SerializedName("status")
    var status: String
)
