/*
 * Shows a horizontal list of animations to choose from and reports picks and removals to an
 * optional listener. onViewCreated hides views this screen does not use, sets the label, reveals
 * the default-animation card only when the "is_show_remove_animation" argument is true, loads
 * `animations` from AnimationProvider and wires the adapter. A pick passes through
 * AnimationSelectedAction to onAnimationSelected. The remove path, reached through the adapter via
 * DefaultAnimationAction or through the text view via DefaultAnimationClickListener, hides the
 * card, reloads the list, refreshes the adapter and calls onRemoveAnimation. If the listener is
 * unset when the user interacts, both callbacks are skipped.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AnimationAdapter
import app.video.task.AnimationProvider
import com.alvovan.adbanao.model.Animation
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView

class AnimationListFragment : Fragment() {
    interface EffectSelectListener {
        fun onAnimationSelected(animation: Animation)
        fun onRemoveAnimation()
    }

    /**
     * Read through safe calls only, so while it is null, selections and removals change the UI but
     * notify nobody.
     */
    @JvmField var listener: EffectSelectListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_effect_select, container, false)
    }

    /**
     * Assigned in onViewCreated before the adapter is built, so the adapter starts with the list
     * the provider returns at that point.
     */
    @JvmField var animations = arrayListOf<Animation>()

    private class DefaultAnimationClickListener(
        private val fragment: AnimationListFragment
    ) : android.view.View.OnClickListener {
        override fun onClick(v: android.view.View) {
            // The card is hidden first so the remove option disappears once it has been used.
            fragment.requireView().findViewById<androidx.cardview.widget.CardView>(R.id.cvDefaultAnimation).visibility = View.GONE
            fragment.animations = AnimationProvider.buildAnimationList()
            fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycleView)
                .adapter?.notifyDataSetChanged()
            fragment.listener?.onRemoveAnimation()
        }
    }

    private class AnimationSelectedAction(
        private val fragment: AnimationListFragment
    ) : (Animation?) -> Unit {
        override fun invoke(animation: Animation?) {
            // A null animation from the adapter is dropped, so the listener only ever receives a
            // non-null selection.
            animation?.let { fragment.listener?.onAnimationSelected(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.imageEffectSwipeup).visibility = View.GONE
        // Horizontal orientation, not reversed, so items scroll sideways from the start edge.
        requireView().findViewById<RecyclerView>(R.id.recycleView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.effectsLable).text = "Animation"

        // Check if we should show default animation card based on arguments
        val showDefaultAnimation = arguments?.getBoolean("is_show_remove_animation", false) ?: false
        // Missing arguments or a missing key both count as false, which leaves the card in its
        // layout state.
        if (showDefaultAnimation) {
            requireView().findViewById<CardView>(R.id.cvDefaultAnimation).visibility = View.VISIBLE
        }

        animations = AnimationProvider.buildAnimationList()

        // The adapter gets two callbacks: one for the default/remove choice and one for a regular
        // animation pick.
        val adapter = AnimationAdapter(animations, DefaultAnimationAction(this), AnimationSelectedAction(this))
        requireView().findViewById<TextView>(R.id.textViewUseOrinalAnimation).setOnClickListener(DefaultAnimationClickListener(this))
        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
    }

    companion object {
        const val DEFAULT_POSITION = 0

    }
}
