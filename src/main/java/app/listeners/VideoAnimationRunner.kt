/*
 * Records an animation as numbered JPEG frames. Each run captures main_rel, scales it down and
 * writes it under path on a background coroutine. Runs repost every 30 ms until elapsedTime
 * reaches durationMs. The counter and elapsedTime refs carry frame numbering and progress across
 * runs. The last run waits for every frame write, then calls generateAnimationVideo. When that
 * finishes, the dialog is dismissed and the video either has activity.audioPath merged in or goes
 * straight to onGenerated.
 */
package app.listeners

import android.graphics.Bitmap
import android.os.Handler
import android.widget.RelativeLayout
import app.ui.dialog.VideoCreatingDialog
import app.video.task.ImageBitmapUtil
import app.video.task.VideoGeneratorUtil
import app.video.task.generateAnimationVideo
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class VideoAnimationRunner(
    private val activity: EditActivity,
    private val counter: Ref.IntRef,
    private val elapsedTime: Ref.LongRef,
    private val durationMs: Long,
    private val handler: Handler,
    private val index: Int,
    private val dialog: VideoCreatingDialog,
    private val files: ArrayList<File>,
    private val path: String,
    private val onGenerated: (File) -> Unit
): Runnable{

    /**
     * The same instance is reposted, so this list collects the write job of every frame. The final
     * run joins them so the video is built only after all frames are on disk.
     */
    private val frameJobs = ArrayList<Job>()

    override fun run() {
        val rel_main_content = activity.findViewById<RelativeLayout>(R.id.main_rel)
        var b = ImageBitmapUtil.captureView(rel_main_content)
        val screenRatio = 1080
        // Limit the frame to 1080 px on its long side and keep the other side even
        if (b.width > screenRatio) {
            val h = screenRatio * b.height / b.width
            val finalH = if (h % 2 != 0) h + 1 else h
            b = ImageBitmapUtil.scaleAndRecycle(b, screenRatio, finalH)
        } else if (b.height > screenRatio) {
            val w = screenRatio * b.width / b.height
            val finalW = if (w % 2 != 0) w + 1 else w
            b = ImageBitmapUtil.scaleAndRecycle(b, finalW, screenRatio)
        }
        // The number is taken on the handler thread before launching, so each coroutine writes its
        // own file: animation_1.jpeg, animation_2.jpeg and so on.
        counter.element++
        val frameNumber = counter.element
        frameJobs += CoroutineScope(Dispatchers.Default).launch {
            val currentBitmap = b

            val frame = "animation_${frameNumber}.jpeg"
            val file = File("$path/$frame")
            val folder = File(path)
            if (!folder.exists()) folder.mkdirs()

            try{
                val written = FileOutputStream(file).use { outStream ->
                    val ok = currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                    outStream.flush()
                    ok
                }
                if (written) {
                    // Coroutines add frames concurrently, so the list is locked. Entries follow
                    // completion order, which need not match frame numbers, and frames whose
                    // compress returned false are left out.
                    synchronized(files) { files.add(file) }
                }
            }catch (e: IOException){
                e.printStackTrace()
            }

            // The bitmap is used only by this coroutine, so it is recycled here whether or not the
            // write succeeded.
            if (!currentBitmap.isRecycled) {
                currentBitmap.recycle()
            }
        }
        // Each run adds 30 and reposts after 30 ms. If elapsedTime starts at 0 with durationMs
        // 3000, runs at 0 through 2970 repost, and the run at 3000 captures a last frame and
        // finishes, giving 101 frames.
        if (elapsedTime.element < durationMs) {
            elapsedTime.element += 30
            handler.postDelayed(this, 30)
        } else {
            val onVideoGenerated: (String) -> Unit = { videoPath ->
                try{
                    dialog.dismiss()
                    val audioPath = activity.audioPath
                    if (audioPath != null) {
                        // FileResultHandler receives onGenerated and the dialog so the merged file
                        // is delivered the same way as an unmerged one.
                        VideoGeneratorUtil.mergeAudioIntoVideo(activity, activity, activity.audioOptions, audioPath, File(videoPath), FileResultHandler(onGenerated, dialog))
                    } else {
                        onGenerated(File(videoPath))
                    }
                }catch (e: Exception) {
                    // The dialog is dismissed on failure too, so it never stays open after an
                    // exception in this callback.
                    e.printStackTrace()
                    dialog.dismiss()
                }
            }
            try {
                // A snapshot of the jobs is taken so the join covers exactly the frames started so
                // far.
                val pendingFrames = frameJobs.toList()
                CoroutineScope(Dispatchers.Default).launch {
                    pendingFrames.joinAll()
                    // This runs on Dispatchers.Default after joinAll, so generation starts off the
                    // main thread and only after every frame coroutine has ended.
                    generateAnimationVideo(activity, index, activity, onVideoGenerated, dialog)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
