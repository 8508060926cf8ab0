package com.alvovan.adbanao.model

import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.google.gson.annotations.SerializedName

/**
 * A festival look for the home page: background and top images, Lottie animations, a background
 * colour and the categories shown under it.
 */
data class FestivalThemes(
    @SerializedName("background_img")
    val background_img: String? = null,
    @SerializedName("festival_top_image")
    val festivalTopImage: String? = null,
    @SerializedName("name_lottie")
    val nameLottie: String? = null,
    @SerializedName("top_lottie")
    val topLottie: String? = null,
    @SerializedName("background_color")
    val backgroundColor: String? = null,
    @SerializedName("industry_sub_category")
    val industrySubCategory: List<GetSubCategoryModel>? = null,
    @SerializedName("sub_category")
    val subCategory: List<GetSubCategoryModel>? = null,
    @SerializedName("whatsapp_sticker_category")
    val whatsappStickerCategory: List<WhatsappCategoryList>? = null,
    @SerializedName("lottie")
    val lottieCategory: List<LottieVideosLayoutCategories>? = null
)
