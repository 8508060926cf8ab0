/*
 * Opens the collage frame template picker from the collage screen on click, using an explicit
 * intent with no extras. The collage screen is not finished, so it stays in the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.CollageActivity;
import com.alvovan.adbanao.collage_maker.CollageFrameTemplatesActivity;

public final class CollageFramesClickListener implements View.OnClickListener {
    public final CollageActivity activity;

    public CollageFramesClickListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, CollageFrameTemplatesActivity.class));
    }
}
