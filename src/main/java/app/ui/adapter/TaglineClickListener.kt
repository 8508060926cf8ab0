package app.ui.adapter

import android.view.View

/** A tap on a tagline hands the tagline at the bound position to the adapter's callback. */
class TaglineClickListener(private val adapter: TaglineAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onTaglineSelect(adapter.taglines[position])
    }
}
