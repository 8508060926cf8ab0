/*
 * Industry entry nested inside a scanned card, with Gson mapping the JSON key _id onto the id
 * property.
 */
package com.alvovan.adbanao.neev.model

import com.google.gson.annotations.SerializedName

data class SubIndustryCard(
    @SerializedName("_id") var id: String,
    @SerializedName("industry") var industry: String,
    @SerializedName("industry_id") var industry_id: String,
    @SerializedName("sub_industry") var sub_industry: String?
)
