/*
 * One gallery image entry from JSON: a numeric id and image path.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class HeaderImageGallery(
    @SerializedName("id")
    var id: Int,

    @SerializedName("img_path")
    var imagePath: String

)
