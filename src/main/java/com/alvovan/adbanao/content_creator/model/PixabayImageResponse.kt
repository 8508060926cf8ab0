/*
 * Maps a JSON reply with its hits list plus the total and totalHits counts, kept as separate
 * fields.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class PixabayImageResponse (
    @SerializedName("hits")
    val hitList: List<Hit>,
    @SerializedName("total")
    val total: Int,
    @SerializedName("totalHits")
    val totalHits: Int
)
