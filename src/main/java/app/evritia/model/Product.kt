/*
 * Describes one product with name, description and url, mapped from JSON and parcelled as three
 * nullable strings.
 */
package app.evritia.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Product(
    @SerializedName("ProductName")
    var productName: String?,

    @SerializedName("serviceDescription")
    val serviceDescription: String?,

    @SerializedName("url")
    val url: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        /**
         * Reads in the same order writeToParcel writes. DigitalBusinessCardDetails embeds these
         * three strings inline for each product, so changing the fields here changes its parcel
         * layout too.
         */
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productName)
        parcel.writeString(serviceDescription)
        parcel.writeString(url)
    }
}
