/*
 * Shows a full-screen dialog on a transparent window with a progress bar, a count of progress over
 * the bar's maximum, and a done link that dismisses it. When the view is created, it makes a
 * Handler, keeps the progress bar and starts a ProgressLoopTask on a new thread.
 * showNearlyComplete jumps progress to 99, clears animating and posts a DismissTask on the same
 * Handler 900 ms later. The fields are public and, through @JvmField, can also be read and set
 * from Java.
 */
package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alvovan.adbanao.R

open class ProgressDialogFragment : DialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    var animating = true
    @JvmField
    var progressEnabled = true

    @JvmField
    var progress: Int = DEFAULT_VALUE

    @JvmField
    var handler: Handler ?=  null

    @JvmField
    var progressBar: ProgressBar ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         return inflater.inflate(com.adbanao.R.layout.video_creating_dialog, container, false)
    }

    override fun onDestroyView() {
        animating = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.percentageProgressTextView).visibility = View.GONE

        // Copying the current attributes before changing the width and height keeps the window's
        // other settings, such as gravity and flags.
        val window = dialog!!.window
        val layoutParams = WindowManager.LayoutParams()
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.copyFrom(window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams

        view.findViewById<TextView>(R.id.textViewDone).setOnClickListener {
            dismiss()
        }

        // Handler() binds to the looper of the calling thread, the main thread here, so tasks
        // posted to it later run on that thread.
        handler = Handler()
        progressBar = view.findViewById<ProgressBar>(com.adbanao.R.id.progressBar)
        Thread(ProgressLoopTask(this)).start()

        // Shows the current progress at once; for example, progress 0 with a max of 100 gives
        // 0/100 and 0%, and the percentage text stays hidden because it was set to GONE above.
        if (progressBar != null && context != null) {
            progressBar!!.progress = progress
            view.findViewById<TextView>(R.id.outOfProgressTextView).text = "${progress}/${progressBar!!.max}"
            view.findViewById<TextView>(R.id.percentageProgressTextView).text = "$progress%"
        }
    }

    /**
     * Does nothing when detached. Otherwise it sets progress to 99 and clears animating. The texts
     * and the delayed dismissal happen only when progressBar was found; with a max of 100, for
     * example, the count reads 99/100.
     */
    fun showNearlyComplete(){
        if (context != null){
            animating = false
            progress = 99

            if (progressBar != null && context != null) {
                progressBar!!.progress = progress
                requireView().findViewById<TextView>(R.id.outOfProgressTextView).text = "${progress}/${progressBar!!.max}"
                requireView().findViewById<TextView>(R.id.percentageProgressTextView).text = "$progress%"
                handler?.postDelayed(DismissTask(this), 900)
            }
        }
    }

}
