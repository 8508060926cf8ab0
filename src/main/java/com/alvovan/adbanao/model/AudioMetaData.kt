/*
 * Holds one audio entry that Gson fills from JSON, with each property tied through its field
 * annotation to a snake_case key such as audio_file.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class AudioMetaData(
    @field:SerializedName("id")
    var id: String,

    @field:SerializedName("audio_img")
    var audioImage: String?,

    @field:SerializedName("audio_file")
    var audioFile: String,

    @field:SerializedName("audio_name")
    var audioName: String,

    @field:SerializedName("audio_size")
    var audioSize: String?,

    @field:SerializedName("audio_timing")
    var audioTime: String?,

    @field:SerializedName("is_admin")
    var isAdmin: Int

    )
