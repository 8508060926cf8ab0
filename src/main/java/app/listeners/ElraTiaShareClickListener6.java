/*
 * On click, takes an item from the held bitmap list through AppUtils.getListItemAt with index
 * argument 1. It passes that item as a Bitmap to the activity's shareBitmapToInstagram, with 2 as
 * the second argument.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.alvovan.adbanao.activities.ElraTiaShareActivity;

import java.util.List;

import app.util2.AppUtils;

public final class ElraTiaShareClickListener6 implements View.OnClickListener {
    public final /* synthetic */ ElraTiaShareActivity activity;
    public final /* synthetic */ List bitmapList;

    @Override
    public final void onClick(View view) {
        // The list item must be a Bitmap, or the cast throws.
        activity.shareBitmapToInstagram((Bitmap) AppUtils.getListItemAt(activity, "this$0", bitmapList, "$bitmapList", 1), 2);
    }

    public /* synthetic */ ElraTiaShareClickListener6(ElraTiaShareActivity elraTiaShareActivity, List list) {
        this.activity = elraTiaShareActivity;
        this.bitmapList = list;
    }
}
