/*
 * Finishes one sticker download on the story screen. It sets the sticker's drawable to the
 * downloaded file's path and advances the fragment's shared download counter. When the counter
 * reaches the expected total, it runs the completion callback.
 */
package app.ui;

import java.io.File;

import app.sticker.StickerView;
import kotlin.jvm.internal.Intrinsics;

public final class StickerDrawableRunnable implements Runnable {
    public final StickerView stickerView;

    public final File file;

    public final StoryFragment fragment;

    public final kotlin.jvm.functions.Function0 callback;

    public StickerDrawableRunnable(StickerView stickerView, File file, StoryFragment storyViewFragment, kotlin.jvm.functions.Function0 function0) {
        this.stickerView = stickerView;
        this.file = file;
        this.fragment = storyViewFragment;
        this.callback = function0;
    }

    @Override
    public final void run() {
        StickerView stickerView = this.stickerView;
        File file = this.file;
        StoryFragment storyViewFragment = this.fragment;
        kotlin.jvm.functions.Function0 function0 = this.callback;
        Intrinsics.checkNotNullParameter(stickerView, "$imageStickerView");
        Intrinsics.checkNotNullParameter(storyViewFragment, "this$0");
        Intrinsics.checkNotNullParameter(function0, "$callback");
        // A null file still counts as finished, with the sticker's drawable id set to null.
        stickerView.setDrawableId(file == null ? null : file.getPath());
        // The counter lives on the fragment and is incremented without synchronization, so these
        // runnables must run on one thread.
        int completedDownloads = ++storyViewFragment.completedDownloads;
        // Equality fires the callback exactly once. Example: with pendingDownloads 3, the third
        // run invokes it. It never fires if pendingDownloads is set below a count already passed.
        if (storyViewFragment.pendingDownloads == completedDownloads) {
            function0.invoke();
        }
    }
}
