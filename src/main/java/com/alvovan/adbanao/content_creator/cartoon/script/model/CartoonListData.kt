/*
 * Holds one cartoon list entry that Gson fills from JSON by the @SerializedName keys, and makes it
 * Parcelable so it can travel in Intents and Bundles. writeToParcel and CREATOR.createFromParcel
 * handle the twelve fields in one shared order: ints for id and deductibleCredits, strings for the
 * rest.
 */
package com.alvovan.adbanao.content_creator.cartoon.script.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CartoonListData(
    @SerializedName("id") val id: Int,
    @SerializedName("preview_url") val previewUrl: String,
    @SerializedName("video_url") val videoUrl: String,
    @SerializedName("rejection_reason") val rejectionReason: String?,
    @SerializedName("aspect_ratio") val aspectRatio: String,
    @SerializedName("language") val language: String?,
    @SerializedName("sub_category_id") val subCategoryId: String?,
    @SerializedName("sub_industry_id") var subIndustryId: String?,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("deductible_credits") var deductibleCredits: Int = 1,
    @SerializedName("caption") var caption: String? = "",
    @SerializedName("template_name") var templateName: String? = "",
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartoonListData> =
            object : Parcelable.Creator<CartoonListData> {
                // Reads must follow writeToParcel's order exactly. Swapping two string reads would
                // quietly put values in the wrong fields, and a misplaced int read would shift
                // everything after it. The !! on previewUrl, videoUrl and aspectRatio throws if a
                // null was written for any of them.
                override fun createFromParcel(parcel: Parcel): CartoonListData {
                    return CartoonListData(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<CartoonListData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes defines the parcel layout that createFromParcel depends on.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(previewUrl)
        parcel.writeString(videoUrl)
        parcel.writeString(rejectionReason)
        parcel.writeString(aspectRatio)
        parcel.writeString(language)
        parcel.writeString(subCategoryId)
        parcel.writeString(subIndustryId)
        parcel.writeString(createdAt)
        parcel.writeInt(deductibleCredits)
        parcel.writeString(caption)
        parcel.writeString(templateName)
    }
}
