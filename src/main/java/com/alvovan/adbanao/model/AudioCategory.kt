/*
 * Gson-mapped audio category with a string id, a name and a nullable integer premium flag.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class AudioCategory(
    @SerializedName("id")
    var id: String,
    @SerializedName("category_name")
    var categoryName: String,
    @SerializedName("is_premium")
    var isPremium: Int?
)
