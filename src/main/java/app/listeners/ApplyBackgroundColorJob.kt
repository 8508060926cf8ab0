/*
 * Recolors a bitmap for the edit screen. It shows a progress dialog, passes the entry's key to
 * replaceSpecificColorWithTransparentColor as the color to match, and caches the output as a PNG.
 * It then marks the activity as edited and hands the dialog and the result to
 * BackgroundColorUpdateTask on the UI thread.
 */
package app.listeners

import android.graphics.Bitmap
import android.graphics.Color
import app.ui.dialog.ProgressDialog2
import app.video.task.ImageUtil
import app.video.task.replaceSpecificColorWithTransparentColor
import com.alvovan.adbanao.activities.EditActivity

class ApplyBackgroundColorJob(
    private val activity: EditActivity,
    private val bitmap: Bitmap,
    private val colorEntry: Map.Entry<Int, Int>,
    private val colorHex: String
) {

    /**
     * colorHex must be in a form Color.parseColor accepts, such as "#FF0000", or parsing throws
     * before any result is saved.
     */
    suspend fun execute() {
        val progressDialog = ProgressDialog2()
        activity.runOnUiThread(ProgressDialogTask(progressDialog, activity))

        // Perform color replacement in background
        val result = replaceSpecificColorWithTransparentColor(
            bitmap,
            colorEntry.key,
            15,
            Color.parseColor(colorHex)
        )

        // Save the result
        activity.pathType = "image_path"
        // If the replacement returns null, resultPath becomes null even though pathType is already
        // set to image_path.
        activity.resultPath = result?.let {
            ImageUtil.saveBitmap(
                it,
                "background_color_change.png",
                activity.cacheDir!!.path
            ).path
        }

        activity.isEdited = true

        activity.runOnUiThread(BackgroundColorUpdateTask(activity, progressDialog, result))
    }
}
