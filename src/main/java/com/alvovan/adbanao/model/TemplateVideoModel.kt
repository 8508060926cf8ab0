/*
 * Holds one video layer's position, size, source URL, lock and background flags, with Gson field
 * names for JSON and Parcelable support for passing between Android components. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order, so any change to one must be mirrored in the other.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * filePath has no SerializedName, so Gson maps it under its own property name.
 */
data class TemplateVideoModel(@SerializedName(value = "layer_position")var layer_position: Int,
                          @SerializedName(value = "positionX")var positionX: Float,
                          @SerializedName(value = "positionY")var positionY: Float,
                          @SerializedName(value = "width")var width: Float,
                          @SerializedName(value = "height")var height: Float,
                          @SerializedName(value = "image_url") var image_url: String?,
                          @SerializedName(value = "islayerLock")var islayerLock: Boolean = false,
                          @SerializedName(value = "isBackgroundVideo")var isBackgroundVideo: Boolean = false,
                          var filePath: String? = null
): Parcelable {
        companion object CREATOR : Parcelable.Creator<TemplateVideoModel> {
                override fun createFromParcel(parcel: Parcel): TemplateVideoModel {

                        // Arguments are read strictly in the order writeToParcel wrote them; each
                        // boolean comes back from an int, and any non-zero value becomes true.
                        return TemplateVideoModel(
                                parcel.readInt(),
                                parcel.readFloat(),
                                parcel.readFloat(),
                                parcel.readFloat(),
                                parcel.readFloat(),
                                parcel.readString(),
                                parcel.readInt()!=0,
                                parcel.readInt()!=0,
                                parcel.readString()

                                )
                }

                /**
                 * Android uses this when unparcelling arrays; every slot starts null until it is
                 * filled.
                 */
                override fun newArray(size: Int): Array<TemplateVideoModel?> {
                        return arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(layer_position)
                parcel.writeFloat(positionX)
                parcel.writeFloat(positionY)
                parcel.writeFloat(width)
                parcel.writeFloat(height)
                parcel.writeString(image_url)
                // Parcel has no boolean writer here, so true is stored as 1 and false as 0.
                parcel.writeInt(if (islayerLock) 1 else 0)
                parcel.writeInt(if (isBackgroundVideo) 1 else 0)
                parcel.writeString(filePath)
        }
}
