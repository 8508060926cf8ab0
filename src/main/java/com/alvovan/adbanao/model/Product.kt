/*
 * Holds one product as Gson reads it from JSON and lets it travel between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same eight fields in the
 * same order. Only webviewUrl may be null when a product is rebuilt.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Product(@SerializedName("id") var id: Int,
                   @SerializedName("feature_image") var featureImage: String,
                   @SerializedName("title") var title: String,
                   @SerializedName("short_description") var shortDescription: String,
                   @SerializedName("full_description") var fullDescription: String,
                   @SerializedName("price") var price: Int,
                   @SerializedName("discounted_price") var discountedPrice: Int,
                   @SerializedName("webpage_url") var webviewUrl: String?
) : Parcelable {

    /**
     * Writes the fields in constructor order. Any field added, removed or moved here must change
     * the same way in createFromParcel, or later values are read into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(featureImage)
        parcel.writeString(title)
        parcel.writeString(shortDescription)
        parcel.writeString(fullDescription)
        parcel.writeInt(price)
        parcel.writeInt(discountedPrice)
        parcel.writeString(webviewUrl)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product {
                // Reads the fields back in the order writeToParcel wrote them. The four required
                // strings use !!, so a null string in the parcel throws a NullPointerException.
                // The last readString may return null for webviewUrl.
                return Product(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString())
            }

            // Lets Android build typed arrays of Product when it unparcels lists or arrays.
            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }
    }
}
