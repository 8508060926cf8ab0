/*
 * Holds one Lottie video template as Gson builds it from the JSON keys named in the annotations,
 * and carries it between Android components as a Parcelable. writeToParcel writes the twelve
 * fields in declaration order, and the private Parcel constructor reads them back in that same
 * order, so the two must be changed together. The lottieVersion and deductibleCredit defaults (0
 * and 1) only apply when Kotlin code calls the constructor and leaves them out.
 */
package com.alvovan.adbanao.lottie_video.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LottieVideoModel(
        @SerializedName("id") val id: Int,
        @SerializedName("video_category_id") val videoCategoryId: Int,
        var videoCategoryName: String?,
        @SerializedName("status") val status: String,
        @SerializedName("lottie_url") val lottieUrl: String,
        @SerializedName("sample_img") val sampleImage: String,
        @SerializedName("lottie_width") val width: String?,
        @SerializedName("lottie_height") val height: String?,
        @SerializedName("is_premium") val isPremium: Int,
        @SerializedName("audio_url") var audioUrl: String?,
        @SerializedName("lottie_version") val lottieVersion: Int = 0,
        @SerializedName("deductible_credit") val deductibleCredit: Int = 1
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; status, lottieUrl and
     * sampleImage use !! and so throw NullPointerException if a null string was written for them.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt()
    )

    /**
     * Any field added, removed or reordered here must be mirrored in the Parcel constructor, or
     * every later read shifts onto the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(videoCategoryId)
        parcel.writeString(videoCategoryName)
        parcel.writeString(status)
        parcel.writeString(lottieUrl)
        parcel.writeString(sampleImage)
        parcel.writeString(width)
        parcel.writeString(height)
        parcel.writeInt(isPremium)
        parcel.writeString(audioUrl)
        parcel.writeInt(lottieVersion)
        parcel.writeInt(deductibleCredit)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LottieVideoModel> = object : Parcelable.Creator<LottieVideoModel> {
            override fun createFromParcel(parcel: Parcel): LottieVideoModel {
                return LottieVideoModel(parcel)
            }

            // Builds an all-null array of the requested size for the framework to fill in when
            // unparcelling arrays.
            override fun newArray(size: Int): Array<LottieVideoModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
