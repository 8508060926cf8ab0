/*
 * Shows a list of message templates in a fragment built on TemplateSlideShowFragment that inflates
 * fragment_my_poster. setupPosterList sits in the companion object and takes the fragment
 * explicitly. It fills rv_myPoster with a vertical MessageTemplateAdapter whose actions go to
 * TemplateActionListener.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.MessageTemplateAdapter
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.model.MessageTemplate
import com.adbanao.R
import com.google.firebase.auth.FirebaseAuth

class PositionDialog : TemplateSlideShowFragment() {
    companion object {
        private const val INITIAL_VALUE = 0

        /**
         * Must be called while the fragment's view exists, since each requireView call throws once
         * the view is destroyed.
         */
        fun setupPosterList(fragment: PositionDialog, list: List<MessageTemplate>) {
            fragment.requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.rv_myPoster).setHasFixedSize(true)
            fragment.requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.rv_myPoster).layoutManager =
                LinearLayoutManager(fragment.requireContext())
            fragment.requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.rv_myPoster).adapter =
                MessageTemplateAdapter(
                    list, false, TemplateActionListener(fragment)
                )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_poster, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Online, the category's captions are requested once the ID token arrives and shown
        // through setupPosterList.
        if (requireContext().isNetworkAvailable()) {
            FirebaseAuth.getInstance().currentUser?.run {
                getIdToken(false)?.addOnCompleteListener(CategoryTemplateTokenListener(this@PositionDialog))
            }
        } else {
            // getString needs an attached fragment, so the offline message and the loader change
            // happen only while it is added.
            if (isAdded) {
                val msgString = getString(R.string.no_internet_connection)
                requireView().findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.rootView).showSnackbar(msgString)
                // No request is made offline, so the loader is hidden here.
                requireView().findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.myPosterLoader).visibility =
                    View.GONE
            }
        }
    }
}
