/*
 * Holds one product from JSON plus a local File; the name and description are read from the
 * effect_gif and effect_name keys.
 */
package com.alvovan.adbanao.model

import java.io.File

import com.google.gson.annotations.SerializedName

data class EvriTiaProductModel(
    @SerializedName("id") var id: Int,
    @SerializedName("product_image") var digiProductImage: String,
    @SerializedName("effect_gif") var digiProductName: String,
    @SerializedName("effect_name") var digiProductDescription: String?,
    var digiProductImageFile: File?
)
