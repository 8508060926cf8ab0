/*
 * Shows a full-screen preview of one card template passed in the intent under "digi_card", with
 * its image, price and actions. The back card always closes through its listener, and the prompt
 * text gets a repeating bounce animation. When the extra is present, the preview image, the link
 * card and the create button each get a listener that holds the template. Without the extra, only
 * the back button and the animated text are set up.
 */
package com.alvovan.adbanao.evritia.activity

import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.evritia.listeners.EvriTiaLinkClickListener
import app.evritia.listeners.EvriTiaPreviewClickListener
import app.evritia.listeners.PreviewCloseClickListener
import app.evritia.listeners.PreviewLinkClickListener
import app.evritia.model.EvriTiaTemplate
import com.alvovan.adbanao.R
import com.bumptech.glide.Glide

class EvriTiaPreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_digi_card_preview)
        findViewById<CardView>(R.id.backButton).setOnClickListener(PreviewCloseClickListener(this))
        val animation = AnimationUtils.loadAnimation(this,R.anim.infinite_bounce)
        val textView=findViewById<TextView>(R.id.animatedText)
        textView.setAnimation(animation)
        val evriTia = intent.getParcelableExtra<EvriTiaTemplate>("digi_card")
        // A missing extra leaves the image, price and action listeners unset.
        if (evriTia!=null){
            Glide.with(this).load(evriTia.templatePreview).placeholder(R.drawable.progress_amimation).into(findViewById<ImageView>(R.id.previewImageView))
            findViewById<CardView>(R.id.linkPreviewCard).setOnClickListener(EvriTiaLinkClickListener(evriTia, this))
            findViewById<ImageView>(R.id.previewImageView).setOnClickListener(PreviewLinkClickListener(evriTia, this))
            // The price gets a rupee sign prefix, e.g. price 499 shows "₹ 499".
            findViewById<TextView>(R.id.priceTextView).text = "₹ "+evriTia.price.toString()
            findViewById<LinearLayout>(R.id.createBusinessCard).setOnClickListener(
                EvriTiaPreviewClickListener(this, evriTia))
        }
    }

    companion object{
        const val defaultValue=0
    }
}
