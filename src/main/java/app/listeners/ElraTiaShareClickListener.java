/*
 * On click, shares the third bitmap of the given list to Instagram through the activity, passing 3
 * as the second argument.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.alvovan.adbanao.activities.ElraTiaShareActivity;

import java.util.List;

public final class ElraTiaShareClickListener implements View.OnClickListener {
    public final ElraTiaShareActivity activity;
    public final List bitmapList;

    @Override
    public final void onClick(View v) {
        // Index 2 is the third element, so the list must hold at least three items, each a Bitmap.
        activity.shareBitmapToInstagram((Bitmap) bitmapList.get(2), 3);
    }

    public ElraTiaShareClickListener(ElraTiaShareActivity activity, List bitmapList) {
        this.activity = activity;
        this.bitmapList = bitmapList;
    }
}
