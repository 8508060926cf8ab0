/*
 * Handles a tap on a caption in the template preview. It logs a caption_copy analytics event
 * tagged with the template name from the fragment's arguments, stores the caption as the
 * fragment's selectedTag, copies it to the clipboard as plain text and shows a long toast.
 */
package app.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import app.util2.AppUtils
import com.adbanao.R
import com.google.firebase.analytics.FirebaseAnalytics

class CopyCaptionClickListener(
    private val fragment: TemplatePreviewDialog,
    private val caption: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        FirebaseAnalytics.getInstance(fragment.requireContext())
            .logEvent(
                "caption_copy",
                AppUtils.newBundleOne(
                    "cc_template_name",
                    fragment.arguments?.getString("template_name")
                )
            )

        fragment.selectedTag = caption

        // The fragment must be attached, because a null activity makes this cast throw.
        val clipboard = fragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("message", caption)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(
            fragment.context, fragment.getString(R.string.copy_to_clip_board),
            Toast.LENGTH_LONG
        )
            .show()
    }
}
