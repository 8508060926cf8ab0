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
        BirthdayMessageDialog.OnMessageSavedListener listener = fragment.messageListener;
        // With no listener set the text is discarded; the dialog is dismissed in both cases.
        if (listener != null) {
            listener.onMessageSaved(kotlin.text.StringsKt.trim(((EditText) fragment._$_findCachedViewById(R.id.messageTemplateEditText)).getText().toString())
                    .toString());
        }
        fragment.dismiss();
    }
}
