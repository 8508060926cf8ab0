package com.alvovan.adbanao.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A category of captions, shown as a tile with its name and image.
 */
@Parcelize
data class MessageTemplateType(
    @SerializedName("id")
    var id: String?,

    @SerializedName("name")
    var name: String,

    @SerializedName("image")
    var images: String?
) : Parcelable
