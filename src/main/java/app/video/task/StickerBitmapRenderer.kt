/*
 * Turns the editor's canvas into the image that is saved or shared, and adds a watermark or
 * caption to it. Capture and watermark calls pass straight to ImageBitmapUtil; only the caption
 * band is laid out here. A caller captures first, then hands the returned bitmap to addWatermark
 * or addCaption.
 */
package app.video.task

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

/**
 * Draws a template's canvas into the image that is shared or saved, with the watermark or the
 * caption added below it.
 */
object StickerBitmapRenderer {

    /**
     * All arguments go unchanged to ImageBitmapUtil.captureViewWithAspect, including stickerLayout
     * and effectImageView.
     */
    @JvmStatic
    @JvmOverloads
    fun createBitmap(
        mainRel: RelativeLayout, stickerLayout: FrameLayout, effectImageView: ImageView?, aspectRatio: String,
        toOutputSize: Boolean, transparent: Boolean = false
    ): Bitmap = ImageBitmapUtil.captureViewWithAspect(mainRel, stickerLayout, effectImageView, aspectRatio, toOutputSize, transparent)

    @JvmStatic
    fun addWatermark(context: Context, bitmap: Bitmap): Bitmap = ImageBitmapUtil.drawLogoWatermark(context, bitmap)

    /**
     * Adds a white band under the image with the caption written in it.
     */
    @JvmStatic
    fun addCaption(bitmap: Bitmap, caption: String, context: Context?): Bitmap {
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
        paint.color = Color.BLACK
        paint.textSize = bitmap.width / 30f
        // Text size and margin scale with the width: a 1080 px image gets 36 px text and a 27 px
        // margin, so lines wrap at 1080 − 54 = 1026 px.
        val margin = (bitmap.width / 40f).toInt()
        val layout = StaticLayout.Builder.obtain(caption, 0, caption.length, paint, bitmap.width - margin * 2)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .build()
        // The band is as high as the wrapped text plus one margin above and one below, so every
        // line fits under the picture.
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height + layout.height + margin * 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // The white fill comes first to colour the band; the picture then covers the top part.
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        // StaticLayout draws from 0,0, so the origin is moved to the band's top-left corner inside
        // the margin.
        canvas.translate(margin.toFloat(), (bitmap.height + margin).toFloat())
        layout.draw(canvas)
        return result
    }

    @JvmStatic
    fun decodeBitmap(context: Context, uri: Uri): Bitmap? = ImageBitmapUtil.loadBitmapFromUri(uri, context)

    @JvmStatic
    fun BitmapFromUriCoroutine(context: Context, uri: Uri): Bitmap? = app.video.task.BitmapFromUriCoroutine(context, uri)
}
