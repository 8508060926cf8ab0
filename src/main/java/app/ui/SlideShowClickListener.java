/*
 * Opens SlideShowMainActivity from CarouselFragment, tagging the intent with from set to
 * image_slide_show.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alvovan.adbanao.activities.SlideShowMainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SlideShowClickListener implements
        View.OnClickListener {
    public final CarouselFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment carouselFragment =
                this.fragment;

        int intf =
                CarouselFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(carouselFragment, "this$0");

        // requireContext throws if the fragment is detached when the click arrives.
        Intent intent = new Intent(carouselFragment.requireContext(), SlideShowMainActivity.class);
        intent.putExtra("from", "image_slide_show");
        carouselFragment.startActivity(intent);
    }

    public SlideShowClickListener(CarouselFragment fragment) {
        this.fragment = fragment;
    }
}
