/*
 * Carries one sticker category from JSON through Gson's SerializedName keys and passes it between
 * Android components as a Parcelable, encoding the nullable isPremium as a presence flag followed
 * by the value.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StickerCategory(
    @SerializedName("id") var id: Int,
    @SerializedName("sticker_category_name") var categoryName: String,
    @SerializedName("is_premium") var isPremium: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(categoryName)
        // A set isPremium writes 1 and then the value, so isPremium = 5 writes 1 then 5, while
        // null writes only 0, which tells the reader whether another int follows.
        isPremium?.let {
            parcel.writeInt(1)
            parcel.writeInt(isPremium!!)
        } ?: kotlin.run{
            parcel.writeInt(0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StickerCategory> {
        override fun createFromParcel(parcel: Parcel): StickerCategory {
            return StickerCategory(
                parcel.readInt(),
                parcel.readString()!!,
                // a leading 0 marks a missing value, otherwise the value follows
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StickerCategory?> {
            return arrayOfNulls(size)
        }
    }
}
