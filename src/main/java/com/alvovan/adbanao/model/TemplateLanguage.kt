/*
 * Holds one template language entry: its name plus an optional icon and status string. Gson reads
 * it from JSON, and it can pass between Android components as a Parcelable. writeToParcel writes
 * id, language, icon and status in that order, and createFromParcel reads them back in the same
 * order.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TemplateLanguage(
    @SerializedName("id")
    private var id:Int,
    @SerializedName("language")
    private var language:String,
    @SerializedName("icon")
    private var icon:String?,
    @SerializedName("status")
    private var status:String?
):Parcelable{

    fun getId():Int{
        return this.id
    }

    fun setId(id:Int){
        this.id = id
    }

    fun getLanguage():String{
        return this.language
    }

    fun setLanguage(language:String){
        this.language = language
    }

    fun getIcon():String?{
        return this.icon
    }

    fun setIcon(icon:String?){
        this.icon = icon
    }

    fun getStatus():String?{
        return this.status
    }

    fun setStatus(status:String?){
        this.status = status
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(language)
        parcel.writeString(icon)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparceling. language is read with !! because writeToParcel writes it from a non-null
     * property.
     */
    companion object CREATOR : Parcelable.Creator<TemplateLanguage> {
        override fun createFromParcel(parcel: Parcel): TemplateLanguage {
            return TemplateLanguage(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TemplateLanguage?> {
            return arrayOfNulls(size)
        }
    }

}
