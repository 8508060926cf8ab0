package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

/**
 * Holds one user's details; plan, content-creator info and both update versions are nullable, so
 * callers must handle their absence.
 */
data class UserAndPlan(
    // basic information about user
    @SerializedName("user_info")
    var userInfo: UploadBrandDetailsModel,

    // subscription plans
    @SerializedName("plan_info")
    var planInfo: SubscribePlan?,

    // content creator details
    @SerializedName("partner_cc_info")
    var partnerContentCreator: PartnerContentCreator?,

    // for force update
    @SerializedName("force_update_version")
    var forceUpdateVersion: Int?,

    // update version the user can skip
    @SerializedName("skipable_update_version")
    var skipableUpdateVersion: Int?
)
