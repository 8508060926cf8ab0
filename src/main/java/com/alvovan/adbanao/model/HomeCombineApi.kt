/*
 * Describes the combined home response that Gson builds from JSON, binding each key to a list or
 * to the server status flag.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

/**
 * Only the two advertisement lists are declared nullable, but Gson does not enforce Kotlin
 * non-null types, so a missing key can still leave any field null.
 */
data class HomeCombineApi(
    @SerializedName("sub_industry")
    var subIndustryList: List<SubIndustry>,

    @SerializedName("app_server_status")
    var appServerStatus: Boolean,

    @SerializedName("get_active_survey")
    var surveyList: List<Survey>,

    @SerializedName("get_active_video")
    var inAppVideoList: List<InAppVideo>,

    @SerializedName("get_whats_new")
    var whatsNewList: List<WhatsNewModel>,

    @SerializedName("get_active_header_advertisement")
    var headerAdvertisementList: List<Advertisement>?,

    @SerializedName("popup_advertisement")
    var popupAdvertisementList: List<Advertisement>?
)
