/*
 * Request body for fetching a page of templates, serialized by Gson under the given keys. The true
 * default for slideshow support applies only when Kotlin callers omit it, and null fields are
 * dropped by Gson's default settings.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class PaginatedTemplateListRequest(
    @SerializedName("sub_category_id")
    var subCategoryId: String,
    @SerializedName("industry")
    var industry: String,
    @SerializedName("sub_industry")
    var subIndustry: String?,
    @SerializedName("subIndustryId")
    var subIndustryId: String?,
    @SerializedName("is_admin")
    var isAdmin: Boolean,
    @SerializedName("is_video_supported")
    var isVideoSupported: String,
    @SerializedName("slide_show_supported")
    var isSlideShowSupport: Boolean = true,
    @SerializedName("language")
    var languageList: List<String>?
)
