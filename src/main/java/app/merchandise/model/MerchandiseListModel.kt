/*
 * Holds one merchandise product as Gson parses it from JSON, with nullable string fields keyed by
 * their serialized names and two optional nested GetTemplatesModel values for the front and back
 * image data. Parcelable is implemented by hand so the object can travel between Android
 * components. writeToParcel writes the twelve strings in declaration order, then each nested model
 * behind a 0/1 presence flag. CREATOR.createFromParcel reads them back in that same order into the
 * constructor's positional parameters.
 */
package app.merchandise.model

import android.os.Parcel
import android.os.Parcelable
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.gson.annotations.SerializedName

data class MerchandiseListModel(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("product_name")
    var productName: String? = null,

    @SerializedName("front_image")
    @JvmField var frontImage: String? = null,

    @SerializedName("back_image")
    @JvmField var backImage: String? = null,

    @SerializedName("price")
    var price: String? = null,

    @SerializedName("discounted_price")
    var discountedPrice: String? = null,

    @SerializedName("priority")
    var priority: String? = null,

    @SerializedName("size")
    var size: String? = null,

    @SerializedName("colour")
    var colour: String? = null,

    @SerializedName("product_description")
    var productDescription: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("image_type")
    var imageType: String? = null,

    @SerializedName("front_img_data")
    @JvmField var frontImgData: GetTemplatesModel? = null,

    @SerializedName("back_img_data")
    @JvmField var backImgData: GetTemplatesModel? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel format. Any field that is added, removed or moved must change
     * createFromParcel in the same way, or every later value is read into the wrong property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeString(this.id)
        out.writeString(this.productName)
        out.writeString(this.frontImage)
        out.writeString(this.backImage)
        out.writeString(this.price)
        out.writeString(this.discountedPrice)
        out.writeString(this.priority)
        out.writeString(this.size)
        out.writeString(this.colour)
        out.writeString(this.productDescription)
        out.writeString(this.status)
        out.writeString(this.imageType)

        // A leading 0/1 flag marks whether the template data follows
        if(this.frontImgData == null){
            out.writeInt(0)
        }else {
            out.writeInt(1)
            // The nested model's fields are written inline, so GetTemplatesModel.CREATOR must read
            // exactly what this call writes for the next flag to line up.
            this.frontImgData?.writeToParcel(out,flags)
        }

        if(this.backImgData == null){
            out.writeInt(0)
        }else {
            out.writeInt(1)
            this.backImgData?.writeToParcel(out,flags)
        }

    }

    companion object CREATOR : Parcelable.Creator<MerchandiseListModel> {
        override fun createFromParcel(parcel: Parcel): MerchandiseListModel {

            // Arguments are positional and follow the write order. A string written as null reads
            // back as null, which the nullable properties accept.
            return MerchandiseListModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0){null}else {
                    // This runs only when the flag read just before is 1. A flag of 0 yields null,
                    // and nothing more is read for that slot.
                    GetTemplatesModel.CREATOR.createFromParcel(
                        parcel
                    )
                },
                if(parcel.readInt() == 0){null}else {
                    GetTemplatesModel.CREATOR.createFromParcel(
                        parcel
                    )
                }
            )
        }

        /**
         * Returns an array of nulls of the requested length, as Parcelable.Creator requires for
         * typed arrays.
         */
        override fun newArray(size: Int): Array<MerchandiseListModel?> {
            return arrayOfNulls(size)
        }
    }

}
