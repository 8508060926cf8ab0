/*
 * Runs the sign-in screen, where a phone number, a Google account or a Facebook login each ends in
 * a FirebaseAuth sign-in. For a phone number, sendVerificationOtp posts the number, messaging
 * token and device id to the server, signs in with the custom token returned in the response
 * message, and hands the result to LoginCompleteListener. onVerifyResponse stores the returned
 * user in preferences and opens either the sub-industry picker or the dashboard. Results from the
 * country picker, the phone-number hint and Google come back through onActivityResult, keyed by
 * the request-code fields, and other codes go to Facebook.
 */
package com.alvovan.adbanao.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.provider.FontRequest
import androidx.emoji.text.EmojiCompat
import androidx.emoji.text.FontRequestEmojiCompatConfig

import com.alvovan.adbanao.R
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

import java.util.HashMap

import app.network.ApiCallback
import app.network.ApiClient
import app.listeners.BaseImageActivity
import app.listeners.CountryPickerClickListener
import app.listeners.FacebookLoginCallback
import app.listeners.FacebookLoginClickListener
import app.listeners.FcmTokenCompleteListener
import app.listeners.GoogleSignInClickListener
import app.listeners.GoogleSignInListener
import app.listeners.LoginCompleteListener
import app.listeners.LoginTokenCompleteListener
import app.listeners.PhoneHintClickListener
import app.listeners.PhoneNumberSubmitListener
import app.listeners.VerifyNumberResetRunnable
import app.collage.template.download.FileDownloader
import app.util.DeepLinkHandler
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.saveString
import app.util.showSnackbar
import kotlinx.android.synthetic.main.activity_verify_number.*

class VerifyNumberActivity : BaseImageActivity() {

    // Request codes compared in onActivityResult; a code matching none of them is passed to the
    // Facebook callbackManager.
    @JvmField val countryPickerRequestCode = 2
    @JvmField val googleSignInRequestCode = 3
    // Created after FacebookSdk.sdkInitialize in onCreate, registered with the Facebook login
    // button and fed unmatched activity results.
    lateinit var callbackManager: CallbackManager
    // Read by updateOverlayVisibility; while false the transparent view stays shown and its taps
    // reach PhoneHintClickListener.
    @JvmField var overlayVisible: Boolean = false
    // Request code for the phone-number hint; its result is split into a country code and number
    // and submitted at once.
    @JvmField val credentialRequestCode = 99
    // Set when an OTP request goes out; while true, sendVerificationOtp shows the loader but sends
    // nothing.
    @JvmField var requestInFlight = false
    // Filled from Settings.Secure.ANDROID_ID in onCreate and sent as user_device_id.
    @JvmField var deviceId: String = ""
    // Sent as fcm_token, so a request made before this is assigned carries the initial value.
    @JvmField var fcmToken: String = ""
    // Registered as a property initializer so it exists before the activity starts, as the result
    // API requires. It acts only when the result has a countryCode extra, prefixing it with a plus
    // ("91" becomes "+91") and copying countryImage into the flag label; a cancelled pick changes
    // nothing.
    var getCountryCode =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.data?.getStringExtra("countryCode") != null) {
                val countryCode = "+${result.data!!.getStringExtra("countryCode")}"
                et_countryCode.setText(FileDownloader.toEditable(countryCode))
                tv_verify_countryImage.text = result.data!!.getStringExtra("countryImage")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Downloadable emoji font from the Play Services font provider, verified against the
        // certificate array resource.
        val fontRequest = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Not Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        )
        val config = FontRequestEmojiCompatConfig(applicationContext, fontRequest)
        // Initialised before the layout is inflated so any emoji-aware views in it find
        // EmojiCompat configured.
        EmojiCompat.init(config)
        setContentView(R.layout.activity_verify_number)

        // Must run before the CallbackManager is created and the Facebook button is registered
        // below.
        FacebookSdk.sdkInitialize(this)
        callbackManager = CallbackManager.Factory.create()

        // Applies the initial false value, so the transparent overlay starts shown.
        updateOverlayVisibility()

        //initialize Google Play Services
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Prompts the user to install or update Google Play Services if needed, which Google
        // sign-in and the phone hint rely on.
        googleApiAvailability.makeGooglePlayServicesAvailable(this)

        //getting fcm token
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenCompleteListener(this))

        et_countryCode.setOnClickListener(CountryPickerClickListener(this))
        bt_verifyNumber.setOnClickListener(PhoneNumberSubmitListener(this))
        view_transparent.setOnClickListener(PhoneHintClickListener(this))



        // requestIdToken is what makes account.idToken available in onActivityResult for the
        // Firebase credential.
        val gso: GoogleSignInOptions =
            GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()

        val googleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(this, gso)
        googleLoginButton.setOnClickListener(GoogleSignInClickListener(googleSignInClient, this))


        // Permissions and the callback sit on the dummy button; the visible custom button only has
        // FacebookLoginClickListener.
        dummyFacebookLoginButton.setReadPermissions("email", "public_profile")

        dummyFacebookLoginButton.registerCallback(callbackManager, FacebookLoginCallback(this))

        customFacebookLoginButton.setOnClickListener(FacebookLoginClickListener(this))

        deviceId = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)

        // Picks the logo animation for the night mode; an undefined mode leaves none set.
        when (this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                lottie_verifyPhone.setAnimation("intro/light/adbanao_logo.json")
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                lottie_verifyPhone.setAnimation("intro/adbanao_logo.json")
            }
        }

    }

    public override fun onStart() {
        super.onStart()

    }

    // Shows the loader and, when online with a signed-in Firebase user, fetches that user's ID
    // token (forceRefresh false, so an unexpired cached token is reused) and passes it with
    // response, token and udid to LoginTokenCompleteListener. With no current user nothing further
    // happens here. Offline, the loader is hidden again and a snackbar reports no internet.
    fun refreshTokenAndVerify(response: String, udid: String, token: String) {

        rl_loader_verifyNumber.visibility = View.VISIBLE
        if (isNetworkAvailable(this)) {

            val user = FirebaseAuth.getInstance().currentUser
            if (user != null) {
                val verificationToken = user.getIdToken(false)
                verificationToken?.addOnCompleteListener(
                    LoginTokenCompleteListener(
                        response,
                        this,
                        token,
                        udid
                    )
                )
            }

        } else {

            rl_loader_verifyNumber.visibility = View.GONE
            showSnackbar(scroll_main_verifyNumber, this.getString(R.string.no_internet_error))
        }
    }

    // Sends countryCode and phoneNumber joined with no separator: "+91" and "9876543210" give
    // "+919876543210". The loader is shown first in every case; offline it is hidden again with a
    // snackbar.
    fun sendVerificationOtp(countryCode: String, phoneNumber: String) {
        rl_loader_verifyNumber.visibility = View.VISIBLE
        if (isNetworkAvailable(this)) {
            // Only the first call sends; this method never clears requestInFlight, and
            // VerifyNumberResetRunnable is posted 3000 ms later on the current thread's looper.
            if (!requestInFlight) {
                requestInFlight = true
                Handler().postDelayed(VerifyNumberResetRunnable(this), 3000)

                val reqParams = HashMap<String, String>()
                reqParams["mobile_number"] = countryCode + phoneNumber
                reqParams["fcm_token"] = fcmToken
                reqParams["user_device_id"] = deviceId
                // Campaign source is added only when DeepLinkHandler holds one.
                DeepLinkHandler.campaignSource
                    ?.let { reqParams["current_campaign_source"] = it }

                ApiClient.getApiService().verifyMobileNumber(
                    reqParams
                ).enqueue(object :
                    ApiCallback<SuperResponse<UploadBrandDetailsModel>>() {
                    // The response message is used as a Firebase custom token; a null model or
                    // message throws here. LoginCompleteListener receives the phone number and the
                    // whole model.
                    override fun onSuccess(model: SuperResponse<UploadBrandDetailsModel>?) {
                        FirebaseAuth.getInstance()
                            .signInWithCustomToken(model?.message!!)
                            .addOnCompleteListener(
                                LoginCompleteListener(
                                    this@VerifyNumberActivity,
                                    phoneNumber,
                                    model
                                )
                            )
                    }

                    // Both failure callbacks hide the loader and show the same generic retry
                    // toast, ignoring the server's text.
                    override fun showErrorMessage(errorMessage: String) {
                        rl_loader_verifyNumber.visibility = View.GONE
                        Toast.makeText(
                            this@VerifyNumberActivity,
                            this@VerifyNumberActivity.getString(R.string.try_again),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    override fun validationError(validationErrorResponse: Map<*, *>) {
                        rl_loader_verifyNumber.visibility = View.GONE
                        Toast.makeText(
                            this@VerifyNumberActivity,
                            this@VerifyNumberActivity.getString(R.string.try_again),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                })
            }
        } else {

            rl_loader_verifyNumber.visibility = View.GONE
            showSnackbar(scroll_main_verifyNumber, this.getString(R.string.no_internet_error))
        }
    }

    // Inverse mapping: overlayVisible true hides view_transparent, false shows it.
    fun updateOverlayVisibility() {

        if (overlayVisible) {
            view_transparent.visibility = View.GONE
        } else
            view_transparent.visibility = View.VISIBLE
    }


    // Dispatches by request code to the country picker, phone hint or Google branch; everything
    // else goes to the Facebook callbackManager.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == countryPickerRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // data!! throws if an OK result arrives without an intent.
                val countryCode = "+" + data!!.getStringExtra("countryCode")
                et_countryCode.setText(FileDownloader.toEditable(countryCode))
                tv_verify_countryImage.text = data.getStringExtra("countryImage")
            }
        } else if (requestCode == credentialRequestCode) {
            val phone: String
            val code: String
            if (resultCode == Activity.RESULT_OK) {
                val credential = data!!.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                phone = credential!!.id
                saveString("login_provider", "mobileNumber")
                // Splits a plus-prefixed number by total length: 13 characters is a 3-character
                // code plus 10 digits ("+919876543210" gives "+91" and "9876543210"), 14 a
                // 4-character code ("+9715012345678" gives "+971" and "5012345678"). Any other
                // length falls back to "+91" and leaves the phone field as it was.
                if (phone.startsWith("+")) {
                    when (phone.length) {
                        13 -> {
                            code = phone.substring(0, 3)
                            et_phoneNumber.setText(phone.substring(3))
                        }
                        14 -> {
                            code = phone.substring(0, 4)
                            et_phoneNumber.setText(phone.substring(4))
                        }
                        else -> {
                            code = "+91"
                        }
                    }
                } else {
                    // A number without a plus is used whole with the +91 default.
                    et_phoneNumber.setText(phone)
                    code = "+91"
                }
                // Sends straight away with the field's trimmed text, so choosing a hint skips the
                // Verify button.
                this.sendVerificationOtp(code, et_phoneNumber.text.toString().trim())
            } else {
                // When the hint is dismissed, the keyboard is allowed on the phone field so the
                // number can be typed.
                et_phoneNumber.showSoftInputOnFocus = true
            }
        } else if (requestCode == googleSignInRequestCode) {
            // getResult throws ApiException for a failed or cancelled sign-in, which is caught
            // below and only logged.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = task.getResult(ApiException::class.java)!!
                Log.d(
                    "google_sign_in",
                    "firebaseAuthWithGoogle:" + account.id
                )
                // Exchanges the Google ID token for a Firebase credential; passing the activity
                // scopes GoogleSignInListener to its lifecycle.
                val credential = GoogleAuthProvider.getCredential(account.idToken!!, null)
                val auth = FirebaseAuth.getInstance()
                auth.signInWithCredential(credential).addOnCompleteListener(
                    this,
                    GoogleSignInListener(auth, this)
                )
            } catch (e: ApiException) {
                // Google Sign In failed
                Log.w("google_sign_in", "Google sign in failed", e)
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)

        }
    }

    companion object {
        /**
         * Finishes a phone login. Regardless of status, the user id is saved when present, the
         * device subscribes to the create_notification topic and is_notification_on is set true.
         * On success the user is stored as JSON under UserData and the next screen is chosen;
         * otherwise the server message, or the retry text, is toasted. A null model passes the
         * first check but throws at model!!.
         */
        fun onVerifyResponse(activity: VerifyNumberActivity, model: SuperResponse<UploadBrandDetailsModel>?) {
            if (model != null) {
                if (model.response!!.user_id != null) {
                    saveString("UserId", (model.response)?.user_id!!)
                }
            }
            FirebaseMessaging.getInstance().subscribeToTopic("create_notification")
            val notificationContext = AppController.getInstance().getAppContext()
            notificationContext.getSharedPreferences(
                notificationContext.getString(R.string.app_name),
                Context.MODE_PRIVATE
            ).edit().putBoolean("is_notification_on", true).apply()
            // Hidden before the status check so the failure path also clears the loader.
            activity.rl_loader_verifyNumber.visibility = View.GONE
            if (model!!.isStatus == true) {
                activity.rl_loader_verifyNumber.visibility = View.GONE
                val userModel: UploadBrandDetailsModel = model?.response!!
                val gson = Gson()
                saveString("UserData", gson.toJson(userModel))

                //Locate City CTA status
                val saveResponse =
                    gson.fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
                if (saveResponse?.city_id != null) {
                    val prefsContext = AppController.getInstance().getAppContext()
                    prefsContext.getSharedPreferences(
                        prefsContext.getString(R.string.app_name),
                        Context.MODE_PRIVATE
                    ).edit().putBoolean("isShowLocateCityCta", false).apply()
                } else {
                    val prefsContext = AppController.getInstance().getAppContext()
                    prefsContext.getSharedPreferences(
                        prefsContext.getString(R.string.app_name),
                        Context.MODE_PRIVATE
                    ).edit().putBoolean("isShowLocateCityCta", true).apply()
                }

                // ProfileType is only overwritten when the response has one, so a value from an
                // earlier login still counts below.
                if (model.response?.profile_type != null) {
                    saveString("ProfileType", model.response?.profile_type!!)
                }
                // No profile type opens the sub-industry picker; finishAffinity closes this
                // activity and those below it in the task, so Back cannot return here.
                if (FileDownloader.isEmptyValue(
                        activity,
                        getStringValue("ProfileType")
                    )
                ) {
                    activity.startActivity(
                        Intent(activity, SubIndustrySelectActivity::class.java)
                    )
                    activity.finishAffinity()
                } else {
                    model.response?.let { brandDetailsModel ->
                        val industry = brandDetailsModel.profile_type
                        val subIndustryName = brandDetailsModel.subIndustryName
                        val mFirebaseAnalytics: FirebaseAnalytics? =
                            FirebaseAnalytics.getInstance(activity)
                        if (industry != null) {
                            mFirebaseAnalytics?.setUserProperty("industry", industry)
                        }
                        if (subIndustryName != null) {
                            mFirebaseAnalytics?.setUserProperty("sub_industry", subIndustryName)
                            val logger = AppEventsLogger.newLogger(activity)
                            // Every ampersand is dropped with its spaces kept: "Food & Drinks"
                            // gives the event "sub_industry_Food  Drinks".
                            val subIndustry =
                                subIndustryName.replace("&", "", ignoreCase = false)
                            val rcKey = "sub_industry_$subIndustry"
                            logger.logEvent(rcKey)
                        }
                    }
                    // Analytics are set before opening the dashboard, again clearing the task.
                    activity.startActivity(Intent(activity, DashboardActivity::class.java))
                    activity.finishAffinity()
                }
            } else {
                var message = model?.message
                if (message == null) message = activity.getString(R.string.try_again)
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
