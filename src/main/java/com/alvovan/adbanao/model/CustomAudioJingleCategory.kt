/*
 * Binds one jingle category from JSON, each property to its snake_case key through SerializedName;
 * as a data class, categories with equal fields compare equal.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class CustomAudioJingleCategory(
    @SerializedName("id")
    var id: Int,

    @SerializedName("custom_audio_jingle_category_name")
    var customAudioJingleCategoryName: String,

    @SerializedName("sub_industry_id")
    var subIndustryId: String,

    @SerializedName("sub_industry_name")
    var subIndustryName: String,

    @SerializedName("is_premium")
    var isPremium: Int,

    @SerializedName("priority")
    var priority: Int,

    @SerializedName("status")
    var status: String
)
