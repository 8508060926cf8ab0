/*
 * Holds the success, failed and total counts, each a nullable Int, and passes them as a
 * Parcelable. Each count is parcelled as a presence flag followed by the value only when present.
 */
package app.birthday.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BirthdayxlSheet(
    @SerializedName("success") val success: Int?,
    @SerializedName("failed") val failed: Int?,
    @SerializedName("total") var total: Int?
) :
    Parcelable {
    /**
     * Each line reads a flag and then, only if it is non-zero, the value. The pairs must come in
     * the order success, failed, total.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * A null count costs one int and a present one costs two. For example, success=3, failed=null,
     * total=3 is written as 1,3,0,1,3.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        success.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        failed.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        // total is the only mutable count, but it is parcelled the same way as the other two.
        total.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BirthdayxlSheet> {
        override fun createFromParcel(parcel: Parcel): BirthdayxlSheet {
            return BirthdayxlSheet(parcel)
        }

        override fun newArray(size: Int): Array<BirthdayxlSheet?> {
            return arrayOfNulls(size)
        }
    }
}
