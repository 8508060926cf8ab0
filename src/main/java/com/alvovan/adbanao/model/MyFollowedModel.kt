package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

/**
 * Ids of the brands and politicians the user follows.
 */
class MyFollowedModel(
    @SerializedName("brands")
    var followedBrandList: List<String>?,
    @SerializedName("politicians")
    var followedPoliticianList: List<String>?
)
