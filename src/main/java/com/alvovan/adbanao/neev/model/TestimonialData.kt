/*
 * Carries one testimonial decoded from JSON by Gson and passes it between Android components as a
 * Parcelable. writeToParcel stores the six strings in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.alvovan.adbanao.neev.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TestimonialData(
    @SerializedName("_id")
    var id: String,
    @SerializedName("title")
    var title: String?,
    @SerializedName("industry")
    var industry: String?,
    @SerializedName("image")
    var image: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("view_card")
    var cardLink: String?
) : Parcelable {
    /**
     * The reads must follow the write order exactly, or values land in the wrong fields; a null id
     * fails the !! check with a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(industry)
        parcel.writeString(image)
        parcel.writeString(description)
        parcel.writeString(cardLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable creator by the name CREATOR, so the companion object keeps that
     * name; newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<TestimonialData> {
        override fun createFromParcel(parcel: Parcel): TestimonialData {
            return TestimonialData(parcel)
        }

        override fun newArray(size: Int): Array<TestimonialData?> {
            return arrayOfNulls(size)
        }
    }
}
