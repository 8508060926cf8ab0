/*
 * Carries a category record that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same fields in the
 * same order, or every field after a mismatch reads the wrong bytes.
 */
package com.alvovan.adbanao.admin.model

import android.os.Parcel
import android.os.Parcelable

import com.alvovan.adbanao.model.SortTemplateModel
import com.google.gson.annotations.SerializedName

data class WhatsappCategoryList(

    @SerializedName("id")
    var id: Int,
    @SerializedName("category_name")
    var categoryName: String,
    @SerializedName("image")
    var categoryImage: String?,
    @SerializedName("is_free")
    var isFree: Int,
    @SerializedName("sub_industry")
    var subIndustryId: String?,
    @SerializedName("relevant")
    var relevant: Float?
) : Parcelable {

    /**
     * Not written to or read from the parcel, so a copy rebuilt by createFromParcel always has it
     * null.
     */
    var template: ArrayList<SortTemplateModel>? = null


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(categoryName)
        parcel.writeString(categoryImage)
        parcel.writeInt(isFree)
        parcel.writeString(subIndustryId)
        // The nullable Float is sent as a presence flag: 1 followed by the value, or 0 alone.
        if(relevant==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeFloat(relevant!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<WhatsappCategoryList> {
        override fun createFromParcel(parcel: Parcel): WhatsappCategoryList {
            // Reads in write order: id, name, image, isFree, sub industry, then the flag. For
            // example, a flag of 0 yields relevant = null without reading a float.
            return WhatsappCategoryList(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0)parcel.readFloat()else null
            )
        }

        override fun newArray(size: Int): Array<WhatsappCategoryList?> {
            return arrayOfNulls(size)
        }
    }


}
