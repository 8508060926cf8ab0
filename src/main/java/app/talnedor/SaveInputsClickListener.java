package app.talnedor;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies every input row into textMap, passes the map to the listener and closes the dialog.
 */
public final class SaveInputsClickListener implements View.OnClickListener {
    public final TextChangeDialogFragment dialog;

    public SaveInputsClickListener(TextChangeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        TextChangeDialogFragment this$0 = dialog;
        int i = TextChangeDialogFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // i2 is the last child index. With no children it is -1, the loop is skipped, and the map
        // is delivered unchanged.
        int i2 = ((LinearLayout) this$0._$_findCachedViewById(R.id.linearInputs)).getChildCount() - 1;
        if (i2 >= 0) {
            int i1 = 0;
            while (true) {
                int i11 = i1 + 1;
                Map map = this$0.textMap;
                // Row i1 is paired with textList entry i1, so textList needs at least as many
                // entries as there are input rows.
                Object obj = this$0.textList.get(i1);
                Intrinsics.checkNotNullExpressionValue(obj, "textArrayList[i]");
                EditText editText = ((TextInputLayout) ((LinearLayout) this$0._$_findCachedViewById(R.id.linearInputs))
                        .getChildAt(i1).findViewById(com.adbanao.R.id.txtReplaceText)).getEditText();
                // A row with no EditText stores the string "null" for its key.
                map.put(obj, String.valueOf(editText == null ? null : editText.getText()));
                if (i1 == i2) {
                    break;
                }
                i1 = i11;
            }
        }
        TextChangeDialogFragment.TextSavedListener textSavedListener = this$0.listener;
        if (textSavedListener != null) {
            textSavedListener.onTextSaved(this$0.textMap);
        }
        // The dialog closes even when no listener is set.
        this$0.dismiss();
    }
}
