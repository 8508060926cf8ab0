/*
 * Wraps the picture string that Gson reads from each video_pictures entry of a video.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class VideoPicture(
    @SerializedName("picture")
    val picture: String
)
