/*
 * Pairs a layout category id with an optional name, both read by Gson.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class LayoutCategory(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String?
)
