/*
 * Shows a referral screen. It reads the saved user profile JSON and either displays the stored
 * referral link or requests a short dynamic link when none is stored. Share, copy, policy, website
 * and back actions go to listener objects that receive this activity. Remote config decides
 * whether the how-it-works section is shown, which video link it opens and which image URLs the
 * carousel pages through. At the end of setup, if a network is up, the current user's ID token is
 * fetched twice, and each result goes to a different listener.
 */
package com.alvovan.adbanao.activities

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson

import app.glide.RemoteConfigHelper
import app.listeners.BaseImageActivity
import app.listeners.CarouselImageBinder
import app.listeners.DynamicLinkBuilder
import app.listeners.ReferBackClickListener
import app.listeners.ReferCodeCopyListener
import app.listeners.ReferEarnClickListener
import app.listeners.ReferEarnInsetsListener
import app.listeners.ReferPolicyClickListener
import app.listeners.ReferSmsShareListener
import app.listeners.ReferShareClickListener
import app.listeners.ReferWebsiteClickListener
import app.listeners.ReferWhatsAppClickListener
import app.listeners.ReferralCodeHandler
import app.listeners.ReferralCodeOnComplete
import app.listeners.ReferralTokenListener
import app.listeners.ReferShareMoreClickListener
import app.listeners.ShortLinkFailureListener
import app.listeners.ShortLinkSuccessListener
import app.listeners.YoutubeLinkClickListener
import app.util.DeepLinkHandler
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar

import androidx.core.view.ViewCompat

import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

import org.json.JSONArray

import you.thiago.carouselview.CarouselView

class ReferAndEarnActivity : BaseImageActivity(){

    /**
     * Assigned in onCreate only when the profile already holds a link. On the dynamic-link path it
     * stays null here.
     */
    @JvmField var referralLink: String? = null
    /**
     * Logs a share event with refer_mode "Other", then offers the link as plain text to any app
     * that accepts ACTION_SEND.
     */
    fun shareText(link: String) {
        FirebaseAnalytics.getInstance(this)?.let {
            val bundle = Bundle()
            bundle.putString("refer_mode", "Other")
            it.logEvent("refer_and_earn_share", bundle)
        }
        val sendIntent : Intent = Intent().apply {
            action  = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, link)
            type = "text/plain"
        }
        // Wrapping the intent in a chooser shows the app picker on each share instead of reusing a
        // default app. The null title leaves the system's default heading.
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refer_and_earn_new)


        // Apply window insets to the root view on API 35 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<ConstraintLayout>(R.id.referEarnRootView), ReferEarnInsetsListener.INSTANCE)
        }

        val sharedPrefAddBanner = getStringValue("UserData")
        val gson = Gson()
        // Needs a UserData JSON saved earlier. Gson returns null for an empty string, and
        // assigning null to this non-null type throws.
        val brandDetailsModel: UploadBrandDetailsModel = gson.fromJson(sharedPrefAddBanner, UploadBrandDetailsModel::class.java)


        // A link counts as stored only when it is non-empty and not the literal text "null". For
        // example, a saved value of "null" goes to the else branch and a new link is built.
        if (!brandDetailsModel.myReferralLink.isNullOrEmpty() && brandDetailsModel.myReferralLink?.length!! > 0 && brandDetailsModel.myReferralLink != "null") {
            findViewById<TextView>(R.id.tv_referCode).text = brandDetailsModel.myReferralLink
            referralLink = brandDetailsModel.myReferralLink
        } else {

            // No stored referral link yet: build a short dynamic link for this user
            val referralCodeHandler = ReferralCodeHandler(this, brandDetailsModel)
            // The long link is the shared referral prefix followed by this user's saved id, so
            // each user gets a distinct URL to shorten.
            val linkFullUrl = DeepLinkHandler.referralLinkPrefix + getStringValue("UserId")
            Log.d("dynamic_lik", "short link linkFullUrl $linkFullUrl")
            val dynamicLinks = FirebaseDynamicLinks.getInstance()
            // Both outcomes of the async request go to the same ReferralCodeHandler, so success
            // and failure are resolved in one object holding this activity and profile. Nothing
            // waits for the result, and setup continues at once.
            dynamicLinks.shortLinkAsync(2, DynamicLinkBuilder(linkFullUrl))
                .addOnSuccessListener(ShortLinkSuccessListener(referralCodeHandler))
                .addOnFailureListener(ShortLinkFailureListener(referralCodeHandler))

        }




        // When the flag is false the section is GONE, and the click listener attached below then
        // never fires.
        val showHowItWorks = RemoteConfigHelper.remoteConfig.getBoolean("show_refer_earn_video")
        findViewById<LinearLayout>(R.id.linear_howitworks).visibility = if (showHowItWorks) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.privacyPolicy).setOnClickListener(ReferPolicyClickListener(this))

        findViewById<TextView>(R.id.redeemButton).setOnClickListener(ReferEarnClickListener(this))


        // Website
        findViewById<LinearLayout>(R.id.alvovanSoft).setOnClickListener(ReferWebsiteClickListener(this))

        // Back
        findViewById<ImageView>(R.id.iv_refer_back).setOnClickListener(ReferBackClickListener(this))

        // WhatsApp direct
        findViewById<ImageView>(R.id.iv_whatsApp).setOnClickListener(ReferWhatsAppClickListener(this))

        // SMS
        findViewById<ImageView>(R.id.iv_sms).setOnClickListener(ReferSmsShareListener(this))
        // More / generic share
        findViewById<ImageView>(R.id.iv_more).setOnClickListener(ReferShareMoreClickListener(this))

        // Copy
        findViewById<ImageView>(R.id.iv_contentCopy).setOnClickListener(ReferCodeCopyListener(this))

        // How-it-works video
        val youtubeLink = RemoteConfigHelper.remoteConfig.getString("how_it_works_youtube_url")
        findViewById<LinearLayout>(R.id.linear_howitworks).setOnClickListener(
            YoutubeLinkClickListener(this, youtubeLink)
        )

        findViewById<LinearLayout>(R.id.linear_invite_friends).setOnClickListener(ReferShareClickListener(this))

        // How-it-works carousel
        val carouselUrls = RemoteConfigHelper.remoteConfig.getString("how_it_works_carousel_urls")
        // The remote value must be JSON array text, or this constructor throws JSONException out
        // of onCreate. pageCount matches the array length, so three URLs give three carousel
        // pages.
        val jArray = JSONArray(carouselUrls)
        findViewById<CarouselView>(R.id.carousel_refer_earn).apply {
            setImageListener(CarouselImageBinder(jArray))
            setIndicatorVisibility(View.GONE)
            pageCount = jArray.length()
        }
        // Checks for an active Wi-Fi, cellular or Ethernet connection
        fun hasActiveNetwork(): Boolean {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                        networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                        networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
            } else {
                @Suppress("DEPRECATION")
                connectivityManager.activeNetworkInfo?.isConnected == true
            }
        }


        // The token is requested with forceRefresh false, so a cached token may be returned. With
        // no signed-in user, currentUser is null and nothing happens, with no message.
        if (hasActiveNetwork()) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener (ReferralCodeOnComplete(this@ReferAndEarnActivity))

        }else{
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }


        // A second check uses a different helper and shows offline feedback as a snackbar rather
        // than a toast. Its token result goes to a separate listener from the one above.
        if (isNetworkAvailable(this)) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener (ReferralTokenListener(this@ReferAndEarnActivity))
        } else {
            showSnackbar(findViewById<ConstraintLayout>(R.id.referEarnRootView), getString(R.string.no_internet_connection))
        }
    }
    companion object {
        const val DEFAULT_MODE = 0

    }


}
