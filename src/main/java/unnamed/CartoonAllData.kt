/*
 * Holds one cartoon template record read from JSON through Gson's SerializedName keys, and lets
 * Android pass it between components as a Parcelable. writeToParcel flattens the fields in
 * declaration order, and CREATOR.createFromParcel reads them back in exactly that order, so the
 * two methods are one format and must change together. Nullable Ints carry a presence flag,
 * Booleans become 0 or 1 ints, string lists use the platform string-list encoding, and the
 * ScriptData list is a count followed by that many parcelables. Any field added to the constructor
 * needs a matching write and read at the same position in both methods.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData
import com.google.gson.annotations.SerializedName

/**
 * Gson fills each property by the key in its annotation, so a JSON key that differs from the
 * property name, such as scrip_data for scriptData, only binds through that string. The var
 * properties id, video_meta and scriptData can be reassigned after construction, and a parcel
 * holds whatever values they have when writeToParcel runs.
 */
data class CartoonAllData(
    @SerializedName("id") var id: Int?,
    @SerializedName("template_name") val template_name: String,
    @SerializedName("partner_cc_id") val partner_cc_id: Int?,
    @SerializedName("designer_id") val designer_id: Int,
    @SerializedName("designer_name") val designer_name: String,
    @SerializedName("event_name") val event_name: String?,
    @SerializedName("event_id") val event_id: Int?,
    @SerializedName("aspect_ratio") val aspect_ratio: String,
    @SerializedName("language") val language: String,
    @SerializedName("language_id") val language_id: Int?,
    @SerializedName("industry") val industry: String,
    @SerializedName("caption") val caption: String?,
    @SerializedName("sub_category_id") val sub_category_id: Int?,
    @SerializedName("industry_sub_category") val industry_sub_category: Int?,
    @SerializedName("rejection_reason") val rejection_reason: String?,
    @SerializedName("video_meta") var video_meta: String?,
    @SerializedName("scrip_data") var scriptData: ArrayList<ScriptData>,
    @SerializedName("video_url") val video_url: String,
    @SerializedName("preview_url") val preview_url: String,
    @SerializedName("created_by") val created_by: Int,
    @SerializedName("updated_by") val updated_by: Int?,
    @SerializedName("category_id") val category_id: Int?,
    @SerializedName("status") val status: String,
    @SerializedName("updated_at") val updated_at: String?,
    @SerializedName("sub_industry_id") val sub_industry_id: Int?,
    @SerializedName("sub_category_name") val sub_category_name: String?,
    @SerializedName("is_pdf_enable") val is_pdf_enable: Boolean,
    @SerializedName("category_name") val category_name: String?,
    @SerializedName("festival_name") val festival_name: String?,
    @SerializedName("sub_industry_type") val sub_industry_type: List<String>,
    @SerializedName("is_subindusty_all") val is_subindusty_all: Boolean,
    @SerializedName("is_preminum_design") val is_preminum_design: Boolean,
    @SerializedName("is_instagram_grid") val is_instagram_grid: Boolean,
    @SerializedName("isVideo") val isVideo: Boolean,
    @SerializedName("active") val active: Boolean,
    @SerializedName("show_in_status") val show_in_status: Boolean,
    @SerializedName("background_gradient") val background_gradient: List<String>,
    @SerializedName("background_music_url") val backgroundMusicUrl: String?
) : Parcelable {
    // Returning 0 sets none of the special-content flags, such as the one for file descriptors,
    // for this object.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable Ints are written as a presence flag (0 or 1) followed by the value when present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id is a var, so it is copied into a local val before the null check; the compiler can
        // then smart-cast the local to Int. For example, id = 42 writes 1 and then 42, while null
        // writes only 0, so each nullable Int takes one or two ints in the parcel.
        val nnId = id
        if (nnId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(nnId)
        }
        parcel.writeString(template_name)
        val nnPartnerCcId = partner_cc_id
        if (nnPartnerCcId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(nnPartnerCcId)
        }
        // designer_id is non-null, so it is written as a bare int with no presence flag, and the
        // reader takes exactly one int at this point.
        parcel.writeInt(designer_id)
        parcel.writeString(designer_name)
        // Nullable strings need no flag, because writeString accepts null and readString returns
        // null for that slot.
        parcel.writeString(event_name)
        val nnEventId = event_id
        if (nnEventId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(nnEventId)
        }
        parcel.writeString(aspect_ratio)
        parcel.writeString(language)
        val nnLanguageId = language_id
        if (nnLanguageId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(nnLanguageId)
        }
        parcel.writeString(industry)
        parcel.writeString(caption)
        val nnSubCategoryId = sub_category_id
        if (nnSubCategoryId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(nnSubCategoryId)
        }
        val nnIndustrySubCategory = industry_sub_category
        if (nnIndustrySubCategory == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(nnIndustrySubCategory)
        }
        parcel.writeString(rejection_reason)
        parcel.writeString(video_meta)
        // The list is written as its count followed by each item as a parcelable. An empty list
        // writes just 0. The reader trusts this count and reads that many items back.
        parcel.writeInt(scriptData.size)
        // writeParcelable stores the item's class name before its contents, which is why the
        // reader passes ScriptData's class loader to rebuild each item.
        for (item in scriptData) {
            parcel.writeParcelable(item, flags)
        }
        parcel.writeString(video_url)
        parcel.writeString(preview_url)
        parcel.writeInt(created_by)
        val nnUpdatedBy = updated_by
        if (nnUpdatedBy == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(nnUpdatedBy)
        }
        val nnCategoryId = category_id
        if (nnCategoryId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(nnCategoryId)
        }
        parcel.writeString(status)
        parcel.writeString(updated_at)
        val nnSubIndustryId = sub_industry_id
        if (nnSubIndustryId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(nnSubIndustryId)
        }
        parcel.writeString(sub_category_name)
        // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        val pdfEnableInt = if (is_pdf_enable) 1 else 0
        parcel.writeInt(pdfEnableInt)
        parcel.writeString(category_name)
        parcel.writeString(festival_name)
        // writeStringList stores the list's size followed by each string, and the reader rebuilds
        // it with createStringArrayList at the matching position.
        parcel.writeStringList(sub_industry_type)
        val subindustyAllInt = if (is_subindusty_all) 1 else 0
        parcel.writeInt(subindustyAllInt)
        val preminumDesignInt = if (is_preminum_design) 1 else 0
        parcel.writeInt(preminumDesignInt)
        val instagramGridInt = if (is_instagram_grid) 1 else 0
        parcel.writeInt(instagramGridInt)
        val videoInt = if (isVideo) 1 else 0
        parcel.writeInt(videoInt)
        val activeInt = if (active) 1 else 0
        parcel.writeInt(activeInt)
        val showInStatusInt = if (show_in_status) 1 else 0
        parcel.writeInt(showInStatusInt)
        parcel.writeStringList(background_gradient)
        // This is the last value written, and it matches the final readString in createFromParcel;
        // new fields must go in the same relative place in both methods.
        parcel.writeString(backgroundMusicUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartoonAllData> = object : Parcelable.Creator<CartoonAllData> {
            // Values are read into locals strictly in writeToParcel's order and only then passed
            // to the constructor, because a Parcel is read sequentially and a skipped or extra
            // read shifts every later field.
            override fun createFromParcel(parcel: Parcel): CartoonAllData {
                // The flag is read first, and the value is read only when the flag is nonzero; a
                // flag of 0 leaves id null and consumes just one int, mirroring the writer.
                val id: Int?
                id = if (parcel.readInt() == 0) null else parcel.readInt()

                // readString returns String?, so strings for non-null properties are held as
                // nullable here and asserted with !! at construction; a parcel produced by
                // writeToParcel has non-null values in those slots because the source properties
                // are non-null.
                val blurTemplateName: String? = parcel.readString()

                val partnerCcId: Int?
                partnerCcId = if (parcel.readInt() == 0) null else parcel.readInt()

                val designerId = parcel.readInt()

                val blurDesignerName: String? = parcel.readString()

                val blurEventName: String? = parcel.readString()

                val eventId: Int?
                eventId = if (parcel.readInt() == 0) null else parcel.readInt()

                val blurAspectRatio: String? = parcel.readString()

                val blurLanguage: String? = parcel.readString()

                val languageId: Int?
                languageId = if (parcel.readInt() == 0) null else parcel.readInt()

                val blurIndustry: String? = parcel.readString()

                val blurCaption: String? = parcel.readString()

                val subCategoryId: Int?
                subCategoryId = if (parcel.readInt() == 0) null else parcel.readInt()

                val industrySubCategory: Int?
                industrySubCategory = if (parcel.readInt() == 0) null else parcel.readInt()

                val blurRejectionReason: String? = parcel.readString()

                val blurVideoMeta: String? = parcel.readString()
                // The count written before the items sets both the list's starting capacity and
                // the number of readParcelable calls; a count of 0 yields an empty list and reads
                // nothing more.
                val scriptDataSize = parcel.readInt()
                val scriptData = ArrayList<ScriptData>(scriptDataSize)
                for (i in 0 until scriptDataSize) {
                    // Each item is asserted non-null with !!, because the property is a list of
                    // non-null ScriptData.
                    scriptData.add(parcel.readParcelable<ScriptData>(ScriptData::class.java.classLoader)!!)
                }
                val blurVideoUrl: String? = parcel.readString()

                val blurPreviewUrl: String? = parcel.readString()

                val createdBy = parcel.readInt()

                val updatedBy: Int?
                updatedBy = if (parcel.readInt() == 0) null else parcel.readInt()

                val categoryId: Int?
                categoryId = if (parcel.readInt() == 0) null else parcel.readInt()

                val blurStatus: String? = parcel.readString()

                val blurUpdatedAt: String? = parcel.readString()

                val subIndustryId: Int?
                subIndustryId = if (parcel.readInt() == 0) null else parcel.readInt()

                val blurSubCategoryName: String? = parcel.readString()

                val isPdfEnable: Boolean
                // The int is read into its own local before the comparison, so each Boolean slot
                // consumes exactly one int in order.
                val pdfEnableFlag = parcel.readInt()
                isPdfEnable = if (pdfEnableFlag != 0) true else false

                val blurCategoryName: String? = parcel.readString()

                val blurFestivalName: String? = parcel.readString()

                // createStringArrayList returns a nullable ArrayList, so the result is asserted
                // with !! when passed to the non-null sub_industry_type property.
                val subIndustryType: List<String>? = parcel.createStringArrayList()

                val isSubindustyAll: Boolean
                val subindustyAllFlag = parcel.readInt()
                isSubindustyAll = if (subindustyAllFlag != 0) true else false

                val isPreminumDesign: Boolean
                val preminumDesignFlag = parcel.readInt()
                isPreminumDesign = if (preminumDesignFlag != 0) true else false

                val isInstagramGrid: Boolean
                val instagramGridFlag = parcel.readInt()
                isInstagramGrid = if (instagramGridFlag != 0) true else false

                val isVideo: Boolean
                val videoFlag = parcel.readInt()
                isVideo = if (videoFlag != 0) true else false

                val active: Boolean
                val activeFlag = parcel.readInt()
                active = if (activeFlag != 0) true else false

                val showInStatus: Boolean
                val showInStatusFlag = parcel.readInt()
                showInStatus = if (showInStatusFlag != 0) true else false

                // background_gradient is read with the same string-list encoding as
                // sub_industry_type and is likewise asserted with !! at construction.
                val backgroundGradient: List<String>? = parcel.createStringArrayList()

                val backgroundMusicUrl: String? = parcel.readString()

                // Arguments are positional and follow the constructor's declaration order, not the
                // read order, although the two orders currently match; swapping two arguments of
                // the same type, such as two Int? values, would still compile but silently
                // exchange the fields.
                val result = CartoonAllData(
                    id,
                    blurTemplateName!!,
                    partnerCcId,
                    designerId,
                    blurDesignerName!!,
                    blurEventName,
                    eventId,
                    blurAspectRatio!!,
                    blurLanguage!!,
                    languageId,
                    blurIndustry!!,
                    blurCaption,
                    subCategoryId,
                    industrySubCategory,
                    blurRejectionReason,
                    blurVideoMeta,
                    scriptData,
                    blurVideoUrl!!,
                    blurPreviewUrl!!,
                    createdBy,
                    updatedBy,
                    categoryId,
                    blurStatus!!,
                    blurUpdatedAt,
                    subIndustryId,
                    blurSubCategoryName,
                    isPdfEnable,
                    blurCategoryName,
                    blurFestivalName,
                    subIndustryType!!,
                    isSubindustyAll,
                    isPreminumDesign,
                    isInstagramGrid,
                    isVideo,
                    active,
                    showInStatus,
                    backgroundGradient!!,
                    backgroundMusicUrl
                )
                return result
            }

            // The framework uses newArray to allocate typed arrays when unparcelling arrays of
            // this class; the slots start null and are filled afterwards.
            override fun newArray(size: Int): Array<CartoonAllData?> = arrayOfNulls(size)
        }
    }
}
