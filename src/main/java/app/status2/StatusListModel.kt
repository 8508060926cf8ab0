/*
 * Status post record that Gson fills from JSON keys such as preview_url and status_name, and that
 * travels between Android components as a Parcelable.
 */
package app.status2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StatusListModel(
    @SerializedName("id") @JvmField var itemId: Int,
    @SerializedName("status_id") @JvmField var statusId: String,
    @SerializedName("type") @JvmField var type: String,
    @SerializedName("preview_url") @JvmField var previewUrl: String,
    @SerializedName("video_thumbnail_url") var videoThumbnailUrl: String?,
    @SerializedName("caption") @JvmField var caption: String?,
    @SerializedName("status_name") @JvmField var statusName: String
) : Parcelable {
    /**
     * Reads the fields in writeToParcel's order. Only videoThumbnailUrl and caption may come back
     * null; a null in any other string field throws on the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    ) {
    }

    /**
     * Adding or reordering a field here needs the same change in the Parcel constructor, or every
     * later field is read from the wrong slot.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(itemId)
        out.writeString(statusId)
        out.writeString(type)
        out.writeString(previewUrl)
        out.writeString(videoThumbnailUrl)
        out.writeString(caption)
        out.writeString(statusName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatusListModel> {
        override fun createFromParcel(parcel: Parcel): StatusListModel {
            return StatusListModel(parcel)
        }

        override fun newArray(size: Int): Array<StatusListModel?> {
            return arrayOfNulls(size)
        }
    }
}
