/*
 * A guideline entry read by Gson from snake_case keys that can also travel between Android
 * components as a Parcelable. writeToParcel writes the four strings in the order createFromParcel
 * reads them. Changing the order in one means changing it in the other.
 */
package com.alvovan.adbanao.content_creator.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Guideline(
    @SerializedName("title") var title: String,
    @SerializedName("description") var description : String,
    @SerializedName("thumbnail") var thumbnail: String?,
    @SerializedName("created_at") var createdAt: String,
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(thumbnail)
        parcel.writeString(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Title, description and createdAt are asserted non-null on read, so a parcel holding null for
     * them throws. Only thumbnail may come back null.
     */
    companion object CREATOR : Parcelable.Creator<Guideline> {
        override fun createFromParcel(parcel: Parcel): Guideline {
            return Guideline(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!)
        }

        /**
         * Gives an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Guideline?> {
            return arrayOfNulls(size)
        }
    }
}
