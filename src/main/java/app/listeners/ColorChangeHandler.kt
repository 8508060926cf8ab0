/*
 * Reacts to a colour choice on the edit screen. The value remove_color puts back the original
 * background bitmap, font list and brand details, clears isColorChanged and hides the
 * remove-colour control. Any other value starts ApplyBackgroundColorJob in a coroutine on the IO
 * dispatcher.
 */
package app.listeners

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Both bitmap and entry are only passed on to ApplyBackgroundColorJob; bitmap is also the image restored
 * on removal.
 */
class ColorChangeHandler(private val activity: EditActivity, private val bitmap: Bitmap, private val entry: Map.Entry<Int, Int>) : (String) -> Unit {
    override fun invoke(newColor: String) {
        if (newColor == "remove_color") {
            activity.findViewById<ImageView>(R.id.backgroundImageView).setImageBitmap(bitmap)
            // The current font list and brand details are reset by reassigning the original
            // references, together with the bitmap and the flag below.
            activity.currentFontList = activity.originalFontList
            activity.currentBrandDetailsModel = activity.originalBrandDetailsModel
            activity.isColorChanged = false
            activity.findViewById<View>(R.id.cvRemoveColor).visibility = View.GONE
        } else {
            // A new CoroutineScope is created on each call and is not tied to the activity's
            // lifecycle, so the job runs off the main thread.
            CoroutineScope(Dispatchers.IO).launch { ApplyBackgroundColorJob(activity, bitmap, entry, newColor).execute() }
        }
    }
}
