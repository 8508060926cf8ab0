/*
 * Click handler for the default card: it hides that card, tells the fragment's frame listener that
 * the frame was reset, clears the fragment's frameSelected flag, and shows the templates again
 * from the captured list and refresh flag.
 */
package app.ui;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.alvovan.adbanao.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultCardClickListener implements View.OnClickListener {
    public final FrameSelectFragment fragment;
    public final List list;
    public final boolean refresh;

    public DefaultCardClickListener(FrameSelectFragment fragment, List list, boolean refresh) {
        this.fragment = fragment;
        this.list = list;
        this.refresh = refresh;
    }

    @Override
    public final void onClick(View view) {
        final FrameSelectFragment fragment = this.fragment;
        List list = this.list;
        boolean refresh = this.refresh;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(list, "$list");
        ((CardView) fragment.requireView().findViewById(R.id.cvDefault)).setVisibility(View.GONE);
        // The listener is optional, and with none set only the local reset and the template
        // refresh happen.
        FrameSelectFragment.FrameSelectListener frameSelectListener = fragment.listener;
        if (frameSelectListener != null) {
            frameSelectListener.onFrameReset();
        }
        // Cleared before showTemplates is called, so that call runs with no frame marked as
        // selected.
        fragment.frameSelected = false;
        fragment.showTemplates(list, refresh);
    }
}
