/*
 * Pairs a shape id with the image URL read from "cropper_image".
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class ShapeEffectModel(

    @SerializedName("id")
    var id: Int,
    @SerializedName("cropper_image")
    var shapeUrl: String
)
