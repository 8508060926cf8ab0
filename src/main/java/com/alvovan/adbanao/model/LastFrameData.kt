/*
 * Carries a page of LottieVideoModel items plus a total count, parsed by Gson from the data and
 * total keys, and passed between components as a Parcelable.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.google.gson.annotations.SerializedName

data class LastFrameData(
    @SerializedName("data")  val datalist: MutableList<LottieVideoModel>,
   @SerializedName("total")  val total: Int

): Parcelable {
    // Reads the item count followed by each model, then the total
    constructor(parcel: Parcel) : this(
        MutableList(parcel.readInt()) { LottieVideoModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt()


    ) {
    }

    /**
     * Writes the list size before the models so the Parcel constructor knows how many to read
     * back; two models are laid out as 2, model, model, total.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
     parcel.writeInt(datalist.size)
     for (model in datalist) {
         model.writeToParcel(parcel, flags)
     }
      parcel.writeInt(total)
    
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LastFrameData> {
        override fun createFromParcel(parcel: Parcel): LastFrameData {
            return LastFrameData(parcel)
        }

        override fun newArray(size: Int): Array<LastFrameData?> {
            return arrayOfNulls(size)
        }
    }
}
