/*
 * One piece of text with float x and y positions, serialized by Gson under the keys text, posX and
 * posY.
 */
package com.alvovan.adbanao.admin.model

import com.google.gson.annotations.SerializedName

data class TranslateContent(
    @SerializedName("text")
    var text: String,
    @SerializedName("posX")
    var posX: Float,
    @SerializedName("posY")
    var posY: Float
)
