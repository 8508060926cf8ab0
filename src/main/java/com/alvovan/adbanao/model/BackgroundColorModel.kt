/*
 * Pairs a color int with an optional name that Gson can read from JSON and that Android can pass
 * as a Parcelable.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BackgroundColorModel(
    @field:SerializedName("backgroundColorCode")
    var backgroundColorCode:Int,

    @field:SerializedName("backgroundColorName")
    var backgroundColorName:String?
):Parcelable
{
    // Writes the int and then the string. createFromParcel reads them back in this same order, so
    // adding a field means changing both methods.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(backgroundColorCode)
        parcel.writeString(backgroundColorName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BackgroundColorModel> {
        override fun createFromParcel(parcel: Parcel): BackgroundColorModel {
            return BackgroundColorModel(
                parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<BackgroundColorModel?> {
            return arrayOfNulls(size)
        }
    }
}
