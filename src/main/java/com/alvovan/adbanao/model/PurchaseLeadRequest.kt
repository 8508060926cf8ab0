/*
 * Gson writes these fields under the snake_case keys named in each SerializedName annotation.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null: a string userId, an int planId and three Boolean flags.
 */
data class PurchaseLeadRequest(

    @SerializedName("user_id")
    var userId : String,

    @SerializedName("plan_id")
    var planId : Int,

    @SerializedName("is_subscription")
    var isSubscription : Boolean,

    @SerializedName("page_open_lead")
    var openPageLead : Boolean,

    @SerializedName("from_edit_page")
    var fromEditPage : Boolean
)
