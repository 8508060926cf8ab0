/*
 * A full-width dialog showing an optional image, an optional title, a description and one or two
 * buttons, all taken from its arguments bundle. onCreateView inflates the layout, onViewCreated
 * copies the bundle keys into the fields and fills or hides each view, and onResume sizes the
 * window. Each tap target hands the fragment itself to its own listener object.
 */
package app.sticker.async

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.dialog.CommonDialog
import app.util2.AppUtils
import com.adbanao.R
import com.bumptech.glide.Glide
import com.cooltechworks.views.WhatsAppTextView

class CommonDialogFragment : DialogFragment() {

    /**
     * When an arguments bundle is attached, onViewCreated overwrites all five text fields from it,
     * with null for any missing key, so values set directly only survive without a bundle.
     */
    var title: String? = null
    var description: String? = null
    var positiveButtonTitle: String? = null
    var negativeButtonTitle: String? = null
    var imageUrl : String? = null
    var callback: CommonDialog.CommonDialogListener? = null


    override
    fun onCreateView(inflater: LayoutInflater,
                     container: ViewGroup?,
                     savedInstanceState: Bundle?): View? {
        // attachToRoot is false so the dialog framework adds the view to its window itself.
        return layoutInflater.inflate( R.layout.dialog_common,container,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        // Stretch the dialog to the full width and wrap its height
        val attributes: WindowManager.LayoutParams = dialog!!.window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back to the window is what applies the new width and height.
        dialog!!.window!!.attributes = attributes

        dialog!!.window?.let {
            AppUtils.setWindowBackground(0, it)
        }

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            imageUrl = it.getString("dialogImage")
            title = it.getString("title")
            description = it.getString("description")
            positiveButtonTitle = it.getString("positiveButtonTitle")
            negativeButtonTitle = it.getString("negativeButtonTitle")
        }
        // An empty or null title hides the title view, while description and positive text are set
        // even when null.
        if(title.isNullOrEmpty()){
            requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.txt_common_title).visibility = View.GONE
        }else{
            requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.txt_common_title).text = title
        }
        requireView().findViewById<WhatsAppTextView>(com.alvovan.adbanao.R.id.txt_common_description).text = description
        requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.bt_common_dialog_yes).text = positiveButtonTitle
        // Only null hides the negative button; an empty string keeps it visible with blank text.
        if(negativeButtonTitle !=null){
            requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.bt_common_dialog_no).text = negativeButtonTitle
        }else{
            requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.bt_common_dialog_no).visibility = View.GONE
        }
        // Glide shows the progress placeholder until the image loads; a null URL hides the image
        // view instead.
        if(imageUrl !=null){
            Glide.with(this).load(imageUrl).placeholder(R.drawable.progress_amimation).into(requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_common_dialog))
        }else{
            requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_common_dialog).visibility = View.GONE
        }

        requireView().findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.rl_common_dialog_yes).setOnClickListener(ConfirmDialogClickListener(this))
        requireView().findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.rl_common_dialog_no).setOnClickListener(SecondaryDialogButtonClickListener(this))
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_close_dialog).setOnClickListener(DialogButtonClickListener(this))

    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

    }
}
