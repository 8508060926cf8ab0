/*
 * Preselects the poster size spinner so it matches the logo being edited. At run time it reads the
 * activity's logo template, turns its aspect ratio from colon form into the star form used by the
 * size list, and selects the matching entry. Without a logo, or without an exact match, the
 * spinner is left alone.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.UploadLogoDetailsActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PosterSizeSelectRunnable implements Runnable {
    public final UploadLogoDetailsActivity activity;
    public final ArrayList<String> sizeList;

    @Override
    public final void run() {
        UploadLogoDetailsActivity activity = this.activity;
        ArrayList<String> sizeList = this.sizeList;
        GetTemplatesModel template = activity.logo;
        if (template != null) {
            String aspectRatio = template.getAspect_ratio();
            // A logo whose aspect ratio is null throws NullPointerException here.
            Intrinsics.checkNotNull(aspectRatio);
            // Sizes are listed as "w*h" while the template stores "w:h"
            int index = sizeList.indexOf(StringsKt.replace(aspectRatio, ":", "*", false));
            // indexOf compares whole strings exactly, so a ratio written differently from the list
            // entry gives -1 and no selection.
            if (index >= 0) {
                MaterialSpinner spinner = (MaterialSpinner) activity._$_findCachedViewById(R.id.posterSizeSpinner);
                // Spinner positions run one ahead of list indexes: "4:5" becomes "4*5", is found
                // at index 2, and selects position 3.
                index++;
                spinner.setSelection(index);
            }
        }
    }

    public PosterSizeSelectRunnable(UploadLogoDetailsActivity uploadLogoDetailsActivity, ArrayList<String> sizeList) {
        this.activity = uploadLogoDetailsActivity;
        this.sizeList = sizeList;
    }
}
