/*
 * Removes the chosen background audio from the slideshow: it clears the path, tells the presenter,
 * and hides the delete control.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;

public final class DeleteAudioClickListener implements View.OnClickListener {
    public final CreateImageSlideShowFragment owner;

    public DeleteAudioClickListener(CreateImageSlideShowFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.audioPath = "";
        // The field is cleared first, so the presenter and the fragment agree on the empty path.
        owner.presenter.setMusic(owner.audioPath, false);
        ((LinearLayout) owner.requireView().findViewById(R.id.linearDeleteAudio)).setVisibility(View.GONE);
    }
}
