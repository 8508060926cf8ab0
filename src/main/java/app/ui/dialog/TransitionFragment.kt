package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.glide.BrandKitProvider
import app.ui.adapter.TransitionAdapter
import com.alvovan.adbanao.model.TransitionItem
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView

/**
 * Horizontal list of slideshow transitions from BrandKitProvider. The item whose id is passed as
 * "transition_id" is marked selected, and a tap goes to listener.
 */
class TransitionFragment : Fragment() {

    private var transitions: ArrayList<TransitionItem> = arrayListOf()
    /**
     * Handed to TransitionScrollListener, whose onLoadMore is empty, so no further items are ever
     * fetched.
     */
    private val visibleThreshold = 2
    private var transitionAdapter: TransitionAdapter? = null

    // Interface to communicate the selected transition back to the hosting activity or fragment
    interface OnTransitionSelectedListener {
        fun onTransitionSelected(selectedTransition: TransitionItem)
    }

    /**
     * While this is null, taps on transitions are ignored.
     */
    @JvmField var listener: OnTransitionSelectedListener? = null

    // Inflate the view of the fragment
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.slide_show_transation, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list comes straight from BrandKitProvider with no request, so the spinner is hidden
        // at once.
        view.findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.loadingAnimation).visibility = View.GONE

        // Replaces the list's layout params so it sits below textHead at wrap-content size.
        val params: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.BELOW, R.id.textHead)
        view.findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recycleView).layoutParams = params


        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        val endlessScrollListener = TransitionScrollListener(layoutManager, visibleThreshold)

        // The adapter is still null here; it is set once the transition list is loaded
        view.findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recycleView).layoutManager = layoutManager
        view.findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recycleView).adapter = transitionAdapter
        view.findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recycleView).addOnScrollListener(endlessScrollListener)

// Fetch the transition list from BrandKitProvider
        this.transitions = BrandKitProvider.getTransitionItems()

// Selected transition id (default 0)
        val selectedTransition = arguments?.getInt("transition_id", 0) ?: 0

// Initialize the adapter with the transition list and the selected transition id
        transitionAdapter = TransitionAdapter(transitions, selectedTransition, TransitionClickLambda(this))

// Set up the RecyclerView with the adapter
        view.findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recycleView).adapter = transitionAdapter
    }

}
