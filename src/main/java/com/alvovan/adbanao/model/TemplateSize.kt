/*
 * Describes one template size by its width and height, a required type, and an optional name and
 * logo. Gson fills it, and it is sent between Android components as a Parcelable. The parcel
 * layout is three ints (id, width, height) followed by three strings (type, name, logo), and
 * createFromParcel must read them by position in that order.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TemplateSize(
    @SerializedName("id")
    private var id:Int,
    @SerializedName("width")
    private var width:Int,
    @SerializedName("height")
    private var height:Int,
    @SerializedName("type")
    private var type:String,
    @SerializedName("name")
    private var name:String?,
    @SerializedName("logo")
    private var logo:String?
):Parcelable {

    fun getId():Int{
        return this.id
    }

    fun setId(id:Int){
        this.id = id
    }

    fun getWidth():Int{
        return this.width
    }

    fun setWidth(width:Int){
        this.width = width
    }

    fun getHeight():Int{
        return this.height
    }

    fun setHeight(height:Int){
        this.height = height
    }

    fun getType():String{
        return this.type
    }

    fun setType(type:String){
        this.type = type
    }

    fun getName():String?{
        return this.name
    }

    fun setName(name:String?){
        this.name = name
    }

    fun getLogo():String?{
        return this.logo
    }

    fun setLogo(logo:String?){
        this.logo = logo
    }

    /**
     * width and height are both ints, so swapping their order in only one of the two methods would
     * still unparcel without error. A 1080 by 1920 size would then come back as 1920 by 1080.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(logo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateSize> {
        override fun createFromParcel(parcel: Parcel): TemplateSize {
            return TemplateSize(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested length with every slot null, which the framework then
         * fills.
         */
        override fun newArray(size: Int): Array<TemplateSize?> {
            return arrayOfNulls(size)
        }
    }

}
