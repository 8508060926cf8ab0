/*
 * Holds one template record whose JSON keys map to the properties through Gson's SerializedName,
 * and lets it travel between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel mirror each other: fourteen strings go out and come back in the same
 * order, so a field added or moved in one must be matched in the other.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SortTemplateModel(
    @SerializedName("id") var id: String,
    @SerializedName("aspect_ratio") var aspectRatio: String?,
    @SerializedName("sample_image") var sampleImage: String?,
    @SerializedName("sub_industry_type") var subIndustryType: String?,
    @SerializedName("is_subindusty_all") var isSubIndustryAll: String?,
    @SerializedName("language") var language: String?,
    @SerializedName("feature_image") var featureImage: String?,
    @SerializedName("sub_category_id") var subCategoryId: String?,
    @SerializedName("industry_sub_category") var industrySubCategory: String?,
    @SerializedName("audio") var audio: String?,
    @SerializedName("isVideo") var isVideo: String?,
    @SerializedName("template_name") var templateName: String?,
    @SerializedName("reason_disapprove") var rejectReason: String?,
    @SerializedName("created_at") var createdAt: String? = null

) : Parcelable {

    /**
     * Writes every property as a string in constructor order; id is non-null here, while the
     * nullable ones may be written as null and are read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(aspectRatio)
        parcel.writeString(sampleImage)
        parcel.writeString(subIndustryType)
        parcel.writeString(isSubIndustryAll)
        parcel.writeString(language)
        parcel.writeString(featureImage)
        parcel.writeString(subCategoryId)
        parcel.writeString(industrySubCategory)
        parcel.writeString(audio)
        parcel.writeString(isVideo)
        parcel.writeString(templateName)
        parcel.writeString(rejectReason)
        parcel.writeString(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SortTemplateModel> {

        /**
         * Reads the strings back by position, so the k-th read fills the k-th constructor
         * parameter; the first read is asserted non-null to fit the non-null id, and createdAt
         * takes the last read rather than its null default.
         */
        override fun createFromParcel(parcel: Parcel): SortTemplateModel {
            return SortTemplateModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),

                )
        }


        override fun newArray(size: Int): Array<SortTemplateModel?> {
            return arrayOfNulls(size)
        }
    }
}
