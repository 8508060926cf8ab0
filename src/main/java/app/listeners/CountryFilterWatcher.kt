package app.listeners

import android.text.Editable
import android.text.TextWatcher
import com.alvovan.adbanao.activities.CountryActivity

/**
 * TextWatcher for filtering the country list as the user types.
 *
 * @param activity The owning CountryActivity whose countryAdapter receives the filter query.
 */
class CountryFilterWatcher(
    private val activity: CountryActivity
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.countryAdapter.filter.filter(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
