/*
 * Holds one card record, filled by Gson from the JSON keys in the SerializedName annotations, and
 * lets it pass between Android components as a Parcelable. writeToParcel flattens the fields in
 * one fixed order, and CREATOR.createFromParcel rebuilds the object by reading them back in
 * exactly that order, so the two must always be changed together. The nested card info, industries
 * data and parties data use their own parcel code, each behind a presence flag, so a null comes
 * back as null rather than as the default empty instance.
 */
package com.alvovan.adbanao.neev.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NeevMyCard(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("cardId") var cardId: String? = null,
    @SerializedName("cardType") var cardType: String? = null,
    @SerializedName("userId") var userId: String? = null,
    @SerializedName("orderId") var orderId: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("cardLink") var cardLink: String? = null,
    @SerializedName("paymentId") var paymentId: String? = null,
    @SerializedName("cardInfo") var cardInfo: NeevDBCUserDetails? = NeevDBCUserDetails(),
    @SerializedName("startDate") var startDate: String? = null,
    @SerializedName("endDate") var endDate: String? = null,
    @SerializedName("isPurchased") var isPurchased: Boolean = false,
    @SerializedName("createdAt") var createdAt: String? = null,
    @SerializedName("maximum_retail_price") var maximumRetailPrice: Double? = null,
    @SerializedName("price") var price: Double? = null,
    @SerializedName("templatePreview") var templatePreview: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("industriesData") var industriesData: IndustriesData? = IndustriesData(),
    @SerializedName("partiesData") var partiesData: PartiesData? = PartiesData(),
):
    Parcelable {

    // Nullable values are written with a leading 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(cardId)
        parcel.writeString(cardType)
        parcel.writeString(userId)
        parcel.writeString(orderId)
        parcel.writeString(status)
        parcel.writeString(cardLink)
        parcel.writeString(paymentId)
        // The property is copied to a local first so the smart cast to non-null holds for this
        // mutable var between the check and the call.
        val cardInfo = this.cardInfo
        if (cardInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cardInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (isPurchased) 1 else 0)
        parcel.writeString(createdAt)
        // For example, a null price writes only the int 0, while 199.0 writes 1 and then the
        // double. The reader checks the flag before calling readDouble, so a missing value never
        // shifts the fields that follow.
        val maximumRetailPrice = this.maximumRetailPrice
        if (maximumRetailPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(maximumRetailPrice)
        }
        val price = this.price
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        parcel.writeString(templatePreview)
        parcel.writeString(name)
        val industriesData = this.industriesData
        if (industriesData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            industriesData.writeToParcel(parcel, flags)
        }
        val partiesData = this.partiesData
        if (partiesData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            partiesData.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NeevMyCard> {
        override fun createFromParcel(parcel: Parcel): NeevMyCard {
            // The arguments are positional and must match the write order one for one. Strings
            // need no flag, since readString returns null for a string that was written as null.
            return NeevMyCard(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else NeevDBCUserDetails.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else (IndustriesData::class.java.getField("CREATOR").get(null) as Parcelable.Creator<IndustriesData>).createFromParcel(parcel),
                if (parcel.readInt() != 0) PartiesData.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * The framework calls this to size arrays of this type, and every entry starts as null.
         */
        override fun newArray(size: Int): Array<NeevMyCard?> {
            return arrayOfNulls(size)
        }
    }
}
