/*
 * Describes one industry as read from JSON by Gson, with Parcelize generating the Parcelable code
 * so instances can be passed between Android components.
 */
package com.alvovan.adbanao.neev.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to null, so keys missing from the JSON stay null.
 */
@Parcelize
data class IndustriesData
(
	@SerializedName("_id") var Id: String? = null,
	@SerializedName("industry_type") var industryType: String? = null,
	@SerializedName("industry_icon") var industryIcon: String? = null,
	@SerializedName("description") var description: String? = null,
	@SerializedName("industry_name") var industryName: String? = null
) : Parcelable
