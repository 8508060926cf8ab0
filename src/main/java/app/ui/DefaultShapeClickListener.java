package app.ui;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.alvovan.adbanao.R;

import java.util.List;

/**
 * OnClickListener for default card selection
 */
public final class DefaultShapeClickListener implements View.OnClickListener {
    public final FrameSelectFragment2 fragment;
    public final List list;

    public DefaultShapeClickListener(FrameSelectFragment2 frameSelectFragment2, List list) {
        this.fragment = frameSelectFragment2;
        this.list = list;
    }

    /**
     * Returns to the no-shape state: hides the default card, notifies the listener if set, clears
     * hasSelection and rebuilds the shape list.
     */
    @Override
    public final void onClick(View view) {
        FrameSelectFragment2 fragment = this.fragment;
        List list = this.list;
        ((CardView) fragment.requireView().findViewById(R.id.cvDefault)).setVisibility(View.GONE);
        FrameSelectFragment2.FrameSelectListener listener = fragment.getListener();
        // listener may be null; then only local state changes.
        if (listener != null) {
            listener.onOriginalSelected();
        }
        fragment.setHasSelection(false);
        fragment.setShapes(list);
    }
}
