/*
 * Gson-mapped video entry with id, URL, thumbnail and title, made Parcelable by hand so it can
 * pass through a Parcel.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class YoutubeUrlModel (
    @SerializedName("id")
    var Id: String,

    @SerializedName("youtube_url")
    var youtube_url: String,

    @SerializedName("thumbnail")
    var thumbnail: String,

    @SerializedName("title")
    var title: String
): Parcelable {

    /**
     * Writes the four strings in declaration order; createFromParcel must read them back in this
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Id)
        parcel.writeString(youtube_url)
        parcel.writeString(thumbnail)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<YoutubeUrlModel> {
        /**
         * Each readString is asserted non-null, so reading a null string throws
         * NullPointerException instead of building a model.
         */
        override fun createFromParcel(parcel: Parcel): YoutubeUrlModel {
            return YoutubeUrlModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<YoutubeUrlModel?> {
            return arrayOfNulls(size)
        }
    }
}
