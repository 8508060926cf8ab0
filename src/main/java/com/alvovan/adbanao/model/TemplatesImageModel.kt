/*
 * Holds one image layer of a template: its position, size, rotation, opacity, colors, border and
 * flags. Gson maps it to JSON keys, and Android passes it between components as a Parcelable.
 * writeToParcel writes the fields in constructor order, and CREATOR.createFromParcel reads them
 * back by position into the constructor, so the two methods must change together. imagePath is
 * @Transient, so Gson skips it, but it is still written to and read from the parcel.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only the boolean flags and characterId have Kotlin defaults; every other parameter must be
 * passed explicitly.
 */
data class TemplatesImageModel(
    @SerializedName("layer_position")
    var layer_position: Int,
    @SerializedName("positionX")
    var positionX: Float,
    @SerializedName("positionY")
    var positionY: Float,
    @SerializedName("width")
    var width: Float,
    @SerializedName("height")
    var height: Float,
    @SerializedName("image_url")
    var image_url: String?,
    @Transient
    var imagePath: String?,
    @SerializedName("brand_element")
    var brand_element: String?,
    @SerializedName("imageType")
    var imageType: String?,
    @SerializedName("colorType")
    var colorType: String?,
    @SerializedName("roation")
    var roation: Float,
    @SerializedName("opacity")
    var opacity: Int,
    @SerializedName("strColor")
    var strColor: Int?,
    @SerializedName("extra_info")
    var extra_info: String?,
    @SerializedName("islayerLock")
    var islayerLock: Boolean = false,
    @SerializedName("islayervisible")
    var islayervisible: Boolean = true,
    @SerializedName("isunderline")
    var isunderline: Boolean = false,
    @SerializedName("isBackgroundPhoto")
    var isBackgroundPhoto: Boolean = false,
    @SerializedName("removeBackground")
    var removeBackground: Boolean = false,
    @SerializedName("gradient_image_color")
    var gradientImageColor: List<Int>?,
    @SerializedName("cropper_effect_image")
    var cropperEffectImage: String?,
    @SerializedName("from_layout")
    var fromLayout: Boolean = false,
    @SerializedName("border_color")
    var borderColor:Long?,
    @SerializedName("border_stroke")
    var borderStroke:Int?,

    @SerializedName("cropImageInSize")
    var cropImageInSize:Boolean = false,

    @SerializedName("character_id")
    var characterId: String? = null,
) : Parcelable {

    // Strings go through writeString, which also accepts null, so they need no presence flag of
    // their own.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(layer_position)
        parcel.writeFloat(positionX)
        parcel.writeFloat(positionY)
        parcel.writeFloat(width)
        parcel.writeFloat(height)
        parcel.writeString(image_url)
        parcel.writeString(imagePath)
        parcel.writeString(brand_element)
        parcel.writeString(imageType)
        parcel.writeString(colorType)
        parcel.writeFloat(roation)
        parcel.writeInt(opacity)
        // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
        val strColor = this.strColor
        // For example, a null strColor writes the single int 0, and a strColor of 5 writes the
        // ints 1 and 5.
        if (strColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(strColor)
        }
        parcel.writeString(extra_info)
        // Booleans are stored as 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        parcel.writeInt(if (islayerLock) 1 else 0)
        parcel.writeInt(if (islayervisible) 1 else 0)
        parcel.writeInt(if (isunderline) 1 else 0)
        parcel.writeInt(if (isBackgroundPhoto) 1 else 0)
        parcel.writeInt(if (removeBackground) 1 else 0)
        val gradientImageColor = this.gradientImageColor
        // A null list writes one int, 0. A list [10, 20] writes 1, 2, 10, 20, and the count tells
        // the reader how many ints follow. An empty list writes 1, 0, which keeps it distinct from
        // null.
        if (gradientImageColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gradientImageColor.size)
            for (color in gradientImageColor) {
                parcel.writeInt(color)
            }
        }
        parcel.writeString(cropperEffectImage)
        parcel.writeInt(if (fromLayout) 1 else 0)
        val borderColor = this.borderColor
        if (borderColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // borderColor is a Long, so the matching read must use readLong rather than readInt.
            parcel.writeLong(borderColor)
        }
        val borderStroke = this.borderStroke
        if (borderStroke == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(borderStroke)
        }
        parcel.writeInt(if (cropImageInSize) 1 else 0)
        parcel.writeString(characterId)
    }

    // Returns 0 because the parcel carries no file descriptors or other special objects.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplatesImageModel> {
        /**
         * Kotlin evaluates the arguments left to right, so each read consumes the next value in
         * the order writeToParcel wrote it. Each flag read comes before the read of its value.
         */
        override fun createFromParcel(parcel: Parcel): TemplatesImageModel {
            return TemplatesImageModel(
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The count is read before any elements so the list can be presized and filled
                    // with exactly that many ints.
                    val size = parcel.readInt()
                    val list = ArrayList<Int>(size)
                    repeat(size) {
                        list.add(parcel.readInt())
                    }
                    list
                },
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which the Parcelable machinery
         * uses for arrays of this type.
         */
        override fun newArray(size: Int): Array<TemplatesImageModel?> {
            return arrayOfNulls(size)
        }
    }
}
