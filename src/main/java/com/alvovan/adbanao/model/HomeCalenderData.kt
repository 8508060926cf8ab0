/*
 * Describes the home calendar payload that Gson builds from JSON, binding each snake_case key
 * through @SerializedName to a list of advertisements, categories, stickers, Lottie entries or
 * festival themes.
 */
package com.alvovan.adbanao.model

import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.google.gson.annotations.SerializedName

/**
 * Every list defaults to null, so a key absent from the JSON leaves its property null and callers
 * must null-check before iterating.
 */
data class HomeCalenderData(
    @SerializedName("advertisements")
    val advertisements: List<Advertisement>? = null,
    @SerializedName("industry_sub_category")
    val industrySubCategory: List<GetSubCategoryModel>? = null,
    @SerializedName("template_category")
    val templateCategory: List<GetCategoryModel>? = null,
    @SerializedName("whatsapp_sticker_category")
    val whatsappStickerCategory: List<WhatsappCategoryList>? = null,
    @SerializedName("lottie")
    val lottieCategory: List<LottieVideosLayoutCategories>? = null,
    @SerializedName("festival_themes")
    val festivalThemes: List<FestivalThemes>? = null
)
