/*
 * Handles a credit-deduction result. On success it marks credits as deducted and resumes the
 * selection. On failure it shows the message as a long toast, or "Error" when the message is null.
 */
package com.alvovan.adbanao.activities

import android.widget.Toast

class ResultToastHandler(
    private val activity: EditActivity,
    private val callback: TemplateSelectionCallback
) : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, message: String?) {
        if (success) {
            activity.creditsDeducted = true
            callback.finishSelection()
        } else {
            Toast.makeText(activity, (message ?: "Error"), Toast.LENGTH_LONG).show()
        }
    }
}
