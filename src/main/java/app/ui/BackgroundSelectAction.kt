/*
 * Handles a tap on a background image. Unless the picker fragment is disabled, it logs an
 * analytics event for users who are not content creators, partners or master admins. It then
 * returns the chosen image to the calling activity as an OK result and closes that activity.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.util.getStringValue
import com.alvovan.adbanao.model.BackgroundCategoryImage
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

class BackgroundSelectAction(
    private val fragment: BackgroundPickerFragment2,
    private val categoryName: String
) : Function1<BackgroundCategoryImage, Unit> {

    override fun invoke(bg: BackgroundCategoryImage) {
        if (!fragment.isEnabled) return

        val context = fragment.context
        val backgroundId = bg.id.toString()
        val json = getStringValue("UserData")
        val userDetails = Gson().fromJson(json, UploadBrandDetailsModel::class.java)

        // All three conditions must hold, so creator, partner or master-admin status alone is
        // enough to skip the analytics event.
        val isNonCreator = userDetails.isContentCreator != "YES" &&
                getStringValue("partner_content_creator") == "" &&
                userDetails.isMasterAdmin != "YES"

        if (isNonCreator) {
            val logger = context?.let { FirebaseAnalytics.getInstance(it) }
            val bundle = Bundle()
            bundle.putString("background_id", backgroundId)
            bundle.putString("background_category", categoryName)
            logger?.logEvent("editing_background_used", bundle)
        }

        val resultIntent = Intent()
        resultIntent.putExtra("background", bg)
        resultIntent.putExtra("background_type", "url")
        // Both calls are skipped if the fragment is detached.
        fragment.activity?.setResult(Activity.RESULT_OK, resultIntent)
        fragment.activity?.finish()
    }
}
