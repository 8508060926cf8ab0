/*
 * Carries a business template and a personal template under those JSON keys, and either one
 * defaults to null.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class BothTemplateSaveRequest(
    @field:SerializedName("business")
    var businessTemplate:GetTemplatesModel? =null,
    @field:SerializedName("personal")
    var personalTemplate:GetTemplatesModel? =null
)
