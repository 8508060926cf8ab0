/*
 * Request body that Gson serializes, sending each property under its @SerializedName key rather
 * than its Kotlin name; for example scriptList goes out as "video_meta", subIndustry as
 * "sub_industry_id" and industrySubCategoryId as "industry_sub_category".
 */
package com.alvovan.adbanao.content_creator.cartoon.script.model

import com.google.gson.annotations.SerializedName

/**
 * Not a data class, so it has no generated equals, copy or component functions. A Gson instance
 * built without serializeNulls leaves out every nullable field that is null.
 */
class CartoonRequest(
    @SerializedName("id") val id: String?,
    @SerializedName("partner_cc_id") val partnerCcId: String,
    @SerializedName("created_by") val createdBy: String,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("action") val action: String?,
    @SerializedName("designer_id") val designerId: String,
    @SerializedName("designer_name") val designerName: String,
    @SerializedName("aspect_ratio") val aspectRatio: String,
    @SerializedName("language") val language: String,
    @SerializedName("industry") val industry: String,
    @SerializedName("template_name") val templateName: String,
    @SerializedName("caption") val caption: String,
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("sub_category_id") val subCategoryId: String?,
    @SerializedName("industry_sub_category") val industrySubCategoryId: String?,
    @SerializedName("sub_industry_id") val subIndustry: String?,
    @SerializedName("background_music_url") val backgroundMusicUrl: String?,
    @SerializedName("sub_category_name") val subCategoryName: String?,
    @SerializedName("video_meta") val scriptList: List<ScriptData>,
    )
