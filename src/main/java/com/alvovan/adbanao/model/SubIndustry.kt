/*
 * Holds one sub-industry record that Gson reads from the JSON keys in its annotations, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes all eight fields as
 * strings in constructor order, and CREATOR.createFromParcel reads them back in that same order,
 * so the two must change together.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubIndustry(
    @SerializedName("id")
    var id: String,
    @SerializedName("industry")
    var industry: String,
    @SerializedName("sub_industry")
    var industryName: String,
    @SerializedName("industry_info")
    var industryInfo: String?,
    @SerializedName("img_path")
    var image: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("migrate_industry")
    var migrateToIndustry: String?,
    var matchKeyword: String?
)  : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The first three values are later read back with !!, so a null id, industry or
        // industryName here makes createFromParcel throw a NullPointerException.
        parcel.writeString(id)
        parcel.writeString(industry)
        parcel.writeString(industryName)
        parcel.writeString(industryInfo)
        parcel.writeString(image)
        parcel.writeString(status)
        parcel.writeString(migrateToIndustry)
        parcel.writeString(matchKeyword)
    }

    /**
     * Returning 0 marks the parcel as holding no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubIndustry> {
        override fun createFromParcel(parcel: Parcel): SubIndustry {
            // Each readString consumes the next string in write order, so the constructor's
            // argument positions decide which field gets which value.
            return SubIndustry(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SubIndustry?> {
            return arrayOfNulls(size)
        }
    }
}
