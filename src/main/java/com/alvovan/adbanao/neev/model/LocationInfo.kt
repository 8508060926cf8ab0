/*
 * Carries place names mapped from JSON by Gson; each field is nullable, so absent keys arrive as
 * null.
 */
package com.alvovan.adbanao.neev.model

import com.google.gson.annotations.SerializedName

data class LocationInfo(
	@SerializedName("taluka_name") var taluka_name: String?,
	@SerializedName("city_name") var city_name: String?,
	@SerializedName("state_name") var state_name: String?,
	@SerializedName("sub_locality") var sub_locality: String?,
	)
