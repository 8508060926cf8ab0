/*
 * Bottom sheet that shows the Poses from the "poses" argument in a three-column grid and passes a
 * tapped pose to the IPosesCallback stored in callback. The list is read in onViewCreated and
 * shown at once, so the loader is hidden immediately. A missing or empty list shows "No poses
 * found" instead of the grid. The sheet reuses the mouth-set selection layout with its title
 * replaced.
 */
package com.alvovan.adbanao.content_creator.cartoon.script.model

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.Poses
import app.cartoon.adapters.PoseAdapter
import com.airbnb.lottie.LottieAnimationView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CharacterPosesDialogFragment : BottomSheetDialogFragment() {
    private var list: ArrayList<Poses>? = null
    /**
     * ViewModels built by the default factory get an empty CreationExtras instead of the
     * fragment's usual defaults.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras = CreationExtras.Empty

    interface IPosesCallback{
        fun onCharacterPoseSelected(poseObje:Poses)
    }


    /**
     * Public so the host can set it; while it is null, taps on a pose are ignored.
     */
    var callback: IPosesCallback?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? = inflater.inflate(R.layout.dialog_mouthset_select, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.txtLabled).text="Select Poses"
        // Null when there are no arguments or no "poses" entry; that case and an empty list both
        // lead to the error text.
        list = arguments?.getParcelableArrayList<Poses>("poses")
        setCharacterAdapter()

    }
    private fun setCharacterAdapter() {
        // Hidden in every case, because the data is already local and nothing loads.
        requireView().findViewById<LottieAnimationView>(R.id.loaderMouthset).visibility = View.GONE
        if (list != null ) {
            if (list!!.size > 0) {
                val gridLayoutManager = GridLayoutManager(requireContext(), 3)
                requireView().findViewById<RecyclerView>(R.id.recyclerList).layoutManager = gridLayoutManager
                // The adapter's click lambda forwards each tapped pose to callback.
                requireView().findViewById<RecyclerView>(R.id.recyclerList).adapter = PoseAdapter(list!!,-1, R.layout.adapter_font
                ) {
                    callback?.onCharacterPoseSelected(it)
                }
            } else {
                requireView().findViewById<TextView>(R.id.txtNotMouthError).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txtNotMouthError).text="No poses found"
            }
        } else {
            requireView().findViewById<TextView>(R.id.txtNotMouthError).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txtNotMouthError).text="No poses found"
        }
    }
    /**
     * Only calls super; the fragment holds no view references that need releasing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
