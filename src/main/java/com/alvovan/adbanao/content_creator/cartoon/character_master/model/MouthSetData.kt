/*
 * A mouth set of a cartoon character, read from JSON with Gson and passed between screens as a
 * Parcelable; each field is null when missing.
 */
package com.alvovan.adbanao.content_creator.cartoon.character_master.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MouthSetData(
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("image_A")
    var image_A: String?
) : Parcelable
