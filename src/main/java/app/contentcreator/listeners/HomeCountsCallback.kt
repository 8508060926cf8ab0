/*
 * Fills the content-creator home screen's count views from a counts response. onSuccess reads
 * three keys from the response map and writes each one as text into a view found on the activity.
 * The two error callbacks do nothing, so on failure the views keep their earlier text.
 */
package app.contentcreator.listeners

import android.util.Log
import android.widget.TextView
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.activites.HomeMenuContentCreatorActivity
import com.alvovan.adbanao.model.SuperResponse

class HomeCountsCallback(private val activity: HomeMenuContentCreatorActivity) : ApiCallback<SuperResponse<Map<String, Int>>>() {
    override fun onSuccess(data: SuperResponse<Map<String, Int>>?) {
        data as SuperResponse<Map<String, Int>>?
        data?.let {
            (it.response as Map<String, Any?>?)?.let { response ->
                Log.e("dates", "Dates ${response["image_template_count"]} ${(response["image_template_count"] as Int? ?: 0) +
                        (response["video_template_count"] as Int? ?: 0) +
                        (response["cartoon_template_count"] as Int? ?: 0)}")
                // A missing or null key shows 0. The total of the three counts is only logged and
                // is not shown.
                activity.findViewById<TextView>(R.id.disapprovedPosterTextView).text = (response["image_template_count"] as Int? ?: 0).toString()
                activity.findViewById<TextView>(R.id.txtTotalVideo).text = (response["video_template_count"] as Int? ?: 0).toString()
                activity.findViewById<TextView>(R.id.txtTotalCartoon).text = (response["cartoon_template_count"] as Int? ?: 0).toString()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {}
    override fun validationError(validationErrorResponse: Map<*, *>) {}
}
