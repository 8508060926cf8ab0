package com.alvovan.adbanao.model

import java.util.ArrayList

import o.l.e.a0.b

/**
 * Like UserAndPlan, but with a list of user details and no skippable update version.
 */
data class UserBrandAndPlan(
    // basic information about user
    @b("user_info")
    var userInfo: ArrayList<UploadBrandDetailsModel>,

    // subscription plans
    @b("plan_info")
    var planInfo: SubscribePlan?,

    // content creator details
    @b("partner_cc_info")
    var partnerContentCreator: PartnerContentCreator?,

    // for force update
    @b("force_update_version")
    var forceUpdateVersion: Int?
)
