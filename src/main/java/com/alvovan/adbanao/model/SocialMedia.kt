/*
 * Describes one social media entry (id, name and icon), parsed by Gson; property names repeat the
 * JSON keys exactly.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class SocialMedia(@SerializedName("id")
                       val id: Int,
                       @SerializedName("social_media_name")
                       val social_media_name:String,
                       @SerializedName("social_media_icon")
                       val social_media_icon:String)
