/*
 * Listens for a video sticker download and moves either outcome onto the UI thread. A failure runs
 * StickerVideoDownloadFailRunnable with the progress dialog and activity. A success runs
 * VideoOverImageRunnable with the downloaded file, the bitmap, output file and completion
 * callback.
 */
package app.listeners

import android.graphics.Bitmap
import app.util.FileDownloadListener
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.imagelibrary.view.VideoStickerView
import app.ui.dialog.ProgressDialog2
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

class StickerVideoCallback(private val activity: EditActivity, private val editor: ProgressDialog2,
                           private val sizeRef: Ref.BooleanRef, private val file: File,
                           private val widthRef: Ref.IntRef, private val heightRef: Ref.IntRef,
                           private val bitmap: Bitmap, private val xRef: Ref.IntRef,
                           private val yRef: Ref.IntRef, private val outputFile: File,
                           private val stickerViewRef: Ref.ObjectRef<VideoStickerView>,
                           private val onComplete: (File) -> Unit) : FileDownloadListener {
    override fun onError(e: IOException) {
        activity.runOnUiThread(StickerVideoDownloadFailRunnable(editor, activity))
    }

    /**
     * The downloaded file is passed alongside this.file, the file given at construction. The Ref
     * holders are shared with the caller, so the runnable reads whatever values they hold when it
     * runs, not when this callback was built.
     */
    override fun onDownloaded(file: File) {
    activity.runOnUiThread(
        VideoOverImageRunnable(
            file, activity, sizeRef, this.file, widthRef, heightRef, bitmap, xRef, yRef, outputFile,
            stickerViewRef, editor, onComplete
        )
    )
}
}
