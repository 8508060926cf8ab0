/*
 * Holds a slide-show template record that Gson fills from JSON, with each property bound to a
 * snake_case key, and lets the record pass between Android components as a Parcelable.
 * writeToParcel writes the properties in constructor order. The CREATOR companion rebuilds the
 * object by reading them back in that same order and passing them positionally to the constructor.
 * Nullable Booleans and the nested template list get extra int markers so that null survives the
 * round trip. Any added, removed or reordered property needs the same change in both methods.
 */
package com.alvovan.adbanao.admin.model

import android.os.Parcel
import android.os.Parcelable
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "tempaltes" fills the property named text, so the serialized name must stay as
 * spelled for Gson to populate it. The three properties that default to null still receive
 * explicit values when rebuilt from a parcel.
 */
data class SlideShowTemplateModel(
    @SerializedName("id")
    var id: String?,

    @SerializedName("industry_sub_category")
    var industrySubCategory: String?,


    @SerializedName("caption")
    var caption: String?,

    @SerializedName("category_id")
    var categoryId: String?,


    @SerializedName("sub_category_id")
    var sub_category_id: String?,


    @SerializedName("industry")
    var industry: String?,

    @SerializedName("aspect_ratio")
    var aspect_ratio: String?,

    @SerializedName("sample_image")
    var sample_image: String?,

    @SerializedName("event_id")
    var eventId: String?,
    @SerializedName("active")
    var active: Boolean?,
    @SerializedName("audio")
    var audio: String?,
    @SerializedName("created_at")
    var created_at: String?,
    @SerializedName("sub_category_name")
    var sub_category_name: String?,
    @SerializedName("tempaltes")
    var text: ArrayList<GetTemplatesModel>?,
    @SerializedName("user_id")
    var userId: String?,
    @SerializedName("partner_cc_id")
    var partnerCCId: String?,
    @SerializedName("language")
    var language: String?,

    @SerializedName("sub_industry_type")
    var subIndustryIdList: List<String>?,


    @SerializedName("is_subindusty_all")
    var allIndustrySelected: Boolean?,


    @SerializedName("template_name")
    var templateName: String?,

    @SerializedName("feature_image")
    var featureImage: String?,

    @SerializedName("reason_disapprove")
    var rejectReason: String?,
    @SerializedName("user_credits_createdat")
    var userCreditCreatedAt: String? = null,
    @SerializedName("category_name")
    var categoryName: String? = null,
    @SerializedName("festival_name")
    var festivalName: String? = null,

    @SerializedName("status")
    var status: String?,


    @SerializedName("transition_id")
    var transitionId: String?,


    @SerializedName("template_type")
    var templateType: String?,

    @SerializedName("type")
    var type: String?
) : Parcelable {

    // Each write here must line up with the read at the same position in createFromParcel. Reads
    // are untagged and sequential, so one extra or missing write shifts every later field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(industrySubCategory)
        parcel.writeString(caption)
        parcel.writeString(categoryId)
        parcel.writeString(sub_category_id)
        parcel.writeString(industry)
        parcel.writeString(aspect_ratio)
        parcel.writeString(sample_image)
        parcel.writeString(eventId)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        active?.let {
            parcel.writeInt(1)
            // The Boolean is stored as an int after the flag. For example, false writes 1 then 0,
            // true writes 1 then 1, and null writes a single 0.
            parcel.writeInt(if (it) 1 else 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(audio)
        parcel.writeString(created_at)
        parcel.writeString(sub_category_name)

        // The list is framed as a flag, a count, and then each element. For example, two templates
        // write 1, 2, then both elements, while an empty list writes 1, 0 and so stays distinct
        // from null.
        text?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                // Each element writes itself with GetTemplatesModel's own format, and the same
                // flags are passed through.
                it.writeToParcel(parcel, flags)
            }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        parcel.writeString(userId)
        parcel.writeString(partnerCCId)
        parcel.writeString(language)
        // Parcel's string-list encoding can already represent null, so this list needs no presence
        // flag. createStringArrayList reads it back.
        parcel.writeStringList(subIndustryIdList)
        allIndustrySelected?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        parcel.writeString(templateName)
        parcel.writeString(featureImage)
        parcel.writeString(rejectReason)
        parcel.writeString(userCreditCreatedAt)
        parcel.writeString(categoryName)
        parcel.writeString(festivalName)
        parcel.writeString(status)
        parcel.writeString(transitionId)
        parcel.writeString(templateType)

        parcel.writeString(type)

    }

    // Returning 0 declares that no file descriptors are carried.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR produces the static CREATOR field that Android looks up to
    // unparcel this class.
    companion object CREATOR : Parcelable.Creator<SlideShowTemplateModel> {
        override fun createFromParcel(parcel: Parcel): SlideShowTemplateModel {
            return SlideShowTemplateModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // The count is read only when the flag was nonzero, which matches the write
                    // side. It also presizes the list.
                    val size = parcel.readInt()
                    ArrayList<GetTemplatesModel>(size).apply {
                        repeat(size) {
                            // Each call must consume exactly what that element wrote, or the
                            // fields that follow are read from the wrong positions.
                            add(GetTemplatesModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),

                parcel.readString()

            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<SlideShowTemplateModel?> {
            return arrayOfNulls(size)
        }
    }

}
