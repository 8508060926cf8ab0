/*
 * Holds one graphics record that Gson fills from JSON, with the "id" key landing in
 * graphicsSubCategory_id, and makes it Parcelable so it can be passed between Android components.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GraphicsDetails(
    @SerializedName("id")
    var graphicsSubCategory_id: String?,

    @SerializedName("g_categoryid")
    var g_categoryid: String?,
    @SerializedName("img_path")
    var img_path: String?,
    @SerializedName("thumbnail_url")
    var thumbnailUrl:String?,
    @SerializedName("is_admin")
    var isAdmin:Int,
):Parcelable {

    /**
     * Fields go out in constructor order, and createFromParcel reads them back by position, so
     * both sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(graphicsSubCategory_id)
        parcel.writeString(g_categoryid)
        parcel.writeString(img_path)
        parcel.writeString(thumbnailUrl)
        parcel.writeInt(isAdmin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GraphicsDetails> {
        override fun createFromParcel(parcel: Parcel): GraphicsDetails {
            return GraphicsDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        /**
         * Gives the framework an empty typed array to fill when unparcelling arrays.
         */
        override fun newArray(size: Int): Array<GraphicsDetails?> {
            return arrayOfNulls(size)
        }
    }
}
