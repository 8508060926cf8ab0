/*
 * Shows a two-column grid of EvriTiaTemplate cards under six labelled sample tiles, and reports
 * card taps through a static listener. onViewCreated checks the network once. When online, it
 * builds the grid with refreshList and then starts the template, page and sub-industry requests.
 * Each request first fetches a Firebase ID token and hands the fragment itself to a listener
 * object, so those listeners reach back into its public state. The adapter is built from
 * digiCards, so the list should be refilled in place and refreshList called for the grid to
 * redraw.
 */
package com.alvovan.adbanao.evritia.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth

import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.evritia.adapter.EvriTiaAdapter
import app.evritia.click.MultiPageLoadListener
import app.evritia.click.MultiSample1ClickListener
import app.evritia.click.MultiSample2ClickListener
import app.evritia.click.MultiSample3ClickListener
import app.evritia.click.Sample1ClickListener
import app.evritia.click.Sample2ClickListener
import app.evritia.click.Sample3ClickListener
import app.evritia.click.SingleLoadListener
import app.evritia.click.SubIndustryListener
import app.evritia.model.EvriTiaTemplate

class EvriTiaPagerFragment : Fragment(R.layout.fragment_digi_card_pager) {

    /**
     * Fixed source tag that onViewCreated passes to both loadTemplates and loadPages.
     */
    val sourceType = "common"
    /**
     * Handed to EvriTiaAdapter only when refreshList first creates the adapter. Later refreshList
     * calls only notify, so assigning a new list here does not reach an adapter that already
     * exists.
     */
    var digiCards: ArrayList<EvriTiaTemplate> = ArrayList()
    /**
     * Reset to 0 on every online view creation and not read in this file.
     */
    var selectedIndex = 0
    /**
     * Host-side callbacks. Only onItemSelected is called here, when a grid card is tapped.
     */
    interface EvriTiaListener {
        fun onItemSelected(item: EvriTiaTemplate)
        fun onPageAction(pageId:String,type: String)
    }

    companion object {
        /**
         * Lives in the companion, so one listener is shared by every instance of the fragment.
         * While it is null, card taps are silently dropped because of the safe call.
         */
        var listener: EvriTiaListener? = null
    }

    /**
     * Not read in this file.
     */
    var pageSize: Int = 300

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each tile has its own TextView with the id textView9, so the label is looked up inside
        // each tile rather than from the root view.
        requireView().findViewById<View>(R.id.layoutSample1).findViewById<TextView>(R.id.textView9).text = "Sample 1"
        requireView().findViewById<View>(R.id.layoutSample2).findViewById<TextView>(R.id.textView9).text = "Sample 2"
        requireView().findViewById<View>(R.id.layoutSample3).findViewById<TextView>(R.id.textView9).text = "Sample 3"
        requireView().findViewById<View>(R.id.layoutMultiSample1).findViewById<TextView>(R.id.textView9).text = "Multi Page1"
        requireView().findViewById<View>(R.id.layoutMultiSample2).findViewById<TextView>(R.id.textView9).text = "Multi Page2"
        requireView().findViewById<View>(R.id.layoutMultiSample3).findViewById<TextView>(R.id.textView9).text = "Multi Page3"

        // Each tile gets a shared singleton listener, so every fragment instance uses the same
        // click handler object.
        requireView().findViewById<View>(R.id.layoutSample1).setOnClickListener(Sample1ClickListener.instance)

        requireView().findViewById<View>(R.id.layoutSample2).setOnClickListener(Sample2ClickListener.instance)

        requireView().findViewById<View>(R.id.layoutSample3).setOnClickListener(Sample3ClickListener.instance)

        requireView().findViewById<View>(R.id.layoutMultiSample1).setOnClickListener(MultiSample1ClickListener.instance)

        requireView().findViewById<View>(R.id.layoutMultiSample2).setOnClickListener(MultiSample2ClickListener.instance)

        requireView().findViewById<View>(R.id.layoutMultiSample3).setOnClickListener(MultiSample3ClickListener.instance)


        ViewCompat.setNestedScrollingEnabled(requireView().findViewById<RecyclerView>(R.id.recylerView), false); // Disables nested scrolling


        // If offline, neither load runs, the grid is not built and only the no-internet snackbar
        // is shown.
        if (requireContext().isNetworkAvailable()) {

            // Runs before the loads so that the grid and adapter exist before any result can
            // arrive.
            refreshList()
            selectedIndex = 0
            // Both calls run back to back, but their token callbacks finish asynchronously and may
            // arrive in either order.
            loadTemplates(sourceType)
            loadPages(sourceType)

            requireView().findViewById<LottieAnimationView>(R.id.lottieAnimLoader).isVisible = false
            val user = FirebaseAuth.getInstance().currentUser
            if (user != null) {
                // With forceRefresh set to false, Firebase may return a cached, unexpired token.
                // With no signed-in user, no sub-industry request is made.
                user.getIdToken(false)?.addOnCompleteListener(SubIndustryListener(this))
            }

        } else {
            requireView().findViewById<LottieAnimationView>(R.id.lottieAnimLoader).isVisible = false
            requireView().findViewById<ConstraintLayout>(R.id.rootView).showSnackbar(getString(R.string.no_internet_error))
        }
    }

    /**
     * Shows the loader and passes the token to SingleLoadListener along with sourceType. When
     * offline, it shows a snackbar instead and the loader is left as it was.
     */
    fun loadPages(sourceType: String) {

        requireActivity().isNetworkAvailable().let {
            if (it) {
                requireView().findViewById<LottieAnimationView>(R.id.lottieAnimLoader).isVisible =
                    true
                val user = FirebaseAuth.getInstance().currentUser
                if (user != null) {
                    user.getIdToken(false)?.addOnCompleteListener(SingleLoadListener(this,sourceType))
                }
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.rootView)
                    .showSnackbar(getString(R.string.no_internet_connection))
            }
        }
    }

    /**
     * Same flow as loadPages, except that the token goes to MultiPageLoadListener.
     */
    fun loadTemplates(sourceType: String) {

        requireActivity().isNetworkAvailable().let {
            if (it) {
                requireView().findViewById<LottieAnimationView>(R.id.lottieAnimLoader).isVisible =
                    true
                val user = FirebaseAuth.getInstance().currentUser
                if (user != null) {
                    user.getIdToken(false)?.addOnCompleteListener(MultiPageLoadListener(this, sourceType))
                }
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.rootView)
                    .showSnackbar(getString(R.string.no_internet_connection))
            }
        }
    }

    /**
     * refreshList must be called while the view exists, because requireView throws
     * IllegalStateException after the view has been destroyed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshList() {
        // After the first call, this only redraws every row.
        if (requireView().findViewById<RecyclerView>(R.id.recylerView).adapter != null) {
            requireView().findViewById<RecyclerView>(R.id.recylerView).adapter!!.notifyDataSetChanged()
        } else {
            // On the first call, this sets a grid with 2 columns. For example, 5 cards fill three
            // rows, and the last row has one card.
            requireView().findViewById<RecyclerView>(R.id.recylerView).layoutManager = GridLayoutManager(activity,2)
            // The lambda reads the companion listener at tap time, so a listener set after the
            // adapter is created still receives taps.
            requireView().findViewById<RecyclerView>(R.id.recylerView).adapter =
                EvriTiaAdapter(digiCards) { listener?.onItemSelected(it) }
        }
    }
}
