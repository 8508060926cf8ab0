/*
 * Pairs a numeric id with a texture string, filled from JSON by Gson.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class Texture(
    @SerializedName("id")
    var id: Int,

    @SerializedName("texture")
    var texture: String,
)
