/*
 * Shows a logo bitmap in a dialog with buttons to use it, edit it, or open a product when the user
 * has no logo, each handled by a click listener bound to this dialog. While the view is set up, it
 * also asks for the current user's ID token and passes completion to ProductsTokenListener. An
 * activity result with logoRequestCode and RESULT_OK logs two analytics events, passes the
 * returned logo path to the listener and closes the dialog.
 */
package app.ui.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.util2.AppUtils
import com.alvovan.adbanao.model.Product
import com.adbanao.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import androidx.fragment.app.DialogFragment

class UseLogoDialog : DialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set before the dialog is shown, and shown in onViewCreated. A null leaves the image empty.
     */
    @JvmField var logoBitmap: Bitmap? = null
    /**
     * Notified only from onActivityResult, with the path of the returned logo.
     */
    @JvmField var listener: OnLogoSelectedListener? = null
    @JvmField var product: Product? = null
    /**
     * Only results carrying this code, 232, are handled in onActivityResult.
     */
    @JvmField val logoRequestCode = 232

    interface OnLogoSelectedListener {
        fun onLogoSelected(logoPath: String)
    }

    // Log the logo use and hand the returned logo path to the listener
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, leaves the dialog open and calls no one.
        if (requestCode == logoRequestCode && resultCode == Activity.RESULT_OK) {
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent(
                    "custom_logo_use",
                    AppUtils.newBundleOne("custom_logo_id", arguments?.getString("logo_id"))
                )
            // Both events carry the same logo_id argument, which is null when absent.
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent(
                    "logo_edit_use",
                    AppUtils.newBundleOne("custom_logo_id", arguments?.getString("logo_id"))
                )
            // If there is no data or no logo_path extra, the listener is skipped but the dialog
            // still closes.
            data?.getStringExtra("logo_path")?.let { logoPath ->
                listener?.onLogoSelected(logoPath)
            }
            dismiss()
        }
    }

    // Initialize the view of the dialog
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.dialog_use_logo, container, false)
    }

    // Resize the dialog window each time it is shown
    override fun onResume() {
        // Set width and height for the dialog
        val params = dialog!!.window!!.attributes
        // Both values are reapplied on every resume, before super.onResume, so the window always
        // spans the full width.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT // Full width
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT // Height follows the content
        dialog!!.window!!.attributes = params

        // Customize window properties
        dialog!!.window?.let { AppUtils.setWindowBackground(0, it) }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(com.alvovan.adbanao.R.id.dontHaveLogoView)
            .setOnClickListener(ProductOpenClickListener(this))
        view.findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.editLogoButton)
            .setOnClickListener(LogoEditClickListener(this))

        // With no signed-in user, currentUser is null and no token is requested.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(ProductsTokenListener(this))

        view.findViewById<ImageView>(com.alvovan.adbanao.R.id.imageViewClose)
            .setOnClickListener(DismissFragmentClickListener(this))
        // Reads logoBitmap only here, so setting it after the view exists does not update the
        // image.
        view.findViewById<ImageView>(com.alvovan.adbanao.R.id.imageView).setImageBitmap(logoBitmap)
        view.findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.useLogoButton)
            .setOnClickListener(SaveImageClickListener(this))

        // Button text from arguments, falling back to the default label
        val buttonName: String? = arguments?.getString("button_name")
        // A missing button_name makes getString return null, so the default label is used.
        view.findViewById<TextView>(com.alvovan.adbanao.R.id.useThisLogoText).text =
            buttonName ?: getString(R.string.use_this_logo)
    }
}
