/*
 * Acts on a template tapped in MyPosterFragment3. A slide-show template is stored on the fragment
 * and the user then picks images, through the fragment's pickImages launcher from API 33, or below
 * that through TedImagePicker with 2 to 10 images, no camera tile and results sent to
 * UriListAction2. Any other type opens DownloadTemplateImageActivity with the template and flags
 * marking it as predefined and opened from the poster screen.
 */
package app.ui

import android.content.Intent
import android.os.Build
import android.widget.Toast
import app.util2.AppUtils
import com.alvovan.adbanao.activities.DownloadTemplateImageActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import kotlin.jvm.internal.Lambda
import gun0912.tedimagepicker.builder.TedImagePicker.Builder
import java.lang.ref.WeakReference

class TemplateSelectLambda(private val fragment: MyPosterFragment3) :
    Lambda<Unit>(1), Function1<GetTemplatesModel, Unit> {
    override fun invoke(template: GetTemplatesModel) {
        if (template.templateType == "slide_show") {
            Toast.makeText(fragment.context, "Select image for slide show", Toast.LENGTH_SHORT)
                .show()
            // Stored before picking so the pick result can build the slide show from it.
            fragment.setTemplate(template)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                fragment.pickImages.launch("image/*", null)
            } else {
                val imagePicker = Builder(WeakReference(fragment.requireContext()))
                imagePicker.min(2, "Minimum two images is required")
                imagePicker.max(10, "Maximum 10 images are allowed")
                imagePicker.showCameraTile(false)
                imagePicker.startMultiImage(UriListAction2(fragment))
            }
        } else {
            val intent = Intent(fragment.context, DownloadTemplateImageActivity::class.java)
            AppUtils.putExtrasFlags(intent, "is_my_poster", true, "UserId", "user_id")
            intent.putExtra("template", template)
            intent.putExtra("is_using_predefine_template", true)
            fragment.startActivity(intent)
        }
    }
}
