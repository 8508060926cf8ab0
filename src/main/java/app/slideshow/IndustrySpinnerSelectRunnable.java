/*
 * Selects, when run, the industry-type spinner entry that matches the layout type passed in the
 * dialog's arguments.
 */
package app.slideshow;

import android.os.Bundle;

import com.alvovan.adbanao.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public final class IndustrySpinnerSelectRunnable implements Runnable {
    public final IndustryTypeDialog dialog;

    public IndustrySpinnerSelectRunnable(IndustryTypeDialog industryTypeDialog) {
        this.dialog = industryTypeDialog;
    }

    @Override
    public final void run() {
        IndustryTypeDialog dialog = this.dialog;
        Bundle arguments = dialog.getArguments();
        String oldLayoutType;
        // With no bundle or no key, an empty string is searched for instead of null.
        if (arguments == null || (oldLayoutType = arguments.getString("old_layout_type")) == null) {
            oldLayoutType = "";
        }
        int index = dialog.getFilteredItems().indexOf(oldLayoutType);
        // indexOf gives -1 for no match, leaving the spinner unchanged. Example: a match at index
        // 2 selects spinner entry 3.
        if (index >= 0) {
            MaterialSpinner spinner = (MaterialSpinner) dialog._$_findCachedViewById(R.id.industryTypeSpinner);
            // The spinner's first entry is its hint.
            spinner.setSelection(index + 1);
        }
    }
}
