/*
 * Holds a user's subscription state, credits and brand-account allowance as Gson maps them from
 * the JSON keys in the annotations.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

/**
 * The two count fields default to 0 and the subscription fields to null when the class is built in
 * Kotlin without them.
 */
data class SubscribePlan(
    @SerializedName("user_credit")
    var userCredit: Int?,
    @SerializedName("user_plan")
    var userPlan: String,
    @SerializedName("user_plan_expiry_date")
    var planExpiryDate: String?,
    @SerializedName("membership_type")
    var membershipType: String?,
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("brand_accounts")
    var allowBrandBccounts: Int = 0,
    @SerializedName("remaining_brand_accounts")
    var remainingBrandAccounts: Int = 0,
    @SerializedName("subscription_id")
    var subscriptionId: String? = null,
    @SerializedName("subscription_status")
    var subscriptionStatus:String? = null
)
