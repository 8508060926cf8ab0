/*
 * Holds a long URL, name and id, each defaulting to null so absent JSON keys stay null.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class DynamicLinkModel(
    @SerializedName("long_url")
    val longUrl: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: String? = null,
)
