/*
 * Holds one tagline entry, with id, type, sub_industry_id and slogan, all nullable strings. Gson
 * reads it from JSON, and it is passed as a Parcelable. The four strings are written and read in
 * the same order, and null values come back as null.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductTaglineItem (
    @SerializedName("id") var id:String? =null,
    @SerializedName("type") var type:String? =null,
    @SerializedName("sub_industry_id") var sub_industry_id:String? =null,
    @SerializedName("slogan") var slogan:String? =null
):Parcelable{

    /**
     * The order here defines the parcel layout, and createFromParcel relies on it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(sub_industry_id)
        parcel.writeString(slogan)
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductTaglineItem> {
            // Rebuilds the item positionally, so each readString matches the write at the same
            // place.
            override fun createFromParcel(parcel: Parcel): ProductTaglineItem {
                return ProductTaglineItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<ProductTaglineItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
