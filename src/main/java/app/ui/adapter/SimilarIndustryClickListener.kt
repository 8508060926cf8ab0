package app.ui.adapter

import android.view.View

/** Similar-industry chip tapped: it becomes the highlighted one and is reported to the adapter's owner. */
class SimilarIndustryClickListener(private val adapter: SimilarIndustryAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        adapter.onItemSelect(adapter.industries[position])
    }
}
