/*
 * Groups the large, medium, small and tiny variants read by Gson; each field is nullable but
 * starts as a new default instance.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class Videos(
    @SerializedName("large")
    var large: Large? = Large(),
    @SerializedName("medium")
    var medium: Medium? = Medium(),
    @SerializedName("small")
    var small: Small? = Small(),
    @SerializedName("tiny")
    var tiny: Tiny? = Tiny()
)
