/*
 * Shows the screen that follows a plan purchase. It reads an optional PricingPlan from the
 * "pricing_plan" extra to fill the plan name and wire the details button, and hides that button
 * when no plan came in. It loads three banner images with Glide, each with its own click listener,
 * and attaches listeners to three option rows. It then feeds a carousel with image and link pairs.
 * Back navigation always leads to DashboardActivity and never to whichever screen opened this one.
 */
package com.alvovan.adbanao.pro_upgrade.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.listeners.BaseImageActivity
import app.pro.listeners.BackPressListener
import app.pro.listeners.BackgroundRemovalClickListener
import app.pro.listeners.ImageLoadCallback
import app.pro.listeners.MessageTemplateClickListener
import app.pro.listeners.OpenHelpCenterListener
import app.pro.listeners.OpenLearnListener
import app.pro.listeners.OpenPlanDetailsListener
import app.pro.listeners.OpenWhatsappStickersListener
import app.pro.listeners.ReferAndEarnClickListener
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.model.PricingPlan
import com.bumptech.glide.Glide
import you.thiago.carouselview.CarouselView

class AfterProPlanPurchaseActivity : BaseImageActivity() {
    /**
     * Back goes to the dashboard and not to the previous screen, so the purchase flow is not
     * revisited by pressing back.
     */
    override fun onBackPressed() {
        // Finish this activity and go back to the Dashboard
        val intent = Intent(this, DashboardActivity::class.java)
        // With CLEAR_TOP, if a DashboardActivity already exists in the task, every activity
        // stacked above it is closed and that instance is reused.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        // Finishing here removes this screen even when CLEAR_TOP does not reach it, for example
        // when no dashboard was below it.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_after_pro_plan_purchase)

        // This is null when the extra is missing; the let/run pair below handles both cases.
        val pricingPlan = intent.getParcelableExtra<PricingPlan>("pricing_plan")


        val doneButton: TextView = findViewById(R.id.doneButton)
        doneButton.setOnClickListener(BackPressListener(this))
        // The run branch runs only when pricingPlan is null, because the let block ends in
        // setOnClickListener, which returns Unit and never null.
        pricingPlan?.let {
            findViewById<TextView>(R.id.planNameTextView).text = it.planName
            findViewById<TextView>(R.id.viewDetailsButton).setOnClickListener(
                OpenPlanDetailsListener(this, it)
            )
        } ?: run {
            // Without a plan the details listener would have nothing to open, so the button is
            // removed from the layout.
            findViewById<TextView>(R.id.viewDetailsButton).visibility = View.GONE
        }


        // Glide loads the image asynchronously. The click listener on the next line is attached
        // whether or not the image load succeeds.
        Glide.with(this).load("https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/ad_category%2Fafter_purchase%2FHave%20any%20Query%20banner.png?alt=media&token=YOUR_DOWNLOAD_TOKEN")
            .into(findViewById<ImageView>(R.id.havingQueryImageView))

        findViewById<ImageView>(R.id.havingQueryImageView).setOnClickListener(OpenHelpCenterListener(this))

        Glide.with(this).load("https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/ad_category%2Fafter_purchase%2FLearn%20branding%20banner.png?alt=media&token=YOUR_DOWNLOAD_TOKEN")
            .into(findViewById<ImageView>(R.id.learnImageView))

        findViewById<ImageView>(R.id.learnImageView).setOnClickListener(OpenLearnListener(this))

        Glide.with(this).load("https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/ad_category%2Fafter_purchase%2FWhatsapp%20sticker%20banner.png?alt=media&token=YOUR_DOWNLOAD_TOKEN")
            .into(findViewById<ImageView>(R.id.whatsAppStickerImageView))


        findViewById<ImageView>(R.id.whatsAppStickerImageView).setOnClickListener(OpenWhatsappStickersListener(this))

        findViewById<LinearLayout>(R.id.captionTemplate).setOnClickListener(MessageTemplateClickListener(this))

        findViewById<LinearLayout>(R.id.removeBackground).setOnClickListener(BackgroundRemovalClickListener(this))

        findViewById<LinearLayout>(R.id.referAndEarn).setOnClickListener(ReferAndEarnClickListener(this))


        // In each Pair, the first value is the banner image URL and the second is the link that
        // goes with it; the whole list goes to the carousel callback.
        val list = listOf(
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/ad_category%2Fafter_purchase%2FDBC%20banner.png?alt=media&token=YOUR_DOWNLOAD_TOKEN" to "https://app-links.example/digi_card",
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/ad_category%2Fafter_purchase%2FCreate%20Your%20own%20jingle%20banner.png?alt=media&token=YOUR_DOWNLOAD_TOKEN" to "https://app-links.example/brand_mall",
            "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/ad_category%2Fafter_purchase%2Fmake%20your%20logo.png?alt=media&token=YOUR_DOWNLOAD_TOKEN" to "https://app-links.example/free_logo")

        // The page count is taken from the same list the callback receives, so the pages and their
        // entries stay in step (three here).
        findViewById<CarouselView>(R.id.carouselView).setImageListener(
            ImageLoadCallback(
                list,
                this
            )
        )
        (findViewById<CarouselView>(R.id.carouselView)).pageCount = list.size
    }
}
