package app.ui;

import java.io.File;

import app.sticker.StickerView;
import u.v.c.k_2;

/**
 * Applies one downloaded file to a sticker and fires the callback when the last pending download
 * finishes.
 */
public final class StickerDrawableRunnable implements Runnable {
    public final StickerView stickerView;

    public final File file;

    public final StoryViewFragment fragment;

    public final u.v.b.a callback;

    public StickerDrawableRunnable(StickerView stickerView, File file, StoryViewFragment storyViewFragment, u.v.b.a function0) {
        this.stickerView = stickerView;
        this.file = file;
        this.fragment = storyViewFragment;
        this.callback = function0;
    }

    @Override
    public final void run() {
        StickerView stickerView = this.stickerView;
        File file = this.file;
        StoryViewFragment storyViewFragment = this.fragment;
        u.v.b.a function0 = this.callback;
        k_2.f(stickerView, "$imageStickerView");
        k_2.f(storyViewFragment, "this$0");
        k_2.f(function0, "$callback");
        // A null file sets a null drawable id but still counts as completed.
        stickerView.setDrawableId(file == null ? null : file.getPath());
        int i = ++storyViewFragment.completedDownloads;
        // Equality, not >=, so the callback fires once, when the count reaches pendingDownloads
        // exactly.
        if (storyViewFragment.pendingDownloads == i) {
            function0.b();
        }
    }
}
