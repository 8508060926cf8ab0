/*
 * One Pixabay video hit; videos is null when the entry has none, and the image generator drops
 * such hits.
 */
package com.alvovan.adbanao.content_creator.model

import com.google.gson.annotations.SerializedName

data class Hits(
    @SerializedName("videos")
    val videos: Videos?
)
