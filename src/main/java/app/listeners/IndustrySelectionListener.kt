/*
 * Answers a pick in AddIndustryDialog with a long toast naming the sub-industry, or the industry
 * name when no sub-industry is given; nothing is stored.
 */
package app.listeners

import android.widget.Toast
import app.ui.dialog.AddIndustryDialog
import com.alvovan.adbanao.activities.ChangeIndustryActivity
import com.alvovan.adbanao.model.SubIndustry

class IndustrySelectionListener(private val activity: ChangeIndustryActivity) : AddIndustryDialog.IndustrySelectionListener {
    override fun onIndustrySelected(industryName: String, subIndustry: SubIndustry?) {
        Toast.makeText(activity, "User has selected " + (subIndustry?.industryName ?: industryName), Toast.LENGTH_LONG).show()
    }
}
