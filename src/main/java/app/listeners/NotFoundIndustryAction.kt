package app.listeners

import android.os.Bundle
import app.ui.dialog.AddIndustryDialog
import com.alvovan.adbanao.activities.SubIndustrySelectActivity
import com.alvovan.adbanao.model.SubIndustry
import java.util.ArrayList

/**
 * Opens the dialog shown when the user's industry is not in the list, passing it all known industries.
 */
internal class NotFoundIndustryAction(private val activity: SubIndustrySelectActivity) : () -> Unit {

    override fun invoke() {
        val dialog = AddIndustryDialog()
        val details = Bundle()
        // A fresh ArrayList is needed because putParcelableArrayList takes an ArrayList. Null
        // industries give an empty list.
        val industryList = ArrayList<SubIndustry>()
        activity.industries?.let { industryList.addAll(it) }
        details.putParcelableArrayList("all_industry", industryList)
        dialog.arguments = details
        // The industry picked in the dialog goes back through IndustrySelectCallback.
        dialog.listener = IndustrySelectCallback(activity)
        dialog.show(activity.supportFragmentManager, "NotFoundIndustryDialog")
    }
}
