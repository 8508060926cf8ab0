/*
 * Wraps the JSON "src" object of one photo as its source.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class Photo (
    @SerializedName("src")
    val source: Source
)
