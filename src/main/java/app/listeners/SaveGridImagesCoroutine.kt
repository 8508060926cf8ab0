/*
 * Stores each tile through StoreImageCoroutine one after another within invoke. Only after the
 * last tile is stored does it close the progress dialog on the UI thread and show the
 * image_save_to_gallery toast.
 */
package app.listeners

import android.graphics.Bitmap
import android.widget.Toast
import app.ui.dialog.ProgressDialog2
import app.video.task.StoreImageCoroutine
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ElraTiaShareActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Coroutine body: stores every tile of the grid as a PNG in the gallery, in grid order. */
class SaveGridImagesCoroutine(
    private val bitmaps: List<Bitmap>,
    private val activity: ElraTiaShareActivity,
    private val progressDialog: ProgressDialog2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // All tiles share one timestamp plus a 1-based index, so three tiles end in _1, _2 and _3.
        val millis = System.currentTimeMillis()
        bitmaps.forEachIndexed { index, bitmap ->
            StoreImageCoroutine(activity, "PosterStudio_${millis}_${index + 1}.png", bitmap, activity).invokeSuspend()
        }
        activity.runOnUiThread {
            // The isAdded check skips dialogs that are not attached, and allowing state loss lets
            // the dismiss run after the activity has saved its state.
            if (progressDialog.isAdded) progressDialog.dismissAllowingStateLoss()
            Toast.makeText(activity, activity.getString(R.string.image_save_to_gallery), Toast.LENGTH_LONG).show()
        }
        return Unit
    }
}
