/*
 * A Gson-mapped sub-category record that Android components can also pass to each other through a
 * Parcel. Gson fills each property from the JSON key in its SerializedName annotation.
 * writeToParcel writes every field in a fixed order, and CREATOR.createFromParcel reads them back
 * in exactly that order, so the two must always change together. The template list and the
 * nullable numbers each go after an int flag: 0 means null and 1 means a value follows. Each
 * template item is written and read by SortTemplateModel's own parcel code.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The last five parameters have defaults, so Kotlin callers may leave them out; createFromParcel
 * always passes all of them explicitly.
 */
data class GetSubCategoryModel(
    @SerializedName("id") var subCategory_id: String?,
    @SerializedName("category_id") var category_id: String?,
    @SerializedName("sub_category_name") var sub_category_name: String,
    @SerializedName("icon") var icon: String?,
    @SerializedName("icon_category") var iconCategory: String?,
    @SerializedName("isSubCategorySelected") var isSubCategorySelected: Boolean,
    @SerializedName("is_status") var isStatus: String?,
    @SerializedName("status_category_sequence") var statusCategorySequence: Int,
    @SerializedName("templates") var templateList: ArrayList<SortTemplateModel>?,
    @SerializedName("disable_industry_ids") var disableIndustryIds: String?,
    @SerializedName("district_id") var districtId: String?,
    @SerializedName("sub_industry_id") var subIndustryId: String?,
    @SerializedName("sub_industry_name") var subIndustryName: String?,
    @SerializedName("industry_name") var industry: String?,
    @SerializedName("similar_industry_id") var similarSubIndustry: String?,
    @SerializedName("status") var active: String?,
    @SerializedName("sub_division") var subDivision: String?,
    @SerializedName("district_name") var districtName: String?,
    @SerializedName("state_name") var stateName: String?,
    @SerializedName("relevant") var relevant: Float?,
    @SerializedName("show_in_register") var showInRegister: Int? = 0,
    @SerializedName("template_hashtags") var templateHashTags: String? = null,
    @SerializedName("industry_hashtags") var industryHashTags: String? = null,
    @SerializedName("cartoon_category") var cartoonCategory: Int? = 0,
    @SerializedName("politician_name") var politicianName: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetSubCategoryModel> =
            object : Parcelable.Creator<GetSubCategoryModel> {
                override fun createFromParcel(parcel: Parcel): GetSubCategoryModel {
                    val subCategoryId = parcel.readString()
                    val categoryId = parcel.readString()
                    // The constructor asserts this value with !!, so a parcel holding null here
                    // throws NullPointerException while it is being read.
                    val subCategoryName = parcel.readString()
                    val icon = parcel.readString()
                    val iconCategory = parcel.readString()
                    // Booleans are stored as ints, and any nonzero value reads back as true.
                    val isSubCategorySelected = parcel.readInt() != 0
                    val isStatus = parcel.readString()
                    val statusCategorySequence = parcel.readInt()
                    // A leading 0 marks a null list; otherwise the size and the items follow
                    val templateList: ArrayList<SortTemplateModel>?
                    if (parcel.readInt() == 0) {
                        templateList = null
                    } else {
                        // The size tells the loop exactly how many nested records to read. A size
                        // of 3 reads three SortTemplateModel records in a row, each using its own
                        // fields. A size of 0 gives an empty list, which is different from the
                        // null produced by the 0 flag.
                        val size = parcel.readInt()
                        templateList = ArrayList(size)
                        var index = 0
                        while (index != size) {
                            templateList.add(SortTemplateModel.CREATOR.createFromParcel(parcel))
                            index++
                        }
                    }
                    val disableIndustryIds = parcel.readString()
                    val districtId = parcel.readString()
                    val subIndustryId = parcel.readString()
                    val subIndustryName = parcel.readString()
                    val industry = parcel.readString()
                    val similarSubIndustry = parcel.readString()
                    val active = parcel.readString()

                    val subDivision = parcel.readString()
                    val districtName = parcel.readString()
                    val stateName = parcel.readString()
                    // The last six arguments are read inline, and Kotlin evaluates arguments left
                    // to right. Their order must match the end of writeToParcel: relevant,
                    // showInRegister, two hashtag strings, cartoonCategory, politicianName. Each
                    // flag-and-value pair reads its flag first and reads the value only when the
                    // flag is nonzero.
                    return GetSubCategoryModel(
                        subCategoryId,
                        categoryId,
                        subCategoryName!!,
                        icon,
                        iconCategory,
                        isSubCategorySelected,
                        isStatus,
                        statusCategorySequence,
                        templateList,
                        disableIndustryIds,
                        districtId,
                        subIndustryId,
                        subIndustryName,
                        industry,
                        similarSubIndustry,
                        active,
                        subDivision,
                        districtName,
                        stateName,
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString()
                    )
                }

                // The framework fills the null slots of this array itself.
                override fun newArray(size: Int): Array<GetSubCategoryModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    // Returning 0 means no file descriptors are among the written contents.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(subCategory_id)
            writeString(category_id)
            writeString(sub_category_name)
            writeString(icon)
            writeString(iconCategory)
            writeInt(if (isSubCategorySelected) 1 else 0)
            writeString(isStatus)
            writeInt(statusCategorySequence)
            // Copying the mutable property into a local lets Kotlin smart-cast it to non-null in
            // the else branch.
            val templateList = templateList
            if (templateList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(templateList.size)
                for (model in templateList) {
                    // The same parcel and flags are passed to each item, so its fields are written
                    // inline right after the size.
                    model.writeToParcel(this, flags)
                }
            }
            writeString(disableIndustryIds)
            writeString(districtId)
            writeString(subIndustryId)
            writeString(subIndustryName)
            writeString(industry)
            writeString(similarSubIndustry)
            writeString(active)
            writeString(subDivision)
            writeString(districtName)
            writeString(stateName)
            // This uses the same local-copy-and-flag pattern. For example, relevant = 2.5f writes
            // int 1 and then float 2.5, while null writes only 0, so the reader does not look for
            // a float.
            val relevant = relevant
            if (relevant == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(relevant)
            }
            val showInRegister = showInRegister
            if (showInRegister == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(showInRegister)
            }
            writeString(templateHashTags)
            writeString(industryHashTags)
            val cartoonCategory = cartoonCategory
            if (cartoonCategory == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(cartoonCategory)
            }
            // This is the final field; anything added after it must also be read after the
            // politician name in createFromParcel.
            writeString(politicianName)
        }
    }

}
