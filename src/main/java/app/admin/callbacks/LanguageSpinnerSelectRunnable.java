/*
 * Selects, in the poster language spinner, the entry equal to a given language, found by its
 * position in the supplied list; as a Runnable it acts on the activity's views only when it runs.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.List;

public final class LanguageSpinnerSelectRunnable implements Runnable {
    public final String language;
    public final List langu;
    public final SubCategoryAdminActivity activity;

    public LanguageSpinnerSelectRunnable(List list, String language, SubCategoryAdminActivity subCategoryAdminActivity) {
        this.langu = list;
        this.language = language;
        this.activity = subCategoryAdminActivity;
    }

    @Override
    public final void run() {
        // indexOf uses equals and gives the first match; for [English, Hindi] and Hindi it gives
        // 1, so the spinner gets 2.
        int indexOf = this.langu.indexOf(this.language);
        // A language not in the list gives -1 and leaves the selection unchanged.
        if (indexOf >= 0) {
            // the spinner's first entry is the hint, so items are shifted by one
            ((MaterialSpinner) this.activity._$_findCachedViewById(R.id.posterLanguageAdapter)).setSelection(indexOf + 1);
        }
    }
}
