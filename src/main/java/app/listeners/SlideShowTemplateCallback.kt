/*
 * Handles the icon list returned for a slide show template download and turns the user's chosen
 * social media IDs into bitmaps. It reads the saved brand details from the "UserData" preference.
 * For each stored ID it starts a Glide bitmap load into a BitmapLoadTarget. All of those targets
 * receive the same counter, bitmap list, model and callback. When the user has no IDs, it counts
 * one item as loaded on the activity and opens the editor once that matches the activity's total.
 * Errors from the request show a retry snackbar.
 */
package app.listeners

import android.graphics.Bitmap
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.getStringValue
import app.util.showSnackbar
import com.google.gson.Gson
import com.google.gson.internal.Primitives
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.DownloadSlideShowTemplateActivity
import com.alvovan.adbanao.model.SocialMediaPacks
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlin.jvm.internal.Ref

class SlideShowTemplateCallback(
    private val activity: DownloadSlideShowTemplateActivity,
    private val callback: (String) -> Unit
) : ApiCallback<SuperResponse<List<SocialMediaPacks.Icon>>>() {
    override fun onSuccess(obj: SuperResponse<List<SocialMediaPacks.Icon>>?) {
        val response = obj as SuperResponse<List<SocialMediaPacks.Icon>>? ?: return
        val icons = response.response as List<SocialMediaPacks.Icon>? ?: return
        // One counter and one bitmap list are created per response and handed to every target
        // built below, so all icon loads for this response share them.
        val loadedCount = Ref.IntRef()
        val bitmaps = ArrayList<Bitmap>()
        val userData = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
        val model: UploadBrandDetailsModel =
            Primitives.wrap(UploadBrandDetailsModel::class.java).cast(userData)
        val socialMediaList = model.socialMediaList
        // With no social media IDs no Glide request starts. This branch advances the activity's
        // own loadedCount in place of any target.
        if (socialMediaList.isNullOrEmpty()) {
            activity.loadedCount++
            if (activity.totalCount == activity.loadedCount) {
                activity.openEditor()
            }
        } else socialMediaList.forEach { value ->
            // A missing icon still goes through Glide so the target gets its callback
            val icon = icons.firstOrNull { it.social_media_id.toString() == value }
            // Each stored ID starts a separate request. Three IDs give three targets sharing
            // loadedCount and bitmaps.
            Glide.with(activity)
                .asBitmap()
                .load(icon?.icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(
                    BitmapLoadTarget(
                        loadedCount,
                        bitmaps,
                        model,
                        callback,
                        activity
                    )
                )
        }
    }

    /**
     * Both failure paths show the same try-again snackbar and leave the activity's counters
     * unchanged.
     */
    override fun showErrorMessage(errorMessage: String) {
        showSnackbar(
            activity.findViewById<RelativeLayout>(R.id.linear_layout_edit),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        showSnackbar(
            activity.findViewById<RelativeLayout>(R.id.linear_layout_edit),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }

}
