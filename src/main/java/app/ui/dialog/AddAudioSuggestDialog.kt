/*
 * Shows a full-width dialog pinned to the top of the screen with two buttons. Each button reports
 * the choice to an optional listener and then dismisses the dialog, so a null listener means a
 * click only closes it. The layout is inflated in onCreateView, the window is sized and placed in
 * onResume, and clicks are wired in onViewCreated.
 */
package app.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.adbanao.R
import androidx.fragment.app.DialogFragment

class AddAudioSuggestDialog : DialogFragment() {
    companion object {
        const val defaultValue = 0
    }

    @JvmField var listener: AudioSuggestListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.dialog_add_audio_suggest, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        // The attributes are set before super.onResume so the size and top gravity are in place
        // when the dialog shows. The !! calls require the dialog and its window to exist here.
        val params = dialog!!.window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setGravity(Gravity.TOP)

        // A transparent drawable replaces the default window background, so only the layout's own
        // background is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        super.onResume()
    }

    interface AudioSuggestListener{
        fun onExplore()
        fun onNo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.exploreButton).setOnClickListener {
            listener?.onExplore()
            dismiss()
        }

        requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.noButton).setOnClickListener {
            listener?.onNo()
            dismiss()
        }
    }
}
