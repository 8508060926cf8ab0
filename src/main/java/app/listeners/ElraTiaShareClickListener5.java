/*
 * Click handler that shares a bitmap from the given list to Instagram through
 * ElraTiaShareActivity.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import app.util2.AppUtils;
import com.alvovan.adbanao.activities.ElraTiaShareActivity;

import java.util.List;

public final class ElraTiaShareClickListener5 implements View.OnClickListener {
    public final ElraTiaShareActivity activity;
    public final List bitmapList;

    public ElraTiaShareClickListener5(ElraTiaShareActivity elraTiaShareActivity, List bitmapList) {
        this.activity = elraTiaShareActivity;
        this.bitmapList = bitmapList;
    }

    @Override
    public final void onClick(View view) {
        // AppUtils.getListItemAt receives the activity, the list and 3; its result is cast to
        // Bitmap and passed to shareBitmapToInstagram with 4.
        activity.shareBitmapToInstagram((Bitmap) AppUtils.getListItemAt(activity, "this$0", bitmapList, "$bitmapList", 3), 4);
    }
}
