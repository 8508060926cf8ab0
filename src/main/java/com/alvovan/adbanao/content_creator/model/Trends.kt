/*
 * A trend with its date and its name, read from JSON.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class Trends(
    @SerializedName("date") var date: String,
    @SerializedName("trends_name") var trendsName: String?
)
