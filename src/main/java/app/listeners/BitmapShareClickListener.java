/*
 * Click handler that shares one bitmap from a shared list through the owning share activity's
 * Instagram share method.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.alvovan.adbanao.activities.ElraTiaShareActivity;

import java.util.List;

public final class BitmapShareClickListener implements View.OnClickListener {
    public final ElraTiaShareActivity owner;
    public final List<Bitmap> bitmapList;

    @Override
    public final void onClick(View view) {
        // Index 4 is the fifth bitmap, so the list must hold at least five entries; a shorter list
        // throws IndexOutOfBoundsException on click.
        owner.shareBitmapToInstagram(bitmapList.get(4), 5);
    }

    public BitmapShareClickListener(ElraTiaShareActivity owner, List<Bitmap> bitmapList) {
        this.owner = owner;
        this.bitmapList = bitmapList;
    }
}
