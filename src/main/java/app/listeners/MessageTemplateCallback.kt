/*
 * Builds the message template type grid from the API response. A fixed first entry for the user's
 * own templates is put before the server list, and the combined list feeds both a two-column
 * MessageTypeAdapter and the TemplateTabLauncher that handles taps. The error and validation
 * callbacks hide the loader and show a try-again snackbar on rootView.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.MessageTemplateActivity
import com.alvovan.adbanao.model.MessageTemplateType
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import app.glide.RemoteConfigHelper
import app.network.ApiCallback
import app.ui.adapter.MessageTypeAdapter
import app.util.showSnackbar

class MessageTemplateCallback(
    private val activity: MessageTemplateActivity
) : ApiCallback<SuperResponse<List<MessageTemplateType?>?>>() {
    override fun onSuccess(response: SuperResponse<List<MessageTemplateType?>?>?) {
        // When the response or its list is null, nothing runs, so the loader stays visible.
        if (response != null) {
            val msgTempTypes = response.response as List<MessageTemplateType>?
            if (msgTempTypes != null) {
                activity.findViewById<LottieAnimationView>(R.id.loader).visibility =
                    View.GONE
                val messageTemplateList: ArrayList<MessageTemplateType> = ArrayList()

                // This entry has id "0" and the remote-config image "my_caption_image". It always
                // sits at position 0, which shifts every server item down by one.
                messageTemplateList.add(
                    MessageTemplateType(
                        "0", activity.getString(com.adbanao.R.string.my_templates),
                        RemoteConfigHelper.remoteConfig.getString("my_caption_image")
                    )
                )
                messageTemplateList.addAll(msgTempTypes)

                activity.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                    GridLayoutManager(activity, 2)
                // The adapter and the launcher share the same list instance, so a tapped position
                // maps to the same item in both. Example: 5 server types give 6 cells in 3 rows of
                // 2.
                activity.findViewById<RecyclerView>(R.id.recyclerView).adapter =
                    MessageTypeAdapter(messageTemplateList, TemplateTabLauncher(activity, messageTemplateList))
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        showSnackbar(
            activity.findViewById<RelativeLayout>(R.id.rootView),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        showSnackbar(
            activity.findViewById<RelativeLayout>(R.id.rootView),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }

}
