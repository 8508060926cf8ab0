/*
 * Moves the editor's current sticker 5 pixels to the right on each tap, e.g. an X of 100 becomes
 * 105; nothing happens when no sticker exists.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.activities.EditActivity;

public final class LayoutNudgeClickListener2 implements View.OnClickListener {

    public final EditActivity activity;

    public LayoutNudgeClickListener2(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RelativeLayout rl3 = activity.stickerView;
        if (rl3 != null)
            rl3.setX((rl3).getX() + 5.0f);
    }
}
