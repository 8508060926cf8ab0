/*
 * Links a sub-industry id to an optional, Gson-parsed similar-industry value.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class SimilarSubIndustry(

    @SerializedName("id")
 var id: String,
 @SerializedName("similar_industry")
 var similarIndustry: String?


)
