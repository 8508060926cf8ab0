/*
 * Holds one content name and flattens it into a Parcel so it can be passed between Android
 * components.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable

data class ProVersionContentModel(var contentName:String):Parcelable{

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(contentName)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ProVersionContentModel> {
		override fun createFromParcel(parcel: Parcel): ProVersionContentModel {
			// Reading throws if the parcel holds a null string at this position.
			return ProVersionContentModel(parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<ProVersionContentModel?> {
			return arrayOfNulls(size)
		}
	}
}
