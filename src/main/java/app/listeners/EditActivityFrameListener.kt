/*
 * Handles frame choices from FrameSelectFragment for EditActivity. A frame pick records an
 * analytics event for regular users, stores the frame id on the activity and queues
 * EditFrameRunnable. Resets, colour updates and swipes each queue their own runnable through a new
 * Handler, so the work runs on a later pass of the current thread's message loop rather than
 * inside the callback. keepEditableStickers is public and prunes the sticker container down to the
 * views that should survive a frame change.
 */
package app.listeners

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.imagelibrary.view.VideoStickerView
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import app.ui.FrameSelectFragment
import app.util.getStringValue
import app.sticker.AutofitTextView
import app.sticker.StickerView

class EditActivityFrameListener(private val activity: EditActivity) : FrameSelectFragment.FrameSelectListener {

    override fun onFrameSelected(frame: GetTemplatesModel) {
        val frameId = frame.id
        val brandDetails = Gson().fromJson(
            getStringValue("UserData"),
            UploadBrandDetailsModel::class.java
        )
        // A user counts as a content creator when the stored user data says "YES" or any non-empty
        // partner content creator value is saved.
        val isContentCreator: Boolean =
            brandDetails.isContentCreator == "YES" || getStringValue("partner_content_creator") != ""
        val isMasterAdmin: Boolean = brandDetails.isMasterAdmin == "YES"
        // Only users who are neither content creators nor master admins are tracked, so staff
        // editing does not inflate frame usage numbers.
        if (!isContentCreator && !isMasterAdmin){
            val analytics = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            bundle.putString("frame_id", frameId)
            analytics.logEvent("editing_frame_used", bundle)
        }
        activity.selectedFrameId = frame.id

        // The listener itself is handed over so the runnable can call keepEditableStickers.
        Handler().post(EditFrameRunnable(this, activity,frame))
    }

    override fun onFrameReset() {
        Handler().post(RestoreTemplateRunnable(activity,this))
    }

    override fun onColorsUpdated(colors: List<Int>) {
        Handler().post(ApplyGradientTask(activity, colors))
    }

    override fun onSwipeAction(direction: Int) {
        Handler().post(StickerTextColorRunnable(activity, direction ))
    }

    /**
     * Rebuilds the sticker container with only the children that pass the filters below. Their
     * relative order is kept, and every other child is dropped.
     */
    fun keepEditableStickers(){
        val stickers: MutableList<View> = ArrayList<View>()
        val childCount: Int = activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).childCount
        for (i in 0 until childCount) {
            val sticker: View = activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).getChildAt(i)
            // Text stickers survive only if they are neither brand kit elements nor dynamic.
            if (sticker is AutofitTextView && sticker.brandkitElement == null && !sticker.isDynamic) {
                stickers.add(sticker)
            }
            // Image stickers must be unsaved and not rotate-enabled, and must be unshaped unless
            // the activity keeps all stickers.
            if (sticker is StickerView && (activity.keepsAllStickers() || !sticker.shaped) &&
                sticker.savedPath == null && !sticker.rotateEnabled
            ) {
                if (!sticker.keepOnFrameChange && !sticker.scaleEnabled && !sticker.backgroundPhoto) {
                    // Large stickers are kept whole; others only when placed in the middle band
                    if (sticker.height / activity.canvasHeight > 0.35 &&
                        sticker.width / activity.canvasWidth > 0.35 && activity.keepsAllStickers()
                    ) {
                        stickers.add(sticker)
                    } else if (sticker.getComponentInfo(true).y / activity.canvasHeight > 0.25 &&
                        sticker.getComponentInfo(true).y / activity.canvasHeight < 0.75
                    ) {
                        // Reached when the component's y, divided by canvas height, lies strictly
                        // between 0.25 and 0.75.
                        stickers.add(sticker)
                    }
                } else {
                    // Stickers flagged to keep on frame change, scale-enabled ones and background
                    // photos skip the size and position tests.
                    stickers.add(sticker)
                }
            }
            // Video stickers are always kept.
            if (sticker is VideoStickerView) {
                stickers.add(sticker)
            }
        }
        // The kept views are collected first and re-added after clearing, because removing
        // children while looping by index would shift the indices.
        activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).removeAllViews()
        for (sticker in stickers) {
            activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).addView(sticker)
        }
    }

}
