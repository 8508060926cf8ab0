/*
 * Template settings for one user, read by Gson and passed around as a Parcelable. After the user
 * id come two groups of seven strings, one for birthday and one for anniversary. Each group holds
 * a template, its type and a thumbnail, both with and without a profile, plus a message. The
 * parcel holds an optional Int id followed by fifteen strings in declaration order, and both
 * directions must keep that order.
 */
package app.birthday.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BirthdayCustomerTemplateData(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("user_id")
    val userId: String,

    @SerializedName("bday_template_profile")
    var bdayTemplateProfile: String,
    @SerializedName("bday_template_profile_type")
    var bdayTemplateProfileType: String,
    @SerializedName("bday_thumb_profile")
    var bdayThumbProfile: String,

    @SerializedName("bday_template_no_profile")
    var bdayTemplateNoProfile: String,
    @SerializedName("bday_template_no_profile_type")
    val bdayTemplateNoProfileType: String,
    @SerializedName("bday_thumb_no_profile")
    var bdayThumbNoProfile: String,

    @SerializedName("bday_message")
    @JvmField var bdayMessage: String,

    @SerializedName("anniv_template_profile")
    var annivTemplateProfile: String,
    @SerializedName("anniv_template_profile_type")
    val annivTemplateProfile_type: String,
    @SerializedName("anniv_thumb_profile")
    var annivThumbProfile: String,

    @SerializedName("anniv_template_no_profile")
    var annivTemplateNoProfile: String,
    @SerializedName("anniv_template_no_profile_type")
    val annivTemplateNoProfileType: String,
    @SerializedName("anniv_thumb_no_profile")
    var annivThumbNoProfile: String,

    @SerializedName("anniv_message")
    @JvmField var annivMessage: String

) : Parcelable {
    /**
     * The id is read as a flag and then the value, so the flag read must come first. All fifteen
     * strings are asserted non-null, so parcelling an object that Gson filled with a null for any
     * of them fails on read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * For example, id 7 is written as 1 then 7, and a null id as a single 0. Any field added or
     * reordered here has to change the same way in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(userId)
        parcel.writeString(bdayTemplateProfile)
        parcel.writeString(bdayTemplateProfileType)
        parcel.writeString(bdayThumbProfile)
        parcel.writeString(bdayTemplateNoProfile)
        parcel.writeString(bdayTemplateNoProfileType)
        parcel.writeString(bdayThumbNoProfile)
        // bdayMessage and annivMessage are @JvmField, so Java callers read and write them as plain
        // fields rather than through accessors.
        parcel.writeString(bdayMessage)
        parcel.writeString(annivTemplateProfile)
        parcel.writeString(annivTemplateProfile_type)
        parcel.writeString(annivThumbProfile)
        parcel.writeString(annivTemplateNoProfile)
        parcel.writeString(annivTemplateNoProfileType)
        parcel.writeString(annivThumbNoProfile)
        parcel.writeString(annivMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds the static CREATOR field that Parcelable
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<BirthdayCustomerTemplateData> {
        override fun createFromParcel(parcel: Parcel): BirthdayCustomerTemplateData {
            return BirthdayCustomerTemplateData(parcel)
        }

        override fun newArray(size: Int): Array<BirthdayCustomerTemplateData?> {
            return arrayOfNulls(size)
        }
    }
}
