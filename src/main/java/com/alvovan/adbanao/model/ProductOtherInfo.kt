/*
 * Carries the details a user enters, such as brand, slogan, contact number, message and reference
 * image URLs, mapped to JSON keys by Gson and passed between components as a Parcelable. Every
 * property is nullable and defaults to null, so any field can be missing. writeToParcel and
 * createFromParcel must keep the same field order: six strings, then the string list.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductOtherInfo(
    @SerializedName("logo_purchase_table_id") var id: String? = null,
    @SerializedName("brand_name") var brandName: String? = null,
    @SerializedName("slogan") var slogan: String? = null,
    @SerializedName("punchLine") var punchLine: String? = null,
    @SerializedName("contact_number") var contactNumber: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("reference_images") var referenceImage:List<String>? = null

) : Parcelable {

    /**
     * Each writeString accepts null, which keeps missing values null after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(brandName)
        parcel.writeString(slogan)
        parcel.writeString(punchLine)
        parcel.writeString(contactNumber)
        parcel.writeString(message)
        // A null list is written as a negative count, so createStringArrayList returns null
        // instead of an empty list.
        parcel.writeStringList(referenceImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductOtherInfo> {
            // Arguments go in positional constructor order, which matches the write order, so a
            // reordered field would put values in the wrong properties.
            override fun createFromParcel(parcel: Parcel): ProductOtherInfo {
                return ProductOtherInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()
                )
            }

            // Used by Android to allocate typed arrays while unparceling.
            override fun newArray(size: Int): Array<ProductOtherInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
