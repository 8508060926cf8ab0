package app.ui.dialog;

import android.os.Handler;

public final class ProgressIncrementRunnable implements Runnable {
    public final ProgressDialog2 dialog;

    public ProgressIncrementRunnable(final ProgressDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Advances the progress while running, up to 98, more slowly past 85
        while (true) {
            int progress = this.dialog.progress;
            // Reaching 100 or the dialog becoming inactive ends the loop. This loop stops at 98,
            // so only another writer ends it.
            if (progress >= 100 || !this.dialog.isActive) {
                return;
            }
            if (progress <= 97) {
                progress++;
                this.dialog.progress = progress;
                Handler handler = this.dialog.handler;
                if (handler != null) {
                    // Widget updates are posted to the handler rather than made from this loop.
                    handler.post(new ProgressUpdateRunnable(this.dialog));
                }
            }
            try {
                // Each step waits 900 ms up to 85 and 2400 ms after that. For example, going
                // from 86 to 98 takes 13 × 2.4 s, about 31 s.
                Thread.sleep(this.dialog.progress > 85 ? 2400L : 900L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
