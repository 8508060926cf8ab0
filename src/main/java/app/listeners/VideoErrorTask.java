/*
 * Runnable that reports a failed video build in the editor by showing a long error toast and
 * hiding the loader view.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

public final class VideoErrorTask implements Runnable {
    public final EditActivity activity;

    public VideoErrorTask(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This touches views, so it has to run on the main thread. Hiding the loader leaves the
        // editor usable after the failure.
        Toast.makeText(
                activity,
                "Error creating the video",
                Toast.LENGTH_LONG
        ).show();
        ((RelativeLayout) activity._$_findCachedViewById(R.id.loaderView)).setVisibility(View.GONE);
    }
}
