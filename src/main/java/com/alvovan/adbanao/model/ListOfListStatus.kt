/*
 * Wraps a list of GetTemplatesModel lists so the nested structure can be passed as one Parcelable,
 * flattening each inner list behind its own length prefix.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable

data class ListOfListStatus(var listOfListStatus: ArrayList<List<GetTemplatesModel>>) : Parcelable {

    /**
     * Starts from an empty list, then rebuilds it by reading the outer count, and for each inner
     * list its size followed by that many models.
     */
    constructor(parcel: Parcel) : this(arrayListOf()) {
        val size = parcel.readInt()
        listOfListStatus = ArrayList(size)
        for (i in 0 until size) {
            val listSize = parcel.readInt()
            val statusList = ArrayList<GetTemplatesModel>(listSize)
            for (j in 0 until listSize) {
                val model = GetTemplatesModel.CREATOR.createFromParcel(parcel)
                statusList.add(model)
            }
            // Add the list of GetTemplatesModel objects to listOfListStatus
            listOfListStatus.add(statusList)
        }
    }

    /**
     * Mirrors the constructor's read order; for [[a, b], []] it writes 2, 2, a, b, 0, so an empty
     * inner list survives as a zero count.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(listOfListStatus.size)
        for (list in listOfListStatus) {
            parcel.writeInt(list.size)
            for (templateModel in list) {
                templateModel.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListOfListStatus> {
        override fun createFromParcel(parcel: Parcel): ListOfListStatus {
            return ListOfListStatus(parcel)
        }

        override fun newArray(size: Int): Array<ListOfListStatus?> {
            return arrayOfNulls(size)
        }
    }
}
