/*
 * Full-width dialog that shows a loader and asks Firebase for the signed-in user's ID token. The
 * token task's completion goes to HeaderGalleryFetchCompleteListener, and the close icon goes to
 * HeaderGalleryCloseClickListener.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.util2.AppUtils
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import androidx.fragment.app.DialogFragment

class HeaderImageGalleryDialog : DialogFragment() {

    /**
     * Null until the code showing the dialog assigns it.
     */
    var callback: ImageSourceDialog2.ImageSourceListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.dialog_header_image_gallery, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        // Set in onResume, when the dialog window exists: the width fills the screen and the
        // height wraps the content.
        val params = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params
        dialog!!.window?.let { window -> AppUtils.setWindowBackground(0, window) }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.loader).visibility = View.VISIBLE

        // With no signed-in user no request starts, so the loader stays visible. Passing false
        // allows a cached token to be returned.
        FirebaseAuth.getInstance().currentUser?.let { user ->
            user.getIdToken(false)?.addOnCompleteListener(HeaderGalleryFetchCompleteListener(this))
        }

        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_close_dialog).setOnClickListener(HeaderGalleryCloseClickListener(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
