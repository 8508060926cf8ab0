/*
 * Click handler that passes the trimmed text of the message editor to the dialog's listener, if
 * one is set, and then dismisses the dialog.
 */
package app.birthday.dialog;

import android.view.View;
import android.widget.EditText;

import com.alvovan.adbanao.R;

public final class SaveTemplateClickListener implements View.OnClickListener {
    public final BirthdayMessageDialog fragment;

    public SaveTemplateClickListener(BirthdayMessageDialog birthdayMessageDialog) {
        this.fragment = birthdayMessageDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BirthdayMessageDialog.MessageSelectionListener listener = fragment.listener;
        if (listener != null) {
            listener.onMessageSelected(kotlin.text.StringsKt.trim(((EditText) fragment.requireView().findViewById(R.id.messageTemplateEditText)).getText().toString())
                    .toString());
        }
        // The dialog closes even when no listener is set, and the typed text is then discarded.
        fragment.dismiss();
    }
}
