/*
 * Wraps a single url, which stays null when the JSON has none.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class Tiny(
    @SerializedName("url") var url: String? = null
)
