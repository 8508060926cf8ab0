/*
 * Copies an industry choice from the selection dialog into FrameContentAdminActivity's filter
 * fields, then reloads frames from page 1 with the activity's current refresh flag.
 */
package app.admin.callbacks

import app.ui.dialog.IndustrySelectDialog
import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity

class FrameContentSelectionCallback(private val activity: FrameContentAdminActivity) : IndustrySelectDialog.OnIndustrySelectedListener {
    override fun onIndustrySelected(
        industyType: String,
        isAllIndustrySelected: Boolean?,
        subIndustryIdList: ArrayList<String>?,
        partyId: String,
        aspectRatio1: String
    ) {
        activity.industry = industyType
        // A sub-industry id is kept only when exactly one was chosen; none or several set it to
        // null. A non-numeric id makes toInt throw.
        activity.previousSelectedId = if (!subIndustryIdList.isNullOrEmpty() && subIndustryIdList.size == 1) {
            subIndustryIdList.first().toInt()
        } else {
            null
        }
        activity.lastSelectedId = if (partyId.isNotEmpty()) partyId.toInt() else null
        // A null flag leaves isPending as it was rather than resetting it.
        if (isAllIndustrySelected != null) {
             activity.isPending = isAllIndustrySelected
        }
        activity.loadFrames(
            1,
            activity.isRefresh
        )
    }
}
