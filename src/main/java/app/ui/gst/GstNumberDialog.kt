/*
 * Shows the dialog_gst_number bottom sheet. Once its view exists, it starts a Firebase ID-token
 * request handled by UserTokenLoadListener when a user is signed in, and wires the save button to
 * GstSubmitClickListener. Both listeners get this dialog, and listener holds the GstCallback for
 * saved values.
 */
package app.ui.gst

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.adbanao.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth

/**
 * A custom dialog fragment to collect GST Number, Business Name, and Address.
 */
class GstNumberDialog : BottomSheetDialogFragment() {

    @JvmField var listener: GstCallback? = null

    interface GstCallback {
        fun onGstSaved(gstNumber: String, businessName: String, address: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_gst_number, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentUser = FirebaseAuth.getInstance().currentUser
        if (currentUser != null) {
            currentUser.getIdToken(false)?.addOnCompleteListener(
                UserTokenLoadListener(this)
            )
        }

        requireView().findViewById<Button>(com.alvovan.adbanao.R.id.saveButton).setOnClickListener(
            GstSubmitClickListener(this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
