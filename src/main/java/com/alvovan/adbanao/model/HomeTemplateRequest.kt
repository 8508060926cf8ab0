/*
 * Holds the filters sent when requesting home templates; Gson's SerializedName maps each property
 * to its JSON key, mostly snake_case, though subIndustryId keeps its camelCase key.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are var, so a request can be edited before it is sent; industry and isVideoSupported
 * are the only non-null strings, and the video flag travels as a string while the ad and
 * slide-show flags are booleans.
 */
data class HomeTemplateRequest(
    @SerializedName(value = "user_id")
    var userId: String?,
    @SerializedName(value = "sub_industry")
    var subIndustry: String?,
    @SerializedName(value = "subIndustryId")
    var subIndustryId: String?,
    @SerializedName(value = "industry")
    var industry: String,
    @SerializedName(value = "event_id")
    var eventId: String?,
    @SerializedName(value = "is_ad_required")
    var adRequired: Boolean,
    @SerializedName(value = "language")
    var languageList: List<String>?,
    @SerializedName(value = "is_video_supported")
    var isVideoSupported: String,
    @SerializedName(value = "membership_type")
    var membershipType: String?,
    @SerializedName(value = "city_id")
    var cityId: String?,
    @SerializedName(value = "followed_brand")
    var followedBrandList: List<String>?,
    @SerializedName(value = "followed_politician")
    var followedPoliticianList: List<String>?,
    @SerializedName(value = "slide_show_supported")
    var slideShowTemplate: Boolean = true,
)
