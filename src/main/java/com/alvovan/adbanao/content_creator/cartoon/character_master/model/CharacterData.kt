/*
 * Holds one cartoon character as Gson maps it from the JSON keys in its SerializedName
 * annotations, and lets it pass between activities as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order, because a Parcel stores no field
 * names. Each nullable float and the poses list is preceded by an int flag, 0 for null and 1 for
 * present, and poses also writes its count before the items.
 */
package com.alvovan.adbanao.content_creator.cartoon.character_master.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CharacterData(
    @SerializedName("id")
    var id:String?,
    @SerializedName("status")
    var isActive:String,
    @SerializedName("character_name")
    var characterName:String,
    @SerializedName("mouth_set_id")
    var mouthSetId:String?,
    @SerializedName("mouth_set_x")
    var mouthSetX: Float?,
    @SerializedName("mouth_set_y")
    var mouthSetY: Float?,
    @SerializedName("mouth_set_width")
    var mouthSetWidth: Float?,
    @SerializedName("mouth_set_height")
    var mouthSetHeight: Float?,
    @SerializedName("thumbnail")
    var thumbnail:String?,
    @SerializedName("created_by")
    var createdBy:String?,
    @SerializedName("poses")
    var poses:List<Poses>?,
    @SerializedName("created_by_name")
    var createdByName: String?

) : Parcelable {
    /**
     * Reads the fields in writeToParcel's order. isActive and characterName are asserted with !!,
     * so a parcel holding null for either one throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // Count followed by each pose, as written by writeToParcel
            val size = parcel.readInt()
            // Each pose is read through Poses.CREATOR, mirroring the per-pose writeToParcel calls.
            // For example, flag 1 and size 2 are followed by two pose records.
            ArrayList<Poses>(size).apply { repeat(size) { add(Poses.CREATOR.createFromParcel(parcel)) } }
        },

        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(isActive)
        parcel.writeString(characterName)
        parcel.writeString(mouthSetId)
        // Example: mouthSetX 12.5 writes 1 and then 12.5, while null writes only 0, which the
        // constructor reads back as null.
        if (mouthSetX == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(mouthSetX!!)
        }
        if (mouthSetY == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(mouthSetY!!)
        }
        if (mouthSetWidth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(mouthSetWidth!!)
        }
        if (mouthSetHeight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(mouthSetHeight!!)
        }
        parcel.writeString(thumbnail)
        parcel.writeString(createdBy)
        // An empty list writes 1 and then 0 and reads back as an empty list, which is distinct
        // from null, where only 0 is written.
        if (poses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(poses!!.size)
            for (item in poses!!) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(createdByName)
    }

    /**
     * Returning 0 declares that the contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's creator through the static field named CREATOR, which this
     * named companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<CharacterData> {
        override fun createFromParcel(parcel: Parcel): CharacterData {
            return CharacterData(parcel)
        }

        override fun newArray(size: Int): Array<CharacterData?> {
            return arrayOfNulls(size)
        }
    }
}
