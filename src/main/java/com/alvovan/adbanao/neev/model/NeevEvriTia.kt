/*
 * A Gson-mapped record for a template or card entry that Android can also pass between components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and the private constructor
 * reads them back in that same order, so any new field must be added at the same position in both.
 * Nullable doubles are preceded by a 0/1 presence marker. The list is written as a marker, then a
 * size, then each element through its own Parcelable code.
 */
package com.alvovan.adbanao.neev.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a JSON key that is absent stays null.
 */
data class NeevEvriTia(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("layout_id")
    var layoutId: String? = null,
    @SerializedName("template_preview")
    var templatePreview: String? = null,
    @SerializedName("cards_type")
    var cardsType: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("price")
    var price: Double? = null,
    @SerializedName("maximum_retail_price")
    var maximumRetailPrice: Double? = null,
    @SerializedName("subIndustry_id")
    var subIndustryId: String? = null,
    @SerializedName("partyId")
    var partyId: String? = null,
    @SerializedName("partyName")
    var partyName: String? = null,
    @SerializedName("subIndustryName")
    var subIndustryName: String? = null,
    @SerializedName("layoutLink")
    var layoutLink: String? = null,
    @SerializedName("template_name")
    var templateName: String? = null,
    @SerializedName("card_type")
    var cardType: String? = null,
    @SerializedName("demo_url")
    var demoUrl: String? = null,
    @SerializedName("multipage_layout_id")
    var multipageLayoutId: String? = null,
    @SerializedName("available_fields")
    var availableFelds: List<AvailableFields>? = null

) :
    Parcelable {
    /**
     * Arguments must follow writeToParcel's order exactly, because one misplaced read shifts every
     * later value.
     */
    private constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readDouble(),
        if (source.readInt() == 0) null else source.readDouble(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        // Null marker, then size, then each element without per-item markers
        if (source.readInt() == 0) null else {
            val size = source.readInt()
            ArrayList<AvailableFields>(size).apply {
                // Mirrors the write side. A two-item list is stored as 1, 2, item, item. An empty
                // list is stored as 1, 0 and reads back as an empty list, not null.
                repeat(size) { add(AvailableFields.CREATOR.createFromParcel(source)) }
            }
        },
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(layoutId)
        writeString(templatePreview)
        writeString(cardsType)
        writeString(name)
        // With a price of 99.5 this writes 1 then 99.5; with a null price it writes only 0.
        if (price == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The `!!` is needed because a mutable property cannot be smart-cast after the null
            // check.
            writeDouble(price!!)
        }
        if (maximumRetailPrice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(maximumRetailPrice!!)
        }
        writeString(subIndustryId)
        writeString(partyId)
        writeString(partyName)
        writeString(subIndustryName)
        writeString(layoutLink)
        writeString(templateName)
        writeString(cardType)
        writeString(demoUrl)
        writeString(multipageLayoutId)
        // The local copy lets the null check, size and iteration all use the same list reference.
        val fields = availableFelds
        if (fields == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(fields.size)
            fields.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NeevEvriTia> =
            object : Parcelable.Creator<NeevEvriTia> {
                override fun createFromParcel(source: Parcel): NeevEvriTia = NeevEvriTia(source)
                // Returns an array of nulls for the framework to fill.
                override fun newArray(size: Int): Array<NeevEvriTia?> = arrayOfNulls(size)
            }
    }
}
