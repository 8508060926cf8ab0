/*
 * Applies the user and plan record fetched on the dashboard to the rest of the app. It first
 * compares the account's registered devices with this device's Android ID and logs out on a
 * mismatch. It then sets Crashlytics and Analytics user properties and applies forced or skippable
 * update checks. Next it adjusts Firebase Messaging topic subscriptions, normalises the social
 * media ID list, saves user data and role flags, and evaluates plan expiry. Finally it stores plan
 * preferences and may prompt for review, upgrade, plan pause or location. Any exception inside the
 * handler logs the user out, and request errors are only logged.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import app.collage.template.download.FileDownloader
import app.glide.logMembershipType
import app.glide.logPlanType
import app.network.ApiCallback
import app.util.DeepLinkHandler
import app.util.getBooleanOrTrue
import app.util.getIntValue
import app.util.getStringValue
import app.util.getUserId
import app.util.saveBoolean
import app.util.saveInt
import app.util.saveString
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.activities.ApplicationForceUpdateActivity
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UserAndPlan
import com.adbanao.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Date
import java.util.Locale

class UserInfoCallback(private val activity: DashboardActivity) : ApiCallback<SuperResponse<UserAndPlan?>>() {
    /**
     * Nothing happens when obj or its response is null. The whole body runs inside the try, so an
     * exception from number or date parsing or from an activity call ends in logout.
     */
    override fun onSuccess(obj: SuperResponse<UserAndPlan?>?) {
        val responseUserInfo = obj as SuperResponse<UserAndPlan?>? ?: return

        try {
            (responseUserInfo.response as UserAndPlan?)?.let { userInfoResponse ->

                val userAndPlan = userInfoResponse
                activity.run {
                    // devices is a comma-separated list, and the check is skipped when it is null
                    // or empty. For example, "a1,b2" with an Android ID of "c3" logs the user out.
                    if (userAndPlan.userInfo.devices != null) {
                        if (userAndPlan.userInfo.devices!!.isNotEmpty()) {
                            val devices =
                                userAndPlan.userInfo.devices!!.split(",").toMutableList()
                            // "android_id" is the key behind Settings.Secure.ANDROID_ID.
                            val androidId = Settings.Secure.getString(contentResolver, "android_id")
                            if (!devices.contains(androidId)) {
                                logout()
                                // run and let are inline, so this return leaves onSuccess itself
                                // and every later step is skipped.
                                return
                            }
                        }
                    }
                }
                // When mobile_number is present it takes precedence over contact_no, for Analytics
                // and later for the login label.
                var mobileNumber = userAndPlan.userInfo.contact_no
                if (userAndPlan.userInfo.mobile_number != null) {
                    mobileNumber = userAndPlan.userInfo.mobile_number
                }
                // For example, user_id 42 becomes the Crashlytics ID "user42".
                FirebaseCrashlytics.getInstance().setUserId("user" + userAndPlan.userInfo.user_id)
                val applicationContext = activity?.applicationContext
                // Mobile number
                var mFirebaseAnalytics: FirebaseAnalytics? = null
                if (applicationContext != null) {
                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
                }
                if (mobileNumber != null && mFirebaseAnalytics != null) mFirebaseAnalytics.setUserProperty(
                    "mobile_number",
                    mobileNumber
                )
                // A provider email, when present, takes precedence over email_id for the Analytics
                // property.
                var emailId = userAndPlan.userInfo.email_id
                if (userAndPlan.userInfo.providerEmailId != null) {
                    emailId = userAndPlan.userInfo.providerEmailId
                }

                // Email ID
                val applicationContext1 = activity?.applicationContext
                var email: FirebaseAnalytics? = null
                if (applicationContext1 != null) {
                    email = FirebaseAnalytics.getInstance(applicationContext1)
                }
                if (emailId != null && email != null) email.setUserProperty("email_id", emailId)
                // The location properties are set, and the locate-city prompt flag cleared, only
                // when both taluka and district names are present.
                if (userAndPlan.userInfo.talukaName != null && userAndPlan.userInfo.districtName != null) {
                    val context = activity.applicationContext

                    val districtName = userAndPlan.userInfo.districtName
                    val talukaName = userAndPlan.userInfo.talukaName

                    var mFirebaseAnalytics1: FirebaseAnalytics? = null

                    if (context != null) {
                        mFirebaseAnalytics1 = FirebaseAnalytics.getInstance(context)
                    }
                    if (districtName != null && mFirebaseAnalytics1 != null) {
                        mFirebaseAnalytics1.setUserProperty("district", districtName)
                    }
                    if (talukaName != null && mFirebaseAnalytics1 != null) mFirebaseAnalytics1.setUserProperty(
                        "actual_city",
                        talukaName
                    )
                    // The flag goes into the private preferences file named after the app_name
                    // string resource.
                    val editor = AppController.getInstance().appContext
                        .getSharedPreferences(
                            AppController.getInstance().appContext
                                .getString(R.string.app_name),
                            Context.MODE_PRIVATE
                        )
                        .edit()
                    editor.putBoolean("isShowLocateCityCta", false)
                    editor.apply()
                    editor.commit()
                }
                if (userAndPlan.forceUpdateVersion != null) {
                    // toInt() throws on a non-numeric value, and that lands in the catch below and
                    // logs the user out. After finish() this method returns, so the steps below
                    // are skipped.
                    if (248 < userAndPlan.forceUpdateVersion!!.toInt()) {
                        activity.startActivity(
                            Intent(
                                activity,
                                ApplicationForceUpdateActivity::class.java
                            )
                        )
                        activity.finish()
                        return
                    }

                }
                // This uses the same comparison as the forced update but only shows a dialog, and
                // the handler continues. A non-numeric value still throws and leads to logout.
                if (userAndPlan.skipableUpdateVersion != null) {
                    if (248 < userAndPlan.skipableUpdateVersion!!.toInt()) {
                        activity.showUpdateDialog()
                    }

                }
                if (userAndPlan.userInfo.subIndustryId != null) {
                    val userId = userAndPlan.userInfo.subIndustryId
                    // For example, sub-industry 7 subscribes to the topic "industry_7".
                    if (userId != null) FirebaseMessaging.getInstance().subscribeToTopic("industry_$userId")
                }
                // Topic names are lowercased with Locale.ROOT and spaces become underscores, so
                // "New Delhi" becomes "city_new_delhi".
                userAndPlan.userInfo.districtName?.let { districtName ->
                    FirebaseMessaging.getInstance()
                        .subscribeToTopic("city_${districtName.lowercase(Locale.ROOT).replace(" ", "_")}")
                }
                userAndPlan.userInfo.stateName?.let { stateName ->
                    FirebaseMessaging.getInstance()
                        .subscribeToTopic("state_${stateName.lowercase(Locale.ROOT).replace(" ", "_")}")
                }
                // Removes duplicates while keeping first-seen order, so ["2","1","2"] becomes
                // ["2","1"]. A null source list yields an empty list here.
                val list = ArrayList<String>()
                userAndPlan.userInfo.socialMediaList?.forEach {
                    if (!list.contains(it)) {
                        list.add(it)
                    }
                }
                userAndPlan.userInfo.socialMediaList = list
                // An empty list after de-duplication is replaced by the default IDs "1", "2" and
                // "3".
                if (userAndPlan.userInfo.socialMediaList != null && !userAndPlan.userInfo.socialMediaList.isNullOrEmpty()) {
                } else {
                    userAndPlan.userInfo.socialMediaList = arrayListOf("1", "2", "3")
                }

                // Saved after the social media list is normalised, so the stored user data carries
                // the de-duplicated or default list.
                activity.saveUserData(
                    userAndPlan.userInfo,
                    userAndPlan.partnerContentCreator
                )

                // Each role flag is true only when its field equals "yes" in any letter case. A
                // null field stores false.
                saveBoolean(
                    "is_content_creator",
                    userAndPlan.userInfo.isContentCreator?.uppercase() == "YES"
                )
                saveBoolean(
                    "is_master_admin",
                    userAndPlan.userInfo.isMasterAdmin?.uppercase() == "YES"
                )
                saveBoolean(
                    "is_creative_desinger",
                    userAndPlan.userInfo.isCreativeDesigner?.uppercase() == "YES"
                )

                activity.updateModuleVisibility()
                saveBoolean(
                    "is_content_creator",
                    userAndPlan.userInfo.isContentCreator?.uppercase() == "YES"
                )
                saveBoolean(
                    "is_master_admin",
                    userAndPlan.userInfo.isMasterAdmin?.uppercase() == "YES"
                )
                saveBoolean(
                    "is_creative_desinger",
                    userAndPlan.userInfo.isCreativeDesigner?.uppercase() == "YES"
                )

                activity.homeFragment.bindBrandHeader(userAndPlan.userInfo)
                activity.updateModuleVisibility()
                val planInfo = userAndPlan.planInfo
                // When planInfo is null, all plan handling, the review prompt, the pause check and
                // the upgrade dialog are skipped.
                if (planInfo != null) {
                    if (planInfo.membershipType != "free") {
                        // The time " 23:59:00" is appended so that a plan stays active until the
                        // end of its expiry day. An expired plan is downgraded only in this local
                        // object, to free with zero credit. Every later step, including the pro
                        // banner, topics, stored preferences and DeepLinkHandler, sees the
                        // downgraded plan.
                        if (planInfo.planExpiryDate != null) {
                            val planExpDate =
                                FileDownloader.parseDate(planInfo.planExpiryDate + " 23:59:00")
                            val currentDate = Date()

                            if (planExpDate.before(currentDate)) {
                                Log.d("expiry_date_is", "User plan expired")
                                planInfo.membershipType = "free"
                                planInfo.userCredit = 0
                            }

                        }
                    }
                    if (planInfo.membershipType == "free") {
                        activity.homeFragment.showProBanner()
                    }

                    planInfo.membershipType?.let { membershipType ->
                        logMembershipType(activity, membershipType)
                        // The stored plan and type still hold the values from the last run at this
                        // point. A topic is therefore dropped only when it differs from the
                        // current one, and the new values are saved after this block.
                        if (getBooleanOrTrue("is_notification_on")) {
                            FirebaseMessaging.getInstance().subscribeToTopic(planInfo.userPlan)
                            FirebaseMessaging.getInstance().subscribeToTopic(membershipType.toString())
                            if (!TextUtils.equals(
                                    getStringValue("user_membership_plan"),
                                    planInfo.userPlan
                                )
                            ) {
                                FirebaseMessaging.getInstance()
                                    .unsubscribeFromTopic(getStringValue("user_membership_plan"))
                            }
                            if (getStringValue("user_membership_type") != membershipType) {
                                FirebaseMessaging.getInstance()
                                    .unsubscribeFromTopic(getStringValue("user_membership_type"))
                            }
                        }
                        saveString("user_membership_plan", planInfo.userPlan)
                        saveString("user_membership_type", membershipType)
                        saveString("membership_type", membershipType)
                        // When the plan omits them, the allowed brand accounts default to 1 and
                        // the remaining brand accounts to 0.
                        if (planInfo?.allowBrandBccounts != null) {
                            saveInt(
                                "allow_brand_account",
                                planInfo.allowBrandBccounts
                            )
                        } else {
                            saveInt("allow_brand_account", 1)
                        }
                        if (planInfo?.remainingBrandAccounts != null) {
                            saveInt(
                                "remaining_brand_accounts",
                                planInfo.remainingBrandAccounts
                            )
                        } else {
                            saveInt("remaining_brand_accounts", 0)
                        }
                        saveString("plan_expiry_date", planInfo.planExpiryDate)
                        if (planInfo.membershipType == "free") {
                            logPlanType(activity, "free")
                        } else {
                            logPlanType(activity, planInfo.userPlan)
                        }
                    }
                    // DeepLinkHandler receives the plan after any local expiry downgrade.
                    DeepLinkHandler.subscribePlan = planInfo
                    val appOpenCount = getIntValue("app_open_count")
                    // A review is requested when app_open_count is a multiple of 6, including 0,
                    // and only for non-free plans. For example, a count of 12 prompts and 13 does
                    // not.
                    if (appOpenCount % 6 == 0) {
                        if (planInfo.membershipType != "free") {
                            activity.requestInAppReview()
                        }
                    }
                    // A paused plan shows its dialog and returns. This skips the upgrade dialog,
                    // login labels, subscription info, location check and user details fetch.
                    if (userAndPlan.userInfo.userPlanPause == true) {
                        activity.showPlanPausedDialog()
                        return
                    }
                    // Plans other than brand_booster and monthly_unlimited get the upgrade dialog
                    // when credit is 3 or less (null counts as 0), the activity is started and
                    // location is not yet checked.
                    if (planInfo?.userPlan != "brand_booster" && planInfo?.userPlan != "monthly_unlimited") {
                        if ((planInfo.userCredit ?: 0) <= 3 && activity.isStarted && !activity.isLocationChecked
                        )
                            activity.showUpgradeToProDialogIfNeeded()
                    }
                }
                // A null bgRemoveCredit stores 0.
                DeepLinkHandler.pendingIndex = userAndPlan.userInfo.bgRemoveCredit ?: 0
                // A non-empty provider email is shown; otherwise the mobile number chosen above is
                // shown. The label below switches its text to match.
                activity.findViewById<TextView>(com.alvovan.adbanao.R.id.loginMobileNumberTextView).text =
                    if (userAndPlan.userInfo.providerEmailId != null && userAndPlan.userInfo.providerEmailId != "") userAndPlan.userInfo.providerEmailId else mobileNumber
                activity.findViewById<TextView>(com.alvovan.adbanao.R.id.loginWith).text =
                    if (userAndPlan.userInfo.providerEmailId != null && userAndPlan.userInfo.providerEmailId != "") "Login Email:" else "Login Number:"
                activity.updateSubscriptionInfo()
                // The location permission is checked only when a prompt is pending and the saved
                // brand details have no district.
                if (activity.isPermissionPromptPending && activity.getBrandDetails()?.districtName == null
                ) activity.checkLocationPermission()
                // User details are fetched only when no user ID is stored yet, whether it is null
                // or empty.
                if (getUserId() != null && !getUserId().isNullOrEmpty()) return
                activity.fetchUserDetails()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            activity.logout()
        }
    }

    /**
     * Request failures only write to the log. The dashboard shows no message and nothing is logged
     * out.
     */
    override fun showErrorMessage(errorMessage: String) {
        Log.d("user_obj", "showErrorMessage: $errorMessage")
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        Log.d("user_obj", "validationError:")
    }
}
