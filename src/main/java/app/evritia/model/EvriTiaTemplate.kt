/*
 * Holds one template record whose properties Gson fills from the JSON keys in the annotations, and
 * lets that record pass between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and the private creator reads them back in exactly that order, so
 * adding or moving a field means changing both sides together. The nullable icon list, retail
 * price and multi-page flag are each preceded by an int presence marker, and each icon is encoded
 * by IconImages' own parcel code.
 */
package app.evritia.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * isMultiPage has no SerializedName, so Gson matches it by its property name.
 */
data class EvriTiaTemplate(
    @SerializedName("_id") @JvmField var id: String?,
    @SerializedName("layout_id") var layoutId: String,
    @SerializedName("layout_name") val layoutName: String?,
    @SerializedName("name") @JvmField val name: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("priority") val priority: String?,
    @SerializedName("showWatermark") val showWatermark: String?,
    @SerializedName("indusrty_id") val indusrtyId: String?,
    @SerializedName("industry_name") val industryName: String?,
    @SerializedName("subIndustry_id") val subIndustryId: String?,
    @SerializedName("subIndustry_name") val subIndustryName: String?,
    @SerializedName("price") val price: Double,
    @SerializedName("template_preview") val templatePreview: String?,
    @SerializedName("demo_url") @JvmField val demoUrl: String?,
    @SerializedName("cards_type") val cardsType: String?,
    @SerializedName("available_inputs") val availableInputs: ArrayList<String>?,
    @SerializedName("icons") val icons: ArrayList<IconImages>?,
    @SerializedName("maximum_retail_price") val maximumRetailPrice: Double?,
    var isMultiPage: Boolean?,
) : Parcelable {
    /**
     * Returning 0 declares that no file descriptors are carried in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(layoutId)
        out.writeString(layoutName)
        out.writeString(name)
        out.writeString(image)
        out.writeString(priority)
        out.writeString(showWatermark)
        out.writeString(indusrtyId)
        out.writeString(industryName)
        out.writeString(subIndustryId)
        out.writeString(subIndustryName)
        out.writeDouble(price)
        out.writeString(templatePreview)
        out.writeString(demoUrl)
        out.writeString(cardsType)
        // A null list is written as a -1 length, which createStringArrayList turns back into null.
        out.writeStringList(availableInputs)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if(icons == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            // The count goes before the elements so the reader knows how many icons to read; for
            // example, three icons are written as 1, 3 and then three IconImages records.
            out.writeInt(icons.size)
            icons.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if(maximumRetailPrice == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeDouble(maximumRetailPrice)
        }
        if(isMultiPage == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            // The Boolean is stored as an int: true writes 1,1, false writes 1,0 and null writes
            // only 0.
            out.writeInt(if(isMultiPage == true) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvriTiaTemplate> = TemplateCreator()

        private class TemplateCreator : Parcelable.Creator<EvriTiaTemplate> {
            override fun createFromParcel(parcel: Parcel): EvriTiaTemplate {
                return EvriTiaTemplate(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    run {
                        // This marker is read at the same position where writeToParcel wrote it; a
                        // marker of 0 means the list was null and no count follows.
                        if(parcel.readInt() == 0) null
                        else {
                            val size = parcel.readInt()
                            ArrayList<IconImages>(size).apply {
                                repeat(size) {
                                    add(IconImages.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                    },
                    if(parcel.readInt() == 0) null else parcel.readDouble(),
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                )
            }

            // Android uses this to build typed arrays of templates, such as when a parcel holds
            // several of them.
            override fun newArray(size: Int): Array<EvriTiaTemplate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
