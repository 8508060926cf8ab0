/*
 * Receives the combined home response for the dashboard and sends each part of it to a handler in
 * a fixed order: survey, in-app video, server status, industry migration, what's-new, header ads,
 * then popup ads. The survey, video, what's-new and popup-ad handlers share the activity's
 * isLocationChecked flag. Each acts only while the flag is false and sets it when it shows
 * something, so at most one of them appears per response, and the earliest in the order wins.
 * Shared preferences record viewed videos and popup impressions, and a done-survey set is read so
 * that finished surveys are skipped.
 */
package app.listeners

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import app.api.tasks.AdvertisementViewModel
import app.collage.template.download.FileDownloader
import app.glide.RemoteConfigHelper
import app.network.ApiCallback
import app.network.ApiClient
import app.ui.dialog.AdvertisementDialogFragment
import app.ui.dialog.ServerDownDialog
import app.ui.dialog.SurveyDialog
import app.ui.dialog.WhatsNewDialog
import app.util.StringPairMapToken
import app.util.getBooleanValue
import app.util.getLanguageSet
import app.util.getStringValue
import app.util.saveLanguageSet
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.Advertisement
import com.alvovan.adbanao.model.HomeCombineApi
import com.alvovan.adbanao.model.InAppVideo
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.Survey
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.model.WhatsNewModel
import com.adbanao.R
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import com.google.gson.Gson
import java.util.Date
import java.util.HashMap
import java.util.HashSet

/**
 * Holds the activity it drives, a Firebase ID-token task used only for the industry migration
 * call, and the view model that receives the filtered header ads.
 */
class DashboardHomeResponseHandler(
    private val activity: DashboardActivity,
    private val tokenTask: Task<GetTokenResult>,
    private val advertisementAdapter: AdvertisementViewModel
) : ApiCallback<SuperResponse<HomeCombineApi>>() {

    override fun onSuccess(response: SuperResponse<HomeCombineApi>?) {
        // A null response or a null payload ends handling here, so no handler runs at all.
        val response = response as SuperResponse<HomeCombineApi>? ?: return
        val superResponse = response.response as HomeCombineApi? ?: return
        // survey
        activity.handleSurvey(superResponse.surveyList)
        // inAppVideo
        val brandDetails = activity.getBrandDetails()
        activity.handleInAppVideo(superResponse.inAppVideoList, brandDetails)
        // Server status neither reads nor sets isLocationChecked, so its dialog does not take part
        // in the one-popup-per-response rule.
        activity.handleServerStatus(superResponse.appServerStatus)
        handleMigrateIndustry(superResponse.subIndustryList)
        handleWhatsNew(superResponse.whatsNewList)
        handleHeaderAdvertisement(superResponse.headerAdvertisementList)
        handlePopupAdvertisement(superResponse.popupAdvertisementList)

    }

    /**
     * Shows a survey only when remote config enables it, the intent did not ask for the free
     * credit dialog, no other popup has claimed the flag, and the tooltips-shown preference is
     * true.
     */
    private fun DashboardActivity.handleSurvey(
        surveyList: List<Survey>
    ) {
        // survey
        if (RemoteConfigHelper.remoteConfig.getBoolean("survey_enable")
            && !intent.getBooleanExtra("show_free_credit_dialog", false) && !isLocationChecked
            && AppController.getInstance().appContext
                .getSharedPreferences(
                    AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE
                )
                .getBoolean("is_tooltips_shown", false)
        ) {
            // If parsing yields no user detail, a survey with a non-null sub-industry compares
            // against null and fails, so only surveys without a sub-industry pass the filter.
            val userDetail = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
            val list = surveyList.filter { survey: Survey ->
                survey.subIndustry?.let { it.toString() == userDetail?.subIndustryId } ?: true
            }
            if (list.isNotEmpty()) {
                val sharedPref = AppController.getInstance().appContext.getSharedPreferences("app_language_pref", Context.MODE_PRIVATE)
                val doneSurveySet = sharedPref.getStringSet("done_survey", HashSet())
                for (survey in list.toList()) {
                    // Picks the first survey that has questions and whose id is not in
                    // done_survey; for example, with done_survey {"3"} and surveys 3 and 5 both
                    // with questions, survey 5 is shown.
                    if (survey.questionList.isNotEmpty() && !doneSurveySet!!.contains(survey.id.toString())
                        && isStarted && !isLocationChecked
                    ) {
                        // Claiming the flag before showing stops the later handlers in onSuccess
                        // from opening a second popup.
                        isLocationChecked = true
                        val surveyDialog = SurveyDialog()
                        val bundle = Bundle().apply { putParcelable("survey", survey) }
                        surveyDialog.arguments = bundle
                        surveyDialog.show(supportFragmentManager, "SurveyBottomDialog")
                        break
                    }
                }
            }
        }
    }

    private fun DashboardActivity.handleInAppVideo(
        inAppVideoList: List<InAppVideo>,
        brandDetail: UploadBrandDetailsModel?
    ) {
        // inAppVideo
        val list = inAppVideoList.filter { video: InAppVideo ->
            video.subIndustry?.let { it == brandDetail?.subIndustryId } ?: true
        }
        // The remote flag and a non-empty filtered list gate the whole loop; videos with no
        // sub-industry match every brand.
        if (RemoteConfigHelper.remoteConfig.getBoolean("in_app_video_enable")
            && list.isNotEmpty()
        ) {
            val sharedPref = AppController.getInstance().appContext.getSharedPreferences("app_language_pref", Context.MODE_PRIVATE)
            val inAppVideoSet = sharedPref.getStringSet("view_in_app_video", HashSet())
            for (video in list.toList()) {
                // A video plays only if its id is not yet in view_in_app_video, the activity is
                // started, the flag is free, tooltips were shown, and the device runs Android N or
                // later with picture-in-picture support.
                if (!inAppVideoSet!!.contains(video.id.toString()) && isStarted && !isLocationChecked
                    && getBooleanValue("is_tooltips_shown")
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    && this.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                ) {
                    //update the video view did in preference
                    val viewedSet = getLanguageSet("view_in_app_video")
                    // The video id is recorded as viewed before playback starts, so later
                    // responses skip this video.
                    val updatedSet = HashSet<String>()
                    updatedSet.addAll(viewedSet.toList())
                    updatedSet.add(video.id.toString())
                    saveLanguageSet("view_in_app_video", updatedSet)
                    this.isLocationChecked = true
                    this.playVideo(video.videoUrl)
                    // A null button name leaves the picture-in-picture button with empty text, and
                    // its click listener is bound to this video.
                    findViewById<TextView>(com.alvovan.adbanao.R.id.pipButtonTextView).text = video.buttonName ?: ""
                    findViewById<TextView>(com.alvovan.adbanao.R.id.pipButtonTextView).setOnClickListener(InAppVideoClickListener(this, video))
                    break
                }
            }
        }
    }

    private fun DashboardActivity.handleServerStatus(appServerStatus: Boolean) {
        // serverStatus
        if (!appServerStatus && isStarted) {
            val dialog = ServerDownDialog()
            dialog.retryListener = ServerDownRetryListener(this)
            if (!this.isFinishing && !dialog.isAdded) {
                dialog.show(supportFragmentManager, "AddTextDialog")
            }
        }
    }

    /**
     * Only the first sub-industry entry is considered, and a migration call is sent only when its
     * status is not "Enable" and it names a target industry.
     */
    private fun handleMigrateIndustry(subIndustryList: List<SubIndustry>) {
        // migrateIndustry
        if (subIndustryList.isNotEmpty()) {
            val subIndustry = subIndustryList.first()
            // Expects the token task to have completed with a token; if it has no token, the !!
            // throws before any request is sent.
            val userToken: String = this.tokenTask.result?.token!!
            if (subIndustry.status != "Enable") {
                subIndustry.migrateToIndustry?.let {
                    ApiClient.getApiService().migrateIndustry(userToken, it).enqueue(MigrateIndustryCallback(this.activity))
                }
            }
        }
    }

    private fun handleWhatsNew(whatsNewList: List<WhatsNewModel>) {
        // whatsNew
        //show what's new dialog
        val prefs = AppController.getInstance().appContext.getSharedPreferences(
            AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE
        )
        // A stored value of 0 means no version code was saved yet: the else branch stores 248 and
        // shows nothing. A stored 247 shows the dialog, and a stored 248 does not.
        val versionCode = prefs.getInt("current_version_code", 0)
        if (versionCode != 0) {
            if (versionCode < 248) {
                try {
                    if (activity.isStarted && whatsNewList.isNotEmpty() && !activity.isLocationChecked) {
                        activity.isLocationChecked = true
                        // Only the first entry's full description is shown, even when the list
                        // holds several.
                        val content = whatsNewList[0].fullDescription
                        val bundle = Bundle().apply { putString("WHATS_NEW", content) }
                        val fragment = WhatsNewDialog()
                        fragment.arguments = bundle
                        // The dialog is kept on the activity as extraDialog and made
                        // non-cancelable before it is shown.
                        activity.extraDialog = fragment
                        fragment.isCancelable = false
                        if (!activity.extraDialog!!.isAdded) {
                            activity.extraDialog!!.show(
                                activity.supportFragmentManager,
                                "WhatsNewFragment"
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while building or showing the dialog is printed and dropped,
                    // so the ad handlers still run.
                    e.printStackTrace()
                }
            }
        } else {
            AppController.getInstance().appContext.getSharedPreferences(
                AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE
            ).edit().putInt("current_version_code", 248).apply()
        }
    }

    /**
     * A null list leaves the header ads untouched.
     */
    private fun handleHeaderAdvertisement(headerAdvertisementList: List<Advertisement>?) {
        if (headerAdvertisementList != null) {
            //advertisement
            val userDetail = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
            Log.d("ad_size", "ad_size before ${headerAdvertisementList.size}")
            if (userDetail != null) {
                // Elvis binds tighter than &&, so each "?: true" applies only to its own check. An
                // ad with no sub-industry or no state matches every user. Membership must be
                // "both" or equal the stored user_membership_type, and images must be non-empty.
                // For example, an ad with state "goa", user state "Goa" and membership "both"
                // passes.
                val list = headerAdvertisementList.filter { advertisement ->
                    advertisement.subIndustry?.let { it.toString() == userDetail.subIndustryId } ?: true
                            && (advertisement.membershipType == "both" || advertisement.membershipType == getStringValue("user_membership_type"))
                            && advertisement.stateName?.let { it.equals(userDetail.stateName, ignoreCase = true) } ?: true
                            && advertisement.images?.let { it.length > 0 } ?: false
                }

                Log.d("ad_size", "ad_size after ${list.size}")

                // When no user detail can be parsed, nothing is assigned and the ads already held
                // stay as they were.
                advertisementAdapter.advertisements.value = list
            }
        }

    }

    private fun handlePopupAdvertisement(popupAdvertisementList: List<Advertisement>?) {
        if (popupAdvertisementList != null) {
            val brandDetails = getStringValue("UserData")
            // Blank stored user data skips popup ads entirely.
            if (brandDetails.trim().isNotEmpty()) {
                try {
                    // advertisement popup
                    val brandDetailsModel = Gson().fromJson(brandDetails, UploadBrandDetailsModel::class.java)
                        // Uses the same match rules as the header ads.
                        val filteredList = popupAdvertisementList.filter { advertisement ->
                            advertisement.subIndustry?.let { it.toString() == brandDetailsModel.subIndustryId } ?: true
                                    && (advertisement.membershipType == "both" || advertisement.membershipType == getStringValue("user_membership_type"))
                                    && advertisement.stateName?.let { it.equals(brandDetailsModel.stateName, ignoreCase = true) } ?: true && (advertisement.images?.let { it.length > 0 } ?: false)
                        }
                        if (filteredList.isNotEmpty()) {
                            // Popups appear only after the tooltips-shown preference is true.
                            if (AppController.getInstance().appContext
                                    .getSharedPreferences(
                                        AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE
                                    )
                                    .getBoolean("is_tooltips_shown", false)
                            ) {
                                val prefs  = AppController.getInstance().appContext.getSharedPreferences(
                                    "advertisement_impression", Context.MODE_PRIVATE
                                )
                                // The map goes from ad id to a pair of a formatted date and that
                                // day's impression count; a missing preference gives an empty map.
                                val fromJson: HashMap<String, Pair<String, Int>>? =
                                    Gson().fromJson(prefs.getString("impressionMap", null), StringPairMapToken().type)
                                val impressionMap = fromJson ?: HashMap<String, Pair<String, Int>>()
                                var currentDate = FileDownloader.formatDate(Date())
                                // An ad is skipped once today's count reaches impressionPerDay.
                                // With a cap of 2, an entry of (today, 2) is skipped, while
                                // (today, 1) is shown and becomes (today, 2).
                                for (advertisement in filteredList) {
                                    // skip ads that already reached today's impression limit
                                    if (impressionMap.containsKey(advertisement.id.toString())
                                        && impressionMap[advertisement.id.toString()]?.first == currentDate
                                        && (impressionMap[advertisement.id.toString()]?.second ?: 0) >= advertisement.impressionPerDay
                                    ) {
                                        continue
                                    }
                                    // Only the first eligible ad is shown; if the activity is not
                                    // started or the flag is taken, the loop runs on but shows
                                    // nothing.
                                    if (activity.isStarted && !activity.isLocationChecked) {
                                        // No entry, or an entry from an earlier date, restarts the
                                        // count at 1 for today.
                                        if (impressionMap[advertisement.id.toString()]?.first != currentDate) {
                                            impressionMap[advertisement.id.toString()] = Pair(currentDate, 1)
                                        } else {
                                            impressionMap[advertisement.id.toString()] = Pair(
                                                currentDate,
                                                impressionMap[advertisement.id.toString()]?.second!! + 1
                                            )
                                        }


                                        val editor = AppController.getInstance().appContext.getSharedPreferences(
                                            "advertisement_impression",
                                            Context.MODE_PRIVATE
                                        ).edit()
                                        // The updated map is saved before the dialog is shown, so
                                        // the impression counts even if showing fails.
                                        editor.putString("impressionMap", Gson().toJson(impressionMap))
                                        editor.apply()
                                        activity.isLocationChecked = true
                                        val dialog2 = AdvertisementDialogFragment()
                                        val bundle = Bundle()
                                        bundle.putParcelable("advertisement", advertisement)
                                        dialog2.arguments = bundle
                                        dialog2.show(activity.supportFragmentManager, "AdvertisementPopupDialog")
                                        break
                                    }
                                }
                            }
                        }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Errors are only logged, and no handler runs for a failed call.
     */
    override fun showErrorMessage(errorMessage: String) {
        Log.d("compbo_api_error", "combo " + errorMessage)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        Log.d("compbo_api_error", "combo validationError")
    }
}
