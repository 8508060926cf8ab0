/*
 * Holds one text layer of a template, with JSON keys for Gson given by the SerializedName
 * annotations, and lets it be passed between Android components as a Parcelable. writeToParcel
 * flattens the fields in constructor order, and CREATOR.createFromParcel reads them back in that
 * same order, passing them by position to the primary constructor. A Parcel stores no field names,
 * so adding, removing or reordering a field means changing both methods together.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TemplateTextModel(
    @SerializedName("layer_position")
    var layer_position: Int?,

    @SerializedName("positionX")
    var positionX: Float,

    @SerializedName("positionY")
    var positionY: Float,

    @SerializedName("width")
    var width: Float,

    @SerializedName("height")
    var height: Float,

    @SerializedName("text")
    var text: String?,

    @SerializedName("brand_element")
    var brand_element: String?,

    @SerializedName("textColor")
    var textColor: Long?,

    @SerializedName("textAlph")
    var textAlph: Int,

    @SerializedName("roation")
    var roation: Float,

    @SerializedName("font")
    var font: String?,

    @SerializedName("extra_info")
    var extra_info: String?,

    @SerializedName("islayerLock")
    var islayerLock: Boolean = false,

    @SerializedName("islayervisible")
    var islayervisible: Boolean = true,

    @SerializedName("isunderline")
    var isunderline: Boolean = false,

    @SerializedName("is_italic")
    var isItalic: Boolean = false,

    @SerializedName("style") var style: String?,

    @SerializedName("text_aligment") var textAlignment: String?,

    @SerializedName("text_background") var textBackground: Int,

    @SerializedName("letter_spacing") var letterSpacing: Float,

    @SerializedName("line_spacing") var lineSpacing: Float,

    @SerializedName("shadow_color") var shadowColor: Int?,

    @SerializedName("shadow_progress") var shadowProgress: Int?,

    @SerializedName("gradient_text_color") var gradientTextColor: List<Int>?,

    @SerializedName("gradient_bg_color") var gradientBgColor: List<Int>?,

    @SerializedName("border_color") var borderColor: Int?,

    @SerializedName("border_stroke") var borderStroke: Int?,

    @SerializedName("texture_url") var textureUrl: String?,

    @SerializedName("shadowDx") var shadowDx: Int = 0,
    @SerializedName("shadowDy") var shadowDy: Int = 0,
    @SerializedName("textSize") var textSize: Int = 0,      //fontsize
    @SerializedName("is_new_text_size") var isNewTextSize: Boolean = false
) : Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // A nullable number is written as a presence flag, 0 for null or 1 followed by the value,
        // so null takes one int slot and a value takes two. The reader checks the flag before it
        // reads anything more.
        if (layer_position == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(layer_position!!)
        }
        parcel.writeFloat(positionX)
        parcel.writeFloat(positionY)
        parcel.writeFloat(width)
        parcel.writeFloat(height)

        // Strings need no flag, because writeString accepts null and readString gives null back at
        // the same position.
        parcel.writeString(text)
        parcel.writeString(brand_element)

        // textColor is a Long, so this slot holds eight bytes, and the reader must use readLong
        // here or every later field shifts.
        if (textColor == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(textColor!!)
        }
        parcel.writeInt(textAlph)
        parcel.writeFloat(roation)
        parcel.writeString(font)

        parcel.writeString(extra_info)

        // Booleans travel as the ints 1 and 0. The reader treats any nonzero value as true.
        parcel.writeInt(if (islayerLock) 1 else 0)
        parcel.writeInt(if (islayervisible) 1 else 0)
        parcel.writeInt(if (isunderline) 1 else 0)
        parcel.writeInt(if (isItalic) 1 else 0)
        parcel.writeString(style)
        parcel.writeString(textAlignment)
        parcel.writeInt(textBackground)
        parcel.writeFloat(letterSpacing)
        parcel.writeFloat(lineSpacing)

        // The reader tests these flags with != 0 rather than == 0. For the values 0 and 1 written
        // here, the meaning is the same.
        if (shadowColor == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(shadowColor!!)
        }

        if (shadowProgress == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(shadowProgress!!)
        }

        // A list is written as the flag, then the count, then each item. For example, a three-item
        // list [a, b, c] writes 1, 3, a, b, c, and null writes a single 0. An empty list writes 1,
        // 0 and reads back as an empty ArrayList, not as null.
        if (gradientTextColor == null) parcel.writeInt(0) else {
            parcel.writeInt(1)                 // non-null
            parcel.writeInt(gradientTextColor!!.size)  // size
            gradientTextColor!!.forEach { parcel.writeInt(it) }  // items
        }

        if (gradientBgColor == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(gradientBgColor!!.size)
            gradientBgColor!!.forEach { parcel.writeInt(it) }
        }

        if (borderColor == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(borderColor!!)
        }

        if (borderStroke == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(borderStroke!!)
        }
        parcel.writeString(textureUrl)


        // These four fields have constructor defaults, but they are still written every time. They
        // are read back as the last four constructor arguments, in this order.
        parcel.writeInt(shadowDx)
        parcel.writeInt(shadowDy)
        parcel.writeInt(textSize)
        parcel.writeInt(if (isNewTextSize) 1 else 0)


    }

    // Returns 0 because no file descriptors are among the written values.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up a static member named CREATOR to rebuild Parcelable objects, which is why
    // the companion object carries this name.
    companion object CREATOR : Parcelable.Creator<TemplateTextModel> {
        override fun createFromParcel(parcel: Parcel): TemplateTextModel {
            // Each read must match the write at the same position in both type and order. A
            // mismatch does not raise an error; it silently misreads every field after it.
            return TemplateTextModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) ArrayList<Int>().apply {
                    // The count written before the items is read first. Reading exactly that many
                    // ints leaves the parcel positioned at the next flag.
                    val size =parcel.readInt()
                    for (i in 0 until size) add(parcel.readInt())
                } else null,

                if (parcel.readInt() != 0) ArrayList<Int>().apply {
                    val size =parcel.readInt()
                    for (i in 0 until size) add(parcel.readInt())
                } else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
            )
        }

        /**
         * Called when an array of this type is unparcelled. It returns the requested number of
         * slots, each one null.
         */
        override fun newArray(size: Int): Array<TemplateTextModel?> {
            return arrayOfNulls(size)
        }
    }
}
