/*
 * Deferred task that sets a fixed text size on an AutofitTextView when run, using the view and
 * size captured at construction.
 */
package app.listeners;

import app.sticker.AutofitTextView;

import kotlin.jvm.internal.Intrinsics;

public final class AutofitTextSizeRunnable implements Runnable {
    public final AutofitTextView view;
    public final int textSize;

    public AutofitTextSizeRunnable(AutofitTextView autofitTextRel, int textSize) {
        this.view = autofitTextRel;
        this.textSize = textSize;
    }

    @Override
    public final void run() {
        // Only the view is checked, since the int size can never be null.
        Intrinsics.checkNotNullParameter(view, "$autofitTextRel");
        view.setFixTextSize(this.textSize);
    }
}
