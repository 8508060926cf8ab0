/*
 * Handles a tap on a template according to its type. A slide_show template is stored on the
 * HomeFragment, and the user is asked to pick images. On Android 13 and newer this goes through
 * the fragment's activityResultLauncher; on older versions it goes through TedImagePicker, which
 * sends its result to HomeUriListAction. Any other type opens DownloadTemplateImageActivity with
 * the template passed as a Parcelable extra.
 */
package com.alvovan.adbanao.fragment

import android.content.Intent
import android.os.Build
import android.widget.Toast
import app.ui.HomeUriListAction
import app.ui.TemplateSlideShowFragment
import app.util2.AppUtils
import com.alvovan.adbanao.activities.DownloadTemplateImageActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import gun0912.tedimagepicker.builder.TedImagePicker
import java.lang.ref.WeakReference

class TemplateClickHandler(private val fragment: HomeFragment) : Function1<GetTemplatesModel, Unit> {

    override fun invoke(template: GetTemplatesModel) {
        if (template.templateType == "slide_show") {
            // Kept on the fragment before the picker opens, because the picked images come back
            // later and separately from this call.
            fragment.setTemplate(template)
            Toast.makeText(fragment.context, "Select image for slide show", Toast.LENGTH_SHORT)
                .show()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                fragment.activityResultLauncher.launch("image/*", null)
            } else {
                // Needs the fragment to be attached, since context!! throws while it is detached.
                val imagePicker = TedImagePicker.Builder(WeakReference(fragment.context!!))
                imagePicker.min(2, "Minimum two images is required")
                imagePicker.max(10, "Maximum 10 images are allowed")
                imagePicker.showCameraTile(false)
                imagePicker.startMultiImage(HomeUriListAction(fragment))
            }
        } else {
            // Every type other than slide_show ends up here, including a null type.
            val intent = Intent(fragment.context, DownloadTemplateImageActivity::class.java)
            AppUtils.putExtrasFlags(intent,
                "from_home",
                true,
                "UserId",
                "user_id"
            )
            intent.putExtra("is_using_predefine_template", true)

            intent.putExtra("template", template)
            fragment.startActivity(intent)
        }
    }
}
