/*
 * Applies a font chosen in the font dialog to text stickers on the edit screen. It first reads the
 * stored brand data to decide whether to log an analytics event. Then it either updates every
 * AutofitTextView in the sticker container or only the selected text view. When the font changes,
 * bold and italic settings that were already on are applied again.
 */
package app.listeners

import android.util.Log
import android.widget.FrameLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.FontModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.analytics.FirebaseAnalytics
import app.sticker.AutofitTextView
import app.ui.dialog.FontSelectDialog
import app.util.getStringValue
import app.util2.AppUtils

class FontSelectionListener(private val activity: EditActivity) : FontSelectDialog.FontSelectListener {
    override fun onFontSelected(font: FontModel, applySelectedFont: Boolean) {
        val fontName: String = font.fontName
        val brandJson = getStringValue("UserData")
        // The non-null cast throws if parseJsonValue returns null, for example when no UserData is
        // stored.
        val brandModel = AppUtils.parseJsonValue(brandJson, UploadBrandDetailsModel::class.java) as UploadBrandDetailsModel

        val isCC = brandModel.isContentCreator == "YES"
        // Any non-empty stored partner_content_creator value marks a partner creator.
        val isPartnerCC = getStringValue("partner_content_creator") != ""
        val isMasterAdmin = brandModel.isMasterAdmin == "YES"

        // Font usage is only tracked for regular users
        val shouldTrack = !isCC && !isPartnerCC && !isMasterAdmin
        if (shouldTrack) {
            Log.d("firebase_font_used", "font used is get called")
            val bundle = AppUtils.newBundleOne("font_name", fontName)
            FirebaseAnalytics.getInstance(activity).logEvent("editing_font_used", bundle)
        }

        if (applySelectedFont) {
            // The container is looked up again on every iteration, and children that are not
            // AutofitTextView are skipped.
            for (i in 0 until activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).childCount) {
                val child = activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).getChildAt(i)
                if (child is AutofitTextView) {
                    child.setTextFont("${font.fontName.toString()}.ttf")
                    // takeIf passes only true, so bold or italic is applied again when it is
                    // already on, and never switched off here.
                    child.isBold.takeIf { it }?.let { child.setTextBold(it) }
                    child.isItalic.takeIf { it }?.let { child.setTextItalic(it) }
                }
            }
        } else {
            // With applySelectedFont false, only the selected text view changes, and nothing
            // happens if none is selected.
            activity.selectedTextView?.let { textView ->
                textView.setTextFont("${font.fontName.toString()}.ttf")
                textView.isBold.takeIf { it }?.let { textView.setTextBold(it) }
                textView.isItalic.takeIf { it }?.let { textView.setTextItalic(it) }
            }
        }
    }
}
