/*
 * Shows the signed-in user's profile: login identifier, plan and subscription state, brand account
 * allowance and location, then builds a two-tab pager and wires click handlers. onCreate calls
 * refreshProfileViews once the layout is set. refreshProfileViews reads the user record from
 * stored JSON through getUserDetails and the plan from the shared DeepLinkHandler.subscribePlan.
 * onActivityResult sends results back in: the brand code reruns refreshProfileViews, and the city
 * code hands the chosen location to ProfileUpdateTokenListener once a Firebase ID token arrives.
 * dataRefreshRequired decides whether back navigation reports a refresh to the caller.
 */
package com.alvovan.adbanao.activities

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.collage.template.download.FileDownloader
import app.listeners.BaseImageActivity
import app.listeners.CancelSubscriptionClickListener
import app.listeners.GstDialogClickListener
import app.listeners.LanguageDialogClickListener
import app.listeners.MyProfileBackClickListener
import app.listeners.MyProfileInsetsListener
import app.listeners.MyProfilePagerTouchListener
import app.listeners.MyProfileTokenListener
import app.listeners.ProfileCitySearchClickListener
import app.listeners.ProfileUpdateTokenListener
import app.ui.MyDigiCardsFragment
import app.ui.MyPosterFragment2
import app.ui.MyPosterFragment3
import app.ui.SubscriptionFragment
import app.util.DeepLinkHandler
import app.util.TabPagerAdapter
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.CityInfo
import com.alvovan.adbanao.model.PricingPlan
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.android.libraries.places.api.Places
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import androidx.core.view.ViewCompat
import com.google.gson.internal.Primitives
import com.google.gson.Gson

class MyProfileActivity : BaseImageActivity() {

    // Request code whose result refreshes the profile views
    val brandRequestCode: Int = 1992
    // Request code whose result carries the selected city
    @JvmField val cityRequestCode: Int = 128

    companion object {
        /**
         * Fallback for the "allow_brand_account" preference, so an unset value shows as "0".
         */
        const val DEFAULT_VALUE: Int = 0;
    }

    // Fragment instances
    var purchaseHistoryFragment: SubscriptionFragment = SubscriptionFragment()
    /**
     * Becomes the second tab, because onCreate adds it after purchaseHistoryFragment and
     * addFragment order sets the tab order.
     */
    var creditLogsFragment: MyPosterFragment3 = MyPosterFragment3()
    private var myPosterFragment: MyPosterFragment2 = MyPosterFragment2()
    /**
     * Assigned only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewPagerAdapter: TabPagerAdapter
    private var myDigiCardsFragment: MyDigiCardsFragment = MyDigiCardsFragment()
    /**
     * Nothing in this class sets it to true; when it is true, onBackPressed returns RESULT_OK with
     * a refresh flag instead of the default back behaviour.
     */
    var dataRefreshRequired: Boolean = false
    /**
     * Lateinit with no assignment here, so any read throws unless other code sets it first.
     */
    lateinit var allPlanPricingInfo: ArrayList<PricingPlan>

    // Reads the stored user details
    fun getUserDetails(): UploadBrandDetailsModel {
        // Parses the JSON saved under "UserData" with Gson. Primitives.wrap returns the same class
        // for a non-primitive type, so the cast is only a type check on the parsed object.
        return Primitives.wrap(UploadBrandDetailsModel::class.java)
            .cast(Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java))
    }

    // Updates all profile views based on user details and subscription status
    fun refreshProfileViews() {
        val userData = getUserDetails()
        // Prefers the provider email when one is present; otherwise it falls back to the mobile
        // number, and the label on the next line follows the same test.
        findViewById<TextView>(R.id.loginMobileNumberTextView).text = 
            if (userData.providerEmailId.isNullOrEmpty()) userData.mobile_number else userData.providerEmailId
        findViewById<TextView>(R.id.loginWith).text = 
            if (userData.providerEmailId.isNullOrEmpty()) "Login Mobile Number:" else "Login Mobile Email:"

        // With no plan loaded the plan panel is hidden; otherwise the plan data is fetched through
        // an ID token, but only when a network transport exists.
        if (DeepLinkHandler.subscribePlan != null) {
            // Check for active network connectivity
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // On API 23 and above, only Wi-Fi, cellular or Ethernet transports count, and a null
            // capabilities object counts as offline; older devices use the deprecated
            // activeNetworkInfo.
            val hasConnectivity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val caps = cm.getNetworkCapabilities(cm.activeNetwork)
                caps?.run {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                } ?: false
            } else {
                cm.activeNetworkInfo?.isConnected == true
            }

            if (hasConnectivity) {
                // getIdToken(false) can return a cached token; if no user is signed in, the chain
                // stops and nothing is requested.
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                    ?.addOnCompleteListener(MyProfileTokenListener(this))
            }
        } else {
            findViewById<LinearLayout>(R.id.userPlanDisplayView).visibility = View.GONE
        }

        // Reads from a private preferences file named after the app_name string, so code that
        // writes "allow_brand_account" must use the same file name.
        findViewById<TextView>(R.id.noAllowAccount).text = 
            AppController.getInstance().appContext
                .getSharedPreferences(
                    AppController.getInstance().appContext.getString(R.string.app_name), 
                    Context.MODE_PRIVATE
                )
                .getInt("allow_brand_account", DEFAULT_VALUE)
                .toString()

        showLocation(userData)

        // The subscription block appears only for a non-empty subscriptionId; status must equal
        // "active" exactly, and any other status shows "Cancelled".
        if (DeepLinkHandler.subscribePlan?.subscriptionId?.isNotEmpty() == true) {
            findViewById<LinearLayout>(R.id.subscriptionView).visibility = View.VISIBLE
            if (DeepLinkHandler.subscribePlan?.subscriptionStatus == "active") {
                // The !! throws a NullPointerException if an active plan has no planExpiryDate.
                findViewById<TextView>(R.id.subscriptionRenew).text = 
                    FileDownloader.formatDisplayDate(
                        FileDownloader.parseDate(DeepLinkHandler.subscribePlan?.planExpiryDate!!)
                    )
                findViewById<RelativeLayout>(R.id.cancelSubscriptionButton).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.cancelSubscriptionButton)
                    .setOnClickListener(CancelSubscriptionClickListener(this))
            } else {
                // Here the cancel button's visibility is left as it was, so its layout default
                // applies.
                findViewById<TextView>(R.id.subscriptionRenew).text = "Cancelled"
            }
        }
    }

    // Displays user location in formatted string (sub-locality, taluka, district, state, country)
    fun showLocation(userData: UploadBrandDetailsModel) {
        // If both district and state are null, cityTextView keeps its previous text, even when
        // sub-locality or country are set.
        val hasLocationData = userData.districtName != null || userData.stateName != null

        if (hasLocationData) {
            // Each non-empty part passes through StringsKt.capitalize and is followed by ", ", except country,
            // which is last. For example, taluka "A", district "B", state "C", country "D" gives
            // "A, B, C, D".
            val sb = StringBuilder()

            // Empty strings are skipped like nulls. Because only country omits the separator, a
            // missing country leaves a trailing ", ": state "c" with a null country gives "C, ".
            userData.subLocality?.let {
                if (it.isNotEmpty()) {
                    sb.append(it.capitalize()).append(", ")
                }
            }

            userData.talukaName?.let {
                if (it.isNotEmpty()) {
                    sb.append(it.capitalize()).append(", ")
                }
            }

            userData.districtName?.let {
                if (it.isNotEmpty()) {
                    sb.append(it.capitalize()).append(", ")
                }
            }

            userData.stateName?.let {
                if (it.isNotEmpty()) {
                    sb.append(it.capitalize()).append(", ")
                }
            }

            userData.countryName?.let {
                if (it.isNotEmpty()) {
                    sb.append(it.capitalize())
                }
            }

            // This can set an empty string, for example when district is "" and state is null.
            findViewById<TextView>(R.id.cityTextView).text = sb.toString()
        }
    }

    // Refreshes the profile or saves the selected city when a started activity returns
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The brand screen returning OK means profile data may have changed, so the whole view set
        // is rebuilt from storage.
        if (requestCode == brandRequestCode && resultCode == RESULT_OK) {
            refreshProfileViews()
        } else if (requestCode == cityRequestCode && resultCode == RESULT_OK) {
            // A missing "city_info" extra, or a non-OK result, makes the city selection a no-op.
            var cityInfo = data?.getParcelableExtra<CityInfo>("city_info")

            if (cityInfo != null) {
                var subLocality: String? = cityInfo.subLocality
                var talukaName: String? = cityInfo.talukaName
                var cityName: String? = cityInfo.cityName
                var stateName: String? = cityInfo.stateName
                var countryName: String? = cityInfo.country

                // Check for active network connectivity
                val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                // Same transport check as in refreshProfileViews; when offline the chosen city is
                // dropped with no message.
                val hasConnectivity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val caps = cm.getNetworkCapabilities(cm.activeNetwork)
                    caps?.run {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    } ?: false
                } else {
                    cm.activeNetworkInfo?.isConnected == true
                }

                if (hasConnectivity) {
                    // The five location fields and this activity go to the listener, which runs
                    // after the token task completes.
                    FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                        ?.addOnCompleteListener(ProfileUpdateTokenListener(
                            subLocality,
                            talukaName,
                            cityName,
                            stateName,
                            countryName,
                            this
                        ))
                }
            }
        }
    }

    // Handles back navigation. Sends data refresh status back to parent activity if needed.
    override fun onBackPressed() {
        // finish() is called instead of super so that the result set here reaches the caller.
        if (dataRefreshRequired) {
            val returnIntent = Intent().apply {
                putExtra("politician_data_refresh_required", true)
            }
            setResult(RESULT_OK, returnIntent)
            finish()
        } else {
            // With no pending refresh, the default back handling applies and no result is set
            // here.
            super.onBackPressed()
        }
    }

    // Activity lifecycle method called when the activity is first created
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_profile)

        // The insets listener is attached only on API 35 and above, to the root layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<LinearLayout>(R.id.rootView7), MyProfileInsetsListener.INSTANCE)
        }

        // Initialize Places API if not already initialized
        if (!Places.isInitialized()) {
            // The Places SDK is initialized once per process; the guard prevents re-initialization
            // when the activity is recreated.
            Places.initialize(applicationContext, "YOUR_PLACES_API_KEY")
        }

        // Create a PlacesClient instance
        Places.createClient(this)

        // Initialize ViewPager adapter with fragments
        viewPagerAdapter = TabPagerAdapter(supportFragmentManager)
        // Must run after setContentView, since refreshProfileViews looks up views by id.
        refreshProfileViews()
        // Tab order follows the order of addFragment calls: purchase history first, credit logs
        // second.
        viewPagerAdapter.addFragment(purchaseHistoryFragment, getString(R.string.purchase_history))
        viewPagerAdapter.addFragment(creditLogsFragment, getString(R.string.credit_logs));
        findViewById<ViewPager>(R.id.myProfile_ViewPager).adapter = viewPagerAdapter
        // Called after the adapter is set, so the tabs take their titles from the adapter.
        findViewById<TabLayout>(R.id.tab_layout_myProfile).setupWithViewPager(findViewById(R.id.myProfile_ViewPager))

        // Touch and page change listeners for the ViewPager
        findViewById<ViewPager>(R.id.myProfile_ViewPager).setOnTouchListener(MyProfilePagerTouchListener(this))
        // The pager is looked up again by id on every scroll callback. Asking the parent not to
        // intercept keeps ancestor views from taking over a swipe that is in progress.
        findViewById<ViewPager>(R.id.myProfile_ViewPager).setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Prevent touch event interception for the ViewPager's parent view
                findViewById<ViewPager>(R.id.myProfile_ViewPager).parent.requestDisallowInterceptTouchEvent(true)
            }
        })

        // Set up business interests and GST details click listeners
        findViewById<RelativeLayout>(R.id.businessInterest)
            .setOnClickListener(LanguageDialogClickListener(this))
        // Each listener receives this activity, so it can act on the activity's state and views.
        findViewById<ImageView>(R.id.iv_myProfile_back)
            .setOnClickListener(MyProfileBackClickListener(this))
        findViewById<RelativeLayout>(R.id.updateGstDetails)
            .setOnClickListener(GstDialogClickListener(this))
        findViewById<RelativeLayout>(R.id.citySelectionButton)
            .setOnClickListener(ProfileCitySearchClickListener(this))
    }
}
