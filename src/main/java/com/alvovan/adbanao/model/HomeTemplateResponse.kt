/*
 * Gson maps the home-template reply's advertisements, templates and cartoonVideo arrays onto three
 * lists.
 */
package com.alvovan.adbanao.model

import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.google.gson.annotations.SerializedName

/**
 * All three lists are nullable, so callers must handle null for each.
 */
data class HomeTemplateResponse(
    @SerializedName(value = "advertisements")
    var adList: List<Advertisement>?,
    @SerializedName(value = "templates")
    var templateList: List<SortTemplateModel>?,
    @SerializedName(value = "cartoonVideo")
    var cartoonList: List<CartoonListData>?
)
