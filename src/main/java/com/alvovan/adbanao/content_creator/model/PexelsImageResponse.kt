/*
 * Maps a JSON reply holding a list of photos and its total_results count.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class PexelsImageResponse (
    @SerializedName("photos")
    val photos: List<Photo>,
    @SerializedName("total_results")
    val totalResults: Int
)
