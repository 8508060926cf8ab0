/*
 * Opens PosterSizeActivity from the carousel fragment on each click; requireContext throws if the
 * fragment is detached when the click arrives.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.PosterSizeActivity;

public final class PosterSizeClickListener implements View.OnClickListener {
    public final CarouselFragment fragment;

    public PosterSizeClickListener(CarouselFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivity(new Intent(fragment.requireContext(), PosterSizeActivity.class));
    }
}
