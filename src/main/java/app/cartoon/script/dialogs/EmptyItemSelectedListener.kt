/*
 * Implements both item selection callbacks as no-ops, for spinners that need a listener but no
 * reaction.
 */
package app.cartoon.script.dialogs

import android.view.View
import android.widget.AdapterView

class EmptyItemSelectedListener : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
