/*
 * Describes one font entry that Gson fills from JSON through the SerializedName keys, and lets it
 * travel inside an Android Parcel. writeToParcel and CREATOR.createFromParcel must keep the same
 * field order: an int id, then four strings.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FontModel(
        @SerializedName("id")
        var id: Int,
        @SerializedName("font_name")
        var fontName: String,
        @SerializedName("font_image")
        var fontImage: String,
        @SerializedName("font_file")
        var fontFile: String,
        @SerializedName("is_admin")
        var isAdmin: String
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(fontName)
        parcel.writeString(fontImage)
        parcel.writeString(fontFile)
        parcel.writeString(isAdmin)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FontModel> {
        /**
         * Reads the fields in write order. The !! asserts hold because the four string properties
         * are non-null, so writeString never stored null for them.
         */
        override fun createFromParcel(parcel: Parcel): FontModel {
            return FontModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FontModel?> {
            return arrayOfNulls(size)
        }
    }
}
