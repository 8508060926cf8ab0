/*
 * On click, closes the zoom image screen by finishing its activity, which removes the screen from
 * the back stack.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.ZoomImageActivity;

public final class ZoomCloseListener implements View.OnClickListener {
    public final ZoomImageActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public ZoomCloseListener(ZoomImageActivity activity) {
        this.activity = activity;
    }
}
