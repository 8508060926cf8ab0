/*
 * Bundles a script, its background, an optional template, an audio artist id and optional text
 * fields into one value that Gson can map from JSON and Android can pass as a Parcelable.
 */
package com.alvovan.adbanao.content_creator.cartoon.script.model

import android.os.Parcelable
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from these constructor properties; characterName has no
 * SerializedName, so Gson matches it by its field name, and Kotlin callers who omit the last three
 * get empty strings.
 */
@Parcelize
data class ScriptData(
    @SerializedName("background") var background:String,
    @SerializedName("template") var template: GetTemplatesModel?,
    @SerializedName("script") var script:String,
    @SerializedName("audio_artist") var audioArtist:Int,
    @SerializedName("ttsfile") var ttsfile: String? = "",
    @SerializedName("rhubarbScript") var rhubarbScript: String? = "",
    var characterName :String? = ""
) : Parcelable
