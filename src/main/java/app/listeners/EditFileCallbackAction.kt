/*
 * A function object taking a file and a flag that hands the file, EditActivity and its loaderView
 * to VideoGeneratorUtil.createGifFromVideo, wrapping callback in a TempFileDeleteCallback for that
 * file; the Boolean is unused.
 */
package app.listeners

import android.widget.RelativeLayout

import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import app.video.task.VideoGeneratorUtil

import java.io.File

class EditFileCallbackAction(
    private val activity: EditActivity,
    private val callback: (File) -> Unit
) : (File, Boolean) -> Unit {
    override fun invoke(file: File, bool: Boolean) {
        val videoGeneratorUtil = VideoGeneratorUtil
        videoGeneratorUtil.createGifFromVideo(activity, activity, activity.findViewById<RelativeLayout>(R.id.loaderView), file, TempFileDeleteCallback(file, callback))
    }
}
