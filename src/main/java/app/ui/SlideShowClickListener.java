package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alvovan.adbanao.activities.SlideShowMainActivity;

import u.v.c.k_2;

/**
 * Opens SlideShowMainActivity with "from" set to "image_slide_show". requireContext throws if the
 * fragment is already detached.
 */
public final class SlideShowClickListener implements
        View.OnClickListener {
    public final CarouselFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment carouselFragment =
                this.fragment;

        int intf =
                CarouselFragment.intf;
        k_2.f(carouselFragment, "this$0");

        Intent intent = new Intent(carouselFragment.requireContext(), SlideShowMainActivity.class);
        intent.putExtra("from", "image_slide_show");
        carouselFragment.startActivity(intent);
    }

    public SlideShowClickListener(CarouselFragment fragment) {
        this.fragment = fragment;
    }
}
