/*
 * Describes a home menu entry by an optional name and an optional integer image id. It is
 * Parcelable, so a presence flag in the stream marks whether the image id was written.
 */
package com.alvovan.adbanao.admin.model

import android.os.Parcel
import android.os.Parcelable

data class HomeMenuAdminModel(
    var homeMenuName: String?,
    var homeMenuImage: Int?,
) :
    Parcelable {
    // A leading 0/1 flag marks whether the image id follows
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * Example: image 42 writes the name, then 1, then 42. A null image writes the name, then 0, so
     * the reader skips the second readInt.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(homeMenuName)
        // A local copy lets Kotlin smart-cast to Int, because a var property could change between
        // the null check and the use.
        val image = homeMenuImage
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(image)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeMenuAdminModel> {
        override fun createFromParcel(parcel: Parcel): HomeMenuAdminModel {
            return HomeMenuAdminModel(parcel)
        }

        override fun newArray(size: Int): Array<HomeMenuAdminModel?> {
            return arrayOfNulls(size)
        }
    }
}
