package app.video.task

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.glide.BrandKitProvider
import app.sticker.AutofitTextView
import app.sticker.StickerView
import app.sticker.model.StickerData
import app.sticker.model.TextStyle
import app.ui.dialog.ApplyStyleRunnable
import app.util.getStringValue
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.TemplatesImageModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.bumptech.glide.Glide
import com.google.gson.Gson
import java.io.File
import java.util.IdentityHashMap
import java.util.UUID
import java.util.concurrent.CountDownLatch

/**
 * Draws a template off-screen, without the editor, and hands back the picture: the cartoon scenes
 * that carry brand elements (ChangeBrandProfileJob) and the birthday wishes
 * (changeBrandProfileContinuation) go through here. The view tree is built by TemplateLayoutTask
 * on the main thread, with the layers drawn the way the slideshow preview draws them (StickerView
 * for images, AutofitTextView for text). Image layers are fetched before, off the main thread, so
 * the picture is complete when it is drawn. Call renderTemplate and getSampleFile off the main
 * thread.
 */
class CategoryClickListener {

    /** Bitmaps of the image layers of the template being drawn, fetched before its layout is built. */
    private val layerBitmaps = IdentityHashMap<TemplatesImageModel, Bitmap>()

    /**
     * Adds one text layer. Geometry is in pixels of the layout, which must be laid out already.
     * A null or empty text adds nothing. Fonts are used only when already in the cache dir.
     */
    fun addTextLayer(
        layout: FrameLayout,
        text: String?,
        x: Float,
        y: Float,
        width: Float,
        height: Float,
        font: String?,
        textColor: Int,
        textAlpha: Int,
        rotation: Float,
        isLayerLock: Boolean,
        isVisible: Boolean,
        brandElement: String?,
        bold: Boolean,
        italic: Boolean,
        underline: Boolean,
        textBackground: Int,
        textAlignment: String?,
        letterSpacing: Float,
        lineSpacing: Float,
        shadowColor: Int?,
        shadowProgress: Int?,
        gradientTextColor: List<Int>?,
        gradientBgColor: List<Int>?,
        borderColor: Int?,
        borderStroke: Int?,
        textureUrl: String?,
        shadowDx: Int,
        shadowDy: Int,
        hideBorder: Boolean,
        fixSize: Int,
        autofit: Boolean
    ) {
        if (text.isNullOrEmpty()) return
        // TextStyle carries the layer in borrowed fields, as AutofitTextView.setTextInfoWithMargin reads them.
        val style = TextStyle()
        style.shadowDx = x
        style.shadowDy = y
        style.strokeWidth = width.toInt()
        style.shadowRadius = height.toInt()
        style.alignment = text
        style.shadowColor = textColor
        style.opacity = textAlpha
        style.letterSpacing = rotation
        val textView = AutofitTextView(layout.context)
        layout.addView(textView)
        textView.setBrandkitElement(brandElement)
        textView.setTextInfoWithMargin(style)
        textView.id = View.generateViewId()
        textView.setBorderVisibility(!hideBorder)
        textView.setInteractive(!isLayerLock && !hideBorder)
        textView.setTextBold(bold)
        textView.setTextItalic(italic)
        textView.setUnderLineText(underline)
        textView.setTextBackgroundColor(textBackground)
        textView.setTextGravity(textAlignment)
        // A stored line spacing of 0 is treated as 1 so lines do not collapse onto each other.
        textView.setLineSpacing(if (lineSpacing == 0f) 1f else lineSpacing)
        textView.setLetterSpacing(letterSpacing)
        textView.setAutoFitEnabled(autofit)
        if (!autofit) textView.setFixTextSize(fixSize)
        textView.visibility = if (isVisible) View.VISIBLE else View.GONE
        textView.mainWidth = layout.width.toFloat()
        textView.mainHeight = layout.height.toFloat()
        if (shadowColor != null) textView.setTextShadowColor(shadowColor)
        if (shadowProgress != null) textView.setTextShadowProg(shadowProgress)
        textView.setShadowDx(shadowDx)
        textView.setShadowDy(shadowDy)
        if (!textureUrl.isNullOrEmpty()) textView.setTextureUrl(textureUrl)
        if (font != null && File(layout.context.cacheDir, font).exists()) textView.setTextFont(font)
        // The picture is drawn at once, so border and gradients are applied now rather than posted.
        ApplyStyleRunnable(borderColor, borderStroke, gradientBgColor, gradientTextColor, textView).run()
    }

    /** Adds one image layer from its fetched bitmap, as the slideshow preview's addStickerView does. */
    private fun addImageLayer(layout: FrameLayout, image: TemplatesImageModel, bitmap: Bitmap) {
        val width = image.width * layout.width
        val height = image.height * layout.height
        val info = StickerData()
        info.x = image.positionX * layout.width
        info.y = image.positionY * layout.height
        info.alignment = width.toInt()
        info.opacity = height.toInt()
        info.rotation = image.roation
        info.backgroundPath = if (image.imageType == "SHAPE") "SHAPE" else "STICKER"
        info.text = "white"
        info.maxLines = image.opacity
        info.width = image.strColor ?: 0
        info.fontPath = "0,0"
        val stickerView = StickerView(layout.context)
        stickerView.setShape(image.imageType == "SHAPE")
        stickerView.mainWidth = layout.width.toFloat()
        stickerView.mainHeight = layout.height.toFloat()
        stickerView.setGradientWithoutApply(image.gradientImageColor?.toIntArray())
        stickerView.setComponentInfoWithMargin(info)
        stickerView.id = View.generateViewId()
        layout.addView(stickerView)
        stickerView.setMainImageBitmap(bitmap)
        stickerView.setImageGradient(image.gradientImageColor?.toIntArray())
        // Layers carrying extra info are shown mirrored.
        if (image.extra_info != null) stickerView.mainImage.rotationY = -180.0f
        stickerView.savedPath = image.brand_element
        stickerView.setInteractive(false)
        stickerView.setBorderVisibility(false)
        stickerView.visibility = if (image.islayervisible) View.VISIBLE else View.GONE
    }

    /**
     * Fetches the bitmap of every image layer. Brand layers take the user's brand kit value when
     * applyBrand is set ("Social Media" takes the layer's own local image); a layer whose source
     * is missing or fails to load is left out.
     */
    private fun fetchLayerBitmaps(template: GetTemplatesModel, applyBrand: Boolean, context: Context) {
        layerBitmaps.clear()
        val images = template.images ?: return
        val brandDetails = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
        for (image in images) {
            val brandElement = image.brand_element
            val source = when {
                brandElement == "Social Media" -> image.imagePath
                brandElement != null && applyBrand && brandDetails != null ->
                    BrandKitProvider.getBrandElementValueFrom(brandElement, brandDetails)
                !image.image_url.isNullOrEmpty() -> image.image_url
                else -> image.imagePath
            }
            if (source.isNullOrEmpty()) continue
            try {
                val bitmap = if (File(source).exists()) BitmapFactory.decodeFile(source)
                else Glide.with(context.applicationContext).asBitmap().load(source).submit().get()
                if (bitmap != null) layerBitmaps[image] = bitmap
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Builds the template's view tree on the main thread and draws it into a bitmap of its own size. */
    private fun draw(template: GetTemplatesModel, applyBrand: Boolean, context: Context, activity: Activity): Bitmap? {
        fetchLayerBitmaps(template, applyBrand, context)
        var bitmap: Bitmap? = null
        val build = Runnable {
            val layout = FrameLayout(activity)
            TemplateLayoutTask(layout, ImageView(activity), template, applyBrand).run()
            if (layout.width > 0 && layout.height > 0) {
                bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
                layout.draw(Canvas(bitmap!!))
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            build.run()
        } else {
            val done = CountDownLatch(1)
            activity.runOnUiThread {
                try {
                    build.run()
                } finally {
                    done.countDown()
                }
            }
            done.await()
        }
        layerBitmaps.clear()
        return bitmap
    }

    companion object {
        @JvmField
        val instance = CategoryClickListener()

        /**
         * Adds the template's image layers that sit below the background (background photos) when
         * belowBackground is set, and the others when it is not.
         */
        @JvmStatic
        fun addLayers(self: CategoryClickListener, template: GetTemplatesModel, belowBackground: Boolean, layout: FrameLayout) {
            val images = template.images ?: return
            for (image in images) {
                if (image.isBackgroundPhoto != belowBackground) continue
                val bitmap = self.layerBitmaps[image] ?: continue
                self.addImageLayer(layout, image, bitmap)
            }
        }

        /**
         * Draws the template with the user's brand kit filled in. With saveToBitmap the picture is
         * saved as a PNG in the cache dir and its File returned; otherwise the Bitmap is returned.
         * Null when the template cannot be laid out.
         */
        @JvmStatic
        fun renderTemplate(creativeData: GetTemplatesModel, saveToBitmap: Boolean, context: Context, requiredActivity: Activity): Any? {
            val bitmap = instance.draw(creativeData, true, context, requiredActivity) ?: return null
            if (!saveToBitmap) return bitmap
            return saveBitmapInCacheDirectory(bitmap, "${UUID.randomUUID()}.png", context.cacheDir.path)
        }

        /** Draws the template (with the brand kit when applyBrand is set) into a PNG in the cache dir. */
        @JvmStatic
        fun getSampleFile(template: GetTemplatesModel, applyBrand: Boolean, context: Context, activity: Activity): File? {
            val bitmap = instance.draw(template, applyBrand, context, activity) ?: return null
            return saveBitmapInCacheDirectory(bitmap, "${UUID.randomUUID()}.png", context.cacheDir.path)
        }
    }
}
