/*
 * Loads one fixed remote image into an ImageView with Glide and sends failure details to the log
 * through ImageLoadListener. The listener changes nothing on screen; both of its callbacks return
 * false, so Glide handles the outcome in its usual way.
 */
package com.alvovan.adbanao.activities

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.alvovan.adbanao.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class TestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        val imageUrl = "https://cdn.example/user_poster_preview/sample_image/1747049110129_out1747049103290.gif"
        val imageView = findViewById<ImageView>(R.id.imageView)

        // Glide.with(this) ties the request to this activity's lifecycle, so it is cleared when
        // the activity is destroyed.
        Glide.with(this)
            .load(imageUrl)
            .listener(ImageLoadListener())
            .into(imageView)
    }

    class ImageLoadListener : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            Log.e("error_model", "Image load failed for $model")
            e?.let {
                it.printStackTrace()
                Log.e("error_model", "GlideException message: ${it.message}")
                // rootCauses holds the underlying exceptions behind the failure, which the
                // top-level message often hides.
                it.rootCauses.forEach { cause ->
                    Log.e("error_model", "Root cause: ${cause.javaClass.simpleName} - ${cause.message}")
                }
            }
            // Returning false lets Glide continue its usual failure handling on the target.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide put the drawable into the ImageView itself.
            return false
        }
    }
}
