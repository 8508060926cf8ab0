/*
 * Holds one template record that Gson fills from JSON keys and that Android can pass between
 * components through a Parcel. writeToParcel and createFromParcel must follow the same field order
 * and encoding. Nullable Booleans, Ints and lists are stored as a 0/1 presence flag followed by
 * the value, and lists also carry a size before their elements. convertRowTextImageMetaData runs
 * after deserialization: it rebuilds the text, image and video lists from their JSON-string
 * metadata fields, changing the receiver in place and returning it.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

/**
 * The order of the constructor parameters is the parcel order. createFromParcel passes its reads
 * by position, so adding, removing or reordering a property needs the same change in both
 * createFromParcel and writeToParcel.
 */
data class GetTemplatesModel (

    @SerializedName("id") var id : String?,
    @SerializedName("industry_sub_category") var industrySubCategory : String?,
    @SerializedName("brand_id") var brandId : String?,
    @SerializedName("admin_template_id") var adminTemplateId : String?,
    @SerializedName("caption") var caption : String?,
    @SerializedName("effect") var effect : String?,
    @SerializedName("category_id") var categoryId : String?,
    @SerializedName("sub_category_id") var sub_category_id : String?,
    @SerializedName("industry") var industry : String?,
    @SerializedName("is_preminum_design") var is_preminum_design : Boolean?,
    @SerializedName("aspect_ratio") var aspect_ratio : String?,
    @SerializedName("sample_image") var sample_image : String?,
    @SerializedName("event_id") var eventId : String?,
    @SerializedName("active") var active : Boolean?,
    @SerializedName("audio") var audio : String?,
    @SerializedName("isVideo") var isVideo : Boolean?,
    @SerializedName("background_type") var background_type : String?,
    @SerializedName("background_image_path") var background_image_path : String?,
    @SerializedName("background_color") var background_color : Int?,
    @SerializedName("background_gradient") var backgroundGradientList: List<Int>? = null,
    @SerializedName("created_at") var created_at : String?,
    @SerializedName("sub_category_name") var sub_category_name : String?,
    @SerializedName("text") var text : ArrayList<TemplateTextModel>?,
    @SerializedName("text_metadata") var textArrayMetaData: String?,
    @SerializedName("images") var images : ArrayList<TemplatesImageModel>?,
    @SerializedName("images_metadata") var imagesMetaData: String?,
    @SerializedName("slide_show") var slideShowList : ArrayList<TemplatesImageModel>?,
    @SerializedName("video") var video : ArrayList<TemplateVideoModel>?,
    @SerializedName("video_metadata") var videoMetaData: String?,
    @SerializedName("user_id") var userId : String?,
    @SerializedName("partner_cc_id") var partnerCCId : String?,
    @SerializedName("language") var language : String?,
    @SerializedName("sub_industry_type") var subIndustryIdList: List<String>?,
    @SerializedName("is_subindusty_all") var allIndustrySelected: Boolean?,
    @SerializedName("template_name") var templateName: String?,
    @SerializedName("feature_image") var featureImage: String?,
    @SerializedName("reason_disapprove") var rejectReason: String?,
    @SerializedName("action") var action: String? = null,
    @SerializedName("user_credits_createdat") var userCreditCreatedAt: String? = null,
    @SerializedName("category_name") var categoryName: String? = null,
    @SerializedName("festival_name") var festivalName: String? = null,
    @SerializedName("show_in_status") var showInStatus: Boolean,
    @SerializedName("social_media_pack_id") var shocialMediaPack: String? = null,
    @SerializedName("status") var status: String?,
    @SerializedName("city_id") var cityId: String?,
    @SerializedName("politician_id") var politicianId: String?,
    @SerializedName("transition_id") var transitionId: String?,
    @SerializedName("template_type") var templateType: String?,
    @SerializedName("type") var type: String?,
    @SerializedName("content_creator_name") var contentCreatorName: String?,
    @SerializedName("animation") var animationName: String?,
    @SerializedName("party_id") var partyId: String?,
    @SerializedName("designer_id") var designerId: String?,
    @SerializedName("designer_name") var designerName: String?,
    @SerializedName("is_pdf_enable") var isPdfEnable: Boolean = false,
    @SerializedName("updated_at") var updated_at: String?,
    @SerializedName("source") var source: String?,
    @SerializedName("is_instagram_grid") var isInstagramGrid: Boolean = false,
    @SerializedName("deductible_credits") var deductibleCredits: Int = 1,
): Parcelable {
    // Naming the companion CREATOR makes Kotlin emit a static CREATOR field on the class, which is
    // where the Parcelable mechanism looks for the factory.
    companion object CREATOR : Parcelable.Creator<GetTemplatesModel> {
        /**
         * Each read consumes the next value written by writeToParcel and becomes the constructor
         * argument at the same position, so a single missing or extra read shifts every later
         * field.
         */
        override fun createFromParcel(parcel: Parcel): GetTemplatesModel = with(parcel) {
            GetTemplatesModel(
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                when (readInt()) {
                    // A nullable Boolean takes either one int or two. A flag of 0 means null and
                    // has no second int. Otherwise the next int gives the value: 1,1 becomes true
                    // and 1,0 becomes false.
                    0 -> null
                    else -> readInt() != 0
                },
                readString(),
                readString(),
                readString(),
                when (readInt()) {
                    0 -> null
                    else -> readInt() != 0
                },
                readString(),
                when (readInt()) {
                    0 -> null
                    else -> readInt() != 0
                },
                readString(),
                readString(),
                when (readInt()) {
                    // A flag of 0 gives a null colour. Otherwise the following int is the stored
                    // colour, returned unchanged.
                    0 -> null
                    else -> readInt()
                },
                when (readInt()) {
                    0 -> null
                    else -> IntArray(readInt()) {
                        readInt()
                    }.toList()
                },
                readString(),
                readString(),
                when (readInt()) {
                    0 -> null
                    else -> ArrayList<TemplateTextModel>()
                        .apply {
                            // The element count comes first. Each element is then built by the
                            // element type's own CREATOR from the same parcel, so it must consume
                            // exactly the bytes its writeToParcel produced.
                            repeat(readInt()) {
                                add(TemplateTextModel.CREATOR.createFromParcel(parcel))
                            }
                        }
                },
                readString(),
                when (readInt()) {
                    0 -> null
                    else -> ArrayList<TemplatesImageModel>()
                        .apply {
                            repeat(readInt()) {
                                add(TemplatesImageModel.CREATOR.createFromParcel(parcel))
                            }
                        }
                },
                readString(),
                when (readInt()) {
                    0 -> null
                    else -> ArrayList<TemplatesImageModel>()
                        .apply {
                            repeat(readInt()) {
                                // The slide show reuses the image element type and has the same
                                // flag, count and elements layout as images.
                                add(TemplatesImageModel.CREATOR.createFromParcel(parcel))
                            }
                        }
                },
                when (readInt()) {
                    0 -> null
                    else -> ArrayList<TemplateVideoModel>()
                        .apply {
                            repeat(readInt()) {
                                // Video elements follow the same layout, using the video model's
                                // CREATOR.
                                add(TemplateVideoModel.CREATOR.createFromParcel(parcel))
                            }
                        }
                },
                readString(),
                readString(),
                readString(),
                readString(),
                createStringArrayList(),
                when (readInt()) {
                    // allIndustrySelected comes after the string list and uses the same
                    // flag-then-value encoding.
                    0 -> null
                    else -> readInt() != 0
                },
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readInt() != 0,
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readInt() != 0,
                readString(),
                readString(),
                readInt() != 0,
                readInt(),
            )
        }

        /**
         * The framework uses this to size arrays when unparceling many records; every slot starts
         * as null.
         */
        override fun newArray(size: Int): Array<GetTemplatesModel?> = arrayOfNulls(size)
    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Every write here must mirror the matching read in createFromParcel, in the same order and
    // with the same encoding for each field.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(industrySubCategory)
        writeString(brandId)
        writeString(adminTemplateId)
        writeString(caption)
        writeString(effect)
        writeString(categoryId)
        writeString(sub_category_id)
        writeString(industry)
        // A var property cannot be smart-cast after the null check, which is why !! appears. Null
        // writes a single 0; true writes 1,1 and false writes 1,0.
        when (is_preminum_design) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(if (is_preminum_design!!) 1 else 0)
            }
        }
        writeString(aspect_ratio)
        writeString(sample_image)
        writeString(eventId)
        when (active) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(if (active!!) 1 else 0)
            }
        }
        writeString(audio)
        when (isVideo) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(if (isVideo!!) 1 else 0)
            }
        }
        writeString(background_type)
        writeString(background_image_path)
        when (background_color) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                // This writes the colour int itself after the presence flag of 1.
                writeInt(background_color!!)
            }
        }
        // The layout is presence flag, list size, then each int in list order. A null list writes
        // only 0, while an empty list writes 1,0.
        when(backgroundGradientList) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(backgroundGradientList!!.size)
               backgroundGradientList!!.forEach { item ->
                   writeInt(item)
               }
            }
        }
        writeString(created_at)
        writeString(sub_category_name)
        when (text) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(text!!.size)
                // Elements carry no flag of their own. Each writes its fields straight into the
                // same dest with the same flags, right after the count.
                text!!.forEach { it.writeToParcel(dest, flags) }
            }
        }
        writeString(textArrayMetaData)
        when (images) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(images!!.size)
                images!!.forEach { it.writeToParcel(dest, flags) }
            }
        }
        writeString(imagesMetaData)
        when (slideShowList) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(slideShowList!!.size)
                // slideShowList is written with the same layout as images but in its own position,
                // between imagesMetaData and video.
                slideShowList!!.forEach { it.writeToParcel(dest, flags) }
            }

        }
        when (video) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(video!!.size)
                video!!.forEach { it.writeToParcel(dest, flags) }
            }
        }
        writeString(videoMetaData)
        writeString(userId)
        writeString(partnerCCId)
        writeString(language)
        // A null list is written with the parcel's null marker, and createStringArrayList reads
        // that marker back as null, so no separate flag is needed.
        writeStringList(subIndustryIdList)
        when (allIndustrySelected) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(if (allIndustrySelected!!) 1 else 0)
            }
        }
        writeString(templateName)
        writeString(featureImage)
        writeString(rejectReason)
        writeString(action)
        writeString(userCreditCreatedAt)
        writeString(categoryName)
        writeString(festivalName)
        // showInStatus is non-null, so it takes one int with no presence flag, and the reader uses
        // a single readInt.
        writeInt(if (showInStatus) 1 else 0)
        writeString(shocialMediaPack)
        writeString(status)
        writeString(cityId)
        writeString(politicianId)
        writeString(transitionId)
        writeString(templateType)
        writeString(type)
        writeString(contentCreatorName)
        writeString(animationName)
        writeString(partyId)
        writeString(designerId)
        writeString(designerName)
        writeInt(if (isPdfEnable) 1 else 0)
        writeString(updated_at)
        writeString(source)
        writeInt(if (isInstagramGrid) 1 else 0)
        // This must remain the final write, because the last readInt in createFromParcel receives
        // it.
        writeInt(deductibleCredits)
    }
}

/**
 * Parses data as it is when it parses, so quotes escaped inside its values stay. Otherwise each
 * backslash-quote pair becomes a plain quote first, as in metadata whose own quotes are escaped.
 * Returns the text that was parsed with the parsed array.
 */
private fun <T> parseMetaData(gson: Gson, data: String, type: Class<T>): Pair<String, T> = try {
    // When the text parses as it is, it is returned unchanged along with the result.
    data to gson.fromJson(data, type)
} catch (e: JsonSyntaxException) {
    // This turns every backslash-quote pair into a bare quote, so {\"a\":1} becomes {"a":1}. If
    // this text also fails to parse, the JsonSyntaxException goes to the caller.
    val unescaped = data.replace("\\\"", "\"")
    unescaped to gson.fromJson(unescaped, type)
}

/**
 * The text, image and video fields are each handled the same way. A metadata string that is
 * present and not the literal "null" replaces its list. Otherwise an existing list is kept and a
 * null list becomes empty. The receiver is changed and returned, so the call can be chained.
 */
fun GetTemplatesModel.convertRowTextImageMetaData(): GetTemplatesModel {
    // A single Gson instance serves all three parses.
    val gson = Gson()
    val textArrayData = textArrayMetaData
    // Servers can send the word "null" as a string, so it is treated like a missing value and not
    // handed to Gson.
    if (textArrayData != null && textArrayData != "null") {
        // Plain JSON is kept as it is; only metadata whose own quotes are escaped is unescaped.
        val (removeBackSlash, textArray) = parseMetaData(gson, textArrayData, Array<TemplateTextModel>::class.java)
        textArrayMetaData = removeBackSlash
        // Gson gives back an array, and copying it into an ArrayList produces the mutable list
        // type the property expects.
        text = ArrayList(textArray.asList())
    } else if (text == null) {
        text = arrayListOf()
    }
    val imageArrayData = imagesMetaData
    if (imageArrayData != null && imageArrayData != "null") {
        // Images use the same parse-then-retry path as text. slideShowList has no metadata field
        // and is left unchanged.
        val (removeBackSlash, imageArray) = parseMetaData(gson, imageArrayData, Array<TemplatesImageModel>::class.java)
        imagesMetaData = removeBackSlash

        images = ArrayList(imageArray.asList())

    } else if (images == null) {
        images = arrayListOf()
    }
    val videoArrayData = videoMetaData
    if (videoArrayData != null && videoArrayData != "null") {
        // Unlike text and images, every backslash is removed before the only parse attempt,
        // including any that belong to other escape sequences, and the stripped text is stored
        // back. For example, [{\"a\":\"x\"}] becomes [{"a":"x"}].
        val removeBackSlash = videoArrayData.replace("\\", "")
        videoMetaData = removeBackSlash
        val videoArray = gson.fromJson(
            removeBackSlash,
            Array<TemplateVideoModel>::class.java
        )

        // If the stripped text is not valid JSON, fromJson throws before this line runs and video
        // keeps its previous value.
        video = ArrayList(videoArray.asList())

    } else if (video == null) {
        video = arrayListOf()
    }
    return this
}

/**
 * Java sees the extension above as a static convertRowTextImageMetaData(GetTemplatesModel). Giving
 * this wrapper another JVM name stops the two from clashing with the same signature, while Kotlin
 * callers can still use the plain name.
 */
@JvmName("convertRowTextImageMetaDataOf")
fun convertRowTextImageMetaData(model: GetTemplatesModel): GetTemplatesModel = model.convertRowTextImageMetaData()
