/*
 * Opens the audio clip picker for the slideshow fragment, but only after at least one image is
 * selected.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.activities.AudioClipActivity;

public final class AudioClipClickListener implements View.OnClickListener {
    public final CreateImageSlideShowFragment owner;

    public AudioClipClickListener(CreateImageSlideShowFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (!owner.selectedImages.isEmpty()) {
            // The picked clip comes back to the fragment's onActivityResult, tagged with
            // audioRequestCode.
            owner.startActivityForResult(new Intent(owner.getContext(), AudioClipActivity.class), owner.audioRequestCode);
        } else {
            Toast.makeText(owner.getContext(), "Select Images to apply Audio", Toast.LENGTH_SHORT).show();
        }
    }
}
