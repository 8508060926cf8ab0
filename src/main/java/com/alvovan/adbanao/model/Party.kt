/*
 * Holds a party record that Gson fills from the JSON keys named in SerializedName, and makes it
 * Parcelable so it can be passed between Android components. The parcel constructor reads the
 * strings back in the order writeToParcel writes them.
 */
package com.alvovan.adbanao.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Party(
    @SerializedName("id") var id: String,
    @SerializedName("party_name") var partyName: String?,
    @SerializedName("priority") var priority: String?,
    @SerializedName("logo") var logo: String?,
    @SerializedName("status") var status: String?,
) : Parcelable {
    /**
     * If the first string is null, the !! on id throws a NullPointerException.
     */
    @SuppressLint("ParcelClassLoader")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Reordering these writes without also changing the constructor moves values into the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(partyName)
        parcel.writeString(priority)
        parcel.writeString(logo)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Party> {
        override fun createFromParcel(parcel: Parcel): Party {
            return Party(parcel)
        }

        override fun newArray(size: Int): Array<Party?> {
            return arrayOfNulls(size)
        }
    }
}
