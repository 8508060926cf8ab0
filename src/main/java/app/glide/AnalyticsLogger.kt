/*
 * Reports user actions and profile attributes to Firebase Analytics and, for some of them, to the
 * Facebook app events logger. Each function builds its own Bundle payload and either logs one
 * named event or sets user properties, and nothing is kept between calls. The first three event
 * helpers call isContentCreatorUser, which parses the saved user JSON, and skip logging for those
 * accounts. A null Context leaves the Firebase instance null, so the safe-call logEvent quietly
 * does nothing. logOtpVerified chains into logLogin, so one verification produces two events.
 */
package app.glide

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.util.getStringValue
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.util.Currency

// True for content creators, partner content creators and master admins
fun isContentCreatorUser(): Boolean {
    // Reads the saved user profile JSON; the parsed model supplies the creator and master-admin
    // flags, each compared against the literal "YES".
    val userData = getStringValue("UserData")
    val model = Gson().fromJson(userData, UploadBrandDetailsModel::class.java)
    // The partner check reads its own stored preference rather than the parsed model, so any
    // non-empty value there is enough on its own.
    return model.isContentCreator == "YES" || getStringValue("partner_content_creator") != "" ||
            model.isMasterAdmin == "YES"
}

/**
 * Context is non-null here, so the event fires for every user who is not a content creator.
 */
fun logReplacePhotoUse(context: Context) {
    if (!isContentCreatorUser()) {
        val analytics = FirebaseAnalytics.getInstance(context)
        val payload = Bundle()
        analytics?.logEvent("replace_photo_use", payload)
    }
}

fun logFrameColorChange(context: Context?) {
    if (!isContentCreatorUser()) {
        // A null context gives a null analytics instance, so the event is dropped without error.
        val analytics = context?.let { FirebaseAnalytics.getInstance(it) }
        val payload = Bundle()
        analytics?.logEvent("frame_color_change", payload)
    }
}

fun logWhatsappPackPro(context: Context?, packName: String?) {
    if (!isContentCreatorUser()) {
        val analytics = context?.let { FirebaseAnalytics.getInstance(it) }
        val payload = Bundle()
        // packName may be null; Bundle.putString stores the null under pack_name.
        payload.putString("pack_name", packName)
        analytics?.logEvent("whatsapp_pack_pro", payload)
    }
}

/**
 * Not gated by isContentCreatorUser, so every user's verification is counted.
 */
fun logOtpVerified(context: Context?) {
    val analytics = context?.let { FirebaseAnalytics.getInstance(it) }
    val payload = Bundle()
    analytics?.logEvent("otp_verified",payload)
    // Emits a separate login event after otp_verified, passing on the same possibly-null context.
    logLogin(context)
}

/**
 * Each argument is handled independently: a null industry or subIndustry skips setting its user
 * property, and the Facebook event is sent only for a sub-industry with a non-null context.
 */
fun logIndustry(context: Context?, industry: String?, subIndustry: String?) {
    val analytics = context?.let { FirebaseAnalytics.getInstance(it) }
    if (industry != null) {
        analytics?.setUserProperty("industry", industry)
    }

    if (subIndustry != null) {
        analytics?.setUserProperty("sub_industry", subIndustry)

        if (context != null) {
            val logger = AppEventsLogger.newLogger(context)
            // The event name joins the prefix and the sub-industry with ampersands removed, e.g.
            // "Food & Drink" becomes "sub_industry_Food  Drink" with two spaces.
            val event =
                "sub_industry" + "_" + subIndustry.replace("&","")
            logger.logEvent(event)
        }
    }
}

/**
 * Sets the plan_type user property and logs a Facebook event whose name carries the plan, e.g.
 * planType "gold" gives "plan_type_gold".
 */
fun logPlanType(context: Context, planType: String) {
    Log.d("plan_info", "Plan type: $planType")
    val analytics = context?.let { FirebaseAnalytics.getInstance(it) }
    analytics?.setUserProperty("plan_type", planType)

    val logger = AppEventsLogger.newLogger(context)
    val event = "plan_type" + "_" + planType
    logger.logEvent(event)
}

/**
 * Same pattern as logPlanType: user property membership_type and a Facebook event named
 * membership_type_ followed by the value.
 */
fun logMembershipType(context: Context, membershipType: String) {
    Log.d("plan_info", "Membership type: $membershipType")
    val analytics = context?.let { FirebaseAnalytics.getInstance(it) }
    analytics?.setUserProperty("membership_type", membershipType)

    val logger = AppEventsLogger.newLogger(context)
    val event = "membership_type" + "_" + membershipType
    logger.logEvent(event)
}

/**
 * Reports one purchase four ways: a Firebase purchase event with plan_id, currency and value, two
 * Facebook custom events and a Facebook purchase record.
 */
fun logPurchase(context: Context, planId: String, price: Int) {
    val analytics = FirebaseAnalytics.getInstance(context)
    // Firebase receives the whole-number price as a double, e.g. 499 becomes 499.0, while the
    // Facebook purchase uses a BigDecimal of the same Int.
    val priceInDouble = price.toDouble()
    val currency = "INR"
    val payload = Bundle()
    payload.putString("plan_id", planId)
    payload.putString("currency", currency)
    payload.putDouble("value", priceInDouble)
    analytics?.logEvent("purchase", payload)

    val logger = AppEventsLogger.newLogger(context)
    val event = "plan_purchase"
    logger.logEvent(event)

    // A per-plan event name, e.g. planId "p12" gives "p12_purchase", logged alongside the generic
    // plan_purchase.
    val event1 = "${planId}_purchase"
    logger.logEvent(event1)

    // The same INR code goes through java.util.Currency, so both SDKs report the amount in one
    // currency.
    logger.logPurchase(
        price.toBigDecimal(),
        Currency.getInstance(currency)
    )
}

/**
 * Called directly and from logOtpVerified; a null context makes it a no-op.
 */
fun logLogin(context: Context?) {
    val analytics = if (context == null) {
        null
    } else {
        FirebaseAnalytics.getInstance(context)
    }

    val payload = Bundle()
    analytics?.logEvent("login",payload)
}

/**
 * template_name and open_template_name both carry templateName, while category, subcategory and
 * festival come from the model rather than the arguments.
 */
fun logTemplateOpen(context: Context, templateName: String, mediaType: String, model: GetTemplatesModel) {
    val analytics = FirebaseAnalytics.getInstance(context)
    val payload = Bundle()
    payload.putString("template_name", templateName)
    payload.putString("open_template_name", templateName)
    payload.putString("media", mediaType)

    Log.d("template_info", "name: ${model.templateName}, category: ${model.categoryName}, sub: ${model.sub_category_name}, festival: ${model.festivalName}")
    payload.putString("open_template_category", model.categoryName)
    payload.putString("open_template_subcategory", model.sub_category_name)
    payload.putString("open_template_festival", model.festivalName)

    analytics?.logEvent("template_open", payload)
}

fun logTemplateDownload(context: Context?, templateName: String, model: GetTemplatesModel?) {
    val analytics = if (context == null) {
        null
    } else {
        FirebaseAnalytics.getInstance(context)
    }
    val payload = Bundle()
    payload.putString("template_name", templateName)
    payload.putString("download_template_name", templateName)

    // Category fields are added only when a model is supplied; otherwise the event carries just
    // the two name keys.
    model?.apply {
        Log.d("template_info", "name: ${model.templateName}, category: ${model.categoryName}, sub: ${model.sub_category_name}, festival: ${model.festivalName}")
        payload.putString("download_template_category", model.categoryName)
        payload.putString("download_template_subcategory", model.sub_category_name)
        payload.putString("download_template_festival", model.festivalName)
    }

    analytics?.logEvent("slide_show_template_share_download", payload)

    // The Facebook logger needs a Context; the non-null assertion throws on a null context after
    // the Firebase event has already been sent.
    val logger = AppEventsLogger.newLogger(context!!)
    val event = "slide_show_template_share_download"
    val eventPayload = Bundle()
    eventPayload.putString("template_name", templateName)
    // The Facebook payload holds only template_name, not the category fields.
    logger.logEvent(event, eventPayload)
}

/**
 * Same payload as logTemplateDownload plus media_type, logged as template_share_download; both
 * loggers are skipped when context is null.
 */
fun logTemplateShareDownload(context: Context?, templateName: String, mediaType: String, model: GetTemplatesModel?) {
    val analytics = if (context == null) {
        null
    } else {
        FirebaseAnalytics.getInstance(context)
    }
    val payload = Bundle()
    payload.putString("template_name", templateName)
    payload.putString("download_template_name", templateName)
    payload.putString("media_type", mediaType)

    model?.apply {
        Log.d("template_info", "name: ${model.templateName}, category: ${model.categoryName}, sub: ${model.sub_category_name}, festival: ${model.festivalName}")
        payload.putString("download_template_category", model.categoryName)
        payload.putString("download_template_subcategory", model.sub_category_name)
        payload.putString("download_template_festival", model.festivalName)
    }

    analytics?.logEvent("template_share_download", payload)

    val logger = context?.let { AppEventsLogger.newLogger(it) }
    val eventPayload = Bundle()
    eventPayload.putString("template_name", templateName)
    logger?.logEvent("template_share_download", eventPayload)
}

/**
 * Logs only to Firebase, and status_share_name comes from the template itself rather than a
 * passed-in name.
 */
fun logStatusShareDownload(context: Context?, template: GetTemplatesModel) {
    // "video_path" or "video" gives "video"; any other background_type, null included, gives
    // "image".
    val mediaType = if (template.background_type == "video_path" || template.background_type == "video") {
        "video"
    } else {
        "image"
    }

    val analytics = if (context == null) {
        null
    } else {
        FirebaseAnalytics.getInstance(context)
    }
    val payload = Bundle()
    payload.putString("status_share_name", template.templateName)
    payload.putString("media_type", mediaType)

    Log.d("template_info", "name: ${template.templateName}, category: ${template.categoryName}, sub: ${template.sub_category_name}, festival: ${template.festivalName}")
    payload.putString("status_share_ategory", template.categoryName)
    payload.putString("status_share_subcategory", template.sub_category_name)
    payload.putString("status_share_festival", template.festivalName)

    analytics?.logEvent("status_share_download", payload)
}
