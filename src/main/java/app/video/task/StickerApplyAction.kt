/*
 * Final step after a sticker pass: optionally overlays the selected sticker path, deletes
 * intermediate files, closes the progress dialog and reports the result.
 */
package app.video.task

import android.app.Activity
import android.view.View
import app.ui.dialog.ProgressDialog2
import java.io.File

class StickerApplyAction(
    private val selectedStickerPath: String?,
    private val activity: Activity?,
    private val container: View,
    private val filePathTemp: File ,
    private val pdialog: ProgressDialog2,
    private val processCallback: OutputFileGenerator.ShareProgressCallback) :
    (File) -> Unit {
    override fun invoke(stickerFile: File) {
        if (selectedStickerPath != null) {
            // The overlay output replaces stickerFile as the result. Cleanup waits until the
            // overlay callback fires.
            VideoGeneratorUtil.overlayEffectOnVideo(
                activity,
                container,
                stickerFile.path,
                selectedStickerPath
            ) { file ->
                // clean up both intermediate files
                stickerFile.delete()
                filePathTemp.delete()



                pdialog.finishProgress()
                processCallback.onComplete(file, true)
            }
        } else {
            // With no sticker path, stickerFile itself is the result, so only filePathTemp is
            // deleted.
            filePathTemp.delete()

            pdialog.finishProgress()
            processCallback.onComplete(stickerFile, true)
        }

    }
}
