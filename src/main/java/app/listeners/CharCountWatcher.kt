/*
 * Shows a live character count for the audio text box: each text change writes the current length
 * over a fixed 600 into txt_text_count, and the other two callbacks do nothing.
 */
package app.listeners

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.CustomizeAudioActivity

class CharCountWatcher(private val activity: CustomizeAudioActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.findViewById<TextView>(R.id.txt_text_count).text = "${s?.length}/600"
    }
}
