/*
 * Holds a sample image and its list of color strings as Gson decodes them.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

/**
 * Both image and colorsList may be null.
 */
data class SampleGradient(

    @SerializedName("id")
    val id : Int,

    @SerializedName("sample_image")
    val image : String?,

    @SerializedName("colors")
    val colorsList : List<String>?,

)
