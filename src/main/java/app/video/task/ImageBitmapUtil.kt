package app.video.task

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.adbanao.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.drawable.Drawable

/**
 * Bitmap helpers of the editor: capturing the canvas, watermarks, strokes, masks and scaling.
 */
object ImageBitmapUtil {

    /** Width of an exported poster; its height follows the aspect ratio. */
    private const val OUTPUT_WIDTH = 1080

    /** Draws the view as it is laid out. */
    @JvmStatic
    fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Draws the canvas scaled by scale. */
    @JvmStatic
    fun captureViewAsImage(mainRel: RelativeLayout, stickerLayout: FrameLayout, scale: Float): Bitmap {
        val width = (mainRel.width * scale).toInt().coerceAtLeast(1)
        val height = (mainRel.height * scale).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(scale, scale)
        mainRel.draw(canvas)
        return bitmap
    }

    /**
     * Draws the canvas. With toOutputSize the image is 1080 px wide and as high as the aspect ratio
     * ("w:h") gives; an aspect value that is no ratio keeps the canvas's own proportions. With
     * transparent the canvas background is left out.
     */
    @JvmStatic
    @JvmOverloads
    fun captureViewWithAspect(
        mainRel: RelativeLayout, stickerLayout: FrameLayout, effectImageView: ImageView?, aspectRatio: String,
        toOutputSize: Boolean, transparent: Boolean = false
    ): Bitmap {
        val viewWidth = mainRel.width.coerceAtLeast(1)
        val viewHeight = mainRel.height.coerceAtLeast(1)
        var width = viewWidth
        var height = viewHeight
        if (toOutputSize) {
            width = OUTPUT_WIDTH
            val parts = aspectRatio.split(":")
            val ratio = if (parts.size == 2) parts[1].toFloatOrNull()?.div(parts[0].toFloatOrNull() ?: 0f) else null
            height = if (ratio != null && ratio.isFinite() && ratio > 0) {
                (OUTPUT_WIDTH * ratio).toInt()
            } else {
                OUTPUT_WIDTH * viewHeight / viewWidth
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(width.toFloat() / viewWidth, height.toFloat() / viewHeight)
        if (transparent) {
            val background = mainRel.background
            mainRel.background = null
            mainRel.draw(canvas)
            mainRel.background = background
        } else {
            mainRel.draw(canvas)
        }
        return bitmap
    }

    /** The logo capture: the canvas at output size without its background. */
    @JvmStatic
    fun createBitmap(
        mainRel: RelativeLayout, stickerLayout: FrameLayout, effectImageView: ImageView?, name: String,
        toOutputSize: Boolean, unused: Boolean
    ): Bitmap = captureViewWithAspect(mainRel, stickerLayout, effectImageView, name, true, true)

    /** Draws the app's watermark into the bottom-right corner, a fifth of the image wide. */
    @JvmStatic
    fun drawLogoWatermark(context: Context, bitmap: Bitmap): Bitmap {
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val logo = BitmapFactory.decodeResource(context.resources, R.drawable.adbanao_watermark) ?: return result
        val logoWidth = result.width / 5
        val logoHeight = logoWidth * logo.height / logo.width.coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(logo, logoWidth.coerceAtLeast(1), logoHeight.coerceAtLeast(1), true)
        val margin = result.width / 40f
        Canvas(result).drawBitmap(scaled, result.width - scaled.width - margin, result.height - scaled.height - margin, null)
        return result
    }

    /** Writes text (the brand name) into the bottom-right corner. */
    @JvmStatic
    fun drawWatermarkText(bitmap: Bitmap, text: String, context: Context): Bitmap {
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.alpha = 180
        paint.textSize = result.width / 30f
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK)
        val margin = result.width / 40f
        Canvas(result).drawText(text, result.width - paint.measureText(text) - margin, result.height - margin, paint)
        return result
    }

    /**
     * Outlines the opaque shape of source with stroke px of color: the silhouette is drawn tinted
     * around the image, then the image on top. A null source or a zero stroke returns the source.
     */
    @JvmStatic
    fun addStroke(source: Bitmap?, color: Int, stroke: Int): Bitmap? {
        if (source == null || stroke <= 0) return source
        val result = Bitmap.createBitmap(source.width + stroke * 2, source.height + stroke * 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        val steps = 16
        for (i in 0 until steps) {
            val angle = Math.PI * 2 * i / steps
            canvas.drawBitmap(
                source, stroke + (Math.cos(angle) * stroke).toFloat(), stroke + (Math.sin(angle) * stroke).toFloat(), paint
            )
        }
        canvas.drawBitmap(source, stroke.toFloat(), stroke.toFloat(), null)
        return result
    }

    /** Puts the bitmaps side by side, each scaled to the height of the first. */
    @JvmStatic
    fun joinBitmaps(bitmaps: List<Bitmap>): Bitmap {
        val height = bitmaps.first().height
        val scaled = bitmaps.map { Bitmap.createScaledBitmap(it, (it.width * height / it.height).coerceAtLeast(1), height, true) }
        val result = Bitmap.createBitmap(scaled.sumOf { it.width }, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        var left = 0f
        scaled.forEach {
            canvas.drawBitmap(it, left, 0f, null)
            left += it.width
        }
        return result
    }

    @JvmStatic
    fun loadBitmapFromUri(uri: Uri, context: Context): Bitmap? =
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }

    /** Decodes the image at uri and hands it on; nothing happens when it cannot be read. */
    @JvmStatic
    fun decodeUriInto(uri: Uri, context: Context, onBitmap: (Bitmap) -> Unit) {
        loadBitmapFromUri(uri, context)?.let(onBitmap)
    }

    /** Loads the image at url through Glide and hands it on, on the main thread. */
    @JvmStatic
    fun loadBitmapFromUrl(context: Context, url: String, onBitmap: (Bitmap) -> Unit) {
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onBitmap(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, true)

    /** Scales to width x height and recycles the source when a new bitmap was made. */
    @JvmStatic
    fun scaleAndRecycle(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val scaled = Bitmap.createScaledBitmap(bitmap, width, height, true)
        if (scaled !== bitmap) bitmap.recycle()
        return scaled
    }

    /** Scales to fit inside width x height, keeping the proportions, centred on a transparent bitmap. */
    @JvmStatic
    fun fitBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val scaledWidth = (bitmap.width * scale).toInt().coerceAtLeast(1)
        val scaledHeight = (bitmap.height * scale).toInt().coerceAtLeast(1)
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(
            Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true),
            (width - scaledWidth) / 2f, (height - scaledHeight) / 2f, null
        )
        return result
    }

    /** Keeps the part of bitmap that lies under the opaque pixels of mask (scaled to the bitmap). */
    @JvmStatic
    fun applyCropMask(mask: Bitmap, bitmap: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(Bitmap.createScaledBitmap(mask, bitmap.width, bitmap.height, true), 0f, 0f, null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return result
    }

    /** Makes the pixels within tolerance of color (each channel) transparent. */
    @JvmStatic
    fun replaceColor(bitmap: Bitmap, color: Int, tolerance: Int): Bitmap {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        for (i in pixels.indices) {
            val pixel = pixels[i]
            if (Math.abs(Color.red(pixel) - Color.red(color)) <= tolerance &&
                Math.abs(Color.green(pixel) - Color.green(color)) <= tolerance &&
                Math.abs(Color.blue(pixel) - Color.blue(color)) <= tolerance
            ) {
                pixels[i] = Color.TRANSPARENT
            }
        }
        return Bitmap.createBitmap(pixels, bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    }

    /** Makes the mid-grey pixels (every channel between 100 and 155) transparent. */
    @JvmStatic
    fun clearMidPixels(bitmap: Bitmap): Bitmap = replaceColor(bitmap, Color.rgb(127, 127, 127), 27)
}
