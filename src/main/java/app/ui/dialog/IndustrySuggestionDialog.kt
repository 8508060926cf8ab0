/*
 * Dialog that lists suggested sub-industries in a three-column grid and reports the one the user
 * taps, together with the input_industry argument, to industryListener before closing. Both
 * arguments are required. filter_industry is read with !! when the view is created, and
 * input_industry only when an item is tapped, so a missing value throws at different times.
 * onResume widens the window to full width and clears its background. The close icon dismisses
 * without calling the listener.
 */
package app.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SubIndustry
import app.ui.adapter.IndustryAdapter
import app.util2.AppUtils

class IndustrySuggestionDialog : DialogFragment() {
    @JvmField var industryListener: AddIndustryDialog.IndustrySelectionListener? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = layoutInflater.inflate(
        com.adbanao.R.layout.dialog_industry_suggestion,
        container, false
    )

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        // The attributes are changed before super.onResume and then written back so the new size
        // takes effect. dialog!! and window!! throw if the fragment is not showing as a dialog.
        val params: WindowManager.LayoutParams = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params
        dialog!!.window?.let { window ->
            AppUtils.setWindowBackground(Color.TRANSPARENT, window)
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            GridLayoutManager(
                requireContext(),
                3
            )
        // The adapter takes the parcelable list as given. Each tap runs the lambda with that item,
        // which notifies the listener and then dismisses.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter =
            IndustryAdapter(
                requireArguments().getParcelableArrayList<SubIndustry>(
                    "filter_industry"
                )!!
            ) { industry ->
                industryListener?.onIndustrySelected(
                    requireArguments().getString("input_industry")!!,
                    industry
                )
                dismiss()
            }
        requireView().findViewById<ImageView>(R.id.iv_close_dialog)
            .setOnClickListener { dismiss() }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
