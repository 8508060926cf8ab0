/*
 * Shows a loading screen while a template's assets are fetched, then hands the template to
 * EditActivity. onCreate rewrites the template's storage URLs to the CDN base and counts each
 * asset it will wait for in totalCount. It then starts Glide preloads and FileDownloader
 * downloads, and the Glide callbacks raise loadedCount and call launchEditor once the two counters
 * match. launchEditor is guarded by the launched flag, so the editor opens at most once, and it
 * forwards this activity's extras. In the sticker flow the editor is started for a result, which
 * onActivityResult relays back to the caller before finishing.
 */
package com.alvovan.adbanao.activities

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import app.collage.template.download.FileDownloader
import app.glide.BrandKitProvider
import app.glide.logTemplateOpen
import app.listeners.BaseImageActivity
import app.listeners.DownloadCompletionChecker
import app.listeners.DownloadTemplateBackClickListener
import app.listeners.DownloadInsetsListener
import app.listeners.DownloadTemplateCallback
import app.listeners.DownloadTemplateImageCallback
import app.listeners.TemplateDownloadListener
import app.listeners.TemplateDownloadRunnable
import app.network.ApiClient
import app.util.FileDownloadListener
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.IOException

class DownloadTemplateImageActivity : BaseImageActivity() {

    /**
     * Number of counted assets whose load has ended, with success or failure; the Glide callbacks
     * compare it to totalCount after each increment.
     */
    @JvmField var loadedCount = initialValue
    /**
     * Number of assets onCreate expects before the editor may open: it starts from the preload
     * list size, plus one for an effect, and grows by one per font, texture and video-capable
     * background download.
     */
    @JvmField var totalCount = initialValue
    @JvmField var effectImagePath: String? = null
    /**
     * Set by the first launchEditor call, so later calls do nothing even if the counters match
     * again.
     */
    var launched: Boolean = false
    /**
     * When set, the hash code of this key, as a string, becomes the extra name under which
     * extraValue is forwarded to the editor.
     */
    @JvmField var extraKey: String? = null
    @JvmField var extraValue: String? = null
    /**
     * Request code for the editor in the sticker flow; onActivityResult compares against it.
     */
    val editRequestCode = 231

    // Storage and CDN base URLs
    var s3BaseUrl = "https://assets-bucket.s3.example/"
    var cdnBaseUrl = "https://images.cdn.example/"

    companion object {
        const val initialValue = 0
    }

    /**
     * Saves the file in the cache directory under a name built from the URL's hash code, such as
     * texture_<hash>.png or video_<hash>.mp4, so the same URL always maps to the same file name.
     * Both outcomes are posted to the UI thread: an error goes to DownloadCompletionChecker, and a
     * success goes to TemplateDownloadRunnable with the file and URL.
     */
    fun downloadToCache(url: String, isVideo: Boolean) {
        FileDownloader.downloadFile(
            url, cacheDir?.path,
            if (isVideo) "video_${url.hashCode()}.mp4" else "texture_${url.hashCode()}.png",
            object : FileDownloadListener {
                override fun onError(e: IOException?) {
                    runOnUiThread(DownloadCompletionChecker(this@DownloadTemplateImageActivity))
                }

                override fun onDownloaded(file: File?) {
                    runOnUiThread(
                        TemplateDownloadRunnable(
                            isVideo,
                            this@DownloadTemplateImageActivity,
                            file,
                            url
                        )
                    )
                }
            })
    }

    // Opens the editor once, after all template assets are ready
    fun launchEditor() {
        if (!launched) {
            launched = true
            // The template is read again from this activity's incoming intent rather than passed
            // in by onCreate.
            val getTemplateModel: GetTemplatesModel? =
                intent.getParcelableExtra("template") as GetTemplatesModel?
            val intent = Intent(this, EditActivity::class.java)
            intent.putExtra(
                "predefine_admin_template",
                true
            )
            // Boolean flags missing from the incoming intent are forwarded as false, and missing
            // strings are forwarded as null.
            intent.putExtra(
                "from_home",
                this.intent.getBooleanExtra("from_home", false)
            )
            intent.putExtra(
                "user_id",
                this.intent.getStringExtra("user_id")
            )
            intent.putExtra(
                "effect_image_path",
                effectImagePath
            )
            intent.putExtra(
                "is_using_predefine_template",
                this.intent.getBooleanExtra("is_using_predefine_template", false)
            )
            // The extra name is the key's hash code, so a key of "abc" is stored under "96354".
            extraKey?.let { intent.putExtra(it.hashCode().toString(), extraValue) }
            intent.putExtra("template", getTemplateModel)
            intent.putExtra(
                "is_my_poster",
                this.intent.getBooleanExtra("is_my_poster", false)
            )
            intent.putExtra(
                "is_bookmark",
                this.intent.getBooleanExtra("is_bookmark", false)
            )
            // Copied only when present, so the key exists on the editor's intent only if it
            // existed on this one.
            if (this.intent.hasExtra("bg_removed_crop_image_url")) {
                intent.putExtra(
                    "bg_removed_crop_image_url",
                    this.intent.getStringExtra("bg_removed_crop_image_url")
                )
            }
            intent.putExtra(
                "user_whatsapp_sticker",
                this.intent.getBooleanExtra("user_whatsapp_sticker", false)
            )
            intent.putExtra(
                "is_whatsapp_sticker",
                this.intent.getBooleanExtra("is_whatsapp_sticker", false)
            )
            intent.putExtra(
                "hide_save_button",
                this.intent.getBooleanExtra("hide_save_button", false)
            )
            intent.putExtra(
                "all_industry_selected",
                this.intent.getBooleanExtra("all_industry_selected", false)
            )
            intent.putExtra(
                "whatsapp_sticker_category",
                this.intent.getStringExtra("whatsapp_sticker_category")
            )
            intent.putExtra(
                "instagram_grid",
                getTemplateModel?.isInstagramGrid
            )
            intent.putExtra(
                "is_bday_template",
                this.intent.getBooleanExtra("is_bday_template", false)
            )
            // In the sticker flow this activity stays alive to relay the editor's result;
            // otherwise it finishes at once, so going back skips the loading screen.
            if (this.intent.getBooleanExtra("is_whatsapp_sticker", false)) {
                startActivityForResult(intent, editRequestCode)
            } else {
                startActivity(intent)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every branch finishes this activity. Only a RESULT_OK from the editor's request code
        // forwards data; in every other case no result is set, and the caller receives the default
        // cancelled result.
        if (requestCode == editRequestCode) { // Check if it's the result from EditActivity
            if (resultCode == RESULT_OK) {
                // Pass the editor's result back to the caller
                setResult(RESULT_OK, data)
                finish()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_template_image)
        // The insets listener is attached only on API 35 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<RelativeLayout>(R.id.rootView), DownloadInsetsListener.INSTANCE)
        }
        findViewById<ImageView>(R.id.backButton).setOnClickListener(DownloadTemplateBackClickListener(this))
        // Only the night-mode bits of uiMode are compared. When the mode is undefined, no GIF is
        // shown.
        val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (nightMode != Configuration.UI_MODE_NIGHT_NO) {
            if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                Glide.with(this).asGif().load(R.drawable.making_magic_idea_night).into(findViewById<ImageView>(R.id.imageView))
            }
        } else {
            Glide.with(this).asGif().load(R.drawable.making_magic_idea).into(findViewById<ImageView>(R.id.imageView))
        }
        // A missing template skips all loading and falls through to the immediate launch at the
        // end.
        var template: GetTemplatesModel? = intent.getParcelableExtra("template") as GetTemplatesModel?
        if (template != null) {
            // Only this exact string is rewritten; other ratios, such as "1080:1920", pass through
            // unchanged.
            if (template.aspect_ratio == "2400:2400") {
                template.aspect_ratio = "1200:1200"
            }
            // Serve template assets from the CDN instead of the storage bucket
            template.sample_image?.let {
                if (it.contains(s3BaseUrl)) {
                    template.sample_image = it.replace(s3BaseUrl, cdnBaseUrl)
                }
            }
            template.background_image_path?.let {
                if (it.contains(s3BaseUrl)) {
                    template.background_image_path = it.replace(s3BaseUrl, cdnBaseUrl)
                }
            }
            template.audio?.let {
                if (it.contains(s3BaseUrl)) {
                    template.audio = it.replace(s3BaseUrl, cdnBaseUrl)
                }
            }
            template.effect?.let {
                if (it.contains(s3BaseUrl)) {
                    template.effect = it.replace(s3BaseUrl, cdnBaseUrl)
                }
            }
            // Nested image URLs are rewritten in place on each image model.
            template.images?.forEach { model ->
                model.image_url?.let {
                    if (it.contains(s3BaseUrl)) {
                        model.image_url = it.replace(s3BaseUrl, cdnBaseUrl)
                    }
                }
            }

            // The sample image is loaded after the rewrite, so it also comes from the CDN when it
            // matched.
            Glide.with(this)
                .load(template.sample_image)
                .into(findViewById<ImageView>(R.id.sampleImageView))

            // The event name joins the id and name, so id 12 with name "Sale" logs "12_Sale".
            if (intent.getBooleanExtra("is_using_predefine_template", false)) {
                logTemplateOpen(
                    this,
                    "${template.id}_${template.templateName}",
                    if (template.isVideo == true) "video" else "image",
                    template
                )
            }
            // Collects the URLs that Glide preloads below; each entry also counts once toward
            // totalCount.
            val preloadSources = ArrayList<String>()
            // Only "url" and "image" backgrounds are preloaded as bitmaps; "video" backgrounds are
            // handled only by downloadToCache below.
            if (template.background_type == "url" || template.background_type == "image") {
                template.background_image_path?.let { preloadSources.add(it) }
            }
            template.images?.let { images ->
                for (imageModel in images) {
                    var imageSource = imageModel.image_url
                    // A brand element's value replaces the image URL. A null or empty result is
                    // neither preloaded nor counted.
                    if (imageModel.brand_element != null) {
                        imageSource = BrandKitProvider.getBrandElementValue(imageModel.brand_element!!)
                    }
                    if (!imageSource.isNullOrEmpty()) {
                        preloadSources.add(imageSource)
                    }
                }
            }
            // The effect counts once here, while its download starts below. Example: an "image"
            // background, two image URLs, an effect and one text with a font and a texture give 3
            // + 1, then +1 and +1, for a total of 6.
            totalCount = if (template.effect != null) {
                preloadSources.size + 1
            } else {
                preloadSources.size
            }
            template.text?.let {
                for (text in it) {
                    // The font name serves both as the URL suffix after the font base URL and as
                    // the cache file name; empty names are skipped and not counted.
                    text.font?.let {
                        if (it.length > 0) {
                            totalCount++
                            FileDownloader.downloadFile(
                                ApiClient.fontBaseUrl + it,
                                cacheDir?.path, it, DownloadTemplateCallback(this)
                            )
                        }
                    }
                    // Unlike fonts, a texture URL is counted and downloaded even when it is empty.
                    text.textureUrl?.let {
                        totalCount++
                        downloadToCache(it, false)
                    }
                }
            }
            // A "url" background is counted twice: once in preloadSources and once here for the
            // cache download.
            if (template.background_image_path != null && (template.background_type == "url" ||
                        template.background_type == "video")
            ) {
                totalCount++
                downloadToCache(template.background_image_path!!, true)
            }
            // The effect is saved as effect_<hash>.gif, with the file name derived from the effect
            // URL's hash code.
            if (template.effect != null) {
                FileDownloader.downloadFile(
                    template.effect!!,
                    cacheDir.path, "effect_${template.effect!!.hashCode()}.gif",
                    DownloadTemplateImageCallback(this)
                )
            }
            // The GIF check uses image_url, not a brand element value, and each match is saved
            // under a timestamped title<millis>.gif name.
            template.images?.forEach {
                if (it.image_url?.contains(".gif") == true) {
                    if (it.image_url != null) {
                        FileDownloader.downloadFile(
                            it.image_url, cacheDir.path, File("title" + System.currentTimeMillis() + ".gif").name,
                            TemplateDownloadListener(this, it)
                        )
                    }
                }
            }
            if (preloadSources.isNotEmpty()) {
                for (source in preloadSources) {
                    // Image GIF sources still count toward totalCount but are not loaded here.
                    // Image GIFs are fetched by the download loop above.
                    if (!source.contains(".gif") || source == template.background_image_path) {
                        Glide.with(this)
                            .asBitmap()
                            .load(source)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(object : CustomTarget<Bitmap>() {
                                // Nothing is released here because the bitmap is not kept by any
                                // view.
                                override fun onLoadCleared(placeholder: Drawable?) {}
                                // A failed load still counts toward loadedCount, so one broken
                                // image does not keep the editor from opening.
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    loadedCount++
                                    if (totalCount == loadedCount) {
                                        launchEditor()
                                    }
                                }

                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    loadedCount++
                                    if (totalCount == loadedCount) {
                                        launchEditor()
                                    }
                                }
                            })
                    }
                }
                // Returning here leaves the launch to the load callbacks. With no sources, the
                // editor opens here only when no other download is still pending.
                return
            }
            // This is reached only with an empty preload list. For example, a template with no
            // images, effect, text or background leaves both counters at 0, and the editor opens
            // here.
            if (totalCount == loadedCount) {
                launchEditor()
            }
            return
        }
        // With no template, the editor opens immediately and receives a null template extra.
        launchEditor()
    }
}
