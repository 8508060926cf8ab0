/*
 * Carries one purchase record between the JSON layer and Android components. Gson fills the four
 * string fields from snake_case keys. The Parcelable pair writes and rebuilds those fields in a
 * fixed order.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyPurchaseProductInfo(
    @SerializedName("id")
    var id: String,
    @SerializedName("user_id")
    var userId: String,
    @SerializedName("order_id")
    var orderId: String,
    @SerializedName("plan_id")
    var planId: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyPurchaseProductInfo> =
            object : Parcelable.Creator<MyPurchaseProductInfo> {
                override fun createFromParcel(parcel: Parcel): MyPurchaseProductInfo {
                    // Reads the strings in the same order writeToParcel wrote them. The non-null
                    // assertions hold because every field is non-null, but a parcel holding a null
                    // entry at any of these positions would throw here.
                    return MyPurchaseProductInfo(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<MyPurchaseProductInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(userId)
            writeString(orderId)
            writeString(planId)
        }
    }
}
