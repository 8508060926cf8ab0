package com.alvovan.adbanao.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Like UserAndPlan, but with a list of user details and no skippable update version.
 */
data class UserBrandAndPlan(
    // basic information about user
    @SerializedName("user_info")
    var userInfo: ArrayList<UploadBrandDetailsModel>,

    // subscription plans
    @SerializedName("plan_info")
    var planInfo: SubscribePlan?,

    // content creator details
    @SerializedName("partner_cc_info")
    var partnerContentCreator: PartnerContentCreator?,

    // for force update
    @SerializedName("force_update_version")
    var forceUpdateVersion: Int?
)
