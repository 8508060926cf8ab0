/*
 * Runnable that shows a long toast about a failed video save on the stored context.
 */
package app.video.task;

import android.content.Context;
import android.widget.Toast;

public final class SaveErrorToastTask implements Runnable {
    public final Context context;

    public SaveErrorToastTask(Context context) {
        this.context = context;
    }

    public final void run() {
        Toast.makeText(this.context, "Error saving the video file", Toast.LENGTH_LONG).show();
    }
}
