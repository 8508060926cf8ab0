/*
 * Describes a politician profile parsed by Gson, with follower and post counts, follow state,
 * party and location fields. It is Parcelable so it can be passed between Android components.
 * writeToParcel and the parcel constructor must go through the fields in the same order. Each
 * nullable Int writes a flag before its value, so it takes one parcel slot when null and two when
 * present.
 */
package com.alvovan.adbanao.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PoliticianModel(
        @SerializedName("id") val id: Int?,
        @SerializedName("name") val name: String?,
        @SerializedName("dynamic_link") val deeplink: String?,
        @SerializedName("profile_picture") val logo: String?,
        @SerializedName("total_followers") var followersCount: Int?,
        @SerializedName("total_posts") val publishContentCount: Int?,
        @SerializedName("isFollow") var isFollow: Boolean = false,
        @SerializedName("party_name") var partyName: String?,
        @SerializedName("party_logo") var partyLogo: String?,
        @SerializedName("party_id") var partyId: String,
        @SerializedName("sub_category_id") var subCategoryId: String?,
        @SerializedName("birth_date") var birthday: String?,
        @SerializedName("sub_division") var subDivision: String?,
        @SerializedName("district_name") var districtName: String?,
        @SerializedName("state_name") var stateName: String?
      ) : Parcelable {
  // Nullable Ints are stored as a presence flag (0 = null) followed by the value
  @SuppressLint("ParcelClassLoader")
  constructor(parcel: Parcel) : this(
          if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readString(),
          parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(),
          if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readInt() != 0, parcel.readString(),
          parcel.readString(), parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(),
          parcel.readString(), parcel.readString()
            )

  /**
   * For example, an id of 42 writes 1 then 42, while a null id writes only 0; the reader then
   * skips the second readInt because the flag test fails first.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (id == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(id)
    }
    parcel.writeString(name)
    parcel.writeString(deeplink)
    parcel.writeString(logo)
    // followersCount is a var, so it is copied to a local before the null check to let Kotlin
    // smart-cast it to Int.
    val followers = followersCount
    if (followers == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(followers)
    }
    // publishContentCount is a val, so the null check alone smart-casts it.
    if (publishContentCount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(publishContentCount)
    }
    // The reader treats any non-zero int as true.
    parcel.writeInt(if (isFollow) 1 else 0)
    parcel.writeString(partyName)
    parcel.writeString(partyLogo)
    // partyId is non-null, which matches the !! the reader applies to this slot.
    parcel.writeString(partyId)
    parcel.writeString(subCategoryId)
    parcel.writeString(birthday)
    parcel.writeString(subDivision)
    parcel.writeString(districtName)
    parcel.writeString(stateName)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PoliticianModel> {
    override fun createFromParcel(parcel: Parcel): PoliticianModel {
      return PoliticianModel(parcel)
    }

    override fun newArray(size: Int): Array<PoliticianModel?> {
      return arrayOfNulls(size)
    }
  }
}
