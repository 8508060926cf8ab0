/*
 * A confirmation dialog that newInstance configures through its arguments Bundle. onViewCreated
 * reads those values back to fill the layout. It hides the title when it is empty, the negative
 * label when it is null, and the image when the resource is -1. onResume stretches the window to
 * full width and clears its background. Clicks go to three listener objects, each given this
 * dialog. Hosts set listener, a CommonDialogListener with positive and negative callbacks.
 */
package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.adbanao.R
import com.cooltechworks.views.WhatsAppTextView
import androidx.fragment.app.DialogFragment

class CommonDialog : DialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Arguments are kept by the fragment across recreation, so the values stay available after
         * a restore. For example, newInstance(-1, "", "Delete?", "Yes", null) shows only the
         * description and a Yes button.
         */
        @JvmStatic fun newInstance(
            @DrawableRes imageRes: Int,
            title: String,
            description: String,
            positiveButtonTitle: String,
            negativeButtonTitle: String?) = CommonDialog().apply {
                // These keys must match the ones read in onViewCreated.
                arguments = Bundle().apply {
                    putInt("dialogImage", imageRes)
                    putString("title", title)
                    putString("description", description)
                    putString("positiveButtonTitle", positiveButtonTitle)
                    putString("negativeButtonTitle", negativeButtonTitle)
                }
            }
    }
    @JvmField
    var listener: CommonDialogListener? = null

    /**
     * These fields are filled only from the arguments in onViewCreated. They stay null when no
     * arguments were set.
     */
    private var imageRes: Int? = null
    private var title: String? = null
    private var description: String? = null
    private var positiveButtonTitle: String? = null
    private var negativeButtonTitle: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = layoutInflater.inflate(
            R.layout.dialog_common,
            container,
            false
        )
        return root
    }

    override fun onResume() {
        // The dialog and its window are force-unwrapped, so this assumes the fragment is shown as
        // a dialog. The size is set again on every resume.
        val params: WindowManager.LayoutParams = dialog!!.window!!.attributes
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params
        val window: Window? = dialog!!.window
        // A transparent background means only the inflated layout's own drawing is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }

    interface CommonDialogListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments: Bundle? = arguments
        if (arguments != null) {
            // getInt returns 0 when the key is absent.
            imageRes = arguments.getInt("dialogImage")
            title = arguments.getString("title")
            description = arguments.getString("description")
            positiveButtonTitle = arguments.getString("positiveButtonTitle")
            negativeButtonTitle = arguments.getString("negativeButtonTitle")
        }
        // Both a null title and an empty title hide the title view.
        if(title.isNullOrEmpty()) {
            view.findViewById<TextView>(com.alvovan.adbanao.R.id.txt_common_title).visibility = View.GONE
        }
        else {
            view.findViewById<TextView>(com.alvovan.adbanao.R.id.txt_common_title).text = title
        }
        view.findViewById<WhatsAppTextView>(com.alvovan.adbanao.R.id.txt_common_description).text = description
        view.findViewById<TextView>(com.alvovan.adbanao.R.id.bt_common_dialog_yes).text = positiveButtonTitle
        // Only null hides the negative button. An empty string still shows the button with no
        // text.
        if(negativeButtonTitle != null) {
            view.findViewById<TextView>(com.alvovan.adbanao.R.id.bt_common_dialog_no).text = negativeButtonTitle
        }
        else {
            view.findViewById<TextView>(com.alvovan.adbanao.R.id.bt_common_dialog_no).visibility = View.GONE
        }

        // An image resource of -1 hides the image
        if(imageRes != null && imageRes == -1) {
            view.findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_common_dialog).visibility = View.GONE
        }
        else {
            // This throws if imageRes is still null, which happens when the dialog has no
            // arguments.
            view.findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_common_dialog).setImageResource(imageRes!!)
        }

        // Clicks are taken on the RelativeLayout rows, not on the TextViews that hold the labels.
        view.findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.rl_common_dialog_yes).setOnClickListener(CommonDialogConfirmClickListener(this))
        view.findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.rl_common_dialog_no).setOnClickListener(ColorDialogCloseListener(this))
        view.findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_close_dialog).setOnClickListener(ColorDialogDismissListener(this))
    }

}
