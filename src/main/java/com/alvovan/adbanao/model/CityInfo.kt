/*
 * A place from the city search, read from JSON with Gson and passed between screens as a
 * Parcelable through the CREATOR below.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A place chosen in the city search: taluka (locality), city (district), state, sub-locality and
 * country, each null when the place has no such part.
 */
data class CityInfo(
    @SerializedName("taluka_name")
    var talukaName: String?,
    @SerializedName("city_name")
    var cityName: String?,
    @SerializedName("state_name")
    var stateName: String?,
    @SerializedName("sub_locality")
    var subLocality: String?,
    @SerializedName("country")
    var country: String?
) : Parcelable {

    /**
     * Writes the five fields in constructor order. createFromParcel must read them back in the
     * same order, or the city name, for example, would land in talukaName.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(talukaName)
        parcel.writeString(cityName)
        parcel.writeString(stateName)
        parcel.writeString(subLocality)
        parcel.writeString(country)
    }

    /**
     * 0 means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator by the companion's name, CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<CityInfo> {
        override fun createFromParcel(parcel: Parcel): CityInfo {
            return CityInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Arrays of any size start with every slot null.
         */
        override fun newArray(size: Int): Array<CityInfo?> {
            return arrayOfNulls(size)
        }
    }
}
