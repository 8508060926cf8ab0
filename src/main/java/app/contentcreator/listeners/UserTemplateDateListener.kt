/*
 * Applies a chosen date range to the user-template screen. It stores both dates, resets the
 * current and last page to 1, empties the shown list and reloads from the first page.
 */
package app.contentcreator.listeners

import app.cartoon.dialog.DateRangeDialog
import com.alvovan.adbanao.content_creator.activites.UserTemplateActivity

class UserTemplateDateListener(private val activity: UserTemplateActivity) : DateRangeDialog.DateRangeListener {
    override fun onDatesSelected(fDate: String, tDate: String) {
        activity.fromDate = fDate
        activity.toDate = tDate
        activity.currentPage = 1
        activity.lastPage = 1
        activity.templates.clear()
        activity.adapter?.notifyDataSetChanged()
        activity.loadTemplates()
    }
}
