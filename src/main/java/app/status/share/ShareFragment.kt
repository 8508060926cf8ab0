/*
 * Base for share pages. It picks a save folder, starts status and learn downloads on background
 * threads, has the media scanner index saved files, and clears the video window flags.
 * ExoPlayerViewFragment calls clearVideoWindowFlags from onStop.
 */
package app.status.share

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.status2.StatusListModel
import com.alvovan.adbanao.learn.model.LearnModel
import java.io.File

open class ShareFragment(resId: Int) : Fragment(resId) {

    /**
     * Clears the screen-on and lock-screen flags that a video page adds in onStart. The pager's
     * pages share one window, so they stay while another started page of the same kind needs them.
     */
    fun clearVideoWindowFlags() {
        // Only other pages of this exact class that are at least STARTED keep the flags. For
        // example, while one video page stops and the next is already started, the flags stay.
        if (parentFragmentManager.fragments.any { it !== this && it.javaClass == javaClass && it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }) return
        activity?.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }

    /**
     * For "download" the folder is AdBanao in public DCIM, or in the app's own DCIM if that lookup
     * throws, and it is created when missing; other types use the app's external files folder.
     */
    fun resolveSaveDir(saveType: String): String {
        val dir = if (saveType == "download") {
            val downloadDir = try {
                val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    .absolutePath
                File(dcim, "AdBanao/")
            } catch (e: Exception) {
                val dcim = context?.getExternalFilesDir(Environment.DIRECTORY_DCIM)
                File(dcim, "AdBanao/")
            }
            if (!downloadDir.exists()) downloadDir.mkdirs()
            downloadDir.absolutePath
        } else {
            context?.getExternalFilesDir(null)?.path.toString()
        }
        return dir
    }

    fun shareLearnStatus(context: Context, status: LearnModel, shareVia: String, onShareDownloadDone: () -> Unit) {
        // The download task runs on a new plain thread and receives onShareDownloadDone.
        Thread(LearnDownloadTask(status, this, shareVia, context, onShareDownloadDone)).start()
    }

    fun shareStatus(context: Context, status: StatusListModel, shareVia: String, onShareDownloadDone: () -> Unit) {
        Thread(StatusDownloadTask(status, this, shareVia, context, onShareDownloadDone)).start()
    }

    companion object {
        /**
         * Has the media scanner index the file at path so galleries list it, then shows a toast.
         */
        @JvmStatic fun notifyDownloaded(fragment: ShareFragment, context: Context, path: String, mimeType: String) {
            MediaScannerConnection.scanFile(context, arrayOf(path), arrayOf(mimeType), null)
            Toast.makeText(context, "Downloaded successfully", Toast.LENGTH_SHORT).show()
        }
    }
}
