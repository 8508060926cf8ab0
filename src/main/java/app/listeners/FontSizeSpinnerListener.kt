/*
 * Applies the size picked in the spinTextSize spinner to EditActivity's selected text view and
 * echoes it in txtSize. It then hides the spinner and resets it to position 0.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity

internal class FontSizeSpinnerListener(private val activity: EditActivity) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {

        val stringSize = parent.getItemAtPosition(position).toString()
        // The setSelection(0) below can call this method again for position 0, and this check lets
        // an empty item there be ignored.
        if (stringSize != "") {
            // parseInt throws NumberFormatException on any item that is not a plain integer.
            activity.selectedTextView?.setFixTextSize(Integer.parseInt(stringSize))
            (activity.findViewById<View>(R.id.txtSize) as TextView).text = "$stringSize:"
            activity.findViewById<View>(R.id.spinTextSize).visibility = View.GONE
            (activity.findViewById<View>(R.id.spinTextSize) as Spinner).setSelection(0)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        (activity.findViewById<View>(R.id.spinTextSize) as Spinner).visibility = View.GONE
    }
}
