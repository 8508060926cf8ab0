/*
 * Shows a horizontal strip of ten fixed filters, each pairing a preview drawable, a label and a
 * FilterType. The starting selection comes from the "transition_id" argument and goes to a
 * SlideFilterAdapter, along with a TransitionSelectedHandler built around this fragment. A
 * pagination scroll listener is attached, but it loads nothing, because the whole list is built in
 * memory.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import o.a.a.sticker.filter.FilterConfig
import o.a.a.sticker.filter.FilterType
import app.ui.adapter.SlideFilterAdapter
import app.util.ResettableEndlessScrollListener
import com.adbanao.R

class FilterFragment : Fragment() {

    /**
     * Null until the host sets it.
     */
    var listener: FilterSelectListener? = null
    /**
     * Stays null until onViewCreated builds it, and it is rebuilt each time the view is created.
     */
    private var adapter: SlideFilterAdapter? = null

    private val spanCount: Int = 2

    interface FilterSelectListener {
        fun onFilterSelected(filterConfig: FilterConfig)
    }

    // Pagination scroll listener
    class FilterPaginationListener(
        layoutManager: LinearLayoutManager,
        spanCount: Int
    ) : ResettableEndlessScrollListener(layoutManager, spanCount) {
        /**
         * Left empty because every filter is already in the list.
         */
        override fun onLoadMore(current_page: Int) { }
    }

    /**
     * Replaced with a fresh list on every view creation.
     */
    private var filters: ArrayList<FilterConfig> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.demo_filter_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val mPaginationListener = FilterPaginationListener(mLayoutManager, spanCount)
        requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerviewFilter).layoutManager = mLayoutManager
        // On the first creation the field is still null here, and the working adapter is attached
        // at the end of this method.
        requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerviewFilter).adapter = adapter
        requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerviewFilter).addOnScrollListener(mPaginationListener)


        // Insertion order sets each filter's position in the strip, with "None" first.
        val filterList = ArrayList<FilterConfig>()
        filterList.add(FilterConfig(R.drawable.filter_default, "None", FilterType.NONE))
        filterList.add(FilterConfig(R.drawable.gray, "BlackWhite", FilterType.GRAY))
        filterList.add(FilterConfig(R.drawable.kuwahara, "Watercolour", FilterType.KUWAHARA))
        filterList.add(FilterConfig(R.drawable.snow, "Snow", FilterType.SNOW))
        filterList.add(FilterConfig(R.drawable.l1, "Lut_1", FilterType.LUT1))
        filterList.add(FilterConfig(R.drawable.cameo, "Cameo", FilterType.CAMEO))
        filterList.add(FilterConfig(R.drawable.l2, "Lut_2", FilterType.LUT2))
        filterList.add(FilterConfig(R.drawable.l3, "Lut_3", FilterType.LUT3))
        filterList.add(FilterConfig(R.drawable.l4, "Lut_4", FilterType.LUT4))
        filterList.add(FilterConfig(R.drawable.l5, "Lut_5", FilterType.LUT5))
        filters = filterList

        // A missing arguments bundle or a missing key both give 0.
        val transitionID = arguments?.getInt("transition_id",0) ?: 0

        // The handler receives this fragment so that selections can be routed back through it.
        adapter = SlideFilterAdapter(filters,transitionID,
            TransitionSelectedHandler(this)
        )

        requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerviewFilter).adapter = adapter
    }

}
