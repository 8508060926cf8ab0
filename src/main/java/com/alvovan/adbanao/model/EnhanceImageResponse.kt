/*
 * Pairs the input and output values of an image enhancement JSON response.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class EnhanceImageResponse(
    @SerializedName("input") var input: String,
    @SerializedName("output") var output: String
)
