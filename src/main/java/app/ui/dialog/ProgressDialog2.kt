/*
 * A progress dialog whose bar moves on a timer rather than from real progress. onViewCreated
 * starts a thread that posts a one-step tick to the main thread every second until the bar's max
 * is reached or isActive is cleared. The caller puts a "title" argument and later calls
 * finishProgress. That stops the ticking, shows 99 and dismisses.
 */
package app.ui.dialog

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import com.adbanao.R
import kotlinx.android.synthetic.main.dialog_custom_progress.view.*

class ProgressDialog2 : DialogFragment(){

    @JvmField var progressBar: ProgressBar? = null
    // Changed only on the main thread, by posted ticks and finishProgress, but read by the ticker
    // thread in its loop condition.
    @JvmField var progress: Int = 0
    // Loop flag shared with the ticker thread; clearing it in onDestroyView or finishProgress ends
    // the loop within about a second.
    @JvmField var isActive = true
    @JvmField var handler: Handler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_custom_progress, container, false)
        return view
    }

    override fun onDestroyView() {
        isActive = false
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Handler() binds to the calling thread's looper, here the main thread, so posted ticks
        // may touch views.
        handler = Handler()
        progressBar = view.findViewById(R.id.progressBar)
        arguments?.getString("title")?.let { title ->
            requireView().creatingVideoTextView.text = title
        }

        Thread(Runnable {
            // progressBar is set just above, before the thread starts. For example, with a max of
            // 100 the ticks stop after about 100 seconds and the bar waits there for
            // finishProgress.
            while (isActive && (progress < progressBar!!.max)) {
                try {
                    // Sleep for 1000 milliseconds.
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                handler?.post {
                    // Once dismissed there is no view left to update
                    if (this@ProgressDialog2.view == null) return@post
                    // Set the current progress to the progress bar
                    progress++
                    progressBar?.progress = progress
                    // Update the percentage progress completed text view
                    requireView().outOfProgressTextView.text = progress.toString() + "/" + progressBar?.max
                    // The percent text shows the raw tick count, so it equals a true percentage
                    // only when max is 100.
                    requireView().percentageProgressTextView.text = progress.toString() + "%"

                }


            }
        }).start()

    }

    // Does nothing once detached. If it runs before onViewCreated, progressBar is null: ticking
    // never starts, because isActive is already false, and dismiss is not called.
    fun finishProgress() {
        if (context != null) {
            try {
                isActive = false
                progress = 99
                if (progressBar != null && context != null) {
                    progressBar!!.progress = progress
                    requireView().outOfProgressTextView.text = progress.toString() + "" + "/" + progressBar!!.max
                    requireView().percentageProgressTextView.text = progress.toString() + "%"
                    dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
