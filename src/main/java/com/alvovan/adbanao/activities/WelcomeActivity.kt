/*
 * Runs the welcome screen. On creation it settles the campaign source and asks for notification
 * permission on newer Android. It also opens an install-referrer connection, preloads
 * sub-industries, checks server status when online, configures the Truecaller SDK and builds an
 * intro carousel whose dots and Lottie animations follow the selected page. Profile results come
 * back through the ITrueCallback methods: a shared profile leads to login through the Firebase
 * messaging token, while a failure or a required verification opens VerifyNumberActivity. The
 * companion turns deep-link URIs into DeepLinkHandler fields and Analytics user properties, and
 * shows the server-down dialog.
 */
package com.alvovan.adbanao.activities

import app.network.ApiClient
import app.ui.IntroFragment
import app.ui.dialog.ServerDownDialog
import app.util.DeepLinkHandler
import app.util.getStringValue
import app.util.saveString
import app.listeners.BaseImageActivity
import app.listeners.DynamicLinkRunnable
import app.listeners.LoginFcmTokenListener
import app.listeners.PreloadIndustryImagesCallback
import app.listeners.WelcomePrivacyPolicyClickListener
import app.listeners.ReferrerListener
import app.listeners.TextDialogListener
import app.listeners.TruecallerClickListener
import app.listeners.WelcomeCallback
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.android.installreferrer.api.InstallReferrerClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import com.truecaller.android.sdk.TruecallerSDK
import com.truecaller.android.sdk.TruecallerSdkScope

/**
 * Truecaller reports profile results to the ITrueCallback methods here because onCreate builds the
 * SDK scope with this activity as the callback.
 */
class WelcomeActivity : BaseImageActivity(), ITrueCallback {
    /**
     * Assigned in onCreate before startConnection is called. onDestroy ends the connection inside
     * a try/catch, so any exception there is only printed.
     */
    lateinit var referrerClient: InstallReferrerClient
    /**
     * Starts true, is set false in onPause and is set back to true in onResume.
     */
    private var isResumed: Boolean = true
    @JvmField var flag = false

    /**
     * finish() takes the welcome screen off the back stack, so pressing back from the verify
     * screen does not return here.
     */
    fun openVerifyNumber() {
        val intent = Intent(this, VerifyNumberActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Only results carrying Truecaller's share-profile request code go to the SDK, which then
     * reports them through this class's ITrueCallback methods. Any other request code is left to
     * the superclass alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TruecallerSDK.SHARE_PROFILE_REQUEST_CODE) {
            TruecallerSDK.getInstance()
                .onActivityResultObtained(this, requestCode, resultCode, data)
        }
    }

    /**
     * Filled in onCreate. Index i is both the carousel page i and dots[i], so the page callback
     * can use the selected position directly on this list.
     */
    var introItems = ArrayList<IntroFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        // There are three cases. A campaign source already held in memory posts a
        // DynamicLinkRunnable after 1500 ms. Otherwise a non-empty saved "user_campaign_source" is
        // restored into DeepLinkHandler without posting the runnable. If neither exists, the
        // runnable is posted as in the first case.
        if (!DeepLinkHandler.campaignSource.isNullOrEmpty()) {
            // a campaign source is already known
            Handler().postDelayed(
                DynamicLinkRunnable(
                    this
                ),
                1500
            )
        } else if (getStringValue("user_campaign_source").length > 0) {
            // restore the previously saved campaign source
            DeepLinkHandler.campaignSource = getStringValue("user_campaign_source")
        } else {
            Handler().postDelayed(
                DynamicLinkRunnable(
                    this
                ),
                1500
            )
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //Need to enable Permission
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 32)
            }
        }

        referrerClient = InstallReferrerClient.newBuilder(this).build()
        referrerClient.startConnection(ReferrerListener(this))

        // Enqueued asynchronously and without the connectivity check used below, so this request
        // is attempted even when offline.
        ApiClient.getApiService().getSubIndustries(null)
            .enqueue(
                PreloadIndustryImagesCallback(
                    this
                )
            )

        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isConnected = false

        // From API 23 the device counts as connected only if the active network has a Wi-Fi,
        // cellular or Ethernet transport. For example, an active network with none of these
        // transports gives false. Older versions rely on NetworkInfo.isConnected.
        isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_ETHERNET
                    ))
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }
        // The server-status request is made only when connected. Because of the safe call, a null
        // result from appServerStatus() means nothing is enqueued.
        if (isConnected) {
            ApiClient.getApiService().appServerStatus()
                ?.enqueue(WelcomeCallback(this))
        }


        // This activity is both the context and the callback for the scope. The numeric options
        // are passed to the builder unchanged, and the privacy-policy and terms URLs both use the
        // same string resource.
        val trueScope = TruecallerSdkScope.Builder(this, this)
            .consentMode(128)
            .buttonColor(ContextCompat.getColor(this, R.color.colorAccent))
            .buttonTextColor(ContextCompat.getColor(this, R.color.black))
            .loginTextPrefix(0)
            .loginTextSuffix(0)
            .ctaTextPrefix(0)
            .buttonShapeOptions(1024)
            .privacyPolicyUrl(getString(R.string.privacy_policy_link))
            .termsOfServiceUrl(getString(R.string.privacy_policy_link))
            .footerType(1)
            .consentTitleOption(0)
            .sdkOptions(32)
            .build()

        // The SDK is initialised before the agree button's click listener is attached below.
        TruecallerSDK.init(trueScope)

        val tvTermsOfService = findViewById<TextView>(R.id.tv_termsOfService)

        tvTermsOfService.setOnClickListener(WelcomePrivacyPolicyClickListener(this))

        val btnAgree = findViewById<Button>(R.id.bt_agree)
        btnAgree.setOnClickListener(TruecallerClickListener(this))

        // Initialize Analytics event
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // The language property is always recorded as "English", whatever the device locale.
        firebaseAnalytics?.setUserProperty("app_language", "English")

        /* Subscribe device on "en-all" topic notification*/
        FirebaseMessaging.getInstance().subscribeToTopic("en-all")

        var caurosal = findViewById<ViewPager2>(R.id.viewPager)
        var pagerAdapter = IntroPagerAdapter(this)
        // When the night-mode bits are neither NO nor YES (undefined), neither branch below runs,
        // so the carousel gets no pages and no dots.
        introItems.clear()
        // Each branch creates four fragments that share the same heading and description strings.
        // They differ only in the Lottie asset path and the last float argument (1.5, 1.5, 1.2,
        // 1.0), and the two branches pick different asset paths.
        when (this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                val txt1 = IntroFragment.newInstance(
                    resources.getString(R.string.intro_heading_1),
                    getString(R.string.intro_description_1), "intro/light/adbanao_logo.json", 1.5f
                )
                introItems.add(txt1!!)

                val txt2 = IntroFragment.newInstance(
                    resources.getString(R.string.intro_heading_1),
                    getString(R.string.intro_description_1), "intro/designs_everyday.json",1.5f
                )
                introItems.add(txt2!!)

                val txt3 = IntroFragment.newInstance(
                    resources.getString(R.string.intro_heading_1),
                    getString(R.string.intro_description_1), "intro/one_click_share.json", 1.2f
                )
                introItems.add(txt3!!)

                val txt4 = IntroFragment.newInstance(
                    resources.getString(R.string.intro_heading_1),
                    getString(R.string.intro_description_1), "intro/upload_and_save.json",1.0f
                )
                introItems.add(txt4!!)
            }

            Configuration.UI_MODE_NIGHT_YES -> {
                val txt1 = IntroFragment.newInstance(
                    resources.getString(R.string.intro_heading_1),
                    getString(R.string.intro_description_1), "intro/adbanao_logo.json", 1.5f
                )
                introItems.add(txt1!!)

                val txt2 = IntroFragment.newInstance(
                    resources.getString(R.string.intro_heading_1),
                    getString(R.string.intro_description_1), "intro/light/designs_everyday.json",1.5f
                )
                introItems.add(txt2!!)

                val txt3 = IntroFragment.newInstance(
                    resources.getString(R.string.intro_heading_1),
                    getString(R.string.intro_description_1), "intro/light/one_click_share.json", 1.2f
                )
                introItems.add(txt3!!)

                val txt4 = IntroFragment.newInstance(
                    resources.getString(R.string.intro_heading_1),
                    getString(R.string.intro_description_1), "intro/light/upload_and_save.json",1.0f
                )
                introItems.add(txt4!!)
            }
        }

        // Fragments are added in list order, so page i shows introItems[i].
        for (item in introItems) {
            pagerAdapter.addFragment(item)
        }

        caurosal.setAdapter(pagerAdapter)


        // One dot TextView is generated per intro item. removeAllViews first clears any children
        // already in the layout, so the layout ends up with exactly as many dots as there are
        // pages.
        val layout = findViewById<View>(com.adbanao.R.id.linearLayout) as LinearLayout
        layout.removeAllViews()
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Sized to the intro list, so a page position maps directly to its dot.
        val dots = arrayOfNulls<TextView>(introItems.size)
        var counter = 0
        for (item in introItems) {
            // counter is incremented first, which makes it 1-based: the third item gives counter
            // 3, fills dots[2] and gets view id 3.
            counter++
            dots[counter - 1] = TextView(this)
            dots[counter - 1]!!.id = counter
            dots[counter - 1]?.text = Html.fromHtml("&#8226;")
            dots[counter - 1]!!.layoutParams = layoutParams
            dots[counter - 1]!!.textSize = resources.getDimension(R.dimen.caurosal_dot_size)
            // Only the first dot starts in the accent colour, matching page 0, which the carousel
            // shows first.
            when (counter) {
                1 -> dots[counter - 1]!!.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorAccent
                    )
                )
                else -> dots[counter - 1]!!.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white1
                    )
                )
            }
            layout.addView(dots[counter - 1])

        }

        caurosal = findViewById<ViewPager2>(R.id.viewPager)
        caurosal.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // All dots are reset to white1 and then the selected one is set to accent. For
            // example, selecting position 2 colours dots[2] accent and the rest white1.
            override fun onPageSelected(position: Int) {
                Log.d("fragment_details", "fragment ready at position $position")
                for (i in 0 until introItems.size) {
                    dots[i]!!.setTextColor(
                        ContextCompat.getColor(
                            this@WelcomeActivity,
                            R.color.white1
                        )
                    )
                }
                dots[position]!!.setTextColor(ContextCompat.getColor(this@WelcomeActivity, R.color.colorAccent))

                // Every intro fragment whose view exists is paused first, so only the selected
                // page's animation plays after the next step.
                for (item in introItems) {
                    // item.view is null for fragments the adapter has not created a view for, and
                    // those are skipped.
                    val lottieView = item.view?.findViewById<LottieAnimationView>(R.id.lottieAnimationView)
                    if (lottieView != null) {
                        lottieView.pauseAnimation()
                    }
                }
                introItems.get(position).playAnimation()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            referrerClient.endConnection()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * The phone number is normalised to digits. Under 10 digits it becomes null. A leading 0 is
     * then dropped, and a leading 91 is dropped when more than 10 digits remain. For example, "+91
     * 90000-12345" becomes "919000012345" and then "9000012345", while "090000 12345" becomes
     * "9000012345". The country code sent with it is always "+91".
     */
    override fun onSuccessProfileShared(profile: TrueProfile) {
        Log.d(
            "truecaller_log", "Name: " + profile.firstName + " " + profile.lastName +
                    " Email: " + profile.email + " avatarUrl: " + profile.avatarUrl +
                    ", Gender: " + profile.gender + ", CountryCode: " + profile.countryCode

        )

        var countryCode = "+91"
        var phoneNumber = profile.phoneNumber
        if (phoneNumber != null) {
            phoneNumber = phoneNumber.replace("[^0-9]".toRegex(), "");
        }
        if (phoneNumber != null && phoneNumber.length >= 10) {
            if(phoneNumber.get(0) == '0') {
                phoneNumber = phoneNumber.substring(1, phoneNumber.length)
            }
        } else {
            phoneNumber = null
        }

        if (phoneNumber != null && phoneNumber.length > 10) {
            if (phoneNumber.substring(0, 2).equals("91"))
                phoneNumber = phoneNumber.substring(2, phoneNumber.length)
        }
        val mobileNumber: String = phoneNumber!!

        var user_name: String? = null
        var user_email: String? = null
        var access_token: String? = null

        // The name, email and access token stay null unless the profile provides them.
        if (profile.firstName != null) {
            user_name = profile.firstName + " " + profile.lastName
        }

        if (profile.email != null) {
            user_email = profile.email
        }

        if (profile.accessToken != null) {
            access_token = profile.accessToken
        }
        // This is the same transport-based connectivity test as in onCreate, and it decides
        // between starting the login and showing the no-internet toast.
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isConnected = false

        isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_ETHERNET
                    ))
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }
        // The loader stays visible while the FCM token is fetched, and LoginFcmTokenListener
        // continues the login with that token. Offline, only a toast appears and nothing is sent.
        if (isConnected) {
            val loaderView: RelativeLayout = findViewById<RelativeLayout>(R.id.loaderView)
            loaderView.visibility = View.VISIBLE
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(
                    LoginFcmTokenListener(
                        this,
                        countryCode, mobileNumber, access_token, user_name, user_email
                    )
                )

        } else {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * A failed profile share falls back to manual number verification after the error type is
     * logged.
     */
    override fun onFailureProfileShared(trueError: TrueError) {
        Log.d("truecaller_log", "Error: " + trueError.errorType)
        openVerifyNumber()
    }

    /**
     * As with a failure, a required verification is handled by the verify-number screen rather
     * than here.
     */
    override fun onVerificationRequired(trueError: TrueError?) {
        openVerifyNumber()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The adapter holds fragments created in advance. createFragment returns the stored instance
     * for a position instead of building a new one, and the item count is the number of fragments
     * added so far.
     */
    inner class IntroPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        private val fragments: MutableList<Fragment> = ArrayList()

        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    companion object {
        @JvmField val INITIAL_VALUE = 0

        /**
         * The dialog is shown only while the activity is not finishing. Any exception thrown by
         * show() is swallowed, in which case the dialog simply does not appear.
         */
        fun showAddTextDialog(activity: WelcomeActivity) {
            val dialog: ServerDownDialog = ServerDownDialog()
            dialog.retryListener = TextDialogListener(activity)
            if (!activity.isFinishing) {
                try {
                    dialog.show(activity.getSupportFragmentManager(), "AddTextDialog")
                } catch (ignored: Exception) {
                }
            }
        }

        /**
         * The presence of "invited_by" picks the path. For a referral link, only that value is
         * saved. Otherwise every DeepLinkHandler field is overwritten from its query parameter,
         * becoming null when the parameter is absent, and a non-empty "campaign_source" is stored
         * and recorded as an Analytics user property.
         */
        fun handleDeepLink(activity: WelcomeActivity, data: Uri) {
            val invitedBy: String? = data.getQueryParameter("invited_by")
            if (invitedBy != null) {
                // this is a referral deeplink
                saveString("invited_by", invitedBy)
            } else {
                // this app has received a deeplink from outside
                DeepLinkHandler.currentPage = data.getQueryParameter("page")
                DeepLinkHandler.categoryName = data.getQueryParameter("category_name")
                DeepLinkHandler.subcategoryId = data.getQueryParameter("subcategory_id")
                DeepLinkHandler.politicianId = data.getQueryParameter("politicain_id")
                DeepLinkHandler.brandId = data.getQueryParameter("brand_id")
                DeepLinkHandler.planId = data.getQueryParameter("plan_id")
                DeepLinkHandler.subIndustryId = data.getQueryParameter("sub_industry_id")
                DeepLinkHandler.categoryId = data.getQueryParameter("category_id")
                DeepLinkHandler.brandMallProductId = data.getQueryParameter("brand_mall_product_id")

                val campaignId = data.getQueryParameter("campaign_source")
                if (campaignId != null && campaignId.length > 0) {
                    DeepLinkHandler.campaignSource = campaignId

                    val firebaseAnalytics =
                        activity.getApplicationContext()?.let { FirebaseAnalytics.getInstance(it) }
                    firebaseAnalytics?.setUserProperty("campaign_source", campaignId)
                }
            }

            // UTM tracking parameters
            val utmSource = data.getQueryParameter("utm_source")
            // Each UTM parameter that is present is set as its own user property, independently of
            // the others and of the referral path.
            val utmMedium = data.getQueryParameter("utm_medium")
            val utmCampaign = data.getQueryParameter("utm_campaign")

            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)

            if (utmSource != null && firebaseAnalytics != null) {
                firebaseAnalytics.setUserProperty("utm_source", utmSource)
            }

            if (utmMedium != null && firebaseAnalytics != null) {
                firebaseAnalytics.setUserProperty("utm_medium", utmMedium)
            }

            if (utmCampaign != null && firebaseAnalytics != null) {
                firebaseAnalytics.setUserProperty("utm_campaign", utmCampaign)
            }


            // This fallback runs only while no campaign source is set, which includes every
            // referral link. The sources are tried in order: utm_campaign, then ~campaign, then
            // campaign_source. Only the last is saved to "user_campaign_source", which onCreate
            // restores on a later launch. For example, a referral URI with utm_campaign=a and
            // campaign_source=b sets the source to a and does not save it.
            if (DeepLinkHandler.campaignSource == null || DeepLinkHandler.campaignSource
                    .equals("")
            ) {
                activity.run {
                    if (data.getQueryParameter("utm_campaign") != null) {
                        DeepLinkHandler.campaignSource = data.getQueryParameter("utm_campaign")
                    } else if (data.getQueryParameter("~campaign") != null) {
                        DeepLinkHandler.campaignSource = data.getQueryParameter("~campaign")
                    } else if (data.getQueryParameter("campaign_source") != null) {
                        DeepLinkHandler.campaignSource = data.getQueryParameter("campaign_source")
                        saveString(
                            "user_campaign_source",
                            DeepLinkHandler.campaignSource
                        )
                    }
                }
            }
        }
    }


}
