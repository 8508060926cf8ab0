package app.ui;

import android.view.View;

import u.v.c.k_2;

/**
 * The click only calls showPreview on the fragment; nothing else is reset here.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final CreateImageSlideShowFragment fragment;

    public ResetClickListener(CreateImageSlideShowFragment createImageSlideShowFragment) {
        this.fragment = createImageSlideShowFragment;
    }

    @Override
    public final void onClick(View view) {
        CreateImageSlideShowFragment createImageSlideShowFragment = this.fragment;
        int i = CreateImageSlideShowFragment.ZERO_INDEX;
        k_2.f(createImageSlideShowFragment, "this$0");
        createImageSlideShowFragment.showPreview();
    }
}
