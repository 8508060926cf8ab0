/*
 * Bottom sheet that lists the product taglines passed in its arguments and returns the slogan the
 * user taps. onViewCreated reads the "tagline_list" parcelable list and gives the list a vertical
 * layout. It then attaches an adapter whose click callback forwards the item's slogan to the
 * listener and closes the sheet.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.TaglineAdapter
import com.alvovan.adbanao.model.ProductTaglineItem
import com.adbanao.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AutoProductAdsDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.auto_product_ads_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val taglineList = arguments?.getParcelableArrayList<ProductTaglineItem>("tagline_list")
        requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerViewProductsCaption).layoutManager =
            LinearLayoutManager(requireContext())
        // With no "tagline_list" argument, the list gets a layout manager but no adapter, so it
        // stays empty.
        taglineList?.let {
            requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerViewProductsCaption).adapter = TaglineAdapter(it) {

                // slogan is asserted non-null, so a tapped item without one throws instead of
                // reaching the listener.
                listener?.onSloganSelected(it.slogan!!)
                dismiss()
            }
        }
    }

    @JvmField var listener: TaglineSelectListener? = null

    interface TaglineSelectListener {
        fun onSloganSelected(slogan: String)
    }
}
