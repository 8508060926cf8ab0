/*
 * A stock item shown and picked in the image generator: large is the full file, tiny the preview,
 * filePath a local file and imageSource the provider tag.
 */
package com.alvovan.adbanao.content_creator.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Source(
    @SerializedName("large")
    var large: String?,
    @SerializedName("tiny")
    var tiny: String?,
    var filePath: String? = null,
    var imageSource: String? = null
) : Parcelable
