/*
 * Builds the arguments from the activity's subCategory and language, then shows a new
 * TagLineSelectDialog under the tag tagline; each run creates a fresh dialog.
 */
package app.contentcreator.listeners;

import android.os.Bundle;

import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity;

import app.cartoon.dialog.TagLineSelectDialog;

/**
 * Shows the tagline picker for the selected sub category and language. The chosen tagline goes to
 * TemplateNameSelectionListener.
 */
public final class TaglineDialogRunnable implements Runnable {
    public final AiImageMakerActivity activity;

    @Override
    public final void run() {
        AiImageMakerActivity activity = this.activity;
        Bundle bundle = new Bundle();
        // subCategory must be Parcelable to go into the bundle, and the arguments are set before
        // show so the dialog has them when it is created.
        bundle.putParcelable("sub_category", activity.subCategory);
        bundle.putString("selected_language", activity.language);
        TagLineSelectDialog dialog = new TagLineSelectDialog();
        dialog.setArguments(bundle);
        dialog.setListener(new TemplateNameSelectionListener(activity));
        dialog.show(activity.getSupportFragmentManager(), "tagline");
    }

    public TaglineDialogRunnable(AiImageMakerActivity activity) {
        this.activity = activity;
    }
}
