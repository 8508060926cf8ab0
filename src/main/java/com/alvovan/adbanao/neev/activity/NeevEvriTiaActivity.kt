/*
 * Detail and purchase screen for a card passed in the intent as a NeevEvriTia parcelable under
 * "digi_card". onCreate wires the button listeners and loads the rounded template preview. It
 * shows the price, the struck-through maximum retail price and a discount percentage, then starts
 * an offer countdown. startPurchaseFlow checks connectivity, shows the loader and requests a
 * Firebase ID token for TokenFetchListener. A selected card is forwarded to the static
 * purchaseListener before the activity finishes.
 */
package com.alvovan.adbanao.neev.activity

import android.content.Context
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.collage.template.util.date.toDate
import app.ralretro.callback.BuyClickListener
import app.ralretro.callback.CardBitmapRequestListener
import app.ralretro.callback.FaqClickListener
import app.ralretro.callback.FinishClickListener
import app.ralretro.callback.HelpClickListener
import app.ralretro.callback.InsetsListener
import app.ralretro.callback.PreviewClickListener
import app.ralretro.callback.TimerCountdownListener
import app.ralretro.callback.TokenFetchListener
import app.ralretro.callback.TrialClickListener
import com.alvovan.adbanao.R
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.neev.ICardPurchase
import com.alvovan.adbanao.neev.model.NeevEvriTia
import com.solrodex.fliptimerviewlibrary.CountDownClock
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.firebase.auth.FirebaseAuth
import java.util.Date
import kotlin.math.roundToInt

class NeevEvriTiaActivity : AppCompatActivity(), ICardPurchase {

    companion object{
        /**
         * Static hook assigned outside this class; onCardSelected forwards to it, and while it is
         * null the event is dropped.
         */
        @JvmField var purchaseListener : ICardPurchase? = null
    }
    /**
     * Read from the intent in onCreate and null if the extra is missing, so later reads go through
     * ?. or a guarded !!.
     */
    @JvmField var evriTia: NeevEvriTia? = null

    /**
     * from is handed unchanged to TokenFetchListener; when offline the method does nothing, with
     * no loader and no message.
     */
    fun startPurchaseFlow(from: String) {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23+ the active network counts as online only with Wi-Fi, cellular or Ethernet
        // transport, so any other transport counts as offline. Older releases use
        // NetworkInfo.isConnected.
        val isOnline = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )
        } else {
            @Suppress("DEPRECATION") val activeNetwork = connectivityManager.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnected
        }

        if (isOnline) {
            val customLoader = findViewById<RelativeLayout>(R.id.customLoader)
            customLoader.visibility = View.VISIBLE
            // getIdToken(false) returns the cached token unless it has expired; with no signed-in
            // user, the ?. chain stops and no token request is made.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(TokenFetchListener(this@NeevEvriTiaActivity,from))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_digi_card_variation3)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<RelativeLayout>(R.id.rootView), InsetsListener.instance)
        }
        // An empty VmPolicy builder replaces the process-wide VM policy, so no VM-level StrictMode
        // checks stay enabled afterwards.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        evriTia = intent.getParcelableExtra<NeevEvriTia>("digi_card")

        val backButton = findViewById<ImageView>(R.id.backButton)
        backButton.setOnClickListener(FinishClickListener(this@NeevEvriTiaActivity))

        val buyButton = findViewById<LinearLayout>(R.id.buyButton)
        buyButton.setOnClickListener(BuyClickListener(this@NeevEvriTiaActivity))

        val trialButton = findViewById<LinearLayout>(R.id.linearTrial)
        trialButton.setOnClickListener(TrialClickListener(this@NeevEvriTiaActivity))

        val browserButton = findViewById<LinearLayout>(R.id.linearBrowserButton)
        browserButton.setOnClickListener(PreviewClickListener(this@NeevEvriTiaActivity))


        val faqButton = findViewById<LinearLayout>(R.id.linearFaqButton)
        faqButton.setOnClickListener(FaqClickListener(this@NeevEvriTiaActivity))

        val contactButton = findViewById<LinearLayout>(R.id.linearConnectusButton)
        contactButton.setOnClickListener(HelpClickListener(this@NeevEvriTiaActivity))

        val txtEvriTiaTitle = findViewById<TextView>(R.id.txtEvriTiaTitle)
        txtEvriTiaTitle.text = intent.getStringExtra("card_type")

        // Loads at the original image size rather than the view size, rounding corners by the
        // six_sp dimension converted to pixels; a null preview falls back to an empty string
        // model.
        Glide.with(this@NeevEvriTiaActivity).asBitmap().load(evriTia?.templatePreview ?: "").override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).apply(RequestOptions.bitmapTransform(RoundedCorners(resources.getDimension(R.dimen.six_sp).toInt()))).listener(CardBitmapRequestListener(this@NeevEvriTiaActivity)).into(
            findViewById<ImageView>(R.id.imageView)
        )

        val priceTextView = findViewById<TextView>(R.id.priceTextView)
        priceTextView.text = "₹ ${evriTia?.price}"

        val actualPriceTextView = findViewById<TextView>(R.id.actualPriceTextView)
        // A missing maximum retail price leaves the text empty; the strike-through flag is OR-ed
        // into the existing paint flags either way.
        actualPriceTextView.text = evriTia?.maximumRetailPrice?.let { "₹ $it" } ?: ""
        actualPriceTextView.paintFlags =
            actualPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        try {
            // Discount = (MRP − price) × 100 / MRP; e.g. MRP 499 and price 299 give 20000 / 499 ≈
            // 40.08, shown as "40%  OFF". A null value throws from !! and the catch hides the
            // label. A price at or above the MRP gives a result ≤ 0, which also hides it.
            val difference = ((evriTia?.maximumRetailPrice!! - evriTia?.price!!) * 100)
            val totalDiscount = difference / evriTia?.maximumRetailPrice!!
            if (totalDiscount > 0) {
                findViewById<TextView>(R.id.discountTextView).text =
                    "${totalDiscount.roundToInt()}%  OFF"
            } else {
                findViewById<TextView>(R.id.discountTextView).visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            findViewById<TextView>(R.id.discountTextView).visibility = View.INVISIBLE
        }

        // The countdown comes from the first of these that applies: a trial expiry extra still in
        // the future, a stored offer deadline still in the future, or a new 6-hour window. E.g. a
        // stored deadline 2 hours ahead gives 7,200,000 ms.
        var time: Long = 0
        val trialPlanExpiryDate =
            if (intent.hasExtra("trial_plan_expiry")) intent.getStringExtra("trial_plan_expiry") ?: "" else ""
        if (trialPlanExpiryDate.isNotEmpty() && trialPlanExpiryDate.toDate().after(
                Date()
            )
        ) {
            time = trialPlanExpiryDate.toDate().time - System.currentTimeMillis()
        } else {
            // Holds an epoch-millisecond deadline in the preferences file named after app_name; 0
            // means no deadline has been saved.
            val expiryDate = AppController.getInstance().getAppContext()
                .getSharedPreferences(AppController.getInstance().getAppContext().getString(R.string.app_name), Context.MODE_PRIVATE)
                .getLong("last_card_offer_expiry", 0L)
            if (expiryDate!=0L&& Date(expiryDate).after(Date())){
                time = expiryDate - System.currentTimeMillis()
            }else{
                // 21,600,000 ms = 6 × 60 × 60 × 1000. Saving now + 6h lets a reopened screen
                // resume the same countdown; once that deadline passes, a fresh window starts.
                time = 21600000L // 6 hours
                val editPrefs = AppController.getInstance().getAppContext()
                    .getSharedPreferences(AppController.getInstance().getAppContext().getString(R.string.app_name), Context.MODE_PRIVATE)
                    .edit()
                editPrefs.putLong(
                    "last_card_offer_expiry",
                    System.currentTimeMillis() + time
                )
                editPrefs.apply()
                editPrefs.commit()
            }
        }

        findViewById<CountDownClock>(R.id.timerProgramCountdown).startCountDown(time)

        findViewById<CountDownClock>(R.id.timerProgramCountdown).setCountdownListener(
            TimerCountdownListener(this@NeevEvriTiaActivity)
        )
    }

    override fun onPaymentSuccess(token: String?) {
    }

    override fun onPaymentError(errorCode: Int, errorResponse: String?) {
    }

    /**
     * Closes the screen whether or not a listener was set to receive the link.
     */
    override fun onCardSelected(cardLink: String) {
        purchaseListener?.onCardSelected(cardLink)
        finish()
    }
}
