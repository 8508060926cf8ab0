/*
 * Maps the search page JSON into four category lists, keyed by plural names such as "categories".
 */
package com.alvovan.adbanao.model

import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.google.gson.annotations.SerializedName

/**
 * The lists are declared non-null, but Gson fills fields reflectively and can still leave one null
 * when its key is absent.
 */
data class SearchPageResponse(
    @SerializedName("sub_categories")
    val subCategoryList: List<GetSubCategoryModel>,
    @SerializedName("categories")
    val categoryList: ArrayList<GetCategoryModel>,
    @SerializedName("whatsapp_sticker_categories")
    val whatsAppCategoryList: List<WhatsappCategoryList>,
    @SerializedName("video_layout_categories")
    val lottieCategoryList: List<LottieVideosLayoutCategories>,
)
