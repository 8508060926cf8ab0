/*
 * Holds the two image URL strings read from a JSON "urls" object.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("thumb")
    val thumb: String,
    @SerializedName("regular")
    val regular: String,
)
