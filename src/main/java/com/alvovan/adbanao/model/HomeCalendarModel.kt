/*
 * Describes one festival calendar entry with its date, image and two optional subcategory lists,
 * read by Gson and passed between Android components as a Parcelable. writeToParcel emits three
 * strings, each list behind a 1/0 presence flag, then the image string, and the Parcel constructor
 * reads that sequence back, handing each list item to GetSubCategoryModel's parcel methods.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Objects

data class HomeCalendarModel(
    @SerializedName("id")
    var id: String?,

    @SerializedName("festival_name")
    var festivalName: String,

    @SerializedName("date")
    var date: String,

    @SerializedName("category")
    var categoryList: MutableList<GetSubCategoryModel>?,

    @SerializedName("all_template_category")
    var allTemplateCategoryList: MutableList<GetSubCategoryModel>?,

    @SerializedName("calender_img")
    var calender_img: String

) : Parcelable {
    /**
     * Only id may be null here; the !! reads throw if festivalName, date or calender_img arrive
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        // a non-zero flag is followed by the list size and its items
        parcel.readInt().run {
            // A 0 flag means the list was null when written, so null is restored rather than an
            // empty list.
            if (this == 0)
                null
            else {
                val size = parcel.readInt()
                // For example, a read size of 3 makes three createFromParcel calls, each consuming
                // one item's fields from the parcel.
                ArrayList<GetSubCategoryModel>(size).apply {
                    for (index in 0 until size) {
                        add(GetSubCategoryModel.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readInt().run {
            // allTemplateCategoryList is read second because writeToParcel writes it after
            // categoryList.
            if (this == 0)
                null
            else {
                val size = parcel.readInt()
                ArrayList<GetSubCategoryModel>(size).apply {
                    for (index in 0 until size) {
                        add(GetSubCategoryModel.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readString()!!,


    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(festivalName)
        parcel.writeString(date)

        // An empty list writes 1 then size 0, so it comes back as an empty list rather than null.
        if (categoryList != null) {
            parcel.writeInt(1)
            with(parcel) {
                Objects.requireNonNull(categoryList)?.let {
                    writeInt(it.size)
                    for (item in it) {
                        item.writeToParcel(parcel, flags)
                    }
                }
            }
        } else {
            parcel.writeInt(0)
        }


        if (allTemplateCategoryList != null) {
            parcel.writeInt(1)
            with(parcel) {
                Objects.requireNonNull(allTemplateCategoryList)?.let {
                    writeInt(it.size)
                    for (item in it) {
                        item.writeToParcel(parcel, flags)
                    }
                }
            }
        } else {
            parcel.writeInt(0)
        }

        // Written last because the constructor reads calender_img last.
        parcel.writeString(calender_img)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeCalendarModel> {
        override fun createFromParcel(parcel: Parcel): HomeCalendarModel {
            return HomeCalendarModel(parcel)
        }

        override fun newArray(size: Int): Array<HomeCalendarModel?> {
            return arrayOfNulls(size)
        }
    }
}
