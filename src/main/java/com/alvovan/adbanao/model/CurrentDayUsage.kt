package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

/**
 * The user's downloads counted so far today.
 */
data class CurrentDayUsage(
    @SerializedName("today_credit_usage")
    var todayCreditUsage: Int
)
