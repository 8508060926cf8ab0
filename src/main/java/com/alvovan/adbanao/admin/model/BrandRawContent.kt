/*
 * Holds one brand content item that Gson fills and that can be written to an Android Parcel. The
 * parcel constructor reads the eight fields in the same order writeToParcel writes them. CREATOR
 * rebuilds instances from that stream.
 */
package com.alvovan.adbanao.admin.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BrandRawContent(
    @SerializedName("id") var id: String,
    @SerializedName("brand_id") var brandId: String,
    @SerializedName("brand_name") var brandName: String,

    @SerializedName("media_url") var mediaUrl: String?,
    @SerializedName("type_media") var mediaType: String?,

    @SerializedName("caption") var caption: String?,
    @SerializedName("title") var title: String?,
    @SerializedName("created_at") var createdAt: String
): Parcelable {
    /**
     * Id, brand id, brand name and creation time must be non-null, or the !! throws
     * NullPointerException. The media, caption and title slots may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    ) {
    }

    /**
     * This order must match the parcel constructor exactly, because Parcel values are read back by
     * position and carry no names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(brandId)
        parcel.writeString(brandName)
        parcel.writeString(mediaUrl)
        parcel.writeString(mediaType)
        parcel.writeString(caption)
        parcel.writeString(title)
        parcel.writeString(createdAt)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrandRawContent> {
        override fun createFromParcel(parcel: Parcel): BrandRawContent {
            return BrandRawContent(parcel)
        }

        override fun newArray(size: Int): Array<BrandRawContent?> {
            return arrayOfNulls(size)
        }
    }
}
