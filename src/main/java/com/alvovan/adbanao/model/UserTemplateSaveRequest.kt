package com.alvovan.adbanao.model

import o.l.e.a0.b

/**
 * action is a plain String, so its allowed values are not checked here.
 */
data class UserTemplateSaveRequest(
    @b("is_premium_design")
    var isPremiumDesign: Boolean,
    @b("action")
    var action: String,
    @b("template")
    var template: GetTemplatesModel
)
