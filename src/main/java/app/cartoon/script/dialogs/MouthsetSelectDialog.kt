/*
 * A bottom sheet that lists characters in a grid, page by page. onViewCreated asks for page 1,
 * then connects the RecyclerView to a FontAdapter over `characters` and adds a PageScrollListener.
 * loadCharacters checks the network, shows the loader and requests a Firebase ID token, passing
 * its completion and the page to TemplateTokenListener. MouthsetLoadCallback writes the results
 * back into `characters`, `currentPage` and `characterAdapter`, so those fields are state shared
 * between this dialog and its callbacks.
 */
package app.cartoon.script.dialogs

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cartoon.adapters.FontAdapter
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.CharacterData
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth

class MouthsetSelectDialog : BottomSheetDialogFragment() {

    /**
     * Set by the caller; PoseSelectCallback reports the chosen character and pose image through
     * it.
     */
    var listener: CharacterSelectListener? = null

    /**
     * MouthsetLoadCallback changes this list in place with clear and addAll, and the same instance
     * is handed to FontAdapter.
     */
    var characters = ArrayList<CharacterData>()
    var characterAdapter: FontAdapter? = null

    /**
     * Next page number, written by MouthsetLoadCallback after each successful load.
     */
    var currentPage = 1
    /**
     * MouthsetLoadCallback treats a page with at least this many items as full and advances
     * currentPage.
     */
    @JvmField
    var pageSize = 16
    val columnCount = 2

    companion object {
        const val defaultPage = 0
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_mouthset_select, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.txtLabled).text = "Select Character"

        // loadCharacters only starts an asynchronous token request, so the adapter below is
        // normally assigned before any results arrive.
        loadCharacters(1)

        val layoutManager = GridLayoutManager(requireContext(), 3)
        // The scroll listener gets the grid's layout manager, this dialog and columnCount.
        val scrollListener = PageScrollListener(layoutManager, this, columnCount)

        // Initialize RecyclerView Layout Manager
        requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerList).layoutManager = layoutManager
        characterAdapter = FontAdapter(characters, "0", PosesDialogLauncher(this))
        requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerList).adapter = characterAdapter
        requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerList).addOnScrollListener(scrollListener)
    }

    fun loadCharacters(page: Int) {
        // From API 23 on, the device counts as online only if the active network has a Wi-Fi,
        // cellular or Ethernet transport. Older versions use the deprecated
        // NetworkInfo.isConnected instead.
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            networkCapabilities != null && (
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }

        // When offline, no request is made and currentPage stays unchanged; only a toast is shown.
        if (!isConnected) {
            requireView().findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.loaderMouthset).visibility = View.GONE
            requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.txtNotMouthError)
                .visibility = View.GONE
            Toast.makeText(
                requireContext(),
                getString(R.string.no_internet_error),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        requireView().findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.loaderMouthset).visibility = View.VISIBLE
        requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.txtNotMouthError)
            .visibility = View.GONE

        val user = FirebaseAuth.getInstance().currentUser
        // getIdToken(false) returns the cached token unless it needs a refresh; with no signed-in
        // user, nothing is requested.
        user?.getIdToken(false)
            ?.addOnCompleteListener(TemplateTokenListener(page, this))
    }

    interface CharacterSelectListener {
        fun onCharacterSelected(characterData: CharacterData, imageUrl: String)
    }

}
