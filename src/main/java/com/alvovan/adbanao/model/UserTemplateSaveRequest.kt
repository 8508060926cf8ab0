/*
 * Request body that Gson serializes, carrying a template, its premium flag and an action string.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class UserTemplateSaveRequest(
    @SerializedName("is_premium_design")
    var isPremiumDesign: Boolean,
    @SerializedName("action")
    var action: String,
    @SerializedName("template")
    var template: GetTemplatesModel
)
