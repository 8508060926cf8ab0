/*
 * Decodes each picked image off the main thread, saves it as a PNG in the cache directory, and
 * adds an upload model for that file to the activity's imageItems. A progress dialog stays up
 * during the loop; afterwards it is dismissed and the screen is refreshed.
 */
package app.evritia.listeners

import android.net.Uri
import app.ui.dialog.ProgressDialog2
import app.util2.AppUtils
import app.video.task.BitmapFromUriCoroutine
import app.video.task.ImageUtil
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity
import com.alvovan.adbanao.model.UploadImageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun collageImageSelectCoroutine(
    activity: EvriTiaBusinessDetailsActivity,
    images: List<Uri>
) {
    val dialog = ProgressDialog2()
    activity.runOnUiThread(ProgressDialogRunnable(dialog, activity))
    var index = 0
    for (uri in images) {
        val bitmap = withContext(Dispatchers.IO) {
            BitmapFromUriCoroutine(activity, uri)
        } ?: continue
        val name = AppUtils.newBuilderFromBitmap(bitmap)
            .append(System.currentTimeMillis())
            .append('_')
            .append(index)
            .append(".png")
            .toString()
        val file = ImageUtil.saveBitmap(bitmap, name, activity.cacheDir!!.path)
        val vm = UploadImageViewModel()
        vm.uri = Uri.fromFile(file)
        activity.imageItems.add(vm)
        index++
    }
    activity.runOnUiThread(DismissAndRefreshTask(dialog, activity))
}
