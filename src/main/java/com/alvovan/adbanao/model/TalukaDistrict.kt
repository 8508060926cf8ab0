/*
 * Holds one location record linking a state, district, taluka and pincode. Gson fills it, mapping
 * the short JSON keys SID, CID, CN, TID, TN and PC onto the readable property names. Unlike the
 * Parcelable models, it has no parcel support.
 */
package com.alvovan.adbanao.model

import com.google.gson.annotations.SerializedName

data class TalukaDistrict(
    @SerializedName("id")
    private var id:Int?,
    @SerializedName("SID")
    private var stateId:String,
    @SerializedName("CID")
    private var districtId:String,
    @SerializedName("CN")
    private var districtName:String,
    @SerializedName("TID")
    private var talukaId:String,
    @SerializedName("TN")
    private var talukaName:String,
    @SerializedName("PC")
    private var pincode:String

)
{
    fun getId():Int?{
        return this.id
    }

    fun setId(id:Int?){
        this.id = id
    }

    fun getStateId():String{
        return this.stateId
    }

    fun setStateId(stateId:String){
        this.stateId = stateId
    }

    fun getDistrictId():String{
        return this.districtId
    }

    fun setDistrictId(districtId:String){
        this.districtId = districtId
    }

    fun getDistrictName():String{
        return this.districtName
    }

    fun setDistrictName(districtName:String){
        this.districtName = districtName
    }

    fun getTalukaId():String{
        return this.talukaId
    }

    fun setTalukaId(talukaId:String){
        this.talukaId = talukaId
    }

    fun getTalukaName():String{
        return this.talukaName
    }

    fun setTalukaName(talukaName:String){
        this.talukaName = talukaName
    }

    fun getPincode():String{
        return this.pincode
    }

    fun setPincode(pincode:String){
        this.pincode = pincode
    }
}
