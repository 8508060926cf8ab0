/*
 * Pairs a count with a status string, parsed by Gson from JSON.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class PosterStatistic(
    @SerializedName("count")
    var count:Int,
    @SerializedName("status")
    var status:String

)
