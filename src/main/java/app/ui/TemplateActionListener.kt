/*
 * Reacts to message-template actions in PositionDialog. Share, click and edit run only when
 * DeepLinkHandler.subscribePlan has a membershipType other than "free" and a userPlan other than
 * "custom_plan". Share sends the template text with ACTION_SEND, and click copies it to the
 * clipboard and shows a snackbar; both log the same analytics event with the template name. Edit
 * returns the text as the "caption" result and finishes the activity when opened with from_audio,
 * while copy and delete do nothing.
 */
package app.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.os.bundleOf
import app.ui.adapter.MessageTemplateAdapter
import app.util.DeepLinkHandler
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.MessageTemplate
import com.google.firebase.analytics.FirebaseAnalytics

class TemplateActionListener(private val fragment: PositionDialog) : MessageTemplateAdapter.MessageTemplateListener {
    override fun onCopy(messageTemplate: MessageTemplate) {}

    override fun onShare(messageTemplate: MessageTemplate) {
        // Example: a null subscribePlan makes both comparisons compare null with a string, which
        // is true, so the action is allowed. A membershipType of "free" sends it to the premium
        // toast.
        if (DeepLinkHandler.subscribePlan?.membershipType != "free" &&
            DeepLinkHandler.subscribePlan?.userPlan != "custom_plan") {
            FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent(
                "copy_share_msg_temp",
                bundleOf("message_template" to messageTemplate.name)
            )
            // Plain-text ACTION_SEND with the template body as EXTRA_TEXT, started directly
            // without a chooser.
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, messageTemplate.text)
                type = "text/plain"
            }
            fragment.startActivity(sendIntent)
        } else {
            Toast.makeText(
                fragment.requireContext(),
                R.string.this_future_is_only_available_to_premium,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onDelete(messageTemplate: MessageTemplate) {

    }

    override fun onTemplateClick(messageTemplate: MessageTemplate) {
        if (DeepLinkHandler.subscribePlan?.membershipType != "free" &&
            DeepLinkHandler.subscribePlan?.userPlan != "custom_plan") {
            FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent(
                "copy_share_msg_temp",
                bundleOf("message_template" to messageTemplate.name)
            )
            val clipboard: ClipboardManager =
                fragment.activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Message", messageTemplate.text)
            clipboard.setPrimaryClip(clip)
            showSnackbar(
                fragment.requireView().findViewById<RelativeLayout>(R.id.rootView),
                fragment.getString(R.string.copy_to_clip_board)
            )
        } else {
            Toast.makeText(
                fragment.requireContext(),
                R.string.this_future_is_only_available_to_premium,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onEdit(messageTemplate: MessageTemplate) {
        // Unlike share and click, a blocked plan here shows no toast and does nothing.
        if (DeepLinkHandler.subscribePlan?.membershipType != "free" &&
            DeepLinkHandler.subscribePlan?.userPlan != "custom_plan") {
            // Without a true from_audio argument, editing does nothing even on a paid plan.
            if (fragment.arguments?.getBoolean("from_audio", false) == true) {
                val returnIntent = Intent().apply {
                    putExtra("caption", messageTemplate.text)
                }
                // The caller's activity receives RESULT_OK with the template text under "caption"
                // once this activity finishes.
                fragment.activity?.setResult(Activity.RESULT_OK, returnIntent)
                fragment.activity?.finish()
            }
        }
    }
}
