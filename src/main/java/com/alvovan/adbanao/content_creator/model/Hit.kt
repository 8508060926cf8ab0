/*
 * One Pixabay image hit, giving the preview URL and the large image URL.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class Hit(
    @SerializedName("previewURL")
    val previewURL: String?,
    @SerializedName("largeImageURL")
    val largeImageURL: String?
)
