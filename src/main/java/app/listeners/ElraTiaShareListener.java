/*
 * Shares one of the prepared bitmaps from the share screen on click, passing a fixed index and a
 * fixed number to the activity.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.alvovan.adbanao.activities.ElraTiaShareActivity;

import java.util.List;

public final class ElraTiaShareListener implements View.OnClickListener {
    public final ElraTiaShareActivity activity;
    public final List bitmaps;

    public ElraTiaShareListener(ElraTiaShareActivity activity, List bitmaps) {
        this.activity = activity;
        this.bitmaps = bitmaps;
    }

    @Override
    public final void onClick(View v) {
        // The list must hold at least nine entries, or get throws IndexOutOfBoundsException.
        activity.shareBitmapToInstagram((Bitmap) bitmaps.get(8), 9);
    }
}
