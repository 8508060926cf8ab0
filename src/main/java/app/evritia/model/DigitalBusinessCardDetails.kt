/*
 * Carries a business card's profile as received from JSON through Gson, and passes it between
 * Android components as a Parcelable. writeToParcel flattens every property into the parcel in
 * declaration order. createFromParcel reads the values back in that same order, straight into the
 * positional constructor, so the two lists must stay aligned field for field. The product list is
 * nested inline by calling Product's own parcel methods.
 */
package app.evritia.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DigitalBusinessCardDetails(
    @SerializedName("id")
    var id: String?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("template_id")
    val templateId: String?,
    @SerializedName("business_address")
    val address: String?,
    @SerializedName("business_logo")
    val logo: String?,
    @SerializedName("cover_image")
    val coverImage: String?,
    @SerializedName("business_name")
    val name: String?,
    @SerializedName("business_tagline")
    val tagLine: String?,
    @SerializedName("business_extra_info")
    val businessExtraInfo: String?,
    @SerializedName("mobile_number")
    val mobileNumber: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("whatsapp")
    val whatsapp: String?,
    @SerializedName("lat")
    val lat: Double = 0.0,
    @SerializedName("lng")
    val lng: Double = 0.0,
    @SerializedName("website")
    val website: String?,
    @SerializedName("facebook")
    val facebook: String?,
    @SerializedName("twitter")
    val twitter: String?,
    @SerializedName("instagram")
    val instagram: String?,
    @SerializedName("linked_in")
    val linkedIn: String?,
    @SerializedName("google_pay")
    val googlePay: String?,
    @SerializedName("youtube")
    val youtube: String?,
    @SerializedName("google_my_business")
    val googleMyBusiness: String?,
    @SerializedName("phone_pay")
    val phonePay: String?,
    @SerializedName("paytm")
    val paytm: String?,
    @SerializedName("amazon_pay")
    val amazonPay: String?,
    @SerializedName("bharatPe")
    val bharatPe: String?,

    @SerializedName("available_inputs")
    var availableInputs: ArrayList<String>?,
    @SerializedName("type")
    var evriTiaType: String?,

    @SerializedName("created_from")
    var createdFrom: String? = null,
    @SerializedName("description")
   var  description: String? = null,
    @SerializedName("videoUrl")
    var youtubeUrl: ArrayList<String>? = null,
    @SerializedName("imageGallery")
    var imageGallery: ArrayList<String>? = null,
    @SerializedName("video_file_url")
    var videoUrls: ArrayList<String>? = null,


    @SerializedName("productImages")
    var productImages: ArrayList<Product>? = null,

    ) : Parcelable {

    // Writes fields strictly in constructor order, with lat and lng written as raw doubles after
    // the first twelve strings. Adding, removing or reordering any write here without the matching
    // read in createFromParcel shifts every later value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(templateId)
        parcel.writeString(address)
        parcel.writeString(logo)
        parcel.writeString(coverImage)
        parcel.writeString(name)
        parcel.writeString(tagLine)
        parcel.writeString(businessExtraInfo)
        parcel.writeString(mobileNumber)
        parcel.writeString(email)
        parcel.writeString(whatsapp)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeString(website)
        parcel.writeString(facebook)
        parcel.writeString(twitter)
        parcel.writeString(instagram)
        parcel.writeString(linkedIn)
        parcel.writeString(googlePay)
        parcel.writeString(youtube)
        parcel.writeString(googleMyBusiness)
        parcel.writeString(phonePay)
        parcel.writeString(paytm)
        parcel.writeString(amazonPay)
        parcel.writeString(bharatPe)
        // writeStringList encodes a null list with a marker that createStringArrayList turns back
        // into null, so the nullable lists round-trip without an extra flag.
        parcel.writeStringList(availableInputs)
        parcel.writeString(evriTiaType)
        parcel.writeString(createdFrom)
        parcel.writeString(description)
        parcel.writeStringList(youtubeUrl)
        parcel.writeStringList(imageGallery)
        parcel.writeStringList(videoUrls)
        // Presence flag (0 = null, 1 = present), then size and each product
        val list = productImages
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (product in list) {
                // Each product writes only its three strings with no header of its own, so the
                // reader relies on the size written just before to know where the list ends. A
                // list of two products adds one int flag, one int size and six strings.
                product.writeToParcel(parcel, flags)
            }
        }
    }

    // Zero means no file descriptors are among the written contents.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so the Android framework finds it when unparceling this type.
    companion object CREATOR : Parcelable.Creator<DigitalBusinessCardDetails> {
        override fun createFromParcel(parcel: Parcel): DigitalBusinessCardDetails {
            // Arguments are positional and read in the order writeToParcel wrote them. The two
            // readDouble calls line up with lat and lng, and the four createStringArrayList calls
            // line up with availableInputs, youtubeUrl, imageGallery and videoUrls.
            return DigitalBusinessCardDetails(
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
                parcel.readDouble(),
                parcel.readDouble(),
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
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) {
                    // A flag of 0 is written only for a null productImages, so null is restored
                    // here rather than an empty list.
                    null
                } else {
                    // The size was written just before the products, so the loop consumes exactly
                    // that many Product records. For size 3, it calls Product.CREATOR three times
                    // and leaves the parcel positioned after the last url.
                    val size = parcel.readInt()
                    val products = ArrayList<Product>(size)
                    var i = 0
                    while (i != size) {
                        products.add(Product.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    products
                }
            )
        }

        /**
         * Used by the framework to make typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<DigitalBusinessCardDetails?> {
            return arrayOfNulls(size)
        }
    }
}
