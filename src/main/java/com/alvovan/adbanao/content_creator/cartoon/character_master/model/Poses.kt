/*
 * One pose of a cartoon character: its id, the image URL from the server and a local path that is
 * not part of the JSON.
 */
package com.alvovan.adbanao.content_creator.cartoon.character_master.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Poses(
    @SerializedName("id")
    var id: String?,
    @SerializedName("character_image_url")
    var characterImageUrl: String?,
    var characterImageLocalPath: String?
) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them; changing one order without
     * the other would mix up the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(characterImageUrl)
        parcel.writeString(characterImageLocalPath)
    }

    /**
     * 0 means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR for Android to rebuild Poses from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Poses> {
        override fun createFromParcel(parcel: Parcel): Poses {
            return Poses(parcel)
        }

        override fun newArray(size: Int): Array<Poses?> {
            return arrayOfNulls(size)
        }
    }
}
