/*
 * Holds one advertisement record decoded from JSON, with each property bound to its JSON key
 * through Gson's SerializedName, and lets it travel between Android components as a Parcelable.
 * writeToParcel writes the properties in declaration order, and the secondary constructor reads
 * them back in that same order. The two must change together: adding, removing or reordering a
 * field on one side alone shifts every later read. CREATOR is the entry point Android uses to
 * rebuild instances, and it delegates to the Parcel constructor.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * showOnSizePage, the two cartoon flags and impressionPerDay have defaults that apply only when a
 * Kotlin caller omits them; the Parcel constructor always passes every value by position.
 */
data class Advertisement(
        @SerializedName("id")
        var id: Int,
        @SerializedName("cta")
        var cta: String,
        @SerializedName("cta_value")
        var ctaValue: String,
        @SerializedName("images")
        var images: String?,
        @SerializedName("sequence")
        var sequence: Int,
        @SerializedName("button_name")
        var buttonName: String?,
        @SerializedName("adsize")
        var adsize: String?,
        @SerializedName("sub_industry")
        var subIndustry: Int?,
        @SerializedName("membership_type")
        var membershipType: String,
        @SerializedName("state_name")
        var stateName: String?,
        @SerializedName("category_id")
        var categoryId: String?,
        @SerializedName("sub_category_id")
        var subCategoryId: String?,
        @SerializedName("sub_category_name")
        var subCategoryName: String?,
        @SerializedName("industry_sub_category_id")
        var industrySubCategoryId: String?,
        @SerializedName("show_on_size_page")
        var showOnSizePage: Int = 0,
        @SerializedName("caption")
        var caption: String?,
        @SerializedName("whatsapp_sticker_category_id")
        var whatsappStickerId: String?,
        @SerializedName("video_layout_category_id")
        var videoLayoutCategoryId: String?,
        @SerializedName("sub_category_cartoon")
        var subCategoryCartoon: Int = 0,
        @SerializedName("industry_sub_category_cartoon")
        var industrySubCategoryCartoon: Int = 0,
        @SerializedName("impression_per_day")
        var impressionPerDay: Int = 1,
        @SerializedName("expiry_date_time")
        var expiryDateTime: String?,
        @SerializedName("pricing_plan")
        var pricingPlan: String?
) : Parcelable {
    // Reads fields in exactly the order writeToParcel wrote them. The !! on cta, ctaValue and
    // membershipType holds because those properties are non-null, and subIndustry reads a presence
    // flag before its value.
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(cta)
        parcel.writeString(ctaValue)
        parcel.writeString(images)
        parcel.writeInt(sequence)
        parcel.writeString(buttonName)
        parcel.writeString(adsize)
        // A nullable Int cannot go through writeInt directly, so a 0 or 1 flag comes first: null
        // writes just 0, while 5 writes 1 then 5, and the reader skips the second read when it
        // sees 0.
        if (subIndustry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subIndustry!!)
        }
        parcel.writeString(membershipType)
        parcel.writeString(stateName)
        parcel.writeString(categoryId)
        parcel.writeString(subCategoryId)
        parcel.writeString(subCategoryName)
        parcel.writeString(industrySubCategoryId)
        parcel.writeInt(showOnSizePage)
        parcel.writeString(caption)
        parcel.writeString(whatsappStickerId)
        parcel.writeString(videoLayoutCategoryId)
        parcel.writeInt(subCategoryCartoon)
        parcel.writeInt(industrySubCategoryCartoon)
        parcel.writeInt(impressionPerDay)
        parcel.writeString(expiryDateTime)
        parcel.writeString(pricingPlan)
    }

    // Zero means the written object holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Advertisement> {
            override fun createFromParcel(parcel: Parcel): Advertisement {
                return Advertisement(parcel)
            }

            override fun newArray(size: Int): Array<Advertisement?> {
                return arrayOfNulls(size)
            }
        }
    }
}
