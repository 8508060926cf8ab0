/*
 * Lets the user apply a GPU image filter and adjust its strength with a seek bar. Each progress
 * change is forwarded to the current FilterHolder and the GPUImageView is re-rendered. The
 * choose-filter button, the save button and a global layout listener on the image view each
 * receive the activity. filterHelper starts out null, so moving the slider changes no filter until
 * something sets it.
 */
package com.alvovan.adbanao.activities

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ImageFilterClickListener
import app.listeners.ImageFilterLayoutListener
import app.listeners.ImageFilterSaveListener
import app.video.task.FilterHolder
import com.alvovan.adbanao.R
import jp.co.cyberagent.android.gpuimage.GPUImageView

class ImageFilterActivity : AppCompatActivity() {
    @JvmField var filterName: String? = null
    /**
     * Looked up lazily on first access, so that first access must come after setContentView, or
     * the view cannot be found.
     */
    val gpuImageView: GPUImageView by lazy {
        findViewById<GPUImageView>(R.id.gpuimage)
    }
    val seekBar: SeekBar by lazy {
        findViewById<SeekBar>(com.adbanao.R.id.seekBar)
    }
    /**
     * Public and mutable so that code holding the activity can swap the active filter; the seek
     * bar reads it afresh on every progress change.
     */
    var filterHelper: FilterHolder? = null

    companion object {
        private const val defaultZero = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_filter)
        // Each progress change is forwarded to filterHelper's listener, then gpuImageView.requestRender() is
        // called. If filterHelper or its listener is null, the progress is dropped but requestRender() still
        // runs.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                filterHelper?.progressListener?.onProgress(progress)
                gpuImageView.requestRender()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        findViewById<View>(R.id.button_choose_filter).setOnClickListener(
            ImageFilterClickListener(this)
        )

        findViewById<View>(R.id.button_save).setOnClickListener(
            ImageFilterSaveListener(this)
        )

        // A global layout listener fires on every layout pass of the view tree, not just once,
        // unless it removes itself.
        gpuImageView.viewTreeObserver.addOnGlobalLayoutListener(
            ImageFilterLayoutListener(this)
        )
    }
}
