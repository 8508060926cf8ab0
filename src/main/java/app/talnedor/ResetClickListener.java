/*
 * Undoes the shape selection in the background-removal dialog. It hides the default card and
 * clears imageUrl. It then puts baseBitmap back as the current and displayed bitmap, clears
 * hasSelectedShape and lists the shapes again.
 */
package app.talnedor;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.alvovan.adbanao.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ResetClickListener implements View.OnClickListener {
    public final RemoveBackgroundDialogFragment fragment;
    /**
     * Shape list captured when the listener was built; it is passed back to showShapes on every
     * reset.
     */
    public final List items;

    public ResetClickListener(RemoveBackgroundDialogFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        RemoveBackgroundDialogFragment fragment = this.fragment;
        List items = this.items;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(items, "$list");
        ((CardView) fragment._$_findCachedViewById(R.id.cvDefault)).setVisibility(View.GONE);
        // With imageUrl cleared, the other actions in this dialog show bitmaps directly instead of
        // loading a shape URL.
        fragment.imageUrl = null;
        fragment.currentBitmap = fragment.baseBitmap;
        ((ImageView) fragment._$_findCachedViewById(R.id.imageView)).setImageBitmap(fragment.currentBitmap);
        fragment.hasSelectedShape = false;
        fragment.showShapes(items);
    }
}
