/*
 * Converts picked image URIs into PNG files in the cache directory on a background coroutine, then
 * hands the saved paths and template to DownloadSlideShowTemplateActivity. This screen only runs
 * that conversion and hand-off.
 */
package com.alvovan.adbanao.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.listeners.BaseImageActivity
import app.util.getStringValue
import app.video.task.BitmapFromUriCoroutine
import app.video.task.ImageUtil
import com.alvovan.adbanao.model.GetTemplatesModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows the user's picked images ("image_path", content URIs) in the chosen slideshow template: the
 * images are copied into the cache and the template's slideshow opens with them.
 */
class SlideShowPreviewActivity : BaseImageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val template = intent.getParcelableExtra<GetTemplatesModel>("template")
        val uris = intent.getStringArrayListExtra("image_path") ?: arrayListOf()
        // Decoding and writing run on an IO thread; imageList is read only after the loop ends.
        CoroutineScope(Dispatchers.IO).launch {
            val imageList = ArrayList<String>()
            // A URI that yields no bitmap is skipped, so imageList can be shorter than uris; the
            // index keeps names distinct within one millisecond, e.g. <time>_0.png and
            // <time>_1.png.
            uris.forEachIndexed { index, uri ->
                BitmapFromUriCoroutine(this@SlideShowPreviewActivity, Uri.parse(uri))?.let {
                    imageList.add(ImageUtil.saveBitmap(it, "${System.currentTimeMillis()}_$index.png", cacheDir.path).path)
                }
            }
            // Starting the next activity goes back to the main thread.
            runOnUiThread {
                startActivity(Intent(this@SlideShowPreviewActivity, DownloadSlideShowTemplateActivity::class.java).apply {
                    putExtra("user_id", getStringValue("UserId"))
                    putExtra("is_using_predefine_template", true)
                    putExtra("image_list", imageList)
                    putExtra("template", template)
                })
                // Finishing here means going back from the slideshow skips this screen.
                finish()
            }
        }
    }
}
