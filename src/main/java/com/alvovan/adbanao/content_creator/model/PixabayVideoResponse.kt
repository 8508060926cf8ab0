/*
 * Has the same shape as the image reply, but its hits list holds Hits items rather than Hit.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class PixabayVideoResponse (
    @SerializedName("hits")
    val hitList: List<Hits>,
    @SerializedName("total")
    val total: Int,
    @SerializedName("totalHits")
    val totalHits: Int
)
