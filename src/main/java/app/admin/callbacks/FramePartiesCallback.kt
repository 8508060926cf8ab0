/*
 * Adds the loaded parties to FrameContentAdminActivity.parties and then mirrors that list into the
 * frame adapter's own parties list. Errors are ignored.
 */
package app.admin.callbacks

import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity
import com.alvovan.adbanao.model.Party
import com.alvovan.adbanao.model.SuperResponse
import app.network.ApiCallback

class FramePartiesCallback(
    private val activity: FrameContentAdminActivity
) : ApiCallback<SuperResponse<List<Party>?>>() {

    override fun onSuccess(response: SuperResponse<List<Party>?>?) {

        val superResponse = response as SuperResponse<*>?

        try {

            // Parties are appended, not replaced, so a second success adds its parties after the
            // first. A null list adds nothing but still resyncs the adapter.
            activity.parties.addAll(
                (superResponse?.response as List<Party>?).orEmpty()
            )

            activity.frameAdapter?.let { adapter ->

                val list = activity.parties

                // The adapter's list is cleared and refilled from activity.parties, then the whole
                // list is redrawn.
                adapter.parties.clear()
                adapter.parties.addAll(list)

                adapter.notifyDataSetChanged()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {}

    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
