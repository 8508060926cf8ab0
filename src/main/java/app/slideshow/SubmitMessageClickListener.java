/*
 * On a click, passes the message-template field's text, trimmed at both ends, to the dialog's
 * SaveCancelListener when one is set, then dismisses the dialog.
 */
package app.slideshow;

import android.view.View;
import android.widget.EditText;

import com.alvovan.adbanao.R;

import kotlin.text.StringsKt;

public final class SubmitMessageClickListener implements View.OnClickListener {
    public final CreateMessageTemplateDialog dialog;

    public SubmitMessageClickListener(CreateMessageTemplateDialog createMessageTemplateDialog) {
        this.dialog = createMessageTemplateDialog;
    }

    @Override
    public final void onClick(View view) {
        CreateMessageTemplateDialog dialog = this.dialog;
        CreateMessageTemplateDialog.SaveCancelListener listener = dialog.listener;
        if (listener != null) {
            // The text is read fresh on each click; Kotlin's trim drops whitespace at both ends,
            // e.g. "  Sale today " becomes "Sale today".
            listener.onSave(StringsKt.trim(((EditText) dialog._$_findCachedViewById(R.id.messageTemplateEditText)).getText().toString())
                    .toString());
        }
        // Dismissed only after onSave returns, whether or not there is a listener.
        dialog.dismiss();
    }
}
