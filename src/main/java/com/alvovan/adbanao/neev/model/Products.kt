/*
 * Holds a product entry mapped from JSON that can travel in an Android Parcel. writeToParcel
 * writes its three strings in a fixed order, and createFromParcel reads them back in that same
 * order to rebuild the object.
 */
package com.alvovan.adbanao.neev.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Products (

    @SerializedName("url")
    var url : String? = null,

    @SerializedName("serviceDescription")
    var serviceDescription : String? = null,

    @SerializedName("productName")
    var productName : String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(serviceDescription)
        parcel.writeString(productName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Products> {
        /**
         * The reads map by position to url, serviceDescription and productName; since all three
         * are strings, any change to the order on either side would swap values without an error.
         */
        override fun createFromParcel(parcel: Parcel): Products {
            return Products(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Products?> {
            return arrayOfNulls(size)
        }
    }

}
