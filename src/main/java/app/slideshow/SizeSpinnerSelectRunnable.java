/*
 * Selects, when run, the poster-size spinner entry that matches a given size string.
 */
package app.slideshow;

import com.alvovan.adbanao.R;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.List;

public final class SizeSpinnerSelectRunnable implements Runnable {
    public final List sizeList;
    public final String size;
    public final IndustryTypeDialog dialog;

    public SizeSpinnerSelectRunnable(List sizeList, String size, IndustryTypeDialog industryTypeDialog) {
        this.sizeList = sizeList;
        this.size = size;
        this.dialog = industryTypeDialog;
    }

    @Override
    public final void run() {
        // Colons become asterisks before the search; e.g. "4:5" is looked up as "4*5", and a match
        // at index 0 selects spinner entry 1, while -1 leaves the spinner unchanged.
        int indexOf = sizeList.indexOf(size.replace(":", "*"));
        if (indexOf >= 0) {
            MaterialSpinner spinner = (MaterialSpinner) dialog._$_findCachedViewById(R.id.posterSizeSpinner);
            // The spinner's first entry is its hint.
            spinner.setSelection(indexOf + 1);
        }
    }
}
