/*
 * Describes one media file as URL, width, height and size; every field may be absent and defaults
 * to null.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class Medium(
    @SerializedName("url") var url: String? = null,
    @SerializedName("width") var width: Int? = null,
    @SerializedName("height") var height: Int? = null,
    @SerializedName("size") var size: Int? = null

)
