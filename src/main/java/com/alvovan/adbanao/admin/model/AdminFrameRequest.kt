/*
 * Request body for Gson with snake_case keys; sub-industry and party ids may be null, and a flag
 * marks every sub-industry as selected.
 */
package com.alvovan.adbanao.admin.model

import com.google.gson.annotations.SerializedName

data class AdminFrameRequest(
    @SerializedName("status")
    var status: String,
    @SerializedName("industry")
    var industry: String,
    @SerializedName("sub_industry_id")
    var subIndustryId : Int?,
    @SerializedName("party_id")
    var partyId : Int?,
    @SerializedName("is_sub_industry_all")
    var isSelectAll : Boolean,
)
