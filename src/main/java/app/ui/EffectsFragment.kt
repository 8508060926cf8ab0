/*
 * Shows a horizontal strip of effects and turns a tap on one into a local GIF file that is handed
 * to an EffectSelectListener. onViewCreated prepares the list and, when a network is up, asks
 * Firebase for the current user's ID token so EffectsTokenListener can continue; showEffects then
 * fills the list and builds the adapter. Selecting an effect either reuses a GIF already in the
 * cache directory or downloads it through FileDownloader behind a progress dialog, and clearing
 * the selection rebuilds the list. The isDeleteButtonShown flag is shared by these paths and
 * decides whether a placeholder entry with id -1 heads the list and whether the default card is
 * visible.
 */
package app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collage.template.download.FileDownloader
import app.ui.adapter.EffectAdapter
import app.ui.dialog.ProgressDialog2
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.Effect
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import java.io.File

class EffectsFragment : Fragment() {
    /**
     * Starts from the "is_delete_button_show" argument, becomes true after any selection and false
     * again when the selection is cleared.
     */
    @JvmField var isDeleteButtonShown = false
    @JvmField var listener: EffectSelectListener? = null
    private var adapter: EffectAdapter? = null
    @JvmField var layoutManager: LinearLayoutManager? = null
    /**
     * Backing list for the adapter; showEffects clears and refills it, so a placeholder added by
     * the selection callback lasts only until the next call.
     */
    private var effects: ArrayList<Effect> = ArrayList()
    @JvmField var pendingEffects: ArrayList<Effect> = ArrayList()
    @JvmField var showDefault = true

    interface EffectSelectListener {
        fun onEffectSelected(effect: String?, gif: String?,effectName: String?)
        fun onSelectionCleared()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(com.adbanao.R.layout.fragment_effect_select, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (getArguments() != null) {
            isDeleteButtonShown = getArguments()!!.getBoolean("is_delete_button_show")
        }
        requireView().findViewById<ImageView>(R.id.imageEffectSwipeup).setOnClickListener(
            EffectPanelToggleListener(this)
        )
        // Stays hidden unless the connectivity check below succeeds.
        requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
            View.GONE
        val recycleView: RecyclerView = requireView().findViewById<RecyclerView>(R.id.recycleView)
        recycleView.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        val cm = requireContext().getSystemService(
            Context.CONNECTIVITY_SERVICE
        )
        val connectivityManager = cm as ConnectivityManager
        var connected = false
        // From API 23 the active network's capabilities are checked for Wi-Fi, cellular or
        // Ethernet transport; older versions fall back to NetworkInfo.isConnected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nw = connectivityManager.activeNetwork
            val actNw = connectivityManager.getNetworkCapabilities(nw)
            connected = actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || actNw.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            //for other device how are able to connect with Ethernet
        } else {
            val nwInfo = connectivityManager.activeNetworkInfo
            connected = nwInfo != null && nwInfo.isConnected
        }
        if (connected) {
            requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
                View.VISIBLE
            val user = FirebaseAuth.getInstance().getCurrentUser()
            if (user != null) {
                // Passing false takes the cached token without forcing a refresh; with no
                // signed-in user no token is requested and the loading animation stays visible.
                user.getIdToken(false)?.addOnCompleteListener(EffectsTokenListener(this))
            }
        } else {
            requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
                View.GONE
            Toast.makeText(
                context,
                getString(com.adbanao.R.string.no_internet_connection),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun showEffects(
        effectList: List<Effect>,
        isUsing: Boolean
    ) {
        // The list is emptied first, so the placeholder check below always finds it empty and adds
        // one.
        effects!!.clear()
        // With the delete button shown and isUsing false, the default card is hidden and the
        // placeholder leads the list; with isUsing true the card is shown instead and no
        // placeholder is added.
        if (isDeleteButtonShown && !isUsing) {
            requireView().findViewById<CardView>(R.id.cvDefault).visibility = View.GONE

            if (effects == null || effects.isEmpty()) {
                effects.add(Effect(-1, "", "", null))
            }
        } else if (isDeleteButtonShown) {
            requireView().findViewById<CardView>(R.id.cvDefault).visibility = View.VISIBLE
        }
        effects.addAll(effectList)
        val adapter = EffectAdapter(effects, isUsing,{
            val gifPath = it.effectGif
            val path = it.effectName

            // The cache name is the hash code of the GIF URL plus ".gif", e.g. a hash of 12345
            // gives "<cacheDir>/12345.gif"; the downloader is given the same name, so a later tap
            // finds the file and skips the download.
            val gif = File(
                requireActivity().cacheDir.path + "/" + gifPath.hashCode() + ".gif"
            )
            if (!gif.exists()) {
                val progressDialog = ProgressDialog2()
                val bundle = Bundle()
                bundle.putString("title", getString(com.adbanao.R.string.downloading_dot_dot))
                progressDialog.setArguments(bundle)
                progressDialog.show(childFragmentManager, "CustomProgressDialog")
                val fileName: String = AppUtils.appendIntAndString(StringBuilder(), gifPath.hashCode(), ".gif")
                // DownloadCallback gets the dialog, the URL and the effect name (empty when null)
                // to finish the selection once the file arrives.
                FileDownloader.downloadFile(
                    gifPath,
                    requireActivity().cacheDir.path,
                    fileName,
                    DownloadCallback(
                        this, progressDialog, gifPath, path ?: ""
                    )
                )
            } else {
                requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
                    View.GONE
                if (listener != null) {
                    // With the file already cached, the listener gets the local path, the URL and
                    // the name at once.
                    listener!!.onEffectSelected(gif.path, gifPath,path)
                }
            }
            // These steps run right after the download starts, without waiting for it to finish.
            isDeleteButtonShown = true
            if (!isUsing) {
                requireView().findViewById<CardView>(R.id.cvDefault).visibility = View.GONE
                // A placeholder is inserted at index 0 only when the head is not already id -1, so
                // repeated selections do not stack placeholders.
                if (effects != null && !effects.isEmpty() && effects.get(0).id != -1) {
                    effects.add(
                        0,
                        Effect(-1, "", "", null)
                    )
                }
                // Uses the adapter field assigned after construction below, not the local value
                // still being built.
                this@EffectsFragment.adapter?.notifyDataSetChanged()
            } else {
                requireView().findViewById<CardView>(R.id.cvDefault).visibility = View.VISIBLE
            }
        },{
            // Hides the default card, tells the listener, resets the flag and rebuilds the list
            // with showDefault as isUsing; with the flag now false, no placeholder is added.
            requireView().findViewById<CardView>(R.id.cvDefault).visibility = View.GONE
            if (listener != null) {
                listener!!.onSelectionCleared()
            }
            isDeleteButtonShown = false
            showEffects(effectList, showDefault)
        })
        this.adapter = adapter
        // Tapping the default card resets through ResetListClickListener with the original effect
        // list.
        requireView().findViewById<CardView>(R.id.cvDefault).setOnClickListener(
            ResetListClickListener(this, effectList)
        )
        requireView().findViewById<RecyclerView>(R.id.recycleView).setAdapter(adapter)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
