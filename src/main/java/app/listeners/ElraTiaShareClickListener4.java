/*
 * Click handler that passes the first bitmap of the captured list to the activity's
 * shareBitmapToInstagram, with 1 as the second argument.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.alvovan.adbanao.activities.ElraTiaShareActivity;

import java.util.List;

import app.util2.AppUtils;

public final class ElraTiaShareClickListener4 implements View.OnClickListener {

    public final ElraTiaShareActivity activity;

    public final List bitmapList;

    public ElraTiaShareClickListener4(ElraTiaShareActivity activity, List bitmapList) {
        this.activity = activity;
        this.bitmapList = bitmapList;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 is read through AppUtils.getListItemAt along with the activity, the list and
        // their labels. The cast assumes the list holds Bitmap objects.
        activity.shareBitmapToInstagram((Bitmap) AppUtils.getListItemAt(activity, "this$0", bitmapList, "$bitmapList", 0), 1);
    }
}
