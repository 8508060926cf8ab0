package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import o.l.e.a0.b

/**
 * Constructor defaults apply only when building in code, because createFromParcel passes every
 * argument explicitly.
 */
data class TemplatesImageModel(
    @b("layer_position")
    var layer_position: Int,
    @b("positionX")
    var positionX: Float,
    @b("positionY")
    var positionY: Float,
    @b("width")
    var width: Float,
    @b("height")
    var height: Float,
    @b("image_url")
    var image_url: String?,
    @Transient
    var imagePath: String?,
    @b("brand_element")
    var brand_element: String?,
    @b("imageType")
    var imageType: String?,
    @b("colorType")
    var colorType: String?,
    @b("roation")
    var roation: Float,
    @b("opacity")
    var opacity: Int,
    @b("strColor")
    var strColor: Int?,
    @b("extra_info")
    var extra_info: String?,
    @b("islayerLock")
    var islayerLock: Boolean = false,
    @b("islayervisible")
    var islayervisible: Boolean = true,
    @b("isunderline")
    var isunderline: Boolean = false,
    @b("isBackgroundPhoto")
    var isBackgroundPhoto: Boolean = false,
    @b("removeBackground")
    var removeBackground: Boolean = false,
    @b("gradient_image_color")
    var gradientImageColor: List<Int>?,
    @b("cropper_effect_image")
    var cropperEffectImage: String?,
    @b("from_layout")
    var fromLayout: Boolean = false,
    @b("border_color")
    var borderColor:Long?,
    @b("border_stroke")
    var borderStroke:Int?,

    @b("cropImageInSize")
    var cropImageInSize:Boolean = false,

    @b("character_id")
    var characterId: String? = null,
) : Parcelable {

    /**
     * The write order here is the parcel layout. A new field must be written and read at the same
     * position in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(layer_position)
        parcel.writeFloat(positionX)
        parcel.writeFloat(positionY)
        parcel.writeFloat(width)
        parcel.writeFloat(height)
        parcel.writeString(image_url)
        // imagePath is marked @Transient but is still written to the parcel, so it is kept across
        // a parcel round trip.
        parcel.writeString(imagePath)
        parcel.writeString(brand_element)
        parcel.writeString(imageType)
        parcel.writeString(colorType)
        parcel.writeFloat(roation)
        parcel.writeInt(opacity)
        // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
        val strColor = this.strColor
        if (strColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(strColor)
        }
        parcel.writeString(extra_info)
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (islayerLock) 1 else 0)
        parcel.writeInt(if (islayervisible) 1 else 0)
        parcel.writeInt(if (isunderline) 1 else 0)
        parcel.writeInt(if (isBackgroundPhoto) 1 else 0)
        parcel.writeInt(if (removeBackground) 1 else 0)
        val gradientImageColor = this.gradientImageColor
        if (gradientImageColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The length comes before the elements so the reader knows how many ints follow. For
            // example, [5, 9] writes 1, 2, 5, 9, and an empty list writes 1, 0, which keeps it
            // distinct from null.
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
            // This value is written with writeLong, so the reader must use readLong here, not
            // readInt.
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

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable looks up a static field named CREATOR, so this companion's name must stay.
     */
    companion object CREATOR : Parcelable.Creator<TemplatesImageModel> {
        override fun createFromParcel(parcel: Parcel): TemplatesImageModel {
            // Arguments are positional, so they must follow the constructor's parameter order and
            // read values in exactly the order writeToParcel wrote them. One mismatch shifts every
            // later value.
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

        override fun newArray(size: Int): Array<TemplatesImageModel?> {
            return arrayOfNulls(size)
        }
    }
}
