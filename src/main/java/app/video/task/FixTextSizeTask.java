/*
 * Sets a fixed text size on an AutofitTextView when run, after checking that the view is not null.
 * The size is stored at construction and applied unchanged, on whichever thread executes the task.
 */
package app.video.task;

import app.sticker.AutofitTextView;
import kotlin.jvm.internal.Intrinsics;

public final class FixTextSizeTask implements Runnable {
    public final AutofitTextView autofitTextView;
    public final int fixTextSize;

    @Override
    public final void run() {
        AutofitTextView textView = this.autofitTextView;
        int textSize = this.fixTextSize;
        Intrinsics.checkNotNullParameter(textView, "$autofitTextRel");
        textView.setFixTextSize(textSize);
    }

    public FixTextSizeTask(AutofitTextView autofitTextView, int fixTextSize) {
        this.autofitTextView = autofitTextView;
        this.fixTextSize = fixTextSize;
    }
}
