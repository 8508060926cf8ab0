/*
 * Pairs a designer id with a designer name. Gson fills it, and it is Parcelable so it can be
 * written to a Parcel and rebuilt through CREATOR.
 */
package com.alvovan.adbanao.admin.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DesignerModel(
        @SerializedName("id")
        var id: String,
        @SerializedName("designer_name")
        var designerName: String,
) : Parcelable {
        /**
         * Reads id and then name, the same order writeToParcel uses. Both must be non-null, or the
         * !! throws NullPointerException.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(designerName)
        }

        /**
         * Returns 0 because the parcel holds only strings, with no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<DesignerModel> {
                override fun createFromParcel(parcel: Parcel): DesignerModel {
                        return DesignerModel(parcel)
                }

                override fun newArray(size: Int): Array<DesignerModel?> {
                        return arrayOfNulls(size)
                }
        }
}
