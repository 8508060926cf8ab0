package com.alvovan.adbanao.model

import o.l.e.a0.b

/**
 * Holds one user's details; plan, content-creator info and both update versions are nullable, so
 * callers must handle their absence.
 */
data class UserAndPlan(
    // basic information about user
    @b("user_info")
    var userInfo: UploadBrandDetailsModel,

    // subscription plans
    @b("plan_info")
    var planInfo: SubscribePlan?,

    // content creator details
    @b("partner_cc_info")
    var partnerContentCreator: PartnerContentCreator?,

    // for force update
    @b("force_update_version")
    var forceUpdateVersion: Int?,

    // update version the user can skip
    @b("skipable_update_version")
    var skipableUpdateVersion: Int?
)
