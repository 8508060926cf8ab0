/*
 * Shows one image full screen: the launching intent's "url" string extra is loaded by Glide into
 * an ImageView, with a placeholder drawable shown while it loads. On API 35 and above the root
 * layout gets the WindowInsetsApplier listener. The back button gets a ZoomCloseListener that
 * holds this activity.
 */
package com.alvovan.adbanao.activities

import android.os.Build
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import app.listeners.WindowInsetsApplier
import app.listeners.ZoomCloseListener
import com.alvovan.adbanao.R
import com.bumptech.glide.Glide
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat

class ZoomImageActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zoom_image)

        // Handle insets for Android 15+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val layout = findViewById<RelativeLayout>(R.id.rootView67)
            ViewCompat.setOnApplyWindowInsetsListener(layout, WindowInsetsApplier.INSTANCE)
        }

        val imageButton = findViewById<ImageButton>(R.id.backButton)
        imageButton.setOnClickListener(ZoomCloseListener(this))

        // getStringExtra returns null when the extra is absent, and the value goes to Glide.load
        // unchanged, so Glide's handling of a null or unreadable path decides what appears.
        val imagePath = intent.getStringExtra("url")
        val imageView = findViewById<ImageView>(R.id.imageView)
        Glide.with(this)
            .load(imagePath)
            .placeholder(R.drawable.progress_amimation)
            .into(imageView)
    }
}
