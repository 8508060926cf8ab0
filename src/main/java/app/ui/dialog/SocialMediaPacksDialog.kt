/*
 * A bottom sheet that loads social media packs. It shows the Lottie loader and, when online, asks
 * Firebase for the current user's ID token, handing the result to SocialPacksTokenListener;
 * offline, it shows a no-internet snackbar. showPacks, called once the packs arrive, fills a
 * three-column staggered grid and hides the loader. Tapping a pack starts another token request,
 * handled by SocialPackIconsTokenListener with that pack's id. listener holds the
 * PackSelectionListener that receives a pack id and its icons.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.adapter.SocialMediaPacksAdapter
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SocialMediaPacks
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth

class SocialMediaPacksDialog : BottomSheetDialogFragment() {

    var listener: PackSelectionListener ?= null
    var adapter: SocialMediaPacksAdapter ?= null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(com.adbanao.R.layout.dialog_social_media_packs, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LottieAnimationView>(R.id.lottie_loader).visibility = View.VISIBLE

        val context = requireContext()
        if (context.isNetworkAvailable()){
            // Passing false to getIdToken requests no forced refresh, and with no signed-in user
            // no request is made.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(SocialPacksTokenListener(this))
        } else {
            val root = view.findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness)
            root.showSnackbar(getString(com.adbanao.R.string.no_internet_error))
        }

    }

    /**
     * Must run while the view exists, because requireView() throws otherwise.
     */
    fun showPacks(packs: List<SocialMediaPacks>){
        // Three vertical columns whose items may have different heights.
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.recyclerSocialMediaPack).layoutManager = layoutManager
        // A click on a pack loads that pack's icons for the listener.
        adapter = SocialMediaPacksAdapter(packs) { position ->
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(SocialPackIconsTokenListener(packs[position].id.toString(), this))
        }
        requireView().findViewById<LottieAnimationView>(R.id.lottie_loader).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recyclerSocialMediaPack).adapter = adapter
    }

    /**
     * Receives the chosen pack's id as a string, together with that pack's icons.
     */
    interface PackSelectionListener {
        fun onPackSelected(packId: String, icon: List<SocialMediaPacks.Icon>)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
