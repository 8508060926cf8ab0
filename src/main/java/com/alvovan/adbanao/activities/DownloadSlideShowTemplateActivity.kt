/*
 * Shows a waiting screen while a slideshow template's assets are fetched, then opens EditActivity
 * with that template. onCreate reads the template from the intent, moves its asset URLs from
 * s3BaseUrl to cdnBaseUrl, and adds to totalCount one for each pending item: social media icon
 * requests, Glide bitmap preloads and font downloads. Each Glide load, whether it succeeds or
 * fails, raises loadedCount, and when the two counters match, openEditor runs. The launched flag
 * makes sure the editor is started once, even if several callbacks reach the matching count.
 */
package com.alvovan.adbanao.activities

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import app.collage.template.download.FileDownloader
import app.glide.BrandKitProvider
import app.listeners.BaseImageActivity
import app.listeners.DownloadFinishClickListener
import app.listeners.DownloadSlideShowCallback
import app.listeners.SlideShowImageLoaded
import app.listeners.SlideShowIconsTokenListener
import app.listeners.DownloadSlideShowInsetsPaddingListener
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.util2.AppUtils
import app.network.ApiClient
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.TemplatesImageModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

class DownloadSlideShowTemplateActivity : BaseImageActivity() {
    /**
     * Counts pending loads that have finished; Glide targets in onCreate compare it against
     * totalCount after each increment.
     */
    @JvmField
    var loadedCount: Int = 0
    @JvmField
    var totalCount: Int = 0
    /**
     * Set by the first openEditor call so later calls return at once and no second EditActivity is
     * started.
     */
    var launched: Boolean = false
    var template: GetTemplatesModel? = null
    var s3BaseUrl: String = "https://storage.example/"
    var cdnBaseUrl: String = "https://images.example/"

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Builds the EditActivity intent and finishes this screen. The intent must carry "image_list",
     * or the !! throws. The template is read again from the intent extra, not from the rewritten
     * field. Images flagged removeBackground or isBackgroundPhoto are taken out of images and put
     * in slideShowList, so images [A(removeBackground), B, C(isBackgroundPhoto)] become images [B]
     * and slideShowList [A, C].
     */
    fun openEditor() {
        if (launched) return
        launched = true
        val intent = Intent(this@DownloadSlideShowTemplateActivity, EditActivity::class.java)
        intent.putExtra("user_id", getStringValue("UserId"))
        intent.putExtra("user_slide_show", true)
        intent.putExtra("is_bookmark", this@DownloadSlideShowTemplateActivity.intent.getBooleanExtra("is_bookmark", false))
        intent.putExtra("is_using_predefine_template", true)
        val imagesList = getIntent().getStringArrayListExtra("image_list")!!
        intent.putStringArrayListExtra("image_list", imagesList)
        var template = getIntent().getParcelableExtra<GetTemplatesModel>("template")
        val removeBgImages = ArrayList<TemplatesImageModel>()
        template?.images?.let {
            it.filter { image ->
                image.removeBackground || image.isBackgroundPhoto
            }.toTypedArray().let { it1 ->
                removeBgImages.addAll(it1)
            }
        }
        template?.images?.removeAll(removeBgImages)
        template?.slideShowList = removeBgImages
        intent.putExtra("template", template)

        startActivity(intent)
        finish()
    }

    override fun onCreate(instance: Bundle?) {
        super.onCreate(instance)
        setContentView(R.layout.activity_download_template_image)
        // The insets padding listener is installed only on API 35 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val rootView = this@DownloadSlideShowTemplateActivity.findViewById<RelativeLayout>(R.id.rootView)
            ViewCompat.setOnApplyWindowInsetsListener(rootView, DownloadSlideShowInsetsPaddingListener.INSTANCE)
        }
        this@DownloadSlideShowTemplateActivity.findViewById<ImageView>(R.id.backButton).setOnClickListener(DownloadFinishClickListener(this))
        // Picks the day or night animation from the night-mode bits. Any other value, such as
        // undefined, loads no animation.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                Glide.with(this)
                    .asGif()
                    .load(R.drawable.making_magic_idea)
                    .into(this@DownloadSlideShowTemplateActivity.findViewById<ImageView>(R.id.imageView))
            }

            Configuration.UI_MODE_NIGHT_YES -> {
                Glide.with(this)
                    .asGif()
                    .load(R.drawable.making_magic_idea_night)
                    .into(this@DownloadSlideShowTemplateActivity.findViewById<ImageView>(R.id.imageView))
            }
        }
        template = this.getIntent().getParcelableExtra("template")
        template?.let { get ->
            // Point every asset stored on the storage host at the image host instead
            get.sample_image?.let {
                // String.replace swaps every occurrence of s3BaseUrl, not just the leading one;
                // the startsWith check only decides whether the rewrite happens.
                if (it.startsWith(s3BaseUrl)) {
                    get.sample_image = it.replace(s3BaseUrl, cdnBaseUrl)
                }
            }

            get.background_image_path?.let {
                if (it.startsWith(s3BaseUrl)) {
                    get.background_image_path = it.replace(s3BaseUrl, cdnBaseUrl)
                }
            }

            get.audio?.let {
                if (it.startsWith(s3BaseUrl)) {
                    get.audio = it.replace(s3BaseUrl, cdnBaseUrl)
                }
            }

            get.effect?.let {
                if (it.startsWith(s3BaseUrl)) {
                    get.effect = it.replace(s3BaseUrl, cdnBaseUrl)
                }
            }

            get.images?.let {
                for (i in it) {
                    i.image_url?.let { imageUrl ->
                        if (imageUrl.startsWith(s3BaseUrl)) {
                            i.image_url = imageUrl.replace(s3BaseUrl, cdnBaseUrl)
                        }
                    }
                }
            }


            Glide.with(this).load(get.sample_image).into(this@DownloadSlideShowTemplateActivity.findViewById<ImageView>(R.id.sampleImageView))
            if (this.getIntent().getBooleanExtra("is_using_predefine_template", false)) {
                // The analytics name joins id and templateName with an underscore, so id 12 and
                // name "Sale" give "12_Sale".
                val naming = get.id.toString() + "_" + get.templateName
                val mFirebaseAnalytics2 = FirebaseAnalytics.getInstance(this)
                val bundle = Bundle()
                bundle.putString("template_name", naming)
                bundle.putString("open_template_name", naming)
                Log.d(
                    "template_info",
                    "name: ${get.templateName}, category: ${get.categoryName}, sub: ${get.sub_category_name}, festival: ${get.festivalName}"
                )
                bundle.putString("open_template_category", get.categoryName)
                bundle.putString("open_template_subcategory", get.sub_category_name)
                bundle.putString("open_template_festival", get.festivalName)
                mFirebaseAnalytics2.logEvent("slide_show_template_open", bundle)
            }


            val slideEffectList = ArrayList<String>()


            // The background image counts as a pending load only for the "url" or "image"
            // background types.
            if (get.background_type == "url" || get.background_type == "image") {
                get.background_image_path?.let { slideEffectList.add(it) }
            }

            // Every pending image and font download counts towards totalCount; the editor opens once all have finished
            get.images?.forEach { image ->
                if(image.brand_element == "Social Media"){
                    // Falls back to pack "1" when the template names no social media pack.
                    val pack = get.shocialMediaPack ?: "1"
                    val imageDownloader = SlideShowImageLoaded(image, this)
                    // Offline, no token request is made and nothing is added to totalCount; only a
                    // snackbar is shown.
                    if (isNetworkAvailable(this)) {
                        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                            ?.addOnCompleteListener(SlideShowIconsTokenListener(pack, this, imageDownloader))
                            ?.let { totalCount += 1 }
                    } else {
                        val rootView = this@DownloadSlideShowTemplateActivity.findViewById<RelativeLayout>(R.id.linear_layout_edit)
                        showSnackbar(rootView, getString(R.string.no_internet_error))
                    }
                    // Social media images are counted here but never enter slideEffectList, so
                    // Glide does not preload them below. The count goes up only when the token
                    // request has started.
                }else{
                    // A non-social brand element replaces the image's own URL with the brand kit
                    // value. If that value is null or empty, the image is neither preloaded nor
                    // counted.
                    var url = image.image_url
                    image.brand_element?.let {
                        val brandElementValue = BrandKitProvider.getBrandElementValue(it)
                        url = brandElementValue
                    }
                    if (!url.isNullOrEmpty()) {
                        slideEffectList.add(url!!)
                    }
                }
            }

            // Background and image URLs are counted together here, before any Glide load starts,
            // so a fast callback cannot see an incomplete total from them.
            totalCount += slideEffectList.size

            get.text?.forEach {
                it.font?.let { fontName ->
                    if (fontName.isNotEmpty()) {
                        // Each non-empty font name adds one pending item and is downloaded into
                        // cacheDir under that same name. Completion is reported through
                        // DownloadSlideShowCallback.
                        totalCount++
                        val url = ApiClient.fontBaseUrl + fontName
                        FileDownloader.downloadFile(url, cacheDir?.path, fontName, DownloadSlideShowCallback(this))
                    }
                }
            }

            if (slideEffectList.isNotEmpty()) {
                slideEffectList.forEach {
                    // Each URL that passes this check is loaded as a bitmap with full disk
                    // caching. onLoadCleared does nothing, so the decoded bitmap is not kept here,
                    // and the load serves to fill Glide's cache before the editor opens.
                    if (!it.startsWith(".gif")) {
                        Glide.with(this)
                            .asBitmap()
                            .load(it)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(object : CustomTarget<Bitmap>() {
                                // A failed load still counts as finished, so a broken URL does not
                                // leave the screen waiting forever.
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    loadedCount++
                                    if (totalCount == loadedCount)
                                        openEditor()
                                }

                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                    loadedCount++
                                    if (totalCount == loadedCount)
                                        openEditor()
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                            })
                    }
                }
            } else {
                // With nothing pending at all, the editor opens right away.
                if (totalCount == 0) openEditor()
            }
        } ?: openEditor()
    }
}
