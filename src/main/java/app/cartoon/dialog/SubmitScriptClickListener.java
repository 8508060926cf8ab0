/*
 * Save handler for CreateMessageTemplateFragment that checks the text in messageTemplateEditText
 * before passing it on. Blank text shows a toast asking for a script, and text without a colon
 * shows a toast asking for one. Otherwise the trimmed text goes to the listener's onSave, if a
 * listener is set, and the fragment is dismissed.
 */
package app.cartoon.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alvovan.adbanao.R;

public final class SubmitScriptClickListener implements View.OnClickListener {
    public final CreateMessageTemplateFragment fragment;

    public SubmitScriptClickListener(CreateMessageTemplateFragment dialog) {
        this.fragment = dialog;
    }

    @Override
    public final void onClick(View view) {
        CreateMessageTemplateFragment createMessageTemplateFragment = this.fragment;
        int i = CreateMessageTemplateFragment.INITIAL_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createMessageTemplateFragment, "this$0");
        boolean hasText = false;
        // The text is first passed through StringsKt.trim; the save only goes ahead when the result is
        // non-empty.
        if (kotlin.text.StringsKt.trim(((EditText) createMessageTemplateFragment._$_findCachedViewById(R.id.messageTemplateEditText)).getText().toString()).toString().length() > 0) {
            hasText = true;
        }
        if (hasText) {
            // The colon test runs on the untrimmed text and is case-sensitive, so " a:b " passes
            // and reaches onSave as "a:b".
            if (kotlin.text.StringsKt.contains(((EditText) createMessageTemplateFragment._$_findCachedViewById(R.id.messageTemplateEditText)).getText().toString(), ":", false)) {
                CreateMessageTemplateFragment.TemplateActionListener templateActionListener = createMessageTemplateFragment.listener;
                if (templateActionListener != null) {
                    // The text is taken through StringsKt.trim again, so onSave gets the same form that
                    // passed the length check.
                    templateActionListener.onSave(kotlin.text.StringsKt.trim(((EditText) createMessageTemplateFragment._$_findCachedViewById(R.id.messageTemplateEditText)).getText().toString()).toString());
                }
                // Dismiss runs even when no listener is set, and the return keeps the toasts below
                // from showing after a save.
                createMessageTemplateFragment.dismiss();
                return;
            }
            Toast.makeText(createMessageTemplateFragment.getContext(), "Please enter script with :", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only when the trimmed text is empty, for example when the field holds only
        // spaces.
        Toast.makeText(createMessageTemplateFragment.getContext(), "Please enter Cartoon Script", Toast.LENGTH_SHORT).show();
    }
}
