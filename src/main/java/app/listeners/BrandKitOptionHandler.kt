/*
 * Reacts to BrandKitOptionDialog for EditActivity in two steps keyed by brandKitName. Selecting an
 * item starts getting media. bg_photo and bg_video open an ImageSourceDialog with the matching
 * source listener, and remove_bg starts an image pick whose request code depends on the action
 * given at construction. Confirming dismisses the dialog and adds the confirmed path to the
 * editor. Names outside the three cases do nothing in either step.
 */
package app.listeners

import android.widget.FrameLayout

import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import app.slideshow.BrandKitOptionDialog
import app.ui.dialog.ImageSourceDialog
import app.util2.AppUtils

class BrandKitOptionHandler(
    private val dialog: BrandKitOptionDialog,
    private val activity: EditActivity,
    private val action: String
) : BrandKitOptionDialog.BrandKitListener {

    /**
     * Only the name chooses the branch; path and contentType are ignored at selection time.
     */
    override fun onItemSelected(brandKitName: String?, path: String?, contentType: String?) {
        when (brandKitName) {
            "bg_photo" -> {
                ImageSourceDialog().apply {
                    listener = BgPhotoSourceListener(this@BrandKitOptionHandler.activity)
                }.show(activity.supportFragmentManager, "PexelsImageSelectDialog")
            }

            "bg_video" -> {
                ImageSourceDialog().apply {
                    listener = BgVideoSourceListener(this@BrandKitOptionHandler.activity)
                }.show(activity.supportFragmentManager, "PexelsImageSelectDialog")
            }
            "remove_bg" -> {
                // Action crop_image uses removeBgCropRequestCode; any other action value uses
                // removeBgRequestCode, so the two remove_bg flows return under different request
                // codes.
                val intent = AppUtils.newSendIntent("android.intent.action.PICK","image/*")
                activity.startActivityForResult(
                    intent,
                    if (action == "crop_image") activity.removeBgCropRequestCode else activity.removeBgRequestCode
                )
            }
        }
    }

    override fun onItemConfirmed(brandKitName: String?, path: String?, contentType: String?) {
        // Dismissed before the switch, so the dialog closes even when the name matches no branch.
        dialog.dismiss()
        when (brandKitName) {
            "bg_photo" -> {
                // The background photo goes into the backgroundItemView frame with both trailing
                // flags false; the remove_bg calls below pass null for that container instead.
                activity.addImage(
                    path,
                    null,
                    false,
                    null,
                    0,
                    0,
                    0f,
                    0f,
                    activity.findViewById<FrameLayout>(R.id.backgroundItemView),
                    false,
                    false,
                    null)

            }
            "bg_video" -> {
                // The video is placed in the same backgroundItemView frame, with the two flags
                // false then true.
                activity.addVideo(
                    path,
                    null,
                    0,
                    0,
                    0f,
                    0f,
                    false,
                    true,
                    activity.findViewById<FrameLayout>(R.id.backgroundItemView)
                )
            }
            "remove_bg" -> {
                // The two remove_bg calls differ only in the pair of flags before the last
                // argument: crop_image passes false, true and any other action passes true, false.
                if (action == "crop_image") {
                    activity.addImage(
                        path,
                        null,
                        false,
                        null,
                        0,
                        0,
                        0f,
                        0f,
                        null,
                        false,
                        true,
                        null)
                } else {
                    activity.addImage(
                        path,
                        null,
                        false,
                        null,
                        0,
                        0,
                        0f,
                        0f,
                        null,
                        true,
                        false,
                        null)
                }
            }
        }
    }
}
