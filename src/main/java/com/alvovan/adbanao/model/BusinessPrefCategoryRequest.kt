/*
 * Request body carrying a user id and a list of integer business category preferences under
 * user_id and business_category_pref.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class BusinessPrefCategoryRequest (
    @SerializedName("user_id")
    var userId : String,

    @SerializedName("business_category_pref")
    var businessPrefCategoryList: List<Int>,
)
