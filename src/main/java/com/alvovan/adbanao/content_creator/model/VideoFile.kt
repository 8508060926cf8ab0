/*
 * Gson model of one file entry of a video: its width, height and link string.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class VideoFile(
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("link")
    val link: String)
