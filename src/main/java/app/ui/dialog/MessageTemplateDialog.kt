/*
 * Shows, in a bottom sheet, a vertical list of the MessageTemplate items passed in the arguments
 * under template_list, using a MessageTemplateAdapter created with false as its second argument.
 * Only two adapter callbacks act. Share sends the template text through a system share intent, and
 * a tap on a template copies the text to the clipboard and shows a toast. Both first log the same
 * copy_share_msg_temp analytics event with the template name, so the two actions are not told
 * apart in analytics.
 */
package app.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.MessageTemplateAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.MessageTemplate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics

class MessageTemplateDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.adbanao.R.layout.message_template_bottom_dialog, container, false)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the arguments hold no list, the recycler still gets its layout manager but no
        // adapter, so it shows an empty sheet.
        val list = arguments?.getParcelableArrayList<MessageTemplate>("template_list")
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
        list?.let {
            view.findViewById<RecyclerView>(R.id.recyclerView).adapter = MessageTemplateAdapter(it, false, object: MessageTemplateAdapter.MessageTemplateListener{
                override fun onCopy(messageTemplate: MessageTemplate) {

                }

                override fun onDelete(messageTemplate: MessageTemplate) {

                }

                override fun onEdit(messageTemplate: MessageTemplate) {

                }

                // Sends ACTION_SEND with a text/plain type, so the system offers apps that accept
                // shared text; the intent is started directly, without a chooser.
                override fun onShare(messageTemplate: MessageTemplate) {
                    /*Analytics*/
                    val bundle = Bundle()
                    bundle.putString("message_template", messageTemplate.name)
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("copy_share_msg_temp", bundle)
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, messageTemplate.text)
                        type = "text/plain"
                    }
                    startActivity(sendIntent)
                }

                // Puts a plain-text clip labelled Message, holding the template text, on the
                // activity's clipboard, replacing any earlier clip, then confirms with a long
                // toast.
                override fun onTemplateClick(messageTemplate: MessageTemplate) {
                    /*Analytics*/
                    val bundle = Bundle()
                    bundle.putString("message_template", messageTemplate.name)
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("copy_share_msg_temp", bundle)
                    val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("Message", messageTemplate.text))
                    Toast.makeText(requireContext(), getString(com.adbanao.R.string.copy_to_clip_board), Toast.LENGTH_LONG).show()
                }

            })
        }
    }
}
