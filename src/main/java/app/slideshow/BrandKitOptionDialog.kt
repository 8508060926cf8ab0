/*
 * Shows a dialog listing brand-kit content of one type, text or images, for the user to pick from.
 * onViewCreated reads the name, value, content type and language from the arguments. It then sets
 * up either a chips layout with the text adapter or a four-column grid with the image adapter. If
 * the device has a network and a signed-in user, it starts an ID-token request whose completion
 * listener is handed this dialog. BrandContentCallback, when given this dialog, reads textAdapter,
 * imageAdapter, loader and language, so these fields have to be set before such a reply is
 * handled.
 */
package app.slideshow

import kotlin.jvm.internal.Ref
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter2.UploaderStickerAdapter
import app.ui.adapter2.UploaderTextAdapter
import app.util2.AppUtils
import com.adbanao.R
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.firebase.auth.FirebaseAuth

class BrandKitOptionDialog : DialogFragment() {
    /**
     * Set in onViewCreated only when content_type is "text"; otherwise it is never initialised.
     */
    lateinit var textAdapter: UploaderTextAdapter
    lateinit var loader: ProgressBar
    /**
     * Set only for non-text content, the case in which BrandContentCallback fills it.
     */
    lateinit var imageAdapter: UploaderStickerAdapter
    /**
     * Passed to whichever adapter is built. onViewCreated dereferences it with !!, so it has to be
     * assigned before the view is created.
     */
    @JvmField var listener: BrandKitListener? = null
    /**
     * Taken from the "language" argument. A null value means BrandContentCallback shows text items
     * unfiltered.
     */
    var language: String? = null

    /**
     * Callbacks for picking an item and for confirming it, each given the item's name, value and
     * content type.
     */
    interface BrandKitListener {
        fun onItemSelected(name: String?, value: String?, content_type: String?)
        fun onItemConfirmed(name: String?, value: String?, content_type: String?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with a null parent, so the root's layout params from the XML are not applied;
        // onResume sizes the window instead.
        return inflater.inflate(R.layout.brandkit_option_recycler_dialog, null, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        // Each time the fragment resumes, the dialog window is made full width and as tall as its
        // content, and AppUtils.setWindowBackground is applied to it.
        val window: Window = dialog!!.window!!

        val params: WindowManager.LayoutParams = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params
        dialog!!.window?.let { AppUtils.setWindowBackground(0, it) }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val name = arguments?.getString("brand_kit_name")
        val value = arguments?.getString("brand_kit_value")
        // content_type is required, and a missing argument throws here. name is also forced
        // non-null further down.
        val content_type = arguments?.getString("content_type")!!
        this.language = arguments?.getString("language")

        loader = view.findViewById(R.id.progressBar2)

        val recyclerView = getView()?.findViewById<RecyclerView>(R.id.brandListRecycler)

        // "text" chooses a scrolling chip layout of centred rows; any other value chooses a grid
        // of 4 columns.
        if (content_type == "text") {
            recyclerView?.run {
                val layoutManager = ChipsLayoutManager.newBuilder(requireContext())
                    .setChildGravity(0)
                    .setScrollingEnabled(true)
                    .setGravityResolver { Gravity.CENTER }
                    .setOrientation(ChipsLayoutManager.HORIZONTAL)
                    .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                    .build()
                recyclerView?.setLayoutManager(layoutManager)
            }
            textAdapter = UploaderTextAdapter(listener!!)
            recyclerView?.adapter = textAdapter
        } else {
            var columns = 4
            val gridLayoutManager = GridLayoutManager(context, columns)
            recyclerView?.layoutManager = gridLayoutManager
            imageAdapter = UploaderStickerAdapter(listener!!)
            recyclerView?.adapter = imageAdapter
        }
        recyclerView?.setNestedScrollingEnabled(true)

        // The QR code content is requested under its own key
        var contentName = name!!
        if (contentName == "QR Code") {
            contentName = "qr_image"
        }

        // On API 23 and above, only Wi-Fi, cellular or ethernet transport counts as connected.
        // Older versions fall back to the deprecated NetworkInfo.isConnected check.
        val connectivityManagernew: ConnectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connectedornew: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = connectivityManagernew.getNetworkCapabilities(connectivityManagernew.activeNetwork)
            if (networkCapabilities != null) {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET)
            } else false
        } else {
            @Suppress("DEPRECATION")
            val activeNetworkInfo = connectivityManagernew.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
        // With no signed-in user, nothing is requested and the loader is hidden.
        if (connectedornew) {
            val user = FirebaseAuth.getInstance().currentUser
            if (user != null) {
                // The content name travels in a Ref.ObjectRef holder, so "QR Code" reaches the
                // listener as "qr_image". getIdToken(false) does not force a token refresh.
                user.getIdToken(false)?.addOnCompleteListener(
                    TokenCompleteListener(Ref.ObjectRef<String>().apply { element = contentName }, this, content_type)
                )
            } else {
                loader.visibility = View.GONE
            }
        } else {
            // Without a network the loader is hidden and a no-connection toast is shown; no
            // request is made.
            loader?.visibility = View.GONE
            Toast.makeText(context, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
        }

        // The "use another" button gets the original name, not the renamed contentName, along with
        // the value and content type.
        view.findViewById<AppCompatButton>(com.alvovan.adbanao.R.id.useAnotherButton).setOnClickListener(
            ShareDialogConfirmClickListener(
                this,
                name,
                value,
                content_type
            )
        )

    }


}
