/*
 * Records the path of a source's file, then counts it as one more finished item on the AI image
 * maker, opening the editor when the count reaches pendingRequest.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity;
import com.alvovan.adbanao.content_creator.model.Source;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class SourceFilePathRunnable implements Runnable {
    public final Source source;
    public final File file;
    public final AiImageMakerActivity activity;

    public SourceFilePathRunnable(Source source, File file, AiImageMakerActivity activity) {
        this.source = source;
        this.file = file;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Source source = this.source;
        File file = this.file;
        AiImageMakerActivity aiImageMakerActivity = this.activity;
        Intrinsics.checkNotNullParameter(source, "$source");
        Intrinsics.checkNotNullParameter(aiImageMakerActivity, "this$0");
        // A null file sets the path to null instead of failing. The count still goes up, so a
        // missing file does not keep the editor from opening.
        source.setFilePath(file == null ? null : file.getPath());
        int selectedCount = aiImageMakerActivity.selectedCount + 1;
        aiImageMakerActivity.selectedCount = selectedCount;
        // Equality check: with pendingRequest 2, the second completed source opens the editor, and
        // any later one does nothing.
        if (aiImageMakerActivity.pendingRequest == selectedCount) {
            aiImageMakerActivity.openEditor();
        }
    }
}
