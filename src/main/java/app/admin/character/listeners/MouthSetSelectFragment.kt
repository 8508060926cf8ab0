/*
 * Bottom sheet that shows mouth sets in a three-column grid and reports the tapped set to
 * listener. Sets come either from the "mouthSetData" parcelable list in arguments, which is shown
 * at once, or, when there are no arguments, from the server after a connectivity check. The server
 * path requests a Firebase ID token and hands its completion to MouthSetFetchTokenListener.
 * MouthSetResponseHandler, which hides the loader and calls showMouthSets on success, matches the
 * reply of that request. The caller assigns listener; while it is null, taps do nothing.
 */
package app.admin.character.listeners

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
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.MouthSetData
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import app.cartoon.character.listener.adapter.MouthSetAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MouthSetSelectFragment : BottomSheetDialogFragment() {

    /**
     * As a JvmField, this is a plain field for Java callers. It is read at tap time, so it can be
     * assigned after the grid is shown.
     */
    @JvmField
    var listener: MouthSetSelectListener? = null
    /**
     * Replaced by a new adapter on each showMouthSets call.
     */
    var adapter: MouthSetAdapter? = null

    interface MouthSetSelectListener {
        fun onMouthSetSelected(mouthSetData: MouthSetData)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.adbanao.R.layout.dialog_mouthset_select, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            // When arguments exist but lack this key, the list is null and nothing is shown. No
            // network fetch happens either, because that only runs when arguments are absent.
            val mouthSetList = bundle.getParcelableArrayList<MouthSetData>("mouthSetData")
            mouthSetList?.let {
                showMouthSets(it)
            }
        } else {
            // Without passed mouth sets they are loaded from the server, which needs a network
            val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // On API 23 and up, only Wi-Fi, cellular or Ethernet transports count as connected.
            // Older versions fall back to NetworkInfo.isConnected.
            val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activeNetwork = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                @Suppress("DEPRECATION") val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected
            }

            if (isConnected) {
                // The loader is shown before the token request starts and is hidden again by
                // MouthSetResponseHandler.
                requireView().findViewById<LottieAnimationView>(R.id.loaderMouthset)
                    .visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txtNotMouthError).visibility = View.GONE

                // With no signed-in user, the safe-call chain stops and no request starts, so the
                // loader stays visible.
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                    ?.addOnCompleteListener(MouthSetFetchTokenListener(this))
            } else {
                // When offline, both views are hidden and the toast is the only feedback.
                requireView().findViewById<LottieAnimationView>(R.id.loaderMouthset)
                    .visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtNotMouthError).visibility = View.GONE

                Toast.makeText(
                    requireContext(),
                    getString(com.adbanao.R.string.no_internet_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * This needs the fragment's view, because requireView throws before onCreateView or after
     * onDestroyView. Each call replaces the layout manager and the adapter. Taps are forwarded
     * through the lambda, which reads listener at click time.
     */
    fun showMouthSets(mouthSetList: List<MouthSetData>) {
        val layoutManager = GridLayoutManager(requireContext(), 3)
        requireView().findViewById<RecyclerView>(R.id.recyclerList).layoutManager = layoutManager

        adapter = MouthSetAdapter(mouthSetList) { selectedMouthSet ->
            listener?.onMouthSetSelected(selectedMouthSet)
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerList).adapter = adapter
    }



    companion object {
        const val DEFAULT_INDEX = 0
    }
}
