/*
 * Holds one notification as parsed from JSON and lets it travel in a Parcel. Unlike the purchase
 * model, every field is nullable, so missing keys and nulls survive the round trip.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationModel(
    @SerializedName("id")
    var notificationId: String?,
    @SerializedName("text_notification")
    var title: String?,
    @SerializedName("text_description")
    var description: String?,
    @SerializedName("created_at")
    var created_at: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationModel> =
            object : Parcelable.Creator<NotificationModel> {
                // Field order must mirror writeToParcel exactly, since the parcel stores no keys;
                // swapping two reads would put the title into the description without any error.
                override fun createFromParcel(parcel: Parcel): NotificationModel {
                    return NotificationModel(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<NotificationModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null strings are written as such and come back as null on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(notificationId)
            writeString(title)
            writeString(description)
            writeString(created_at)
        }
    }
}
