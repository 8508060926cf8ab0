/*
 * Opens the system image picker from the gallery button of the partner template prerequisite
 * screen.
 */
package app.contentcreator.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;

public final class GalleryPickClickListener implements View.OnClickListener {
    public final PartnerCcTemplatePrerequisiteActivity activity;

    public GalleryPickClickListener(PartnerCcTemplatePrerequisiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // ACTION_PICK on the external images content URI asks for one item from the shared image
        // store. setType then narrows the choice to images of any format.
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The chosen image comes back to the activity under slideShowRequestCode.
        this.activity.startActivityForResult(intent, this.activity.getSlideShowRequestCode());
    }
}
