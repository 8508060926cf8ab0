/*
 * Represents a background category from JSON and carries it through a Parcel. The two nullable
 * strings are written directly. The nullable isPremium is encoded as a flag followed by an
 * optional value, so the reader and writer must agree on both the order and this layout.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetBackgroundCategoryModel(
        @SerializedName("id")
        var background_category_id: String?,
        @SerializedName("category")
        var background_category_name: String?,
        @SerializedName("is_premium")
        var isPremium: Int?
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(background_category_id)
        parcel.writeString(background_category_name)
        // A presence flag precedes the nullable value
        val isPremium = isPremium
        if (isPremium == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isPremium)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetBackgroundCategoryModel> {
        override fun createFromParcel(parcel: Parcel): GetBackgroundCategoryModel {
            // A 0 flag means isPremium was null, so no further int is read. For isPremium = 1, the
            // parcel holds 1, 1 after the strings.
            return GetBackgroundCategoryModel(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GetBackgroundCategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
