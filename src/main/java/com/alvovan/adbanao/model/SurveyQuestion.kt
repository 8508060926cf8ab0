/*
 * Holds one survey question with its answer type and up to four optional answer choices. Gson
 * fills it from the JSON keys named in the annotations, and it moves between Android components as
 * a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same seven values in
 * the same order: the id as an int, then the question, answerType and answers A to D as strings.
 * The properties are private, so the explicit getters and setters are the only public access, and
 * the setters change values that the generated equals and hashCode rely on.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SurveyQuestion(
    @SerializedName("id")
    private var id:Int,
    @SerializedName("question")
    private var question:String,
    @SerializedName("answer_type")
    private var answerType:String,
    @SerializedName("answerA")
    private var answerA:String?,
    @SerializedName("answerB")
    private var answerB:String?,
    @SerializedName("answerC")
    private var answerC:String?,
    @SerializedName("answerD")
    private var answerD:String?) : Parcelable {

    fun getId():Int{
        return this.id
    }

    fun setId(id:Int){
        this.id = id
    }

    fun getQuestion():String{
        return this.question
    }

    fun setQuestion(question:String){
        this.question = question
    }

    fun getAnswerType():String{
        return this.answerType
    }

    fun setAnswerType(answerType:String){
        this.answerType = answerType
    }

    fun getAnswerA():String?{
        return this.answerA
    }

    fun setAnswerA(answerA:String?){
        this.answerA = answerA
    }

    fun getAnswerB():String?{
        return this.answerB
    }

    fun setAnswerB(answerB:String?){
        this.answerB = answerB
    }



    fun getAnswerC():String?{
        return this.answerC
    }

    fun setAnswerC(answerC:String?){
        this.answerC = answerC
    }

    fun getAnswerD():String?{
        return this.answerD
    }

    fun setAnswerD(answerD:String?){
        this.answerD = answerD
    }

    /**
     * This order is the parcel layout. createFromParcel reads one int and then six strings by
     * position, so adding or moving a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(question)
        parcel.writeString(answerType)
        parcel.writeString(answerA)
        parcel.writeString(answerB)
        parcel.writeString(answerC)
        parcel.writeString(answerD)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SurveyQuestion> {
        /**
         * question and answerType are read back with !!, which holds for parcels written by
         * writeToParcel because those two properties are non-null strings. The four answers may be
         * null and are read as nullable.
         */
        override fun createFromParcel(parcel: Parcel): SurveyQuestion {
            return SurveyQuestion(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SurveyQuestion?> {
            return arrayOfNulls(size)
        }
    }

}
