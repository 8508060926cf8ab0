/*
 * Handles a language choice on the edit screen, and choosing the current language does nothing.
 * When text stickers exist, it shows a non-cancelable progress dialog and collects the text of the
 * plain text stickers. It then sends that text for translation once the Firebase ID token request
 * completes. Otherwise it reloads the template for the template's industry sub-category in the new
 * language.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.sticker.AutofitTextView
import app.ui.dialog.LanguageDialog
import app.ui.dialog.ProgressDialog2
import app.util.TranslationCompleteListener
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.firebase.auth.FirebaseAuth
import java.util.ArrayList

class LanguageSelectCallback(
    private val activity: EditActivity
) : LanguageDialog.OnLanguageSelectedListener {

    override fun onLanguageSelected(language: String) {
        if (activity.selectedLanguage == language) return
        if (activity.hasTextStickers) {
            // selectedLanguage is updated before the translation request is made, not after it
            // completes.
            activity.selectedLanguage = language
            val progressDialog2 = ProgressDialog2()
            val bundle = Bundle()
            bundle.putString("title", "Please wait...")
            progressDialog2.arguments = bundle
            progressDialog2.isCancelable = false
            progressDialog2.show(activity.supportFragmentManager, "CustomProgressDialog")

            val contents = ArrayList<String>()
            val childCount: Int = activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).childCount
            var pos = 0
            while (pos < childCount) {
                val v: View = activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).getChildAt(pos)
                if (v is AutofitTextView) {
                    val tv = v as AutofitTextView
                    // Only non-empty AutofitTextView children with no brandkitElement are
                    // collected, so brand kit texts and other view types are skipped. The list
                    // keeps the children's index order.
                    if (tv.text != null && tv.text.length > 0 && tv.brandkitElement == null) {
                        contents.add(tv.text.toString())
                    }
                }
                pos++
            }
            // templateId must be non-null here, because the !! operator throws on null.
            val templateId = activity.templateId!!
            val listener = TranslationListener(activity, progressDialog2, contents)

            // The token request runs only when a user is signed in. getIdToken(false) does not
            // force a token refresh.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                TranslationCompleteListener(templateId, contents, language, listener)
            )
        } else {
            activity.selectedLanguage = language
            val obj = activity.intent
                .getParcelableExtra<GetTemplatesModel>("template")!!
            activity.reloadTemplate(obj.industrySubCategory.toString(), activity.selectedLanguage)
        }
    }
}
