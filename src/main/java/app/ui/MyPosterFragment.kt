/*
 * Shows the user's posters in a vertical list and starts loading them as soon as its view is
 * created. When online, loadPosters asks Firebase Auth for an ID token and hands the result to
 * MyPosterCaptionsTokenListener. When offline, it shows a no-internet snackbar and hides the
 * loader. bindPosters takes a fragment and a poster list, fills the RecyclerView with a
 * MessageTemplateAdapter, and routes item actions through MessageTemplateActions.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.ui.adapter.MessageTemplateAdapter
import com.adbanao.R
import com.google.firebase.auth.FirebaseAuth
import com.alvovan.adbanao.model.MessageTemplate

class MyPosterFragment : TemplateSlideShowFragment() {
    companion object {
        const val INITIAL_COUNT = 0

        /**
         * Requires the fragment's view, since requireView throws otherwise. Each call replaces the
         * layout manager and adapter, so calling it again rebuilds the list rather than appending
         * to it.
         */
        fun bindPosters(fragment: MyPosterFragment, list: List<MessageTemplate>) {
            fragment.requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.rv_myPoster).setHasFixedSize(true)
            fragment.requireView()
                .findViewById<RecyclerView>(com.alvovan.adbanao.R.id.rv_myPoster).layoutManager =
                LinearLayoutManager(fragment.requireContext())
            fragment.requireView()
                .findViewById<RecyclerView>(com.alvovan.adbanao.R.id.rv_myPoster).adapter =
                MessageTemplateAdapter(
                    list,
                    true,
                    MessageTemplateActions(fragment)
                )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_my_poster, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPosters()
    }

    /**
     * When online, this fetches the cached ID token (no forced refresh) and continues in
     * MyPosterCaptionsTokenListener. With no signed-in user nothing further happens here.
     */
    fun loadPosters() {
        if (isNetworkAvailable(requireContext())) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(MyPosterCaptionsTokenListener(this))
        } else if (isAdded) {
            showSnackbar(
                requireView().findViewById(com.alvovan.adbanao.R.id.rootView),
                getString(R.string.no_internet_connection)
            )
            // The loader is hidden here because no request is made that could hide it later.
            requireView().findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.myPosterLoader).visibility =
                View.GONE
        }

    }
}
