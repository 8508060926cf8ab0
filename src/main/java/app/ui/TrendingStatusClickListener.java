/*
 * Opens the status details screen titled Trending Status when clicked, after first hiding the
 * status count on the fragment's view.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.status.StatusDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TrendingStatusClickListener implements View.OnClickListener {
    public final CarouselFragment fragment;

    public TrendingStatusClickListener(CarouselFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final CarouselFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        //Hide status count
        ((TextView) fragment.requireView().findViewById(R.id.txtStatusCount)).setVisibility(View.GONE);
        // category_title is the only extra passed, and it is set before startActivity so the new
        // screen receives it.
        final Intent intent = new Intent(fragment.requireContext(), (Class<?>) StatusDetailsActivity.class);
        intent.putExtra("category_title", "Trending Status");
        fragment.startActivity(intent);
    }
}
