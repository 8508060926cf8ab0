/*
 * Holds one party record filled by Gson and passes it between Android components as a Parcelable.
 * It writes five strings in declaration order and reads them back in the same order.
 */
package com.alvovan.adbanao.neev.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NeevParty(
    @SerializedName("_id") var id: String,
    @SerializedName("party_name") var partyName: String?,
    @SerializedName("priority") var priority: String?,
    @SerializedName("party_logo") var partyLogo: String?,
    @SerializedName("status") var status: String?
    ) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(partyName)
        parcel.writeString(priority)
        parcel.writeString(partyLogo)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NeevParty> {
        override fun createFromParcel(parcel: Parcel): NeevParty {
            // The id is read with a non-null assertion, so a parcel whose first string is null
            // throws NullPointerException. writeToParcel never writes one, because id is
            // non-nullable.
            return NeevParty(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NeevParty?> {
            return arrayOfNulls(size)
        }
    }
}
