/*
 * Represents an event category from JSON that also moves between components in a Parcel.
 * writeToParcel emits the seven properties in declaration order, with booleans as ints and
 * showInSearch behind a presence flag. createFromParcel consumes them in that same sequence.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * adminOnly defaults to false when the constructor is called without it.
 */
data class GetCategoryModel(
        @SerializedName("id")
        var categoryId: String?,
        @SerializedName("event_name")
        var event_name: String,
        @SerializedName("images")
        var images: String?,
        @SerializedName("isCategorySelected")
        var isCategorySelected:Boolean,
        @SerializedName("event_type")
        var type: String?,
        @SerializedName("show_in_search")
        var showInSearch: Int?,
        @SerializedName("is_admin")
        var adminOnly: Boolean = false
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeString(event_name)
        parcel.writeString(images)
        // Booleans are stored as 1 or 0, and the reader maps any non-zero int back to true.
        parcel.writeInt(if (isCategorySelected) 1 else 0)
        parcel.writeString(type)
        // A presence flag precedes the nullable value
        val showInSearch = showInSearch
        if (showInSearch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(showInSearch)
        }
        parcel.writeInt(if (adminOnly) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetCategoryModel> {
        override fun createFromParcel(parcel: Parcel): GetCategoryModel {
            // event_name is non-null, so the !! on its read holds. For showInSearch = null, the
            // reader sees flag 0 and goes straight on to the adminOnly int.
            return GetCategoryModel(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GetCategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
