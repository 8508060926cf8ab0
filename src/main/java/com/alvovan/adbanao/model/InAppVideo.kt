/*
 * Describes one in-app video item that Gson fills from the JSON keys named in its annotations, and
 * that can be passed between Android components as a Parcelable. writeToParcel writes all fourteen
 * fields in declaration order, and the private Parcel constructor reads them back in that same
 * order, so the two lists must always change together. CREATOR is the entry point Android uses to
 * rebuild instances from a Parcel.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InAppVideo(
    @SerializedName("id")
   var id:Int,
    @SerializedName("video_url")
    var videoUrl:String,
    @SerializedName("sub_industry")
    var subIndustry:String?,
    @SerializedName("cta")
    var cta:String?,
    @SerializedName("cta_value")
    var ctaValue:String?,
    @SerializedName("category_id")
    var categoryId:String?,
    @SerializedName("sub_category_id")
    var subCategoryId:String?,
    @SerializedName("sub_category_name")
    var subCategoryName:String?,
    @SerializedName("industry_sub_category_id")
    var industrySubCategoryId:String?,
    @SerializedName("whatsapp_sticker_category_id")
    var whatsappStickerId:String?,
    @SerializedName("video_layout_category_id")
    var videoLayoutCategoryId:String?,
    @SerializedName("sub_category_cartoon")
    var subCategoryCartoon:Int=0,
    @SerializedName("industry_sub_category_cartoon")
    var industrySubCategoryCartoon:Int=0,
    @SerializedName("button_name")
    var buttonName: String?

    ): Parcelable {
    /**
     * Reads fields by position only, so the two cartoon ints must come between
     * videoLayoutCategoryId and buttonName exactly as they are written. The !! on videoUrl throws
     * if a null string was read at that position.
     */
    private constructor(`in`: Parcel) : this(
        `in`.readInt(),
        `in`.readString()!!,
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readInt(),
        `in`.readInt(),
        `in`.readString()

    )

    /**
     * Any field added, removed or reordered here must be mirrored in the Parcel constructor, or
     * every later field is read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(videoUrl)
        parcel.writeString(subIndustry)
        parcel.writeString(cta)
        parcel.writeString(ctaValue)
        parcel.writeString(categoryId)
        parcel.writeString(subCategoryId)
        parcel.writeString(subCategoryName)
        parcel.writeString(industrySubCategoryId)
        parcel.writeString(whatsappStickerId)
        parcel.writeString(videoLayoutCategoryId)
        parcel.writeInt(subCategoryCartoon)
        parcel.writeInt(industrySubCategoryCartoon)
        parcel.writeString(buttonName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppVideo> =
            object : Parcelable.Creator<InAppVideo> {
                override fun createFromParcel(parcel: Parcel): InAppVideo {
                    return InAppVideo(parcel)
                }

                override fun newArray(size: Int): Array<InAppVideo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
