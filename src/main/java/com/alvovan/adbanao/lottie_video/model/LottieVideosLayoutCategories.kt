/*
 * Holds one video layout category as Gson builds it from JSON, and passes it between Android
 * components as a Parcelable. The fields are written and read back in the same fixed order. The
 * nullable Float relevant is encoded as an int flag (0 means absent, 1 means present), followed by
 * the float only when present.
 */
package com.alvovan.adbanao.lottie_video.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LottieVideosLayoutCategories(
        @SerializedName("id") val id: Int,
        @SerializedName("layout_name") val layout_name: String,
        @SerializedName("status") val status: String,
        @SerializedName("priority") val priority: String,
        @SerializedName("video_category_icon") val icon: String?,
        @SerializedName("sub_industry_id") val subIndustryId: String?,
        @SerializedName("relevant") var relevant: Float?
) : Parcelable {

    /**
     * Reads layout_name, status and priority with !!, so a null written for any of them throws;
     * the last argument reads the presence flag first and reads the float only when the flag is
     * nonzero.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(layout_name)
        parcel.writeString(status)
        parcel.writeString(priority)
        parcel.writeString(icon)
        parcel.writeString(subIndustryId)

        // With relevant = 0.75 this writes 1 then 0.75, and with null it writes only 0, which is
        // exactly what the Parcel constructor expects to read.
        if (relevant == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // writeFloat takes a non-null value, so unwrap the mutable property first
            relevant?.let {
                parcel.writeFloat(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Static CREATOR that the framework uses to rebuild instances from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LottieVideosLayoutCategories> = object : Parcelable.Creator<LottieVideosLayoutCategories> {
            override fun createFromParcel(parcel: Parcel): LottieVideosLayoutCategories {
                return LottieVideosLayoutCategories(parcel)
            }

            override fun newArray(size: Int): Array<LottieVideosLayoutCategories?> {
                return arrayOfNulls(size)
            }
        }
    }
}
