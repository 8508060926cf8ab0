package com.alvovan.adbanao.evritia.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.evritia.fragment.EvriTiaPagerFragment
import com.airbnb.lottie.LottieAnimationView
import androidx.appcompat.app.AppCompatActivity
import app.collage.template.download.FileDownloader
import app.evritia.listeners.CarouselImageBinder2
import app.evritia.listeners.CarouselPageChangeListener
import app.evritia.listeners.EvriTiaHomeFileCallback
import app.evritia.listeners.HomePageCloseClickListener
import app.evritia.model.EvriTiaTemplate
import app.glide.RemoteConfigHelper
import org.json.JSONArray
import you.thiago.carouselview.CarouselView

/**
 * EvriTiaHomePage is the activity responsible for displaying the home screen of the digi card application. It uses a carousel
 * to showcase different promotional images and handles interactions for the digi card feature.
 */
class EvriTiaHomePage : AppCompatActivity(),
    EvriTiaPagerFragment.EvriTiaListener {

    // Holds the indicator dots for the carousel
    var carouselDots: ArrayList<ImageView>? = null

    /**
     * Called when the activity is created. Sets up the layout, initializes the carousel, and sets the click listeners.
     *
     * @param savedInstanceState Saved state of the activity for recovery.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_digi_card_home_page)

        // Set the listener for digi card interactions
        EvriTiaPagerFragment.listener = this

        // Check if carousel should be displayed
        if (RemoteConfigHelper.isShowEvriTiaCarousel()) {
            // Parse the carousel image URLs from remote config
            val imageUrls =
                JSONArray(RemoteConfigHelper.remoteConfig.getString("digital_card_carousel_urls"))

            // JSONArray above throws JSONException if the config value is not a valid JSON array;
            // an empty array gives no dots and no pages.
            val numberOfDots: Int = imageUrls.length()
            carouselDots = ArrayList()

            // Create and customize indicator dots for the carousel
            for (i in 0 until numberOfDots) {
                // Dots are created in URL order, so dot i matches carousel page i.
                carouselDots!!.add(ImageView(this))
                val params =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                // setMargins takes pixels, so this is 5 px on each side, not density-scaled.
                params.setMargins(5, 0, 5, 0)
                carouselDots!![i].layoutParams = params
                carouselDots!![i].setImageResource(R.drawable.default_carousel_dot) // default non-selected dot drawable
                findViewById<LinearLayout>(R.id.linear_carousel_dots).addView(carouselDots!![i])
                // Keeps the dot row drawn above any overlapping siblings.
                findViewById<LinearLayout>(R.id.linear_carousel_dots).bringToFront()
            }

            // Set up the CarouselView with image bindings
            findViewById<CarouselView>(R.id.carousel_bg_removal).setImageListener(
                CarouselImageBinder2(
                    imageUrls
                )
            )
            // The built-in indicator is hidden because the custom dots above replace it.
            findViewById<CarouselView>(R.id.carousel_bg_removal).setIndicatorVisibility(View.GONE)

            // Set the first dot as selected
            if (carouselDots!!.size > 0) {
                carouselDots!![0].setImageResource(R.drawable.selected_carousel_dot)
            }

            // Set the listener for carousel page changes to update the indicators
            findViewById<CarouselView>(R.id.carousel_bg_removal)?.let {
                it.addOnPageChangeListener(CarouselPageChangeListener(this))
            }
            // Uses the same URL count as the dots, so every page has a matching indicator.
            findViewById<CarouselView>(R.id.carousel_bg_removal).pageCount = imageUrls.length()
        } else {
            // Hide the carousel if not enabled in remote config
            findViewById<CardView>(R.id.cv_bg_removal).visibility = View.GONE
            findViewById<LinearLayout>(R.id.linear_carousel_dots).visibility = View.GONE
        }

        // Set up the back button click listener
        findViewById<ImageView>(R.id.backButton).setOnClickListener(
            HomePageCloseClickListener(this)
        )
    }

    /**
     * Called to download a file from the given URL, showing a loader meanwhile.
     *
     * @param url The URL of the file to be downloaded.
     * @param outputFileName The name of the output file.
     */
    override fun onPageAction(
        url: String,
        outputFileName: String
    ) {
        findViewById<LottieAnimationView>(R.id.loaderView1).visibility = View.VISIBLE

        // Download the file from the provided URL
        val dirPath = getExternalFilesDir(null)?.path
        // getExternalFilesDir returns null when shared storage is unavailable, and that null is
        // passed on unchanged.
        FileDownloader.downloadFile(
            url,
            dirPath,
            outputFileName,
            EvriTiaHomeFileCallback(this)
        )
    }

    /**
     * Called when a digi card is selected; opens its preview.
     *
     * @param evritia The selected digi card template.
     */
    override fun onItemSelected(evritia: EvriTiaTemplate) {
        val intent = Intent(this, EvriTiaPreviewActivity::class.java)
        intent.putExtra("digi_card", evritia)
        // A null isMultiPage is treated as single-page.
        if (evritia.isMultiPage == true) intent.putExtra(
            "from",
            "multipage"
        )
        else intent.putExtra(
            "from",
            "singlepage"
        )
        startActivity(intent)
    }

    override fun onDestroy() {
        if (EvriTiaPagerFragment.listener === this) {
            EvriTiaPagerFragment.listener = null
        }
        super.onDestroy()
    }

    companion object{
        const val defaultValue=0
    }
}
