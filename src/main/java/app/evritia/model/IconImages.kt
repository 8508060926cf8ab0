/*
 * Holds an icon and image string pair mapped from the JSON keys icons and image, and parcels them
 * as two strings in that order.
 */
package app.evritia.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IconImages(
    @SerializedName("icons")
    var icons: String,
    @SerializedName("image")
    var image: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icons)
        parcel.writeString(image)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IconImages> {
        override fun createFromParcel(parcel: Parcel): IconImages {
            // The non-null assertions throw if either read returns null. Because both properties
            // are non-null Strings, parcels written by this class hold no null here.
            return IconImages(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<IconImages?> {
            return arrayOfNulls(size)
        }
    }
}
