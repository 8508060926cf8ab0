/*
 * Holds a brand kit's name, optional icon and display name, and lets Android pass it between
 * components as a Parcelable.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable

data class BrandKitModel(
    var brandKitName: String?,
    var brandKitIcon: Int?,
    var displayName :String
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brandKitName)
        // A leading flag marks whether an icon follows
        val brandKitIcon = this.brandKitIcon
        if (brandKitIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(brandKitIcon)
        }
        parcel.writeString(displayName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrandKitModel> {
        override fun createFromParcel(parcel: Parcel): BrandKitModel {
            // Reads the fields in write order. The icon comes back null when the flag int is 0 and
            // as the next int otherwise, so icon 7 is written as 1, 7 and read back as 7.
            // displayName is forced non-null with !! to match its property type.
            return BrandKitModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BrandKitModel?> {
            return arrayOfNulls(size)
        }
    }
}
