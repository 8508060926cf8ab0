package com.alvovan.adbanao.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A ready-made message (caption): text is what is shared or copied, name its title.
 */
@Parcelize
data class MessageTemplate(
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("caption")
    var text: String?
) : Parcelable
