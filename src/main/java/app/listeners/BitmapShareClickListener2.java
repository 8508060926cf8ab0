/*
 * Shares one bitmap from a held list when clicked, passing the element at index 7, cast to Bitmap,
 * and the constant 8 to the activity's Instagram share method.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.alvovan.adbanao.activities.ElraTiaShareActivity;

import java.util.List;

public final class BitmapShareClickListener2 implements View.OnClickListener {
    public final ElraTiaShareActivity activity;
    public final List bm;

    public BitmapShareClickListener2(ElraTiaShareActivity activity, List bm) {
        this.activity = activity;
        this.bm = bm;
    }

    @Override
    public final void onClick(View view) {
        // The list must hold at least eight items, or get throws IndexOutOfBoundsException.
        activity.shareBitmapToInstagram((Bitmap) bm.get(7), 8);
    }
}
