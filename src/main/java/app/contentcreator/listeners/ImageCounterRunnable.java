/*
 * Counts one finished download on the AI image maker and opens the editor when the count reaches
 * pendingRequest.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity;

public final class ImageCounterRunnable implements Runnable {
    public final AiImageMakerActivity activity;

    @Override
    public final void run() {
        AiImageMakerActivity activity = this.activity;
        // Open the editor once the last pending download has finished
        int completed = ++activity.selectedCount;
        // The pre-increment makes the comparison use the new count: with pendingRequest 3, the
        // third run makes selectedCount 3 and opens the editor.
        if (activity.pendingRequest == completed) {
            activity.openEditor();
        }
    }

    public ImageCounterRunnable(AiImageMakerActivity activity) {
        this.activity = activity;
    }
}
