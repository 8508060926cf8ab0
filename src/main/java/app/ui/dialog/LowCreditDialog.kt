/*
 * Shows a full-width dialog on a transparent window with a title, a description, a purchase
 * button, an optional watch-ad link and a close icon. The title, the description and the
 * free_button_show flag come from the fragment arguments. Clicks go to the LowCreditListener in
 * listener, which the caller assigns; nothing is sent while it is null. When the view is created,
 * the dialog also logs an analytics event unless the stored user data marks the user as a content
 * creator, a partner or a master admin.
 */
package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

class LowCreditDialog : DialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The host implements these two callbacks and assigns the implementation to listener before
     * the buttons are tapped.
     */
    interface LowCreditListener {
        fun onPurchaseClicked()
        fun onWatchAdClicked()
    }

    @JvmField var listener: LowCreditListener ?= null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(com.adbanao.R.layout.dialog_low_credit, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Resizes the window every time the dialog resumes: the width fills the screen and the height
     * wraps the content. Reassigning the attributes object makes the window apply the new size.
     */
    override fun onResume() {
        dialog!!.window!!.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.let { dialog!!.window!!.attributes = it }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set title
        arguments?.getString("title")?.let {
            view.findViewById<TextView>(R.id.titleTextView).text = it
        }

        // set description
        arguments?.getString("description")?.let {
            view.findViewById<TextView>(R.id.description).text = it
        }

        // watch ad option
        arguments?.getBoolean("free_button_show", true)?.let {
            if (it) {
                view.findViewById<TextView>(R.id.watchAdTextView).visibility = View.VISIBLE
            } else {
                view.findViewById<TextView>(R.id.watchAdTextView).visibility = View.GONE
            }
        }

        view.findViewById<RelativeLayout>(R.id.purchasePremiumButton).setOnClickListener {
            listener?.onPurchaseClicked()
        }

        view.findViewById<TextView>(R.id.watchAdTextView).setOnClickListener {
            listener?.onWatchAdClicked()
        }

        view.findViewById<ImageView>(R.id.imageViewCloseLowCredit).setOnClickListener {
            dismiss()
        }

        /*Analytics*/
        val context = requireContext()
        // Parses the stored UserData JSON with Gson into an UploadBrandDetailsModel, so its role
        // fields can be checked below.
        val userData = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
        // The event is logged only when none of the three checks holds: a content creator, a
        // stored partner_content_creator value or a master admin each skip it.
        if (!((userData.isContentCreator == "YES" || getStringValue("partner_content_creator") != "" || userData.isMasterAdmin == "YES"))){
            FirebaseAnalytics.getInstance(context).logEvent("low_credit_dialog_presented", Bundle())
            }
    }

}
