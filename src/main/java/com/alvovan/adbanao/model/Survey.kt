/*
 * Holds a survey and its questions, which Gson reads from JSON and which Android passes between
 * components as a Parcelable. writeToParcel writes the id, the name, an optional sub industry, the
 * question count and then each question in its own parcel form. createFromParcel reads the same
 * sequence in the same order. The questions are written and read by SurveyQuestion itself, so its
 * two methods must also stay in step.
 */
package com.alvovan.adbanao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Survey(
    @SerializedName("id")
    var id: Int,
    @SerializedName("survey_name")
    var surveyName: String,
    @SerializedName("sub_industry")
    var subIndustry: Int?,
    @SerializedName("question")
    var questionList: List<SurveyQuestion>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(surveyName)
        // A presence flag precedes the optional sub industry value
        val subIndustry = subIndustry
        if (subIndustry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subIndustry)
        }
        // The count comes before the questions so the reader knows how many records follow; for
        // example, three questions write 3 and then three question records.
        parcel.writeInt(questionList.size)
        for (question in questionList) {
            question.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Survey> {
        override fun createFromParcel(parcel: Parcel): Survey {
            val id = parcel.readInt()
            // A null name written by writeString makes this !! throw a NullPointerException.
            val surveyName = parcel.readString()!!
            // The flag picks the case: 0 yields null and reads nothing more, while 1 reads the
            // next int, so subIndustry 12 arrives as 1 then 12.
            val subIndustry = if (parcel.readInt() == 0) null else parcel.readInt()
            val size = parcel.readInt()
            val questionList = ArrayList<SurveyQuestion>(size)
            var index = 0
            // The loop reads exactly size questions, and with a count of 0 the list stays empty.
            while (index != size) {
                questionList.add(SurveyQuestion.CREATOR.createFromParcel(parcel))
                index++
            }
            return Survey(id, surveyName, subIndustry, questionList)
        }

        override fun newArray(size: Int): Array<Survey?> {
            return arrayOfNulls(size)
        }
    }
}
