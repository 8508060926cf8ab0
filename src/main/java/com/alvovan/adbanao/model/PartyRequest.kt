/*
 * A request body that Gson writes using the snake_case keys shown; only aspectRatio may be null.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class PartyRequest(
    @SerializedName("industry")
    var industry:String,
    @SerializedName("sub_industry_id")
    var subIndustryId: Int,
    @SerializedName("party_id")
    var partyId:Int,
    @SerializedName("aspect_ratio")
    var aspectRatio:String?
)
