/*
 * Click handler on the carousel screen that opens CollageActivity. It builds an explicit intent
 * from the fragment's context and starts it from the fragment.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.CollageActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CollageOpenClickListener implements View.OnClickListener {

    public final CarouselFragment carouselFragment;

    public CollageOpenClickListener(CarouselFragment carouselFragment) {
        this.carouselFragment = carouselFragment;
    }

    @Override
    public final void onClick(View view) {
        CarouselFragment carouselFragment = this.carouselFragment;
        Intrinsics.checkNotNullParameter(carouselFragment, "this$0");
        // requireContext() throws IllegalStateException if the click arrives after the fragment
        // has detached.
        carouselFragment.startActivity(new Intent(carouselFragment.requireContext(), CollageActivity.class));
    }
}
