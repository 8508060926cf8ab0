package app.talnedor;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.alvovan.adbanao.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Drops the chosen shape image, returns to the base bitmap and shows the shape list again.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final RemoveBackgroundDialogFragment fragment;
    public final List items;

    public ResetClickListener(RemoveBackgroundDialogFragment fragment, List list) {
        this.fragment = fragment;
        this.items = list;
    }

    @Override
    public final void onClick(View view) {
        RemoveBackgroundDialogFragment this$0 = fragment;
        List list = items;
        int i = RemoveBackgroundDialogFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(list, "$list");
        ((CardView) this$0._$_findCachedViewById(R.id.cvDefault)).setVisibility(View.GONE);
        // Clearing imageUrl makes later redraws show currentBitmap directly instead of loading
        // from a URL.
        this$0.imageUrl = null;
        this$0.currentBitmap = this$0.baseBitmap;
        ((ImageView) this$0._$_findCachedViewById(R.id.imageView)).setImageBitmap(this$0.currentBitmap);
        this$0.hasSelectedShape = false;
        this$0.showShapes(list);
    }
}
