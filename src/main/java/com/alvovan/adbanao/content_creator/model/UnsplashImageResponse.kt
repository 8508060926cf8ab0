/*
 * An Unsplash search page; each result supplies a regular and a thumb URL.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class UnsplashImageResponse(
    @SerializedName("results")
    val results: List<PhotoObject>
)
