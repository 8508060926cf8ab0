/*
 * Handles the templates response on the feed screen. The loader is hidden and the payload
 * converted. A slide-show template then starts a multi-image pick, and any other template opens
 * DownloadTemplateImageActivity with the template attached. Both failure paths show the same retry
 * snackbar and hide the loader.
 */
package app.listeners

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.network.ApiCallback
import gun0912.tedimagepicker.builder.TedImagePicker
import app.util.getStringValue
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.DownloadTemplateImageActivity
import com.alvovan.adbanao.activities.FeedActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData
import com.airbnb.lottie.LottieAnimationView
import java.lang.ref.WeakReference

class FeedTemplateCallback(private val activity: FeedActivity) : ApiCallback<SuperResponse<GetTemplatesModel>>() {

    override fun onSuccess(response: SuperResponse<GetTemplatesModel>?) {
        // The loader is hidden before the null check, so it disappears even when the response or
        // its payload is null.
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        if (response != null) {
            val value = response.response ?: return
            val templateModel = value as GetTemplatesModel
            val templates: GetTemplatesModel =
                templateModel.convertRowTextImageMetaData()
            if ("slide_show" == templates.templateType) {
                Toast.makeText(activity, "Select image for slide show", Toast.LENGTH_SHORT).show()
                // The template is set on the activity before either picker is launched.
                activity.setTemplate(templates)
                // API 33 and above use the registered launcher. Older versions use TedImagePicker,
                // which enforces 2 to 10 images.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.imagePickerLauncher.launch("image/*", null)
                } else {
                    val imagePicker = TedImagePicker.Builder(WeakReference(activity))
                    imagePicker.min(2, "Minimum two images is required")
                    imagePicker.max(10, "Maximum 10 images are allowed")
                    // The picked images are delivered to a FeedUriListHandler bound to the same
                    // activity.
                    imagePicker.startMultiImage(FeedUriListHandler(activity))
                }
            } else {
                val intent = Intent(
                    activity,
                    DownloadTemplateImageActivity::class.java
                )
                // The extra keys are plain strings, so renaming any of them here changes what the
                // receiving activity can look up.
                intent.putExtra("user_id", getStringValue("UserId"))
                intent.putExtra("is_using_predefine_template", true)
                intent.putExtra("template", templates)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * The given errorMessage is not shown. A generic retry string is used instead, exactly as for
     * validation errors.
     */
    override fun showErrorMessage(errorMessage: String) {
        val rootView: RelativeLayout = activity.findViewById(R.id.rootView)
        showSnackbar(rootView, activity.getString(com.adbanao.R.string.try_again))
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        val rootView: RelativeLayout = activity.findViewById(R.id.rootView)
        showSnackbar(rootView, activity.getString(com.adbanao.R.string.try_again))
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }
}
