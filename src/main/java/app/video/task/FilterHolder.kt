/*
 * Wraps a GPUImage filter with a listener that turns a slider position into that filter's
 * parameter. The filter's type is checked once, at construction, to pick the setter and its range.
 * Each later call maps the position linearly and writes it to the filter.
 */
package app.video.task

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter

/**
 * Maps the filter screen's 0..100 slider onto the strength of the current filter. Filters without
 * a strength have no progressListener, and the slider is hidden for them.
 */
class FilterHolder(filter: GPUImageFilter) {

    /**
     * A fun interface, so each case below builds its listener from a lambda.
     */
    fun interface ProgressListener {
        fun onProgress(progress: Int)
    }

    /**
     * Each branch captures the smart-cast filter, so the lambda calls the setter of that exact
     * type.
     */
    val progressListener: ProgressListener? = when (filter) {
        is GPUImageSharpenFilter -> ProgressListener { filter.setSharpness(range(it, -4f, 4f)) }
        is GPUImageHueFilter -> ProgressListener { filter.setHue(range(it, 0f, 360f)) }
        is GPUImageBrightnessFilter -> ProgressListener { filter.setBrightness(range(it, -1f, 1f)) }
        is GPUImageSaturationFilter -> ProgressListener { filter.setSaturation(range(it, 0f, 2f)) }
        is GPUImageOpacityFilter -> ProgressListener { filter.setOpacity(range(it, 0f, 1f)) }
        is GPUImageVignetteFilter -> ProgressListener { filter.setVignetteStart(range(it, 0f, 1f)) }
        is GPUImageGaussianBlurFilter -> ProgressListener { filter.setBlurSize(range(it, 0f, 1f)) }
        is GPUImageSwirlFilter -> ProgressListener { filter.setAngle(range(it, 0f, 2f)) }
        is GPUImageLuminanceThresholdFilter -> ProgressListener { filter.setThreshold(range(it, 0f, 1f)) }
        is GPUImageThresholdEdgeDetectionFilter -> ProgressListener { filter.setLineSize(range(it, 0f, 5f)) }
        else -> null
    }

    /**
     * A linear map from 0..100: sharpness at 50 is -4 + 8 × 0.5 = 0, and hue at 25 is 90. Values
     * outside 0..100 go past the range.
     */
    private fun range(percentage: Int, start: Float, end: Float): Float = start + (end - start) * percentage / 100f
}
