/*
 * Decides which screen opens at launch, optionally after playing a cached Lottie animation.
 * onCreate shows either the static logo or the animation, and calls routeByIntent straight away or
 * when the animation ends. routeByIntent checks a "type" extra first and then the intent's URI.
 * Links are resolved in one of three ways: locally, through Firebase Dynamic Links, or through a
 * link lookup API. applyUriParams copies the link's query values into the shared static fields of
 * DeepLinkHandler. applyUriParams and every fallback end in handleAppFlow, which checks
 * connectivity, saves the campaign source and theme, and picks the next screen from stored user
 * values.
 */
package com.alvovan.adbanao.activities

import android.animation.Animator
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import app.collage.template.download.FileDownloader
import app.glide.RemoteConfigHelper
import app.listeners.BaseImageActivity
import app.listeners.ImageCheckCoroutine
import app.listeners.EmptyResponseCallback3
import app.listeners.SplashDynamicLinkFailureListener
import app.listeners.SplashDynamicLinkListener
import app.network.ApiCallback
import app.network.ApiClient
import app.util.DeepLinkHandler
import app.util.getStringValue
import app.util.saveString
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.DynamicLinkModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerListActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SplashActivity : BaseImageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseImageActivity>.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val appLinkIntent = intent
        val intentData = appLinkIntent?.data
        // Both values are null when the intent has no data URI or the URI lacks that parameter.
        val campaignSourceFromIntent = intentData?.getQueryParameter("campaign_source")
        val utmCampaignFromIntent = intentData?.getQueryParameter("utm_campaign")

        // The first value wins: a campaign source already held in DeepLinkHandler is kept.
        // campaign_source is preferred over utm_campaign, so "?campaign_source=a&utm_campaign=b"
        // gives "a" and "?utm_campaign=b" gives "b". applyUriParams can still overwrite it later.
        if (DeepLinkHandler.campaignSource == null && campaignSourceFromIntent != null) {
            DeepLinkHandler.campaignSource = campaignSourceFromIntent
        } else if (DeepLinkHandler.campaignSource == null && utmCampaignFromIntent != null) {
            DeepLinkHandler.campaignSource = utmCampaignFromIntent
        }

        val firebaseRemoteConfig = RemoteConfigHelper.remoteConfig
        // When this remote flag is false, the static logo is shown and routing starts at once.
        val showAnim = firebaseRemoteConfig.getBoolean("show_splash_anim")
        if (showAnim) {
            val splashAnimLink = firebaseRemoteConfig.getString("splash_anim_link")
            // The cache file name is built from the remote link with a "splash_" prefix and a
            // ".json" suffix. This class only reads that file and never writes it.
            val lottieJsonFile = File(this.cacheDir.path, AppUtils.appendHashCode(splashAnimLink,
                AppUtils.newBuilderWithString("splash_"), ".json"))

            if (lottieJsonFile.exists()) {
                val fileText = lottieJsonFile.readText()
                // Any text that JSONObject rejects falls back to the logo, such as an empty file,
                // a truncated file or a top-level JSON array.
                val isJsonValid = try {
                    JSONObject(fileText)
                    true
                } catch (e: Exception) {
                    false
                }

                if (isJsonValid) {
                    findViewById<ImageView>(R.id.splashLogo).visibility = View.GONE
                    try {
                        val animationView = findViewById<LottieAnimationView>(R.id.animationView)
                        val fileInputStream = FileInputStream(lottieJsonFile)
                        // The hash of the link is used as Lottie's cache key, so changing the
                        // remote link changes the key.
                        animationView.setAnimation(
                            fileInputStream,
                            splashAnimLink.hashCode().toString()
                        )
                        // Routing happens only in onAnimationEnd. Cancel and repeat do nothing, so
                        // the splash waits until the animation finishes.
                        animationView.addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }
                            override fun onAnimationEnd(animation: Animator) {
                                routeByIntent()
                            }
                            override fun onAnimationCancel(animation: Animator) {
                            }
                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        })
                    } catch (e: Exception) {
                        // If the animation fails to load, routing starts at once so launch
                        // continues without it.
                        e.printStackTrace()
                        routeByIntent()
                    }
                } else {
                    findViewById<ImageView>(R.id.splashLogo).visibility = View.VISIBLE
                    findViewById<LottieAnimationView>(R.id.animationView).visibility = View.GONE
                    routeByIntent()
                }
            } else {
                findViewById<ImageView>(R.id.splashLogo).visibility = View.VISIBLE
                findViewById<LottieAnimationView>(R.id.animationView).visibility = View.GONE
                routeByIntent()
            }
        } else {
            findViewById<ImageView>(R.id.splashLogo).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.animationView).visibility = View.GONE
            routeByIntent()
        }
    }

    /**
     * Precedence is the "type" extra first, then the data URI, and otherwise the plain startup
     * flow.
     */
    fun routeByIntent() {
        if (intent.getStringExtra("type") != null) {
            // Both UserData and ProfileType must be stored. Otherwise the user goes to
            // WelcomeActivity whatever the type is.
            if (!FileDownloader.isEmptyValue(this, getStringValue("UserData")) && !FileDownloader.isEmptyValue(this, getStringValue("ProfileType"))) {
                when (intent.getStringExtra("type")) {
                    "home", "print_media", "digi_card", "lottie_video", "feed", "auto_create_ad", "size_page", "buy_premium", "notification" -> {
                        // This local val shadows Activity.intent, so the incoming extras are read
                        // through this.intent.
                        val intent = Intent(this, DashboardActivity::class.java)
                        intent.putExtra("next_page", this.intent.getStringExtra("type"))
                        startActivity(intent)
                    }
                    "category_tab" -> {
                        val intent = Intent(this, DashboardActivity::class.java)
                        intent.putExtra("next_page", this.intent.getStringExtra("type"))
                        intent.putExtra("category_id", this.intent.getStringExtra("category_id"))
                        startActivity(intent)
                    }
                    "industry_category_template", "view_category_template" -> {
                        val intent = Intent(this, DashboardActivity::class.java)
                        // These values are written to DeepLinkHandler and are also passed as
                        // extras.
                        DeepLinkHandler.categoryName = this.intent.getStringExtra("category_name")
                        DeepLinkHandler.subcategoryId = this.intent.getStringExtra("subcategory_id")
                        intent.putExtra("next_page", this.intent.getStringExtra("type"))
                        intent.putExtra("category_name", this.intent.getStringExtra("category_name"))
                        intent.putExtra("subcategory_id", this.intent.getStringExtra("subcategory_id"))
                        startActivity(intent)
                    }
                    "whatsapp_sticker" -> {
                        val intent = Intent(this, WhatsappStickerListActivity::class.java)
                        intent.putExtra("next_page", this.intent.getStringExtra("type"))
                        startActivity(intent)
                    }
                    "website" -> {
                        val intent = Intent(this, DashboardActivity::class.java)
                        // This case forwards only web_url and sets no next_page.
                        intent.putExtra("web_url", this.intent.getStringExtra("web_url"))
                        startActivity(intent)
                    }
                    else -> {
                        // An unknown type restarts SplashActivity with next_page set but no "type"
                        // extra and no data. For example, type="brand" stores the ids in
                        // DeepLinkHandler, and the new instance then falls through routeByIntent
                        // into handleAppFlow.
                        val intent = Intent(this, SplashActivity::class.java)
                        DeepLinkHandler.politicianId = this.intent.getStringExtra("politicain_id")
                        DeepLinkHandler.brandId = this.intent.getStringExtra("brand_id")
                        DeepLinkHandler.planId = this.intent.getStringExtra("plan_id")
                        DeepLinkHandler.subIndustryId = this.intent.getStringExtra("sub_industry_id")
                        intent.putExtra("next_page", this.intent.getStringExtra("type"))
                        startActivity(intent)
                    }
                }
                // finish() removes the splash from the back stack after any of the cases above.
                finish()
            } else {
                startActivity(Intent(this@SplashActivity, WelcomeActivity::class.java))
                finish()
            }
        } else if (intent.data != null) {
            val uri = intent.data!!
            // The custom "adbanao" scheme is parsed locally. Any other non-web scheme ignores the
            // URI entirely.
            if (uri.scheme != "https" && uri.scheme != "http") {
                if (uri.scheme == "adbanao") {
                    applyUriParams(uri)
                } else {
                    handleAppFlow()
                }
                // This return keeps non-web URIs out of the host checks below.
                return
            }
            // The host is compared exactly, so a different subdomain falls through to
            // applyUriParams.
            if (uri.host == "dynamic-links.example") {
                FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                    .addOnSuccessListener(this, SplashDynamicLinkListener(this))
                    .addOnFailureListener(this, SplashDynamicLinkFailureListener(this))
            } else if (uri.host == "link-tracker.example") {
                // Without an id query parameter, a tracker link cannot be resolved, so the startup
                // flow is used instead.
                val linkId = uri.getQueryParameter("id")
                if (linkId != null) {
                    // The short link id is looked up to get its long URL. Every overridden
                    // callback ends in a routing call.
                    ApiClient.getDeeplinkApi().getDeepLinkUrl(linkId, "YOUR_LINK_CLIENT_ID").enqueue(object : ApiCallback<SuperResponse<DynamicLinkModel>>() {
                        override fun onSuccess(response: SuperResponse<DynamicLinkModel>?) {
                            val dynamicLink = response?.response
                            val longUrl = dynamicLink?.longUrl
                            if (longUrl != null) {
                                // The long URL's query values are applied as if that URL had been
                                // opened directly, and this already starts handleAppFlow.
                                applyUriParams(Uri.parse(longUrl))
                                val deepLinkBody = hashMapOf(
                                    "deeplink" to linkId,
                                    "os" to "android",
                                    "action" to "click",
                                    "client" to "YOUR_LINK_CLIENT_ID"
                                )
                                // The click is recorded after routing has begun, and its response
                                // is handled by EmptyResponseCallback3.
                                ApiClient.getDeeplinkApi().saveDeepLinkClick(deepLinkBody).enqueue(EmptyResponseCallback3())
                            } else {
                                handleAppFlow()
                            }
                        }
                        override fun validationError(validationError: Map<*, *>) {
                            handleAppFlow()
                        }
                        override fun showErrorMessage(errorMessage: String) {
                            handleAppFlow()
                        }
                    })
                } else {
                    handleAppFlow()
                }
            } else {
                // Other web hosts have their query parameters read directly.
                applyUriParams(uri)
            }
        } else {
            handleAppFlow()
        }
    }

    /**
     * When invited_by is present, only the referrer is saved and every other parameter is skipped.
     * For example, "?invited_by=u1&page=home" leaves currentPage unchanged. handleAppFlow runs in
     * both cases.
     */
    fun applyUriParams(param: Uri) {
        val receivedReferrer = param.getQueryParameter("invited_by")
        if (receivedReferrer != null) {
            saveString("invited_by", receivedReferrer)
        } else {
            // Each field is overwritten, so a parameter missing from this URI sets its field to
            // null.
            DeepLinkHandler.currentPage = param.getQueryParameter("page")
            DeepLinkHandler.categoryName = param.getQueryParameter("category_name")
            DeepLinkHandler.subcategoryId = param.getQueryParameter("subcategory_id")
            DeepLinkHandler.politicianId = param.getQueryParameter("politicain_id")
            DeepLinkHandler.brandId = param.getQueryParameter("brand_id")
            DeepLinkHandler.planId = param.getQueryParameter("plan_id")
            DeepLinkHandler.subIndustryId = param.getQueryParameter("sub_industry_id")
            DeepLinkHandler.categoryId = param.getQueryParameter("category_id")
            DeepLinkHandler.brandMallProductId = param.getQueryParameter("brand_mall_product_id")
            val campaignSource = param.getQueryParameter("campaign_source")
            // A non-empty value here replaces any earlier campaign source, unlike the first-wins
            // rule in onCreate. It is also set as an analytics user property.
            if (campaignSource != null && campaignSource.isNotEmpty()) {
                DeepLinkHandler.campaignSource = campaignSource
                val firebaseAnalytics = applicationContext?.let { FirebaseAnalytics.getInstance(it) }
                firebaseAnalytics?.setUserProperty("campaign_source", campaignSource)
            }
        }
        handleAppFlow()
    }

    fun handleAppFlow() {
        // This runs in lifecycleScope, so the work is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // On M and later, the network counts as available only if the active network reports
            // Wi-Fi, cellular or Ethernet transport. A null network or null capabilities counts as
            // unavailable.
            val isNetworkAvailable: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activeNetwork = cm.activeNetwork
                val capabilities = cm.getNetworkCapabilities(activeNetwork)
                capabilities?.run {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                } == true
            } else {
                @Suppress("DEPRECATION")
                cm.activeNetworkInfo?.isConnected == true
            }

            // When offline, DeepLinkHandler.enabled keeps whatever value it had before.
            if (!isNetworkAvailable) {
                Log.d("ImageCheck", "internet is not present set the cfImageWorking to true' ")
            } else {
                // ImageCheckCoroutine is passed as the withContext block on the main dispatcher.
                // Its result is cast to Boolean.
                val result: Any? = withContext(Dispatchers.Main, ImageCheckCoroutine(this@SplashActivity))
                DeepLinkHandler.enabled = result as Boolean
                Log.d("ImageCheck", "Image loading status set: ${DeepLinkHandler.enabled}")
            }

            // The campaign source is saved only when one was found in this launch or an earlier
            // one in this process.
            DeepLinkHandler.campaignSource?.let {
                saveString("user_campaign_source", it)
            }

            // Any saved theme other than "dark" selects light mode
            val theme = getStringValue("app_theme_mode")
            // An empty saved theme leaves the current night mode unchanged.
            if (theme.isNotEmpty()) {
                AppCompatDelegate.setDefaultNightMode(
                    if (theme == "dark") AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
                )
            }

            when {
                // The order of these checks matters. A missing UserId goes to WelcomeActivity even
                // when UserData exists. A stored UserData and ProfileType goes to the dashboard. A
                // UserId without a complete profile goes to SubIndustrySelectActivity.
                FileDownloader.isEmptyValue(this@SplashActivity, getStringValue("UserId")) -> {
                    startActivity(Intent(this@SplashActivity, WelcomeActivity::class.java))
                    finish()
                }
                !FileDownloader.isEmptyValue(this@SplashActivity, getStringValue("UserData")) &&
                        !FileDownloader.isEmptyValue(this@SplashActivity, getStringValue("ProfileType")) -> {
                    startActivity(Intent(this@SplashActivity, DashboardActivity::class.java))
                    finish()
                }
                else -> {
                    startActivity(Intent(this@SplashActivity, SubIndustrySelectActivity::class.java))
                    finish()
                }
            }
        }
    }

}
