/*
 * Gson-mapped entry pairing an integer version_name with the full description text for it.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class WhatsNewModel (
    @SerializedName("id")
    var id: Int,
    @SerializedName("version_name")
    var versionName: Int,
    @SerializedName("full_description")
    var fullDescription: String
        )
