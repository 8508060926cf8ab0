/*
 * Preselects the language named in the launching intent's language extra. It walks the given
 * AudioSupportLanguage list for the first entry whose language name equals the extra, then moves
 * the language spinner to that entry's position, shifted by one.
 */
package app.cartoon.script.dialogs;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.cartoon.script.CreateScriptDetailsActivity;
import com.alvovan.adbanao.model.AudioSupportLanguage;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Selects the language passed in the intent in the language spinner.
 */
public final class LanguageSelectRunnable implements Runnable {

    public final CreateScriptDetailsActivity activity;
    public final List languageList;

    public LanguageSelectRunnable(CreateScriptDetailsActivity activity, List list) {
        this.activity = activity;
        this.languageList = list;
    }

    @Override
    public final void run() {
        CreateScriptDetailsActivity this$0 = this.activity;
        List list = this.languageList;
        int initialValue = CreateScriptDetailsActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(list, "$languageList");
        // A missing language extra makes the checkNotNull below throw, so this runnable relies on
        // the intent carrying it.
        String stringExtra = this$0.getIntent().getStringExtra("language");
        Intrinsics.checkNotNull(stringExtra);
        Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"language\")!!");
        Iterator it = list.iterator();
        int index = 0;
        // The loop leaves index at the first match, or sets it to -1 when the iterator runs out.
        // With the names English, Hindi and Marathi and the extra Hindi, it stops with index 1.
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            } else if (Intrinsics.areEqual(((AudioSupportLanguage) it.next()).getLanguageName(), stringExtra)) {
                break;
            } else {
                index++;
            }
        }
        // An index of -1 leaves the spinner untouched; a match at index 1 selects spinner position
        // 2.
        if (index >= 0) {
            // the spinner's first position is its hint
            ((MaterialSpinner) this$0._$_findCachedViewById(R.id.scripLanguageAdapter)).setSelection(index + 1);
        }
    }
}
