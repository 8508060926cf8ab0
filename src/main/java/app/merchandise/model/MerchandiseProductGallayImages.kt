/*
 * Holds one gallery image record for a product as Gson parses it, and flattens it to an Android
 * Parcel as four strings. writeToParcel and CREATOR.createFromParcel must keep the same order (id,
 * productId, image, productName), because reads are positional and any mismatch shifts values into
 * the wrong fields.
 */
package app.merchandise.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MerchandiseProductImage(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("product_id")
    var productId: String? = null,

    @SerializedName("image")
    @JvmField var image: String? = null,

    @SerializedName("product_name")
    var productName: String? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeString(this.id)
        out.writeString(this.productId)
        out.writeString(this.image)
        out.writeString(this.productName)

    }

    companion object CREATOR : Parcelable.Creator<MerchandiseProductImage> {
        override fun createFromParcel(parcel: Parcel): MerchandiseProductImage {

            // A string written as null comes back as null here.
            return MerchandiseProductImage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MerchandiseProductImage?> {
            return arrayOfNulls(size)
        }
    }

}
