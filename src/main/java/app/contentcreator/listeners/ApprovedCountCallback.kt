/*
 * Shows a poster count on the partner approved-template screen, taken from a map of counts
 * returned by the server. On success it reads the activity's "status" intent extra to choose both
 * the label text and the map key whose count is shown. The error and validation hooks do nothing,
 * so the views keep their previous text.
 */
package app.contentcreator.listeners

import android.util.Log
import android.widget.TextView
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.activites.PartnerCCApprovedTemplateActivity
import com.alvovan.adbanao.model.SuperResponse

class ApprovedCountCallback(private val activity: PartnerCCApprovedTemplateActivity) : ApiCallback<SuperResponse<Map<String, Int>>>() {
    @Suppress("UNCHECKED_CAST")

    override fun onSuccess(result: SuperResponse<Map<String, Int>>?) {
        val body = result as SuperResponse<Map<String, Int>>?
        val counts = body?.response as Map<String, Any?>? ?: return
        // Logs the image count and the sum of the image, video and cartoon counts, with each
        // missing count taken as 0.
        Log.e("dates", "Dates ${counts["image_template_count"]} ${
            (counts["image_template_count"] as Int? ?: 0) +
                    (counts["video_template_count"] as Int? ?: 0) +
                    (counts["cartoon_template_count"] as Int? ?: 0)
        }")
        // Only the "disapprove" and "reject" statuses change the views; any other status, or no
        // extra at all, leaves them untouched.
        if (activity.intent.getStringExtra("status") == "disapprove") {
            activity.findViewById<TextView>(R.id.disapprovedPosterLable)
                .text = "Disapproved Poster"
            // The count is set only when the key exists; a key with a null value shows "0".
            if (counts.containsKey("disapprove"))
                activity.findViewById<TextView>(R.id.disapprovedPosterTextView)
                    .text = (counts["disapprove"] as Int? ?: 0).toString()

        } else if (activity.intent.getStringExtra("status") == "reject") {
            activity.findViewById<TextView>(R.id.disapprovedPosterLable)
                .text = "Rejected Poster"
            if (counts.containsKey("reject"))
                activity.findViewById<TextView>(R.id.disapprovedPosterTextView)
                    .text = (counts["reject"] as Int? ?: 0).toString()
        }
    }

    override fun showErrorMessage(errorMessage: String) {}
    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
