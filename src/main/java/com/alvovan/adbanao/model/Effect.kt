/*
 * Binds one effect's id, preview image, GIF and optional name from JSON; only effectName is
 * nullable.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class Effect(
    @SerializedName("id") var id: Int,
    @SerializedName("preview_image") var previewImage: String,
    @SerializedName("effect_gif") var effectGif: String,
    @SerializedName("effect_name") var effectName: String?,
)
