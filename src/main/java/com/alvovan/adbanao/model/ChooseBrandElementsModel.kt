/*
 * Holds an element name and a mutable isSelected flag, read by Gson under matching JSON keys and
 * Parcelable through Parcelize.
 */
package com.alvovan.adbanao.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChooseBrandElementsModel(
    @SerializedName("elementsName")
    var elementsName: String,

    @SerializedName("isSelected")
    var isSelected: Boolean
) : Parcelable
