/*
 * Removes a logo image at a list position after the user confirms in a CommonDialog. On Yes it
 * sets isLogoRemoved, blanks that image in the Lottie drawable and drops it from the activity's
 * shared imageAssets list, then refreshes the adapter. No leaves everything unchanged.
 */
package app.lottie.video.listeners

import android.graphics.Bitmap
import app.ui.dialog.CommonDialog
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity

class DeleteLogoDialogAction(private val activity: LottieVideoMackerActivity) : (Any) -> Unit {

    override fun invoke(index: Any) {
        // The argument must be a Number or the cast throws. The position is captured now but used
        // only on confirmation, so the list must still have that index then.
        val position = (index as Number).toInt()
        val dialog = CommonDialog.newInstance(
            imageRes = -1,
            title = "Delete logo",
            description = "Do you want to remove logo from this video?",
            positiveButtonTitle = "Yes",
            negativeButtonTitle = "No"
        )

        dialog.listener = object : CommonDialog.CommonDialogListener {
            override fun onPositiveClick() {
                activity.isLogoRemoved = true
                // Replace the logo with a transparent bitmap of the same size before removing it from the list
                val width = activity.imageAssets[position].bitmap!!.width
                val height = activity.imageAssets[position].bitmap!!.height
                val transBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                activity.lottieDrawable?.updateBitmap(activity.imageAssets[position].id, transBitmap)
                activity.imageAssets[position].bitmap = transBitmap
                // Removing the entry shifts every later asset down one index.
                activity.imageAssets.removeAt(position)
                activity.sampleImageAdapter.notifyDataSetChanged()
            }

            override fun onNegativeClick() {
            }
        }

        dialog.show(activity.supportFragmentManager, "CommonDialogFragment")
    }

}
