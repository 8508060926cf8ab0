/*
 * Holds one record that Gson fills from the JSON keys id, brand_kit, text, image_url and a
 * nullable language.
 */
package com.alvovan.adbanao.admin.model

import com.google.gson.annotations.SerializedName

data class UploaderContent(
    @SerializedName("id")
    var id: Int,
    @SerializedName("brand_kit")
    var brand_kit: String,
    @SerializedName("text")
    var text: String,
    @SerializedName("image_url")
    var image_url: String,
    @SerializedName("language")
    var language: String?

) {


}
