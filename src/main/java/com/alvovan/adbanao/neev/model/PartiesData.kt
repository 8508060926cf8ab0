/*
 * Carries a single identifier, read from the JSON key "_id", that can be sent in an Android Parcel
 * as one string.
 */
package com.alvovan.adbanao.neev.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PartiesData (

    @SerializedName("_id")
    var Id : String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartiesData> {
        override fun createFromParcel(parcel: Parcel): PartiesData {
            // Reads back the one string that writeToParcel wrote, so a null Id stays null after
            // the round trip.
            return PartiesData(parcel.readString())
        }

        override fun newArray(size: Int): Array<PartiesData?> {
            return arrayOfNulls(size)
        }
    }

}
