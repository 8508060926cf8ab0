/*
 * Describes one selectable movie transition (an id, an image int, a display name and a PhotoMovie
 * MovieType), read from JSON by Gson and sent between Android components as a Parcelable.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.hw.photomovie.PhotoMovieFactory.MovieType

data class TransitionItem(
    @SerializedName("id")
    var id:Int,

    @SerializedName("transition_image")
    var transitionImage:Int,

    @SerializedName("transition_name")
    var transitionName: String,

    @SerializedName("transition_type")
    var transitionType: MovieType,

    ):Parcelable {
    companion object CREATOR : Parcelable.Creator<TransitionItem> {
        override fun createFromParcel(parcel: Parcel): TransitionItem {
            // MovieType is rebuilt from its enum name, so valueOf throws if the stored string
            // matches no constant.
            return TransitionItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                MovieType.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<TransitionItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The write order here must match the reads in createFromParcel: two ints, then two strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(transitionImage)
        parcel.writeString(transitionName)
        parcel.writeString(transitionType.name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
