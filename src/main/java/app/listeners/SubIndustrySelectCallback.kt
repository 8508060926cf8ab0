/*
 * Records a sub-industry chosen on SubIndustrySelectActivity. It stores the choice, clears the
 * earlier category and subcategory, shows the save button and hides the keyboard.
 */
package app.listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SubIndustrySelectActivity
import com.alvovan.adbanao.model.SubIndustry

class SubIndustrySelectCallback(
    private val activity: SubIndustrySelectActivity
) : (Any?) -> Unit {

    override fun invoke(industry: Any?) {
        val selected = industry as SubIndustry
        activity.selectedIndustry = selected
        // Clearing these keeps an earlier category choice from carrying over to the new
        // sub-industry.
        activity.subCategory = null
        activity.category = null
        activity.findViewById<Button>(R.id.saveAndContinueButton).visibility = View.VISIBLE
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(activity.findViewById<EditText>(R.id.et_searchCountry).windowToken, 0)
    }
}
