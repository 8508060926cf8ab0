/*
 * Handles taps on message-template list items for MyPosterFragment, acting as the adapter's
 * listener. Copy and share depend on the subscription plan held by DeepLinkHandler, and when it is
 * refused they show a premium-only toast instead. onCopy opens a delete confirmation whose Delete
 * button passes the template to RetryDialogClickListener, and onDelete opens the edit dialog,
 * which reloads posters after a save. Each action needs the fragment attached, since it reads the
 * fragment's activity, context or view.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.ui.adapter.MessageTemplateAdapter
import app.util.DeepLinkHandler
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.MessageTemplate

class MessageTemplateActions(private val fragment: MyPosterFragment) :
    MessageTemplateAdapter.MessageTemplateListener {
    override fun onTemplateClick(messageTemplate: MessageTemplate) {
        // Free and custom plans are not allowed to copy templates
        if (DeepLinkHandler.subscribePlan?.membershipType != "free" &&
            DeepLinkHandler.subscribePlan?.userPlan != "custom_plan"
        )
            (fragment.activity!!
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                ClipData.newPlainText(
                    "Message",
                    messageTemplate.text
                )
            ).also {
                // Runs after the clip is set, so if requireView throws for a fragment without a
                // view, the text is already copied.
                fragment.requireView()
                    .findViewById<RelativeLayout>(R.id.rootView)
                    .showSnackbar(fragment.getString(com.adbanao.R.string.copy_to_clip_board))
            }
        else
            Toast.makeText(
                fragment.requireContext(),
                com.adbanao.R.string.this_future_is_only_available_to_premium,
                Toast.LENGTH_LONG
            ).show()
    }

    override fun onEdit(messageTemplate: MessageTemplate) {
    }

    override fun onCopy(messageTemplate: MessageTemplate) {

        // context!! throws if the fragment is detached. Because the dialog is not cancelable, back
        // presses and outside taps do not close it, so it closes only through Delete or Cancel.
        AlertDialog.Builder(fragment.context!!)
            .setTitle(fragment.getString(com.adbanao.R.string.delete_template))
            .setMessage(fragment.getString(com.adbanao.R.string.delete_template_desecription))
            .setPositiveButton(
                com.adbanao.R.string.delete,
                RetryDialogClickListener(fragment, messageTemplate)
            )
            .setNegativeButton(
                android.R.string.cancel,
                NoOpDialogClickListener.INSTANCE
            )
            .setCancelable(false)
            .setIcon(com.adbanao.R.drawable.ic_baseline_delete_24)
            .show()
    }

    override fun onDelete(messageTemplate: MessageTemplate) {
        EditTemplateDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("message_template", messageTemplate)
            }
            // After a save the fragment reloads its poster list so the edited template appears.
            listener = object : EditTemplateDialogFragment.OnSaveListener {
                override fun onSave() {
                    fragment.loadPosters()
                }
            }
            show(fragment.childFragmentManager, "create_template")
        }
    }

    override fun onShare(messageTemplate: MessageTemplate) {
        // Free and custom plans are not allowed to share templates
        if (DeepLinkHandler.subscribePlan?.membershipType != "free" &&
            DeepLinkHandler.subscribePlan?.userPlan != "custom_plan"
        )
            // Passes the plain text straight to startActivity with no chooser. As in the copy
            // check, a null plan lets the share go ahead.
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, messageTemplate.text)
                type = "text/plain"
                fragment.startActivity(this)
            }
        else
            Toast.makeText(
                fragment.requireContext(),
                com.adbanao.R.string.this_future_is_only_available_to_premium,
                Toast.LENGTH_LONG
            ).show()
    }
}
