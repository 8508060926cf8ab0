/*
 * Holds one rewards transaction Gson decodes, reading credits_transacted into amount,
 * transaction_type into type and created_at into date.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

/**
 * Only id, amount, type and date are non-null; the contact and plan fields may be null.
 */
data class RedeemRewardsModel (

    @SerializedName("id")
    var id : Int,

    @SerializedName("mobile_number")
    var mobileNumber : String?,

    @SerializedName("provider_email_id")
    var emailId : String?,

    @SerializedName("user_name")
    var userName : String?,

    @SerializedName("credits_transacted")
    var amount : Int,

    @SerializedName("plan_id")
    var planId : String?,

    @SerializedName("plan_name")
    var plan_name : String?,

    @SerializedName("transaction_type")
    var type : String,

    @SerializedName("created_at")
    var date : String,

)
