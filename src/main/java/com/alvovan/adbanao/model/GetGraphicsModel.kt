/*
 * Carries one graphic record that Gson fills from the JSON keys id, name and is_premium, and that
 * Android can pass between components as a Parcel. Fields must be read back in the exact order
 * writeToParcel writes them.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetGraphicsModel(
    @SerializedName("id")
    var graphics_id: String?,
    @SerializedName("name")
    var graphicsName: String?,
    @SerializedName("is_premium")
    var isPremium: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(graphics_id)
        parcel.writeString(graphicsName)
        // A presence flag precedes the nullable value
        val premium = isPremium
        if (premium == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(premium)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetGraphicsModel> {
        override fun createFromParcel(parcel: Parcel): GetGraphicsModel {
            return GetGraphicsModel(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GetGraphicsModel?> {
            return arrayOfNulls(size)
        }
    }
}
