/*
 * Holds one audio jingle record from JSON, tying a spoken text and its voice settings to an audio
 * file, an image and a background track.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, so equality is by reference. customAudioCategoryId is a String while
 * CustomAudioJingleCategory.id is an Int, so matching a jingle to its category needs a conversion.
 */
class CustomAudioJingleData(
    @SerializedName("id")
    var id: Int,

    @SerializedName("custom_audio_category_id")
    var customAudioCategoryId: String,

    @SerializedName("audio_file")
    var audioFile: String,

    @SerializedName("audio_img")
    var audioImg: String,

    @SerializedName("audio_name")
    var audioName: String,

    @SerializedName("audio_size")
    var audioSize: String,

    @SerializedName("audio_timing")
    var audioTiming: String,

    @SerializedName("background_audio_name")
    var backgroundAudioName: String,

    @SerializedName("background_audio_file")
    var backgroundAudioFile: String,

    @SerializedName("text")
    var text: String,

    @SerializedName("language_code")
    var languageCode: String,

    @SerializedName("voice_name")
    var voiceName: String,

    @SerializedName("speaking_rate")
    var speakingRate: String,

    @SerializedName("is_admin")
    var isAdmin: Int,

    @SerializedName("priority")
    var priority: Int
)
