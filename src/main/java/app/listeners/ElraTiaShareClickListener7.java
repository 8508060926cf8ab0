/*
 * On tap, shares the seventh bitmap in the list through the share screen's method, passing 7 as
 * its second argument.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.alvovan.adbanao.activities.ElraTiaShareActivity;

import java.util.List;

public final class ElraTiaShareClickListener7 implements View.OnClickListener {
    public final ElraTiaShareActivity activity;
    public final List bitmapList;

    @Override
    public final void onClick(View view) {
        // Index 6 is the seventh element; a list with fewer than seven items throws
        // IndexOutOfBoundsException.
        Object item = bitmapList.get(6);
        activity.shareBitmapToInstagram((Bitmap) item, 7);
    }

    public ElraTiaShareClickListener7(ElraTiaShareActivity activity, List bitmapList) {
        this.activity = activity;
        this.bitmapList = bitmapList;
    }
}
