/*
 * Places a sticker picked in StickerBottomDialog into the editor at a height of 80, with the width
 * scaled to the image's aspect ratio. A chosen sticker passes both its URL and its local path and
 * may log an analytics event. A failed sticker is placed from its local path alone.
 */
package app.listeners

import android.graphics.BitmapFactory
import android.os.Bundle
import app.ui.dialog.StickerBottomDialog
import app.util.getStringValue
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

internal class StickerSelectionCallback(private val activity: EditActivity) : StickerBottomDialog.StickerListener {

    override fun onStickerChosen(
        imagePath: String?,
        imageUrl: String?,
        stickerId: String?,
        stickerCategory: String
    ) {
        val uploadBrandDetailsModel = Gson().fromJson(
            getStringValue("UserData"),
            UploadBrandDetailsModel::class.java
        ) as UploadBrandDetailsModel

        // "editing_sticker_used" is logged only for users who are neither content creators nor
        // master admins and whose "partner_content_creator" value is an empty string.
        if (uploadBrandDetailsModel.isContentCreator != "YES" &&
            getStringValue("partner_content_creator") == "" &&
            uploadBrandDetailsModel.isMasterAdmin != "YES"
        ) {
            FirebaseAnalytics.getInstance(activity).logEvent(
                "editing_sticker_used",
                Bundle().apply {
                    putString("sticker_id", stickerId)
                    putString("sticker_category", stickerCategory)
                }
            )
        }

        val bitmap = BitmapFactory.decodeFile(imagePath)

        // The width is scaled from the bitmap with integer division. For example, a 400×200 image
        // gives 400*80/200 = 160.
        activity.startEditor(
            imageUrl,
            imagePath,
            false,
            null,
            80,
            (bitmap.width * 80) / bitmap.height
        )
    }

    override fun onStickerFailed(imagePath: String?, type: String?) {
        val bitmap = BitmapFactory.decodeFile(imagePath)

        activity.startEditor(
            null,
            imagePath,
            false,
            null,
            80,
            (bitmap.width * 80) / bitmap.height
        )
    }
}
