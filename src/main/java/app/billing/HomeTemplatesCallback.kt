/*
 * Wraps a home-screen template callback so the response is rebuilt and filtered for the current
 * user before the delegate sees it. onSuccess copies the message and status into a new
 * SuperResponse. When a HomeTemplateResponse is present, it filters ads, templates and cartoons
 * against the user details stored as "UserData", the stored membership type and role flags, and
 * the optional calendar's categories. Templates go through two passes: region first, then
 * sub-industry and language. Templates created in the last month are flagged as featured.
 */
package app.billing

import app.collage.template.download.FileDownloader
import app.network.ApiCallback
import app.util.getBooleanValue
import app.util.getStringValue
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.model.Advertisement
import com.alvovan.adbanao.model.HomeCalendarModel
import com.alvovan.adbanao.model.HomeTemplateResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.google.gson.Gson
import java.util.ArrayList
import java.util.Calendar

internal class HomeTemplatesCallback(
    private val delegate: ApiCallback<SuperResponse<HomeTemplateResponse>>, private val calendar: HomeCalendarModel?
) : ApiCallback<Any?>() {
    override fun onSuccess(result: Any?) {
        // A null result is allowed and yields a response with null message, false status and no
        // payload; a non-SuperResponse result throws ClassCastException.
        val model = result as SuperResponse<*>?
        val or = SuperResponse<HomeTemplateResponse>()
        or.message = model?.message
        or.isStatus = model?.isStatus ?: false
        val response = model?.response as HomeTemplateResponse?
        if (response != null) {
            val homeCalendar = calendar
            // currentUser can be null, so every later use goes through ?. and a null user matches
            // only entries whose own field is also null.
            val currentUser = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
            // A single empty entry means no language preference
            val list = currentUser?.templatePreferLanguageList.let {
                if (it != null && it.size == 1 && it.first().isEmpty()) null else it
            }
            val ads = response.adList?.let { adList ->
                ArrayList<Advertisement>().apply {
                    for (datum in adList) {
                        // An ad is kept only when all three hold: its sub-industry is null or
                        // equals the user's id as a string, its membershipType is "both" or the
                        // stored membership type, and its state is null or matches the user's
                        // state ignoring case.
                        if ((datum.subIndustry == null || datum.subIndustry?.toString() == currentUser?.subIndustryId) && (datum.membershipType == "both" || datum.membershipType == getStringValue(
                                "user_membership_type"
                            )) && (datum.stateName == null || datum.stateName.equals(
                                currentUser?.stateName, true
                            ))
                        ) {
                            add(datum)
                        }
                    }
                }
            }
            val templateL = response.templateList?.let { templates ->
                ArrayList<SortTemplateModel>().apply {
                    for (datum in templates) {
                        // A template passes when any of these holds: there is no calendar, it has
                        // no subCategoryId, the user is a content creator, partner or master
                        // admin, or no calendar category matches it (the ?: true below).
                        val isOkay = homeCalendar == null || datum.subCategoryId == null || getBooleanValue(
                            "is_content_creator"
                        ) || getStringValue("partner_content_creator") != "" || getBooleanValue(
                            "is_master_admin"
                        ) || homeCalendar.categoryList?.find { it.subCategory_id != null && it.subCategory_id == datum.subCategoryId }
                            ?.let { cat ->
                                if (cat.subDivision != "Central" && cat.subDivision != null && currentUser?.districtName != null) {
                                    (cat.subDivision == "District" && cat.districtName != null && cat.districtName.equals(
                                        currentUser?.districtName, true
                                    )) || ((cat.subDivision == "State") && cat.stateName != null && (cat.stateName.equals(
                                        currentUser?.stateName, true
                                    )))
                                } else {
                                    true
                                }
                            } ?: true
                        if (isOkay) {
                            add(datum)
                        }
                    }
                }
            }
            val templateList = templateL?.let { tl ->
                ArrayList<SortTemplateModel>().apply {
                    tl.forEach {
                        // Second pass: subIndustryType is split on commas without trimming. So
                        // "12,15" matches user id "15", but "12, 15" does not. A null language
                        // list lets every language through.
                        if ((it.isSubIndustryAll == "true" || it.subIndustryType?.split(",")
                                ?.contains(currentUser?.subIndustryId) == true) && (list == null || list.contains(
                                it.language
                            ))
                        ) {
                            add(it)
                        }
                    }
                }
            }
            val cartoonList = response.cartoonList?.let { cartoons ->
                ArrayList<CartoonListData>().apply {
                    for (datum in cartoons) {
                        // anyOkay true means reject: the cartoon is dropped if its language is
                        // outside the preference list or its non-null subIndustryId differs from
                        // the user's.
                        val anyOkay = if (list != null && datum.language !in list) {
                            true
                        } else if (datum.subIndustryId != null && datum.subIndustryId != currentUser?.subIndustryId) {
                            true
                        } else {
                            false
                        }
                        if (!anyOkay) {
                            add(datum)
                        }
                    }
                }
            }

            // Templates created within the last month are marked as featured
            val m = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
            // Resetting every template first means only the recent ones end up flagged "1". The
            // model objects are changed in place.
            templateList?.forEach {
                it.featureImage = "false"
            }
            val cTwo = ArrayList<SortTemplateModel?>().apply {
                templateList?.forEach { datum ->
                    if (datum.createdAt?.let { FileDownloader.parseDate(it).after(m.time) } == true) {
                        add(datum)
                    }
                }
            }
            cTwo.forEach {
                it?.featureImage = "1"
            }

            // Each of the three lists stays null when its source list in the response was null.
            val modifiedResponse = HomeTemplateResponse(ads, templateList, cartoonList)
            or.response = modifiedResponse
        }
        // The delegate is called even when there was no payload to rebuild.
        delegate.onSuccess(or)
    }

    override fun showErrorMessage(errorMessage: String) = delegate.showErrorMessage(errorMessage)
    override fun validationError(validationErrorResponse: Map<*, *>) =
        delegate.validationError(validationErrorResponse)
}
