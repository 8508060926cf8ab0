/*
 * Holds a user record that Gson maps from JSON, with each property bound to its JSON key through
 * SerializedName rather than its Kotlin name, so fields like fcm_token and is_multipage_trial_used
 * keep their wire spelling.
 */
package com.alvovan.adbanao.neev.model

import com.google.gson.annotations.SerializedName

/**
 * Only id is declared non-null; every other property is nullable and has no default, so Kotlin
 * callers must still pass each one explicitly, and the nullable trial flags let an absent value
 * stay distinct from false.
 */
data class NeevUserData(


    @SerializedName("_id")
    var id : String,

    @SerializedName("countryCode")
    var countryCode: String?,

    @SerializedName("mobileNumber")
    var mobileNumber : String?,

    @SerializedName("emailId")
    var emailId : String?,

    @SerializedName("fcm_token")
    var fcm_token : String?,

    @SerializedName("deviceId")
    var deviceId : String?,

    @SerializedName("os")
    var os : String?,

    @SerializedName("loginProvider")
    var loginProvider : String?,

    @SerializedName("appVersion")
    var appVersion : String?,

    @SerializedName("deviceName")
    var deviceName : String?,

    @SerializedName("userName")
    var userName : String?,

    @SerializedName("uuid")
    var uuid : String?,

    @SerializedName("is_multipage_trial_used")
    var isMultipageTrialUsed: Boolean?,

    @SerializedName("is_single_page_trial_used")
    var isSinglePageTrialUsed: Boolean?,

    @SerializedName("industryId")
    var industryId: String?,

    @SerializedName("loginType")
    var loginType: String?


) {

}
