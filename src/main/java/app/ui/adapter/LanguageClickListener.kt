package app.ui.adapter

import android.view.View

/** Language row tapped: marks it selected, reports its label, then redraws the list. */
class LanguageClickListener(private val adapter: LanguageAdapter3, private val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.selectedPosition = position
        adapter.itemClickCallback(adapter.items[position])
        adapter.notifyDataSetChanged()
    }
}
