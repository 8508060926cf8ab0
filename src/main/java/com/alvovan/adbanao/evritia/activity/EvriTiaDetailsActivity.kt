package com.alvovan.adbanao.evritia.activity

import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import androidx.appcompat.app.AppCompatActivity
import app.evritia.adapter.TestimonialAdapter
import app.evritia.listeners.EvriTiaDownloadClickListener
import app.evritia.listeners.EmptyItemClickListener
import app.evritia.listeners.FaqTokenCallback
import app.evritia.listeners.FinishOnClickListener
import app.evritia.listeners.HideDownArrowRunnable
import app.evritia.listeners.PreviewEvriTiaClickListener
import app.evritia.listeners.SampleDownloadLambda
import app.evritia.model.EvriTiaTemplate
import app.glide.RemoteConfigHelper
import app.util.RecyclerItemTouchListener

/**
 * Activity class for showing the details of a selected EvriTia.
 * This screen displays information such as pricing, testimonials, and a preview of the card.
 */
class EvriTiaDetailsActivity : AppCompatActivity() {

    // Adapter for the RecyclerView showing testimonials
    lateinit var testimonialAdapter: TestimonialAdapter

    /**
     * Called when the activity is first created.
     * Initializes the UI, sets up listeners, and starts a request if the user is logged in.
     *
     * @param savedInstanceState Bundle containing the activity's previously saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_digi_card_details)

        // Set up back button click listener
        findViewById<CardView>(R.id.backButton)
            .setOnClickListener(FinishOnClickListener(this))

        // Apply animation to the down arrow and post a delayed task after 6 seconds
        val animBounce: Animation = AnimationUtils.loadAnimation(this, R.anim.infinite_bounce)
        // The bounce animation repeats until the delayed task below runs.
        findViewById<ImageView>(R.id.imageDownArrow).startAnimation(animBounce)
        // Handler() binds to the looper of the calling thread, here the main thread, so the
        // runnable runs on the UI thread after 6000 ms.
        Handler().postDelayed(HideDownArrowRunnable(this), 6000)

        // Without this extra, the preview, prices and buy button stay unset, while testimonials
        // and the token request still go ahead.
        val evriTia = intent.getParcelableExtra<EvriTiaTemplate>("digi_card")
        if (evriTia != null) {

            // Load the preview image using Glide
            Glide.with(this)
                .load(evriTia.templatePreview)
                .placeholder(R.drawable.progress_amimation)
                .into(findViewById<ImageView>(R.id.previewImageView))

            // Set click listener for the "Browse" button to preview the EvriTia
            findViewById<TextView>(R.id.textBrowser).setOnClickListener(
                PreviewEvriTiaClickListener(evriTia, this)
            )

            // Set the discounted and original price of the EvriTia
            findViewById<TextView>(R.id.textDiscountedPrice).text = "₹ ${evriTia.price}"
            findViewById<TextView>(R.id.textOriginalPrice).text = evriTia.maximumRetailPrice?.let { "₹ $it" } ?: ""

            // Calculate and display the discount percentage if the maximum retail price is available
            evriTia.maximumRetailPrice?.let {
                // The percentage is taken relative to the maximum retail price and converted to an
                // integer with toInt.
                findViewById<TextView>(R.id.txtDiscountPercent).text =
                    (((it - evriTia.price) / it) * 100).toInt().toString() + "%"
            }

            // Apply strikethrough effect for the original price
            findViewById<TextView>(R.id.textOriginalPrice).paintFlags =
                findViewById<TextView>(R.id.textOriginalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // Set click listener for the "Buy Now" button
            findViewById<TextView>(R.id.txtBuyNow).setOnClickListener(
                EvriTiaDownloadClickListener(this, evriTia)
            )
        }

        // Set up the RecyclerView for testimonials with a horizontal layout
        findViewById<RecyclerView>(R.id.recyclerDidiTestimonial).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The adapter takes the testimonial list as it stands when the screen is created.
        testimonialAdapter = TestimonialAdapter(
            RemoteConfigHelper.getTestimonialList(), SampleDownloadLambda(this)
        )

        // Apply item touch listener for the testimonial RecyclerView
        findViewById<RecyclerView>(R.id.recyclerDidiTestimonial).addOnItemTouchListener(
            RecyclerItemTouchListener(findViewById<RecyclerView>(R.id.recyclerDidiTestimonial).context,
                findViewById<RecyclerView>(R.id.recyclerDidiTestimonial), EmptyItemClickListener()
            )
        )

        // Set the testimonial adapter to the RecyclerView
        findViewById<RecyclerView>(R.id.recyclerDidiTestimonial).adapter = testimonialAdapter

        // If a user is signed in, request the token and handle the result
        val mAuth = FirebaseAuth.getInstance()
        // FaqTokenCallback is attached only on this branch; otherwise it never runs.
        if (mAuth.currentUser != null) {
            mAuth.currentUser?.getIdToken(false)?.addOnCompleteListener(
                FaqTokenCallback(this)
            )
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
