/*
 * Inflates the digital cards screen and holds a QR code scanner launcher. When the view is created
 * and the network is up, it shows a Lottie loader. It then asks the signed-in Firebase user for an
 * ID token and hands the result to EvriTiaTokenListener with this fragment. Without a network it
 * shows a snackbar instead. The launcher is registered at construction with QrCodeResultHandler.
 * qrLink and isMultiPage are public fields that are not written in this class.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import io.github.g00fy2.quickie.ScanQRCode

class MyDigiCardsFragment : Fragment() {
    @JvmField var qrLink: String? = null
    @JvmField var isMultiPage = false

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    // Register the QR scan launcher and its result handler
    val qrScanLauncher = registerForActivityResult(ScanQRCode(), QrCodeResultHandler(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_digi_cards, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A Context, though named activity; requireContext throws if the fragment is detached.
        val activity = requireContext()
        if (activity.isNetworkAvailable()) {
            (findCachedViewById(com.alvovan.adbanao.R.id.loaderView) as LottieAnimationView).visibility =
                View.VISIBLE
            val firebaseUser = FirebaseAuth.getInstance().currentUser
            // With no signed-in user no token is requested, so the loader is hidden again.
            if (firebaseUser == null) {
                (findCachedViewById(com.alvovan.adbanao.R.id.loaderView) as LottieAnimationView).visibility =
                    View.GONE
            }
            // false asks for the cached token without forcing a refresh.
            firebaseUser?.getIdToken(false)
                ?.addOnCompleteListener(EvriTiaTokenListener(this))
        } else {
            // Assumes the layout's rootView is a ConstraintLayout; the cast throws otherwise.
            val rootView = findCachedViewById(com.alvovan.adbanao.R.id.rootView) as ConstraintLayout
            rootView.showSnackbar(getString(R.string.no_internet_connection))
        }
    }

    // Looks a view up once and keeps it until the view is destroyed.
    fun findCachedViewById(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }

    companion object {
        const val NO_VALUE = 0
    }
}
