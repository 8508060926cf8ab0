/*
 * Counts one more finished item on the AI image maker activity and opens the editor when that
 * count equals the activity's pendingRequest.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AiImageIncrementCheckRunnable implements Runnable {
    public final AiImageMakerActivity activity;

    public AiImageIncrementCheckRunnable(AiImageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AiImageMakerActivity aiImageMakerActivity = this.activity;
        Intrinsics.checkNotNullParameter(aiImageMakerActivity, "this$0");
        int selectedCount = aiImageMakerActivity.selectedCount + 1;
        aiImageMakerActivity.selectedCount = selectedCount;
        // The test is equality, so only the run that reaches the target opens the editor; with
        // pendingRequest 3 the third run opens it, and a fourth run does nothing.
        if (aiImageMakerActivity.pendingRequest == selectedCount) {
            aiImageMakerActivity.openEditor();
        }
    }
}
