package app.listeners

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.ui.dialog.ProgressDialog2
import com.alvovan.adbanao.activities.EditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives the crop effect (mask) bitmap of the selected sticker: keeps it as the activity's mask,
 * then masks the sticker's new image with it (cropEffect, then ApplyBitmapRunnable).
 */
class CropEffectBitmapCallback(private val activity: EditActivity) : (Bitmap) -> Unit {

    override fun invoke(mask: Bitmap) {
        activity.maskBitmap = mask
        val path = activity.stickerView?.drawableId ?: return
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        val progressDialog = ProgressDialog2()
        activity.runOnUiThread(ProgressDialogTask(progressDialog, activity))
        activity.coroutineScope.launch(Dispatchers.IO) { cropEffect(bitmap, activity, progressDialog) }
    }
}
