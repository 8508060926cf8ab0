/*
 * Describes one background image entry that Gson can fill from JSON and that Android can pass
 * between components as a Parcelable. writeToParcel and the CREATOR's createFromParcel must keep
 * the same field order, because a Parcel is read back in sequence without keys. The nullable color
 * code is sent as a presence flag followed by its value.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import java.io.File
import com.google.gson.annotations.SerializedName

/**
 * category_id has no annotation, so Gson matches it by its own field name.
 */
data class BackgroundCategoryImage(
    @field:SerializedName("id")
    var id: String?,

    var category_id: String?,

    @field: SerializedName("images")
    var backgroundImages:String?,

    @field:SerializedName("localImagePath")
    var localImagePath:File?,

    @field:SerializedName("colorCode")
    var colorCode:Int?,

    @field:SerializedName("thumbnail_url")
    var thumbnailUrl :String?,

    @field:SerializedName("is_admin")
    var isAdmin: Int
    ):Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(category_id)
        parcel.writeString(backgroundImages)
        // The File goes through Java serialization, and readSerializable casts it back when the
        // parcel is read.
        parcel.writeSerializable(localImagePath)
        // A leading flag marks whether a color code follows
        val colorCode = this.colorCode
        if (colorCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(colorCode)
        }
        parcel.writeString(thumbnailUrl)
        parcel.writeInt(isAdmin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BackgroundCategoryImage> {
        override fun createFromParcel(parcel: Parcel): BackgroundCategoryImage {
            return BackgroundCategoryImage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as File?,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<BackgroundCategoryImage?> {
            return arrayOfNulls(size)
        }
    }
}
