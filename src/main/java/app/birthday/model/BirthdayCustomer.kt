/*
 * Customer record read from JSON by Gson and passed between screens as a Parcelable. Seven fields
 * use JSON keys from @SerializedName, while template and shareMessage carry no annotation, so Gson
 * matches them by property name. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package app.birthday.model

import android.os.Parcel
import android.os.Parcelable
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.gson.annotations.SerializedName

data class BirthdayCustomer(

    @SerializedName("_id")
    var id: String?,

    @SerializedName("user_id")
    var userId: String,

    @SerializedName("contact_number")
    var contactNumber: String,

    @SerializedName("name")
    var name: String,

    @SerializedName("dob")
    var birthdate: String?,

    @SerializedName("anniversary")
    var anniversary: String?,

    @SerializedName("profile")
    var photo: String?,

    var template: GetTemplatesModel?,

    var shareMessage: String?

) : Parcelable {
    /**
     * The order must mirror writeToParcel. userId, contactNumber and name are asserted non-null,
     * so a null written for any of them fails when read back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else GetTemplatesModel.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(contactNumber)
        parcel.writeString(name)
        parcel.writeString(birthdate)
        parcel.writeString(anniversary)
        parcel.writeString(photo)
        // The template is prefixed with a flag: 0 alone means null, and 1 is followed by the
        // template's own parcel data, which the constructor reads back through
        // GetTemplatesModel.CREATOR.
        template.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(shareMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<BirthdayCustomer> {
        override fun createFromParcel(parcel: Parcel): BirthdayCustomer {
            return BirthdayCustomer(parcel)
        }

        override fun newArray(size: Int): Array<BirthdayCustomer?> {
            return arrayOfNulls(size)
        }
    }
}
