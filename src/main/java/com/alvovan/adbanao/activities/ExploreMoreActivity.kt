/*
 * Shows seven feature cards in a RecyclerView and sends a tap on each card to its screen. onCreate
 * inflates the layout and wires the back button. It then builds the HomeCtaModel list, resolving
 * colors from resources, and hands it to HomeCtaAdapter along with a click lambda. The lambda logs
 * an onHomeCTAClicked analytics event with the card title. It then picks a destination by the
 * card's icon drawable id, not by its title.
 */
package com.alvovan.adbanao.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ExploreMoreFinishListener
import app.ui.adapter.HomeCtaAdapter
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.HomeCtaModel
import com.alvovan.adbanao.status.StatusDetailsActivity
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerListActivity
import com.google.firebase.analytics.FirebaseAnalytics

class ExploreMoreActivity : AppCompatActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_explore_more)

        // The back arrow's click goes to ExploreMoreFinishListener, which is given this activity.
        findViewById<ImageView>(R.id.backButtonExplore)
            .setOnClickListener(
                ExploreMoreFinishListener(
                    this
                )
            )
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerExploreMore)
        // Cards appear in list order. Each entry holds a title, an icon drawable, a background
        // color, a text color and a description. The icon drawable id is also the key that the
        // click lambda switches on, so changing an icon here changes where its card leads.
        val homeCtaModels = listOf(
            HomeCtaModel(
                "Digital Business Card", R.drawable.home_cta_dbc,
                ContextCompat.getColor(this, R.color.home_cta_bg1),
                ContextCompat.getColor(this, R.color.home_cta_text1),
                "Create a Professional, Clickable business profile with multiple Call to Actions."
            ),
            HomeCtaModel(
                "WhatsApp Sticker", R.drawable.home_cta_wps,
                ContextCompat.getColor(this, R.color.home_cta_bg2),
                ContextCompat.getColor(this, R.color.home_cta_text2),
                "Create your Business Sticker & share it on WhatsApp! Unlimited Libraries to choose from."
            ),
            HomeCtaModel(
                "Auto Product Ad", R.drawable.home_cta_apa,
                ContextCompat.getColor(this, R.color.home_cta_bg3),
                ContextCompat.getColor(this, R.color.home_cta_text3),
                "Get 10 options of Product Ads in 1 click! Promote your products like never before."
            ),
            HomeCtaModel(
                "Caption Template", R.drawable.home_cta_caption,
                ContextCompat.getColor(this, R.color.home_cta_bg4),
                ContextCompat.getColor(this, R.color.home_cta_text4),
                "Ready Library of Captions for all events! Just copy & share on Socials."
            ),
            HomeCtaModel(
                "Brand Mall", R.drawable.home_cta_brand,
                ContextCompat.getColor(this, R.color.home_cta_bg5),
                ContextCompat.getColor(this, R.color.home_cta_text5),
                "Grow your digital presence and take your business to the next level."
            ),
            HomeCtaModel(
                "Remove Background", R.drawable.home_cta_rmbg,
                ContextCompat.getColor(this, R.color.home_cta_bg6),
                ContextCompat.getColor(this, R.color.home_cta_text6),
                "Remove unwanted backgrounds in just one click, and you're good to go!"
            ),
            HomeCtaModel(
                "Free Status", R.drawable.home_cta_trending_status,
                ContextCompat.getColor(this, R.color.home_cta_bg7),
                ContextCompat.getColor(this, R.color.home_cta_text7),
                "Download & Share daily Trending Status for Free & keep your audience engaged, always."
            )
        )
        // The adapter gets the list and a lambda that receives the tapped HomeCtaModel;
        // return@HomeCtaAdapter ends that lambda.
        recyclerView
            .setAdapter(
                HomeCtaAdapter(
                    homeCtaModels,
                    { homeCtaModel ->
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                        // The cta_name parameter carries the card title, for example "Brand Mall"
                        // for the fifth card.
                        val paramValue = AppUtils.newBundleOne("cta_name", homeCtaModel.title)
                        firebaseAnalytics.logEvent(
                            "onHomeCTAClicked",
                            paramValue
                        )

                        // Routing matches on imageId, so two cards sharing a drawable would open
                        // the same screen. An id that matches no branch only logs the event.
                        when (homeCtaModel.imageId) {
                            // The Brand Mall card opens ProductListActivity through
                            // AppUtils.startExploreMore.
                            R.drawable.home_cta_brand -> {
                                AppUtils.startExploreMore(
                                    this, ProductListActivity::class.java
                                )
                                return@HomeCtaAdapter
                            }

                            // The Auto Product Ad card opens ProductInfoEnterActivity.
                            R.drawable.home_cta_apa -> {
                                AppUtils.startExploreMore(
                                    this, ProductInfoEnterActivity::class.java
                                )
                                return@HomeCtaAdapter
                            }

                            // The WhatsApp Sticker card opens WhatsappStickerListActivity.
                            R.drawable.home_cta_wps -> {
                                AppUtils.startExploreMore(
                                    this, WhatsappStickerListActivity::class.java
                                )
                                return@HomeCtaAdapter
                            }

                            R.drawable.home_cta_dbc -> {
                                return@HomeCtaAdapter
                            }

                            // The Caption Template card opens MessageTemplateActivity.
                            R.drawable.home_cta_caption -> {
                                AppUtils.startExploreMore(
                                    this, MessageTemplateActivity::class.java
                                )
                                return@HomeCtaAdapter
                            }
                            // The Remove Background card opens BackgroundRemovalActivity. This
                            // branch and the next have no explicit return and reach the return
                            // after the when.
                            R.drawable.home_cta_rmbg ->
                                AppUtils.startExploreMore(
                                    this, BackgroundRemovalActivity::class.java
                                )
                            // The Free Status card starts StatusDetailsActivity with a plain
                            // Intent, not through AppUtils.startExploreMore, so it can attach an
                            // extra.
                            R.drawable.home_cta_trending_status ->
                                startActivity(
                                    Intent(this, StatusDetailsActivity::class.java).apply {
                                        // The category_title extra carries the fixed title
                                        // "Trending Status".
                                        putExtra("category_title", "Trending Status")
                                    }
                                )

                        }
                        return@HomeCtaAdapter
                    }

                )
            )
    }
    companion object{
        const val DEFAULT_POSITION = 0
    }
}
