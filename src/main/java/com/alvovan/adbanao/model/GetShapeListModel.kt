/*
 * Holds one shape record that Gson fills from the JSON keys id, image and thumbnail_url, and
 * parcels it as three strings.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetShapeListModel(
    @SerializedName("id")
    var shapeId : String?,
    @SerializedName("image")
    var shapeImage: String?,
    @SerializedName("thumbnail_url")
    var thumbnailUrl : String?
) :Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shapeId)
        parcel.writeString(shapeImage)
        parcel.writeString(thumbnailUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetShapeListModel> {
        override fun createFromParcel(parcel: Parcel): GetShapeListModel {
            // Reads the strings in the order writeToParcel wrote them; reordering either side
            // silently swaps shapeId, shapeImage and thumbnailUrl, since all three share one type.
            return GetShapeListModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GetShapeListModel?> {
            return arrayOfNulls(size)
        }
    }
}
