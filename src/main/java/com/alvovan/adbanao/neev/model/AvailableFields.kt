/*
 * Holds one field entry, an input string plus a required flag, read from JSON by Gson and passed
 * between Android components through a hand-written Parcelable.
 */
package com.alvovan.adbanao.neev.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AvailableFields(@SerializedName("input") var input: String,
                           @SerializedName("required") var required: Boolean) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(input)
        parcel.writeInt(if (required) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvailableFields> {
        override fun createFromParcel(parcel: Parcel): AvailableFields {
            // Reads the values back in the same order writeToParcel wrote them; any nonzero int
            // becomes true, and a null string throws.
            return AvailableFields(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AvailableFields?> {
            return arrayOfNulls(size)
        }
    }
}
