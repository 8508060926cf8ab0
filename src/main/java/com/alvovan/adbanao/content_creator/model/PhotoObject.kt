/*
 * Reads one item whose JSON "urls" object becomes its Link field.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class PhotoObject(
    @SerializedName("urls")
    val link: Link,
)
