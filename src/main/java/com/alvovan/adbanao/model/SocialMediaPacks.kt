/*
 * Describes a pack of social media images and, nested inside it, a social media icon; both are
 * parsed from JSON by Gson and passed between Android components as Parcelables. Each class writes
 * its fields in writeToParcel, and its CREATOR companion reads them back in the same order to
 * rebuild the object.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SocialMediaPacks(@SerializedName("id")
                            val id:Int,
                            @SerializedName("pack_name")
                            val pack_name:String,
                            @SerializedName("pack_images")
                            val pack_url:String): Parcelable {

    /**
     * The write order here must match the read order in createFromParcel; changing one without the
     * other swaps or misreads values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(pack_name)
        parcel.writeString(pack_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SocialMediaPacks> {
        override fun createFromParcel(parcel: Parcel): SocialMediaPacks {
            // Reads id, name, then URL, the order writeToParcel wrote them; !! turns each nullable
            // readString() result into the non-null constructor argument.
            return SocialMediaPacks(parcel.readInt(), parcel.readString()!!,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SocialMediaPacks?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Nested icon type with its own Parcelable implementation, independent of the enclosing pack.
     */
    data class Icon(@SerializedName("id")
                    val id: Int,
                    @SerializedName("social_media_id")
                    val social_media_id: Int,
                    @SerializedName("icon")
                    val icon:String,
                    @SerializedName("social_media_name")
                    val social_media_name:String) : Parcelable{

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(social_media_id)
            parcel.writeString(icon)
            parcel.writeString(social_media_name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Icon> {
            override fun createFromParcel(parcel: Parcel): Icon {
                // Reads two ints then two strings, matching writeToParcel: id before
                // social_media_id, icon before social_media_name.
                return Icon(parcel.readInt(), parcel.readInt(),parcel.readString()!!,parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Icon?> {
                return arrayOfNulls(size)
            }
        }
    }

}
