/*
 * Collects the text typed into each row of the text-change dialog and saves it. The EditText of
 * row i, found through txtReplaceText, is stored in textMap under entry i of textList. The
 * listener, if set, then gets the whole map, and the dialog closes. Keys already in textMap that
 * no row matches keep their old values.
 */
package app.talnedor;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SaveInputsClickListener implements View.OnClickListener {
    public final TextChangeDialogFragment dialog;

    public SaveInputsClickListener(TextChangeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        TextChangeDialogFragment dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // With no children lastIndex is -1, the loop is skipped, and the map
        // is delivered unchanged.
        int lastIndex = ((LinearLayout) dialog._$_findCachedViewById(R.id.linearInputs)).getChildCount() - 1;
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                int nextIndex = index + 1;
                Map map = dialog.textMap;
                // Row index is paired with textList entry index, so textList needs at least as many
                // entries as there are input rows.
                Object key = dialog.textList.get(index);
                Intrinsics.checkNotNullExpressionValue(key, "textArrayList[i]");
                EditText editText = ((TextInputLayout) ((LinearLayout) dialog._$_findCachedViewById(R.id.linearInputs))
                        .getChildAt(index).findViewById(com.adbanao.R.id.txtReplaceText)).getEditText();
                // When a row's TextInputLayout has no EditText, the string "null" is stored,
                // because String.valueOf on a null object returns "null"; if textList repeats a
                // key, the later row overwrites the earlier one.
                map.put(key, String.valueOf(editText == null ? null : editText.getText()));
                // The loop covers index 0 through lastIndex inclusive; for example, 3 rows give
                // lastIndex 2 and fill the keys textList[0], textList[1] and textList[2].
                if (index == lastIndex) {
                    break;
                }
                index = nextIndex;
            }
        }
        TextChangeDialogFragment.TextSavedListener textSavedListener = dialog.listener;
        if (textSavedListener != null) {
            textSavedListener.onTextSaved(dialog.textMap);
        }
        // dismiss runs whether or not a listener was set.
        dialog.dismiss();
    }
}
