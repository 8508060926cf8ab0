package app.listeners

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import com.alvovan.adbanao.activities.CitySearchActivity
import com.adbanao.R

/**
 * The icon follows the text: a search icon when the text is empty, a close icon otherwise.
 * Drawables come from com.adbanao.R, the view id from com.alvovan.adbanao.R.
 */
class CitySearchTextWatcher(private val activity: CitySearchActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        s?.let {
            activity.findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_search_cancel)
                .setImageResource(if (it.isEmpty()) R.drawable.ic_search_icon else R.drawable.ic_close)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
