/*
 * Shows a loading screen while a template's remote assets are fetched, then hands the template to
 * StoryViewActivity. onCreate rewrites the template's asset URLs from the storage host to the
 * image host and gathers the background and element images into allImages. totalCount is set to
 * those images plus the effect, each non-empty font and each texture. Fonts, textures, the effect
 * and GIF elements go to FileDownloader with callbacks that receive this activity, and other
 * images are preloaded through Glide. Each Glide result raises loadedCount, and when it reaches
 * totalCount openStoryViewer runs, guarded by started.
 */
package com.alvovan.adbanao.activities

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import app.collage.template.download.FileDownloader
import app.glide.BrandKitProvider
import app.glide.logTemplateOpen
import app.listeners.BaseImageActivity
import app.listeners.DownloadCallbackImpl
import app.listeners.StoryDownloadCallback
import app.listeners.StoryDownloadCallback2
import app.listeners.StoryDownloadCloseClickListener
import app.listeners.TemplateImageDownloadCallback
import app.network.ApiClient
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SortTemplateModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.io.File

class StoryDownloadActivity : BaseImageActivity() {

    @JvmField var loadedCount = 0
    @JvmField var totalCount = 0
    /**
     * Set on the first call to openStoryViewer, so later calls from other finishing loads return
     * at once and the viewer is started only once.
     */
    private var started = false

    /**
     * Wraps the template in the shape StoryViewActivity reads: one sub-category whose template
     * list holds only this template, opened at position 0.
     */
    fun openStoryViewer() {

        if (started) return
        started = true

        val template =intent.getParcelableExtra<GetTemplatesModel>("template")!!

        // Only id, aspect ratio and sample image are carried over; every other field of the sort
        // model is null.
        val storyTemplate = SortTemplateModel(template.id!!, template.aspect_ratio,template.sample_image,
            null, null, null, null, null, null, null, null, null, null)


        val viewerIntent = Intent(this, StoryViewActivity::class.java)
        val categoryList : ArrayList<GetSubCategoryModel> = ArrayList<GetSubCategoryModel>()

        categoryList.add(  GetSubCategoryModel("", "", "", "", "",false,"", 1,
            arrayListOf(storyTemplate), "", null, null, null, null, null, null, null, null, null, null))

        viewerIntent.putExtra("category_list", categoryList)
        viewerIntent.putExtra("position", 0)
        // is_crm_user is always true from here, while user_obj is passed through unchanged from
        // the intent that opened this screen.
        viewerIntent.putExtra("is_crm_user",true)
        viewerIntent.putExtra("user_obj",intent.getStringExtra("user_obj"))
        startActivity(viewerIntent)
        // finish() drops this loading screen from the back stack, so leaving the viewer does not
        // return to it.
        finish()
    }

    /**
     * Any asset URL containing the first prefix has every occurrence of it replaced by the second
     * in onCreate.
     */
    val s3BaseUrl = "https://storage.example/"
    val cdnBaseUrl = "https://images.example/"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_template_image)
        findViewById<ImageView>(R.id.backButton).setOnClickListener(
            StoryDownloadCloseClickListener(
                this
            )
        )

        // Only the night bits of uiMode are compared; if they are UI_MODE_NIGHT_UNDEFINED neither
        // branch runs and no loading GIF is shown.
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        when (currentNightMode) {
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

        val template =intent.getParcelableExtra<GetTemplatesModel>("template")

        if (template != null) {
            // Point template assets at the image host instead of the storage host
            template.sample_image?.let {sampleImage->
                if (sampleImage.contains(s3BaseUrl)) {
                    template.sample_image = sampleImage.replace(s3BaseUrl, cdnBaseUrl)
                }
            }

            template.background_image_path?.let {backgroundImagePath->
                if (backgroundImagePath.contains(s3BaseUrl)) {
                    template.background_image_path = backgroundImagePath.replace(s3BaseUrl, cdnBaseUrl)
                }
            }

            template.audio?.let {audio->
                if (audio.contains(s3BaseUrl)) {
                    template.audio = audio.replace(s3BaseUrl, cdnBaseUrl)
                }
            }

            template.effect?.let {effect->
                if (effect.contains(s3BaseUrl)) {
                    template.effect = effect.replace(s3BaseUrl, cdnBaseUrl)
                }
            }

            template.images?.forEach { image->
                image.image_url?.let { imageUrl ->
                    if (imageUrl.contains(s3BaseUrl)) {
                        image.image_url = imageUrl.replace(s3BaseUrl, cdnBaseUrl)
                    }
                }
            }
            
            Glide.with(this).load(template.sample_image).into(findViewById<ImageView>(R.id.sampleImageView))

            // Opens are logged only for predefined templates; the name joins id and templateName
            // with an underscore, e.g. 12_Offer, and the category is video only when isVideo is
            // exactly true.
            if (intent.getBooleanExtra("is_using_predefine_template",false)) {
                template.let { tempModel->
                    val name = "${tempModel.id}_${tempModel.templateName}"
                    val category = if(tempModel.isVideo == true) "video" else "image"
                    logTemplateOpen(this@StoryDownloadActivity,name,category,tempModel)
                }
            }

            val allImages = ArrayList<String>()

            // The background counts as a preload only for these two types and only when a path is
            // set that is not a GIF, since GIFs are never preloaded.
            if(template.background_type=="url"||template.background_type=="image"){
                if (template.background_image_path != null && !template.background_image_path!!.contains(".gif"))
                    allImages.add(template.background_image_path!!)
            }

            template.images?.let { images ->
                for (image in images) {
                    // A brand_element key replaces the URL with the brand kit's value for that
                    // key; a null or empty result is neither counted nor preloaded.
                    var element = image.image_url
                    image.brand_element?.let { key->
                        element = BrandKitProvider.getBrandElementValue(key)
                    }
                    if(!element.isNullOrEmpty())
                       allImages.add(element!!)
                }
            }

            // Every preloaded image, font, texture and effect counts towards opening the viewer
             totalCount = allImages.size

            // Example: 2 element images, an effect, and one text with a font and a texture give
            // totalCount 2 + 1 + 1 + 1 = 5.
            template.effect?.let {
                totalCount++
            }

            template.text?.let {
                for (text in it) {
                    text.font?.let { font ->
                        if (font.isNotEmpty()) {
                            // Empty font names are skipped; otherwise the font comes from
                            // ApiClient.fontBaseUrl plus the name and is saved in the cache
                            // directory under that name.
                            ++totalCount
                            val baseUrl = ApiClient.fontBaseUrl + font
                            FileDownloader.downloadFile(baseUrl, cacheDir?.path, font, StoryDownloadCallback(this))
                        }
                    }

                    text.textureUrl?.let { textureUrl->
                        ++totalCount
                        FileDownloader.downloadFile(
                            textureUrl,
                            cacheDir?.path,
                            AppUtils.appendHashCode(textureUrl, AppUtils.newBuilderWithString("texture_"), ".png"),
                            StoryDownloadCallback2(this)
                        )
                    }
                }
            }

            // The cached file name is effect_ plus the URL's hash code plus .gif, so the same URL
            // always maps to the same name.
            template.effect?.let { effect ->
                FileDownloader.downloadFile(
                    effect,
                    cacheDir.path,
                    AppUtils.newBuilderWithString("effect_").append(effect.hashCode())
                        .append(".gif").toString(),
                    DownloadCallbackImpl(this)
                )
            }

            // GIF elements are downloaded to the cache with the image model passed to
            // TemplateImageDownloadCallback; unless a brand element replaced their URL, they were
            // also added to allImages and so are in totalCount.
            template.images?.let { imageList ->
                for (image in imageList) {
                    image.image_url?.let {url ->
                        if (url.contains(".gif") && image.image_url != null) {
                            val builder = StringBuilder()
                            val fileName = AppUtils.appendTimeMillis(builder, ".gif")
                            val file = File(fileName)
                            FileDownloader.downloadFile(
                                image.image_url,
                                cacheDir.path,
                                file.name,
                                TemplateImageDownloadCallback(this, image)
                            )
                        }
                    }
                }
            }

            // When allImages is empty the viewer opens at once, without waiting on loadedCount.
            if (allImages.isNotEmpty()) {

                allImages.forEach { image: String ->
                    if (!image.contains(".gif")) {
                        // DiskCacheStrategy.ALL keeps source and decoded bitmap on disk so later
                        // Glide loads of the same URL can hit the cache; SIZE_ORIGINAL decodes at
                        // full size.
                        Glide.with(this@StoryDownloadActivity).asBitmap().load(image)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into<CustomTarget<Bitmap?>?>(object :
                                CustomTarget<Bitmap?>(
                                    Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL
                                ) {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap?>?
                                ) {
                                    // Pre-increment counts this load before the compare: with
                                    // totalCount 3 and loadedCount 2, it becomes 3 and the viewer
                                    // opens.
                                    if (totalCount == ++loadedCount)
                                        openStoryViewer()
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}

                                // A failed load counts as done too, so one bad URL does not stall
                                // the screen.
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    if (totalCount == ++loadedCount)
                                        openStoryViewer()
                                }
                            })
                    }
                }
            } else {
                openStoryViewer()
            }
        }else{
            openStoryViewer()
        }

    }
}
