/*
 * Handles the save choice from the template preview dialog by copying the chosen options onto
 * EditActivity, charging credits once, then downloading or exporting. onSave runs the credit check
 * only while creditsDeducted is false. A successful charge returns through ResultToastHandler,
 * which sets that flag and calls finishSelection, so later saves skip the charge. finishSelection
 * also counts uses in shared preferences and may request an in-app review.
 */
package com.alvovan.adbanao.activities

import android.Manifest
import android.content.Context
import androidx.core.app.ActivityCompat
import app.listeners.OpenDashboardAction
import app.listeners.ReviewRequestListener
import app.ui.dialog.TemplatePreviewDialog
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.android.play.core.review.ReviewManagerFactory

class TemplateSelectionCallback(
    private val activity: EditActivity,
    private val model: GetTemplatesModel,
    private val sourceId: String,
    private val skipUsage: Boolean,
    extra: String
) : TemplatePreviewDialog.PreviewListener {

    override fun onSave(
        selectedOption: String, optionFlag: Boolean, skipOption: Boolean,
        optionText: String, secondOptionFlag: Boolean
    ) {
        activity.selectedOption = selectedOption
        activity.optionFlag = optionFlag
        activity.optionText = optionText
        activity.secondOptionFlag = secondOptionFlag
        activity.applyOption = !skipOption

        if (!activity.creditsDeducted) {
            // For my-poster edits the charge uses adminTemplateId when it is non-null and falls
            // back to model.id; all other edits use model.id.
            val templateId = if (activity.intent.getBooleanExtra("is_my_poster", false))
                model.adminTemplateId ?: model.id else model.id
            // Credits are taken only once the plan covers them; otherwise the low-credit dialog
            // is shown and nothing is charged.
            activity.creditsHelper.checkAccess(activity, model.deductibleCredits, activity.findViewById(R.id.loaderView)) { allowed ->
                if (allowed) activity.creditsHelper.checkAndUseCredit(
                sourceId, templateId,
                model.deductibleCredits,
                ResultToastHandler(activity, this)
                ) else activity.creditsHelper.showUpgradePrompt(activity, activity.getString(R.string.download), activity.supportFragmentManager, OpenDashboardAction(activity))
            }
        } else {
            finishSelection()
        }
    }

    fun finishSelection() {
        // If the option equals the localized download string, startDownload runs. Any other option
        // exports, first requesting write-storage permission when hasStoragePermission is false.
        if (activity.selectedOption == activity.getString(R.string.download)) {
            activity.startDownload()
        } else {
            if (activity.hasStoragePermission()) {
                activity.exportPoster()
            } else {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), activity.storagePermissionRequestCode)
            }
        }
        val prefs = AppUtils.requireAppContext("image_used_count", "key")
            .getSharedPreferences(
                AppController.getInstance().getAppContext().getString(R.string.app_name),
                Context.MODE_PRIVATE
            )
        // The count starts at 0 when the preference is absent. With skipUsage the stored count is
        // neither incremented nor written back.
        var count = prefs.getInt("image_used_count", 0)
        if (!skipUsage) {
            count++
            AppUtils.putIntPref(
                R.string.app_name,
                AppUtils.requireAppContext("image_used_count", "key"),
                Context.MODE_PRIVATE,
                "image_used_count",
                count
            )
        }
        // Ask for an in-app review on the third use and on every fourth one.
        if (!skipUsage && (count == 3 || count % 4 == 0)) {
            // Falls back to the activity when the application context is null; the review-flow
            // result goes to ReviewRequestListener together with the activity.
            val ctx = activity.applicationContext ?: activity
            val reviewManager = ReviewManagerFactory.create(ctx)
            val reviewInfoTask = reviewManager.requestReviewFlow()
            reviewInfoTask.addOnCompleteListener(ReviewRequestListener(reviewManager, activity))
        }
    }

    override fun onConfirm() {
    }
}
