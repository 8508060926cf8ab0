/*
 * Click handler for the poster tab of the create-poster fragment: it shows the poster frame, hides
 * the video frame and restyles both tab labels. Every view is fetched through requireView, so a
 * click after the fragment's view is destroyed throws IllegalStateException.
 */
package app.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovan.adbanao.R;

/**
 * Click listener of poster tab
 */
public final class PosterTabClickListener implements View.OnClickListener {
    /**
     * Fragment whose view holds both frames, both tab labels and the video tab container.
     */
    public final CreatePosterFragment owner;

    @Override
    public final void onClick(View view) {
        ((FrameLayout) owner.requireView().findViewById(R.id.framePosterFragment)).setVisibility(View.VISIBLE);
        ((FrameLayout) owner.requireView().findViewById(R.id.frameVideoLayoutFragment)).setVisibility(View.GONE);
        // The poster label id is kept in a local because that label gets both the highlighted
        // border background and a text colour.
        int txtPosterFragment = R.id.txtPosterFragment;
        ((TextView) owner.requireView().findViewById(txtPosterFragment))
                .setBackgroundResource(com.adbanao.R.drawable.yellow_border_rectangel);
        ((LinearLayout) owner.requireView().findViewById(R.id.linearVideo)).setBackgroundResource(0);
        ((TextView) owner.requireView().findViewById(txtPosterFragment))
                .setTextColor(owner.getResources().getColor(com.adbanao.R.color.actual_black));
        ((TextView) owner.requireView().findViewById(R.id.txtVideoLayoutFragment))
                .setTextColor(owner.getResources().getColor(com.adbanao.R.color.actual_black));
    }

    public PosterTabClickListener(CreatePosterFragment owner) {
        this.owner = owner;
    }
}
