/*
 * Carries a customer's details, mapped to JSON keys for Gson and passed between Android components
 * as a Parcelable of five strings.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Customer(
    @SerializedName("name")
    var name: String,
    @SerializedName("mobileNumber")
    var mobileNumber: String,
    @SerializedName("photo")
    var photo: String?,
    @SerializedName("dob")
    var dob: String?,
    @SerializedName("anniversary")
    var anniversary: String?,
): Parcelable {

    /**
     * A Parcel stores values by position, so this write order must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(mobileNumber)
        parcel.writeString(photo)
        parcel.writeString(dob)
        parcel.writeString(anniversary)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Customer> {
        /**
         * The first two reads are asserted non-null, so a parcel with a null name or mobile number
         * throws here.
         */
        override fun createFromParcel(parcel: Parcel): Customer {
            return Customer(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Customer?> {
            return arrayOfNulls(size)
        }
    }

}
