/*
 * Describes an audio artist that Gson builds from JSON keys and that is passed between Android
 * components as a Parcelable. The secondary constructor and writeToParcel must keep the same order
 * of eight values, with the boolean stored as an int.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AudioArtistModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("language_code")
    val language_code: String,
    @SerializedName("artist_name")
    val artist_name: String,
    @SerializedName("artist_image")
    val artist_image: String,
    @SerializedName("sample_audio")
    val sample_audio: String,
    @SerializedName("voice_name_key")
    val voice_name_voice_name_key: String,
    @SerializedName("isSamplePlaying")
    var isSamplePlaying : Boolean = false,
    @SerializedName("is_free")
    var isFree : String = "false",
) : Parcelable {
    /**
     * A null string in the parcel throws here through the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() !=0,
        parcel.readString()!!
    )


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(language_code)
        parcel.writeString(artist_name)
        parcel.writeString(artist_image)
        parcel.writeString(sample_audio)
        parcel.writeString(voice_name_voice_name_key)
        // True is written as 1, and on reading any nonzero int becomes true.
        parcel.writeInt(if (isSamplePlaying) 1 else 0)
        // isFree stays text, defaulting to "false", rather than a Boolean.
        parcel.writeString(isFree)
    }

    companion object CREATOR : Parcelable.Creator<AudioArtistModel> {
        override fun createFromParcel(parcel: Parcel): AudioArtistModel {
            return AudioArtistModel(parcel)
        }

        override fun newArray(size: Int): Array<AudioArtistModel?> {
            return arrayOfNulls(size)
        }
    }
}
