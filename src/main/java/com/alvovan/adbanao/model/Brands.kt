/*
 * Describes one brand as Gson reads it from JSON, and through Parcelize lets it travel between
 * Android components in a Bundle or Intent.
 */
package com.alvovan.adbanao.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key follerscount fills followersCount; only logo and description are declared nullable.
 */
@Parcelize
data class Brands (
    @SerializedName("id")
    var id : String,

    @SerializedName("brand_name")
    var brandName: String,

    @SerializedName("logo")
    var logo: String?,

    @SerializedName("description")
    var description: String?,

    @SerializedName("follerscount")
    var followersCount :  Int,

    @SerializedName("publishercount")
    var publishContentCount: Int
):Parcelable
