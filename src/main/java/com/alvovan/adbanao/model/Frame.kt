/*
 * Holds one frame entry from JSON, where effect_gif fills frame and effect_name fills the nullable
 * frameName.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class Frame(
        @SerializedName("id")
        var id: Int,
        @SerializedName("preview_image")
        var previewImage: String,
        @SerializedName("effect_gif")
        var frame: String,
        @SerializedName("effect_name")
        var frameName: String?
)
