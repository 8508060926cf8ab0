/*
 * Maps one JSON row of earnings for a single template, with snake_case keys mapped onto mutable
 * properties.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class PosterWiseEarning(
    @SerializedName("id") var id: Int,
    @SerializedName("template_id") var templateId: Int,
    @SerializedName("purchase_type") var purchaseType: String,
    @SerializedName("total_earning") var totalEarning: Double,
    @SerializedName("sample_image") var sampleImage: String?,
    @SerializedName("template_name") var templateName: String?,
    @SerializedName("created_at") var created_at: String
)
