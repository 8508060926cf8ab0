/*
 * Shows the video layout preview screen, which only inflates its layout and has no logic.
 */
package com.alvovan.adbanao.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alvovan.adbanao.R

class VideoLayoutPreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_layout_preview)
    }
}
