/*
 * Runs the app's main dashboard screen. Four bottom tabs share one container and are swapped by
 * hide/show transactions in switchFragment, with the visible fragment tracked in active. onCreate
 * chains most start-up work, and each network step is gated on a transport check and runs after a
 * Firebase ID token fetch whose listener receives this activity. A paused plan replaces deep-link
 * handling, launch counting and prompts with a blocking dialog. State shared across methods lives
 * in the "UserData" JSON read by getBrandDetails, in the process-wide DeepLinkHandler fields, and
 * in request codes that route permission, location-settings and picker results back to
 * onRequestPermissionsResult and onActivityResult, while location runs checkLocationPermission,
 * requestLastLocation, reverseGeocode and then sendLocationData.
 */
package com.alvovan.adbanao.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.alvovan.adbanao.PosterSizeActivity
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.data.ElraTiaImagePickerActivity
import com.alvovan.adbanao.api.ApiConstants
import app.billing.ImageUploadListener
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.birthday.BirthdaySettingActivity
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity
import app.glide.RemoteConfigHelper
import app.ui.CategoryFragment
import com.alvovan.adbanao.fragment.HomeRefreshListener
import com.alvovan.adbanao.fragment.NewHomeFragment
import app.ui.dialog.CommonDialog
import app.ui.dialog.ProgressDialog2
import app.ui.dialog.FreeCreditDialog
import app.ui.dialog.WhatsNewDialog
import com.alvovan.adbanao.learn.LearnDetailsActivity
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.PartnerContentCreator
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.neev.ICardPurchase
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment
import com.alvovan.adbanao.shop.ShopActivity
import com.alvovan.adbanao.status.StatusDetailsActivity
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.util.saveString
import app.util.getStringValue
import app.util.getBooleanValue
import app.util.saveBoolean
import app.video.task.ImageUtil
import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.util.Constants
import app.util.DeepLinkHandler
import com.alvovan.adbanao.util.FileUtils
import app.api.tasks.AdvertisementViewModel
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerListActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.razorpay.PaymentResultListener
import kotlinx.android.synthetic.main.activity_dashboard.*
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.Date
import java.util.Locale
import app.listeners.AdminDropDownToggleListener
import app.listeners.DashboardUpdateSuccessListener
import app.listeners.BrandDetailsTokenListener
import app.listeners.FollowPoliticianListener
import app.listeners.DashboardWindowCloseListener
import app.listeners.OpenCreatorHomeClickListener
import app.listeners.CreativeDesignerClickListener
import app.listeners.FacebookShareClickListener
import app.listeners.FullScreenToggleListener
import app.listeners.InstagramClickListener
import app.listeners.AdminMenuClickListener
import app.listeners.MyDesignsClickListener
import app.listeners.CategoryIdRunnable
import app.listeners.PartnerWithUsClickListener
import app.listeners.PolicyDropDownToggleListener
import app.listeners.PoliticianFollowListener
import app.listeners.ProfileDropDownToggleListener
import app.listeners.SocialMediaTokenListener
import app.listeners.OpenTermsClickListener
import app.listeners.TwitterShareClickListener
import app.listeners.DashboardYouTubeClickListener
import app.listeners.CreatePosterFragment
import app.listeners.DashboardBottomSheetListener
import app.listeners.DashboardNavListener
import app.listeners.DashboardCategoryRunnable
import app.listeners.DeepLinkSubIndustryTokenListener
import app.listeners.DashboardInsetsPaddingListener
import app.listeners.TokenFetchListener
import app.listeners.DashboardTokenListener
import app.listeners.DashboardTokenCompleteListener
import app.listeners.KeyboardVisibilityListener
import app.listeners.UserIdTokenListener
import app.listeners.DashboardCategoryClickHandler
import app.listeners.DashboardProfileUploadListener
import app.listeners.DashboardNextPageRunnable
import app.listeners.FileDownloadCallback
import app.listeners.AddressUpdateListener
import app.listeners.CreditWarningRunnable
import app.listeners.DashboardProfileClickListener
import app.listeners.SettingsClickListener
import app.listeners.HelpCenterClickListener
import app.listeners.DashboardPrivacyPolicyClickListener
import app.listeners.DashboardOpenClickListener
import app.listeners.BgRemoveResponseCallback

/**
 * Hosts the dashboard; it serves HomeRefreshListener through refreshHome and handles payment
 * results by forwarding both callbacks to the companion cardPurchase.
 */
class DashboardActivity : BaseActivity(), HomeRefreshListener, PaymentResultListener {
    var extraDialog: WhatsNewDialog? = null
    /**
     * Created on the first playVideo call, paused in onPause and resumed in onResume. onDestroy
     * releases it and sets it to null, so a later playVideo builds a fresh instance instead of
     * reusing a released one.
     */
    @JvmField var player: ExoPlayer? = null
    /**
     * The fragment currently visible in the container. Every tab transaction in switchFragment
     * hides this one before showing the target, so it must be assigned before the first switch;
     * onCreate sets it to the home fragment when it adds that fragment.
     */
    lateinit var active: Fragment
    /**
     * True only between onStart and onStop, so other code can tell whether the dashboard is
     * currently on screen.
     */
    @JvmField
    var isStarted: Boolean = false
    /**
     * Cleared when the 1993 result comes back OK; nothing else in this class sets it.
     */
    @JvmField
    var isLocationChecked: Boolean = false
    var languageDialogShown: Boolean = false
    /**
     * Makes requestInAppReview run at most once per activity instance. onCreate also sets it when
     * the free credit dialog is shown, so no review prompt starts on that instance.
     */
    var isReviewFlowRequested: Boolean = false
    /**
     * Set after notification permission is granted, and on an even launch count when notifications
     * are already allowed or the device is below Android 13. A location-settings result with GPS
     * still off uses it to ask for location settings once more, then clears it.
     */
    var isPermissionPromptPending: Boolean = false
    /**
     * Both location fields are assigned at the start of onCreate; onPause relies on them to stop
     * location updates.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var locationCallback: LocationCallback
    /**
     * Time in milliseconds of the last back press that reached the exit check; a second press
     * within 2000 ms of it finishes the activity.
     */
    var lastBackPressTime: Long = 0L
    /**
     * onCreate replaces this with a new instance before committing it, so refreshHome and tab 1
     * act on the instance that is actually in the container.
     */
    var homeFragment = NewHomeFragment()
    /**
     * The other tab fragments are created with the activity but are only added to the container on
     * their first switchFragment call.
     */
    @JvmField var categoryFragment = CategoryFragment()
    @JvmField val editFragment = CreatePosterFragment()
    var evriTiaFragment = NeevEvriTiaFragment()
    /**
     * Captured while the activity is constructed; all tab transactions go through it.
     */
    val fm: FragmentManager = supportFragmentManager

    @JvmField val gpsRequestCode = 235
    /**
     * Passed to startResolutionForResult in requestLocationSettings and matched in
     * onActivityResult to resume the location flow.
     */
    val locationSettingsRequestCode = 236

    val locationRequest: LocationRequest = LocationRequest.create().apply {
        interval = 30L // Update interval in milliseconds
        fastestInterval = 10L // Fastest update interval in milliseconds
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY // Request optimized accuracy
        maxWaitTime = 60L // Maximum wait time for location updates
    }
    /**
     * Built on first use, which in onCreate happens only on launch counts divisible by three.
     */
    val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }
    val dashboardHelper: DashboardHelper by lazy { DashboardHelper(this) }

    /**
     * onCreate registers it with this activity as lifecycle owner. It routes dispatcher back
     * events to the onBackPressed override, so the drawer, video window and double-press exit
     * rules all apply.
     */
    val backPressedHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@DashboardActivity.onBackPressed()
        }
    }

    companion object {
        /**
         * Receives the payment success and error callbacks. switchFragment(4) sets it to the card
         * tab fragment; until that happens both callbacks are dropped.
         */
        @JvmField
        var cardPurchase: ICardPurchase? = null
    }

    // ---- Lifecycle ----

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme)
        setContentView(R.layout.activity_dashboard)

        // Window insets for navigation_View are handled by the listener only on API 35 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(navigation_View, DashboardInsetsPaddingListener.INSTANCE)
        }

        onBackPressedDispatcher.addCallback(this, backPressedHandler)

        // Default hosts are used until the remote config has been fetched
        ApiConstants.fontBaseUrl = if (!Constants.isRemoteConfigFetched) {
            "https://images.posterpro.example/Font/"
        } else {
            RemoteConfigHelper.remoteConfig.getString("font_base_url")
        }
        ApiConstants.imageCloudUrl = if (!Constants.isRemoteConfigFetched) {
            "https://images.posterpro.example/"
        } else {
            RemoteConfigHelper.remoteConfig.getString("image_cloud_url")
        }
        Log.d("deepLink_test", "home page is getting open " + DeepLinkHandler.currentPage)
        // logout starts the welcome screen and finishes, but onCreate keeps running afterwards.
        // Every later token chain starts from currentUser with ?. and so does nothing when no one
        // is signed in.
        if (FirebaseAuth.getInstance().currentUser == null) {
            logout()
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Takes the newest location in the batch and unregisters itself, so one delivered result
        // ends the updates this callback serves.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                val locations: List<Location> = locationResult.locations
                if (locations.isNotEmpty()) {
                    val location = locations.last()
                    // If location is returned, stop location updates
                    fusedLocationClient.removeLocationUpdates(locationCallback)
                }
            }
        }

        // With no language chosen yet in app_language_pref, analytics records English and the
        // device joins the "en-all" topic. subscribeNotificationTopics later builds the same
        // "<lang>-all" name from a saved language.
        if (AppController.getInstance().getContext().getSharedPreferences("app_language_pref", Context.MODE_PRIVATE)
                .getString("app_language", null) == null
        ) {
            FirebaseAnalytics.getInstance(this).setUserProperty("app_language", "English")
            FirebaseMessaging.getInstance().subscribeToTopic("en-all")
        }
        Log.d("device_id", "device id user " + Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))

        // Only an explicit night-no configuration counts as light; night-yes and the undefined
        // night mode both report "dark".
        val appTheme =
            if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
                "light"
            } else {
                "dark"
            }
        Log.d("plan_info", "theme: $appTheme")
        FirebaseAnalytics.getInstance(this).setUserProperty("app_theme", appTheme)

        val notificationContext = AppController.getInstance().getContext()
        // This check defaults to false, so only an explicitly stored true subscribes here.
        // subscribeNotificationTopics defaults the same preference to true.
        if (notificationContext.getSharedPreferences(notificationContext.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getBoolean("is_notification_on", false)
        ) {
            FirebaseMessaging.getInstance().subscribeToTopic("create_notification")
        }

        val appContext = AppController.getInstance().getContext()
        // The stored set is copied into a new list before it goes to DeepLinkHandler.items, since
        // sets returned by SharedPreferences must not be modified. Without a stored set, a token
        // request handled by TokenFetchListener is started instead.
        val savedBookmarks = appContext.getSharedPreferences(appContext.getString(R.string.app_name), Context.MODE_PRIVATE)
            .getStringSet("bookmark_list", null)
        val bookmarkList = if (savedBookmarks != null) ArrayList(savedBookmarks) else null
        if (bookmarkList != null) {
            DeepLinkHandler.items = bookmarkList
        } else {
            FirebaseAuth.getInstance().currentUser
                ?.getIdToken(false)?.addOnCompleteListener(TokenFetchListener.INSTANCE)
        }

        val anime = AnimationUtils.loadAnimation(this, R.anim.infinite_bounce)
        upgradeToProTextView.startAnimation(anime)
        versionTextView.text = "Version 3.2.4"

        // On API 23 and above, a network counts as connected only when its capabilities include
        // Wi-Fi, cellular or Ethernet transport; older devices fall back to activeNetworkInfo. The
        // same check is repeated before each network step below and in the other methods that
        // reach the server.
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            connectivityManager.activeNetworkInfo?.isConnected == true
        }
        if (isConnected) {
            // getIdToken(false) reuses the cached token unless it has expired. Both listeners are
            // attached to the same task, so they receive the same result.
            FirebaseAuth.getInstance().currentUser
                ?.getIdToken(false)?.addOnCompleteListener(DashboardTokenListener(this))
                // The digital card service's own sign-in; it stores NeevUserData for the card tab.
                ?.addOnCompleteListener(DashboardTokenCompleteListener(this))
        }

        // The first tab's highlighting is set directly here because switchFragment is not called
        // for the starting tab.
        iv_home.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent))
        textViewHome.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        iv_category.setColorFilter(ContextCompat.getColor(this, R.color.home_not_selected_icon))
        iv_businessProfile.setColorFilter(ContextCompat.getColor(this, R.color.home_not_selected_icon))

        // On a new instance the field's fragment is not yet added, so this branch runs. commit is
        // asynchronous, so homeFragment.isAdded stays false until the transaction executes; a
        // switchFragment(1) in that gap only records active.
        try {
            if (!homeFragment.isAdded) {
                homeFragment = NewHomeFragment()
                active = homeFragment
                val ft = fm.beginTransaction()
                // Tab fragments restored from saved state are dropped so only fresh instances remain.
                fm.fragments.filter { it.id == com.adbanao.R.id.container }.forEach { ft.remove(it) }
                ft.add(com.adbanao.R.id.container, homeFragment, "HomeFragment")
                ft.commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Tab numbers passed to switchFragment are 1 for home, 2 for category, 3 for edit and 4
        // for the card fragment.
        ll_home.setOnClickListener {
            switchFragment(1)
        }
        ll_category.setOnClickListener {
            switchFragment(2)
        }
        ll_edit.setOnClickListener {
            switchFragment(3)
        }
        ll_businessProfile.setOnClickListener {
            switchFragment(4)
        }
        // Every drawer open and close in this class uses the END edge, matching closeDrawer and
        // onBackPressed.
        ll_setting.setOnClickListener {
            drawerlayout.openDrawer(GravityCompat.END)
        }
        rl_upgradePremiumDrawer.setOnClickListener {
            DeepLinkHandler.openProPage(this)
        }
        // Keyboard show and hide events from the keyboard visibility library go to
        // KeyboardVisibilityListener with this activity.
        net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.setEventListener(this, KeyboardVisibilityListener(this))
        imageViewFb.setOnClickListener(FacebookShareClickListener(this))
        imageViewInsta.setOnClickListener(InstagramClickListener(this))
        imageViewTwitter.setOnClickListener(TwitterShareClickListener(this))
        imageViewYouTube.setOnClickListener(DashboardYouTubeClickListener(this))
        // Sets drawer visibility from remote config and stored roles and installs every drawer
        // click listener, so the drawer items respond only after this call.
        updateModuleVisibility()

        // Any exception in the followed-politician check is swallowed so it cannot stop the rest
        // of onCreate. The list is requested only when app_language_pref holds no
        // followed_politician set.
        try {
            val politicianConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isPoliticianConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val capabilities =
                    politicianConnectivityManager.getNetworkCapabilities(politicianConnectivityManager.activeNetwork)
                capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                politicianConnectivityManager.activeNetworkInfo?.isConnected == true
            }
            if (isPoliticianConnected) {
                if (AppController.getInstance().getContext().getSharedPreferences("app_language_pref", Context.MODE_PRIVATE)
                        .getStringSet("followed_politician", null) == null
                ) {
                    FirebaseAuth.getInstance().currentUser
                        ?.getIdToken(false)?.addOnCompleteListener(UserIdTokenListener.INSTANCE)
                }
            }
        } catch (_: Exception) {
        }

        // Only a non-null, non-empty pending request id starts the token request for
        // PendingRequestTokenListener.
        val pendingRequestId = Constants.pendingRequestId
        if (pendingRequestId != null && pendingRequestId.isNotEmpty()) {
            FirebaseAuth.getInstance().currentUser
                ?.getIdToken(false)?.addOnCompleteListener(PendingRequestTokenListener())
        }

        // The credit count comes from the intent and defaults to 10, so a launch without the extra
        // gives the dialog 10. A category_obj extra also marks tooltips as already shown in the
        // app preferences.
        if (intent.getBooleanExtra("show_free_credit_dialog", false)) {
            isReviewFlowRequested = true
            val freeCreditDialog = FreeCreditDialog()
            if (intent.getParcelableExtra<Parcelable>("category_obj") != null) {
                val tooltipContext = AppController.getInstance().getContext()
                tooltipContext.getSharedPreferences(tooltipContext.getString(R.string.app_name), Context.MODE_PRIVATE)
                    .edit().putBoolean("is_tooltips_shown", true).apply()
            }
            // DashboardCategoryClickHandler receives the dialog's button callbacks along with this
            // activity.
            freeCreditDialog.callback = DashboardCategoryClickHandler(this)
            val bundle = Bundle()
            bundle.putInt("number_of_free_credit", intent.getIntExtra("number_of_free_credit", 10))
            freeCreditDialog.arguments = bundle
            // Non-cancelable, so only the dialog's own buttons, handled by
            // DashboardCategoryClickHandler, can close it.
            freeCreditDialog.isCancelable = false
            if (!freeCreditDialog.isAdded) {
                freeCreditDialog.show(supportFragmentManager, "FreeCreditDialogFragment")
            }
        }

        // A stored user with no social media list, but with facebook, instagram, twitter or
        // linkedin set to the string "true", gets the list rebuilt after a token fetch.
        // SocialMediaTokenListener receives an empty list to fill; offline, only a snackbar is
        // shown.
        val savedUser = getBrandDetails()
        if (savedUser != null) {
            if (savedUser.socialMediaList == null && (savedUser.facebook == "true" ||
                    savedUser.instagram == "true" || savedUser.twitter == "true" ||
                    savedUser.linkedin == "true")
            ) {
                if (isNetworkAvailable(this)) {
                    val socialMediaList = ArrayList<String>()
                    FirebaseAuth.getInstance().currentUser
                        ?.getIdToken(false)
                        ?.addOnCompleteListener(SocialMediaTokenListener(this, savedUser, socialMediaList))
                } else {
                    showSnackbar(drawerlayout, getString(R.string.no_internet_error))
                }
            }
        } else if (!isFinishing) {
            // With no stored user this logs out, unless the activity is already finishing, which
            // covers the case where the earlier no-user check has already logged out.
            logout()
        }

        val viewModelConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isViewModelConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities =
                viewModelConnectivityManager.getNetworkCapabilities(viewModelConnectivityManager.activeNetwork)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            viewModelConnectivityManager.activeNetworkInfo?.isConnected == true
        }
        if (isViewModelConnected) {
            // ViewModelProvider(this) scopes the view model to this activity, so it survives
            // configuration changes and is shared with anything that asks for it from the
            // activity.
            val viewModel = ViewModelProvider(this).get(AdvertisementViewModel::class.java)
            FirebaseAuth.getInstance().currentUser
                ?.getIdToken(false)?.addOnCompleteListener(DashboardProfileUploadListener(this, viewModel))
        }

        // getBrandDetails parses the stored JSON again, so this sees the same saved state as the
        // check above.
        val brandDetails = getBrandDetails()
        // A paused plan shows only the blocking dialog. The deep link, the next-page runnable, the
        // launch counter and the notification and update prompts below are skipped, while topic
        // subscription and the splash download still run.
        if (brandDetails?.userPlanPause == true) {
            showPlanPausedDialog()
        } else {
            val deepLink = DeepLinkHandler.currentPage
            if (deepLink != null) {
                handleDeepLink(deepLink)
                // DeepLinkHandler is process-wide, so the link is cleared once handled. Otherwise a
                // recreated dashboard would replay it.
                DeepLinkHandler.currentPage = null
            }
            // Handler() without a looper binds to the calling thread, which is the main thread
            // here; the runnable runs 800 ms after this point.
            Handler().postDelayed(DashboardNextPageRunnable(this), 800L)
            val countContext = AppController.getInstance().getContext()
            // Counts every dashboard creation, including recreation after a configuration change.
            // For example, a stored 5 becomes 6: that is even, so the notification step runs, and
            // divisible by three, so the update check runs too. A count of 7 triggers neither.
            val launchCount = countContext.getSharedPreferences(countContext.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getInt("app_open_count", 0) + 1
            val editor = countContext.getSharedPreferences(countContext.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
            editor.putInt("app_open_count", launchCount)
            editor.apply()
            editor.commit()
            if (launchCount % 2 == 0) {
                // Notification permission is a runtime permission only from Android 13. Below
                // that, or when it is already granted, the pending flag is set instead of asking.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The runtime request is only made
                    // while notification permission is missing, and its result comes back to
                    // onRequestPermissionsResult under code 342.
                    if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 342)
                    } else {
                        isPermissionPromptPending = true
                    }
                } else {
                    isPermissionPromptPending = true
                }
            }
            if (launchCount % 3 == 0) {
                // DashboardUpdateSuccessListener receives the update info along with this
                // activity.
                appUpdateManager.appUpdateInfo.addOnSuccessListener(DashboardUpdateSuccessListener(this))
            }
        }

        // Runs on every creation, including when the plan is paused.
        subscribeNotificationTopics()

        val remoteConfig = RemoteConfigHelper.remoteConfig
        // The cached animation's file name embeds the remote link, so link L is stored as
        // "splash_L.json" in cacheDir. A changed link is downloaded under a new name, while an
        // unchanged one is not fetched again once its file exists.
        if (remoteConfig.getBoolean("show_splash_anim")) {
            val splashAnimLink = remoteConfig.getString("splash_anim_link")
            if (!File(cacheDir.path, "splash_" + splashAnimLink + ".json").exists()) {
                val fileName = "splash_" + splashAnimLink + ".json"
                FileDownloader.downloadFile(
                    splashAnimLink,
                    cacheDir.path,
                    fileName,
                    FileDownloadCallback(this, fileName),
                )
            }
        }

        // Both buttons belong to the draggable video window shown by playVideo.
        closeDraggableView.setOnClickListener(DashboardWindowCloseListener(this))
        fullScreenButton.setOnClickListener(FullScreenToggleListener(this))
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
    }

    override fun onStop() {
        isStarted = false
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // Stops location updates and pauses video without releasing the player, so onResume can
        // continue the same media.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        player?.playWhenReady = false
        player?.playbackState
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so plan labels and expiry colours reflect any change to
        // DeepLinkHandler.subscribePlan made while another screen was in front.
        updateSubscriptionInfo()
        // Resumes the player if one exists; with none, nothing happens.
        player?.playWhenReady = true
        player?.playbackState
    }

    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first; the player is then released and the field cleared.
        player?.release()
        player = null
    }

    // ---- Location ----

    fun checkLocationPermission() {
        // Permission is requested under code 343 only when both coarse and fine location are
        // missing on API 23 or above. If either is granted, or the device is below API 23, the
        // flow goes to the GPS check: GPS on reads the last known location, and GPS off asks for
        // location settings. Any exception ends the flow silently.
        try {
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ) {
                requestPermissions(
                    arrayOf(
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION",
                    ),
                    343,
                )
            } else if (isGpsEnabled()) {
                requestLastLocation()
            } else {
                requestLocationSettings()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Only coarse permission is checked. The last known location can be null when the device has
     * no recent fix, and then nothing is requested or reported.
     */
    @SuppressLint("MissingPermission")
    fun requestLastLocation() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    if (location != null) {
                        reverseGeocode(location.latitude, location.longitude)
                    }
                }
        }
    }

    /**
     * Only the first address is used, and it is sent only when the lookup returns at least one.
     * The process default locale is set to English (India) first; the API 33 path geocodes with
     * Locale.ENGLISH and the older path with that default.
     */
    @SuppressLint("SuspiciousIndentation")
    fun reverseGeocode(latitude: Double, longitude: Double) {
        Locale.setDefault(Locale("en", "IN"))
        val current = Locale.getDefault()
        val geocoder = Geocoder(this, Locale.ENGLISH)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocation(
                latitude,
                longitude, 1,
                object : Geocoder.GeocodeListener {
                    // On API 33 and above the asynchronous listener is used; an error goes to the
                    // interface default and nothing is sent.
                    override fun onError(errorMessage: String?) {
                        super.onError(errorMessage)
                    }

                    override fun onGeocode(addresses: MutableList<Address>) {
                        if (!addresses.isEmpty()) {
                            sendLocationData(
                                addresses[0].featureName,
                                addresses[0].subLocality,
                                addresses[0].locality,
                                addresses[0].subAdminArea,
                                addresses[0].adminArea,
                                addresses[0].countryName,
                                latitude.toString(),
                                longitude.toString(),
                            )
                        }
                    }
                })
        } else {
            try {
                // The older blocking call may return null or throw, for example when no geocoder
                // service is available. Both cases end without sending anything.
                val addresses = Geocoder(this, current).getFromLocation(latitude, longitude, 1)
                if (addresses != null && addresses.isNotEmpty()) {
                    sendLocationData(
                        addresses[0].featureName,
                        addresses[0].subLocality,
                        addresses[0].locality,
                        addresses[0].subAdminArea,
                        addresses[0].adminArea,
                        addresses[0].countryName,
                        latitude.toString(),
                        longitude.toString(),
                    )
                }
            } catch (_: Exception) {
            }
        }
    }

    fun sendLocationData(
        featureName: String?,
        subLocality: String?,
        locality: String?,
        subAdminArea: String?,
        adminArea: String?,
        countryName: String?,
        latitude: String?,
        longitude: String?,
    ) {
        // featureName arrives first here but is passed last to AddressUpdateListener, after the
        // coordinates, so keep that order when changing either side. Nothing is sent when offline.
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            connectivityManager.activeNetworkInfo?.isConnected == true
        }
        if (isConnected) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                AddressUpdateListener(
                    this,
                    subLocality,
                    locality,
                    subAdminArea,
                    adminArea,
                    countryName,
                    latitude,
                    longitude,
                    featureName,
                ),
            )
        }
    }

    fun requestLocationSettings() {
        // Checks the settings against high accuracy. If they already satisfy it, getResult returns
        // and nothing else happens; RESOLUTION_REQUIRED shows the system dialog under code 236.
        // Any other status code is ignored, and the failure listener only prints the stack trace.
        val request = LocationRequest.create()
        request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder = LocationSettingsRequest.Builder().addLocationRequest(request)
        val settingsClient = LocationServices.getSettingsClient(this)
        val task = settingsClient.checkLocationSettings(builder.build())
        task.addOnCompleteListener { result ->
            try {
                result.getResult(ApiException::class.java)
            } catch (exception: ApiException) {
                if (exception.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        // Shows the dialog to turn on location, the result arrives in onActivityResult()
                        (exception as ResolvableApiException).startResolutionForResult(
                            this,
                            locationSettingsRequestCode,
                        )
                    } catch (_: IntentSender.SendIntentException) {
                    }
                }
            }
        }
        task.addOnFailureListener { exception -> exception.printStackTrace() }
    }

    fun isGpsEnabled(): Boolean {
        // Only the GPS provider counts, so a device with network location on but GPS off is
        // treated as off.
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    // ---- User data ----

    fun fetchUserDetails() {
        // Repeats onCreate's user-details fetch with DashboardTokenListener alone, without the
        // card service sign-in listener.
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            connectivityManager.activeNetworkInfo?.isConnected == true
        }
        if (isConnected) {
            FirebaseAuth.getInstance().currentUser
                ?.getIdToken(false)?.addOnCompleteListener(DashboardTokenListener(this))
        }
    }

    fun requestInAppReview() {
        // The Play review flow may finish without showing anything, and a failed request is
        // ignored. Either way the flag stays set for this instance.
        if (!isReviewFlowRequested) {
            isReviewFlowRequested = true
            val reviewManager = ReviewManagerFactory.create(this)
            reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewManager.launchReviewFlow(this, task.result)
                }
            }
        }
    }

    fun applyIndustry(industry: SubIndustry) {
        // Swaps the industry topic before saving. It leaves "industry_<old id>" when one is stored
        // and joins "industry_<new id>", the same naming subscribeNotificationTopics uses. Without
        // stored details nothing changes. This method does not rewrite UserData; the updated model
        // goes to updateBrandDetails with fromIndustryChange true.
        val model = getBrandDetails()
        if (model != null) {
            val subIndustryId = model.subIndustryId
            if (subIndustryId != null) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("industry_$subIndustryId")
            }
            FirebaseMessaging.getInstance().subscribeToTopic("industry_" + industry.id)
            model.profile_type = industry.industry
            model.subIndustryName = industry.industryName
            model.subIndustryId = industry.id
            updateBrandDetails(model, true)
        }
    }

    fun saveUserData(
        userDetails: UploadBrandDetailsModel,
        partnerContentCreator: PartnerContentCreator?,
    ) {
        val gson = Gson()
        // A language list holding exactly one empty string becomes null: [""] becomes null, while
        // ["", "hi"] and an empty list are kept as they are.
        if (userDetails.templatePreferLanguageList != null) {
            if (userDetails.templatePreferLanguageList!!.size == 1) {
                if (userDetails.templatePreferLanguageList!!.first().isEmpty()) {
                    userDetails.templatePreferLanguageList = null
                }
            }
        }
        // A null or blank sub-industry is defaulted by profile type: "Business" gets "Advertising
        // & Media" with id "1", and any other type, including null, gets "Entrepreneur" with id
        // "29". Non-empty values are kept.
        if (userDetails.profile_type == "Business") {
            if (userDetails.subIndustryName == null || userDetails.subIndustryName == "") {
                userDetails.subIndustryName = "Advertising & Media"
                userDetails.subIndustryId = "1"
            }
        } else if (userDetails.subIndustryName == null || userDetails.subIndustryName == "") {
            userDetails.subIndustryName = "Entrepreneur"
            userDetails.subIndustryId = "29"
        }
        // getBrandDetails parses this JSON, so every later reader sees the normalized values.
        saveString("UserData", gson.toJson(userDetails))
        saveString("ProfileType", userDetails.profile_type)
        // The partner creator keys are filled only for status "approve"; any other status or a
        // null creator stores null in both.
        if (partnerContentCreator != null && partnerContentCreator.status == "approve") {
            saveString("partner_content_creator", partnerContentCreator.user_id.toString())
            saveString("content_creator_name", partnerContentCreator.name)
        } else {
            saveString("partner_content_creator", null)
            saveString("content_creator_name", null)
        }
    }

    fun updateBrandDetails(model: UploadBrandDetailsModel, fromIndustryChange: Boolean) {
        // Sends the model only when connected; offline, the change is dropped and the caller is
        // not told.
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            connectivityManager.activeNetworkInfo?.isConnected == true
        }
        if (isConnected) {
            FirebaseAuth.getInstance().currentUser
                ?.getIdToken(false)
                ?.addOnCompleteListener(BrandDetailsTokenListener(model, this, fromIndustryChange))
        }
    }

    fun getBrandDetails(): UploadBrandDetailsModel? {
        // Returns null when the stored JSON is empty or cannot be parsed, since parse errors are
        // swallowed. Each call parses a new object, so changes to a returned model are not seen by
        // other callers until they are saved.
        var model: UploadBrandDetailsModel? = null
        try {
            val data = getStringValue("UserData")
            model = Gson().fromJson(data, UploadBrandDetailsModel::class.java)
        } catch (_: Exception) {
        }
        return model
    }

    // ---- Dialogs ----

    fun showUpdateDialog() {
        // The positive button opens the store listing with a VIEW intent; cancel only dismisses.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.update_application)
        builder.setMessage(
            getString(R.string.new_version_of) + " " + getString(R.string.app_name) + " " +
                getString(R.string.is_available),
        )
        builder.setPositiveButton(R.string.update) { _, _ ->
            startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=com.posterpro"),
                ),
            )
        }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setIcon(R.mipmap.ic_launcher)
            .show()
    }

    fun showUpgradeToProDialogIfNeeded() {
        val today = Date()
        // The stored date string is compared with today's formatted date. On any difference,
        // CreditWarningRunnable runs 4 s later with today's string. This method never writes the
        // key itself.
        val lastProUpgradeDateShown = getStringValue("update_to_pro_dialog_date")
        val currentDateString = FileDownloader.formatDate(today)
        if (lastProUpgradeDateShown != currentDateString) {
            Handler().postDelayed(CreditWarningRunnable(this, currentDateString), 4000L)
        }
    }

    fun showPlanPausedDialog() {
        // The dialog cannot be cancelled and both buttons end in logout, so the user cannot
        // continue while the plan is paused. ACTION_DIAL only fills the dialer, so no call
        // permission is needed; the number comes from a string resource with a fixed prefix.
        val dialog = CommonDialog.newInstance(
            R.drawable.ic_illustration,
            "Your plan is pause",
            "Your PosterPro Premium services are Paused due to Pending Payment.\nKindly clear the due to resume App usage.",
            "Call us",
            "Ok",
        )
        dialog.listener = object : CommonDialog.CommonDialogListener {
            override fun onPositiveClick() {
                startActivity(
                    Intent("android.intent.action.DIAL")
                        .setData(Uri.parse("tel:+91" + getString(R.string.adbanao_mobile_no))),
                )
                logout()
            }

            override fun onNegativeClick() {
                logout()
            }
        }
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "CommonDialogFragment")
    }

    // ---- Navigation / interactions ----

    @SuppressLint("SuspiciousIndentation")
    override fun refreshHome() {
        // Called through HomeRefreshListener; the refresh goes to the instance held in
        // homeFragment.
        fm.findFragmentById(com.adbanao.R.id.container)
        homeFragment.refresh()
    }

    fun updateModuleVisibility() {
        // The brand, politician, print media and sticker entries follow remote config flags,
        // re-read on each call.
        brandView.visibility = if (RemoteConfigHelper.isShowBrandModule()) View.VISIBLE else View.GONE
        val remoteConfig = RemoteConfigHelper.remoteConfig
        politicanView.visibility =
            if (remoteConfig.getBoolean("show_politician_module")) View.VISIBLE else View.GONE
        llUserPrintMedia.visibility =
            if (remoteConfig.getBoolean("show_printmedia_module")) View.VISIBLE else View.GONE
        whatsappSticker.visibility =
            if (remoteConfig.getBoolean("show_whatsapp_sticker")) View.VISIBLE else View.GONE

        // The admin section is hidden only when the user is not a content creator, has no partner
        // id, is not master admin and is not a creative designer; each role then shows its own
        // entry. For example, no partner id with master admin true shows adminView and
        // masterAdmin, while creativeDesign and contentCreator stay hidden.
        adminView.visibility =
            if (!getBooleanValue("is_content_creator") &&
                getStringValue("partner_content_creator") == "" &&
                !getBooleanValue("is_master_admin") &&
                !getBooleanValue("is_creative_desinger")
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }

        creativeDesign.visibility =
            if (getBooleanValue("is_creative_desinger")) View.VISIBLE else View.GONE

        masterAdmin.visibility =
            if (getBooleanValue("is_master_admin")) View.VISIBLE else View.GONE

        contentCreator.visibility =
            if (getStringValue("partner_content_creator") != "") View.VISIBLE else View.GONE

        // Listeners are installed again on each call, replacing the ones set before.
        closeButton.setOnClickListener {
            closeDrawer()
        }

        howToUse.setOnClickListener {
            startActivity(Intent(this, HowToUseActivity::class.java))
        }

        llUserPrintMedia.setOnClickListener {
            val intent = Intent(this@DashboardActivity, ShopActivity::class.java)
            startActivity(intent)
        }

        changeIndustry.setOnClickListener {
            val intent = Intent(this@DashboardActivity, ChangeIndustryActivity::class.java)
            startActivity(intent)
        }

        brandMallView1.setOnClickListener {
            startActivity(Intent(this, ProductListActivity::class.java))
        }

        cvBrandInfo.setOnClickListener {
            val intent = Intent(this@DashboardActivity, BrandInfoActivity::class.java)
            startActivity(intent)
        }

        // Uses the same extras as the "remove_bg" deep link; the subcategory id comes from remote
        // config.
        removeBackground.setOnClickListener {
            val intent = Intent(this, SubcategoryListActivity::class.java)
            intent.putExtra("from_carousel", true)
            intent.putExtra("category_name", "Product Ads")
            intent.putExtra("subcategory_id", RemoteConfigHelper.getBgRemoveTemplateCategory().toString())
            intent.putExtra("poster_only_subcategory", false)
            startActivity(intent)
        }

        autoProductAds.setOnClickListener {
            openAutoCreateAd()
        }

        captionTemplate.setOnClickListener {
            startActivity(Intent(this, MessageTemplateActivity::class.java))
        }

        whatsappSticker.setOnClickListener {
            val int = Intent(this, WhatsappStickerListActivity::class.java)
            startActivity(int)
        }

        referAndEarn.setOnClickListener {
            startActivity(Intent(this, ReferAndEarnActivity::class.java))
        }

        brand_mall.setOnClickListener {
            startActivity(Intent(this, ProductListActivity::class.java))
        }

        // These listener classes receive the activity and act on its views.
        adminDropDown.setOnClickListener(AdminDropDownToggleListener(this))
        creativeDesign.setOnClickListener(CreativeDesignerClickListener(this))
        masterAdmin.setOnClickListener(AdminMenuClickListener(this))
        contentCreator.setOnClickListener(OpenCreatorHomeClickListener(this))
        profileDropDown.setOnClickListener(ProfileDropDownToggleListener(this))
        profileLinearLayoutView.setOnClickListener(DashboardProfileClickListener(this))
        myDesignLinearLayout.setOnClickListener(MyDesignsClickListener(this))

        brandView.setOnClickListener {
            val int = Intent(this, ListBrandsActivity::class.java)
            int.putExtra("from", "brand")
            startActivity(int)
        }

        politicanView.setOnClickListener {
            val int = Intent(this, ListBrandsActivity::class.java)
            int.putExtra("from", "politician")
            startActivity(int)
        }

        settingDropDown.setOnClickListener(SettingsClickListener(this))
        contactUsView.setOnClickListener(HelpCenterClickListener(this))
        partnerWithUsView.setOnClickListener(PartnerWithUsClickListener(this))
        // Opens the same store listing as the update dialog and the "rate_us" deep link.
        rateUsView.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.posterpro"),
                ),
            )
        }
        policyDropDown.setOnClickListener(PolicyDropDownToggleListener(this))
        privacyLinearLayoutView.setOnClickListener(DashboardPrivacyPolicyClickListener(this))
        termsAndConditionLinearLayout.setOnClickListener(OpenTermsClickListener(this))
        cvPlanDetails.setOnClickListener(DashboardOpenClickListener(this))
        linearRenewPlan.setOnClickListener(DashboardOpenClickListener(this))
        logoutView.setOnClickListener { logout() }
    }

    fun updateSubscriptionInfo() {
        // Labels are only changed when a plan is known; a null plan leaves the previous text.
        if (DeepLinkHandler.subscribePlan != null) {
            // "social_media_branding_plan" is shown as "Trial Plan". Other names lose their
            // underscores and get a capital first letter, so "brand_booster" becomes "Brand
            // booster".
            userPlanName.text = if (DeepLinkHandler.subscribePlan!!.userPlan == "social_media_branding_plan") {
                "Trial Plan"
            } else {
                DeepLinkHandler.subscribePlan!!.userPlan.replace("_", " ").capitalize()
            }
            // brand_booster and businessvalue show "Unlimited*"; every other plan shows its credit
            // count.
            imageCreditTextView.text =
                if (DeepLinkHandler.subscribePlan!!.userPlan != "brand_booster" &&
                    DeepLinkHandler.subscribePlan!!.userPlan != "businessvalue"
                ) {
                    DeepLinkHandler.subscribePlan!!.userCredit.toString()
                } else {
                    "Unlimited*"
                }
            // A missing expiry date shows "LifeTime" and skips the validity block below, so such
            // plans are never shown as lapsed.
            expiryOn.text = if (DeepLinkHandler.subscribePlan!!.planExpiryDate != null) {
                FileDownloader.formatDisplayDate(FileDownloader.parseDate(DeepLinkHandler.subscribePlan!!.planExpiryDate!!))
            } else {
                "LifeTime"
            }
            Log.e(
                "Dashboard ",
                "a==1 means it is valid " + DeepLinkHandler.subscribePlan!!.planExpiryDate + " " +
                    DeepLinkHandler.subscribePlan + " " + Constants.planStatus,
            )
            if (DeepLinkHandler.subscribePlan!!.planExpiryDate != null) {
                // The plan is valid until 23:59:00 on the expiry day. Staying active needs the
                // current time before that moment and either the brand_booster plan or more than
                // zero credits, with a null credit counted as zero. For example, with expiry day D
                // and 5 credits, a check on D at 10:00 is active, while the same check with 0
                // credits is lapsed unless the plan is brand_booster.
                val expiryDate =
                    FileDownloader.parseDate(DeepLinkHandler.subscribePlan!!.planExpiryDate + " 23:59:00")
                // The plan is active until the end of the expiry day while credits remain
                if (Date().before(expiryDate) &&
                    (DeepLinkHandler.subscribePlan!!.userPlan == "brand_booster" ||
                        (DeepLinkHandler.subscribePlan!!.userCredit ?: 0) > 0)
                ) {
                    expiryOn.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                    linearRenewPlan.visibility = View.GONE
                    expiredOnText.text = getString(R.string.expire_on)
                    FirebaseAnalytics.getInstance(this).setUserProperty("lapsed", "No")
                    return
                }
                // A lapsed plan overwrites the labels set above with the free plan, zero credits
                // and a red expiry date, and shows the renew row.
                expiredOnText.text = "Expired on:"
                expiryOn.setTextColor(Color.RED)
                linearRenewPlan.visibility = View.VISIBLE
                userPlanName.text = "Free Plan"
                imageCreditTextView.text = "0"
                FirebaseAnalytics.getInstance(this).setUserProperty("lapsed", "Yes")
            }
        }
    }

    fun openCategory(categoryId: String) {
        // switchFragment(2) commits asynchronously, so on the first opening the fragment is not
        // yet added and selection waits 700 ms in CategoryIdRunnable. Later calls select the
        // category at once.
        switchFragment(2)
        if (categoryFragment.isAdded) {
            categoryFragment.selectCategory(categoryId)
        } else {
            Handler().postDelayed(CategoryIdRunnable(this, categoryId), 700L)
        }
    }

    fun subscribeNotificationTopics() {
        // The notification preference defaults to true here. The device subscribes to the stored
        // membership type and plan topics, to "<lang>-all" from the saved language with "en" as
        // fallback (so "hi" gives "hi-all"), to the general notification topic and to the user's
        // industry topic.
        val appContext = AppController.getInstance().getContext()
        if (appContext.getSharedPreferences(appContext.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getBoolean("is_notification_on", true)
        ) {
            val currentLang = appContext.getSharedPreferences("app_language_pref", Context.MODE_PRIVATE)
                .getString("app_language", null) ?: "en"
            FirebaseMessaging.getInstance().subscribeToTopic(getStringValue("user_membership_type"))
            FirebaseMessaging.getInstance().subscribeToTopic(getStringValue("user_membership_plan"))
            FirebaseMessaging.getInstance().subscribeToTopic("$currentLang-all")
            FirebaseMessaging.getInstance().subscribeToTopic("create_notification")
            val savedUser = getBrandDetails()
            if (savedUser != null) {
                val subIndustryId = savedUser.subIndustryId
                if (subIndustryId != null) {
                    FirebaseMessaging.getInstance().subscribeToTopic("industry_$subIndustryId")
                }
            }
        }
    }

    fun openAutoCreateAd() {
        startActivity(Intent(this, ProductInfoEnterActivity::class.java))
    }

    fun showBrandMallTooltip() {
        // This is the final tooltip step, 4/4. It is anchored on brand_mall inside the open END
        // drawer, with skip hidden and the next button labelled "Done".
        drawerlayout.openDrawer(GravityCompat.END)
        val title = getString(R.string.indroduce_to_brand_mall_title)
        val description = getString(R.string.brand_mall_tooltips_message)
        val textColor = ContextCompat.getColor(this, R.color.colorAccent)
        val tooltipListener = object : smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener {
            override fun onPrevious(view: View) {
                // This override reopens the drawer and anchors a new guide on cvBrandInfo, handing
                // the next step to DashboardBottomSheetListener.
                val activity = this@DashboardActivity
                activity.drawerlayout.openDrawer(GravityCompat.END)
                val brandKitTitle = activity.getString(R.string.edit_modify_brand_profile)
                val brandKitDescription = activity.getString(R.string.brand_kit_page_tooltips)
                val brandKitColor = ContextCompat.getColor(activity, R.color.colorAccent)
                val brandKitGuide = smartdevelop.ir.eram.showcaseviewlib.GuideView(activity, activity.cvBrandInfo, null)
                brandKitGuide.gravity = smartdevelop.ir.eram.showcaseviewlib.config.Gravity.auto
                brandKitGuide.dismissType = smartdevelop.ir.eram.showcaseviewlib.config.DismissType.targetView
                brandKitGuide.setTitle(brandKitTitle)
                brandKitGuide.setContentText(brandKitDescription)
                brandKitGuide.guideListener = DashboardBottomSheetListener(activity)
                if (brandKitColor != 0) {
                    brandKitGuide.indicatorColor = brandKitColor
                    brandKitGuide.setBackgroundColor(brandKitColor)
                }
                brandKitGuide.messageView.stepText.text = "3/4"
                brandKitGuide.messageView.skipButton.visibility = View.VISIBLE
                brandKitGuide.show()
            }

            override fun onDismiss(view: View) {
                // Dismissing the last step closes the drawer and returns to the home tab.
                closeDrawer()
                switchFragment(1)
            }

            // Skipping does nothing at this step.
            override fun onSkip() {}
        }
        val overlayTarget = smartdevelop.ir.eram.showcaseviewlib.GuideView(this, brand_mall, null)
        overlayTarget.gravity = smartdevelop.ir.eram.showcaseviewlib.config.Gravity.auto
        overlayTarget.dismissType = smartdevelop.ir.eram.showcaseviewlib.config.DismissType.targetView
        overlayTarget.setTitle(title)
        overlayTarget.setContentText(description)
        overlayTarget.guideListener = tooltipListener
        if (textColor != 0) {
            overlayTarget.indicatorColor = textColor
            overlayTarget.setBackgroundColor(textColor)
        }
        overlayTarget.messageView.stepText.text = "4/4"
        overlayTarget.messageView.nextButton.text = "Done"
        overlayTarget.messageView.skipButton.visibility = View.GONE
        overlayTarget.show()
    }

    fun closeDrawer() {
        drawerlayout.closeDrawer(GravityCompat.END)
    }

    // ---- Permissions / Results ----

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 1991 shows the update-failed toast for any result other than OK, and the other
        // codes are handled in the else branch. The location-settings check further down runs for
        // every result, separately from both.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1991) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, getString(R.string.app_update_failed), Toast.LENGTH_SHORT).show()
            }
        } else {
            // Code 1993 with OK clears isLocationChecked and returns to the home tab.
            if (requestCode == 1993 && resultCode == RESULT_OK) {
                isLocationChecked = false
                switchFragment(1)
            } else if (requestCode == 410 && resultCode == RESULT_OK) {
                // For code 410, the chosen image is decoded from its content URI, saved again in
                // cacheDir as a JPEG named by the current milliseconds, and resolved to a file
                // path. When connected, it is uploaded for background removal after a token fetch;
                // offline, the saved copy is deleted and a toast is shown.
                val sourceUri = data?.data!!
                val parcelFileDescriptor = contentResolver?.openFileDescriptor(sourceUri, "r")
                val image: Bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor?.fileDescriptor)
                parcelFileDescriptor?.close()
                val fileName = "${System.currentTimeMillis()}.jpeg"
                val cachePath = cacheDir.path
                val savedPath = ImageUtil.saveBitmap(
                    image,
                    fileName,
                    cachePath,
                    format = Bitmap.CompressFormat.JPEG,
                ).path
                val displayPath = FileUtils().getPath(savedPath, this)

                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                } else {
                    connectivityManager.activeNetworkInfo?.isConnected == true
                }
                if (isConnected) {
                    val analytics = applicationContext?.let { FirebaseAnalytics.getInstance(it) }
                    // The start of background removal is logged before the progress dialog opens.
                    // The dialog is non-cancelable and is handed to BgRemoveResponseCallback.
                    analytics?.logEvent("bg_remove_start", Bundle())
                    val progressDialog = ProgressDialog2()
                    progressDialog.isCancelable = false
                    val arguments = Bundle()
                    arguments.putString("title", "Processing image")
                    progressDialog.arguments = arguments
                    progressDialog.show(supportFragmentManager, "CustomProgressDialog")
                    val file = File(displayPath)
                    Log.d("image_file_size", "size of the image is ${file.length()}")
                    val name = file.name
                    MultipartBody.Part.createFormData(
                        "input_image",
                        name,
                        file.asRequestBody("image/*".toMediaType()),
                    )
                    // BgRemoveResponseCallback gets the dialog, the activity and the path, and
                    // ImageUploadListener gets the file and that callback.
                    val callback = BgRemoveResponseCallback(progressDialog, this, displayPath)
                    FirebaseAuth.getInstance().currentUser
                        ?.getIdToken(false)
                        ?.addOnCompleteListener(ImageUploadListener(file, callback))
                } else {
                    File(savedPath).delete()
                    Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
                }
            }
        }
        // Matches code 236 from requestLocationSettings. If GPS is now on, the last location is
        // read 800 ms later on the main looper. If it is still off and isPermissionPromptPending
        // is set, the settings request is repeated once and the flag cleared, so a second refusal
        // ends the flow.
        if (requestCode == locationSettingsRequestCode) {
            Log.e("Dashaboard", "address endabled setting")
            if (isGpsEnabled()) {
                Handler(Looper.getMainLooper()).postDelayed({
                    requestLastLocation()
                }, 800L)
            } else if (isPermissionPromptPending) {
                requestLocationSettings()
                isPermissionPromptPending = false
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // An open drawer is closed first, then a visible non-draggable video window is reset with
        // initPipPosition, and only otherwise does the double-press exit apply. For example, a
        // press at 10000 ms shows the toast and stores 10000. A press at 11500 finishes, because
        // 12000 > 11500; a press at 12500 would show the toast again and restart the window.
        // Drawer and window presses do not update the timestamp.
        Log.e(
            "Dashboard",
            "click " + lastBackPressTime + " " + System.currentTimeMillis() + " " +
                (lastBackPressTime + 2000 > System.currentTimeMillis()),
        )
        if (drawerlayout.isDrawerOpen(GravityCompat.END)) {
            closeDrawer()
        } else if (draggableWindow.visibility == View.VISIBLE && !draggableWindow.draggable) {
            draggableWindow.initPipPosition()
        } else {
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                finish()
            } else {
                showToast(getString(R.string.press_once_again_to_exit))
            }
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    override fun onPaymentError(i1: Int, s1: String?) {
        // Forwarded to the card tab set in switchFragment(4); with none set, the result is
        // dropped.
        cardPurchase?.onPaymentError(i1, s1)
    }

    override fun onPaymentSuccess(s1: String?) {
        cardPurchase?.onPaymentSuccess(s1)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A cancelled request delivers an empty grantResults array, so grantResults[0] throws and
        // the catch ends the handler. Code 342 granted subscribes the topics and sets the pending
        // flag. For code 343 only the first entry, coarse location, is checked; if it is granted,
        // the flow continues with the same GPS check as checkLocationPermission.
        try {
            if (requestCode == 342 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                subscribeNotificationTopics()
                isPermissionPromptPending = true
            } else if (requestCode == 343 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (isGpsEnabled()) {
                    requestLastLocation()
                } else {
                    requestLocationSettings()
                }
            }
        } catch (_: Exception) {
        }
    }

    // ---- Video ----

    fun playVideo(url: String) {
        // Shows the video window, creates the player only if none exists, binds it to playerView
        // and starts the given URL.
        try {
            draggableWindow.visibility = View.VISIBLE
            if (player == null) {
                player = ExoPlayer.Builder(this).build()
            }
            playerView.player = player
            player?.playWhenReady = true
            prepareMedia(url, true)
        } catch (e: MediaCodecRenderer.DecoderInitializationException) {
            playVideo(url)
        }
    }

    fun prepareMedia(linkUrl: String, playWhenReady: Boolean) {
        // Media is read through the app cache with an HTTP upstream, and
        // FLAG_IGNORE_CACHE_ON_ERROR sends reads to the network when the cache fails. The
        // progressive source plays a single file, which REPEAT_MODE_ONE loops. With no player
        // these calls do nothing, and exceptions are only logged.
        try {
            val cacheDataSourceFactory = CacheDataSource.Factory()
            cacheDataSourceFactory.setCache(AppController.getCache())
            cacheDataSourceFactory.setUpstreamDataSourceFactory(
                DefaultHttpDataSource.Factory().setUserAgent("ExoPlayer"),
            )
            cacheDataSourceFactory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            val mediaSource = ProgressiveMediaSource.Factory(
                cacheDataSourceFactory,
                DefaultExtractorsFactory(),
            ).createMediaSource(MediaItem.fromUri(linkUrl))
            player?.setMediaSource(mediaSource)
            player?.playWhenReady = playWhenReady
            player?.prepare()
            player?.repeatMode = ExoPlayer.REPEAT_MODE_ONE
        } catch (e: Exception) {
            Log.d("TAG", "prepareMedia: error playing player" + e.localizedMessage)
        }
    }

    // ---- Tabs ----

    fun switchFragment(
        position: Int,
        showLottieVideos: Boolean = false,
        categories: LottieVideosLayoutCategories? = null,
    ) {
        // All four selection flags and the three icon tints are reset first, so only the target
        // tab ends highlighted; the edit tab uses a Lottie animation instead of a tint. Positions
        // outside 1 to 4 return after that reset, leaving no tab selected. Any exception is
        // printed, and the tabs keep whatever state was reached.
        try {
            if (iv_home.isSelected) {
                iv_home.isSelected = false
            }
            if (iv_category.isSelected) {
                iv_category.isSelected = false
            }
            if (iv_businessProfile.isSelected) {
                iv_businessProfile.isSelected = false
            }
            if (iv_setting.isSelected) {
                iv_setting.isSelected = false
            }

            iv_home.setColorFilter(ContextCompat.getColor(this, R.color.home_not_selected_icon))
            iv_category.setColorFilter(ContextCompat.getColor(this, R.color.home_not_selected_icon))
            iv_businessProfile.setColorFilter(ContextCompat.getColor(this, R.color.home_not_selected_icon))

            // Each branch follows one pattern: a fragment that is already added is shown while
            // active is hidden; otherwise it is added and active is hidden in one transaction.
            // active is then updated. Switching to the tab already shown hides and then shows the
            // same fragment, which ends visible.
            when (position) {
                1 -> {
                    editLottieView.setAnimation("lottie/edit_pencil_grey.json")
                    editLottieView.playAnimation()
                    iv_home.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent))
                    textViewHome.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                    textViewCategory.setTextColor(ContextCompat.getColor(this, R.color.actual_white))
                    textViewBusinessProfile.setTextColor(ContextCompat.getColor(this, R.color.actual_white))
                    textViewEdit.setTextColor(ContextCompat.getColor(this, R.color.actual_white))
                    if (!iv_home.isSelected) {
                        iv_home.isSelected = true
                    }
                    // While onCreate's add of the home fragment is still pending, this only
                    // records active and returns without a transaction.
                    if (!homeFragment.isAdded) {
                        active = homeFragment
                        return
                    }
                    val ft = fm.beginTransaction()
                    ft.hide(active)
                    ft.show(homeFragment)
                    ft.commit()
                    active = homeFragment
                }
                2 -> {
                    editLottieView.setAnimation("lottie/edit_pencil_grey.json")
                    editLottieView.playAnimation()
                    iv_category.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent))
                    textViewCategory.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                    textViewHome.setTextColor(ContextCompat.getColor(this, R.color.actual_white))
                    textViewBusinessProfile.setTextColor(ContextCompat.getColor(this, R.color.actual_white))
                    textViewEdit.setTextColor(ContextCompat.getColor(this, R.color.actual_white))
                    if (!iv_category.isSelected) {
                        iv_category.isSelected = true
                    }
                    if (categoryFragment.isAdded) {
                        val ft = fm.beginTransaction()
                        ft.hide(active)
                        ft.show(categoryFragment)
                        ft.commit()
                    } else {
                        val ft = fm.beginTransaction()
                        ft.add(com.adbanao.R.id.container, categoryFragment, null)
                        ft.hide(active)
                        ft.commit()
                    }
                    active = categoryFragment
                }
                3 -> {
                    editLottieView.setAnimation("lottie/edit_pencil_yellow.json")
                    editLottieView.playAnimation()
                    if (editFragment.isAdded) {
                        val ft = fm.beginTransaction()
                        ft.hide(active)
                        ft.show(editFragment)
                        ft.commit()
                    } else {
                        val ft = fm.beginTransaction()
                        ft.add(com.adbanao.R.id.container, editFragment, null)
                        ft.hide(active)
                        ft.commit()
                    }
                    active = editFragment
                    // With showLottieVideos set, DashboardCategoryRunnable runs 400 ms later with
                    // the given categories.
                    if (showLottieVideos) {
                        Handler().postDelayed(DashboardCategoryRunnable(this, categories), 400L)
                    }
                    textViewCategory.setTextColor(ContextCompat.getColor(this, R.color.actual_white))
                    textViewHome.setTextColor(ContextCompat.getColor(this, R.color.actual_white))
                    textViewBusinessProfile.setTextColor(ContextCompat.getColor(this, R.color.actual_white))
                    textViewEdit.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                }
                4 -> {
                    editLottieView.setAnimation("lottie/edit_pencil_grey.json")
                    editLottieView.playAnimation()
                    iv_businessProfile.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent))
                    textViewBusinessProfile.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                    textViewCategory.setTextColor(ContextCompat.getColor(this, R.color.actual_white))
                    textViewHome.setTextColor(ContextCompat.getColor(this, R.color.actual_white))
                    textViewEdit.setTextColor(ContextCompat.getColor(this, R.color.actual_white))
                    if (evriTiaFragment.isAdded) {
                        val ft = fm.beginTransaction()
                        ft.hide(active)
                        ft.show(evriTiaFragment)
                        ft.commit()
                    } else {
                        val ft = fm.beginTransaction()
                        ft.add(com.adbanao.R.id.container, evriTiaFragment, null)
                        ft.hide(active)
                        ft.commit()
                    }
                    active = evriTiaFragment
                    // The card fragment also becomes the payment target, so later payment
                    // callbacks reach it.
                    cardPurchase = evriTiaFragment
                }
                else -> return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logout() {
        FirebaseAuth.getInstance().signOut()
        // The process-wide plan is dropped so that updateSubscriptionInfo on a later dashboard
        // does not show the previous user's plan.
        DeepLinkHandler.subscribePlan = null
        // Only the preferences file named by app_name is cleared. The category tooltip flag is
        // read before the clear and written back after it, while the status tooltip flag is reset
        // to false.
        val tooltipAlreadyShown = getBooleanValue("IsCategoryToolTipVisible")
        val appContext = AppController.getInstance().getContext()
        val editor = appContext.getSharedPreferences(appContext.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
        editor.clear()
        editor.apply()
        editor.commit()
        saveBoolean("IsCategoryToolTipVisible", tooltipAlreadyShown)
        saveBoolean("isStatusTooltipShown", false)
        startActivity(Intent(this@DashboardActivity, WelcomeActivity::class.java))
        // Finishing after starting WelcomeActivity removes the dashboard, so back from the welcome
        // screen does not return here.
        finish()
    }

    fun showCategoryTooltip() {
        // Step 2/4 of the tooltip tour switches to the category tab and anchors the guide on
        // ll_category with skip visible.
        switchFragment(2)
        val title = getString(R.string.categories)
        val description = getString(R.string.choose_categories_from_here)
        val textColor = ContextCompat.getColor(this, R.color.colorAccent)
        val tooltipListener = object : smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener {
            override fun onPrevious(view: View) {
                // Going back returns to the home tab and restarts this same step through the home
                // fragment's activity.
                switchFragment(1)
                (homeFragment.activity as DashboardActivity).showCategoryTooltip()
            }

            override fun onDismiss(view: View) {
                // This override moves to tab 4 and anchors the next guide on ll_businessProfile,
                // handing over to DashboardNavListener.
                val activity = this@DashboardActivity
                activity.switchFragment(4)
                val evriTiaTitle = activity.getString(R.string.purchase_dbc)
                val evriTiaDescription = activity.getString(R.string.dbc_tooltips)
                val evriTiaColor = ContextCompat.getColor(activity, R.color.colorAccent)
                val evriTiaGuide = smartdevelop.ir.eram.showcaseviewlib.GuideView(activity, activity.ll_businessProfile, null)
                evriTiaGuide.gravity = smartdevelop.ir.eram.showcaseviewlib.config.Gravity.auto
                evriTiaGuide.dismissType = smartdevelop.ir.eram.showcaseviewlib.config.DismissType.targetView
                evriTiaGuide.setTitle(evriTiaTitle)
                evriTiaGuide.setContentText(evriTiaDescription)
                evriTiaGuide.guideListener = DashboardNavListener(activity)
                if (evriTiaColor != 0) {
                    evriTiaGuide.indicatorColor = evriTiaColor
                    evriTiaGuide.setBackgroundColor(evriTiaColor)
                }
                evriTiaGuide.messageView.stepText.text = "3/4"
                evriTiaGuide.messageView.skipButton.visibility = View.VISIBLE
                evriTiaGuide.show()
            }

            override fun onSkip() {}
        }
        val overlayTarget = smartdevelop.ir.eram.showcaseviewlib.GuideView(this, ll_category, null)
        overlayTarget.gravity = smartdevelop.ir.eram.showcaseviewlib.config.Gravity.auto
        overlayTarget.dismissType = smartdevelop.ir.eram.showcaseviewlib.config.DismissType.targetView
        overlayTarget.setTitle(title)
        overlayTarget.setContentText(description)
        overlayTarget.guideListener = tooltipListener
        if (textColor != 0) {
            overlayTarget.indicatorColor = textColor
            overlayTarget.setBackgroundColor(textColor)
        }
        overlayTarget.messageView.stepText.text = "2/4"
        overlayTarget.messageView.skipButton.visibility = View.VISIBLE
        overlayTarget.show()
    }

    fun openUrl(url: String) {
        startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
    }

    fun handleDeepLink(deepLink: String) {
        // Maps the key taken from DeepLinkHandler.currentPage to a screen or tab; unknown keys do
        // nothing. Extra data comes from DeepLinkHandler fields or from the launching intent.
        // Inside the when, "intent" means the activity's intent, except in branches that declare a
        // local val intent, which shadows it.
        when (deepLink) {
            "change_industry" -> startActivity(Intent(this, ChangeIndustryActivity::class.java))
            "digi_card" -> switchFragment(4)
            "caption_template" -> startActivity(Intent(this, MessageTemplateActivity::class.java))
            "industry_category_template" -> {
                val intent = Intent(this, SubcategoryListActivity::class.java)
                intent.putExtra("category_name", DeepLinkHandler.categoryName)
                intent.putExtra("subcategory_id", DeepLinkHandler.subcategoryId)
                intent.putExtra("poster_only_subcategory", true)
                startActivity(intent)
            }
            "auto_birthday_anniversary" -> startActivity(Intent(this, BirthdaySettingActivity::class.java))
            "insta_cutter" -> startActivity(Intent(this, ElraTiaImagePickerActivity::class.java))
            "whatsapp_sticker" -> startActivity(Intent(this, WhatsappStickerListActivity::class.java))
            "lottie_video" -> switchFragment(3, true)
            "pro_version" -> DeepLinkHandler.openProPage(this)
            "custom_template" -> startActivity(Intent(this, PosterSizeActivity::class.java))
            "free_logo" -> {
                // A missing or empty business name shows the same toast; only a non-empty name
                // opens the logo maker.
                val model = getBrandDetails()
                val name = model?.name
                if (name != null) {
                    if (name.isNotEmpty()) {
                        startActivity(Intent(this, LogoMakerActivity::class.java))
                    } else {
                        Toast.makeText(this, "Please enter business name from the brand info", Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(this, "Please enter business name from the brand info", Toast.LENGTH_LONG).show()
                }
            }
            "4" -> {
                // Key "4" opens brand info and forwards the new-account extras when the launching
                // intent carries is_new_account.
                val intent = Intent(this, BrandInfoActivity::class.java)
                if (getIntent().hasExtra("is_new_account")) {
                    intent.putExtra("is_new_account", true)
                    intent.putExtra("sub_industry_id", getIntent().getStringExtra("sub_industry_id"))
                    intent.putExtra("sub_industry_name", getIntent().getStringExtra("sub_industry_name"))
                }
                startActivity(intent)
            }
            "feed" -> startActivity(Intent(this, FeedActivity::class.java))
            "print_media" -> startActivity(Intent(this, ShopActivity::class.java))
            "free_status" -> {
                val intent = Intent(this, StatusDetailsActivity::class.java)
                intent.putExtra("category_title", "Trending Status")
                startActivity(intent)
            }
            "cartoon_industry_category_template" -> {
                val intent = Intent(this, CartoonSubcategoryListActivity::class.java)
                intent.putExtra("category_name", DeepLinkHandler.categoryName)
                intent.putExtra("subcategory_id", DeepLinkHandler.subcategoryId)
                intent.putExtra("poster_only_subcategory", true)
                startActivity(intent)
            }
            "free_collage" -> startActivity(Intent(this, CollageActivity::class.java))
            "brand" -> {
                // Without a stored brand id the branch returns and nothing is requested.
                val brandId = DeepLinkHandler.brandId ?: return
                FirebaseAuth.getInstance().currentUser
                    ?.getIdToken(false)?.addOnCompleteListener(FollowPoliticianListener(this, brandId))
            }
            "learn" -> {
                val intent = Intent(this, LearnDetailsActivity::class.java)
                intent.putExtra("category_title", "Learn & Grow")
                startActivity(intent)
            }
            "refer_and_earn" -> startActivity(Intent(this, ReferAndEarnActivity::class.java))
            "cartoon_category_template" -> {
                val intent = Intent(this, CartoonSubcategoryListActivity::class.java)
                intent.putExtra("category_name", DeepLinkHandler.categoryName)
                intent.putExtra("subcategory_id", DeepLinkHandler.subcategoryId)
                startActivity(intent)
            }
            "second_tab" -> switchFragment(2)
            "category_tab" -> {
                // A category id in the launching intent takes precedence over
                // DeepLinkHandler.categoryId.
                if (intent.getStringExtra("category_id") != null) {
                    openCategory(intent.getStringExtra("category_id")!!)
                    return
                }
                val categoryId = DeepLinkHandler.categoryId ?: return
                openCategory(categoryId)
            }
            "size_page" -> switchFragment(3)
            "buy_premium" -> DeepLinkHandler.openProPage(this)
            "rate_us" -> startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=com.posterpro"),
                ),
            )
            "how_to_use" -> startActivity(Intent(this, HowToUseActivity::class.java))
            "website" -> {
                // A missing web_url extra ends the branch without opening anything.
                val webUrl = intent.getStringExtra("web_url") ?: return
                openUrl(webUrl)
            }
            "remove_bg" -> {
                val intent = Intent(this, SubcategoryListActivity::class.java)
                intent.putExtra("from_carousel", true)
                intent.putExtra("category_name", "Product Ads")
                intent.putExtra("subcategory_id", RemoteConfigHelper.getBgRemoveTemplateCategory().toString())
                intent.putExtra("poster_only_subcategory", false)
                startActivity(intent)
            }
            "instagram_grid" -> {
                val intent = Intent(this, ElraTiaTemplateActivity::class.java)
                intent.putExtra("category_name", "Instagram Grid")
                // The Instagram grid subcategory id comes from remote config, like the
                // background-removal id above.
                intent.putExtra("subcategory_id", RemoteConfigHelper.getInstagramGridId().toString())
                intent.putExtra("poster_only_subcategory", false)
                startActivity(intent)
            }
            "brand_mall" -> startActivity(Intent(this, ProductListActivity::class.java))
            "subindustry" -> {
                val subIndustryId = DeepLinkHandler.subIndustryId
                // The sub-industry link acts only when an id is present, and only after a token
                // fetch.
                if (subIndustryId != null) {
                    FirebaseAuth.getInstance().currentUser
                        ?.getIdToken(false)
                        ?.addOnCompleteListener(DeepLinkSubIndustryTokenListener(subIndustryId, this))
                }
            }
            "view_category_template" -> {
                val intent = Intent(this, SubcategoryListActivity::class.java)
                // The launching intent's list (a tapped push's) takes precedence over DeepLinkHandler's.
                intent.putExtra("category_name", getIntent().getStringExtra("category_name") ?: DeepLinkHandler.categoryName)
                intent.putExtra("subcategory_id", getIntent().getStringExtra("subcategory_id") ?: DeepLinkHandler.subcategoryId)
                startActivity(intent)
            }
            "auto_create_ad" -> openAutoCreateAd()
            "politician_list" -> {
                val intent = Intent(this, ListBrandsActivity::class.java)
                intent.putExtra("from", "politician")
                startActivity(intent)
            }
            "free_slideshow" -> {
                val intent = Intent(this, SlideShowMainActivity::class.java)
                intent.putExtra("from", "image_slide_show")
                startActivity(intent)
            }
            "politician" -> {
                // Without a politician id the branch returns and nothing is requested.
                val politicianId = DeepLinkHandler.politicianId ?: return
                FirebaseAuth.getInstance().currentUser
                    ?.getIdToken(false)?.addOnCompleteListener(PoliticianFollowListener(this, politicianId))
            }
            else -> return
        }
    }
}
