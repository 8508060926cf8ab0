/*
 * Sets up the message template screen: a back button, an optional image carousel, and a Firebase
 * ID token request that starts the content load. The remote config flag decides whether the
 * carousel is built. When it is on, the "caption_carousel" JSON array sets the carousel's page
 * count and the number of custom dots. When it is off, the carousel card and dot row are hidden.
 * The token result goes to MessageTemplateTokenListener. When offline, the loader is hidden and a
 * snackbar is shown instead.
 */
package com.alvovan.adbanao.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.listeners.BaseImageActivity
import app.listeners.WindowInsetsPaddingListener
import app.listeners.MessageTemplateFinishListener
import app.listeners.MessageTemplateTokenListener
import app.listeners.CarouselImageBinder2
import app.listeners.CarouselPageListener
import app.glide.RemoteConfigHelper
import org.json.JSONArray
import you.thiago.carouselview.CarouselView

class MessageTemplateActivity : BaseImageActivity() {
    /**
     * Assigned only in the carousel branch of onCreate, so reading it while the remote flag is off
     * throws UninitializedPropertyAccessException.
     */
    lateinit var carouselDots: ArrayList<ImageView>
    companion object {
        const val DEFAULT_VALUE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_template)

        // Apply WindowInsetsPaddingListener only on API 35 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<RelativeLayout>(R.id.rootView), WindowInsetsPaddingListener.INSTANCE)
        }

        findViewById<ImageView>(R.id.backButton).setOnClickListener(MessageTemplateFinishListener(this))

        if(RemoteConfigHelper.isShowEvriTiaCarousel()) {
            // Carousel initialisation
            val backgroundArray = JSONArray(RemoteConfigHelper.remoteConfig.getString("caption_carousel"))
            // One dot is made per array entry, and the same length becomes the page count below;
            // for example, 3 entries give dots 0..2 and 3 pages, so dot i lines up with page i.
            val count = backgroundArray.length()
            carouselDots = ArrayList()
            for (i in 0 until count) {
                carouselDots.add(ImageView(this))
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Margins are raw pixels, giving 5 px on each side of every dot.
                layoutParams.setMargins(5, 0, 5, 0)
                carouselDots[i].layoutParams = layoutParams
                carouselDots[i].setImageResource(R.drawable.default_carousel_dot)

                // Dots are appended in index order, so their on-screen order matches carousel page
                // order.
                findViewById<LinearLayout>(R.id.linear_carousel_dots).addView(carouselDots[i])
                findViewById<LinearLayout>(R.id.linear_carousel_dots).bringToFront()
            }
            findViewById<CarouselView>(R.id.carousel_bg_removal).setImageListener(
                CarouselImageBinder2(backgroundArray)
            )
            // The built-in indicator is hidden because the custom dot row takes its place.
            findViewById<CarouselView>(R.id.carousel_bg_removal).setIndicatorVisibility(View.GONE)

            // Initialize the first dot as selected
            if (carouselDots.size > 0) {
                carouselDots[0].setImageResource(R.drawable.selected_carousel_dot)
            }

            findViewById<CarouselView>(R.id.carousel_bg_removal)?.let { it.addOnPageChangeListener(CarouselPageListener(this)) }
            findViewById<CarouselView>(R.id.carousel_bg_removal).setPageCount(backgroundArray.length())

        }
        else {
            findViewById<CardView>(R.id.cv_bg_removal).visibility = View.GONE
            findViewById<LinearLayout>(R.id.linear_carousel_dots).visibility = View.GONE
        }

        // The cached token is used unless it has expired (forceRefresh is false); with no
        // signed-in user the chain is null, no listener is attached and the loader is left as it
        // is.
        if (isNetworkAvailable(this)) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(MessageTemplateTokenListener(this))
        } else {
            // Without a network nothing will arrive, so the loader is hidden before the error is
            // shown.
            findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rootView).showSnackbar(getString(R.string.no_internet_error))
        }
    }
}
