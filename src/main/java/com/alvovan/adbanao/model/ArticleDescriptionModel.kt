/*
 * Parcelable pair of a content-type number and a string payload, written to and read back from a
 * Parcel in the same field order.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable

data class ArticleDescriptionModel(var type: Int, var data: String) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; a null string throws here rather than
     * reaching the non-null data field.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleDescriptionModel> {

        const val TEXT_TYPE = 0
        const val IMAGE_TYPE = 1
        const val VIDEO_TYPE = 2

        override fun createFromParcel(parcel: Parcel): ArticleDescriptionModel {
            return ArticleDescriptionModel(parcel)
        }

        override fun newArray(size: Int): Array<ArticleDescriptionModel?> {
            return arrayOfNulls(size)
        }
    }
}
