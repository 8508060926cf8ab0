/*
 * Scales a bitmap delivered for one Lottie image asset to the given width and height and applies
 * it to the activity. The result is stored in the shared Ref holder, set on the matching
 * imageAssets entry, selected in the logo adapter and swapped into the live LottieDrawable. A null
 * result is logged and then applied anyway.
 */
package com.alvovan.adbanao.lottie_video.activity

import android.graphics.Bitmap
import android.util.Log
import app.video.task.ImageBitmapUtil

class BitmapLoadCallback(
    private val scaledBitmap: kotlin.jvm.internal.Ref.ObjectRef<Bitmap?>,
    private val width: Int,
    private val height: Int,
    private val activity: LottieVideoMackerActivity,
    private val assetId: String
) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        scaledBitmap.element = ImageBitmapUtil.scaleAndRecycle(
            bitmap,
            width,
            height
        )
        if (scaledBitmap.element == null) {
            Log.e("Lottiemackeractivity", "bitmap bitmap is null")
        }
        val asset = activity.imageAssets.firstOrNull { it.id == assetId }
        asset?.bitmap = scaledBitmap.element
        val adapter = activity.sampleImageAdapter
        adapter.selectedLogoName = assetId
        adapter.notifyDataSetChanged()
        val drawable = activity.lottieDrawable
        drawable?.updateBitmap(assetId, scaledBitmap.element)
    }
}
