package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.status.StatusDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the status details screen for trending statuses.
 */
public final class TrendingStatusClickListener implements View.OnClickListener {
    public final CarouselFragment fragment;

    public TrendingStatusClickListener(CarouselFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final CarouselFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        //Hide status count
        ((TextView) this$0.requireView().findViewById(R.id.txtStatusCount)).setVisibility(View.GONE);
        final Intent intent = new Intent(this$0.requireContext(), (Class<?>) StatusDetailsActivity.class);
        // The title extra is fixed. The count hidden above is not shown again by this listener.
        intent.putExtra("category_title", "Trending Status");
        this$0.startActivity(intent);
    }
}
