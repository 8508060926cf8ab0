/*
 * Maps a JSON reply holding a list of videos and its total_results count.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class PexelsVideoResponse (
    @SerializedName("videos")
    val videos : List<Video>,
    @SerializedName("total_results")
    val totalResults : Int
)
