/*
 * Carries one HomeCalendarModel from calender_info with the GetTemplatesModel list from
 * template_list.
 */
package com.alvovan.adbanao.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes both nested fields, so their types must be ones Parcelize can handle.
 */
@Parcelize
data class CalenderResponse(
    @SerializedName("calender_info")
    var calenderInfo: HomeCalendarModel,
    @SerializedName("template_list")
    var templateList: List<GetTemplatesModel>,
) : Parcelable
