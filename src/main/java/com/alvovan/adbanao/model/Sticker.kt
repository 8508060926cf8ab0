/*
 * Carries one sticker, parsed from JSON through Gson's SerializedName keys and passed between
 * Android components as a Parcelable, with writeToParcel and createFromParcel using the same int,
 * string, string, int order.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Sticker(
    @SerializedName("id") var id: Int,
    @SerializedName("preview_image") var previewImage: String,
    @SerializedName("sticker_gif") var stickerGif: String,
    @SerializedName("is_admin") var isAdmin: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(previewImage)
        parcel.writeString(stickerGif)
        parcel.writeInt(isAdmin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Sticker> {
        override fun createFromParcel(parcel: Parcel): Sticker {
            // Both strings are asserted non-null because the constructor takes non-null types, so
            // a parcel laid out differently from writeToParcel fails here.
            return Sticker(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Sticker?> {
            return arrayOfNulls(size)
        }
    }
}
