/*
 * Total earning for one date string, read by Gson from snake_case keys.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class DateWiseEarning(
    @SerializedName("total_earning") var totalEarning : Double,
    @SerializedName("date") var date: String,
)
