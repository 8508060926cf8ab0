/*
 * Responds to a tap on an image slot by storing the slot position in selectedIndex and opening an
 * image source. ScaledBitmapListener later writes to that same index. Three kinds of user get an
 * ImageSourceDialog with two choices: those whose stored UserData marks them as content creator or
 * master admin, and those with a non-empty partner_content_creator value. Everyone else goes
 * straight to the system image picker. Each choice starts an activity for a result under
 * selectImageRequestCode or imagePickRequestCode.
 */
package app.lottie.video.listeners

import android.content.Intent
import android.provider.MediaStore
import app.ui.dialog.ImageSourceDialog
import app.util.getStringValue
import app.util2.AppUtils
import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.gson.internal.Primitives

class ImagePickClickHandler(private val activity: LottieVideoMackerActivity) : (Any) -> Unit {

    override fun invoke(index: Any) {
        val position = (index as Number).toInt()
        activity.selectedIndex = position

        // Content creators and master admins get a choice of image source; others go straight to the picker.
        var isUserDataAvailable = false
        val stringValue = getStringValue("UserData")
        // With no stored UserData, partner_content_creator is never consulted, so the plain picker
        // is used.
        if (stringValue.isNotEmpty()) {
            val json = AppUtils.parseJsonValue(
                stringValue,
                UploadBrandDetailsModel::class.java
            )
            // Primitives.wrap returns a non-primitive class unchanged, so this is a checked cast
            // of the parsed object to UploadBrandDetailsModel.
            val model = Primitives.wrap(UploadBrandDetailsModel::class.java).cast(json)
            isUserDataAvailable = model.isContentCreator == "YES" ||
                    getStringValue("partner_content_creator") != "" ||
                    model.isMasterAdmin == "YES"
        }

        if (isUserDataAvailable) {
            val imageSourceDialog = ImageSourceDialog()
            imageSourceDialog.listener = object : ImageSourceDialog.ImageSourceListener {
                // This choice opens ImageGeneratorActivity with background_image set to 1, not the
                // system gallery.
                override fun onGalleryClick() {
                    val intent = Intent(activity, ImageGeneratorActivity::class.java)
                    intent.putExtra("background_image", 1)
                    activity.startActivityForResult(intent, activity.selectImageRequestCode)
                }

                // This choice opens the system gallery picker, the same as the path without the
                // dialog.
                override fun onPexelsClick() {
                    val photoPickerIntent = Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                    photoPickerIntent.type = "image/*"
                    activity.startActivityForResult(photoPickerIntent, activity.imagePickRequestCode)
                }
            }
            imageSourceDialog.show(activity.supportFragmentManager, "PexelsImageSelectDialog")
        } else {
            val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            photoPickerIntent.type = "image/*"
            activity.startActivityForResult(photoPickerIntent, activity.imagePickRequestCode)
        }
    }

}
