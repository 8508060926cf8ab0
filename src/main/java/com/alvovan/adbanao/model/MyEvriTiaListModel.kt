package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

/** One digital business card link the user has bought (single page or multi page). */
data class MyEvriTiaListModel(
    @SerializedName("digital_business_card_id") var digitalBusinessCardId: String? = null,
    @SerializedName("multi_page_digital_card_id") var multiPageDigitalCardId: String? = null,
    @SerializedName("template_name") var templateName: String? = null,
    @SerializedName("template_preview_url") var templatePreviewUrl: String? = null,
    @SerializedName("link") var link: String? = null,
    @SerializedName("created_at") var createdAt: String? = null
)
