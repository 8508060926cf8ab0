/*
 * Opens the add-industry dialog from the change-industry screen. It passes every known
 * sub-industry as a parcelable list under "all_industry" and sets an IndustrySelectionListener to
 * handle the choice.
 */
package app.listeners

import android.os.Bundle
import app.ui.dialog.AddIndustryDialog
import com.alvovan.adbanao.activities.ChangeIndustryActivity
import com.alvovan.adbanao.model.SubIndustry
import java.util.ArrayList

class ShowNotFoundIndustryDialogAction(
    private val activity: ChangeIndustryActivity
) : Function0<Unit> {

    override fun invoke() {
        val addIndustryDialog = AddIndustryDialog()
        val argument = Bundle()
        val subIndustryList: java.util.ArrayList<SubIndustry?> = ArrayList()
        // When the activity's list is null the dialog gets an empty list, so the "all_industry"
        // key is always present.
        activity.allSubIndustries?.let { subIndustryList.addAll(it) }
        argument.putParcelableArrayList("all_industry", subIndustryList)
        addIndustryDialog.arguments = argument
        addIndustryDialog.listener = IndustrySelectionListener(activity)
        addIndustryDialog.show(
            activity.supportFragmentManager,
            "NotFoundIndustryDialog"
        )
    }
}
