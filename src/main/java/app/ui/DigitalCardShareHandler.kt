/*
 * Carries out the digital card list actions for MyDigiCardsFragment. Editing stores the card's
 * link and multi-page flag on the fragment, then launches its QR scanner. Sharing fetches the
 * user's ID token and passes it, with the template and path, to EvriTiaTokenListener2. The two
 * link actions either copy the link to the clipboard with a toast or send it inside a ready-made
 * message through a system share intent.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.MyEvriTiaListModel
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import app.evritia.model.EvriTiaTemplate
import app.ui.adapter.EvriTiaAdapter.EvriTiaCallback
import app.util.isNetworkAvailable
import app.util.showSnackbar

class DigitalCardShareHandler(private val fragment: MyDigiCardsFragment) : EvriTiaCallback {

    override fun onEditClick(evriTia: MyEvriTiaListModel) {
        fragment.apply {
            qrLink = evriTia.link
            // A card counts as multi-page whenever its multi-page id is non-null, whatever the
            // value.
            isMultiPage = evriTia.multiPageDigitalCardId != null
            qrScanLauncher.launch(null)
        }
    }

    /* ---------------- SHARE ---------------- */

    override fun onShareClick(
        path: String,
        isShowShareDialog: Boolean,
        evriTiaTemplate: EvriTiaTemplate
    ) {
        // Without network the loader is hidden and no request is made; with no signed-in user the
        // token call is skipped silently.
        if (!isNetworkAvailable(fragment.requireContext())) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
            showSnackbar(
                fragment.requireView().findViewById<ConstraintLayout>(R.id.rootView),
                fragment.getString(com.adbanao.R.string.no_internet_connection)
            )
            return
        }

        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
            EvriTiaTokenListener2(
                isShowShareDialog,
                path,
                fragment,
                evriTiaTemplate
            )
        )
    }

    override fun onOpenLink(link: String) {
        val clipboard = fragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE)
        // The cast throws when the fragment is detached, because activity is then null.
        clipboard as ClipboardManager


        // The "digital_card" label only describes the clip; the link is the copied text.
        val clip = ClipData.newPlainText("digital_card", link).also {
            clipboard.setPrimaryClip(it)
        }

        Toast.makeText(fragment.requireContext(), "Link copied successfully", Toast.LENGTH_LONG)
            .show()
    }

    /* ---------------- TEXT SHARE ---------------- */

    override fun onCopyLink(link: String) {
        val text =
            "Hello there,\n\nCheck my clickable Digital Business Card on below Link. You can download Card pdf & save in your Phone.\n\n$link\n\nThank you"
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        // The ACTION_SEND intent is started without a chooser, so the system resolves the target
        // app.
        fragment.startActivity(sendIntent)
    }
}
