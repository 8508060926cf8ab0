/*
 * Category record that Gson reads from JSON through the SerializedName keys, and that is passed
 * between Android components as a Parcelable.
 */
package app.status2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StatusCategoryModel(
    @SerializedName("id") var categoryId: Int,
    @SerializedName("name") var name: String,
    @SerializedName("priority") var priority: Int,
    @SerializedName("status") var status: Int
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; a null name in the parcel
     * throws on the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(categoryId)
        out.writeString(name)
        out.writeInt(priority)
        out.writeInt(status)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatusCategoryModel> {
        override fun createFromParcel(parcel: Parcel): StatusCategoryModel {
            return StatusCategoryModel(parcel)
        }

        override fun newArray(size: Int): Array<StatusCategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
