/*
 * Puts freshly produced bitmaps into the edit screen's background views. Each view that receives a
 * bitmap is also marked changedByUser, so a later run leaves it alone and only fills the views
 * still left unchanged.
 */
package app.listeners

import android.graphics.Bitmap
import android.widget.FrameLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import app.sticker.UserChangeImageView
/**
 * A single bitmap always goes to backgroundImageView. Any other count fills the UserChangeImageView
 * children of backgroundItemView.
 */
class BackgroundBitmapApplier(private val bitmaps: ArrayList<Bitmap>, private val activity: EditActivity) : Runnable {
    override fun run() {
        if (bitmaps.size == 1) {
            activity.backgroundImageView?.setImageBitmap(bitmaps.first())
            activity.backgroundImageView?.setImageChangeByUser(true)
        } else {
            var i = 0
            // The child count is read once, before the loop starts.
            val counts = activity.findViewById<FrameLayout>(R.id.backgroundItemView).childCount
            for (index in 0 until counts) {
                // Only UserChangeImageView children not yet changedByUser can take a bitmap. They
                // are filled in child order.
                if (activity.findViewById<FrameLayout>(R.id.backgroundItemView).getChildAt(index) is UserChangeImageView && !(activity.findViewById<FrameLayout>(R.id.backgroundItemView).getChildAt(index) as UserChangeImageView).changedByUser) {

                    // i only advances when a bitmap is placed. With three free views and two
                    // bitmaps, the third view keeps its image. With an empty list, nothing
                    // changes.
                    if (i < bitmaps.size) {
                        (activity.findViewById<FrameLayout>(R.id.backgroundItemView).getChildAt(index) as UserChangeImageView).setImageBitmap(
                            bitmaps[i++]
                        )
                        (activity.findViewById<FrameLayout>(R.id.backgroundItemView).getChildAt(index) as UserChangeImageView).setImageChangeByUser(
                            true
                        )
                    }
                }
            }
        }
    }
}
