/*
 * Verifies a phone number with a one-time code, using either the app's own server or Firebase
 * phone auth. onCreate reads the number and tokens from the intent and then chooses a route. The
 * remote config flag "use_firebase_otp" forces Firebase. Otherwise "+91" numbers go to the
 * server's sendOtp, and a failed call, HTTP error or false status there falls back to
 * startFirebaseOtp. Firebase callbacks store verificationId and resendToken, and auto-retrieved
 * credentials are signed in straight away. A countdown timer and the SMS Retriever start in
 * parallel, and code entry and resend handlers are handed this activity itself.
 */
package com.alvovan.adbanao.activities

import app.glide.RemoteConfigHelper
import app.listeners.BaseImageActivity
import app.listeners.OtpCountDownTimer
import app.listeners.OtpFailureListener
import app.listeners.OtpSuccessListener
import app.listeners.OtpVerifyCallback
import app.listeners.OtpVerifyListener
import app.listeners.ResendOtpClickListener
import app.network.ApiClient
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.saveString
import app.util.showSnackbar
import app.util2.AppUtils
import android.content.BroadcastReceiver
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_verification_otp.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.TimeUnit

class VerificationOtpActivity : BaseImageActivity() {


    /**
     * Null until Firebase's onCodeSent fires, so it stays null on the server route.
     */
    var verificationId: String? = null
    @JvmField var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    /**
     * Assigned only inside startFirebaseOtp; startPhoneVerification reads it, so calling that
     * first throws UninitializedPropertyAccessException.
     */
    lateinit var phoneCallbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
    /**
     * Null until startFirebaseOtp runs; startPhoneVerification dereferences it with !!.
     */
    @JvmField var firebaseAuth: FirebaseAuth? = null

    var isTimerFinished: Boolean = false
    @JvmField var resendCount: Int = 0

    @JvmField var isSmsFlowActive: Boolean = false
    /**
     * Filled from the ETag response header after a successful server send.
     */
    @JvmField var eTag: String? = null
    /**
     * The raw Set-Cookie header from the same response, which is also persisted under
     * "cookie_value".
     */
    var setCookie: String? = null
    /**
     * This and the next three fields hold "" until onCreate copies the intent extras into them.
     */
    @JvmField var deviceId: String = ""
    @JvmField var fcmToken: String = ""
    @JvmField var phoneNumber: String = ""
    @JvmField var countryCode: String = ""

    /**
     * 60000 ms, which is 60 s and matches the 60-second Firebase timeout in
     * startPhoneVerification.
     */
    @JvmField val otpTimeoutMillis: Long = 60000L
    /**
     * Starts at the full timeout.
     */
    @JvmField var remainingTimeMillis: Long = otpTimeoutMillis

    /**
     * Only unregistered in onDestroy.
     */
    lateinit var smsBrodcastReceiver: BroadcastReceiver

    /**
     * Kept so onDestroy can cancel the timer started in onCreate.
     */
    @JvmField var otpTimer: OtpCountDownTimer? = null

    /**
     * Reached from onCreate directly, or as the fallback from loginWithServer's callbacks; the
     * callbacks must exist before the verification request is made.
     */
    fun startFirebaseOtp() {
        firebaseAuth = FirebaseAuth.getInstance()
        phoneCallbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            // Fires when Firebase verifies without manual entry, such as instant verification or
            // auto-retrieval, so the user is signed in without typing the code.
            override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                // This method is called when the verification is completed
                signInWithCredential(credential)
            }

            // Only the two exception types below produce a message; any other failure is ignored
            // here.
            override fun onVerificationFailed(e: FirebaseException) {
                // This method is called when the verification is failed
                if (e is FirebaseAuthInvalidCredentialsException) {
                    // Invalid request
                    showSnackbar(
                        rl_main_otp,
                        getString(R.string.invalid_mobile_number)
                    )
                } else if (e is FirebaseTooManyRequestsException) {
                    showSnackbar(rl_main_otp, "Please contact developer")
                }
            }

            override fun onCodeSent(
                verificationId: String,
                token: PhoneAuthProvider.ForceResendingToken
            ) {
                // This method is called when the code is sent successfully
                try {
                    // Save the verification ID and resend token
                    this@VerificationOtpActivity.verificationId = verificationId
                    // Both values are overwritten each time a code is sent, so a later send
                    // replaces the earlier ID and token.
                    resendToken = token
                    val message = getString(R.string.otp_send_to_your_mobile_number)
                    showToast(message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Country code and number are joined without a separator, e.g. "+44" and "7700900123"
        // become "+447700900123".
        startPhoneVerification("$countryCode$phoneNumber")
    }

    /**
     * Shows the loader and asks the server to send an OTP; the loader is hidden again on every
     * outcome.
     */
    fun loginWithServer(code: String, number: String) {
        rl_loader_verifyOTP.visibility = View.VISIBLE

        val completeNumber = "$code$number"
        if (isNetworkAvailable(this)) {
            // A missing or empty stored cookie is turned into null, so sendOtp never receives "".
            var cookie: String? = getStringValue("cookie_value")

            if (cookie.isNullOrEmpty()) {
                cookie = null
            }

            // Logs only whether a cookie exists, never its value.
            Log.e("cookie","before login cookie "+(if (cookie == null) "absent" else "present")+" "+ completeNumber)

            ApiClient.getApiService()
                .sendOtp(cookie, completeNumber)
                .enqueue(object : Callback<SuperResponse<String>> {
                    override fun onResponse(
                        call: Call<SuperResponse<String>>,
                        response: Response<SuperResponse<String>>
                    ) {
                        rl_loader_verifyOTP.visibility = View.GONE

                        if (response.isSuccessful) {
                            val responseBody = response.body()
                            // Needs both an HTTP 2xx and a body whose status is true; anything
                            // else takes the Firebase route below.
                            if (responseBody != null && responseBody.isStatus) {
                                val headersMap = response.raw().headers
                                for ((key, value) in headersMap) {
                                    // Session cookies are not written to the log
                                    val shownValue = if (key.equals("Set-Cookie", ignoreCase = true)) "<hidden>" else value
                                    Log.d("header_tags", "key: $key and value: $shownValue")
                                }
                                // OkHttp's Headers.get returns the last value when there are
                                // several Set-Cookie headers, and null when there are none.
                                saveString("cookie_value", headersMap["Set-Cookie"])
                                eTag = headersMap["ETag"]
                                setCookie = headersMap["Set-Cookie"]

                                val message = getString(R.string.otp_send_to_your_mobile_number)
                                showToast(message)
                            } else {

                                startFirebaseOtp()
                            }
                        } else {

                            startFirebaseOtp()
                        }
                    }

                    override fun onFailure(call: Call<SuperResponse<String>>, t: Throwable) {
                        rl_loader_verifyOTP.visibility = View.GONE
                        startFirebaseOtp()

                    }
                })
        } else {
            // Without a network there is no fallback: no code is sent and the user only sees the
            // snackbar.
            rl_loader_verifyOTP.visibility = View.GONE
            showSnackbar(
                rl_main_otp,
                getString(R.string.no_internet_error)
            )
        }
    }

    /**
     * The safe call makes this a no-op while firebaseAuth is null; otherwise the sign-in result
     * goes to OtpVerifyListener with this activity.
     */
    fun signInWithCredential(credential: PhoneAuthCredential) {
        // This method is called to sign in the user with the provided credential

        firebaseAuth?.signInWithCredential(credential)
            ?.addOnCompleteListener(this, OtpVerifyListener(this))
    }

    // This method is called to start the phone number verification process
    fun startPhoneVerification(phoneNumber: String) {
        // Start phone number verification
        PhoneAuthProvider.verifyPhoneNumber(
            PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance(FirebaseApp.getInstance()))
                .setPhoneNumber(phoneNumber)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(this.phoneCallbacks)
                .build()
        )

        // Start phone number verification
        val options: PhoneAuthOptions =
            PhoneAuthOptions.newBuilder(this.firebaseAuth!!)
                .setPhoneNumber(phoneNumber)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(phoneCallbacks)
                .build()

        // This request uses the firebaseAuth field, while the earlier request uses the default
        // FirebaseApp instance; both share the same number, timeout and callbacks.
        PhoneAuthProvider.verifyPhoneNumber(options)
    }


    /**
     * The order matters: the layout must be set before its views are used, and the extras must be
     * read before a route that needs countryCode and phoneNumber is chosen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification_otp)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        if (intent != null) {
            // Each extra is required; !! throws NullPointerException if the launching intent omits
            // any of them.
            countryCode = intent.getStringExtra("countryCode")!!
            phoneNumber = intent.getStringExtra("number")!!
            fcmToken = intent.getStringExtra("fcmToken")!!
            deviceId = intent.getStringExtra("deviceId")!!

            // Shown with a space, e.g. "+91 9876543210", whereas the sending paths join the two
            // parts without one.
            tv_otp_phoneNumber.text = "$countryCode $phoneNumber"
        }
        lineField.setOnTextCompleteListener(OtpVerifyCallback(this))
        ll_resendOTP.setOnClickListener(ResendOtpClickListener(this))



        // The remote flag takes priority over the country check.
        if (RemoteConfigHelper.remoteConfig.getBoolean("use_firebase_otp")) {
            startFirebaseOtp()
        } else if (countryCode == "+91") {
            loginWithServer(countryCode, phoneNumber)
        } else {
            startFirebaseOtp()
        }




        // The countdown starts after the send request has been issued, and it runs for
        // otpTimeoutMillis whichever route was taken.
        val otpCountDownTimer = OtpCountDownTimer(this, otpTimeoutMillis)
        otpCountDownTimer.start()
        otpTimer = otpCountDownTimer


        // Starts the SMS Retriever listen window; whether it started is reported to the shared
        // singleton listeners.
        val client = SmsRetriever.getClient(this /* context */)
        val task = client.startSmsRetriever()


        // Listen for success/failure of the start Task.
        task.addOnSuccessListener(OtpSuccessListener.INSTANCE)
        task.addOnFailureListener(OtpFailureListener.INSTANCE)
    }

    public override fun onDestroy() {
        // Cancelled first so the timer cannot call back into a destroyed activity.
        otpTimer?.cancel()
        super.onDestroy()
        // The catch also covers a receiver that was never registered, or a smsBrodcastReceiver
        // that was never assigned, because reading an unset lateinit property throws.
        try {
            unregisterReceiver(smsBrodcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onStart() {
        super.onStart()
    }

    companion object {

        @JvmStatic
        fun updateLocateCityFlag(act: VerificationOtpActivity, user: UploadBrandDetailsModel) {
            val gson = Gson()

            val json = gson.toJson(user)
            saveString("UserData", json)

            val brandDetailsModel =
                gson.fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)

            // The safe call also yields true if the stored JSON reads back as null.
            if (brandDetailsModel?.city_id != null) {
                AppUtils.putBooleanPref(
                    R.string.app_name,
                    act,
                    0,
                    "isShowLocateCityCta",
                    false
                )
            } else {
                AppUtils.putBooleanPref(
                    R.string.app_name,
                    act,
                    0,
                    "isShowLocateCityCta",
                    true
                )
            }
        }
    }
}
