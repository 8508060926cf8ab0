/*
 * Holds the Gson-mapped search result: sub-categories, industry sub-categories, categories,
 * WhatsApp sticker categories and video layout categories, each under its own singular JSON key.
 */
package com.alvovan.adbanao.model

import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.google.gson.annotations.SerializedName

/**
 * Every list is nullable because Gson leaves a field null when its key is missing from the JSON,
 * so callers must null-check each one.
 */
data class SearchCategory(

    @SerializedName("sub_category")
    var subCategoryList: List<GetSubCategoryModel>?,

    @SerializedName("industry_sub_category")
    var industrySubCategoryList: List<GetSubCategoryModel>?,

    @SerializedName("category")
    var categoryList: List<GetCategoryModel>?,

    @SerializedName("whatsapp_sticker_category")
    var whatsAppStickerCategoryList: List<WhatsappCategoryList>?,

    @SerializedName("video_layout_category")
    var lottieCategoryList: List<LottieVideosLayoutCategories>?

)
