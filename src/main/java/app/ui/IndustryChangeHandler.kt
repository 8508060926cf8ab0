/*
 * Answers the common dialog shown by CategoryFragment. A positive click opens
 * ChangeIndustryActivity from the fragment's context, and a negative click does nothing.
 */
package app.ui

import android.content.Intent
import app.ui.dialog.CommonDialog.CommonDialogListener
import com.alvovan.adbanao.activities.ChangeIndustryActivity

class IndustryChangeHandler(
    private val fragment: CategoryFragment
) : CommonDialogListener {
    override fun onPositiveClick() {
        fragment.startActivity(
            Intent(
                fragment.requireContext(),
                ChangeIndustryActivity::class.java
            )
        )
    }

    /**
     * Intentionally empty. Declining leaves the current industry unchanged.
     */
    override fun onNegativeClick() {
    }
}
