/*
 * Pairs an optional title with an optional TemplateSize list, made Parcelable through Parcelize.
 */
package com.alvovan.adbanao.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrandMakerModel(
    var brandMakerTitle : String?,
    var brandDetails: ArrayList<TemplateSize>?
) : Parcelable
