/*
 * Adds one to the AI image maker activity's selectedCount and calls openEditor when the new count
 * matches pendingRequest.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AiImageIncrementGuardRunnable implements Runnable {
    public final AiImageMakerActivity activity;

    public AiImageIncrementGuardRunnable(AiImageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AiImageMakerActivity aiImageMakerActivity = this.activity;
        Intrinsics.checkNotNullParameter(aiImageMakerActivity, "this$0");
        int selectedCount = aiImageMakerActivity.selectedCount + 1;
        aiImageMakerActivity.selectedCount = selectedCount;
        // Opens the editor only on an exact match: with pendingRequest 2, the first run leaves the
        // count at 1 and waits, and the second run reaches 2 and opens it.
        if (aiImageMakerActivity.pendingRequest == selectedCount) {
            aiImageMakerActivity.openEditor();
        }
    }
}
