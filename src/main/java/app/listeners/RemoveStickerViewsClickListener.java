/*
 * Click handler that removes the first two ImageView children, in child order, from the
 * txt_stkr_rel FrameLayout of EditActivity and leaves its other children in place.
 */
package app.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

import java.util.ArrayList;

public final class RemoveStickerViewsClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public RemoveStickerViewsClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Candidates are collected before any removal, so removing views cannot shift the indexes
        // the loop walks. At least two ImageView children must exist, or list.get(1) throws
        // IndexOutOfBoundsException.
        ArrayList<View> list = new ArrayList<>();
        int childCount = ((FrameLayout) activity._$_findCachedViewById(R.id.txt_stkr_rel)).getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = ((FrameLayout) activity._$_findCachedViewById(R.id.txt_stkr_rel)).getChildAt(i);
            if (childAt instanceof ImageView) {
                list.add(childAt);
            }
        }
        // Remove the first two image views of the sticker layer
        ((FrameLayout) activity._$_findCachedViewById(R.id.txt_stkr_rel)).removeView(list.get(0));
        ((FrameLayout) activity._$_findCachedViewById(R.id.txt_stkr_rel)).removeView(list.get(1));
    }
}
