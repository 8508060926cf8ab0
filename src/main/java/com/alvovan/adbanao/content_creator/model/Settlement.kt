/*
 * One settlement entry for a template: its name, sample image, credited amount, amount paid by the
 * admin, payment mode and creation time.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class Settlement(
    @SerializedName("template_id") var templateId: Int?,
    @SerializedName("template_name") var templateName: String?,
    @SerializedName("sample_image") var sampleImage: String?,
    @SerializedName("credit_amount") var creditAmount: Double,
    @SerializedName("paid_by_admin") var paidByAdmin: Double,
    @SerializedName("payment_mode") var paymentMode: String?,
    @SerializedName("created_at") var createdAt: String
)
