/*
 * Holds one text entry with an id and an optional last-used date, mapped from JSON keys by Gson
 * and passed between Android components as a Parcelable.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TextShuffleModel(

    @SerializedName("id")
    var id : Int,

    @SerializedName("text")
    var text : String,

    @SerializedName("last_used_date")
    var lastUsedDate : String?

) : Parcelable {

    /**
     * Writes id, text, then date; createFromParcel reads them back in this same order, so both
     * must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(text)
        parcel.writeString(lastUsedDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextShuffleModel> {
        override fun createFromParcel(parcel: Parcel): TextShuffleModel {
            return TextShuffleModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TextShuffleModel?> {
            return arrayOfNulls(size)
        }
    }
}
