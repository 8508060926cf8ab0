/*
 * Shows a waiting screen while the Lottie animation described by the "lottie" extra downloads. It
 * picks a day or night GIF from the UI mode, shows the model's sample image, and starts
 * `LottieCompositionFactory.fromUrl`, with `LottieDownloadCallback2` receiving this activity.
 * `openVideoMaker` passes the model and the is_admin flag on to `LottieVideoMackerActivity` and
 * closes this screen.
 */
package com.alvovan.adbanao.activities

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.bumptech.glide.Glide
import app.listeners.LottieCloseClickListener
import app.listeners.LottieDownloadCallback2
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieCompositionFactory

class LottieFileDownloadActivity : AppCompatActivity() {

    @JvmField
    var videoModel: LottieVideoModel? = null
    @JvmField
    var downloadStatus=0
    @JvmField
    var downloadProgress=0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lottie_file_download)
        findViewById<ImageView>(R.id.backButton).setOnClickListener(
            LottieCloseClickListener(this)
        )
        // When night mode is undefined, neither branch runs and the image view keeps whatever the
        // layout gave it.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                Glide.with(this)
                    .asGif()
                    .load(R.drawable.making_magic_idea)
                    .into(findViewById<ImageView>(R.id.imageView))
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                Glide.with(this)
                    .asGif()
                    .load(R.drawable.making_magic_idea_night)
                    .into(findViewById<ImageView>(R.id.imageView))
            }
        }
        videoModel=intent.getParcelableExtra("lottie")
        Glide.with(this)
            .load(videoModel?.sampleImage)
            .into(findViewById<ImageView>(R.id.sampleImageView))
        try{
            // The cache key is built from the model id, so id 12 gives "video_maker_12"; only
            // exceptions thrown while starting the request are caught and logged here.
            LottieCompositionFactory.fromUrl(this, videoModel?.lottieUrl, "video_maker_${videoModel?.id}").addListener(
                LottieDownloadCallback2(this))
        }catch(e:Exception){
            Log.e("LottieVideoMacker","cachefile "+e.message)
        }

    }

    fun openVideoMaker(){
        val openIntent = Intent(this, LottieVideoMackerActivity::class.java)
        openIntent.putExtra("lottie",videoModel)
        openIntent.putExtra("is_admin",intent.getBooleanExtra("is_admin",false))
        startActivity(openIntent)
        // `finish` removes this screen from the back stack, so leaving the video maker does not
        // return to the download screen.
        finish()
    }
}
