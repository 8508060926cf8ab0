/*
 * Shares one bitmap taken from a list through the activity's shareBitmapToInstagram when its view
 * is tapped.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import app.util2.AppUtils;
import com.alvovan.adbanao.activities.ElraTiaShareActivity;

import java.util.List;

public final class ElraTiaShareClickListener3 implements View.OnClickListener {

    public final ElraTiaShareActivity activity;
    public final List bitmapList;

    public ElraTiaShareClickListener3(ElraTiaShareActivity activity, List bitmapList) {
        this.activity = activity;
        this.bitmapList = bitmapList;
    }

    @Override
    public final void onClick(View view) {
        // The list is raw, so the item returned by AppUtils.getListItemAt is cast to Bitmap; an
        // element of another type would throw ClassCastException here.
        activity.shareBitmapToInstagram((Bitmap) AppUtils.getListItemAt(activity, "this$0", bitmapList, "$bitmapList", 5), 6);
    }
}
