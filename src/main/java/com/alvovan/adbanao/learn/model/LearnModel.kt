/*
 * Holds one learn item that Gson builds from JSON, with each property tied to a JSON key by its
 * SerializedName annotation, and passes it between Android components as a Parcelable.
 * writeToParcel writes the twelve values in declaration order, and CREATOR reads them back in that
 * same order, so both must change together.
 */
package com.alvovan.adbanao.learn.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

 /**
  * Two properties differ from their JSON keys: learn_id fills statusId and content_type_url fills
  * contentUrl.
  */
 data class LearnModel(

    @field:SerializedName("id")
    var id: Int,


    @field:SerializedName("learn_id")
    var statusId: String,


    @field:SerializedName("type")
    var type: String,

     @field:SerializedName("preview_url")
     var previewUrl: String,

     @field:SerializedName("video_thumbnail_url")
     var videoThumbnailUrl: String?,

     @field:SerializedName("caption")
     var caption: String?,

    @field:SerializedName("status_name")
    var statusName: String,

     @field:SerializedName("button_label")
     var buttonLabel: String,

     @field:SerializedName("content_type")
     var contentType: String,

    @field:SerializedName("content_type_url")
    var contentUrl: String?,

    @field:SerializedName("sub_category")
    var subCategory: String?,

     @field:SerializedName("sub_category_name")
     var subCategoryName: String?
) : Parcelable {

    /**
     * writeString accepts null, so the nullable properties pass through the parcel as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(statusId)
        parcel.writeString(type)
        parcel.writeString(previewUrl)
        parcel.writeString(videoThumbnailUrl)
        parcel.writeString(caption)
        parcel.writeString(statusName)
        parcel.writeString(buttonLabel)
        parcel.writeString(contentType)
        parcel.writeString(contentUrl)
        parcel.writeString(subCategory)
        parcel.writeString(subCategoryName)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<LearnModel> {
        override fun createFromParcel(parcel: Parcel): LearnModel {
            // Values are read by position, so the order must match writeToParcel. The reads marked
            // !! feed the non-null properties and throw a NullPointerException if the parcel held
            // null there.
            return LearnModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LearnModel?> {
            return arrayOfNulls(size)
        }
    }



}
