/*
 * Passes the typed text to the entry listener and closes the dialog. With no listener the text is
 * dropped, but the dialog still closes.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.EditText;

import com.alvovan.adbanao.R;

import kotlin.text.StringsKt;

public final class TextInputConfirmListener implements View.OnClickListener {
    public final AddTextDialog dialog;

    public TextInputConfirmListener(AddTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        AddTextDialog dialog = this.dialog;
        AddTextDialog.TextEntryListener listener = dialog.listener;
        // Example: "  hi\nthere\n" trims to "hi\nthere" and is sent as "hi there". Trimming comes
        // first, so breaks at the edges vanish rather than become spaces, and only \n is replaced.
        if (listener != null) {
            // Trimmed text with line breaks turned into spaces
            listener.onTextEntered(StringsKt.trim(
                    (CharSequence) ((EditText) dialog.requireView().findViewById(R.id.editText)).getText().toString())
                    .toString().replace("\n", " "));
        }
        dialog.dismiss();
    }
}
