package app.video.task;

import app.sticker.AutofitTextView;
import u.v.c.k_2;

/**
 * Applies a fixed text size to the view. The value is not validated here, so any int reaches
 * setFixTextSize.
 */
public final class FixTextSizeTask implements Runnable {
    public final AutofitTextView autofitTextView;
    public final int fixTextSize;

    @Override
    public final void run() {
        AutofitTextView textView = this.autofitTextView;
        int textSize = this.fixTextSize;
        k_2.f(textView, "$autofitTextRel");
        textView.setFixTextSize(textSize);
    }

    public FixTextSizeTask(AutofitTextView autofitTextView, int fixTextSize) {
        this.autofitTextView = autofitTextView;
        this.fixTextSize = fixTextSize;
    }
}
